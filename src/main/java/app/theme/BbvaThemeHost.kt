/*
 * Reads the current Android theme's color attributes into a nested BbvaColors value and passes it
 * to Compose content through a composition local. BbvaThemeContent first gets a cache key for the
 * context's theme, using a reflective method that is looked up once and kept in ThemeColorReader.
 * It then wraps the content in MdcTheme, so that MaterialTheme reflects the View-system theme.
 * Inside, attributes are read from two styled-attribute arrays and assembled into Surface,
 * Background, Text, Icon, Border, Accent and UiSystem groups, which are rebuilt only when the key
 * changes. The result is provided as LocalBbvaTheme, with body1 as the content's default text
 * style.
 */
package app.theme

import android.content.Context
import android.content.res.Resources
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import app.theme.ThemeColorReader.readColor
import app.ui.carousel.InitializerFunction
import com.rensatec.ui.R
import com.google.accompanist.themeadapter.material.MdcTheme

/**
 * Silences the long-method warning raised by the attribute reading in BbvaThemeContent. It has no
 * effect at run time.
 */
@Suppress("LongMethod")
object BbvaThemeHost {

    /**
     * Composition local that holds the BbvaColors for the current subtree. Its default factory
     * runs only when LocalBbvaTheme.current is read with no provider above it: it invokes
     * InitializerFunction(7) and casts the result to BbvaColors, so a result of another type
     * throws ClassCastException at that read. Because the local is static, a new provided value
     * recomposes the whole provided subtree rather than only its readers, which suits a value
     * replaced only when the theme key changes.
     */
    val LocalBbvaTheme = staticCompositionLocalOf { InitializerFunction(7)() as BbvaColors }

