/*
 * Coordinates two child requests under one shared lock: begin starts only the full request, its
 * success starts the thumb request, and the parent hears of success only when the thumb request
 * succeeds. Each child's progress is an int state: 1 set by begin, 2 by pause, 3 initially and by
 * clear, 4 on failure, 5 on success. Every read or write of these states happens while holding
 * lock, and when a parent exists its permission checks come first.
 */
package request3;

public final class ThumbnailRequest
  implements RequestCoordinator, Request2 {
  /**
   * Monitor held by every method that touches state; it comes from the caller rather than being
   * created here.
   */
  public final Object lock;
  /**
   * Null at the root; null skips every parent check and notification.
   */
  public final RequestCoordinator parent;
  /**
   * Both children are dereferenced without null checks, so they must be assigned before any other
   * method runs.
   */
  public volatile Request2 fullRequest;
  public volatile Request2 thumbRequest;
  public int fullState = 3;
  public int thumbState = 3;

  public ThumbnailRequest(Object lock, RequestCoordinator parent) {
    this.lock = lock;
    this.parent = parent;
  }

  @Override
  public boolean isResourceSet() {
    synchronized (lock) {
      return this.fullRequest.isResourceSet() || this.thumbRequest.isResourceSet();
    }
  }

  @Override
  public boolean canNotifyStatusChanged(Request2 request) {
    synchronized (lock) {
      if (parent == null || parent.canNotifyStatusChanged(this)) {
        // Before the full request succeeds only it may report status; afterwards only the thumb
        // request may, once it has failed or succeeded. Example: fullState 5, thumbState 1 gives
        // false even for the thumb request.
        if (fullState != 5) {
          return request.equals(fullRequest);
        } else {
          return request.equals(thumbRequest) && (thumbState == 4 || thumbState == 5);
        }
      }
      return false;
    }
  }

  public boolean isEquivalentTo(Request2 other) {
    // Equivalent only to another ThumbnailRequest whose two children are each equivalent to ours.
    if (other instanceof ThumbnailRequest) {
      var request = (ThumbnailRequest) other;
      return this.fullRequest.isEquivalentTo(request.fullRequest) && this.thumbRequest
        .isEquivalentTo(request.thumbRequest);
    } else {
      return false;
    }
  }

  @Override
  public void clear() {
    synchronized (this.lock) {
      // The full request is always cleared; the thumb request only when it has left state 3, so
      // one still in state 3 gets no clear call.
      this.fullState = 3;
      this.fullRequest.clear();
      if (this.thumbState != 3) {
        this.thumbState = 3;
        this.thumbRequest.clear();
      }
    }
  }

  @Override
  public boolean isComplete() {
    synchronized (lock) {
      return fullState == 5 && this.thumbState == 5;
    }
  }

  @Override
  public void onRequestSuccess(Request2 request) {
    synchronized (lock) {
      // Any request other than the thumb request, even an unknown one, is treated as the full
      // request.
      if (request.equals(this.thumbRequest)) {
        thumbState = 5;
        RequestCoordinator requestCoordinator = this.parent;
        if (requestCoordinator != null) {
          requestCoordinator.onRequestSuccess(this);
        }
      } else {
        this.fullState = 5;
        // Starts the thumb request on the full request's success, skipping the begin call if it is
        // already running.
        if (this.thumbState != 1) {
          this.thumbState = 1;
          this.thumbRequest.begin();
        }
      }
    }
  }

  @Override
  public void onRequestFailed(Request2 request) {
    synchronized (lock) {
      // A request matching neither child changes no state but is still reported to the parent.
      if (request.equals(this.fullRequest)) {
        this.fullState = 4;
      } else if (request.equals(this.thumbRequest)) {
        this.thumbState = 4;
      }
      if (this.parent != null) {
        // Failures of either child reach the parent, whereas success is forwarded only for the
        // thumb request.
        this.parent.onRequestFailed(this);
      }
    }
  }

  @Override
  public boolean isFailed() {
    synchronized (this.lock) {
      return this.fullState == 4 || this.thumbState == 4;
    }
  }

  @Override
  public RequestCoordinator getRoot() {
    synchronized (this.lock) {
      // Recurses up the parents; a coordinator without a parent is its own root.
      return this.parent != null ? this.parent.getRoot() : this;
    }
  }

  @Override
  public boolean canSetImage(Request2 request) {
    synchronized (this.lock) {
      // Only the full request may set the image, and only if the parent, when present, also allows
      // it.
      boolean parentOk = this.parent == null || this.parent.canSetImage(this);
      return parentOk && request.equals(this.fullRequest);
    }
  }

  @Override
  public boolean canNotifyCleared(Request2 request) {
    synchronized (this.lock) {
      // Which child asks does not matter; only the parent decides, and with no parent the answer
      // is true.
      return this.parent == null || this.parent.canNotifyCleared(this);
    }
  }

  @Override
  public boolean isRunning() {
    synchronized (this.lock) {
      return this.fullState == 1 || this.thumbState == 1;
    }
  }

  @Override
  public void begin() {
    synchronized (this.lock) {
      // A second begin while running does nothing; the thumb request is left for onRequestSuccess
      // to start.
      if (this.fullState != 1) {
        this.fullState = 1;
        this.fullRequest.begin();
      }
    }
  }

  @Override
  public void pause() {
    synchronized (this.lock) {
      // Only running children move to paused; idle, failed or finished ones are left unchanged.
      if (this.fullState == 1) {
        this.fullState = 2;
        this.fullRequest.pause();
      }
      if (this.thumbState == 1) {
        this.thumbState = 2;
        this.thumbRequest.pause();
      }
    }
  }
}
