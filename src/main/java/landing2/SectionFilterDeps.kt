package landing2

import featureflags.FeatureFlagsManagerHolder
import app.landing.storage.LandingSettingsStore as LandingSettingsDataSource
import device.DeviceInfoRepository

/**
 * Shared dependencies required by all of the filtering options for conditionals
 *
 * @param deviceInfoRepository The repository with information about the user's device
 * @param settingsDataSource The data source with the landing settings
 * @param featureFlagFilter The feature flag filter
 */
class SectionFilterDeps(
    val deviceInfoRepository: DeviceInfoRepository,
    val settingsDataSource: LandingSettingsDataSource,
    val featureFlagFilter: FeatureFlagsManagerHolder,
)
