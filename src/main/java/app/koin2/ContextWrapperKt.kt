package app.koin2

import android.content.ContextWrapper

internal fun ContextWrapper.describe() = "${zu0.a_2.a(this::class)}@${hashCode()}"

internal fun ContextWrapper.toClassScope() = vu0.d_2(this::class)
