/*
 * Builds TLS helpers that pass every check to the platform defaults. The trust manager forwards
 * client and server chain checks and issuer lists to the system's default X509TrustManager. The
 * hostname verifier forwards to HttpsURLConnection's default verifier. The socket factory is built
 * lazily from an SSLContext set up with that forwarding trust manager, so the default trust
 * manager is also created only on first use.
 */
package com.zalrelin.fantasyhttp.utils

import android.annotation.SuppressLint
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * SSL安全与验证相关
 */
object SSLHelper {

    /**
     * 使用系统默认证书校验的工具
     */
    val unsafeSSLSocketFactory by lazy {
        try {
            val sslContext = SSLContext.getInstance("SSL")
            // A null key manager array means no client certificate is offered. Any failure here is
            // rethrown as RuntimeException from the lazy getter, and Kotlin's lazy retries on the
            // next access.
            sslContext.init(null, arrayOf<X509TrustManager>(trustAllManager), SecureRandom())
            sslContext.socketFactory
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the system's default trusted CAs; first() throws
        // NoSuchElementException if no X509TrustManager is returned.
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * 交由系统默认校验的证书管理器
     */
    val trustAllManager: X509TrustManager = object : X509TrustManager {

        @SuppressLint("TrustAllX509TrustManager")
        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            defaultTrustManager.checkClientTrusted(chain, authType)
        }

        @SuppressLint("TrustAllX509TrustManager")
        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            defaultTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return defaultTrustManager.acceptedIssuers
        }
    }

    /**
     * 交由系统默认校验的 host 校验器
     */
    val allowAllHostnameVerifier: HostnameVerifier = AllowAllHostnameVerifier

    object AllowAllHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, sslSession: SSLSession?): Boolean {
            // The default verifier is fetched on each call, so a later setDefaultHostnameVerifier
            // change takes effect.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession)
        }
    }
}
