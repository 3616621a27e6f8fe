package com.zenlenix.gangwars2;

import android.content.Context;
import android.util.Log;

import com.melviren.roleplayinggame.utils.GameState;
import com.quarorio.games.dtmafia.gangster.R;
import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Helper class to register a device with the app server.
 */
public final class DeviceRegistrar {

	private static final Random random = new Random();

	/**
	 * Issue a POST request to the server.
	 *
	 * @param endpoint POST address.
	 * @param params request parameters.
	 */
	public static void postForm(String endpoint, Map<String, String> params) throws IOException {
		URL url;
		HttpURLConnection conn = null;
		try {
			url = new URL(endpoint);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException("invalid url: " + endpoint);
		}
		StringBuilder bodyBuilder = new StringBuilder();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
		// constructs the POST body using the parameters
		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator.next();
			bodyBuilder.append(param.getKey()).append('=')
					.append(param.getValue());
			if (iterator.hasNext()) {
				bodyBuilder.append('&');
			}
		}
		String body = bodyBuilder.toString();
		byte[] bytes = body.getBytes();

		try {
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setFixedLengthStreamingMode(bytes.length);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			// post the request
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			// handle the response
			int status = conn.getResponseCode();
			if (status != 200) {
				throw new IOException("Post failed with error code " + status);
			}
		} catch (IOException e) {
			Log.i("postException", "postIOException " + e.getMessage());
			throw e;
		}
		catch(Exception e) {
			Log.i("postException", "postException " + e.getMessage());
		}
		finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Registers the device at server.
	 *
	 * <p>
	 * This method is blocking, and should not be called in the UI thread.
	 *
	 * <p>
	 * NOTE: this method ignores the {@code isRegistered} flag
	 * and tries to register every time.
	 *
	 * @param context application's context.
	 * @param regId the GCM id that was generated from your phone
	 * @return whether the registration succeeded or not.
	 */
	public static boolean registerDevice(Context context, String regId) {
		// Once GCM returns a registration id, we need to register on our server
		// As the server might be down, we will retry it a couple
		// times.
		Log.i("GangWars", "registering device (regId = " + regId + ")");
		Map<String, String> params = new HashMap<String, String>();
		params.put("registrationId", regId);
		if (GameState.currentGangNew != null) {
			params.put("gangId", ""+GameState.currentGangNew.getId());
			long backoff = random.nextInt(1000) + 2000;
			for (int i = 1; i <= 5; i++) {
				Log.d("GangWars", "Attempt #" + i + " to register");
				try {
					DeviceRegistrar.postForm(context.getString(R.string.push_register_url), params);
					GCMRegistrar.setRegisteredOnServer(context, true);			
					return true;
				} catch (IOException e) {			
					// Retries on any I/O error.
					Log.e("GangWars", "Failed to register on attempt " + i, e);
					if (i == 5) {
						break;
					}
					try {
						Log.d("GangWars", "Sleeping for " + backoff + " ms before retry");
						Thread.sleep(backoff);
					} catch (InterruptedException e1) {
						Log.d("GangWars", "Thread interrupted: abort remaining retries!");
						Thread.currentThread().interrupt();
						return false;
					}
					// increase backoff exponentially
					backoff *= 2;
				}
			}
		}

		return false;
	}

}
