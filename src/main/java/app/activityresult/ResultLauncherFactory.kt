/*
 * Declares configure, which builds a LaunchConfig and returns the configured ResultLauncher.
 */
package app.activityresult

interface ResultLauncherFactory {
    fun configure(request: LaunchConfig.LaunchConfigBuilder.() -> Unit): ResultLauncher
}
