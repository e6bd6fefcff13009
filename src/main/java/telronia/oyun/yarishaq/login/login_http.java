package telronia.oyun.yarishaq.login;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.http.NameValuePair;

/**
 * Posts form data to the game's server.
 */
public class login_http {

	/**
	 * Posts params form-encoded in UTF-8 to url and returns the reply's body. Throws when the
	 * request fails. The screens call this on the UI thread, where Android refuses network, so
	 * the request runs on a thread of its own and the caller waits for it.
	 */
	public static String executeHttpPost(final String url, final ArrayList<NameValuePair> params)
			throws Exception {
		FutureTask<String> request = new FutureTask<String>(new Callable<String>() {
			public String call() throws Exception {
				return post(url, params);
			}
		});
		new Thread(request).start();
		try {
			return request.get();
		} catch (ExecutionException e) {
			throw (Exception) e.getCause();
		}
	}

	private static String post(String url, ArrayList<NameValuePair> params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (NameValuePair p : params) {
			if (form.length() > 0)
				form.append('&');
			form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(p.getValue(), "UTF-8"));
		}
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = con.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0;)
				body.write(buf, 0, n);
			in.close();
			return body.toString("UTF-8");
		} finally {
			con.disconnect();
		}
	}

}
