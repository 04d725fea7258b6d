/*
 * Runnable that installFeature posts to the connector. When executed, it turns the requested
 * features and languages into bundles, sends them as one list to the remote installFeature call,
 * and passes itself to an InstallFeatureCallback so the reply can reach its client and result
 * holder. The fields are package-visible so that callback can read them.
 */
package com.huawei.hms.feature.bind;

import android.os.RemoteException;

import com.huawei.dynamiccore.aidl.IDynamicCore;
import com.huawei.hms.feature.tasks.FeatureTaskHolder;
import com.huawei.hms.feature.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The type Install feature task.
 */
class InstallFeatureTask extends TaskRunnable {

    final DynamicCoreClient client;

    final Collection features;

    final Collection languages;

    final FeatureTaskHolder resultHolder;

    public InstallFeatureTask(DynamicCoreClient client, FeatureTaskHolder holder, Collection features,
                              Collection languages, FeatureTaskHolder resultHolder) {
        super(holder);
        this.client = client;
        this.features = features;
        this.languages = languages;
        this.resultHolder = resultHolder;
    }

    @Override
    public void execute() {
        ArrayList bundles = DynamicCoreClient.toFeatureBundles(this.features);
        ArrayList lanBundles = DynamicCoreClient.toLanguageBundles(this.languages);
        // Feature bundles come first, then language bundles. For example, features [a] and
        // languages [en] are sent as [feature:a, language:en].
        bundles.addAll(lanBundles);
        try {
            Logger.i(DynamicCoreClient.getTag(), "installFeature...." + String.valueOf(this.features));
            ((IDynamicCore) (DynamicCoreClient.connectorOf(this.client).getService())).installFeature(
                    DynamicCoreClient.getPackageName(this.client), bundles, DynamicCoreClient.createDefaultBundle(),
                    new InstallFeatureCallback(this, this.client, this.resultHolder));
        } catch (RemoteException e) {
            // The RemoteException is wrapped so the task fails with an unchecked exception.
            this.resultHolder.notifyFailure(new RuntimeException(e));
        }
    }
}
