/*
 * Turns one resolved deep-link result into side effects on the view model and, in most branches, a
 * final DeepLinkInfo stored in its flags. Each branch of handle chooses how the link is delivered
 * and what read and forceLaunch become. Delivery can go through dispatchDeepLink, the link router,
 * the web channel or the operational screen. Where a branch both delivers and sets flags, the
 * flags write follows the delivery call. The DynamicLink and OperationalNotification branches
 * leave flags untouched.
 */
package app.notification.detail

import app.deeplink4.DeeplinkResult
import app.notifications.data.DeepLinkInfo

internal class LinkHandler(
    private val link: DeeplinkResult,
    private val viewModel: NotificationViewModel
) {

    suspend fun handle() {
        // The when runs on the constructor-held link, so smart casts give each branch its own
        // subtype's deeplink or arguments.
        when (link) {

            is DeeplinkResult.SalesforceNotification -> {
                // Salesforce and universal notifications dispatch their link, then the screen goes on
                // as after a shortcut's dispatch (NotificationActivity): read, not forced.
                viewModel.dispatchDeepLink(link.deeplink)
                viewModel.flags.value = DeepLinkInfo(read = true, forceLaunch = false)
            }

            is DeeplinkResult.UniversalNotification -> {
                viewModel.dispatchDeepLink(link.deeplink)
                viewModel.flags.value = DeepLinkInfo(read = true, forceLaunch = false)
            }

            is DeeplinkResult.Deeplink -> {
                val action = link.deeplink.action

                // Actions listed in the view model's tags are not dispatched at all; the link is
                // only marked unread and not forced.
                if (viewModel.tags.contains(action)) {
                    viewModel.flags.value =
                        DeepLinkInfo(
                            read = false,
                            forceLaunch = false
                        )
                } else {
                    // When stateSource holds null, or the lookup yields null, the action is
                    // treated as not public.
                    val isPublic = viewModel.stateSource.value
                        ?.invoke(action) ?: false

                    // Public actions have their key replaced by the fixed
                    // "notification-manager-public". Others keep their own, so a key k with
                    // isPublic false stays k.
                    val updatedDeepLink =
                        link.deeplink.copy(
                            key =
                                if (isPublic)
                                    "notification-manager-public"
                                else
                                    link.deeplink.key
                        )

                    viewModel.dispatchDeepLink(updatedDeepLink)
                    // Then the screen goes on as after the notifications' dispatch: read, not forced.
                    viewModel.flags.value = DeepLinkInfo(read = true, forceLaunch = false)
                }
            }

            is DeeplinkResult.DynamicLink -> {
                // No flags write follows here; this branch only delegates to the view model.
                viewModel.handleDynamicLinkInternal()
            }

            is DeeplinkResult.OperationalNotification -> {
                // Operational notifications also leave flags as they were.
                viewModel.showOperational(link.deeplink)
            }

            is DeeplinkResult.GoogleAssistantLink -> {
                // Assistant links are opened through linkRouter with the view model's context
                // rather than dispatched, yet end in the same read, not-forced state.
                viewModel.linkRouter.open(
                    viewModel.context,
                    link.deeplink
                )
                viewModel.flags.value =
                    DeepLinkInfo(
                        read = true,
                        forceLaunch = false
                    )
            }

            is DeeplinkResult.GoogleWallet -> {
                viewModel.dispatchDeepLink(link.deeplink)
                // This is the only case that sets forceLaunch to true.
                viewModel.flags.value =
                    DeepLinkInfo(
                        read = false,
                        forceLaunch = true
                    )
            }

            is DeeplinkResult.OtherBanks -> {
                val args = link.arguments

                // With no web channel the post is skipped, but flags are still set to read.
                viewModel.webChannel.value
                    ?.post(args, "other_banks_login")

                viewModel.flags.value =
                    DeepLinkInfo(
                        read = true,
                        forceLaunch = false
                    )
            }

            is DeeplinkResult.QRLink -> {
                // QR links, like any result not matched above, end unread and not forced without
                // delivering anything.
                viewModel.flags.value =
                    DeepLinkInfo(
                        read = false,
                        forceLaunch = false
                    )
            }

            else -> {
                viewModel.flags.value =
                    DeepLinkInfo(
                        read = false,
                        forceLaunch = false
                    )
            }
        }
    }
}
