/*
 * Builds ScanDocumentViewModel instances for a ViewModelProvider, all sharing one
 * ProcessImageUseCase made from the capture options.
 */
package app.scanner.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.rensatec.document.scanner.CaptureOptions
import com.rensatec.document.scanner.presentation.capture.ScanDocumentViewModel
import scanner.process.ProcessImageUseCase

/**
 * [ViewModelProvider.Factory] for [ScanDocumentViewModel].
 */
class ScanViewModelFactory(
    options: CaptureOptions,
) : ViewModelProvider.Factory {

    /**
     * Built once per factory from the options' compression and transformations.
     */
    val repository = ProcessImageUseCase(
        compression = options.compression,
        transformations = options.transformations
    )

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches supertypes, so asking for ViewModel itself gets a
        // ScanDocumentViewModel; any other class throws below.
        if (modelClass.isAssignableFrom(ScanDocumentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ScanDocumentViewModel(repository) as T
        }
        throw IllegalArgumentException("Cannot create instance of ${modelClass.simpleName}")
    }
}
