/*
 * Shares one emoji-readiness state among all callers and creates it only once EmojiCompat is
 * configured.
 */
package text.style

import androidx.emoji2.text.EmojiCompat
import runtime.State

internal object EmojiStateHolder {
    private val sharedEmojiState = EmojiReadyHolder().apply {
        this.emojiState = if (EmojiCompat.isConfigured()) createEmojiState() else null
    }

    fun getEmojiState(): State<Boolean> {
        if (sharedEmojiState.emojiState != null) {
            return sharedEmojiState.emojiState!!
        }
        // The false fallback is not cached, so a call made after configuration still creates and
        // stores a real state.
        return if (EmojiCompat.isConfigured()) {
            sharedEmojiState.createEmojiState().also { sharedEmojiState.emojiState = it }
        } else FalseStateHolder.FALSE_STATE
    }
}
