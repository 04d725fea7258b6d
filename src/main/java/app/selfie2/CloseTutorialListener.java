/*
 * Click handler for the tutorial's close button. It records a CLOSE event, then hands the owning
 * fragment an intent whose action is the tutorial-finished string and whose extra, under that same
 * string as key, is false. The continue button in SelfieTutorialFragment sends the same intent
 * with true, so the receiver tells the two apart only by that flag.
 */
package app.selfie2;

import android.content.Intent;
import android.view.View;

import app.logging3.LogDispatcher;
import app.logging3.LogTag;
import app.camera3.BaseCameraFragment;

public final class CloseTutorialListener implements View.OnClickListener {
   public final SelfieTutorialFragment owner;

   public CloseTutorialListener(SelfieTutorialFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      LogTag.EventAction action = LogTag.EventAction.CLOSE;
      Object[] args = new Object[1];
      int tag = SelfieTutorialFragment.logTagIndex;
      args[0] = "w";
      // The single argument fills the %s in the message.
      LogDispatcher.logFormatted(action, "CLOSE button called in: %s", args);
      BaseCameraFragment fragment = this.owner;
      String finishedAction = "com.zenratro.selfieCapture.selfieTutorialFragment.tutorialFinished";
      Intent intent = new Intent(finishedAction);
      // The extra key is the action string itself; false marks that the tutorial was closed, not
      // completed.
      intent.putExtra(finishedAction, false);
      // startIntent is called on the owner reached through the BaseCameraFragment type, with null
      // as its second argument.
      fragment.startIntent(intent, null);
   }
}
