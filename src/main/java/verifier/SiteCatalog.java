/*
 * Builds a map from site id to Config out of a signed XML site catalog and picks the Config whose
 * hosts best fit a URL. fromString parses raw text and passes the root element to fromElement.
 * fromElement verifies the catalog element's signature before reading anything. It then fills one
 * Config per enabled site with hosts, pinned certificates, check flags and optional strength
 * parameters. The revision and version fields describe the whole catalog, and CatalogManager
 * compares them when choosing which copy to keep. findSiteForUrl scores each site with match and
 * prefers an exact host over the best wildcard fit.
 */
package verifier;

import com.rensatec.sl.ar.android.sslpinning.exception.InitializationException;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Logger;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Signed catalog of site configurations, keyed by site id.
 */
public final class SiteCatalog extends Hashtable<String, Config> {
	public static final Logger logger = Logger.getLogger(SiteCatalog.class.getName());
	

    /***************************************************************************
     *                SiteCatalog instance implementation.
     **************************************************************************/

    public long revision;
    /**
     * Set to "1.0" only when the version attribute reads as null. CatalogManager refuses to merge
     * catalogs whose versions differ.
     */
    public String version;
    /**
     * Computed by XmlSignatures.checksum over the catalog element after every site has been
     * parsed.
     */
    public String checksum;

    /**
     * The text is encoded as UTF-8 bytes and parsed with "sitecatalog" as the expected root name,
     * then goes through the same verification as any element.
     */
    public static SiteCatalog fromString(PublicKey publicKey, String incoming) throws InitializationException {
        ByteArrayInputStream is = new ByteArrayInputStream(incoming.getBytes(Charset.forName("UTF-8")));
        Element d = XmlSignatures.parse(is, "sitecatalog");
        return fromElement(d, publicKey);
    }

