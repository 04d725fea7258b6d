/*
 * Bundles two executors: a serial executor over the given service for disk work, and an executor
 * that posts tasks to a handler bound to the main thread.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import executor.SerialExecutor;

public final class MainThreadExecutor implements TaskExecutor {
  /**
   * Bound to the main looper when constructed, so posted tasks run on the main thread whichever
   * thread calls execute.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  public final SerialExecutor serialExecutor;

  public final MainHandlerExecutor mainExecutor = new MainHandlerExecutor();

  public MainThreadExecutor(@NonNull ExecutorService executorService) {
    serialExecutor = new SerialExecutor(executorService);
  }

  public void executeOnDiskIO(Runnable runnable) {
    serialExecutor.execute(runnable);
  }

  // Runs every submitted task on the main looper.
  public final class MainHandlerExecutor implements Executor {
    @Override
    public void execute(@NonNull Runnable command) {
      mainHandler.post(command);
    }
  }
}
