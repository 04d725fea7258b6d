/*
 * Callback that receives an Android Intent result, or a cancellation with no data.
 */
package app.result8;

import android.content.Intent;

public interface ResultListener {
    void onResult(Intent result);

    void onCancel();
}
