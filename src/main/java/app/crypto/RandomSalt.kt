/*
 * Each instance draws a fresh 16-byte salt from SecureRandomHolder.random at construction.
 */
package app.crypto

import random.SecureRandomHolder

class RandomSalt {
    val salt = SecureRandomHolder.random.nextBytes(16)
}
