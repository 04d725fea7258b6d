package scanlauncher

import app.activityresult.ResultLauncher

/**
 * The launcher of the card scan screen (card.io's CardIOActivity): the scan command sets its screen
 * and result callback before each launch.
 */
val cardScanLauncher = ResultLauncher()
