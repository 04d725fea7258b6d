package app.theme2

import h0.c_2
import h0.w_2
import h0.z_2
import pp0.e_2

/**
 * Parameters used to create the theme
 */
@e_2
data class ThemeParameters(
    val colors: c_2?,
    val typography: z_2?,
    val shapes: w_2?,
)
