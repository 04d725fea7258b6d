/*
 * Holds a ViewStructure in a final field. The nested StructureHelper forwards extras, class name,
 * content description, dimensions, text and text style to a given structure without changing the
 * values.
 */
package app.compat;

import android.os.Bundle;
import android.view.ViewStructure;

import androidx.annotation.NonNull;

public final class ViewStructureWrapper {
    public final ViewStructure structure;

    public ViewStructureWrapper(@NonNull ViewStructure structure)
    {
        super();
        this.structure = structure;
    }

    public static final class StructureHelper {
        public static Bundle getStructureExtras(final ViewStructure structure) {
            return structure.getExtras();
        }

        public static void setStructureClassName(final ViewStructure structure, final String className) {
            // The name is stored exactly as passed, for example a widget's fully qualified class
            // name.
            structure.setClassName(className);
        }

        public static void setStructureDescription(final ViewStructure structure, final CharSequence description) {
            structure.setContentDescription(description);
        }

        public static void setStructureDimens(final ViewStructure structure, final int left, final int top, final int scrollX, final int scrollY, final int width, final int height) {
            // The platform order is left, top, scrollX, scrollY, width, height.
            structure.setDimens(left, top, scrollX, scrollY, width, height);
        }

        public static void setStructureText(final ViewStructure structure, final CharSequence text) {
            structure.setText(text);
        }

        /**
         * foregroundColor and backgroundColor are packed ARGB ints. style combines ViewStructure
         * TEXT_STYLE flags, such as bold and italic, with bitwise OR.
         */
        public static void setStructureTextStyle(final ViewStructure structure, final float size, final int foregroundColor, final int backgroundColor, final int style) {
            structure.setTextStyle(size, foregroundColor, backgroundColor, style);
        }
    }
}
