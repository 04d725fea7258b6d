package verifier;

import com.rensatec.sl.ar.android.sslpinning.result.CheckResult;
import com.rensatec.sl.ar.android.sslpinning.result.ResultLevel;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * Checker for hostname verification. This will compare
 * certificate's CN,subjectAltName's to the hostname.
 */
public final class CertHostChecker {

	/** The logger used to notify info events. */
    public static final Logger logger = Logger.getLogger(CertHostChecker.class.getName());

	/** Security available configuration for the current instance. */
    public Config config;

	/**
	 * This method will do the following:
	 * Get CN from the certificate.
	 * Get SubjectAltNames from the certificate.
	 * Compare CN and SubjectAltNames against the server URL:
	 * - CN can contain an exact server name, can contain be a wildcard.
	 * - subjectAltName can contains an exact server name.
	 * - If either comparison succeeds the connection is allowed.
	 *
	 * @param cert the certificate to be checked.
	 * @param hostname the hostname to check agains.
	 * @return CheckResult object containing verification status and additional information.
	 */
	public final CheckResult checkHostname(X509Certificate cert, String hostname) {

		// With verification disabled every certificate and hostname is accepted without looking at
		// either.
		if (this.config.hostnameVerification) {

			logger.fine("Checking hostname [" + hostname + "] against site [" + config.siteName + "].");

			// Parse CN fields from certificate
			String[] cnArray = null;
			List<String> certCRList = new LinkedList<String>();
			// Splitting on ',' and '+' also breaks apart multi-valued RDNs; a comma escaped inside
			// a value would be split too.
			StringTokenizer tokenizer = new StringTokenizer(cert.getSubjectX500Principal().toString(), ",+");
			while (tokenizer.hasMoreTokens()) {
				String token = tokenizer.nextToken().trim();
				// The length must exceed 3 so that an empty "CN=" is skipped and substring(3)
				// never yields an empty name.
				if (token.length() > 3 && token.substring(0, 3).equalsIgnoreCase("CN=")) {
					certCRList.add(token.substring(3));
				}
			}
			if (!certCRList.isEmpty()) {
				cnArray = new String[certCRList.size()];
				certCRList.toArray(cnArray);
			}
	
			// Parse SAN fields from certificate
			String[] subjectAltArray = null;
			// Type 2 is dNSName and type 7 is iPAddress in the subjectAltName entries; only
			// entries of the type matching the hostname form are collected.
			int subjectAltNameType = 2; // DNS
			if (hostname != null && (NetUtils.IPV4_PATTERN.matcher(hostname).matches() || NetUtils.isIPv6Address(hostname))) {
				subjectAltNameType = 7; // IP Address
			}
			List<String> subjectAltsList = new LinkedList<String>();
			Collection< ? > subjectAlts = null;
			try {
				// A SAN extension that cannot be parsed is treated the same as having none,
				// leaving only the CN to match.
				subjectAlts = cert.getSubjectAlternativeNames();
			} catch (CertificateParsingException ex) {
				// nothing to do
			}
			if (subjectAlts != null) {
				Iterator< ? > it = subjectAlts.iterator();
				while (it.hasNext()) {
					List< ? > list = (List< ? >) it.next();
					// Each entry is a two-element list of type code and value; for types 2 and 7
					// the value is a String, which the cast relies on.
					if (((Integer) list.get(0)).intValue() == subjectAltNameType) {
						String subjectAlt = (String) list.get(1);
						subjectAltsList.add(subjectAlt);
					}
				}
			}
			if (!subjectAltsList.isEmpty()) {
				subjectAltArray = new String[subjectAltsList.size()];
				subjectAltsList.toArray(subjectAltArray);
			}

			boolean isStrictDomainMatching = config.strictSubDomains;

			logger.finer("Check data: CNs: [" + Strings.arrayToString(cnArray)
					+ "], SubjectAlts: [" + Strings.arrayToString(subjectAltArray)
					+ "], StrictSubDomains: [" + isStrictDomainMatching
					+ "].");

			// Build all hosts that we will check
			List<String> hostsToCheck = new LinkedList<String>();
			// Only the first CN is tried, while every collected SAN of the matching type is tried
			// after it.
			if (cnArray != null && cnArray.length > 0
					&& cnArray[0] != null) {
				hostsToCheck.add(cnArray[0]);
			}
			if (subjectAltArray != null) {
				for (String s : subjectAltArray) {
					if (s != null) {
						hostsToCheck.add(s);
					}
				}
			}

			// With no candidate names there is nothing to compare, so this fails before the
			// hostname is ever dereferenced.
			if (hostsToCheck.isEmpty()) {
				return new CheckResult(ResultLevel.FAILED, 602,
						"Certificate for host [" + hostname + "] doesn't contain CN or DNS subjectAlt");
			}

			// Verify host
			StringBuilder checked = new StringBuilder();
			boolean valid = false;
			// Lower-casing with Locale.US keeps comparison independent of the device locale;
			// hostname must be non-null here or this throws.
			String host = hostname.trim().toLowerCase(Locale.US);
			// IPv6 literals are normalised to one textual form so that "::1" and "0:0:0:0:0:0:0:1"
			// compare equal.
			if (host != null && NetUtils.isIPv6Address(host)) {
				try {
					host = InetAddress.getByName(host).getHostAddress();
				} catch (UnknownHostException e) {
					// nothing to do
				}
			}
			// The loop stops at the first match; checked lists only the names tried, for the
			// failure message.
			for (Iterator<String> iter = hostsToCheck.iterator(); iter.hasNext() && !valid;) {
				String currentCN = iter.next().toLowerCase(Locale.US);
				checked.append(" <").append(currentCN).append('>');
				if (iter.hasNext()) {
					checked.append(" OR");
				}
				final String[] sn = currentCN.split("\\.");
				final boolean isWildcard = ((sn.length >= 3) && sn[0].endsWith("*"));
				// Verify
				if (isWildcard && !( (sn.length == 3 && sn[2].length() == 2 && Arrays.binarySearch(PublicSuffixes.COUNTRY_SECOND_LEVEL_DOMAINS, sn[1]) >= 0)
									|| NetUtils.IPV4_PATTERN.matcher(hostname).matches() || NetUtils.isIPv6Address(hostname) )) { // is wildcard
					String wildcard = sn[0];
					if (wildcard.length() > 1) {
						// Drop the trailing asterisk
						wildcard = wildcard.substring(0, wildcard.length() - 1);
						// Split the names around the wildcard
						final String after = currentCN.substring(sn[0].length());
						// For "ab*.example.com", wildcard is "ab" and after is ".example.com";
						// host "abc.example.com" gives mid "c.example.com", which ends with after.
						final String mid = host.startsWith(wildcard) ? host.substring(wildcard.length()) : "";
						valid = (host.startsWith(wildcard)) && (mid.endsWith(after));
					} else { // Only asterisk given
						// A bare "*" matches any host ending in the rest, e.g. "*.example.com"
						// accepts "a.b.example.com" unless strict matching applies.
						valid = host.endsWith(currentCN.substring(1));
					}
					// Strict matching requires equal dot counts, so "*.example.com" accepts
					// "a.example.com" (2 dots) but not "a.b.example.com" (3).
					if (valid && isStrictDomainMatching) { // isStrictDomainMatching will be ignored if not wildcard
						int cntServerLevels = 0;
						for (int i = 0; i < host.length(); ++i) {
							if (host.charAt(i) == '.') {
								++cntServerLevels;
							}
						}
						int cntCertCnLevels = 0;
						for (int i = 0; i < currentCN.length(); ++i) {
							if (currentCN.charAt(i) == '.') {
								++cntCertCnLevels;
							}
						}
						valid = (cntServerLevels == cntCertCnLevels);
					}
				} else { // is not wildcard
					if (NetUtils.isIPv6Address(currentCN)) {
						try {
							currentCN = InetAddress.getByName(currentCN).getHostAddress();
						} catch (UnknownHostException e) {
							// nothing to do
						}
					}
					// Non-wildcard names must match exactly after lower-casing and IPv6
					// normalisation.
					valid = host.equals(currentCN);
				}
			}

			if (!valid) {
				return new CheckResult(ResultLevel.FAILED, 601,
						"Hostname verification failed for host [" + hostname + "] against [" + checked + "].");
			} else {
				return CheckResult.OK();
			}

		} else {
			return CheckResult.OK();
		}
	}

}
