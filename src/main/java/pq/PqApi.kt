package pq

/**
 * What the web app's view model looks up in its Koin scope (app.webapp.viewmodel.WebAppViewModel's
 * pqLazy). Held nowhere; no file reads it and no scope definition names it, so it has no members.
 */
interface PqApi
