package androidx.core.content.res

import app.sydevio.ui.SydeVioFragment

/** The capture fragment's task of kind 3: runs [argument] once the fragment is still shown (resumed). */
class a_2(private val kind: Int, private val target: Any, private val argument: Runnable) : Runnable {
    override fun run() {
        if (kind == 3 && (target as SydeVioFragment).resumed.get()) argument.run()
    }
}
