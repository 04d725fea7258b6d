package nx

/** How this start of the app relates to the version it last started with. */
enum class StartType { FIRST_START, REGULAR_START, UPDATE_START }
