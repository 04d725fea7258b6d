package menubuilder

import app.navigation3.HeaderSubItem
import app.navigation3.NavGroupItem
import consent.config.ConsentDraft
import consent.config.ConsentSettings

/**
 * The side menu's header item, as a [ConsentSettings] block sets it: its name is the route, its
 * first and second settings the left and centre sub-items, its per-user states the arguments.
 */
fun headerMenuItem(block: ConsentSettings.() -> Unit): NavGroupItem {
    val settings = ConsentSettings().apply(block)
    return NavGroupItem(
        id = 0,
        route = settings.name,
        title = settings.summary,
        leftItem = settings.firstSettings,
        subtitle = settings.category,
        selected = false,
        visible = true,
        enabled = true,
        arguments = settings.statuses.toMap(),
        centerItem = settings.secondSettings,
        rightItem = null,
    )
}

/** A sub-item of the header, as a [ConsentDraft] block sets it: version is its id, label its text. */
fun headerSubItem(block: (ConsentDraft) -> Unit): HeaderSubItem {
    val draft = ConsentDraft().also(block)
    return HeaderSubItem(id = draft.version, text = draft.label, focusable = true, states = draft.statuses.toMap())
}
