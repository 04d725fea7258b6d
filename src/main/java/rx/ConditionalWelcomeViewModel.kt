/*
 * When asked to hide, keeps the bottom sheet visible whenever a remembered user has been loaded.
 */
package rx

import app.action2.KoinServiceHolder

internal class ConditionalWelcomeViewModel(provider: KoinServiceHolder) :
    WelcomeGlobalViewModel(provider) {

    override fun hideBottomSheet() {
        bottomSheetVisible.value = rememberedUser != null
    }
}
