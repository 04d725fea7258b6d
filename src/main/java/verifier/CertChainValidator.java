/*
 * Checks a certificate chain against the configured trust managers and against the validity dates
 * of its first certificate. Any failure becomes a CheckResult with a numeric code. When
 * siteConfig.checkCertTrust is set, checkChain lets the trust managers judge the chain and maps a
 * thrown CertificateException to a result by searching its cause chain for known exception types.
 * It then optionally compares the current time with the validity window of certs[0]. Every failure
 * is merged through supersede into one result that starts as OK.
 */
package verifier;

import com.rensatec.sl.ar.android.sslpinning.exception.CheckResultException;
import com.rensatec.sl.ar.android.sslpinning.result.CheckResult;
import com.rensatec.sl.ar.android.sslpinning.result.ResultLevel;

import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Logger;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.X509TrustManager;

/**
 * This class takes on the task of validating certificate chains
 * received from the net.
 */
public final class CertChainValidator {
	public static final Logger logger = Logger.getLogger(CertChainValidator.class.getName());

	/**
	 * Its checkCertTrust and checkCertDate flags choose which checks checkChain runs.
	 */
	public Config siteConfig;
	/**
	 * Every manager must accept the chain.
	 */
	public ArrayList<X509TrustManager> trustManagers;

