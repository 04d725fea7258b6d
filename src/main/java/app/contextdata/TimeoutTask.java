package app.contextdata;

/**
 * Posted by collect with a 15 second delay; geocodeLocation removes it on any outcome.
 */
public final class TimeoutTask implements Runnable {
  public final PermissionCallback permissionCallback;
  
  public TimeoutTask(PermissionCallback permissionCallback) {
    this.permissionCallback = permissionCallback;
  }
  
  // Gives up waiting for a location fix and falls back to the default location.
  @Override
  public final void run() {
    this.permissionCallback.geocodeLocation(null);
  }
}
