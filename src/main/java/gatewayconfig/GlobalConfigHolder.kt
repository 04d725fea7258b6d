/*
 * Only wraps a RemoteConfig in a read-only property and adds no behaviour.
 */
package gatewayconfig

import remoteconfig.RemoteConfig

class GlobalConfigHolder(val config: RemoteConfig)
