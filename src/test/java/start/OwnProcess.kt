package start

/**
 * The category of the tests that need a process of their own: those that start App (its modules load once
 * a process) and those that keep a process-wide state (a native library's class loader, Compose's frame clock).
 * app/pom.xml's surefire execution `app-start` runs each such class in its own fork; the shared one skips them.
 */
interface OwnProcess
