package com.rensatec.sl.ar.android.sslpinning;

import android.content.Context;
import android.content.res.Resources;

import util.Backoff;

import com.rensatec.sl.ar.android.sslpinning.exception.InitializationException;
import com.rensatec.sl.ar.android.sslpinning.exception.RepositoryException;
import com.rensatec.sl.ar.android.sslpinning.result.ErrorInfo;

import verifier.CatalogManager;
import verifier.CatalogRepository;
import verifier.DefaultPinningChecker;
import verifier.KotlinResult;
import verifier.OperativeAction;
import verifier.PinningChecker;
import verifier.Strings;
import verifier.XmlSignatures;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Element;

/** Provides access to [PinningChecker] instances.
 *  This class provides a static interface for getting [PinningChecker] instances.
 *  It loads the configuration for itself and passes it on to the Checker so that it can check certificates.
 *
 * @see com.rensatec.sl.ar.android.sslpinning.SSLChecker
 *
 * */
public class SSLPinning {
	/**
	 * The class logger
	 */
	private final static Logger logger = Logger.getLogger(SSLPinning.class.getName());
	/**
	 * The default checker to use if none are specified
	 */
	private final static Class<?> defaultCheckerClass = DefaultPinningChecker.class;
	/**
	 * The last loaded instance
	 */
	private static SSLPinning instance;
	/**
	 * Thread sync object
	 */
	private final static Object instanceLock = new Object();

	/**
	 * The loaded configuration manager
	 */
	private CatalogManager config;
	/**
	 * The loaded checker
	 */
	private SSLChecker checker;

