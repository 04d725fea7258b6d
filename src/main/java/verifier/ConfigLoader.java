package verifier;

import com.rensatec.sl.ar.android.sslpinning.exception.CryptoException;
import com.rensatec.sl.ar.android.sslpinning.exception.InitializationException;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Properties;
import java.util.logging.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Extends IntProperties. Verified config properties are merged into this object only after their
 * signature checks out.
 */
public abstract class ConfigLoader extends IntProperties {
	
	public static final Logger logger = Logger.getLogger(ConfigLoader.class.getName());

	public String catalogVersion;

	/**
	 * A value of -1 means no update has been recorded yet.
	 */
	public long lastUpdate = -1;
	
	public SiteCatalog catalog;
	
	
	/**
	 * Loads the public key resource from the signed configuration file and
	 * returns the PublicKey object representing the key.
	 * 
	 * @param configElement Config in XML.
	 * @return the {@link PublicKey}.
	 * @throws InitializationException if the properties are missing, the key
	 *         cannot be loaded or the signature is not valid.
	 */
	public final PublicKey loadPublicKey(Element configElement) throws InitializationException {

		try {

			// Get the properties and store them in the IntProperties object.
			NodeList props = configElement.getElementsByTagName("properties");
			// Only the first properties element is used. Its absence is error 105.
			if (props == null || props.getLength() == 0) {
				throw new InitializationException(105,
						"Configuration error: Config file does not have properties defined.");
			}

			// Properties.
			Element propsElem = (Element) props.item(0);

			// getAttribute on a DOM Element returns an empty string for a missing attribute, so
			// the "1.0" fallback applies only to implementations that return null.
			this.catalogVersion = propsElem.getAttribute("version");
			if (this.catalogVersion == null) {
				this.catalogVersion = "1.0";
			}

			// Load the properties.
			Properties properties = new Properties();
			NodeList lst = propsElem.getElementsByTagName("prp");
			for (int i = 0; i < lst.getLength(); i++) {
				Element elem = (Element) lst.item(i);
				String rsrc = elem.getAttribute("id");
				if (rsrc != null) {
					// A duplicate id overwrites the earlier value, so the last prp with that id
					// wins.
					properties.setProperty(rsrc, elem.getTextContent());
				} else {
					logger.warning("Unidentified Log Source. Will not load.");
				}
			}
			logger.fine("Loaded [" + properties.size()
					+ "] properties from config file.");

			// Get the public key from the properties.
			String pubkey = properties.getProperty("com.rensatec.sl.ar.sslpinning.pubkey");
			// A missing or blank key is rejected before decoding. It is reported with code 107,
			// the same code used for crypto failures below.
			if (pubkey == null || pubkey.trim().length() == 0) {
				throw new InitializationException(107, "Missing public key in config.");
			}

			PublicKey pKey;
			try {
				byte[] bytes = Base64Codec.decode(pubkey);
				// Create new public key object from the decoded bytes.
				X509EncodedKeySpec ks = new X509EncodedKeySpec(bytes);
				// The key must be an RSA key in X.509 SubjectPublicKeyInfo encoding. Any other
				// algorithm fails with InvalidKeySpecException.
				KeyFactory keyFactory = KeyFactory.getInstance("RSA");
				pKey = keyFactory.generatePublic(ks);
			} catch (NoSuchAlgorithmException e) {
				throw new CryptoException(e);
			} catch (InvalidKeySpecException e) {
				throw new CryptoException(e);
			}

			// Verify the integrity of the properties.
			logger.fine("Verifying config properties signature.");
			// The key taken from inside the properties is used to verify those same properties.
			// Nothing is stored until verification passes.
			if (!XmlSignatures.verify(propsElem, pKey)) {
				throw new InitializationException(111, "Unable to verify the signature: Signature not valid.");
			}
			logger.info("Properties signature verified.");
			// Properties are merged only after the signature passes. A rejected config leaves this
			// object unchanged.
			this.putAll(properties);
			return pKey;

		} catch (CryptoException ex) {
			throw new InitializationException(107,
					"Error loading public key from config.", ex);
		}
	}
	
}
