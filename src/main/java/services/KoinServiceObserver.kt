package services

/**
 * A watcher of the in-app browser's bridge messages that Koin may give a [android.app.Activity]
 * (WebViewActivity looks it up with getOrNull); no module binds one, so the screen sets up no
 * message spy.
 */
interface KoinServiceObserver
