package verifier;

import com.rensatec.sl.ar.android.sslpinning.exception.CheckResultException;
import com.rensatec.sl.ar.android.sslpinning.exception.SSLPinningCertRetrievalException;
import com.rensatec.sl.ar.android.sslpinning.exception.SSLPinningException;
import com.rensatec.sl.ar.android.sslpinning.net.SSLPinningConnection;
import com.rensatec.sl.ar.android.sslpinning.result.CheckResult;
import com.rensatec.sl.ar.android.sslpinning.result.ResultLevel;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.crypto.interfaces.DHPublicKey;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Verifier class for pinning SSL connections.
 *
 * It implements both Verification Interfaces,
 * so it can be set for socket layer, and for
 * httpsurl connection.
 */
public final class PinningVerifier2 implements HostnameVerifier, X509TrustManager {
	

	/** The logger used to notify info events. */
    public static final Logger logger = Logger.getLogger(PinningVerifier2.class.getName());

	/** Security available configuration for the current instance. */
	public final Config config; 

	/** Chain validator available in the current instance. */
    public final CertChainValidator trustVerifier;

	/** Hostname checker available in the current instance. */
	public final CertHostChecker hostVerifier;

	/** Strength checker available in the current instance. */
	public final StrengthChecker strengthVerifier;

	/**
	 * Constructor for verifier class.
	 *
	 * The instance will contain SSL chain validator, host validator and strength validator.
	 *
	 * Object construction process will be separated into several steps:
	 *
	 * - Load of local certs into a key store.
	 * - Init trust validator.
	 * - Init host validator.
	 * - Init strength validator.
	 *
	 * @param config the site configuration.
	 * @throws SSLPinningException If any error occurs.
	 */
	public PinningVerifier2 (Config config) throws SSLPinningException {

		// Save site config internally
		this.config = config;

		// Builds a key store holding only the site's configured trusts, so chain validation
		// accepts only those anchors rather than the platform defaults.
		logger.fine("Initializing verifiers for site [" + config.siteName + "].");

		final CertChainValidator trustVerifier;
		final CertHostChecker hostVerifier;
		final StrengthChecker strengthVerifier;

		try {

			// Init the key store with the provided trusts
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with null creates an empty in-memory store; the store must be loaded before
			// entries can be set.
			keyStore.load(null);
			Enumeration<String> trustEnum = config.trusts.keys();
			while(trustEnum.hasMoreElements()) {
				final String currentAlias = trustEnum.nextElement();
				final X509Certificate cert = (X509Certificate) config.trusts.get(currentAlias);
				final KeyStore.Entry entry = new KeyStore.TrustedCertificateEntry(cert);
				// Aliases are prefixed with the site name; two trusts under the same key cannot
				// collide because the source is a keyed table.
				keyStore.setEntry("Cert-"+config.siteName+"-"+currentAlias, entry, null);
			}

			// Then init the default trust manager factory with the keystore
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initialising with this key store makes the resulting trust managers anchor only on
			// the pinned certificates.
			factory.init(keyStore);
			TrustManager[] trustManagers = factory.getTrustManagers();

			// Collect the available X509 trust managers
			trustVerifier = new CertChainValidator();
			trustVerifier.trustManagers = new ArrayList<X509TrustManager>();
			for (TrustManager m : trustManagers) {
				if (m instanceof X509TrustManager) {
					X509TrustManager tm = (X509TrustManager) m;
					trustVerifier.trustManagers.add(tm);
				}
			}

			// Check if there is one at least
			if (trustVerifier.trustManagers.size() == 0) {
				// Without an X509 trust manager no chain could ever be checked, so construction
				// fails instead of producing a verifier that rejects everything.
				throw new SSLPinningException(511, "Error verifier. No X509TrustManager implementations available.");
			}

		} catch (NoSuchAlgorithmException ex) {
			throw new SSLPinningException(511, "Error building KeyStore for verifier.", ex);
		} catch (IOException ex) {
			throw new SSLPinningException(511, "Error initializing KeyStore for verifier.", ex);
		} catch (CertificateException ex) {
			throw new SSLPinningException(511, "Error initializing KeyStore for verifier.", ex);
		} catch (KeyStoreException ex) {
			throw new SSLPinningException(511, "Error accessing to KeyStore for verifier.", ex);
		}

		// Init trustVerifier object
		trustVerifier.siteConfig = config;

		// Init hostVerifier object
		hostVerifier = new CertHostChecker();
		hostVerifier.config = config;

		// Init strengthVerifier object
		strengthVerifier = new StrengthChecker();
		strengthVerifier.config = config;
		strengthVerifier.strengthParams = config.strengthParams;

		// Save created objects
		this.trustVerifier = trustVerifier;
		this.hostVerifier = hostVerifier;
		this.strengthVerifier = strengthVerifier;
	}

