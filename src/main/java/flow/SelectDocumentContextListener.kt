package flow

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.talbetro.vdxpressid.BaseActivity
import torrinor.flow.SelectDocumentLifecycle

/**
 * The document selector screen's start (held nowhere; written from its caller,
 * SelectDocumentActivity, which registers it before its context is there): once the context is
 * available the screen gets its lifecycle steps of [mode] (SelectDocumentLifecycle).
 */
class SelectDocumentContextListener(private val activity: BaseActivity, private val mode: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.addObserver(SelectDocumentLifecycle(activity, mode))
    }
}
