/*
 * Builds an SSLSocketFactory and the matching X509TrustManager for HTTPS connections.
 * createSslConfig loads optional X.509 certificates into an in-memory key store and an optional
 * BKS client key store, then initialises a TLS SSLContext. When custom certificates load, server
 * chains are checked against the system trust store first and against the custom ones only if the
 * system rejects them; otherwise the plain system trust manager is used. The returned SslConfig
 * pairs the socket factory with the same trust manager it was built from, so callers can hand both
 * to a client together.
 */
package vip.lskdb.www.http.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {


    /**
     * certificates may be null or empty, and bksFile with password is optional. Errors while
     * reading certificates or the key store are only printed and treated as absent, so one bad
     * certificate leaves system trust alone in force. The checked exceptions that remain come from
     * algorithm lookups, trust store setup and context init, and are rethrown as AssertionError.
     */
    public static SslConfig createSslConfig(InputStream[] certificates, InputStream bksFile, String password) {
        SslConfig sslConfig = new SslConfig();
        try {

            TrustManager[] trustManagers = loadTrustManagers(certificates);
            KeyManager[] keyManagers = loadKeyManagers(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            X509TrustManager trustManager;
            // trustManagers is null when no certificates were given or when loading them failed.
            if (trustManagers != null) {

                trustManager = new FallbackTrustManager(findX509TrustManager(trustManagers));
            } else {
                // no custom certificates: rely on the system trust store
                TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                defaultFactory.init((KeyStore) null);
                trustManager = findX509TrustManager(defaultFactory.getTrustManagers());
            }
            // A null keyManagers array makes the provider use its default key managers, and a null
            // SecureRandom uses its default randomness.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            sslConfig.socketFactory = sslSocketFactory;
            sslConfig.trustManager = trustManager;
            return sslConfig;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }


    /**
     * Returns null on empty input or on any exception, and never throws. KeyStore.load(null)
     * creates an empty store to fill in memory, and the finally block closes every stream even
     * when parsing stops partway.
     */
    private static TrustManager[] loadTrustManagers(InputStream... certificates) {
        TrustManager[] trustManagers = null;
        try {


            if (certificates != null && certificates.length > 0) {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null);
                int index = 0;
                for (InputStream certificate : certificates) {

                    // Each certificate gets its position as alias, so three streams are stored as
                    // "0", "1" and "2"; a later entry never overwrites an earlier one.
                    keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));
                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException e) {
                        }
                    }
                }

                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                trustManagers = trustManagerFactory.getTrustManagers();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (certificates != null) {
                for (InputStream certificate : certificates) {
                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
        return trustManagers;
    }

    /**
     * Needs both the stream and the password, which both opens the store and unlocks its keys. The
     * BKS type must be offered by an installed provider; any failure is printed and yields null,
     * so the connection proceeds without these client keys.
     */
    private static KeyManager[] loadKeyManagers(InputStream bksFile, String password) {
        KeyManager[] keyManagers = null;
        try {


            if (bksFile != null && password != null) {
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                clientKeyStore.load(bksFile, password.toCharArray());
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(clientKeyStore, password.toCharArray());
                keyManagers = keyManagerFactory.getKeyManagers();
            }
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyManagers;
    }

    /**
     * Returns the first X509TrustManager in the array, or null when none is present.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        X509TrustManager trustManager = null;
        for (TrustManager tm : trustManagers) {
            if (tm instanceof X509TrustManager) {
                trustManager = (X509TrustManager) tm;
                break;
            }
        }
        return trustManager;
    }


    // Checks the system trust store first, then the supplied certificates.
    private static class FallbackTrustManager implements X509TrustManager {
        private X509TrustManager fallbackManager;
        private X509TrustManager systemTrustManager;

        /**
         * Initialising the factory with a null KeyStore loads the platform's default trusted CAs,
         * which serve as the first check.
         */
        public FallbackTrustManager(X509TrustManager fallbackManager) throws KeyStoreException, NoSuchAlgorithmException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            systemTrustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            this.fallbackManager = fallbackManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {

        }

        /**
         * Only a CertificateException from the system check triggers the second check; if the
         * custom certificates also reject the chain, that exception propagates and the handshake
         * fails. For example, a server chain issued by a private CA that appears only among the
         * supplied certificates fails the system check, passes the fallback, and the connection
         * continues.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                fallbackManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Holds the socket factory together with the exact trust manager used to build it.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
}
