package cache

/**
 * The Cells host's sweeper of its plugin cache (cells_plugin in the app's cache folder); the host
 * runs the sweep itself when it is made, on a thread of its own.
 */
class CacheSweeper(val mode: Int)
