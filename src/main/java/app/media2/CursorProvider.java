/*
 * Single-method source of a Cursor for a given Uri.
 */
package app.media2;

import android.database.Cursor;
import android.net.Uri;

public interface CursorProvider {
  Cursor query(Uri uri);
}
