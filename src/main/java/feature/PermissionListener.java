package feature;

/** The feature listener that goes on to the permission check once the features are there. */
public interface PermissionListener extends FeatureListener {
    @Override
    void onFeaturesAvailable();
}
