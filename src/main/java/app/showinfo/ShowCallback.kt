package app.showinfo

/** Told when the user taps a shown message's action (the snack bar's button). */
fun interface ShowCallback {
    fun invoke()
}
