/*
 * Empty final class with Android lint's Registered check suppressed.
 */
package app.lint.marker;

import android.annotation.SuppressLint;

@SuppressLint("Registered")
public final class PlaceholderHolder {
}
