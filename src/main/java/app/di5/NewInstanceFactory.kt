/*
 * A zero-argument function that builds a new Repository on every call.
 */
package app.di5

import kotlin.jvm.internal.Lambda
import repository.Repository

object NewInstanceFactory : Lambda<Repository>(0), () -> Repository {
    override fun invoke(): Repository {
        return Repository()
    }
}
