package com.facebook.a;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Stand-in for a class of the old Facebook Android SDK, under the obfuscated name the code
 * spells; no registry serves it. It is the callback of a Graph request made through a_2: the
 * reply's JSON text, or the error that stopped it.
 */
public interface c {

	void a(String response, Object state);

	void a(IOException e, Object state);

	void a(FileNotFoundException e, Object state);

	void a(MalformedURLException e, Object state);
}
