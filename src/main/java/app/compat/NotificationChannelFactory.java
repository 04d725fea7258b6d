/*
 * Static wrappers for API 26 calls: creating notification channels and changing their settings,
 * starting a foreground service, registering a broadcast receiver as exported, and reading a
 * ColorSpace bound.
 */
package app.compat;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorSpace;

import receivers.OperativeAction;

/** Android 8+ (API 26) platform facades. */
public final class NotificationChannelFactory {
  public static float getFirstComponentMaxValue(ColorSpace colorSpace) {
    // Index 0 selects the first component of the color model, for example red in an RGB space.
    return colorSpace.getMaxValue(0);
  }

  public static NotificationChannel createAvailabilityChannel(String channelName) {
    // The ID is fixed, so every call yields a channel with this same ID. Only the visible name
    // differs.
    String channelId = "com.google.android.gms.availability";
    return new NotificationChannel(
        channelId, channelName, 4 /* NotificationManager.IMPORTANCE_HIGH */);
  }

  public static NotificationChannel createChannel(String id, String channelName, int importance) {
    return new NotificationChannel(id, channelName, importance);
  }

  public static void hideBadge(NotificationChannel notificationChannel) {
    notificationChannel.setShowBadge(false);
  }

  public static void startForeground(Context context, Intent intent) {
    context.startForegroundService(intent);
  }

  public static void registerReceiverExported(
      Context context, OperativeAction receiver, IntentFilter filter) {
    // RECEIVER_EXPORTED lets other apps deliver broadcasts that match the filter to this receiver.
    context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
  }
}
