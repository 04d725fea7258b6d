/*
 * Wraps Android dependency version data, which may be null.
 */
package app.config2

data class DependenciesVersionDataModel(
    val android: AndroidDependenciesVersionDataModel?
)
