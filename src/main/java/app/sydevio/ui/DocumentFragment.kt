package app.sydevio.ui

/**
 * The review screen of DocumentClassificationActivity, shown after a capture when the
 * "showdocument" property is set: the captured side, to validate or repeat.
 */
internal class DocumentFragment : DocumentClassificationBase()
