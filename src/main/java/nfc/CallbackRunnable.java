package nfc;

import app.nfc.NfcTask;

import com.talbetro.vdnfcscanner.a_2;

import java.util.ArrayDeque;

import tasks.TaskQueues;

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
      case 0:
        a_2 owner = (a_2) ((NfcTask) callback).target;
        owner.c();
        break;
    }
  }
}
