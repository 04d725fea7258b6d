/*
 * Supplies the DeepLinkHolder that the view model's provider resolves for the
 * notification-storage-manager key, or null.
 */
package login.viewmodel

import app.intent.DeepLinkHolder

class NotificationStorageProvider(private val serviceLocator: LoginGlobalViewModel) : Function0<DeepLinkHolder?> {
    override fun invoke(): DeepLinkHolder? {
        return serviceLocator.provider.resolve<DeepLinkHolder?>("notification-storage-manager")
    }
}