	/**
	 * Main checking method.
	 *
	 * It will use the internally-defined validators to check
	 * if the certs on the passed connection are valid or not
	 *
	 * @param connection the established connection whose certs are validated.
	 * @return a CheckResult object containing validation status and additional info.
	 */
	public final CheckResult verifyConnection(SSLPinningConnection connection)
	throws SSLPinningException {

		try {
			logger.fine("Initiating verification process for established connection.");

			CheckResult result =  CheckResult.OK();

			// Get cipher suite
			String cipherSuite = connection.getCipherSuite();

			// Get server certificates
			Certificate[] serverCerts = connection.getServerCertificates();
			// Every certificate must be X.509; a single other type fails the whole connection with
			// 306.
			X509Certificate[] x509ServerCerts = new X509Certificate[serverCerts.length];
			for (int i = 0; i < serverCerts.length; ++i) {
				if (serverCerts[i] instanceof X509Certificate) {
					x509ServerCerts[i] = (X509Certificate) serverCerts[i];
				} else {
					return new CheckResult(ResultLevel.FAILED, 306, "Invalid server certificate format");
				}
			}

			// The hostname comes from the connection URL, not from the TLS session, so the check
			// follows what the caller asked for.
			String hostname = connection.getURL().getHost();

			// Handshake verification
			if (!result.isFailed()) {
				result.supersede(this.trustVerifier.checkChain(x509ServerCerts, cipherSuite));
			}

			// Hostname verification
			if (!result.isFailed()) {
				// Index 0 is the server's own certificate; the rest of the chain is not matched
				// against the hostname.
				result.supersede(this.hostVerifier.checkHostname(x509ServerCerts[0], hostname));
			}

			// Cipher strength verification
			if (!result.isFailed()) {
				X509Certificate serverCert = x509ServerCerts[0];
				CheckResult strengthResult = CheckResult.OK();

				if (this.strengthVerifier.strengthParams != null) {

					StrengthChecker.logger.finer("Checking strength params [" + cipherSuite + "] against site [" + this.strengthVerifier.config.siteName + "].");

					StrengthParams strengthParams = this.strengthVerifier.strengthParams;

					// Check black list (matches)
					if (cipherSuite != null) {
						// Both lists are regular expressions applied to the whole suite name
						// through String.matches; a null list would throw here.
						if (cipherSuite.matches(strengthParams.cipherBlackList)) {
							strengthResult.supersede(new CheckResult(ResultLevel.WARNING, 702,
									"Cipher suite [" + cipherSuite + "] matches the defined black list [" + strengthParams.cipherBlackList + "]."));
						}
						// Check white list (not matches)
						if (!cipherSuite.matches(strengthParams.cipherWhiteList)) {
							strengthResult.supersede(new CheckResult(ResultLevel.WARNING, 703,
									"Cipher suite [" + cipherSuite + "] does not match the defined white list [" + strengthParams.cipherWhiteList + "]."));
						}
					}

					// Check minimum certificate length
					if (strengthParams.minKeyLength != 0) {
						StrengthChecker.logger.finer("Checking key length...");

						PublicKey publicKey = serverCert.getPublicKey();
						CheckResult keyResult;

						if (publicKey instanceof RSAPublicKey) {
							RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
							int currentLength = rsaPublicKey.getModulus().bitLength();
							if (currentLength < strengthParams.minKeyLength) {
								keyResult = new CheckResult(ResultLevel.WARNING, 701,
										"Server certificate public key [" + currentLength + "] does not meet length requirements [" + strengthParams.minKeyLength + "].");
							} else {
								keyResult = CheckResult.OK();
							}
							strengthResult.supersede(keyResult);

						} else if (publicKey instanceof DSAPublicKey) {
							DSAPublicKey dsaPublicKey = (DSAPublicKey) publicKey;
							int currentLength = dsaPublicKey.getParams().getP().bitLength();
							if (currentLength < strengthParams.minKeyLength) {
								keyResult = new CheckResult(ResultLevel.WARNING, 701,
										"Server certificate public key [" + currentLength + "] does not meet length requirements [" + strengthParams.minKeyLength + "].");
							} else {
								keyResult = CheckResult.OK();
							}
							strengthResult.supersede(keyResult);

						} else if (publicKey instanceof ECPublicKey) {
							ECPublicKey ecPublicKey = (ECPublicKey) publicKey;
							// For EC keys the group order's bit length is used, e.g. 256 for a
							// P-256 key.
							int currentLength = ecPublicKey.getParams().getOrder().bitLength();
							if (currentLength < strengthParams.minKeyLength) {
								keyResult = new CheckResult(ResultLevel.WARNING, 701,
										"Server certificate public key [" + currentLength + "] does not meet length requirements [" + strengthParams.minKeyLength + "].");
							} else {
								keyResult = CheckResult.OK();
							}
							strengthResult.supersede(keyResult);

						} else if (publicKey instanceof DHPublicKey) {
							DHPublicKey dhPublicKey = (DHPublicKey)publicKey;
							int currentLength = dhPublicKey.getParams().getP().bitLength();
							if (currentLength < strengthParams.minKeyLength) {
								keyResult = new CheckResult(ResultLevel.WARNING, 701,
										"Server certificate public key [" + currentLength + "] does not meet length requirements [" + strengthParams.minKeyLength + "].");
							} else {
								keyResult = CheckResult.OK();
							}
							strengthResult.supersede(keyResult);

						} else {
							// Key types not listed above always produce a warning, whatever the
							// configured minimum.
							strengthResult.supersede(new CheckResult(ResultLevel.WARNING, 701,
									"Public key type not defined for strength requirements check."));
						}
					}
				}

				// Strength problems are reported only as warnings, merged into the overall result.
				result.supersede(strengthResult);
			}

			return result;

		} catch (SSLPinningCertRetrievalException ex) {
			// Certificate retrieval failure is rethrown as code 355, the same code verify uses for
			// an unverified peer.
			throw new SSLPinningException(355, "Error retrieving certificates. Connection unverified.", ex);
		}

	}

