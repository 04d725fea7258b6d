/*
 * Base for document-classification camera fragments that fixes their configuration and view model
 * types.
 */
package app.sydevio.ui

import app.camera3.BaseCameraFragment
import com.talbetro.vddocumentcapture.config.VDDocumentConfiguration
import com.talbetro.vddocumentcapture.model.DocumentClassificationViewModel

internal abstract class DocumentClassificationBase :
  BaseCameraFragment<VDDocumentConfiguration, DocumentClassificationViewModel>() {

  /**
   * Both overrides are final, so subclasses cannot change which configuration or view model class
   * the camera base creates.
   */
  final override fun getConfigurationClass(): Class<VDDocumentConfiguration> =
    VDDocumentConfiguration::class.java

  final override fun getViewModelClass(): Class<DocumentClassificationViewModel> =
    DocumentClassificationViewModel::class.java
}
