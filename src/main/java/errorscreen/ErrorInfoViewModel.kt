/*
 * Empty view model base that error screens resolve from Koin by qualifier.
 */
package errorscreen

import androidx.lifecycle.ViewModel

open class ErrorInfoViewModel(): ViewModel()
