/*
 * Declares how guarded sequential detectors are built for four document kinds from a shared
 * RateMeter and a Score. Implementers supply the four Score-taking creators, and the
 * Context-taking overloads are defaults built on top of them.
 */
package app.detect

import android.content.Context
import detection2.GuardedSequentialDetector
import detection2.SequentialDetector
import scoring2.Score
import util.RateMeter

interface DetectorFactory2 {
    fun createIdCardSequence(rateMeter: RateMeter, score: Score): GuardedSequentialDetector

    fun createPassportSequence(rateMeter: RateMeter, score: Score): GuardedSequentialDetector

    fun createResidenceSequence(rateMeter: RateMeter, score: Score): GuardedSequentialDetector

    fun createDrivingLicenseSequence(rateMeter: RateMeter, score: Score): GuardedSequentialDetector


     /**
      * The Context overloads never read the context. Each one builds a fresh default Score on
      * every call, so no scoring state carries over between sequences, and returns the guarded
      * detector typed as a plain SequentialDetector.
      */
     fun createIdCardSequence(context: Context, rateMeter: RateMeter): SequentialDetector {
        return createDrivingLicenseSequence(rateMeter, score = Score())
    }

    fun createPassportSequence(context: Context, rateMeter: RateMeter): SequentialDetector {
       return createIdCardSequence(rateMeter, score = Score())
    }

    fun createResidenceSequence(context: Context, rateMeter: RateMeter): SequentialDetector {
      return createPassportSequence(rateMeter, score = Score())
    }

     fun createDrivingLicenseSequence(context: Context, rateMeter: RateMeter): SequentialDetector {
       return createResidenceSequence(rateMeter, score = Score())
    }
}
