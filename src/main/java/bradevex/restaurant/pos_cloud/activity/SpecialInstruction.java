/*
 * Shows a menu item's name and lets the user edit a free-text note for it, returning the note to
 * whichever screen started it. The item name and any existing note arrive as the "menuName" and
 * "menuNote" extras and are copied into the views. OK sends the text back as the "note" extra with
 * RESULT_OK, but only when it is non-empty. Cancel closes the screen without a result, and the
 * back key is ignored.
 */
package bradevex.restaurant.pos_cloud.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.AlertDialogManager;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

public class SpecialInstruction extends Activity {
	
	AlertDialogManager alert = new AlertDialogManager();
	
	TextView note;
	TextView menuName;
	Button clear, cancel, ok;
	String currentMenuName, currentNote;
	String sNote = "";
	SharedPreferences settings;
	
	/**
	 * Back presses are swallowed, so OK or Cancel are the only ways to leave this screen.
	 */
	@Override public void onBackPressed() {}
	@Override 
	public void onDestroy(){
		super.onDestroy();
	}
	
	 //This method is special when used with Google Analytics
    @Override
    public void onStart() {
       GoogleAnalytics.getInstance(this).reportActivityStart(this);
       super.onStart();
    }
 
    //This method is special when used with Google Analytics
    @Override
    public void onStop() {
       GoogleAnalytics.getInstance(this).reportActivityStop(this);
       super.onStop();
    }
	
    @Override
	protected void onCreate (Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Get tracker.
        ((BradevexApp) this.getApplication()).getTracker(
            BradevexApp.TrackerName.APP_TRACKER);
	    
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.layout_special_instruction);
	    
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

	    int width = dm.widthPixels;
	    int height = dm.heightPixels;

	    // The window is shrunk to three quarters of the screen width and four fifths of its
	    // height, so it looks like a dialog; a 1280x800 display gives 1280-320 = 960 by 800-160 =
	    // 640 pixels.
	    getWindow().setLayout((width - (width / 4)),(height - (height / 5)));
	    
	    // The extras must be read before initializeFields, because that method copies
	    // currentMenuName and currentNote into the views.
	    Intent in = getIntent();
	    currentMenuName = in.getStringExtra("menuName");
	    currentNote = in.getStringExtra("menuNote");
	    
	    initializeFields();
	    settings = getSharedPreferences("Krypton OS Pref", Context.MODE_PRIVATE);
	    
	    clear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				note.setText("");
			}	    	
	    });
	    
	    ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			    sNote = note.getText().toString();
				// Only a completely empty note is rejected; the alert leaves this screen open, and
				// a note of spaces is still returned.
				if (sNote.equalsIgnoreCase("")) {
					alert.showAlertDialog(SpecialInstruction.this, "Error", "No Instruction Specified.", false);
				} else {
					Intent returnIntent = new Intent();
					returnIntent.putExtra("note",sNote);
					setResult(RESULT_OK, returnIntent);					
					finish();
				}
			}	    	
	    });
	    
	    cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// With no setResult call, the caller receives RESULT_CANCELED.
				finish();
			}	    	
	    });
	}
	
	/**
	 * Must run after setContentView, or findViewById finds nothing to bind.
	 */
	public void initializeFields() {
		this.note 		= (TextView) findViewById(R.id._et__note);
		this.menuName 	= (TextView) findViewById(R.id._tv__menuName);
		this.clear 		= (Button) findViewById(R.id._b__clear);
		this.cancel 	= (Button) findViewById(R.id._b__cancelCode);
		this.ok 		= (Button) findViewById(R.id._b__validate);
		
		this.menuName.setText(currentMenuName);
		this.note.setText(currentNote);
	}
}
