package com.rensatec.ocrcard.contract

/** Signals that card recognition was canceled. */
object CardRecognizerCanceled : Exception()
