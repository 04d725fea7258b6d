/*
 * Pairs a ContentCaptureSession with its host View so that IDs for virtual children can be derived
 * from the view's own autofill ID on API 29 and up. createAutofillId gets the parent ID through
 * ContentCaptureHelper.toAutofillHolder and then asks the session for the child ID through
 * ContentCaptureSessionHelper.newAutofillId. The other nested helpers forward view-structure
 * creation, appear and disappear notices, and text-change notices straight to the session.
 */
package app.compat;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

public final class ContentCaptureWrapper {
  /**
   * Typed Object but always a ContentCaptureSession, because the constructor only accepts one, so
   * the cast in createAutofillId holds.
   */
  public final Object session;

  public final View view;

  public ContentCaptureWrapper(@NonNull ContentCaptureSession session, @NonNull View view) {
    super();
    this.session = session;
    this.view = view;
  }

  /**
   * For virtualId 5, the session returns the ID of child 5 under this view's autofill ID. Below
   * API 29 the result is null.
   */
  public AutofillId createAutofillId(long virtualId) {
    if (Build.VERSION.SDK_INT >= 29) {
      ContentCaptureSession captureSession = (ContentCaptureSession) session;
      AutofillIdHolder reference = ContentCaptureHelper.toAutofillHolder(view);
      // toAutofillHolder returns null only below API 26, so on the API 29 path this check passes.
      // If it were null, a NullPointerException would be thrown here.
      Objects.requireNonNull(reference);
      return ContentCaptureSessionHelper.newAutofillId(captureSession, (AutofillId) reference.autofillId, virtualId);
    }
    return null;
  }

  public static final class ContentCaptureSessionHelper {
    public static AutofillId newAutofillId(ContentCaptureSession session, AutofillId autofillId, long virtualId) {
      return session.newAutofillId(autofillId, virtualId);
    }

    public static ViewStructure newViewStructure(ContentCaptureSession session, View view) {
      return session.newViewStructure(view);
    }

    public static ViewStructure newVirtualViewStructure(
        ContentCaptureSession session, AutofillId parentId, long virtualId) {
      return session.newVirtualViewStructure(parentId, virtualId);
    }

    public static void notifyViewAppeared(ContentCaptureSession session, ViewStructure structure) {
      session.notifyViewAppeared(structure);
    }

    public static void notifyViewTextChanged(ContentCaptureSession session, AutofillId id, CharSequence text) {
      session.notifyViewTextChanged(id, text);
    }

    public static void notifyViewsDisappeared(
        ContentCaptureSession session, AutofillId parentId, long[] virtualIds) {
      session.notifyViewsDisappeared(parentId, virtualIds);
    }
  }

  public static final class ViewStructureHelper {
    public static Bundle getStructureExtras(ViewStructure structure) {
      return structure.getExtras();
    }
  }

  public static final class ViewsAppearedHelper {
    public static void notifyViewsAppeared(ContentCaptureSession session, List<ViewStructure> structures) {
      session.notifyViewsAppeared(structures);
    }
  }
}
