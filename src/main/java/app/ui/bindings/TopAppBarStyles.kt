/*
 * Holds the top app bar's default style, a composable lambda whose body draws nothing.
 */
package app.ui.bindings

import composables.ComposableLambdaImpl
import content.ComposableContent
import runtime.Composer

object TopAppBarStyles {
    val defaultStyle: ComposableLambdaImpl = ComposableLambdaImpl(false, -993353472, TopAppBarContentLambda)

    object TopAppBarContentLambda : ComposableContent {
        // Arguments arrive untyped: p2 must be the Composer and p3 a Number holding change flags,
        // or the casts throw; p1 is unused.
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            // Empty content: only skips the group when nothing changed.
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            }
            return Unit
        }
    }
}
