package snackbar

/** A view model whose screen can show a snack bar (the login and the web container's). */
interface SnackbarPresenter {
    fun showSnackbar(snackbarSpec: SnackbarSpec)
}
