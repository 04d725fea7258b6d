/*
 * Implements the composable lambda type as a class, so a BbvaTopAppBar can pass it along as
 * content. On each composition it reads every field of the bar's state and resolves the container
 * colour. It then hands the shared values to one of three top-bar templates.
 */
package com.rensatec.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.statusnotification.CenteredTopAppBarScaffold
import app.statusnotification.TopAppBarWithActions
import app.statusnotification.TopAppBarWithIcon
import app.theme.LocalBbvaTheme
import app.ui.bindings.TopAppBarStyles

/**
 * Contenido Compose de la barra superior. Enruta a la plantilla correcta según el estado:
 *   - Con [TopAppBarState.titleResId] -> [TopAppBarWithActions]
 *   - Con [TopAppBarState.iconResId]  -> [TopAppBarWithIcon]
 *   - Sin ninguno                     -> [CenteredTopAppBarScaffold] como fallback
 */
internal class TopAppBarContent(private val topAppBar: BbvaTopAppBar) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val title = topAppBar.state.titleResId
        val subtitle = topAppBar.state.subtitleResId
        val icon = topAppBar.state.iconResId
        val label = topAppBar.state.labelResId
        // An explicit containerColor takes priority; otherwise the current theme's toolBar colour
        // is used.
        val toolBar = topAppBar.state.containerColor ?: LocalBbvaTheme.current.toolBar
        // The first argument of copy is alpha. The state's alpha is applied only when the colour
        // is specified; an unspecified colour gets alpha 0. For example, a theme colour with state
        // alpha 0.5 renders at half opacity.
        val resolvedColor = toolBar.copy(if (toolBar != Color.Unspecified) topAppBar.state.alpha else 0f)
        val elevation = topAppBar.state.elevation
        val actions = topAppBar.state.actions
        val statusNotification = topAppBar.state.statusNotification
        val onNavigationClick = topAppBar.state.onNavigationClick
        val onActionClick = topAppBar.state.onActionClick
        val marker = topAppBar.state.marker

        // title is checked first, so a state with both a title and an icon uses the title template
        // and ignores icon and label. subtitle reaches only this branch, label only the icon
        // branch, and the fallback uses none of the four.
        when {
            title != null -> TopAppBarWithActions(
                title = title,
                subtitle = subtitle,
                containerColor = resolvedColor,
                elevation = elevation,
                actions = actions,
                statusNotification = statusNotification,
                onNavigationClick = onNavigationClick,
                onActionClick = onActionClick,
                marker = marker,
            )
            icon != null -> TopAppBarWithIcon(
                icon = icon,
                label = label,
                containerColor = resolvedColor,
                actions = actions,
                elevation = elevation,
                statusNotification = statusNotification,
                onNavigationClick = onNavigationClick,
                onActionClick = onActionClick,
                marker = marker,
            )
            else -> CenteredTopAppBarScaffold(
                style = TopAppBarStyles.defaultStyle,
                containerColor = resolvedColor,
                elevation = elevation,
                actions = actions,
                statusNotification = statusNotification,
                onNavigationClick = onNavigationClick,
                onActionClick = onActionClick,
                marker = marker,
            )
        }
    }
}
