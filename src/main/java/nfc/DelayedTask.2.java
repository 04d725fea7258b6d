package nfc;

import batch.BatchProcessor;

import java.util.Set;

// The rest of the merged runnable DelayedTask (DelayedTask.java holds the kinds that compile).
public final class DelayedTask implements Runnable {

  public final int kind;
  public final Object target;
  public final Object payload;

  public DelayedTask(int kind, Object target, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (kind) {
      default: {
        try {
          ((BatchProcessor) target).process((Set) payload);
        } catch (Exception ignored) {
        }
        break;
      }
    }
  }
}
