/*
 * Builds a Boolean State showing whether EmojiCompat has finished loading, and holds in emojiState
 * the replacement that the init callbacks install.
 */
package text.style

import androidx.emoji2.text.EmojiCompat
import runtime.State
import runtime.mutableStateOf

internal class EmojiReadyHolder {
    var emojiState: State<Boolean>? = null

    /**
     * The result is not stored in emojiState, so callers must store it. When loading already
     * succeeded, this returns a constant true. Otherwise it returns a false state that
     * onInitialized later sets to true.
     */
    fun createEmojiState(): State<Boolean> {
        val emojiCompat = EmojiCompat.get()
        if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return ConstantState(true)
        }
        val mutableState = mutableStateOf(false)
        emojiCompat.registerInitCallback(object : EmojiCompat.InitCallback() {
            override fun onInitialized() {
                mutableState.value = true
                emojiState = ConstantState(true)
            }

            // This sets emojiState to the shared false state and leaves the returned mutable state
            // false.
            override fun a() {
                emojiState = FalseStateHolder.FALSE_STATE
            }
        })
        return mutableState
    }
}
