/*
 * One Runnable class covers thirteen numbered cases plus a default, each casting target to the
 * class it needs. Most branches forward to a single method. A few hold their own logic: redrawing
 * a layer under a semaphore and posting a follow-up to the main thread, building and showing a
 * non-cancelable document dialog, and continuing a side-sheet settle. A mismatched target fails
 * with ClassCastException only when run() executes.
 */
package androidx.activity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.view.menu.h_2
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.imagecapture.TakePictureManager
import app.dialog.DialogBuilder2
import app.sydevio.ui.CaptureAction
import app.sydevio.ui.DialogDismissListener
import app.sydevio.ui.SydeVioFragment
import app.documenttype.DocumentType
import com.airbnb.lottie.c0_2
import com.appsflyer.internal.AFa1dSDK
import com.appsflyer.internal.AFc1zSDK
import com.talbetro.vddocumentcapture.R
import com.google.android.material.search.SearchView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import java.io.InputStream
import utils.IoUtils

class TaskRunner(@JvmField val target: Any, @JvmField val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> (target as ComponentActivity).invalidateMenu()
            1 -> m_2.a(target as m_2)
            2 -> {
                val presenter = (target as Toolbar).P
                // A null presenter leaves item null, so nothing is collapsed.
                val item: h_2? = if (presenter == null) null else presenter.e
                item?.collapseActionView()
            }
            3 -> TakePictureManager.b(target as TakePictureManager)
            4 -> {
                val inputStream = target as InputStream
                IoUtils.close(inputStream)
            }
            5 -> {
                val drawable = target as c0_2
                // The work runs only when a layer exists. The semaphore is released in finally,
                // and an interrupt while waiting skips the rest of the work without reporting it.
                val semaphore = drawable.O
                val layer = drawable.s
                if (layer != null) {
                    try {
                        semaphore.acquire()
                        layer.s(drawable.e.c())
                        if (c0_2.T && drawable.M) {
                            // The main-thread Handler and its runnable are created once, on the
                            // first post, and reused for every later post.
                            if (drawable.P == null) {
                                drawable.P = Handler(Looper.getMainLooper())
                                drawable.Q = n_2(drawable, 4)
                            }
                            drawable.P.post(drawable.Q)
                        }
                    } catch (e: InterruptedException) {
                    } finally {
                        semaphore.release()
                    }
                }
            }
            6 -> AFa1dSDK.a(target as AFc1zSDK)
            7 -> {
                val fragment = target as SydeVioFragment
                val tracker = fragment.dialogTracker
                tracker.clear()
                val context: Context = fragment.requireActivity()
                context.resources.getColor(R.color.vd_document_dialog_button)
                // documentCode must hold a String, or the cast throws ClassCastException. That
                // code then picks between the alternative and the default title and message.
                val code = fragment.documentCode.get() as String
                val alternative = DocumentType.isAlternative(code)
                val builder = DialogBuilder2(tracker)
                builder.reset()
                builder.context = context
                builder.tag(fragment.dialogTag)
                builder.themeResId = R.style.ZenratroDialog
                builder.title(if (alternative) fragment.alternativeTitle else fragment.defaultTitle)
                builder.message(if (alternative) fragment.alternativeMessage else fragment.defaultMessage)
                builder.cancelable = false
                builder.listener = DialogDismissListener(fragment, 0)
                builder.acceptButton(fragment.acceptText)
                // The dialog is built around the tracker cleared above and shown under dialogTag
                // with the fragment's host and callback.
                val dialog = builder.build()
                fragment.showDialog(fragment.dialogHost(), dialog, fragment.dialogTag, fragment.dialogCallback)
            }
            8 -> {
                val task = target as SydeVioFragment.DocumentDialogTask
                // Reaches the enclosing fragment through this$0 and runs a CaptureAction on it
                // with argument 1.
                val fragment = task.`this$0`
                fragment.runAction(CaptureAction(fragment, 1))
            }
            9 -> (target as View).requestLayout()
            10 -> (target as SearchView).k()
            11 -> {
                val helper = target as com.google.android.material.search.o_2
                val view = helper.c
                // The view is shifted down by its own height before the animator set starts, so
                // the animation begins from that offset.
                view.translationY = view.height.toFloat()
                val set = helper.h(true)
                set.addListener(com.google.android.material.search.m_2(helper))
                set.start()
            }
            12 -> {
                val tracker = target as SideSheetBehavior.c_2
                // b is set to false before either branch, so it stays false even when neither
                // branch runs.
                tracker.b = false
                val behavior = tracker.`this$0`
                val dragHelper = behavior.l
                // While the drag helper keeps settling, tracker.a is called again with the same
                // value. Otherwise behavior.x is called, but only when behavior.k equals 2.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.a(tracker.a)
                } else if (behavior.k == 2) {
                    behavior.x(tracker.a)
                }
            }
            else -> (target as TextInputLayout).g_4.requestLayout()
        }
    }
}
