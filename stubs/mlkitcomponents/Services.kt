// Stand-in: three of ML Kit's internal components that plugin.validation.ProviderFactory builds in its
// role as a Firebase component factory (ComponentFactory, as app.user.AppUtils builds ML Kit's cleaner):
// the component it asks its container for, and the two it makes. ML Kit's own internals are not served
// under these names; nothing here reads them.
package services

import android.content.Context

/** The component that the default service's factory asks its container for. */
class ServiceDependency

/** The service made without the container's context. */
class DefaultService

/** The service made on the container's application context. */
class ContextService(val context: Context)
