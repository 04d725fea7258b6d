package com.rensatec.component.ic.security.model

import java.io.IOException

/** The user cancelled the additional security that a request asked for, so the request fails. */
class SecurityRequestCancelException : IOException("Security request cancelled")
