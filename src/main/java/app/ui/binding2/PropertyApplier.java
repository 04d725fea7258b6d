/*
 * Strategy that applies one parsed Property to a View of type T, given an Android Context.
 */
package app.ui.binding2;

import android.content.Context;
import android.view.View;

import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper;

public interface PropertyApplier<T extends View> {

    void apply(Context context, T target, PropertiesHelper.Property property);

}
