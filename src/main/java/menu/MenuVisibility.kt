package menu

/** Whether the web screen is shown (resumed) or hidden (paused). */
enum class MenuVisibility {
    Visible,
    Hidden,
}
