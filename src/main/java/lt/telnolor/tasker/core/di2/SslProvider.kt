package lt.telnolor.tasker.core.di2

import android.content.Context
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Builds the TLS trust for the server connection from the X.509 certificates in a raw resource.
 * When the resource holds no certificate, the platform's default trust store is used. The socket
 * factory and the trust manager come from the same trust, so OkHttp can be given both.
 */
class SslProvider(context: Context, trustResId: Int) {

    val x509TrustManager: X509TrustManager

    val sslSocketFactory: SSLSocketFactory

    init {
        // An empty resource counts as no certificates and is not parsed.
        val certificates = context.resources.openRawResource(trustResId).use { input ->
            if (input.available() == 0) emptyList()
            else CertificateFactory.getInstance("X.509").generateCertificates(input).filterIsInstance<X509Certificate>()
        }
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        if (certificates.isEmpty()) {
            // A null KeyStore makes the factory fall back to the platform's default trust store.
            trustManagerFactory.init(null as KeyStore?)
        } else {
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // load(null, null) starts an empty store. Aliases user_trust_0, user_trust_1, ... keep
            // every certificate apart, and only these are trusted.
            keyStore.load(null, null)
            certificates.forEachIndexed { index, certificate ->
                keyStore.setCertificateEntry("user_trust_$index", certificate)
            }
            trustManagerFactory.init(keyStore)
        }
        // first() throws NoSuchElementException if the factory gives no X509TrustManager.
        x509TrustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers mean no client certificate is sent; a null SecureRandom takes the
        // default.
        sslContext.init(null, arrayOf(x509TrustManager), null)
        sslSocketFactory = sslContext.socketFactory
    }
}
