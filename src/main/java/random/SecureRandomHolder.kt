package random

import java.security.SecureRandom
import kotlin.random.Random
import kotlin.random.asKotlinRandom

/** One cryptographically strong random source for the app's salts (app.crypto.RandomSalt). */
object SecureRandomHolder {
    val random: Random = SecureRandom().asKotlinRandom()
}
