package consent.config

import app.navigation3.IconNavItem
import app.settings.ImageId
import app.settings.ResourceRef

object ConsentBuilder {

    fun build(block: ConsentBuilderScope.() -> Unit): IconNavItem {
        val scope = ConsentBuilderScope().apply(block)
        // The title fills both title and navTitle. subtitle becomes path, count the icon resource,
        // and mode's name the click action.
        return IconNavItem(
            priority = scope.priority,
            path = scope.subtitle,
            icon = ImageId(ResourceRef(scope.count)),
            title = scope.getTitle(),
            navTitle = scope.getTitle(),
            statuses = scope.statuses,
            enabled = scope.enabled,
            clickAction = scope.mode.name,
        )
    }
}
