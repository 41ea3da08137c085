/*
 * Apache HttpClient socket factory that makes TLS sockets from its own SSLContext and limits each
 * socket to TLS 1.1 and 1.2. That context is built with LoggingTrustManager over the platform
 * default trust store. The trust store given to the constructor goes only to the base class, whose
 * host name verifier is still applied to layered sockets.
 */
package com.teltatro.gracegift.ssl;

import com.teltatro.gracegift.util.TaggedLogger;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * SSL Socket factory
 */
public class TlsSocketFactory extends SSLSocketFactory {
	private static final TaggedLogger log = TaggedLogger.forClass(TlsSocketFactory.class); 
	private javax.net.ssl.SSLSocketFactory socketFactory;

	public TlsSocketFactory(KeyStore trustStore) throws KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException, UnrecoverableKeyException {
		super(trustStore);
		initSslContext();
	}

	private Socket enableTls(Socket socket) {
		if (socket != null && socket instanceof SSLSocket) {
			// setEnabledProtocols throws IllegalArgumentException if the platform does not support
			// a listed protocol.
			log.debug("SSL Enable TLS ::>> 1.1 & 1.2");
			((SSLSocket) socket).setEnabledProtocols(new String[] { "TLSv1.1", "TLSv1.2" });
		}
		return socket;
	}

	private void initSslContext() throws KeyManagementException, NoSuchAlgorithmException {
		final SSLContext sslContext = SSLContext.getInstance("TLS");

		try {
			log.debug("SSL Initial.");
			// The KeyStoreException caught below can only come from building LoggingTrustManager.
			sslContext.init(null, new TrustManager[] { new LoggingTrustManager() }, new SecureRandom());
		} catch (KeyStoreException e) {
			log.debug("SSL Initial Fail::>> "+e.getMessage());
			e.printStackTrace();
		}
		socketFactory = sslContext.getSocketFactory();
	}

	@Override
	public Socket createSocket() throws IOException {
		return enableTls(socketFactory.createSocket());
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		// A layered socket is checked against the host name here, as the base factory does.
		Socket sslSocket = enableTls(socketFactory.createSocket(socket, host, port, autoClose));
		// verify throws an IOException subtype on a name mismatch, so the socket is never returned
		// in that case.
		getHostnameVerifier().verify(host, (SSLSocket) sslSocket);
		return sslSocket;
	}
}