	/**
	 * Checks a given {@link X509Certificate} chain. It will contact the trust
	 * managers in order to verify the certificate chain against a list of
	 * trusted certificates.
	 *
	 * @param certs The certificate chain to check.
	 * @param authType The authentication type.
	 * @return result from the check.
	 */
	public final CheckResult checkChain(X509Certificate[] certs, String authType) {
		
		CheckResult result = CheckResult.OK();
		
		// Logs the subject, issuer and hexadecimal serial number of each element at finest level.
		// certs must be non-null.
		for (int i = 0; i < certs.length; i++) {
			logger.finest("Verification target chain element ["
					+ (i + 1)
					+ "/"
					+ certs.length
					+ "]: "
					+ certs[i].getSubjectDN().getName()
					+ " ("
					+ certs[i].getIssuerDN().getName()
					+ ") ["
					+ certs[i].getSerialNumber().toString(16) + "]");
		}

		if (siteConfig.checkCertTrust) {

			logger.fine("Checking certificate dates...");
			try {
				// The first manager that throws ends the loop, so the remaining managers are
				// skipped.
				for (X509TrustManager trustManager : trustManagers) {
					trustManager.checkServerTrusted(certs, authType);
				}
			} catch (CertificateException e) {
				
				// Find out which failure made the trust managers reject the chain.
				ExceptionAnalyzer analyzer = new CertExceptionAnalyzer();
				analyzer.config = siteConfig;
				CertExceptionAnalyzer.logger.finer("Evaluating cause of " + e.getClass().getCanonicalName());
				ExceptionAnalyzer.logger.finest("Nested exceptions: " + ExceptionAnalyzer.describeNested(e));
				CheckResult checkResult = null;
				// A CheckResultException nested in the cause chain carries a ready-made result. It
				// is used as is only when it reports a failure; otherwise the type-based search
				// below decides.
				Throwable cause = ExceptionAnalyzer.findCause(e, CheckResultException.class);
				if (cause != null) {
					ExceptionAnalyzer.logger.finer("Found CheckResultException, analyzing its contents.");
					checkResult = ((CheckResultException) cause).checkResult;
					if (!checkResult.isFailed()) {
						ExceptionAnalyzer.logger.finer("No failure found on CheckResultException, evaluating other causes.");
					}
				}
				if (checkResult == null || !checkResult.isFailed()) {
					// The order of these tests sets priority: date problems, then trust problems,
					// then other SSL errors. With checkCertDate off, an expiry reported by a trust
					// manager becomes OK instead of code 521.
					if ((cause = ExceptionAnalyzer.findCause(e, CertificateExpiredException.class)) != null) {
						if (analyzer.config.checkCertDate) {
							checkResult = new CheckResult(ResultLevel.FAILED, 521,
									"Certificate expired. " + cause.getMessage(), cause);
						} else {
							checkResult = CheckResult.OK();
						}
					} else if ((cause = ExceptionAnalyzer.findCause(e, CertificateNotYetValidException.class)) != null) {
						if (analyzer.config.checkCertDate) {
							checkResult = new CheckResult(ResultLevel.FAILED, 522,
									"Certificate not yet valid. " + cause.getMessage(), cause);
						} else {
							checkResult = CheckResult.OK();
						}
					} else if ((cause = ExceptionAnalyzer.findCause(e, SSLPeerUnverifiedException.class)) != null) {
						if (analyzer.config.checkCertTrust) {
							checkResult = new CheckResult(ResultLevel.FAILED, 512,
									"The peer identity has not been verified. " + cause.getMessage(), cause);
						} else {
							checkResult = CheckResult.OK();
						}
					} else if ((cause = ExceptionAnalyzer.findCause(e, CertPathValidatorException.class)) != null) {
						if (analyzer.config.checkCertTrust) {
							checkResult = new CheckResult(ResultLevel.FAILED, 512,
									"Certificate path could not be validated. " + cause.getMessage(), cause);
						} else {
							checkResult = CheckResult.OK();
						}
					} else {
						ExceptionAnalyzer.logger.finer("Looking for other SSL errors.");
						// Specific SSLException subclasses are tested before SSLException itself.
						// For example, a nested SSLHandshakeException yields 352 rather than 350.
						if ((cause = ExceptionAnalyzer.findCause(e, SSLKeyException.class)) != null) {
							checkResult = new CheckResult(ResultLevel.FAILED, 353,
									"SSL error: bad SSL key. " + cause.getMessage(), cause);
						} else if ((cause = ExceptionAnalyzer.findCause(e, SSLProtocolException.class)) != null) {
							checkResult = new CheckResult(ResultLevel.FAILED, 354,
									"SSL error: error in protocol. " + cause.getMessage(), cause);
						} else if ((cause = ExceptionAnalyzer.findCause(e, SSLPeerUnverifiedException.class)) != null) {
							checkResult = new CheckResult(ResultLevel.FAILED, 355,
									"SSL error: peer's identity has not been verified. " + cause.getMessage(), cause);
						} else if ((cause = ExceptionAnalyzer.findCause(e, SSLHandshakeException.class)) != null) {
							checkResult = new CheckResult(ResultLevel.FAILED, 352,
									"SSL error: error performing SSL handshake. " + cause.getMessage(), cause);
						} else if ((cause = ExceptionAnalyzer.findCause(e, SSLException.class)) != null) {
							checkResult = new CheckResult(ResultLevel.FAILED, 350,
									"Error in SSL subsystem. " + cause.getMessage(), cause);
						}
					}
				}
				// If no recognised cause was found, checkResult is still null and falls back to
				// code 502 with the outer exception's class and message.
				if (checkResult == null) {
					CertExceptionAnalyzer.logger.warning("Non-standard exception " + e.getClass().getCanonicalName());
					checkResult = new CheckResult(ResultLevel.FAILED, 502,
							"Exception " + e.getClass().getCanonicalName() + ": " + e.getMessage(), e);
				}
				result.supersede(checkResult);
			}
		}
		
		// This check runs independently of the trust check, so an expired first certificate can be
		// reported through both paths.
		if (siteConfig.checkCertDate) {
			logger.fine("Checking certificate dates...");
			// Only certs[0] is checked here, so the chain must hold at least one element. The
			// dates of the other elements are left to the trust managers.
			X509Certificate clientCert = certs[0];
			Date now = new Date();
			// Example: a notAfter one second in the past gives 521, and a notBefore still in the
			// future gives 522.
			if (now.after(clientCert.getNotAfter())) {
				result.supersede(new CheckResult(ResultLevel.FAILED, 521,
						"Certificate expired on " + clientCert.getNotAfter()));
			}
			if (now.before(clientCert.getNotBefore())) {
				result.supersede(new CheckResult(ResultLevel.FAILED, 522,
						"Certificate not valid until "
								+ clientCert.getNotBefore()));
			}
		}

		return result;

	}

}
