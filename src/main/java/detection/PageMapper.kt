package detection

import com.rensatec.cellscore.web.data.CellsPage
import com.rensatec.cellscore.web.data.component.AutoValue_ComponentDefinition
import com.rensatec.cellscore.web.data.component.Channel
import com.rensatec.cellscore.web.data.component.ComponentDefinition
import com.rensatec.cellscore.web.data.component.FeatureFlag
import com.rensatec.cellscore.web.model.page.PageMessage
import com.rensatec.cellscore.web.model.page.components.ConnectionTarget
import com.rensatec.cellscore.web.model.page.components.PageComponent

/**
 * Turns a page as the page files give it (the navigation operation, and as payload the page's
 * route and components) into a [CellsPage].
 */
class PageMapper {

    fun map(message: PageMessage): CellsPage {
        val definition = message.payload ?: return CellsPage.EMPTY
        return CellsPage(
            operation = message.op.orEmpty(),
            route = definition.page.orEmpty(),
            components = definition.components.orEmpty().map(::mapComponent)
        )
    }

    private fun mapComponent(component: PageComponent): ComponentDefinition {
        // A type other than the known ones is a logic component.
        val type = ComponentDefinition.ComponentType.values()
            .firstOrNull { it.name.equals(component.type, ignoreCase = true) }
            ?: ComponentDefinition.ComponentType.LOGIC
        val flags = component.featureFlags.orEmpty().mapTo(ArrayList()) { FeatureFlag(it.id, it.appId, it.default) }
        val channels = ArrayList<Channel>()
        component.inputs.mapTo(channels) { mapChannel(it, Channel.ChannelType.IN) }
        component.outputs.mapTo(channels) { mapChannel(it, Channel.ChannelType.OUT) }
        return AutoValue_ComponentDefinition(
            component.tagName.orEmpty(),
            component.zone.orEmpty(),
            type,
            flags,
            component.properties ?: emptyMap(),
            channels
        )
    }

    private fun mapChannel(target: ConnectionTarget, type: Channel.ChannelType): Channel {
        val link = target.link
        return Channel.create(
            target.name.orEmpty(),
            type,
            link?.bind.orEmpty(),
            link?.nativeLink?.page.orEmpty(),
            link?.link?.page.orEmpty()
        )
    }
}
