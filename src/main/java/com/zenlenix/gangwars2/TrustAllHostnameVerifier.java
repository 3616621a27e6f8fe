package com.zenlenix.gangwars2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier {
	@Override
	public boolean verify(String s,SSLSession sslSession) { return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession); }
}
