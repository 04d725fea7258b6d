/*
 * Camera callback that switches to the UI thread and calls the fragment's handleCameraReady. The
 * ready flag is not read, so this happens for true and false alike.
 */
package app.selfie2;

import java.util.List;

import camera.CameraCallback;

public final class ReadyCallback implements CameraCallback {
   public final SelfieCameraCallback owner;

   public ReadyCallback(SelfieCameraCallback owner) {
      this.owner = owner;
   }

   @Override
   public final void onResult(boolean ready) {
      owner.fragment.runOnUiThread(new Runnable(){

         @Override
         public final void run() {
            SelfieCaptureFragment fragment = ReadyCallback.this.owner.fragment;
            List items = SelfieCaptureFragment.focusModes;
            fragment.handleCameraReady();
         }
      });
   }
}