    /**
     * Parses the given XML element and returns a {@link SiteCatalog} with all
     * the information inside.
     *
     * @param element The XML element with the information.
     * @return a {@link SiteCatalog} object.
     */
	public static SiteCatalog fromElement(Element element, PublicKey publicKey) throws InitializationException {

        Element configElement = element;

        if (configElement == null) {
            throw new InitializationException(105,
                    "Configuration error. Null root XML.");
        }

        // The catalog may be the given element itself or nested inside it. When nested, the first
        // sitecatalog descendant is used and any others are ignored.
        if (!configElement.getNodeName().equals("sitecatalog")) {

            // Get the site catalog.
            NodeList lst = element.getElementsByTagName("sitecatalog");
            if (lst == null || lst.getLength() == 0) {
                throw new InitializationException(203,
                        "Configuration error: config file does not have site catalog defined.");
            }

            configElement = (Element) lst.item(0);
        }

        // Verify first the integrity of the site catalog.
        logger.fine("Verifying site catalog signature.");
        // The signature is checked before any attribute is read, so a catalog that fails
        // verification stops with code 111 and nothing is parsed from it.
        if (!XmlSignatures.verify(configElement, publicKey)) {
            throw new InitializationException(111,
                    "Unable to verify the signature: Signature not valid.");
        }
        logger.info("Site catalog signature verified.");

        SiteCatalog catalog;

        try {

            catalog = new SiteCatalog();

            // Revision is mandatory.
            String surev = configElement.getAttribute("revision");
            // A non-numeric revision passes this blank test, but Long.parseLong then throws
            // NumberFormatException, which propagates unwrapped.
            if (surev == null || surev.trim().length() <= 0) {
                throw new InitializationException(201,
                        "Catalog without revision");
            }
            logger.fine("Site catalog revision: [" + surev + "]");
            catalog.revision = Long.parseLong(surev);

            // Get the catalog version.
            String siteCatalogVersion = configElement.getAttribute("version");
            catalog.version = siteCatalogVersion == null ? "1.0" : siteCatalogVersion;

            // For each site config we will add a "Config" object to the site catalog.
            NodeList lst = configElement.getElementsByTagName("site");
            // getElementsByTagName searches all descendants. A catalog whose sites are all
            // disabled still passes this test and yields an empty map.
            if (lst.getLength() == 0) {
                throw new InitializationException(105, "No sites defined.");
            }

            for (int siteIndex = 0; siteIndex < lst.getLength(); siteIndex++) {

                // Get the site element and its requisites: Id, enabled.
                Element elem = (Element) lst.item(siteIndex);
                String id = elem.getAttribute("id");
                if (id == null) {
                    logger.info("Unidentified site config. Will not load.");
                    continue;
                }
                // Sites not marked enabled are skipped rather than rejected, so they never reach
                // the map.
                if (!XmlSignatures.checkBoolean(elem, "enabled")) {
                    logger.info("Disabled site config. Will not load.");
                    continue;
                }

                // Ok, it's valid, create the Config object.
                Config config = new Config();
                // These are the Config's own collections, so the additions below fill the Config
                // directly.
                Hashtable<String, X509Certificate> certMap = config.certificates;
                ArrayList<String> hostList = config.hosts;
                config.id = id;

                // Verify certificates?
                config.checkCertTrust = XmlSignatures.checkBoolean(elem, "checkCertTrust");
                config.checkCertDate = XmlSignatures.checkBoolean(elem, "checkCertDate");
                config.checkHost = XmlSignatures.checkBoolean(elem, "checkHost");
                // Strict host checking enabled?
                config.strictHost = XmlSignatures.checkBoolean(elem, "strictHost");
                // Get the valid hosts list.
                NodeList validHostsList = elem.getElementsByTagName("validhosts");
                // Only the first validhosts element is read. Blank host entries are dropped, and
                // the others are stored untrimmed.
                if (validHostsList.getLength() > 0) {
                    Element validHosts = (Element) validHostsList.item(0);
                    NodeList hostElems = validHosts.getElementsByTagName("host");
                    for (int i = 0; i < hostElems.getLength(); i++) {
                        Element vhelem = (Element) hostElems.item(i);
                        String host = vhelem.getTextContent();
                        if (host != null && host.trim().length() > 0) {
                            hostList.add(host);
                            logger.finer("Loading valid host [" + host + "] to site [" + id + "].");
                        }
                    }
                }
                // There must be at least one valid host.
                if (hostList.size() == 0) {
                    // One enabled site without hosts fails the whole catalog with code 105, not
                    // just that site.
                    logger.severe("Site id [" + id + "] does not contain a list of valid hosts.");
                    throw new InitializationException(105,
                            "Site id [" + id + "] does not contain a list of valid hosts.");
                }

                // Read the certificates.
                NodeList validCertsList = elem.getElementsByTagName("validcerts");
                if (validCertsList.getLength() > 0) {
                    Element validCerts = (Element) validCertsList.item(0);
                    NodeList certElems = validCerts.getElementsByTagName("cert");
                    for (int i = 0; i < certElems.getLength(); i++) {
                        Element certelem = (Element) certElems.item(i);
                        String rsrc = certelem.getAttribute("id");
                        try {
                            String certificate = certelem.getTextContent();
                            if (certificate != null && certificate.trim().length() > 0) {
                                X509Certificate cert = ResultUtils.parseCertificate(certificate);
                                // Certificates are keyed by issuer name plus decimal serial
                                // number, so two entries with the same issuer and serial keep only
                                // the later one. Example: issuer "CN=Root" with serial 255 gives
                                // the key "CN=Root-255".
                                String dn = cert.getIssuerDN().getName() + "-" + cert.getSerialNumber().toString();
                                certMap.put(dn, cert);
                                logger.finer("Loading certificate [" + rsrc + "] to site [" + id + "].");
                            }
                        } catch (CertificateException e) {
                            // Any unparsable certificate fails the whole catalog, and the message
                            // names the cert's id attribute.
                            logger.severe("Site id [" + id + "] has invalid certificate (" + rsrc + ").");
                            throw new InitializationException(105,
                                    "Site id [" + id + "] has invalid certificate (" + rsrc + ").");
                        }
                    }
                }
                // Pinned certificates are required only when trust checking is on, so a site with
                // checkCertTrust off may list none.
                if (config.checkCertTrust && certMap.size() == 0) {
                    logger.severe("Site id [" + id + "] does not contain a list of valid certificates.");
                    throw new InitializationException(105,
                            "Site id [" + id + "] does not contain a list of valid certificates.");
                }

                // Now read the strength parameters.
                NodeList elemList = elem.getElementsByTagName("strengthparams");
                // Without a strengthparams element, config.strengthParams keeps whatever Config
                // sets. With one, missing values fall back to a minimum key length of 0, an empty
                // blacklist and the match-all whitelist ".*".
                if (elemList.getLength() > 0) {
                    Element strengthParamsElem = (Element) elemList.item(0);
                    StrengthParams strengthParams = new StrengthParams();
                    strengthParams.minKeyLength = 0;
                    strengthParams.blackList = "";
                    strengthParams.whiteList = ".*";
                    int minKeyLength = 0;
                    if (strengthParamsElem != null) {
                        String stminKeyLength = strengthParamsElem.getAttribute("minKeyLength");
                        if (stminKeyLength != null && stminKeyLength.trim().length() > 0) {
                            try {
                                minKeyLength = Integer.parseInt(stminKeyLength);
                            } catch (NumberFormatException e) {
                                // A malformed value such as "2048b" falls back to 0 instead of
                                // failing the catalog.
                                minKeyLength = 0;
                            }
                        }
                    }
                    strengthParams.minKeyLength = minKeyLength;
                    String blacklist = "";
                    if (strengthParamsElem != null) {
                        String algBlackList = strengthParamsElem.getAttribute("algBlackList");
                        if (algBlackList != null) {
                            blacklist = algBlackList;
                        }
                    }
                    strengthParams.blackList = blacklist;
                    String whiteList = ".*";
                    if (strengthParamsElem != null) {
                        String alWhiteList = strengthParamsElem.getAttribute("algWhiteList");
                        if (alWhiteList != null) {
                            whiteList = alWhiteList;
                        }
                    }
                    strengthParams.whiteList = whiteList;
                    config.strengthParams = strengthParams;
                    logger.finer("Loading custom strength params to site [" + id + "].");
                }

                logger.fine("Loading site [" + id + "] to catalog.");
                // A later site with the same id replaces an earlier one, because put overwrites.
                catalog.put(id, config);
            }

        } catch (DOMException de) {
            logger.severe("Error parsing site catalog XML.");
            throw new InitializationException(105, "Error parsing site catalog XML.");
        }

        catalog.checksum = XmlSignatures.checksum(configElement);

        return catalog;
    }

