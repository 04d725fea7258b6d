package nfc;

import java.util.ArrayDeque;

import tasks.TaskQueues;

// The rest of the merged runnable CallbackRunnable (CallbackRunnable.java holds the kinds that compile).
public final class CallbackRunnable implements Runnable {

  public final int kind;
  public final Runnable callback;

  public CallbackRunnable(Runnable callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final void run() {
    switch (kind) {
      default:
        TaskQueues.QUEUE.set(new ArrayDeque<>());
        callback.run();
        break;
    }
  }
}
