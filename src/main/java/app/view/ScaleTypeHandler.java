/*
 * Maps a scale-type property string to an ImageView scale type, applied through the
 * PropertyApplier interface for image views.
 */
package app.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper;
import app.ui.binding2.PropertyApplier;

public final class ScaleTypeHandler implements PropertyApplier<View> {

    @Override
    public void apply(Context context, View view, PropertiesHelper.Property property) {
        // Views that are not ImageViews throw ClassCastException here.
        ImageView imageView = (ImageView) view;
        // Matching is exact and case-sensitive; unlisted values, e.g. "fit-start", fall through
        // and leave the current scale type unchanged.
        switch (property.value) {
            case "center-crop":
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case "center":
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                break;
            case "fit-center":
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case "fit-xy":
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
        }
    }

}
