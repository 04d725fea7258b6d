package com.rensatec.sl.ar.android.secsdk.fido.tools;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Internal class to manage the storage of the SDK
 *
 */

class StorageManager {

  static final String QUICK_AUTHS = "QuickAuths";

  private final Context context;

  private final String filename;

  /**
   * Creates a instance with given filename
   *
   * @param filename Name to identify unequivocally
   * @param context  Application context
   */
  public StorageManager(@NonNull String filename, @NonNull Context context) {
    this.filename = filename;
    this.context = context;
  }

  // region AUXILIARS
  private SharedPreferences getPreferences() {
    // MODE_PRIVATE limits the file to this app's user ID.
    return this.context.getSharedPreferences(this.filename, Context.MODE_PRIVATE);
  }

  private SharedPreferences.Editor getPreferencesEditor() {
    return getPreferences().edit();
  }
  // endregion

  /**
   * Determine if the key exists in the shared preferences.
   *
   * @param key Preference key.
   * @return boolean True if the preferences contains the key, or false if not
   */
  public boolean containsPreferenceKey(String key) {
    // Reports a key that is present with any value type, not just strings.
    return this.getPreferences().contains(key);
  }

  /**
   * Returns a string that is associated with the preference with the given key, or
   * returns the default value if no mapping of that desired type exists.
   *
   * @param key          Preference key.
   * @param defaultValue Default value.
   * @return If given key exists in shared preferences, the corresponding value is returned,
   * else the default value.
   */
  public String getPreferenceValue(String key, String defaultValue) {
    // Throws ClassCastException if the key holds a non-string value.
    return this.getPreferences().getString(key, defaultValue);
  }

  /**
   * Removes the element associated to the key
   *
   * @param key Preference key.
   */
  public void removePreferenceValue(String key) {
    // apply() writes asynchronously. A read right after sees the change in memory, but the disk
    // write may not be done yet. A missing key is simply ignored.
    this.getPreferencesEditor().remove(key).apply();
  }

  /**
   * Set new value for a SharedPreference KEY.
   *
   * @param key   Preference key.
   * @param value Value of KEY.
   */
  public void setPreferenceValue(String key, String value) {
    // Asynchronous, like the other writes. Putting a null value removes the key.
    this.getPreferencesEditor()
        .putString(key, value)
    .apply();
  }

  /**
   * Returns an int that is associated with the preference with the given key, or
   * returns the default value if no mapping of that desired type exists.
   *
   * @param key          Preference key.
   * @param defaultValue Default value.
   * @return If given key exists in shared preferences, the corresponding value is returned,
   * else the default value.
   */
  public int getPreferenceValue(String key, int defaultValue) {
    // Throws ClassCastException if the key holds a non-int value.
    return this.getPreferences().getInt(key, defaultValue);
  }

  /**
   * Set new value for a SharedPreference KEY.
   *
   * @param key   Preference key.
   * @param value Value of KEY.
   */
  public void setPreferenceValue(String key, int value) {
    this.getPreferencesEditor()
        .putInt(key, value)
    .apply();
  }

  /**
   * Returns a boolean that is associated with the preference with the given key, or
   * returns the default value if no mapping of that desired type exists.
   *
   * @param key          Preference key.
   * @param defaultValue Default value.
   * @return If given key exists in shared preferences, the corresponding value is returned,
   * else the default value.
   */
  public boolean getPreferenceValue(String key, boolean defaultValue) {
    // Throws ClassCastException if the key holds a non-boolean value.
    return this.getPreferences().getBoolean(key, defaultValue);
  }

  /**
   * Set new value for a SharedPreference KEY.
   *
   * @param key   Preference key.
   * @param value Value of KEY.
   */
  public void setPreferenceValue(String key, boolean value) {
    this.getPreferencesEditor()
        .putBoolean(key, value)
    .apply();
  }
}