	/**
	 * Every client certificate chain is rejected, so this instance serves only as a server trust
	 * manager.
	 */
	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// Client certificates are never trusted by this verifier
		throw new CertificateException("Client certificates are not accepted.");
	}

	/**
	 * authType is passed where verifyConnection passes the cipher suite; any non-success result,
	 * including warnings, rejects the handshake.
	 */
	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		logger.finer("Calling trust verifier.");
		CheckResult pinResult =  this.trustVerifier.checkChain(chain, authType);
		if (!pinResult.isSuccess()) {
			throw new CheckResultException(pinResult);
		}
	}

	/**
	 * Returns the configured trusts, or null when none are configured.
	 */
	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		if (this.config.trusts.size() > 0) {
			final Hashtable<String,X509Certificate> trusts = this.config.trusts;
			X509Certificate[] certs = trusts.values().toArray(new X509Certificate[trusts.size()]);
			return certs;
		}
		return null;
	}

	/**
	 * With hostname verification enabled, the session's first peer certificate is checked; a
	 * failure throws rather than returning false.
	 */
	@Override
	public final boolean verify(String hostname, SSLSession session) {
		logger.finer("Calling host verifier.");
		CheckResult pinResult = null;
		if (this.config.hostnameVerification) {
			try {
				Certificate[] certChain = session.getPeerCertificates();
				X509Certificate facadeCert = (X509Certificate) certChain[0];
				pinResult = this.hostVerifier.checkHostname(facadeCert, hostname);
			} catch (SSLPeerUnverifiedException ex) {
				pinResult = new CheckResult(ResultLevel.FAILED, 355, "Error retrieving certificates. Connection unverified.", ex);
			}
		} else {
			pinResult = CheckResult.OK();
		}
		if (!pinResult.isSuccess()) {
			throw new CheckResultException(pinResult);
		}
		return true;
	}

}
