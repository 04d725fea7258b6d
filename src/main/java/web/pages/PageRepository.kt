package web.pages

import android.app.Application
import app.options2.Options
import app.web.convert.PageParser
import com.rensatec.cellscore.web.data.CellsPage
import com.rensatec.cellscore.web.data.ValueResolver
import com.rensatec.cellscore.web.data.component.AutoValue_ComponentDefinition
import com.rensatec.cellscore.web.model.page.PageMessage
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap

/**
 * The pages of the app by tag, read from the assets (`routes/<tag>.json`: the navigation
 * operation, and as payload the page's route and components) and kept once read. Property values
 * of the form `@global/...` are taken from `routes/common/global.json`, through the selections
 * that the options' global configuration makes (for example `@global/api/host` to `prod`).
 */
class PageRepository(private val application: Application, private val options: Options) {

    private val parser = PageParser()
    private val pages = ConcurrentHashMap<String, CellsPage>()

    private val globals: ValueResolver by lazy {
        try {
            application.assets.open("routes/common/global.json").use { parser.parse(it) }
        } catch (e: java.io.IOException) {
            ValueResolver()
        }
    }

    /** The page of [tag], or [CellsPage.EMPTY] when the app has none under that tag. */
    fun getPage(tag: String): CellsPage = pages.getOrPut(tag) { readPage(tag) }

    fun loadPage(pageId: String): CellsPage = getPage(pageId)

    private fun readPage(tag: String): CellsPage {
        val message = try {
            application.assets.open("routes/$tag.json").use {
                parser.gson.fromJson(InputStreamReader(it), PageMessage::class.java)
            }
        } catch (e: java.io.IOException) {
            return CellsPage.EMPTY
        } ?: return CellsPage.EMPTY
        val page = parser.pageConverter.map(message)
        val selections: Map<String, Any?> = options.headers
        return page.copy(components = page.components.map {
            AutoValue_ComponentDefinition(
                it.tag, it.zone, it.type, it.flags, globals.resolveMap(it.properties, selections), it.channels
            )
        })
    }
}