	/**
	 * Private constructor.
	 * Loads the configuration using the [CatalogManager.loadCatalog] method in the configuration manager.
	 * Then it loads the checker using the default checker implementation ([verifier.DefaultPinningChecker]) or one set in the configuration file.
	 *
	 * @param context the application context that is initializing the library
	 * @param configResource the resource ID of the raw configuration xml file to use
	 * @param reset passed on to the repository initialization
	 * @throws InitializationException {@link InitializationException}
	 */
	private SSLPinning(Context context, int configResource, boolean reset) throws InitializationException {
		logger.info("Initializing SSLPinning library...");

		CatalogManager catalogManager = new CatalogManager();
		// Clears the update scheduling state so the first updateCatalog call is not held back by a
		// delay or retry count.
		catalogManager.lastSyncTime = 0;
		catalogManager.retryCount = 0;
		catalogManager.maxRetries = 0;

		try {
			catalogManager.context = context;
			catalogManager.logger2.info("Loading configuration tree.");
			Element configTree = null;
			try {
                configTree = XmlSignatures.loadElement(context
                        .getResources().openRawResource(configResource), "sslpinningconfig");
				// A null tree means the raw resource held no usable sslpinningconfig element.
				if (configTree == null)
					throw new InitializationException(105, "Configuration error: Invalid config.");

			} catch (Resources.NotFoundException e) {
				throw new InitializationException(104, "Config resource not found", e);
			}

			catalogManager.logger2.info("Loading configuration...");
			// The public key is loaded before the catalog because loadCatalog receives it.
			catalogManager.publicKey = catalogManager.loadPublicKey(configTree);
			String logLevel = catalogManager.getProperty("com.rensatec.sl.ar.sslpinning.log.level", CatalogManager.logLevel.getName());
			Level configLogLevel = CatalogManager.logLevel;
			try {
				// An unparsable log level leaves the default level from CatalogManager in place.
				configLogLevel = Level.parse(logLevel);
			} catch (IllegalArgumentException e) { }
			(new KotlinResult()).applyLogLevel(configLogLevel);

			catalogManager.logger2.info("Loading repository...");
			String repoClassName = catalogManager.getProperty("com.rensatec.sl.ar.sslpinning.repo.implclass", CatalogManager.repositoryClassName);
			catalogManager.logger2.finer("Loading repository class [" + repoClassName + "].");
			CatalogRepository repo = (CatalogRepository) Strings.instantiate(repoClassName);
			catalogManager.logger2.finer("Initializating repository...");
			// The repository is initialized before loadCatalog runs; reset is passed through so a
			// forced new instance can also reset the repository.
			repo.initialize(catalogManager, reset);
			catalogManager.repository = repo;

			catalogManager.logger2.info("Loading catalog...");
			catalogManager.loadCatalog(configTree, catalogManager.publicKey);

			// An empty or whitespace-only update URL is rejected the same way as a missing one.
			if (!catalogManager.containsKey("com.rensatec.sl.ar.sslpinning.update.url") ||
					catalogManager.getProperty("com.rensatec.sl.ar.sslpinning.update.url").trim().length() == 0) {
				throw new InitializationException(106, "Missing required config param [com.rensatec.sl.ar.sslpinning.update.url].");
			}

		} catch (RepositoryException e) {
			// Repository failures anywhere in loading are reported with code 401, wrapping the
			// cause.
			throw new InitializationException(401, "Error initializating repository.", e);
		}

		this.config = catalogManager;
		logger.fine("Loading checker ...");
		// The checker implementation can be set in the configuration, keyed by the checker class name
		String checkerClassName = PinningChecker.class.getCanonicalName();
		String createClassName;
		if (!this.config.containsKey(checkerClassName)) {
			Strings.logger.finer("Implementation class not found in params for class: ".concat(String.valueOf(checkerClassName)));
			createClassName = defaultCheckerClass.getCanonicalName();
		} else {
			createClassName = this.config.getProperty(checkerClassName);
		}
		PinningChecker checker = (PinningChecker) Strings.instantiate(createClassName);
		checker.catalog = this.config.catalog;
		// Timeouts fall back to the checker's own defaults when the properties are absent.
		checker.connTimeout = this.config.getIntProperty("com.rensatec.sl.ar.sslpinning.pinning.conntimeout", checker.connTimeout);
		checker.readTimeout = this.config.getIntProperty("com.rensatec.sl.ar.sslpinning.pinning.readtimeout", checker.readTimeout);

		Boolean useCacheParam = checker.useCaches;
		try {
			String useCaches = catalogManager.getProperty("com.rensatec.sl.ar.sslpinning.pinning.usecaches");
			if (useCaches != null) {
				// Any text other than "true", ignoring case, gives false; a lookup error keeps the
				// checker's default.
				useCacheParam = new Boolean(useCaches);
			}
		} catch (Exception e) { /*ignored*/ }
		checker.useCaches = useCacheParam;

		this.checker = checker;
	}

	/**
	 * Returns an instance of SSLPinning using the provided configPropertiesId.
	 * Refer to [SSLPinning] class constructor documentation about required parameters and file format.
	 * If no instance exists yet or reset is true, a new one is created in order to re-create the configuration.
	 * The old instance is overwritten so any references to it will not be updated.
	 *
	 * @param context          The application context that is initializing the library
	 * @param configProperties ID of the resource stored in `res/raw/` dir.
	 * @param reset            Whether to create a new instance even if one exists
	 * @return The current instance according to create parameters
	 * @throws InitializationException {@link InitializationException}
	 */
	public static SSLPinning getInstance(Context context, int configProperties, boolean reset) throws InitializationException {
		logger.info("Getting SSLPinning instance");

		synchronized(instanceLock) {
			// With reset, the instance is rebuilt and overwrites the stored one, so callers
			// holding the old instance keep its old configuration.
			if (instance == null || reset) {
				instance = new SSLPinning(context, configProperties, reset);
			}

			// Every call, new instance or not, checks whether the catalog needs updating.
			instance.updateCatalog();
			return instance;
		}
	}

