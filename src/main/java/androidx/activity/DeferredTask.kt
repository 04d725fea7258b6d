/*
 * One Runnable class covers twelve numbered cases plus a default, casting target to whatever its
 * type needs. A wrong target and type pairing fails with ClassCastException only when run()
 * executes, not when the task is built. Most branches forward to a single call. Type 4 loads emoji
 * font metadata and reports success or failure to a callback under a lock. Type 5 starts work on a
 * one-thread pool, and type 11 moves focus away from a search view and hides the keyboard.
 */
package androidx.activity

import android.content.Context
import android.view.Surface
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.appcompat.widget.t0_2
import androidx.camera.core.VideoCapture
import androidx.core.content.ContextCompat
import androidx.emoji2.text.g_2
import androidx.emoji2.text.h_2
import app.selfie2.SelfieCaptureFragment
import com.appsflyer.internal.AFc1wSDK
import com.rensatec.ui.component.menu.SlideMenuView
import com.rensatec.ui.widget.BbvaStrictButton
import com.google.android.material.search.SearchView
import fonts.FontFiles
import fonts.TypefaceFactory
import insets.ViewInsets
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import metadata.MetadataReader
import tracing.TraceHelper

class DeferredTask(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val activity = target as ComponentActivity.j_2
                // The stored runnable is cleared after it runs, so running this task a second time
                // does nothing.
                val run = activity.e
                if (run != null) {
                    run.run()
                    activity.e = null
                }
            }
            1 -> VideoCapture.d(target as VideoCapture)
            2 -> (target as Surface).release()
            3 -> (target as Function0<*>).invoke()
            4 -> {
                val _this = target as g_2.b_2
                // The first check of h happens under lock d; the later lookups read h again under
                // the same lock rather than reusing this result.
                synchronized(_this.d) {
                    // Nothing to load once the callback is gone
                    if (_this.h == null) return
                }

                try {
                    val result = _this.d()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        synchronized(_this.d) {}
                    }
                    // Any non-zero resultCode, 2 included, throws here and so ends in the catch
                    // branch and callback.a.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    var metadataRepo: h_2? = null
                    try {
                        // The trace sections nest: the inner one ends in its own finally before
                        // the outer one, so begin and end calls stay paired even when an exception
                        // escapes.
                        TraceHelper.Impl.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val fontResults = arrayOf(result)
                        val typeface = TypefaceFactory.impl.createFromFonts(_this.a, fontResults, 0)
                        val buffer = FontFiles.map(_this.a, result.uri)
                        // Both the typeface and the mapped buffer are required. If either is null,
                        // the thrown exception is reported through the catch branch.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            TraceHelper.Impl.beginSection("EmojiCompat.MetadataRepo.create")
                            metadataRepo = h_2(typeface, MetadataReader.read(buffer))
                        } finally {
                            TraceHelper.Impl.endSection()
                        }
                    } finally {
                        TraceHelper.Impl.endSection()
                    }

                    // h is read again under the lock, so a null at this point skips delivery. b()
                    // runs after both the success path and the failure path.
                    synchronized(_this.d) {
                        val callback = _this.h
                        if (callback != null) {
                            callback.b(metadataRepo)
                        }
                    }
                    _this.b()
                } catch (t: Throwable) {
                    synchronized(_this.d) {
                        val callback = _this.h
                        if (callback != null) {
                            callback.a(t)
                        }
                    }
                    _this.b()
                }
            }
            5 -> {
                // Core size 0, maximum 1 and an unbounded queue allow at most one thread, which
                // ends as soon as the queue is empty because keep-alive is 0. A new pool is
                // created on every run.
                val threadPool = ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue<Runnable>())
                val _this = target as Context
                threadPool.execute(t0_2(_this, 7))
            }
            6 -> AFc1wSDK.b(target as AFc1wSDK)
            7 -> (target as PopupWindow).dismiss()
            8 -> SlideMenuView.runPending(target as SlideMenuView)
            9 -> BbvaStrictButton.reEnable(target as BbvaStrictButton)
            10 -> (target as SelfieCaptureFragment)
                    .reload(null, false)
            11 -> {
                val _this = target as SearchView
                val view = _this.m
                view.clearFocus()
                _this.w?.requestFocus()
                // When flag C is true and an insets controller exists, that controller hides the
                // keyboard and the InputMethodManager path below is skipped.
                if (_this.C) {
                    val controller = ViewInsets.getInsetsController(view)
                    if (controller != null) {
                        controller.impl.hideKeyboard()
                        return
                    }
                }
                // getSystemService can return null, and then nothing is hidden; otherwise the
                // keyboard is hidden through the view's window token.
                val systemService = ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
                systemService?.hideSoftInputFromWindow(view.windowToken, 0)
            }
            else -> {
                // Any type outside 0..11 lands here. The listener is attached before start() so
                // that it also sees the animation's start.
                val helper = target as com.google.android.material.search.o_2
                val set = helper.d(true)
                set.addListener(com.google.android.material.search.k_2(helper))
                set.start()
            }
        }
    }
}
