/*
 * Wraps the first trust manager produced by the platform's default TrustManagerFactory and logs
 * each trust decision before passing it on. For server chains of exactly one certificate, it first
 * checks the certificate's date range. When the factory yields no managers, server checks throw
 * CertificateException and the accepted issuer list is empty.
 */
package com.teltatro.gracegift.ssl;

import com.teltatro.gracegift.util.TaggedLogger;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTP's X509 TrustManager.
 * 
 * <p>There is a internal trust manger usage in this, just for invoking.</p>
 * 
 */
class LoggingTrustManager implements X509TrustManager {
	private static final TaggedLogger log = TaggedLogger.forClass(LoggingTrustManager.class); 
	private X509TrustManager trustManager = null;
	
	LoggingTrustManager() throws KeyStoreException, NoSuchAlgorithmException {
		this(null);
	}

	LoggingTrustManager(KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException {
		// Create a X509TrustManager
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

		// A null key store, which the no-argument constructor passes, makes the factory use the
		// platform's default trust store.
		tmf.init(keyStore);
		TrustManager[] trustManagers = tmf.getTrustManagers();

		if (trustManagers.length == 0) {
			log.logError("Get TrustManager >> No trust manager found");
		} else {
			log.debug("Get TrustManager >> Found Trust Manager");
			// The first manager is cast to X509TrustManager, and only it is used.
			trustManager = (X509TrustManager) trustManagers[0];
		}
	}

	@Override
	public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
		if (trustManager != null) {
			log.debug("checkClientTrusted :: x509Certificates >> " + x509Certificates + ", AuthType: " + authType);
			trustManager.checkClientTrusted(x509Certificates, authType);
		}
	}

	@Override
	public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
		log.debug("checkServerTrusted :: x509Certificates >> " + x509Certificates + ", AuthType: " + authType);
		// checkValidity throws CertificateExpiredException or CertificateNotYetValidException,
		// which ends the check before the delegate runs; chains of any other length skip this
		// step.
		if (x509Certificates != null && x509Certificates.length == 1) {
			log.debug("checkServerTrusted >> Using x509Certificates to check valid.");
			for (X509Certificate cert : x509Certificates) {
				cert.checkValidity();
				log.debug("Certificate_DN >> " + cert.getSubjectDN());
				log.debug("Certificate_Key >> " + cert.getPublicKey());
			}
		}
		if (trustManager != null) {
			log.debug("checkServerTrusted >> Using TrustManager to check valid.");
			// The delegate still runs after the date check, so a single certificate that is in
			// date but not trusted is still rejected here.
			trustManager.checkServerTrusted(x509Certificates, authType);
		} else {
			throw new CertificateException("No trust manager available");
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		if (trustManager != null) {
			log.debug("getAcceptedIssuers >> TrustManager provided.");
			// Return trust manager collection if possible.
			return trustManager.getAcceptedIssuers();
		} else {
			log.debug("getAcceptedIssuers >> No AcceptedIssuers.");
			return new X509Certificate[0];
		}
	}
}
