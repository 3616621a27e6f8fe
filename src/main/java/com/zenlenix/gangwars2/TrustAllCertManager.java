/*
 * Delegates the client check, the server chain check and the accepted issuer list to the
 * platform's default X509 trust manager. Any CertificateException from the platform check passes
 * straight to the caller.
 */
package com.zenlenix.gangwars2;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllCertManager implements X509TrustManager {
	/** The platform's own trust manager, which checks each chain against the system's certificates. */
	private final X509TrustManager systemTrust;

	TrustAllCertManager() throws GeneralSecurityException {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the system's default trusted certificates.
		factory.init((KeyStore) null);
		// Uses the first manager the factory returns; the cast throws ClassCastException if that
		// manager is not an X509TrustManager.
		systemTrust = (X509TrustManager) factory.getTrustManagers()[0];
	}

	@Override
	public void checkClientTrusted(X509Certificate[] certs,String s) throws CertificateException { systemTrust.checkClientTrusted(certs, s); }

	@Override
	public void checkServerTrusted(X509Certificate[] certs,String s) throws CertificateException { systemTrust.checkServerTrusted(certs, s); }

	@Override
	public X509Certificate[] getAcceptedIssuers() { return systemTrust.getAcceptedIssuers(); }
}
