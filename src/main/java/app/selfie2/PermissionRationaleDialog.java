/*
 * Callbacks for the camera-permission rationale dialog. onShown tints two of the dialog's buttons
 * with the configured dialog-button color. onRefused runs when the rationale is refused. It logs
 * the event, clears the fragment's pending-permission flag, then takes one of two exits:
 * stopRecording on the fragment's camera controller if one exists, or a runnable on the UI thread
 * if not.
 */
package app.selfie2;

import com.talbetro.vdphotoselfiecapture.R;

import java.util.List;

import app.camera.control.CameraController;
import app.logging3.LoggerSet;
import app.logging3.LogDispatcher;
import app.logging3.LogTag;

public final class PermissionRationaleDialog extends androidx.datastore.preferences.protobuf.m_2 {
   public final SelfieCaptureFragment fragment;

   public PermissionRationaleDialog(SelfieCaptureFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final void onShown(androidx.appcompat.app.f_2 dialog) {
      // A null dialog is skipped, so no color is applied.
      if(dialog != null) {
         int buttonColor = this.fragment.getResources().getColor(R.color.vd_photo_dialogButton);
         dialog.f(-1).setTextColor(buttonColor);
         dialog.f(-2).setTextColor(buttonColor);
      }
   }

   @Override
   public final void onRefused() {
      LogTag.EventAction action = LogTag.EventAction.CAMERA_PERMISSION;
      LoggerSet logger = LogDispatcher.loggers;
      LogDispatcher.logSimple(action, "permission rationale false");
      List items = SelfieCaptureFragment.items;
      SelfieCaptureFragment fragment = this.fragment;
      // Cleared before either exit runs, so another permission request can start even if the steps
      // below fail.
      fragment.permissionRequestPending.set(false);
      CameraController controller = fragment.cameraController;
      // With a controller, the follow-up is passed to stopRecording; without one, it is posted
      // straight to the UI thread.
      if(controller != null) {
         controller.stopRecording(new androidx.camera.core.processing.k_2(fragment, controller, null, 2));
      } else {
         fragment.runOnUiThread(new androidx.camera.core.imagecapture.l_2(9, fragment, null));
      }
   }
}
