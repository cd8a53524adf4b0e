package bradevex.restaurant.pos_cloud.manager;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Plain HTTP calls to the web service. Each call uses its own client, so the services and the
 * screens can call at the same time, and returns the response body as text. Any failure (no
 * connection, timeout, bad url) is thrown to the caller.
 */
public class CustomHttpClient {

	/** The time it takes for our client to timeout */
	public static final int HTTP_TIMEOUT = 30 * 1000; // milliseconds

	private static DefaultHttpClient getHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, HTTP_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, HTTP_TIMEOUT);
		return new DefaultHttpClient(params);
	}

	public static String executeHttpPost(String url, ArrayList<NameValuePair> postParameters) throws Exception {
		DefaultHttpClient client = getHttpClient();
		try {
			HttpPost request = new HttpPost(url);
			request.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
			HttpResponse response = client.execute(request);
			return EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	public static String executeHttpGet(String url) throws Exception {
		DefaultHttpClient client = getHttpClient();
		try {
			// callers build query strings by concatenation: spaces and list brackets are escaped here
			HttpGet request = new HttpGet(url.replace(" ", "%20").replace("[", "%5B").replace("]", "%5D"));
			HttpResponse response = client.execute(request);
			return EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
