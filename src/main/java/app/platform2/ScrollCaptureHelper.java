/*
 * Builds a ScrollCaptureTarget for a view and a ViewTranslationRequest builder keyed by autofill
 * ID, passing the arguments straight to the platform constructors.
 */
package app.platform2;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public final class ScrollCaptureHelper {
  public static ScrollCaptureTarget createScrollCaptureTarget(
      View view, Rect contentBounds, Point scrollBounds, ScrollCaptureCallback callback) {
    return new ScrollCaptureTarget(view, contentBounds, scrollBounds, callback);
  }

  /**
   * The long becomes the builder's second constructor argument, the virtual child ID under
   * autofillId.
   */
  public static ViewTranslationRequest.Builder createTranslationRequestBuilder(
      AutofillId autofillId, long enableCanUpload) {
    return new ViewTranslationRequest.Builder(autofillId, enableCanUpload);
  }
}
