/*
 * Holds the NFC scanner settings in static state shared by every caller. configure must run first:
 * it stores the context, fills defaults with fixed values and string resources, makes a fresh
 * properties table backed by those defaults, then copies in caller values. A caller value is
 * dropped, so the default shows through, when its key is unknown, its value is null, a YES/NO key
 * gets anything else, or the key is in ignoredKeys. Each call rewrites the defaults and replaces
 * properties, discarding earlier overrides.
 */
package passport.nfc;

import android.content.Context;
import android.util.Log;

import com.talbetro.vdnfcscanner.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * The <code>ConfigHolder</code> class holds the NFC scanner properties: defaults taken from the
 * resources, overridden by the values given by the caller.
 *
 * @see #configure configure
 */
public final class ConfigHolder {
    /**
     * Values for these keys must be YES or NO, ignoring case; others are ignored.
     */
    public static final List<String> specialKeys = Arrays.asList(
            "closebutton",
            "gif",
            "image");
    /**
     * Null until configure runs; afterwards getProperty falls back to defaults for any key not
     * overridden.
     */
    public static Properties properties = null;
    /**
     * One shared instance refilled on each configure call; its keys are never removed.
     */
    public static final Properties defaults = new Properties();
    public static Context context = null;

    /**
     * Configure the NFC scanner properties.
     * @param context Calling context
     * @param properties Properties to configure
     */
    public static void configure(Context context, Map<String, String> properties) {
        // The context is stored before any resources are read, so it must be non-null.
        ConfigHolder.context = context;
        defaults.setProperty("alertstyle", "black");
        defaults.setProperty("closebutton", "NO");
        // Texts come from the context's string resources.
        defaults.setProperty("waitingkeystext", context.getResources().getString(R.string.nfc_waiting_keys_text));
        defaults.setProperty("tagwaitingindication", context.getResources().getString(R.string.nfc_tag_waiting_indication));
        defaults.setProperty("tagwaitingindicationpass", context.getResources().getString(R.string.nfc_tag_waiting_indication_pass));
        defaults.setProperty("readingtext1", context.getResources().getString(R.string.vd_nfc_reading_text_step1));
        defaults.setProperty("readingtext2", context.getResources().getString(R.string.vd_nfc_reading_text_step2));
        defaults.setProperty("readingtext3", context.getResources().getString(R.string.vd_nfc_reading_text_step3));
        defaults.setProperty("error", context.getResources().getString(R.string.vd_nfc_error));
        defaults.setProperty("errortitle", context.getResources().getString(R.string.vd_nfc_error_title));
        defaults.setProperty("finalerror", context.getResources().getString(R.string.vd_nfc_final_error));
        defaults.setProperty("finalerrortitle", context.getResources().getString(R.string.vd_nfc_final_error_title));
        defaults.setProperty("finalerrornotreadalldata", context.getResources().getString(R.string.vd_nfc_final_error_not_read_all_data));
        defaults.setProperty("finalerrornotreadalldatatitle", context.getResources().getString(R.string.vd_nfc_final_error_not_read_all_data_title));
        defaults.setProperty("activate", context.getResources().getString(R.string.vd_nfc_activate));
        defaults.setProperty("activatetitle", context.getResources().getString(R.string.vd_nfc_activate_title));
        defaults.setProperty("dateofbirthpin", context.getResources().getString(R.string.vd_nfc_date_of_birth_pin));
        defaults.setProperty("datedaypin", context.getResources().getString(R.string.vd_nfc_date_day_pin));
        defaults.setProperty("datemonthpin", context.getResources().getString(R.string.vd_nfc_date_month_pin));
        defaults.setProperty("dateyearpin", context.getResources().getString(R.string.vd_nfc_date_year_pin));
        defaults.setProperty("dateofexppin", context.getResources().getString(R.string.vd_nfc_date_of_exp_pin));
        defaults.setProperty("cardidpin", context.getResources().getString(R.string.vd_nfc_card_id_pin));
        defaults.setProperty("cardidpinpass", context.getResources().getString(R.string.vd_nfc_card_id_pin_pass));
        defaults.setProperty("askpinstitle", context.getResources().getString(R.string.vd_nfc_ask_pins_title));
        defaults.setProperty("askpinstitlepass", context.getResources().getString(R.string.vd_nfc_ask_pins_title_pass));
        defaults.setProperty("askpins", context.getResources().getString(R.string.vd_nfc_ask_pins));
        defaults.setProperty("askpinspass", context.getResources().getString(R.string.vd_nfc_ask_pins_pass));
        defaults.setProperty("cardiderror", context.getResources().getString(R.string.vd_nfc_card_id_error));
        defaults.setProperty("dateerror", context.getResources().getString(R.string.vd_nfc_date_error));
        defaults.setProperty("positivebuttontitle", context.getResources().getString(R.string.like));
        defaults.setProperty("canalerttitle", context.getResources().getString(R.string.vd_nfc_can_alert_title));
        defaults.setProperty("canalertdetail", context.getResources().getString(R.string.vd_nfc_can_alert_detail));
        defaults.setProperty("canerror", context.getResources().getString(R.string.vd_nfc_can_error));
        defaults.setProperty("gif", "YES");
        defaults.setProperty("image", "YES");
        // Empty string defaults still register these keys, so callers can override them.
        defaults.setProperty("tutorialgifpathid", "");
        defaults.setProperty("tutorialgifpathpassport", "");
        // A new table each call; earlier overrides are lost.
        ConfigHolder.properties = new Properties(defaults);
        // A null map leaves only the defaults.
        if (properties == null) return;
        for (java.util.Map.Entry<String, String> entry : properties.entrySet()) {
            // Only keys present in defaults are accepted; an unknown key such as foo is dropped
            // without a warning.
            if (defaults.containsKey(entry.getKey())) {
                String value = entry.getValue();
                // A null value is logged and skipped, keeping the default.
                if (value == null) {
                    Log.w("VDNfcConfig", "The value given for property name \"" + entry.getKey() + "\" is null, using default.");
                    continue;
                }
                // Example: gif set to yes is stored, but gif set to true is dropped and the
                // default YES stays.
                if (specialKeys.contains(entry.getKey()) && !value.equalsIgnoreCase("YES") && !value.equalsIgnoreCase("NO"))
                    continue;
                // Checked after the YES/NO test, so a listed key keeps its default even with a
                // valid value.
                if (ignoredKeys.contains(entry.getKey()))
                    continue;
                ConfigHolder.properties.setProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Keys callers may not override; it starts empty and is read on each configure call.
     */
    public static final ArrayList<String> ignoredKeys = new ArrayList<>();
}
