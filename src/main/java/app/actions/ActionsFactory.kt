package app.actions

import app.conditions.Condition
import app.conditions.IsNotOpenPayUserFilter
import app.conditions.IsOpenPayUserFilter
import app.conditions.IsMelvaVoAvailableFilter
import app.conditions.IsMelvaVoNotAvailableFilter
import app.conditions.ShutdownFilter
import app.storage2.StorageRouter
import app.util.functional.SuspendSource
import user.RememberedUser

/**
 * Both soft-token filters get a separately resolved source, each built with the same current user.
 */
fun xu0.a_2.createActions(currentUser: RememberedUser?): List<Condition<Unit>> =
    listOf(
        IsMelvaVoAvailableFilter(d({ uu0.b_2.a(currentUser) }, SuspendSource::class, vu0.b_2.a("is_token_active_use_case")) as SuspendSource),
        IsMelvaVoNotAvailableFilter(d({ uu0.b_2.a(currentUser) }, SuspendSource::class, vu0.b_2.a("is_token_active_use_case")) as SuspendSource),
        ShutdownFilter(),
        IsOpenPayUserFilter(b(null, StorageRouter::class, null) as StorageRouter),
        IsNotOpenPayUserFilter(b(null, StorageRouter::class, null) as StorageRouter)
    )
