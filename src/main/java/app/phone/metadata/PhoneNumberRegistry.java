/*
 * Provides one shared registry, built eagerly, that holds a phone number metadata cache, an
 * alternate formats cache and a loader for the phone number metadata resource.
 */
package app.phone.metadata;

import java.util.concurrent.ConcurrentHashMap;

import phonecache.AlternateFormatsCache;
import phonecache.PhoneNumberCache;

import phonemetadata.PhoneNumberSettings;
import phonemetadata.ResourceMetadataLoader;

public final class PhoneNumberRegistry {
	/**
	 * Created during class initialization, so the first access to PhoneNumberRegistry constructs
	 * all three fields and runs the constructor body.
	 */
	public static final PhoneNumberRegistry instance = new PhoneNumberRegistry();

	public final PhoneNumberCache metadataCache = new PhoneNumberCache();
	public final AlternateFormatsCache alternateFormatsCache = new AlternateFormatsCache();
	public final ResourceMetadataLoader phoneNumberMetadataSource = new ResourceMetadataLoader("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto");

	public PhoneNumberRegistry() {
		new PhoneNumberSettings();
		new ConcurrentHashMap<>();

		new ResourceMetadataLoader("/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto");
		new ConcurrentHashMap<>();
		new ConcurrentHashMap<>();

		new ResourceMetadataLoader("/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto");
		new ConcurrentHashMap<>();
		new ConcurrentHashMap<>();
	}
}
