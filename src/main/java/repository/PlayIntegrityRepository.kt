package repository

import app.result4.Result2

/**
 * Play Integrity as the device manager asks it: a token for the given nonce and cloud project.
 */
interface PlayIntegrityRepository {
    suspend fun checkIntegrity(nonce: String, cloudProjectNumber: Long): Result2<String>
}
