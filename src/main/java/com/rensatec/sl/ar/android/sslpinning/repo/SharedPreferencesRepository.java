/*
 * Stores a site catalog and arbitrary string values in the Android SharedPreferences file
 * "SSLPINNING_PREFS". Each value is Base64-encoded before it is written and decoded when it is
 * read. init must run first because it assigns preferences, which every other method dereferences.
 * Each read and write holds both the instance monitor and a static lock shared by all instances.
 * Writes use commit, so the data is written before the call returns, and a missing key yields
 * null.
 */
package com.rensatec.sl.ar.android.sslpinning.repo;

import android.content.Context;
import android.content.SharedPreferences;

import com.rensatec.sl.ar.android.sslpinning.exception.InitializationException;
import com.rensatec.sl.ar.android.sslpinning.exception.RepositoryException;

import verifier.Base64Codec;
import verifier.CatalogManager;
import verifier.CatalogRepository;
import verifier.SiteCatalog;
import verifier.StringLookup;

import java.io.UnsupportedEncodingException;
import java.security.PublicKey;
import java.util.logging.Logger;

public class SharedPreferencesRepository implements CatalogRepository {

	private static final Logger logger = Logger.getLogger(StringLookup.class.getName());

	/** Objeto de bloqueo utilizado para evitar accesos concurrentes al repositorio */
	private static Object lock = new Object();

	private SharedPreferences preferences;

	@Override
	public final synchronized SiteCatalog loadCatalog(PublicKey kpub) throws RepositoryException {

		synchronized(lock){
			try{

				// The catalog lives under one fixed key; when that key is absent the method falls
				// through and returns null.
				if(preferences.contains("__PROTECTED_SITECATALOG__")){

					String base64CipheredData = preferences.getString("__PROTECTED_SITECATALOG__", null);

					// The decoded bytes become a String using the platform default charset before
					// SiteCatalog.fromString rebuilds the catalog with kpub.
					return SiteCatalog.fromString(kpub, new String(Base64Codec.decode(base64CipheredData)));
				}
			}catch (UnsupportedEncodingException e) {
				throw new RepositoryException("Error loading catalog from secure element", e);
			} catch (InitializationException e) {
				throw new RepositoryException("Error building catalog from stored data", e);
			}
		}

		return null;
	}

	@Override
	public final synchronized String loadData(String key) throws RepositoryException {

		synchronized(lock){
			try{

				if(preferences.contains(key)){

					String base64CipheredData = preferences.getString(key, null);

					return new String(Base64Codec.decode(base64CipheredData));
				}
			}catch (UnsupportedEncodingException e) {
				throw new RepositoryException("Error loading data from secure element", e);
			}
		}

		return null;
	}

	@Override
	public final void init(CatalogManager manager, boolean reset) {

		logger.info("Initializing Shared Preferences...");

		// MODE_PRIVATE makes the file readable only by the calling app.
		preferences = manager.context.getSharedPreferences(
				"SSLPINNING_PREFS",
				Context.MODE_PRIVATE
			);

		// Borrar los valores almacenados si se solicito un reseteo
		if(reset){

			// Clearing removes every key in the file, including the catalog.
			SharedPreferences.Editor editor = preferences.edit();
			editor.clear();
			editor.commit();
		}

	}

	@Override
	public final synchronized void saveCatalog(SiteCatalog catalog) throws RepositoryException {
		synchronized(lock){
			// A null catalog is rejected with code 403 before anything is written.
			if(catalog == null){
				throw new RepositoryException(403, "Error saving catalog to secure element: null catalog");
			}

			// Los datos se codifican antes de poder grabarlos
			final String base64CipheredData = Base64Codec.encode(catalog.checksum);

			SharedPreferences.Editor editor = preferences.edit();
			// The stored value is the Base64 of catalog.checksum, under the same key whose text
			// loadCatalog later decodes.
			editor.putString("__PROTECTED_SITECATALOG__", base64CipheredData);
			editor.commit();
		}
	}

	@Override
	public final synchronized void saveData(String key, String data) throws RepositoryException {
		synchronized(lock){
			if(data == null){
				throw new RepositoryException(403, "Error saving data to secure element: null value");
			}

			// Los datos se codifican antes de poder grabarlos
			final String base64CipheredData = Base64Codec.encode(data);

			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, base64CipheredData);
			editor.commit();
		}
	}
}
