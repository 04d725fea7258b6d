/*
 * Wraps an existing socket in TLS using Android's SSLCertificateSocketFactory and limits which
 * protocols it may use. setAllowedSslProtocols stores a preferred protocol list. The layering
 * createSocket intersects that list with the protocols the socket supports, falling back to
 * TLSv1.2 and TLSv1.1 when no list is set. It enables the result and logs it.
 */
package com.dorrotro.android.client.utils;

import android.net.SSLCertificateSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Log tag passed to Logger.i.
     */
    private final String tag = "TlsSocketFactory";

    //Enforces the only-enabled TLS protocols list
    private String[] allowedSslProtocols;

    /**
     *
     * @param allowedSslProtocols null or empty String Array enables default protocols. Example: new String[]{"TLSv1.2"};
     * @return this factory.
     */
    public TlsSocketFactory setAllowedSslProtocols(String[] allowedSslProtocols){
        // The array is read on each later layering createSocket call, so it only affects sockets
        // created after this call.
        this.allowedSslProtocols = allowedSslProtocols;
        return this;
    }
    @Override
    public Socket createSocket() {
        return null;
    }
    @Override
    public Socket createSocket(String host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        return null;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        throw null;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        throw null;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // getDefault(0) gives a factory with no handshake timeout; the new socket is layered over
        // s, which is already connected to host and port.
        SSLSocketFactory sslSocketFactory = (SSLCertificateSocketFactory)SSLCertificateSocketFactory.getDefault(0);
        SSLSocket socket = (SSLSocket)sslSocketFactory.createSocket(s,host,port,autoClose);

        //Limit the allowed SSL protocols
        final String[] defaultSslProtocols = new String[]{"TLSv1.2","TLSv1.1"};
        String[] sslProtocolsToUse = allowedSslProtocols;
        // A null or empty array both fall back to the defaults, so an empty list cannot leave the
        // socket with no protocols.
        if(allowedSslProtocols == null || allowedSslProtocols.length <= 0) {
            sslProtocolsToUse = defaultSslProtocols;
        }
        String[] supportedSslProtocols = socket.getSupportedProtocols();
        List<String> allowedAndSupportedSslProtocolList = new ArrayList<>();
        // The outer loop over the wanted list keeps its order, and a case-insensitive match adds
        // the wanted spelling. For example, wanted {TLSv1.2, TLSv1.1} with supported {TLSv1,
        // TLSv1.1, TLSv1.2} gives {TLSv1.2, TLSv1.1}. The break stops a second add when a name
        // appears twice in the supported list.
        for (String allowedSslProtocol : sslProtocolsToUse) {
            for (String supportedSslProtocol : supportedSslProtocols) {
                if (supportedSslProtocol.equalsIgnoreCase(allowedSslProtocol)) {
                    allowedAndSupportedSslProtocolList.add(allowedSslProtocol);
                    break;
                }
            }
        }
        String[] allowedAndSupportedSslProtocols = allowedAndSupportedSslProtocolList.toArray(new String[0]);        //Apply sslProtocols  to use (allowed and supported)
        // When nothing matched, setEnabledProtocols is skipped and the socket keeps the protocols
        // its factory enabled.
        if(allowedAndSupportedSslProtocols.length > 0){
            StringBuilder info = new StringBuilder();
            for (String enabledProt: allowedAndSupportedSslProtocols) {
                // Builds text such as "TLSv1.2;TLSv1.1;" for the log line.
                info.append(enabledProt).append(";");
            }
            Logger.i(tag, String.format("Setting allowed SSL protocols to: %s",info));
            socket.setEnabledProtocols(allowedAndSupportedSslProtocols);
        }
        return socket;
    }

}
