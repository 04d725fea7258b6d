/*
 * Static pass-throughs to View's content-capture and autofill-ID calls, grouped in nested classes.
 * toAutofillHolder fetches the view's ID through AutofillIdHelper and wraps it in an
 * AutofillIdHolder.
 */
package app.compat;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.annotation.NonNull;

public final class ContentCaptureHelper {
  public static AutofillIdHolder toAutofillHolder(@NonNull View view) {
    // Below API 26 no holder is built and null is returned, so callers must check for null.
    if (Build.VERSION.SDK_INT >= 26) {
      AutofillId reference = AutofillIdHelper.getAutofillIdOf(view);
      return new AutofillIdHolder(reference);
    }
    return null;
  }

  public static final class ImportanceHelper {
    public static void setContentCaptureImportance(View view, int importance) {
      view.setImportantForContentCapture(importance);
    }
  }

  public static final class SessionHelper {
    public static ContentCaptureSession getCaptureSession(View view) {
      return view.getContentCaptureSession();
    }
  }

  public static final class AutofillIdHelper {
    public static AutofillId getAutofillIdOf(View view) {
      return view.getAutofillId();
    }
  }
}
