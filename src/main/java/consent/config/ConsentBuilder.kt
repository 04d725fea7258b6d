package consent.config

import app.navigation3.IconNavItem
import app.settings.ImageId
import app.settings.ResourceRef

object ConsentBuilder {

    fun build(block: ConsentBuilderScope.() -> Unit): IconNavItem {
        val scope = ConsentBuilderScope().apply(block)
        // The title fills both text and subtitle. subtitle becomes route, count the icon resource,
        // and mode's name the click action.
        return IconNavItem(
            id = scope.priority,
            route = scope.subtitle,
            icon = ImageId(resource = ResourceRef(id = scope.count)),
            text = scope.getTitle(),
            subtitle = scope.getTitle(),
            arguments = scope.statuses,
            hidden = scope.enabled,
            iconName = scope.mode.name,
        )
    }
}