    /**
     * Finds the best match site config for the given host.
     *
     * @param url The url for which we want a site config.
     * @return The site config matching the given host name.
     */
	public final Config findSiteForUrl(URL url) {

        // Every site is scanned. An exact match (ratio 100) returns at once; otherwise the site
        // with the highest ratio below 100 is kept.
        HostMatch bestMatchSoFar = HostMatch.NONE;
        Config bestMatchedSiteConfig = null;

        Enumeration<Config> configEnumeration = this.elements();
        while (configEnumeration.hasMoreElements()) {
            Config config = (Config) configEnumeration.nextElement();
            HostMatch hostMatch = match(config, url.getHost());
            if (hostMatch.ratio == 100) {
                logger.finer("Found exact match for host [" + url.getHost() + "]: Site [" + config.id + "].");
                return config;
            }
            // The strict greater-than keeps the first site seen on a tie. Hashtable enumeration
            // order is unspecified, so which tied site wins is not fixed.
            if (hostMatch.ratio >= 0 && hostMatch.ratio < 100 && hostMatch.ratio > bestMatchSoFar.ratio) {
                bestMatchedSiteConfig = config;
                bestMatchSoFar = hostMatch;
            }
        }

        if (bestMatchSoFar != HostMatch.NONE) {
            logger.finer("Found wildcard match with a [" + bestMatchSoFar.ratio + "] ratio for host [" + url.getHost()
                    + "]: Site [" + bestMatchedSiteConfig.id + "].");
            return bestMatchedSiteConfig;
        }
        logger.finer("No match found for host [" + url.getHost() + "].");
        // null means no site's hosts matched the URL's host, and callers must handle it.
        return null;
    }

    /**
     * Returns the best match of the given host against the valid hosts of a
     * site config.
     */
    private static HostMatch match(Config config, String host) {
        // Returns on the first exact host. Otherwise it keeps the highest partial ratio across the
        // site's hosts, or NONE when none fits.
        HostMatch best = HostMatch.NONE;
        for (String validHost : config.hosts) {
            int ratio;
            // The exact comparison ignores case, while the wildcard path below uses case-sensitive
            // indexOf.
            if (host.equalsIgnoreCase(validHost)) {
                ratio = 100;
            } else {
                // The literal parts between wildcards must appear in order; the
                // ratio is the share of the host covered by those parts.
                int matched = 0;
                String rest = host;
                boolean found = true;
                // split drops trailing empty strings but keeps a leading one, so "*.example.com"
                // yields "" and ".example.com". Example: for the 15-character host
                // "api.example.com", "" matches at 0 and ".example.com" at 3, so matched is 12 and
                // the ratio is 12*100/15 = 80.
                for (String part : validHost.split("\\*")) {
                    int index = rest.indexOf(part);
                    if (index == -1) {
                        found = false;
                        break;
                    }
                    matched += part.length();
                    // Each later part is searched only after the end of the previous match, which
                    // keeps the parts in order.
                    rest = rest.substring(index + part.length());
                }
                // Integer division rounds down. A missing part gives -1, which the callers' ratio
                // >= 0 test discards.
                ratio = found ? matched * 100 / host.length() : -1;
            }
            HostMatch hostMatch = new HostMatch(ratio);
            if (hostMatch.ratio == 100) {
                return hostMatch;
            }
            if (hostMatch.ratio >= 0 && hostMatch.ratio < 100 && hostMatch.ratio > best.ratio) {
                best = hostMatch;
            }
        }
        return best;
    }

}
