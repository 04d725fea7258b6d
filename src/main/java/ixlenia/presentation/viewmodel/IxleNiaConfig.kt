package ixlenia.presentation.viewmodel

/** The web screen's optional configuration, which Koin may hold. */
class IxleNiaConfig
