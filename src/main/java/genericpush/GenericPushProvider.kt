package genericpush

import app.push.local.PushProvider

/**
 * A push provider of a push service other than Firebase, Salesforce and the local reminders, which
 * AppBootstrap adds to the push manager when a module binds one. No module of this build binds one,
 * so its optional lookup finds none.
 */
interface GenericPushProvider : PushProvider
