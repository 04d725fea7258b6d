package com.rensatec.glomohybrid.base.models

import androidx.annotation.Keep

import app.landing.viewmodel.Route

/**
 * Model class to define QR deep link scan.
 */
@Keep
data class QRDeepLinkModel(
    val route: Route,
    val payload: Map<String, String>?
)
