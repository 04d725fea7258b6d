package picker

import androidx.fragment.app.Fragment

/**
 * The country picker's rows with the screen that shows them (held nowhere; written from its
 * callers, DocumentSelectorFragment, SpinnerItemAdapter and DocumentSelectorClickListener): a
 * tapped row's position names its country in [items], and [fragment] hears the choice.
 */
class ContextUtils(val fragment: Fragment, val items: List<String>)
