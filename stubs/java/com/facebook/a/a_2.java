package com.facebook.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Stand-in for a class of the old Facebook Android SDK, under the obfuscated name the code
 * spells; no registry serves it. It is the Graph request runner: there is no Facebook here, so a
 * Graph path is answered from the data file facebook/graph.json on the class path
 * (stubs/resources), an object whose keys are the paths ("me", "me/friends") and whose values
 * are the replies. A path not in the file fails with FileNotFoundException. The callback comes
 * on the main looper. Nothing goes over the network.
 */
public class a_2 {

	private static final String DATA_FILE = "facebook/graph.json";

	public void a(final String graphPath, Bundle parameters, final c callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String reply;
				try {
					reply = read(graphPath);
				} catch (FileNotFoundException e) {
					callback.a(e, null);
					return;
				} catch (IOException e) {
					callback.a(e, null);
					return;
				}
				callback.a(reply, null);
			}
		});
	}

	private static String read(String graphPath) throws IOException {
		InputStream in = a_2.class.getClassLoader().getResourceAsStream(DATA_FILE);
		if (in == null)
			throw new FileNotFoundException(DATA_FILE);
		try {
			Object reply = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).opt(graphPath);
			if (reply == null)
				throw new FileNotFoundException(graphPath);
			return reply.toString();
		} catch (JSONException e) {
			throw new IOException(DATA_FILE + ": " + e.getMessage());
		} finally {
			in.close();
		}
	}
}