	/**
	 * Returns an instance of SSLPinning using the provided configPropertiesId.
	 * If an instance already exists, then it's returned.
	 * Use [getInstance(Context,int,boolean)] to force a new instance.
	 *
	 * @param context          The application context that is initializing the library
	 * @param configProperties ID of the resource stored in `res/raw/` dir
	 * @return An existing previously created instance or a new one with current configuration info (if no instance existed)
	 * @throws InitializationException {@link InitializationException}
	 */
	public static SSLPinning getInstance(Context context, int configProperties) throws InitializationException {
		return getInstance(context, configProperties, false);
	}

	/** Returns a [SSLChecker] implementation that can be used to check certificates
	 *
	 * @return The instance of the loaded checker
	 */
	public SSLChecker getChecker() {
		return checker;
	}

	/** Gets the last catalog update error.
	 *
	 * @return The last update error
	 */
	public ErrorInfo getLastUpdateError() {
		return config.lastError;
	}

	/** Analyzes the update values and triggers an update if necessary.
	 * If the last update is older than the configured threshold, a background thread is started
	 * to download the catalog. Calls are synchronized but do not wait for the update to finish.
	 * If a previous update thread is still running, the update is delayed up to 10 times;
	 * after that the running thread is interrupted and a new one is started, unless more than
	 * 20 threads have already been interrupted.
	 */
	public void updateCatalog() {

		// Locks on the configuration so concurrent calls see a consistent view of the thread and
		// retry fields.
		synchronized(config) {
			// The threshold is in seconds; with the default of 86000 seconds an update is due
			// roughly once a day.
			long updateThreshold = 86000;
			try {
				String threshold = config.getProperty("com.rensatec.sl.ar.sslpinning.update.threshold");
				if (threshold != null) {
					try {
						updateThreshold = Long.parseLong(threshold);
					} catch (NumberFormatException ignored) { /* */ }
				}
			} catch (Exception ignored) { /* */ }

			updateThreshold = updateThreshold * 1000;//Convert from seconds to milliseconds
			long now = System.currentTimeMillis();
			// If the last put time + threshold is later than now, don't update
			if (config.lastUpdate + updateThreshold < now && config.lastSyncTime < now) {
				Logger logger = CatalogManager.logger2;
				//We should make sure that the previous update process has finished
				//before launching another one
				logger.fine("Last update time [" + config.lastUpdate + "] age exceeded threshold. Starting update process.");

				if (config.updateThread != null && config.updateThread.isAlive()) {

					// While a previous update is still running, up to 10 calls are postponed, each
					// setting a later check time from Backoff before returning.
					if (config.retryCount < 10) {
						config.retryCount++;
						// retryCount grows with each postponement and is passed to Backoff with a
						// 5000 ms base.
						long delay = Backoff.computeDelay(config.retryCount, 5000, now, config.lastSyncTime);
						config.lastSyncTime = delay;
						logger.warning("Update thread [" + config.updateThread.getId() + "] " +
								"still running. Delaying until " + config.lastSyncTime + ".");
						return;
					}
					//Interrupt the thread here
					config.updateThread.interrupt();
					// The interrupt count is compared before it is incremented, so new threads are
					// started until the counter has passed 20.
					if (config.maxRetries++ > 20) {
						logger.warning("Maximum interrupted threads [20] reached. Will not update");
						return;
					}
				}

				// Both scheduling fields are cleared so that the next update cycle starts without
				// delay.
				config.retryCount = 0;
				config.lastSyncTime = 0;
				//Create the thread to download the catalog
				Runnable operation = new OperativeAction(config, checker, config.publicKey);
				config.updateThread = new Thread(operation);
				config.updateThread.setName("SSLPUpdate"); //nice short name for the thread
				config.updateThread.start();
				logger.fine("Started update thread [" + config.updateThread.getId() + "].");
			} else {
				CatalogManager.logger2.fine("Last update [" + config.lastUpdate + "] still in threshold. Update not required.");
				CatalogManager.logger2.finer("Current time: [" + now + "], Last update: [" + config.lastUpdate + "], " +
						"Threshold: [" + updateThreshold + "], Delayed Check time: [" + config.lastSyncTime + "].");
			}
		}
	}
}
