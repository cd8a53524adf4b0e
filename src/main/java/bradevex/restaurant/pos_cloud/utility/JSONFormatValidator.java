/*
 * Reports whether a string parses as a JSON object or, failing that, as a JSON array.
 */
package bradevex.restaurant.pos_cloud.utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONFormatValidator {
    /**
     * Returns true as soon as either parse succeeds; plain text that is neither gives false.
     */
    public static boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // in case JSONArray is valid as well
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
}
