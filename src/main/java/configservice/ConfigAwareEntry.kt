package configservice

import configaware.ConfigAwareCls

/**
 * The third configuration-aware definition of app.di6.AppModules4 (WebRequestFactory builds it);
 * no file reads a member of it.
 */
class ConfigAwareEntry : ConfigAwareCls
