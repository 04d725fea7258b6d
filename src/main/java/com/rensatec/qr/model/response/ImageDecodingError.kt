package com.rensatec.qr.model.response

/**
 * problems decoding an image
 */
object ImageDecodingError : Exception()
