package repository

/** The web screen's repository, as the view model injects it. */
interface CellsWebRepository
