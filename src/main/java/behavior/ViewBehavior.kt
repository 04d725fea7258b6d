package behavior

/** LoaderView's name for its renderers' type: loader.LoaderRenderer, whose steps it calls by its own names. */
typealias ViewBehavior = loader.LoaderRenderer
