/*
 * Keeps the signed site catalog in step with a local key-value repository, keeping whichever copy
 * has the higher revision. loadCatalog parses and verifies the catalog from configuration XML and
 * compares its revision with the stored one. It then either reloads the stored catalog or writes
 * the incoming one through saveCatalog. The catalog and lastUpdate fields it updates are inherited
 * from ConfigLoader. Both public methods are synchronized on the instance, so a load and a save
 * never interleave.
 */
package verifier;

import android.content.Context;

import com.rensatec.sl.ar.android.sslpinning.exception.InitializationException;
import com.rensatec.sl.ar.android.sslpinning.exception.RepositoryException;
import com.rensatec.sl.ar.android.sslpinning.repo.SharedPreferencesRepository;
import com.rensatec.sl.ar.android.sslpinning.result.ErrorInfo;

import java.security.PublicKey;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Element;

public final class CatalogManager extends ConfigLoader {

	public static final Logger logger2 = Logger.getLogger(CatalogManager.class.getName());
	
	public static final Level logLevel = Level.ALL;

	public static final String repositoryClassName = SharedPreferencesRepository.class.getCanonicalName();

	// The repository.
	public CatalogRepository repository;

	// Maximum retry attempts.
	public int maxRetries;

	// Failed retry attempts.
	public int retryCount;
	
	public Thread updateThread;
	
	public ErrorInfo lastError;
	
	public long lastSyncTime;
	
	public PublicKey publicKey;
	
	public Context context;
	
	/**************************************************************************
	 * Synchronized methods.
	 **************************************************************************/

    /**
     * Loads catalog from XML.
     * @param configElement
     * @param publicKey
     * @throws InitializationException
     */
	public final synchronized void loadCatalog(Element configElement, PublicKey publicKey) throws InitializationException {
        try {
            SiteCatalog xmlCatalog = SiteCatalog.fromElement(configElement, publicKey);
            // Compare the revision from the incoming catalog with the revision stored in the local repository.
            long currentRevision = getStoredRevision();
            // Example: a stored revision of 7 against an XML revision of 5 or 7 keeps the stored
            // copy, while an XML revision of 8 replaces it. With nothing stored getStoredRevision
            // gives -1, so any non-negative XML revision is saved.
            if (currentRevision >= xmlCatalog.revision) {
                // Stored revision is the same or newer. We load the catalog from the repository instead.
                this.catalog = this.repository.load(publicKey);
                // Re-reading the revision checks that the revision key and the saved catalog body
                // agree. A mismatch becomes RepositoryException 404, which the catch below wraps
                // into an InitializationException.
                currentRevision = getStoredRevision();
                if (currentRevision != catalog.revision) {
                    throw new RepositoryException(404,
                            "Inconsistent revisions found stored in repository.");
                }
                // Loading last sync time.
                String lastSync = this.repository.getString("com.rensatec.sl.ar.sslpinning.sitecatalog.lastupdate.v2");
                // A missing last-update entry counts as time 0.
                this.lastUpdate = lastSync == null ? 0 : Long.parseLong(lastSync);
                logger2.fine("Catalog revision [" + catalog.revision + "] loaded from local repository. Last update: " + this.lastUpdate);
            } else {
                // Revision from XML is newer, let's store it.
                saveCatalog(xmlCatalog);
                // saveCatalog has just written the current time to the repository, but the
                // in-memory lastUpdate is reset to 0 for a catalog taken from the XML.
                this.lastUpdate = 0;
            }
        } catch (RepositoryException e) {
            throw new InitializationException(e);
        }
    }


	public final synchronized void saveCatalog(SiteCatalog catalog) throws RepositoryException, InitializationException {

        // The first save adopts the given object as the managed catalog. Later saves copy entries
        // into the same instance, and only when the version strings are equal.
        if (this.catalog == null) {
            this.catalog = catalog;
        } else {
            if (this.catalog.version.equals(catalog.version)) {
                this.catalog.clear();
                this.catalog.putAll(catalog);
                this.catalog.revision = catalog.revision;
                this.catalog.checksum = catalog.checksum;
            } else {
                throw new InitializationException(204,
                        "Different catalog version detected");
            }
        }

        lastUpdate = System.currentTimeMillis();
        logger2.fine("Saving catalog revision [" + this.catalog.revision + "] to local repository. Last update: " + lastUpdate);
        // The revision, then the catalog body, then the last-update time are written. loadCatalog
        // later expects the revision and the body to agree.
        this.repository.putString("com.rensatec.sl.ar.sslpinning.sitecatalog.revision.v2", Long.toString(this.catalog.revision));
        this.repository.save(this.catalog);
        this.repository.putString("com.rensatec.sl.ar.sslpinning.sitecatalog.lastupdate.v2", Long.toString(lastUpdate));
    }
	

	public final long getStoredRevision() throws RepositoryException {
		String current = repository.getString("com.rensatec.sl.ar.sslpinning.sitecatalog.revision.v2");
		if (current == null) {
			logger2.info("No catalog revision found in repository.");
			// -1 means nothing is stored.
			return -1;
		}
		logger2.fine("Revision ["+current+"] found in repository,");
		return Long.parseLong(current);
	}
	
}
