/*
 * Suspending lookup of a Challenge by id, returned as a Result2 over Challenge and HttpErrorInfo.
 */
package selfie.challenge

import app.result5.Result2
import geofencing.error.HttpErrorInfo

interface ChallengeApi {

    @Suppress("kotlin:S6530")
    suspend fun fetchChallenge(challengeId: String): Result2<Challenge, HttpErrorInfo>
}
