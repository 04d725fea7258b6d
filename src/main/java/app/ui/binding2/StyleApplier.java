/*
 * Applies style properties to Android views by looking up each property key in three static
 * applier maps built once when the class loads. The maps sit in the fields of a shared
 * TokenTaskContinuation holder: first holds TextView appliers, second ImageView appliers, and
 * subject appliers for any View. applyProperties runs the TextView or ImageView map first, then
 * always runs the generic View map over the same entries. Keys that no map knows are skipped, so
 * every entry is looked up in two maps at most.
 */
package app.ui.binding2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.view.ImagePropertyHandler;
import app.view.ScaleTypeHandler;
import app.ui.text.InputTypePropertyApplier;
import app.ui.text.TextColorPropertyApplier;
import app.ui.text.TextColorStatePropertyApplier;
import app.ui.text.TextFontPropertyApplier;
import app.ui.text.TextHintColorPropertyApplier;
import app.ui.text.TextHintColorStatePropertyApplier;
import app.ui.text.TextHintPropertyApplier;
import app.ui.text.TextPropertyApplier;
import app.ui.text.TextSizePropertyApplier;
import app.ui.view.BackgroundColorPropertyApplier;
import app.ui.view.BackgroundColorStatePropertyApplier;
import app.ui.view.EnablePropertyApplier;
import app.ui.view.VisibilityPropertyApplier;

import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p>Apply graphic properties to Views through the registered PropertyApplier instances.
 */
public final class StyleApplier
{
    // holder of the applier maps: first = TextView, second = ImageView, subject = any View
    public static final TokenTaskContinuation registry;

    static {
        // Each map is filled before registry is assigned at the end, so callers only see the
        // holder after all three maps are complete.
        TokenTaskContinuation holder = new TokenTaskContinuation();
        HashMap textAppliers = new HashMap<>();
        // HashMap implements Serializable, which lets it sit in the holder's Serializable-typed
        // first and second slots.
        holder.first = textAppliers;
        textAppliers.put("input-type", new InputTypePropertyApplier());
        textAppliers.put("text-color", new TextColorPropertyApplier());
        textAppliers.put("text-color-state", new TextColorStatePropertyApplier());
        textAppliers.put("text-font", new TextFontPropertyApplier());
        textAppliers.put("text", new TextPropertyApplier());
        textAppliers.put("text-hint-color", new TextHintColorPropertyApplier());
        textAppliers.put("text-hint-color-state", new TextHintColorStatePropertyApplier());
        textAppliers.put("text-hint", new TextHintPropertyApplier());
        textAppliers.put("text-size", new TextSizePropertyApplier());
        HashMap imageAppliers = new HashMap<>();
        holder.second = imageAppliers;
        imageAppliers.put("scale", new ScaleTypeHandler());
        imageAppliers.put("source", new ImagePropertyHandler());
        HashMap viewAppliers = new HashMap<>();
        // subject is typed Object, so the View map needs no Serializable type to fit.
        holder.subject = viewAppliers;
        viewAppliers.put("background-color", new BackgroundColorPropertyApplier());
        viewAppliers.put("background-color-state", new BackgroundColorStatePropertyApplier());
        viewAppliers.put("enable", new EnablePropertyApplier());
        viewAppliers.put("visibility", new VisibilityPropertyApplier());
        // Static initialization runs once per class loader, so every caller shares these same
        // three maps.
        registry = holder;
    }

    /**
     * Each outer key names a property, and its inner string map is turned into a Property by
     * fromMap before it is handed to the matching TextView applier. Called directly, it skips the
     * generic View appliers that applyProperties adds afterwards.
     */
    public static void applyTextProperties(final Context context, final TextView t,
                               final Map<String, Map<String, String>> map) {
        for (final Map.Entry<String, Map<String, String>> entry : map.entrySet()) {
            // registry.first is typed Serializable, so it must be cast back to Map; the unchecked
            // cast to a TextView applier relies on the map holding only TextView appliers.
            final PropertyApplier<TextView> applier =
                    (PropertyApplier<TextView>) ((Map) registry.first).get(entry.getKey());
            // Keys from other groups, for example "visibility" or "scale", find nothing here and
            // are ignored.
            if (applier != null) {
                applier.apply(context, t, PropertiesHelper.Property.fromMap(entry.getValue()));
            }
        }
    }

    /**
     * Apply graphic attributes to UI components.
     * @param context the context
     * @param t the view to apply attributes
     * @param map a map for attributes with key = property id ;  value = properties
     */
    public static void applyProperties(final Context context, final View t, final Map map) {
        // Example: on a TextView with keys "text" and "visibility", "text" is applied in this
        // branch, "visibility" is skipped here and then applied by the View loop below.
        if (t instanceof TextView) {
            applyTextProperties(context, (TextView) t, map);
        } else if (t instanceof ImageView) {
            final ImageView imageView = (ImageView) t;
            for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                final PropertyApplier<ImageView> imageApplier =
                        (PropertyApplier<ImageView>) ((Map) registry.second).get((String) entry.getKey());
                if (imageApplier != null) {
                    imageApplier.apply(context, imageView, PropertiesHelper.Property.fromMap((Map) entry.getValue()));
                }
            }
        }
        // Runs for every view type after any type-specific pass, so View-level properties such as
        // background color are applied last.
        for (final Map.Entry entry2 : (Set<Map.Entry>) map.entrySet()) {
            final PropertyApplier<View> viewApplier =
                    (PropertyApplier<View>) ((Map) registry.subject).get((String) entry2.getKey());
            if (viewApplier != null) {
                viewApplier.apply(context, t, PropertiesHelper.Property.fromMap((Map) entry2.getValue()));
            }
        }
    }
}
