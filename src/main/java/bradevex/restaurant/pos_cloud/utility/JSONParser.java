package bradevex.restaurant.pos_cloud.utility;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;

/**
 * Sends the parameters to a url (GET: as the query string, POST: as a form body) and parses the
 * answer as one JSON object. Returns null when the call fails or the answer is not a JSON object.
 */
public class JSONParser {

	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, CustomHttpClient.HTTP_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, CustomHttpClient.HTTP_TIMEOUT);
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

		try {
			HttpResponse httpResponse;
			if (method.equalsIgnoreCase("POST")) {
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
				httpResponse = httpClient.execute(httpPost);
			} else {
				String paramString = URLEncodedUtils.format(params, HTTP.UTF_8);
				HttpGet httpGet = new HttpGet(url + "?" + paramString);
				httpResponse = httpClient.execute(httpGet);
			}
			String json = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
			return new JSONObject(json);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
