package app.welcome.viewpager

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rensatec.component.ui.welcome.exception.DuplicatedPageIdException
import com.rensatec.component.ui.welcome.exception.ModeNotFoundException
import com.rensatec.component.ui.welcome.exception.PageNotFoundException
import com.rensatec.component.ui.welcome.pager.Mode
import com.rensatec.component.ui.welcome.pager.Page
import app.viewmodel.BaseViewModel

class WelcomeViewModel(application: Application) : BaseViewModel(application) {

    val modes: MutableList<Mode> = mutableListOf()
    val _pages: MutableList<Page> = mutableListOf()
    /**
     * Evaluated on every read and may throw, so callers see configuration errors at access time.
     */
    val pages: List<Page>
        get() = when {
            // If there are only pages and there are no modes, return the list of all pages
            _pages.isNotEmpty() && modes.isEmpty() && _currentMode.value == null -> _pages
            // In case the JSON is correctly formed
            _pages.isNotEmpty() && modes.isNotEmpty() &&
                // In the case of having several modes, currentMode should have a value
                (modes.size <= 1 || _currentMode.value != null) -> currentMode?.let {
                // Get page IDs from current mode and filter all pages according to them
                it.pages.associateWith { id -> _pages.filter { page -> page.id == id } }.map { item ->
                    when {
                        // The page ID is repeated in different pages
                        item.value.size > 1 -> throw DuplicatedPageIdException("Page ID ${item.key} defined in ${item.value.size} pages")
                        // The page ID is not found
                        item.value.isEmpty() -> throw PageNotFoundException("Page ID ${item.key} not found in the configuration JSON")
                        // The page ID is unique
                        else -> item.value.first()
                    }
                }
            } ?: throw ModeNotFoundException("${_currentMode.value} mode not found in the configuration JSON")
            // Anything else should return empty list of pages
            else -> emptyList()
        }

    var defaultAutoMovement: Boolean = false

    /**
     * Same condition as the first branch of pages.
     */
    internal val isPagesOnly: Boolean
        get() = _pages.isNotEmpty() && modes.isEmpty() && _currentMode.value == null

    internal val pageList: MutableLiveData<List<Page>> = liveData(PAGE_LIST)

    internal val modeList: MutableLiveData<List<Mode>> = liveData(MODE_LIST)

    internal val _currentMode: MutableLiveData<String> = liveData(CURRENT_MODE)

    val currentMode: Mode?
        get() = if (modes.size == 1) modes[0] else
            _currentMode.value?.let { value ->
                modes.find { it.name == value }
            }

    var defaultMovementDelay = 0L

    companion object {
        private const val PAGE_LIST = "pageList"
        private const val MODE_LIST = "modeList"
        private const val CURRENT_MODE = "currentMode"
    }
}
