package com.rensatec.qr.model.response

/**
 * Code could not be detected
 */
object NonDetectableCode : Exception()
