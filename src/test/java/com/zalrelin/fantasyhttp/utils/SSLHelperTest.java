/*
 * Checks that SSLHelper's trust manager and hostname verifier defer to the platform. The trust
 * manager rejects a self-signed certificate and lists the same accepted issuers as the default
 * trust manager. The verifier gives the same answers as whatever default hostname verifier
 * HttpsURLConnection holds at the time.
 */
package com.zalrelin.fantasyhttp.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLHelperTest {
    // a self-signed certificate that no platform trust store holds
    private static final String SELF_SIGNED = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBbzCCARWgAwIBAgIUKKEy97IvW64MnRbnVFsptLFG+BkwCgYIKoZIzj0EAwIw\n"
            + "DDEKMAgGA1UEAwwBYTAgFw0yNjEyMTcwODEwMDlaGA8yMTI2MTEyMzA4MTAwOVow\n"
            + "DDEKMAgGA1UEAwwBYTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABHdyUAOrBRZJ\n"
            + "WAPECQtIrKLvNQvomUQTagEqPJvmAMtXPIHH8QeB2mbxbDZUbZDLRa+GUsK8LXg7\n"
            + "xITzqZotkBmjUzBRMB0GA1UdDgQWBBRvo10HhKvXmkyA38844BDQjn+BhTAfBgNV\n"
            + "HSMEGDAWgBRvo10HhKvXmkyA38844BDQjn+BhTAPBgNVHRMBAf8EBTADAQH/MAoG\n"
            + "CCqGSM49BAMCA0gAMEUCIHzLa8JtEhvBjvGD4zRMaeEU9K6Jk3DpxWghXJn4v+4w\n"
            + "AiEAj5hT7rMqAqMuRxjFRXev9WtgvBLazTE/X0ehhV/B5zQ=\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void trustManagerDelegatesToThePlatform() throws Exception {
        // The PEM text is parsed into a certificate; no key store is involved.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(SELF_SIGNED.getBytes()));
        X509TrustManager manager = SSLHelper.INSTANCE.getTrustAllManager();
        // A chain made of that one certificate must throw, so the manager does not accept every
        // chain.
        assertThrows(CertificateException.class, () -> manager.checkServerTrusted(new X509Certificate[]{cert}, "EC"));

        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // With a null key store, the default factory loads the platform's own trust anchors.
        factory.init((KeyStore) null);
        // The first manager from the default factory stands for the platform, and both issuer
        // arrays must be equal element by element.
        assertArrayEquals(((X509TrustManager) factory.getTrustManagers()[0]).getAcceptedIssuers(), manager.getAcceptedIssuers());
    }

    @Test
    public void hostnameVerifierDelegatesToThePlatformDefault() {
        HostnameVerifier platform = HttpsURLConnection.getDefaultHostnameVerifier();
        // The default verifier is replaced by one that accepts only a.test, so a verifier that
        // defers to it must accept a.test and refuse b.test.
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> "a.test".equals(host));
        try {
            // A null session is enough because the replaced verifier never reads it.
            assertTrue(SSLHelper.INSTANCE.getAllowAllHostnameVerifier().verify("a.test", null));
            assertFalse(SSLHelper.INSTANCE.getAllowAllHostnameVerifier().verify("b.test", null));
        } finally {
            // The platform default is restored even if an assertion fails, so later tests see the
            // usual verifier.
            HttpsURLConnection.setDefaultHostnameVerifier(platform);
        }
    }
}
