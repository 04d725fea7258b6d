/*
 * Static wrappers for API 29 calls: clearing the notification delegate, filling a canvas with a
 * blend mode, and setting the pivot, position and outline of a RenderNode.
 */
package app.compat;

import android.app.NotificationManager;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.RenderNode;

/** Android 10+ (API 29) platform facades. */
public final class RenderHelper {
  public static void clearNotificationDelegate(NotificationManager notificationManager) {
    notificationManager.setNotificationDelegate(null);
  }

  public static void drawColorWithMode(Canvas canvas, BlendMode mode) {
    // The fill colour is fully transparent, so the blend mode decides the result. With
    // BlendMode.CLEAR, for example, the canvas pixels are wiped.
    canvas.drawColor(Color.TRANSPARENT, mode);
  }

  public static void resetRenderPivot(RenderNode renderNode) {
    renderNode.resetPivot();
  }

  public static void setRenderPosition(RenderNode node, int left, int top, int right, int bottom) {
      node.setPosition(left, top, right, bottom);
  }

  public static void setRenderOutline(RenderNode renderNode, Outline outline) {
    renderNode.setOutline(outline);
  }
}
