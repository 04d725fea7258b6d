/*
 * Builds the app Typography and the link color from values read through the composer. Each style
 * takes its color from LocalExtendedColors, takes a base from the material typography, and adds
 * its own size, line height and weight. linkColor picks the inverted or regular link color when
 * the link is enabled, and a 0.4f variant otherwise. Every path keeps its K and E calls balanced.
 */
package app.ui.theme

import app.theme.ExtendedColors
import app.theme.FontFamilies
import app.theme.LocalExtendedColors
import f1.x_2
import f2.d0_2
import h0.a0_2
import h0.z_2
import j2.v_2
import m0.l_2
import velocity.i_2

// Each K/E pair opens and closes a composer group around the enclosed reads.
fun typography(composer: l_2): Typography {
    composer.K(-1743523380)
    val materialTypography = a0_2.b
    val fontSans = (composer.l(materialTypography) as z_2).i
    val regularWeight = j2.a0_2.q
    // Body and link use 15 on a 24 line height, title uses 24 on 32, and caption uses 15 on 16.
    val defaultSize = i_2.j(15)
    val defaultLineHeight = i_2.j(24)
    val colors = LocalExtendedColors
    val defaultStyle = d0_2.a(
        16646136,
        (composer.l(colors) as ExtendedColors).text.body.regular,
        defaultSize,
        0L,
        defaultLineHeight,
        null,
        fontSans,
        null,
        null,
        regularWeight,
        null,
    )
    // The link style matches the default in every argument except its color, text.link.regular.
    val linkBase = (composer.l(materialTypography) as z_2).i
    val linkSize = i_2.j(15)
    val linkLineHeight = i_2.j(24)
    val link = d0_2.a(
        16646136,
        (composer.l(colors) as ExtendedColors).text.link.regular,
        linkSize,
        0L,
        linkLineHeight,
        null,
        linkBase,
        null,
        null,
        regularWeight,
        null,
    )
    val titleBase = (composer.l(materialTypography) as z_2).e
    // Only the title fills the slot after its base, with FontFamilies.tiempos; the other styles
    // leave that slot null.
    val titleFamily = FontFamilies.tiempos
    val titleWeight = j2.a0_2.r
    val titleSize = i_2.j(24)
    val titleLineHeight = i_2.j(32)
    val title = d0_2.a(
        16646104,
        (composer.l(colors) as ExtendedColors).text.title,
        titleSize,
        0L,
        titleLineHeight,
        null,
        titleBase,
        titleFamily,
        null,
        titleWeight,
        null,
    )
    val captionBase = (composer.l(materialTypography) as z_2).l
    // The caption gives weight 350 directly and is the only style that passes v_2(1).
    val captionWeight = j2.a0_2(350)
    val captionSize = i_2.j(15)
    val captionLineHeight = i_2.j(16)
    val caption = d0_2.a(
        16646128,
        (composer.l(colors) as ExtendedColors).text.caption,
        captionSize,
        0L,
        captionLineHeight,
        null,
        captionBase,
        null,
        v_2(1),
        captionWeight,
        null,
    )
    val typography = Typography(defaultStyle, link, title, caption)
    composer.E()
    return typography
}

fun linkColor(inverted: Boolean, enabled: Boolean, composer: l_2, defaults: Int): Long {
    composer.K(-1020230554)
    val color: Long
    // Bit 2 of `defaults` marks `enabled` as omitted, which means enabled.
    if ((defaults and 2) != 0 || enabled) {
        // Example: defaults = 2 with enabled = false still takes this branch, so inverted = true
        // returns text.link.inverted.
        if (inverted) {
            composer.K(-1484626438)
            color = (composer.l(LocalExtendedColors) as ExtendedColors).text.link.inverted
            composer.E()
        } else {
            composer.K(-1484564934)
            color = (composer.l(LocalExtendedColors) as ExtendedColors).text.link.regular
            composer.E()
        }
    } else {
        // A disabled link reuses the regular link color with 0.4f, whatever inverted is.
        composer.K(-1484721081)
        color = x_2.b((composer.l(LocalExtendedColors) as ExtendedColors).text.link.regular, 0.4f)
        composer.E()
    }
    // Each branch closes its own inner group, so this final E matches the K at entry.
    composer.E()
    return color
}
