package com.rensatec.qr.model.response

/**
 * scanner process was force canceled
 */
object DetectBarcodeCanceled : Exception()
