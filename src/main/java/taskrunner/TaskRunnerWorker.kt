/*
 * Worker loop that repeatedly takes the next task from a TaskRunner and runs it until no task is
 * left. Each pickup happens while holding the runner's lock, but the task itself runs outside that
 * lock. When fine logging is enabled, it logs each start, finish and failure with elapsed time
 * read from the backend clock. If a task throws, the worker first schedules itself again on the
 * backend and then rethrows.
 */
package taskrunner

import java.util.logging.Level

class TaskRunnerWorker(
    val taskRunner: TaskRunner
) : Runnable {
    override fun run() {
        while (true) {
            // A null from nextTask ends this worker by returning from run.
            val task = synchronized(taskRunner) {
                taskRunner.nextTask()
            } ?: return

            val queue = task.queue!!
            val loggingEnabled = TaskRunner.logger.isLoggable(Level.FINE)
            // The -1 start time is only read under loggingEnabled, which is false in that case.
            val startNanos = if (loggingEnabled) {
                queue.taskRunner.backend.nanoTime().also {
                    TaskLogger.log(task, queue, "starting")
                }
            } else {
                -1L
            }

            try {
                TaskRunner.runTask(taskRunner, task)
            } catch (throwable: Throwable) {
                // Start a replacement worker before propagating the failure
                val failure = try {
                    // If rescheduling also fails, that newer exception is thrown instead of the
                    // task's own.
                    taskRunner.backend.execute(this)
                    throwable
                } catch (executeFailure: Throwable) {
                    executeFailure
                }
                if (loggingEnabled) {
                    val elapsed = TaskLogger.formatDuration(
                        queue.taskRunner.backend.nanoTime() - startNanos
                    )
                    TaskLogger.log(task, queue, "failed a run in $elapsed")
                }
                // Throwing leaves the loop, so this worker stops while the rescheduled one carries
                // on.
                throw failure
            }

            if (loggingEnabled) {
                val elapsed = TaskLogger.formatDuration(
                    queue.taskRunner.backend.nanoTime() - startNanos
                )
                TaskLogger.log(task, queue, "finished run in $elapsed")
            }
        }
    }
}
