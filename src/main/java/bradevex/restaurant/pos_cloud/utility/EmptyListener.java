/*
 * Click listener for dialog buttons that ignores every click it receives.
 */
package bradevex.restaurant.pos_cloud.utility;

import android.content.DialogInterface;

class EmptyListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
    }
}
