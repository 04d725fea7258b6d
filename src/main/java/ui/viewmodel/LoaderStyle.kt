package ui.viewmodel

/** How a LoaderView draws its progress: a spinner (loader.SpinnerLoaderRenderer) or a Lottie card (loader.LottieLoaderRenderer). */
enum class LoaderStyle {
    Spinner,
    Loader,
}
