package com.melviren.roleplayinggame.bl;

import com.melviren.roleplayinggame.exception.GWException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Talks to the game server. The PageName entry of a request holds the page's full URL; every
 * other entry is posted as a form field, unencoded, the way DeviceRegistrar.postForm posts its
 * parameters.
 */
public class NewConnectionManager {

	/**
	 * Blocking, so it runs on worker threads. Returns the response body; a failed connection or a
	 * status other than 200 throws GWException.
	 */
	public static String sendRequest(HashMap<String, String> params) throws GWException {
		StringBuilder bodyBuilder = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (param.getKey().equals("PageName")) {
				continue;
			}
			if (bodyBuilder.length() > 0) {
				bodyBuilder.append('&');
			}
			bodyBuilder.append(param.getKey()).append('=').append(param.getValue());
		}
		byte[] bytes = bodyBuilder.toString().getBytes();

		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(params.get("PageName")).openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setFixedLengthStreamingMode(bytes.length);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			int status = conn.getResponseCode();
			if (status != 200) {
				throw new GWException("Post failed with error code " + status);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			throw new GWException(e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
