package app.util3;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ResourceIds {

    /** Returns the id of the drawable with the given name, or 0 if there is none. */
    public static int getDrawableId(@NonNull Context context, @NonNull String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
