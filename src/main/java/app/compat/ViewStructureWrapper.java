package app.compat;

import android.os.Bundle;
import android.view.ViewStructure;

import androidx.annotation.NonNull;

public final class ViewStructureWrapper {
    /**
     * Holds the structure that the static helpers below take as a separate argument.
     */
    public final ViewStructure structure;

    public ViewStructureWrapper(@NonNull ViewStructure structure)
    {
        super();
        this.structure = structure;
    }

    public static final class StructureHelper {
        public static Bundle getStructureExtras(final ViewStructure structure) {
            // The returned Bundle belongs to the structure, so changes to it are seen through the
            // structure.
            return structure.getExtras();
        }

        public static void setStructureClassName(final ViewStructure structure, final String str) {
            // Sets the class name reported for this node.
            structure.setClassName(str);
        }

        public static void setStructureDescription(final ViewStructure exoJobWorkItem, final CharSequence obj) {
            // Sets the content description, separate from the text set by setStructureText.
            exoJobWorkItem.setContentDescription(obj);
        }

        public static void setStructureDimens(final ViewStructure exoJobWorkItem, final int str, final int top, final int exoJobWorkItem2, final int exoJobWorkItem3, final int width, final int height) {
            // The platform order is left, top, scrollX, scrollY, width, height, whatever the
            // parameter names say.
            exoJobWorkItem.setDimens(str, top, exoJobWorkItem2, exoJobWorkItem3, width, height);
        }

        public static void setStructureText(final ViewStructure exoJobWorkItem, final CharSequence obj) {
            // Sets the node's text, separate from its content description.
            exoJobWorkItem.setText(obj);
        }

        public static void setStructureTextStyle(final ViewStructure exoJobWorkItem, final float str, final int foregroundColor, final int exoJobWorkItem2, final int style) {
            // The platform order is text size, foreground color, background color, style flags.
            exoJobWorkItem.setTextStyle(str, foregroundColor, exoJobWorkItem2, style);
        }
    }
}
