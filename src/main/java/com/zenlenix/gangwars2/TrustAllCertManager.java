package com.zenlenix.gangwars2;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class TrustAllCertManager implements X509TrustManager {
	@Override
	public void checkClientTrusted(X509Certificate[] certs,String s) {}

	@Override
	public void checkServerTrusted(X509Certificate[] certs,String s) {}

	@Override
	public X509Certificate[] getAcceptedIssuers() { return null; }
}
