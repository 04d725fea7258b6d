package user.storage

import com.google.gson.Gson

/**
 * Creates a new Gson instance on each call.
 */
internal object GsonProvider : () -> Gson {
    /**
     * Each call returns a fresh Gson with default settings.
     */
    override fun invoke(): Gson {
        return Gson()
    }
}
