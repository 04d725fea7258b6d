/*
 * Sends one blocking HTTP request through OkHttp, using the request state kept by the HttpClient
 * base class, then writes the status, body text and server certificate back into that state. Each
 * call builds a fresh OkHttpClient from the timeouts, the redirect flag and the optional TLS
 * protocol list. It returns this so callers read the results from the same object.
 */
package com.dorrotro.android.client.utils

import android.util.Base64
import java.io.IOException
import java.security.cert.CertificateEncodingException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.tls.HandshakeCertificates

open class HttpClientOkhttp : HttpClient() {
    //----------------------------------------------------------------------------------------------
    // HttpClient methods
    //----------------------------------------------------------------------------------------------

    @Throws(IOException::class, CertificateEncodingException::class)
    override fun sendRequest(): HttpClient {
        val okbuilder = OkHttpClient.Builder()

        okbuilder.connectTimeout(
            defaultConnectionTimeout.toLong(),
            TimeUnit.MILLISECONDS
        )

        okbuilder.readTimeout(defaultSocketTimeout.toLong(), TimeUnit.MILLISECONDS)

        okbuilder.followRedirects(mFollowRedirects)

        // Set supported SSL protocols if defined by the app
        if (mAllowedSslProtocols != null) {
            // Instantiate TLS socket factory
            val sslSocketFactory =
                TlsSocketFactory().setAllowedSslProtocols(mAllowedSslProtocols!!)

            // Initialize TrustManager with the platform's trusted certificates
            val handshakeCertificates = HandshakeCertificates.Builder()
                .addPlatformTrustedCertificates()
                .build()
            val trustManager = handshakeCertificates.trustManager

            // Only when the app restricts protocols does the client swap in the custom socket
            // factory, paired with a trust manager over the platform's trusted certificates;
            // otherwise OkHttp's defaults apply.
            okbuilder.sslSocketFactory(sslSocketFactory, trustManager)
        }

        // Process request
        val okclient = okbuilder.build()
        val okrequestBuilder: Request.Builder = Request.Builder()

        // Set request URL
        okrequestBuilder.url(mURL)

        // Set request body if a message is defined
        val requestBody: RequestBody? = mMessage?.toRequestBody()
        // A null mMessage sends no body, and OkHttp rejects a null body for methods that require
        // one, such as POST.
        okrequestBuilder.method(mHttpMethod.name, requestBody)

        // Set request headers
        mHeaders?.forEach {
            // addHeader appends, so repeated header names are kept rather than replaced.
            okrequestBuilder.addHeader(it.key, it.value)
        }

        // Build request
        val okrequest = okrequestBuilder.build()

        Logger.d(
            TAG, String.format(
                "The request headers:\n%s %s\n%s",
                okrequest.method, okrequest.url, okrequest.headers
            )
        )
        val msq = mMessage
        if (msq != null) {
            Logger.d(TAG, "The request message: $msq")
        }

        // Send request
        val okresponse = okclient.newCall(okrequest).execute()

        // Save status and response message
        mStatus = okresponse.code
        // A missing body is saved as an empty string, so mResponse is non-null after a completed
        // call.
        mResponse = okresponse.body?.string() ?: ""

        // Save TLS certificate
        val certificates = okresponse.handshake?.peerCertificates.orEmpty()
        // Only the first peer certificate, the server's own, is kept, as URL-safe Base64 without
        // line breaks. Plain HTTP has no handshake, so it leaves the stored certificate unchanged.
        if (certificates.size > 0) {
            val certificate = certificates[0]
            setTlsCert(Base64.encodeToString(certificate.encoded, Base64.NO_WRAP or Base64.URL_SAFE))
        }

        Logger.d(TAG, "The response headers:\n" + okresponse.headers)
        val resp = mResponse
        if (resp != null) {
            Logger.d(TAG, "The response message: $resp")
        }
        return this
    }

    companion object {
        private const val TAG = "HttpClientOkhttp"
    }
}
