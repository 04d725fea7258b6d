package activity.events;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/**
 * Notified when the current activity changes.
 */
public interface ActivityChangeListener {

  void onActivityChanged(@NotNull Activity activity);
}
