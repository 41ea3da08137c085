/*
 * Stand-in for the old Android platform's "Crypto" security provider, which the host (Robolectric's
 * SDK and the JVM) lacks: it offers SHA1PRNG by handing on to the JDK's own SHA1PRNG, so that a
 * seed set before the first use gives the same bytes, as CipherUtil expects. The host registers it
 * before the app runs.
 */
package com.teltatro.gracegift.host;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;
import java.security.Security;

public class CryptoProvider extends Provider {

    public static class Sha1Prng extends SecureRandomSpi {
        private final SecureRandom delegate;

        public Sha1Prng() {
            try {
                delegate = SecureRandom.getInstance("SHA1PRNG", "SUN");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void engineSetSeed(byte[] seed) {
            delegate.setSeed(seed);
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            delegate.nextBytes(bytes);
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            return delegate.generateSeed(numBytes);
        }
    }

    public CryptoProvider() {
        super("Crypto", "1.0", "SHA1PRNG handed on to the JDK");
        putService(new Service(this, "SecureRandom", "SHA1PRNG", Sha1Prng.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) throws NoSuchAlgorithmException {
                return new Sha1Prng();
            }
        });
    }

    /** Registers the provider once. */
    public static synchronized void install() {
        if (Security.getProvider("Crypto") == null) {
            Security.addProvider(new CryptoProvider());
        }
    }
}
