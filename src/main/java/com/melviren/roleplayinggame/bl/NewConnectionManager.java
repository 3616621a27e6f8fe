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
 * Sends a request to the game server. The full page URL travels as the PageName parameter; the
 * other parameters are posted to it as a form, the way DeviceRegistrar.postForm posts, and the
 * answer's body comes back. Any failure is thrown as a GWException.
 */
public class NewConnectionManager {

	public static String sendRequest(HashMap<String, String> params) throws GWException {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (param.getKey().equals("PageName"))
					continue;
				if (body.length() > 0)
					body.append('&');
				body.append(param.getKey()).append('=').append(param.getValue());
			}
			byte[] bytes = body.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(params.get("PageName")).openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new GWException("Request failed with error code " + conn.getResponseCode());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				answer.write(buffer, 0, n);
			in.close();
			return answer.toString("UTF-8");
		} catch (IOException e) {
			throw new GWException(e.getMessage());
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
