package app.message.info

/** The side of a tooltip whose arrow shows; NONE shows no arrow. */
enum class TooltipPosition { NONE, TOP, RIGHT, BOTTOM, LEFT, NE, NI, IZ, IZA }