    /**
     * Wraps screen content in the app theme. The context defaults to the composition's
     * LocalContext, and the colors, the MDC theme and the cache key all come from that context's
     * theme, so a caller passing a different context gets that context's colors. The first call
     * also performs the reflective setup that later calls reuse.
     */
    @Composable
    fun BbvaThemeContent(
        context: Context = LocalContext.current,
        content: @Composable () -> Unit
    ) {
        // Captured once per composition and used as the receiver for the reflective key call. The
        // fallback key reads context.theme again rather than using this value.
        val theme = context.theme

        // One-time setup shared by every caller. ThemeColorReader keeps both the flag and the
        // Method across compositions, so the lookup is attempted only while the flag is still
        // false.
        if (!ThemeColorReader.initialized) {
            try {
                // getDeclaredMethod finds only methods declared on Resources.Theme itself, not
                // inherited ones. If no getKey exists it throws NoSuchMethodException, which the
                // catch absorbs, and cachedMethod is then not assigned here.
                val method = Resources.Theme::class.java.getDeclaredMethod("getKey")
                // Lifts Java access checks, so the later invoke on a non-public method does not
                // throw IllegalAccessException.
                method.isAccessible = true
                // Stored only after the lookup and the access change both succeed, so a Method
                // stored here can be invoked directly on each composition.
                ThemeColorReader.cachedMethod = method
            } catch (e: ReflectiveOperationException) {
            }
            // Set whether or not the lookup succeeded, so a failed lookup is not retried on later
            // calls. The key below falls back to context.theme when cachedMethod is null, when
            // invoke throws, and also when invoke returns null. Example: the first composition
            // yields key A and the remember block runs. A recomposition yielding a key equal to A
            // skips the block. Once the context's theme yields a different key B, the block runs
            // again and a new BbvaColors is provided.
            ThemeColorReader.initialized = true
        }
        // The theme's internal key decides when the colors have to be read again
        val key = ThemeColorReader.cachedMethod?.let { method ->
            try { method.invoke(theme) } catch (e: ReflectiveOperationException) { null }
        } ?: context.theme

        // MdcTheme reads the Material Components attributes of the context theme and provides them
        // as MaterialTheme colors, typography and shapes. With setTextColors = true it also takes
        // text colors from that theme, so everything read from MaterialTheme below mirrors the XML
        // theme.
        MdcTheme(setTextColors = true) {
            // Read on every composition but used only inside the remember block, and it is not one
            // of that block's keys. The BbvaColors kept for a key therefore holds the Material
            // colors as they were when that key last caused a rebuild.
            val colors = MaterialTheme.colors
            // The whole color tree is rebuilt only when the key changes. A theme whose key is
            // equal reuses the cached BbvaColors, and none of the attributes below are read again.
            // If the reflective call failed, the theme object itself serves as the key.
            val bbvaColors = remember(key) {
                // TypedArray of the BBVATheme attributes, resolved against the context's theme.
                // Each R.styleable.BBVATheme_* constant below is an index into this array, so an
                // index from another styleable would read the wrong slot.
                val styledAttrs = context.obtainStyledAttributes(R.styleable.BBVATheme)
                // Second array, used here only for the status bar color. Both arrays stay open
                // until the recycle calls at the end of this block.
                val adapterAttrs = context.obtainStyledAttributes(R.styleable.BbvaThemeAdapter)

                // This value, the two shimmer colors and the status bar color go straight into the
                // top-level BbvaColors constructor rather than into a group.
                val toolBarColor = styledAttrs.readColor(R.styleable.BBVATheme_toolBarColor)
                val shimmerBase = styledAttrs.readColor(R.styleable.BBVATheme_shimmerBase)
                val shimmerHighlight = styledAttrs.readColor(R.styleable.BBVATheme_shimmerHighlight)
                // Index of the platform android:statusBarColor attribute within BbvaThemeAdapter,
                // so it resolves whatever the theme sets for the window status bar. It is read
                // from adapterAttrs, not from styledAttrs.
                val statusBarColor = adapterAttrs.readColor(R.styleable.BbvaThemeAdapter_android_statusBarColor)

                styledAttrs.readColor(R.styleable.BBVATheme_color_surface_base_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_surface_base_pressed)
                val surfaceBase = BbvaColors.Surface.Base()
                styledAttrs.readColor(R.styleable.BBVATheme_color_surface_overlay)
                styledAttrs.readColor(R.styleable.BBVATheme_color_surface_success)
                styledAttrs.readColor(R.styleable.BBVATheme_color_surface_warning)
                styledAttrs.readColor(R.styleable.BBVATheme_color_surface_alert)
                styledAttrs.readColor(R.styleable.BBVATheme_color_surface_sustainability)
                styledAttrs.readColor(R.styleable.BBVATheme_color_surface_pending)
                styledAttrs.readColor(R.styleable.BBVATheme_color_surface_foreground_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_surface_foreground_pressed)
                val surfaceForeground = BbvaColors.Surface.Foreground()
                styledAttrs.readColor(R.styleable.BBVATheme_color_surface_info_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_surface_info_pressed)
                val surfaceInfo = BbvaColors.Surface.Info()
                // Arguments are positional and each has its own nested type, so the order Base,
                // Foreground, Info must match the constructor.
                val surface = BbvaColors.Surface(surfaceBase, surfaceForeground, surfaceInfo)

                val backgroundAlternativeDefault = styledAttrs.readColor(R.styleable.BBVATheme_color_bg_alternative_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_alternative_pressed)
                val backgroundAlternative = BbvaColors.Background.Alternative(backgroundAlternativeDefault)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_success)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_success_subtle)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_warning)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_alert)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_alert_selected)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_alert_subtle)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_pending)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_resting)
                // Passed directly as the second Background argument rather than through a
                // subgroup. It is the only plain color among Background's arguments.
                val backgroundDisabled = styledAttrs.readColor(R.styleable.BBVATheme_color_bg_disabled)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_in_progress)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_level_one)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_level_two)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_level_three)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_level_four)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_level_five)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_other_income)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_transportation)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_financing_skip_payments)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_leisure)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_gastronomy)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_home)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_financing)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_education)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_public_administrations)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_health_beauty)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_offer_discount_refound)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_salaries_rents_subsidies)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_saving)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_travel)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_investment)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_shopping)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_combined_promotions)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_ngo_associations)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_collection_invoices_remittances)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_sustainability)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_points)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_cash_transfers_checks)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_cash_financial_services)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_others)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_bar)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_bot)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_location)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_off)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_on)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_handle)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_expected_expenses)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_expected_income)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_expected_movement)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_expected_expenses_selected)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_expected_income_selected)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_expected_movement_selected)
                val backgroundMainDefault = styledAttrs.readColor(R.styleable.BBVATheme_color_bg_main_default)
                val backgroundMainPressed = styledAttrs.readColor(R.styleable.BBVATheme_color_bg_main_pressed)
                // Main is the only Background subgroup built from both a default and a pressed
                // color, in that order. Alternative receives only a default color.
                val backgroundMain = BbvaColors.Background.Main(backgroundMainDefault, backgroundMainPressed)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_selection_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_selection_pressed)
                val backgroundSelection = BbvaColors.Background.Selection()
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_action_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_action_pressed)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_action_active)
                val backgroundAction = BbvaColors.Background.Action()
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_positive_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_positive_pressed)
                val backgroundPositive = BbvaColors.Background.Positive()
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_negative_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_bg_negative_pressed)
                val backgroundNegative = BbvaColors.Background.Negative()
                // Seven positional arguments in constructor order: Alternative, the disabled
                // color, Main, Selection, Action, Positive and Negative.
                val background = BbvaColors.Background(
                    backgroundAlternative,
                    backgroundDisabled,
                    backgroundMain,
                    backgroundSelection,
                    backgroundAction,
                    backgroundPositive,
                    backgroundNegative,
                )

                // Text begins here. textPrimary and textDisabled are passed as plain colors, while
                // the other values reach Text through its Main, MainInverse and Action subgroups.
                val textPrimary = styledAttrs.readColor(R.styleable.BBVATheme_color_text_primary)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_primary_inverse)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_primary_selected)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_secondary)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_secondary_selected)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_info)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_success)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_warning)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_alert)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_pending)
                val textDisabled = styledAttrs.readColor(R.styleable.BBVATheme_color_text_disabled)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_sustainability)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_income)
                val textMainDefault = styledAttrs.readColor(R.styleable.BBVATheme_color_text_main_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_main_pressed)
                val textMain = BbvaColors.Text.Main(textMainDefault)
                // MainInverse, like Action below, takes a default color and then a pressed color.
                // Swapping the two would compile, because both come from readColor.
                val textMainInverseDefault = styledAttrs.readColor(R.styleable.BBVATheme_color_text_main_inverse_default)
                val textMainInversePressed = styledAttrs.readColor(R.styleable.BBVATheme_color_text_main_inverse_pressed)
                val textMainInverse = BbvaColors.Text.MainInverse(textMainInverseDefault, textMainInversePressed)
                val textActionDefault = styledAttrs.readColor(R.styleable.BBVATheme_color_text_action_default)
                val textActionPressed = styledAttrs.readColor(R.styleable.BBVATheme_color_text_action_pressed)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_action_active)
                val textAction = BbvaColors.Text.Action(textActionDefault, textActionPressed)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_action_selected_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_action_selected_pressed)
                val textActionSelected = BbvaColors.Text.ActionSelected()
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_log_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_log_pressed)
                val textLog = BbvaColors.Text.Log()
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_negative_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_negative_pressed)
                val textNegative = BbvaColors.Text.Negative()
                styledAttrs.readColor(R.styleable.BBVATheme_color_text_placeholder)
                // textInput and textOnColor are the last two plain colors of Text and follow all
                // of its subgroups.
                val textInput = styledAttrs.readColor(R.styleable.BBVATheme_color_text_input)
                val textOnColor = styledAttrs.readColor(R.styleable.BBVATheme_color_text_on_color)
                // Ten positional arguments. textPrimary, textDisabled, textInput and textOnColor
                // all come from readColor, so swapping any two of them would compile and silently
                // exchange those colors.
                val text = BbvaColors.Text(
                    textPrimary,
                    textDisabled,
                    textMain,
                    textMainInverse,
                    textAction,
                    textActionSelected,
                    textLog,
                    textNegative,
                    textInput,
                    textOnColor,
                )

                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_primary)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_primary_inverse)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_primary_selected)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_secondary)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_info)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_success)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_warning)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_alert)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_pending)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_disabled)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_placeholder)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_favorite)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_rating)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_other_income)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_transportation)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_financing_skip_payments)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_leisure)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_gastronomy)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_home)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_financing)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_education)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_public_administrations)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_health_beauty)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_offer_discount_refound)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_salaries_rents_subsidies)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_saving)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_travel)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_investment)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_shopping)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_combined_promotions)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_ngo_associations)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_collection_invoices_remittances)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_sustainability)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_points)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_cash_financial_services)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_cash_transfers_checks)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_others)
                // Only Icon.Main receives a color, this default value. The other Icon subgroups
                // are built without arguments.
                val iconMainDefault = styledAttrs.readColor(R.styleable.BBVATheme_color_icon_main_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_main_pressed)
                val iconMain = BbvaColors.Icon.Main(iconMainDefault)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_main_inverse_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_main_inverse_pressed)
                val iconMainInverse = BbvaColors.Icon.MainInverse()
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_action_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_action_pressed)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_action_active)
                val iconAction = BbvaColors.Icon.Action()
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_action_selected_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_action_selected_pressed)
                val iconActionSelected = BbvaColors.Icon.ActionSelected()
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_log_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_log_pressed)
                val iconLog = BbvaColors.Icon.Log()
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_negative_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_negative_pressed)
                val iconNegative = BbvaColors.Icon.Negative()
                styledAttrs.readColor(R.styleable.BBVATheme_color_icon_on_color)
                // Six subgroup arguments in constructor order: Main, MainInverse, Action,
                // ActionSelected, Log and Negative.
                val icon = BbvaColors.Icon(iconMain, iconMainInverse, iconAction, iconActionSelected, iconLog, iconNegative)

                styledAttrs.readColor(R.styleable.BBVATheme_color_border_base_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_border_base_pressed)
                val borderBase = BbvaColors.Border.Base()
                styledAttrs.readColor(R.styleable.BBVATheme_color_border_divider)
                styledAttrs.readColor(R.styleable.BBVATheme_color_border_resting)
                styledAttrs.readColor(R.styleable.BBVATheme_color_border_alert)
                styledAttrs.readColor(R.styleable.BBVATheme_color_border_success)
                styledAttrs.readColor(R.styleable.BBVATheme_color_border_main_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_border_main_pressed)
                val borderMain = BbvaColors.Border.Main()
                styledAttrs.readColor(R.styleable.BBVATheme_color_border_action_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_border_action_pressed)
                styledAttrs.readColor(R.styleable.BBVATheme_color_border_action_active)
                val borderAction = BbvaColors.Border.Action()
                // Border holds its Base, Main and Action subgroups, each built without arguments.
                val border = BbvaColors.Border(borderBase, borderMain, borderAction)

                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_01_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_01_pressed)
                val accentValue01 = BbvaColors.Accent.Value01()
                // Value02 is the only accent subgroup that receives a color, its default.
                val accentValue02Default = styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_02_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_02_pressed)
                val accentValue02 = BbvaColors.Accent.Value02(accentValue02Default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_03_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_03_pressed)
                val accentValue03 = BbvaColors.Accent.Value03()
                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_04_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_04_pressed)
                val accentValue04 = BbvaColors.Accent.Value04()
                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_05_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_05_pressed)
                val accentValue05 = BbvaColors.Accent.Value05()
                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_06_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_06_pressed)
                val accentValue06 = BbvaColors.Accent.Value06()
                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_07_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_07_pressed)
                val accentValue07 = BbvaColors.Accent.Value07()
                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_08_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_08_pressed)
                val accentValue08 = BbvaColors.Accent.Value08()
                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_09_default)
                styledAttrs.readColor(R.styleable.BBVATheme_color_accent_value_09_pressed)
                val accentValue09 = BbvaColors.Accent.Value09()
                // Nine subgroups passed in numeric order, Value01 to Value09.
                val accent = BbvaColors.Accent(
                    accentValue01,
                    accentValue02,
                    accentValue03,
                    accentValue04,
                    accentValue05,
                    accentValue06,
                    accentValue07,
                    accentValue08,
                    accentValue09,
                )

                styledAttrs.readColor(R.styleable.BBVATheme_color_ui_system_skeleton)
                styledAttrs.readColor(R.styleable.BBVATheme_color_ui_system_skeleton_loader)
                styledAttrs.readColor(R.styleable.BBVATheme_color_ui_system_focus_in)
                styledAttrs.readColor(R.styleable.BBVATheme_color_ui_system_focus_out)
                // Last group assembled before the top-level value; it is built without arguments.
                val uiSystem = BbvaColors.UiSystem()

                // Top-level construction. The Material colors come first, then the toolbar,
                // shimmer base, shimmer highlight and status bar colors, then the seven groups.
                // Those four plain colors share a type, so their order must match the constructor
                // exactly. This value is the remember block's result and is what LocalBbvaTheme
                // provides.
                BbvaColors(
                    colors,
                    toolBarColor,
                    shimmerBase,
                    shimmerHighlight,
                    statusBarColor,
                    surface,
                    background,
                    text,
                    icon,
                    border,
                    accent,
                    uiSystem,
                ).also {
                    // Both arrays are recycled inside also, after BbvaColors is built and before
                    // it is returned as the remembered value. Every readColor call must therefore
                    // stay above this point, because a TypedArray must not be read after recycle.
                    adapterAttrs.recycle()
                    styledAttrs.recycle()
                }
            }

            // Taken from the MdcTheme above, so body1 follows the context theme's text appearance
            // as adapted by MdcTheme.
            val typography = MaterialTheme.typography
            // Makes bbvaColors the value of LocalBbvaTheme.current for all content below. Outside
            // this provider, the default factory of LocalBbvaTheme applies instead.
            CompositionLocalProvider(
                LocalBbvaTheme provides bbvaColors
            ) {
                // ProvideTextStyle merges body1 into the current LocalTextStyle, so Text calls in
                // the content without an explicit style use body1. The content lambda itself is
                // passed through unchanged.
                ProvideTextStyle(
                    value = typography.body1,
                    content = content,
                )
            }
        }
    }
}
