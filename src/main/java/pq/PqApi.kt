package pq

/**
 * What the web app's view model looks up in its Koin scope (app.webapp.viewmodel.WebAppViewModel's
 * pqLazy): the scope's plugin session, which di6 WebAppScopeModule defines.
 */
typealias PqApi = plugins.PluginSession
