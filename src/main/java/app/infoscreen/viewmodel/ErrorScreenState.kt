/*
 * Holds the error screen's state as live data keyed by string, filled through property bindings
 * registered in init. liveData creates a slot when it is first asked for, while setLiveDataValue
 * writes only into a slot that already exists. A value that arrives before anyone has requested
 * its key is therefore dropped.
 */
package app.infoscreen.viewmodel

import androidx.camera.camera2.interop.d_2
import androidx.camera.camera2.interop.f_2
import androidx.camera.camera2.internal.compat.workaround.a_2
import androidx.camera.core.g_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callback.DispatchCallback
import component.ComponentContext

class ErrorScreenState(compos: Int = DEFAULT_FLAGS) : ComponentContext() {
  override val id: String = screenId
  val liveDataMap: MutableMap<String, LiveData<*>> = mutableMapOf()

  /**
   * Returns the stored entry for the key, or else creates, stores and returns an empty
   * MutableLiveData; because of erasure the cast does not check T, so a wrong type only fails when
   * the value is read.
   */
  @Suppress("UNCHECKED_CAST")
  fun <T> liveData(liveDataKey: String): LiveData<T?> =
    (liveDataMap[liveDataKey] as? LiveData<T?>) ?: run {
      (MutableLiveData<T?>().also { newData -> liveDataMap[liveDataKey] = newData })
    }

  /**
   * Does nothing when the key has no slot yet; MutableLiveData requires this setter to run on the
   * main thread.
   */
  @Suppress("UNCHECKED_CAST")
  fun <T> setLiveDataValue(newValue: T?, liveDataKey: String) {
    (liveDataMap[liveDataKey] as MutableLiveData<T?>?)?.apply {
      this.value = newValue
    }
  }

  /**
   * The two ErrorScreenPropertyConsumer bindings write into the "toolbar-title-label" and "style"
   * slots.
   */
  init {
    this.bindProperty(
      ErrorScreenPropertyConsumer(this, 0), "toolbarTitleLabel"
    )
    this.bindProperty(d_2(this, 16), "headerImage")
    this.bindProperty(a_2(this, 10), "titleLabel")
    this.bindProperty(f_2(this, 5), "descriptionLabel")
    this.bindProperty(g_2(this, 10), "positiveButton")
    this.bindProperty(DispatchCallback(this, 10), "negativeButton")
    this.bindProperty(ErrorScreenPropertyConsumer(this, 1), "style")
  }

  companion object {
    private const val DEFAULT_FLAGS = 0
    private const val screenId = "error-screen"
  }
}
