package feature;

/**
 * Hears a camera screen's check of the device features it requires (each feature, then the
 * outcome); every method does nothing unless overridden.
 */
public interface FeatureListener {
    default void onFeatureAvailable() {
    }

    default void onFeatureMissing() {
    }

    default void onFeaturesAvailable() {
    }

    default void onFeaturesUnavailable() {
    }
}
