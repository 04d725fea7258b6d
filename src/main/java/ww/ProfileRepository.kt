package ww

import app.action2.KoinServiceHolder

/** The user-type selector's profiles as the provider holds them (no member is called yet). */
class ProfileRepository(private val provider: KoinServiceHolder)
