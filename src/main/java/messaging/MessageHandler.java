/*
 * Single callback every handler implements to act on one web message for an activity and route.
 */
package messaging;

import android.app.Activity;

import com.rensatec.cellscore.web.data.CellsMessage;

import router.NativeContainer;

public interface MessageHandler {
  void handle(Activity activity, CellsMessage message, NativeContainer route);
}
