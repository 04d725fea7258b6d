/*
 * Supplies the FIDO feature flag by combining the data source's toggle with two configuration
 * states.
 */
package app.fido3

import app.controls.StatefulControls
import app.controls.Toggleable
import app.util.functional.ValueSupplier

internal class FidoFeatureFlag(
  private val configuration: StatefulControls?,
  private val fidoFeatureFlagDataSource: Toggleable
) : ValueSupplier<Boolean> {

  /**
   * A null configuration makes both states false, so the result is then false. With a non-null
   * configuration it is true only when the data source is enabled and the configuration is both
   * cancelled and loading.
   */
  override fun get(): Boolean {
    val loading = configuration?.isLoading() ?: false
    val cancelled = configuration?.isCancelled() ?: false
    return fidoFeatureFlagDataSource.isEnabled() && cancelled && loading
  }
}
