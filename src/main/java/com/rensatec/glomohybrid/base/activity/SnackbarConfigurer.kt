/*
 * Snackbar configurer that leaves the given InfoSnackBar unchanged.
 */
package com.rensatec.glomohybrid.base.activity

import app.message.info.InfoSnackBar

internal object SnackbarConfigurer : (InfoSnackBar) -> Unit {
    override fun invoke(snackBar: InfoSnackBar) {
        // no-op
    }
}
