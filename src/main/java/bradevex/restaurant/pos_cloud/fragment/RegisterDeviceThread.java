package bradevex.restaurant.pos_cloud.fragment;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;
import bradevex.restaurant.pos_cloud.utility.JSONFormatValidator;

/**
 * Registers this device (or, with replaceDevice, puts it in place of the registered device
 * deviceToBeReplaced) for the account just signed in with, and shows the outcome on the sign-in
 * screen through the Runnables of this package. At the account's terminal limit it offers the
 * registered devices to replace instead.
 */
public class RegisterDeviceThread extends Thread {

	public HomeFragment fragment;
	int deviceToBeReplaced;
	boolean replaceDevice;

	public RegisterDeviceThread(HomeFragment fragment, int deviceToBeReplaced, boolean replaceDevice) {
		this.fragment = fragment;
		this.deviceToBeReplaced = deviceToBeReplaced;
		this.replaceDevice = replaceDevice;
	}

	@Override
	public void run() {
		if (!fragment.connectionChecker.checkForInternetConnection(fragment.activity)) {
			fragment.activity.runOnUiThread(new NetworkErrorRunnable(this));
			return;
		}

		// all terminals of the plan are used: let the user choose one to replace
		if (!replaceDevice && fragment.terminalLimits > 0 && fragment.registeredTerminals >= fragment.terminalLimits) {
			fragment.activity.runOnUiThread(new HideProgressRunnable(this));
			fragment.activity.runOnUiThread(new Runnable() {
				public void run() {
					fragment.new LoadAllRegisteredDevices().execute();
				}
			});
			return;
		}

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", fragment.usernameValue));
		params.add(new BasicNameValuePair("password", fragment.passwordValue));
		params.add(new BasicNameValuePair("model", fragment.androidModel));
		params.add(new BasicNameValuePair("deviceID", fragment.androidID));
		params.add(new BasicNameValuePair("replaceDevice", replaceDevice ? "1" : "0"));
		params.add(new BasicNameValuePair("deviceToBeReplaced", Integer.toString(deviceToBeReplaced)));
		params.add(new BasicNameValuePair("userID", Integer.toString(fragment.userID)));
		params.add(new BasicNameValuePair("userPlanID", Integer.toString(fragment.userPlanID)));
		fragment.url_register_device = "http://" + fragment._webservice + "register_device.php";

		try {
			String response = CustomHttpClient.executeHttpPost(fragment.url_register_device, params);

			if (JSONFormatValidator.isJSONValid(response)) {
				JSONObject json = new JSONObject(response);
				int success = json.getInt("success");
				String message = json.getString("message");

				// on success the user signs in again, now from a registered device
				if (success == 1)
					fragment.activity.runOnUiThread(new ShowMessageRunnable(this, message));
				else
					fragment.activity.runOnUiThread(new ErrorMessageRunnable(this, message));
			} else {
				fragment.activity.runOnUiThread(new ErrorMessageRunnable(this, "A problem has occurred while registering this device. Contact technical support or try again."));
			}
		} catch (Exception e) {
			e.printStackTrace();
			fragment.activity.runOnUiThread(new HideProgressRunnable(this));
			fragment.connectionChecker.checkServerConnectionError(fragment.activity, fragment.url_register_device, params);
		}
	}
}
