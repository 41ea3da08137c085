/*
 * Sends POST requests and returns the response body as a UTF-8 string. post builds the request
 * entity, and execute runs it on a client that createClient makes fresh for each call and shuts
 * down afterwards. createSslClient registers HTTP and HTTPS schemes, using a TlsSocketFactory for
 * HTTPS. Checked exceptions leave through Lombok's @SneakyThrows without being declared, and any
 * status other than 200 becomes an HttpStatusException.
 */
package com.teltatro.gracegift.util;

import com.teltatro.gracegift.exception.HttpStatusException;
import com.teltatro.gracegift.ssl.TlsSocketFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpRequester {
	private static TaggedLogger log = TaggedLogger.forClass(HttpRequester.class);

	@SneakyThrows
	public static String post(String url, Map<String, String> params) {
		log.verbose("url = " + url);
		log.verbose("params = " + params);

		final HttpPost method = new HttpPost(url);

		final List<BasicNameValuePair> ps = new ArrayList<BasicNameValuePair>();
		if (params != null) {
			// An empty-string key marks the map as a raw body: its value is sent as a UTF-8
			// StringEntity and every other entry is ignored. Otherwise each entry becomes a form
			// field; null params send a POST with no body.
			if (params.containsKey("")) {
				String rawParams = params.get("");
				StringEntity body = new StringEntity(rawParams, HTTP.UTF_8);
				method.setEntity(body);
			} else {
				for (String key : params.keySet()) {
					ps.add(new BasicNameValuePair(key, params.get(key)));
				}

				UrlEncodedFormEntity body = new UrlEncodedFormEntity(ps, HTTP.UTF_8);
				method.setEntity(body);
			}
		}

		return execute(method);
	}

	@SneakyThrows
	private static String execute(HttpUriRequest request_) {
		String stringResult = null;
		DefaultHttpClient client = null;
		try {

			client = createClient();
			HttpResponse response = client.execute(request_);
			int httpStatus = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			// A missing entity is read as an empty stream, so the result is then "" rather than
			// null.
			InputStream is = entity != null ? entity.getContent() : new ByteArrayInputStream(new byte[0]);

			char[] buffer = new char[1024];
			StringWriter writer = new StringWriter();
			String characterSet = HTTP.UTF_8;

			InputStreamReader reader = new InputStreamReader(is, characterSet);
			int n = -1;

			// read returns -1 at end of stream, which ends the loop.
			while ((n = reader.read(buffer)) > 0) {
				writer.write(buffer, 0, n);
			}
			stringResult = writer.toString();

			log.verbose("response : " + stringResult);

			if (entity != null) {
				entity.consumeContent();
			}

			// The status is checked only after the body is read and logged, so an error body still
			// reaches the log; 201 or 204 count as failures too.
			if (200 != httpStatus) {
				throw new HttpStatusException(httpStatus);
			}
		} catch (Exception e) { // Entity transform
			log.logError("Execute Exception :: Entity transform >>"
					+ e.getMessage());
			// Logs and rethrows the same exception, including the HttpStatusException thrown
			// above.
			throw e;
		} finally {
			try {
				if (client != null) {
					// Each call owns its client, so shutting down its connection manager here
					// closes every connection it opened; a failure during shutdown is only logged.
					client.getConnectionManager().shutdown();
				}

			} catch (Exception e1) {
				log.logError("Execute Exception :: Connection Shutdown >>"
						+ e1.getMessage());
			}
		}
		return stringResult;

	}

	private static DefaultHttpClient createClient() {

		DefaultHttpClient client = null;
		client = createSslClient();

		HttpParams params = client.getParams();
		// Connect, socket read and connection-manager waits all time out after 30 seconds;
		// redirects and authentication challenges are not followed, so a 3xx reaches the status
		// check and fails there.
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
		HttpConnectionParams.setSoTimeout(params, 30 * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 8 * 1024);
		ConnManagerParams.setTimeout(params, 30 * 1000);
		HttpClientParams.setRedirecting(params, false);
		HttpClientParams.setAuthenticating(params, false);
		return client;
	}

	private static DefaultHttpClient createSslClient() {
		DefaultHttpClient client = null;
		try {

			/* only use TLS Socket get keyStore */
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			// load(null, null) creates an empty key store, which is what TlsSocketFactory
			// receives.
			trustStore.load(null, null);

			SSLSocketFactory sf = new TlsSocketFactory(trustStore);
			// Strict verification requires the certificate's host names to match the requested
			// host.
			sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);

			client = new DefaultHttpClient(ccm, params);

		} catch (Exception e) {
			// Any failure in this setup falls back to a DefaultHttpClient with default schemes and
			// parameters.
			log
					.logError("Create Custom SSL HttpClient Fail >> Using DefaultHttpClient");
			client = new DefaultHttpClient();
		}

		return client;
	}
}
