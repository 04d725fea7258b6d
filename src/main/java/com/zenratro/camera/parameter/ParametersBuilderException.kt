package com.zenratro.camera.parameter

import com.zenratro.camera.CameraException

/** The camera's parameters could not be built, as the resolution exceptions report. */
open class ParametersBuilderException(message: String?) : CameraException(message)
