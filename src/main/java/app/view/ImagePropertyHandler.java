/*
 * Applies an image property to a view by casting it to ImageView and delegating to
 * PropertiesHelper; other view types fail the cast.
 */
package app.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper;
import app.ui.binding2.PropertyApplier;

public final class ImagePropertyHandler implements PropertyApplier<View> {
    @Override
    public void apply(Context context, View view, PropertiesHelper.Property property) {
        PropertiesHelper.setImageProperty((ImageView) view, property);
    }
}
