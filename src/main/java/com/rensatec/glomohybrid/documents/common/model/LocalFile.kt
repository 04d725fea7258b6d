package com.rensatec.glomohybrid.documents.common.model

import java.io.File

/** A file on the device that the page asks to open, with its type. */
data class LocalFile(val file: File, val mimeType: String)
