/*
 * Turns broadcasts from the capture and review fragments into steps on
 * DocumentClassificationActivity, using the activity's view model as the state shared between
 * messages. An imageCaptured message records the image path and flags, then either opens the
 * review fragment or sends the captures at once, depending on showdocument. A later
 * documentValidated message either repeats the capture of the same face, or sends the captures and
 * then moves to the reverse face or finishes. Stop, failure, finish and timeout messages either
 * end the activity or relay a broadcast under the activity's own action names.
 */
package com.talbetro.vddocumentcapture.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.sydevio.ui.SydeVioFragment
import app.logging3.LogTag.EventAction
import app.logging3.logI
import com.talbetro.vddocumentcapture.document.DocumentFace
import com.talbetro.vddocumentcapture.model.DocumentClassificationViewModel
import com.talbetro.vddocumentcapture.other.VDEnums.VDCaptureType
import com.talbetro.vddocumentcapture.other.VDEnums.VDCaptureType.VD_OBVERSE_WITHOUT_FLASH
import com.talbetro.vddocumentcapture.other.VDEnums.VDCaptureType.VD_REVERSE_WITHOUT_FLASH
import entities.Document2

internal class DocumentClassificationReceiver(
    private val activity: DocumentClassificationActivity
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.zenratro.sydeVio.checkDocument.documentValidated" -> {
                // A missing extra counts as validated.
                val documentValidated = intent.getBooleanExtra(
                    "com.zenratro.sydeVio.checkDocument.documentValidated",
                    true
                )
                val captureType = activity.viewModel!!.captureType
                if (!documentValidated) {
                    logI(EventAction.REPEAT) { "repeat" }

                    // On rejection the same face is captured again: any obverse type maps to
                    // OBVERSE and everything else maps to REVERSE.
                    activity.viewModel!!.documentFace =
                        when {
                            captureType.isObverse -> DocumentFace.OBVERSE
                            else -> DocumentFace.REVERSE
                        }

                    (activity.viewModel as DocumentClassificationViewModel).currentAction = SydeVioFragment::class.java

                    // With currentAction just set to SydeVioFragment, this takes the capture
                    // branch, adding a new fragment only if the container does not already hold
                    // one.
                    activity.showCaptureFragment()
                } else {
                    logI(EventAction.CONTINUE) { "continue with type: $captureType" }

                    val documents = (activity.viewModel as DocumentClassificationViewModel).documents
                    // Throws IllegalArgumentException when no document codes were stored. The
                    // first code alone decides whether the document is single sided.
                    require(!documents.isNullOrEmpty()) {
                        "Documents should not be null or empty"
                    }
                    val singleSided = Document2.isSingleSided(documents[0])
                    // captureType was set to VD_OBVERSE_WITHOUT_FLASH for every obverse image, but
                    // reverse types are kept as received. So only VD_REVERSE_WITHOUT_FLASH reaches
                    // the reverse branch, and other types do nothing.
                    when (captureType) {
                        VD_OBVERSE_WITHOUT_FLASH -> {
                            activity.processObverseCaptures(documents)
                            // After the obverse, finishes successfully when the document has one
                            // side or no reverse is wanted. Otherwise it switches the face to
                            // REVERSE and shows the capture fragment again.
                            if (singleSided || !activity.viewModel!!.shouldCaptureReverse) {
                                activity.finishSdk(true)
                            } else {
                                activity.viewModel!!.documentFace = DocumentFace.REVERSE
                                (activity.viewModel as DocumentClassificationViewModel).currentAction = SydeVioFragment::class.java
                                activity.showCaptureFragment()
                            }
                        }

                        VD_REVERSE_WITHOUT_FLASH -> {
                            activity.processReverseCaptures(documents)
                            activity.finishSdk(true)
                        }

                        else -> {}
                    }
                }
            }

            "com.zenratro.sydeVio.stopSdk" -> activity.finish()

            "com.zenratro.sydeVio.documentFragment.imageCaptured" -> {
                // A missing path becomes an empty string, which processObverseCaptures and
                // processReverseCaptures then skip.
                val capturePath = intent.getStringExtra(
                    "com.zenratro.sydeVio.documentFragment.imageCaptured.path"
                ) ?: ""
                // Unlike the timeout branch, this cast requires the type extra to be present.
                val type =
                    intent.getSerializableExtra("com.zenratro.sydeVio.documentFragment.imageCaptured.type") as VDCaptureType
                val documents = intent.getStringArrayListExtra(
                    "com.zenratro.sydeVio.documentFragment.imageCaptured.documents"
                ) ?: ArrayList()
                val isBlurry = intent.getBooleanExtra(
                    "com.zenratro.sydeVio.documentFragment.imageCaptured.blurry",
                    false
                )
                val hasBrights = intent.getBooleanExtra(
                    "com.zenratro.sydeVio.documentFragment.imageCaptured.hasBrights",
                    false
                )
                val isCut = intent.getBooleanExtra(
                    "com.zenratro.sydeVio.documentFragment.imageCaptured.cut",
                    false
                )
                activity.viewModel!!.isBlurry = isBlurry
                activity.viewModel!!.hasBrights = hasBrights
                (activity.viewModel as DocumentClassificationViewModel).documents = documents
                // Stored as received first, then the obverse branch overwrites it with the plain
                // obverse type. For example, a passport obverse becomes VD_OBVERSE_WITHOUT_FLASH.
                activity.viewModel!!.captureType = type
                when {
                    type.isObverse -> {
                        activity.viewModel!!.captureType = VD_OBVERSE_WITHOUT_FLASH
                        // A cut image only fills the cut path. A full image also sets
                        // checkImagePath, which decides below whether the document fragment is
                        // shown.
                        if (isCut) {
                            activity.viewModel!!.cutObversePath = capturePath
                        } else {
                            activity.viewModel!!.obversePath = capturePath
                            activity.viewModel!!.checkImagePath = capturePath
                        }
                    }

                    type.isReverse -> {
                        if (isCut) {
                            activity.viewModel!!.cutReversePath = capturePath
                        } else {
                            activity.viewModel!!.reversePath = capturePath
                            activity.viewModel!!.checkImagePath = capturePath
                        }
                    }

                    else -> {}
                }

                if (activity.configuration!!.getBoolean("showdocument")) {
                    // checkImagePath keeps its last value. So a cut image arriving before any full
                    // one does not open the review, but one arriving after a full image does.
                    if (!activity.viewModel!!.checkImagePath.isNullOrEmpty()) {
                        activity.showDocumentFragment()
                    }
                } else {
                    // Without the review step the captures are sent straight away, and no
                    // finishSdk call is made in this branch.
                    val doc = (activity.viewModel as DocumentClassificationViewModel).documents
                    require(!doc.isNullOrEmpty()) { "Documents should not be null or empty" }
                    when {
                        type.isObverse -> {
                            activity.processObverseCaptures(doc)
                            // A non-passport obverse moves the face to REVERSE for the next
                            // capture.
                            if (!type.isPassport) {
                                activity.viewModel!!.documentFace = DocumentFace.REVERSE
                            }
                        }

                        type.isReverse -> {
                            activity.processReverseCaptures(doc)
                        }
                    }
                }
            }

            "com.zenratro.sydeVio.documentFragment.cameraFailure" -> {
                activity.finishSdk(false)
            }

            "com.zenratro.sydeVio.documentFragment.finishFragment" -> {
                // The boolean becomes the success flag of finishSdk, and is false when absent.
                val finishFragment = intent.getBooleanExtra("com.zenratro.sydeVio.documentFragment.finishFragment", false)
                activity.finishSdk(finishFragment)
            }

            "com.zenratro.sydeVio.documentFragment.timeWithoutCapture" -> {
                // Falls back to the activity's configured timeout when the extra is absent.
                val seconds = intent.getIntExtra(
                    "com.zenratro.sydeVio.documentFragment.timeWithoutCapture.seconds",
                    activity.timeoutSeconds
                )
                // The safe cast leaves the type null when it is absent or of another class. A
                // passport obverse is then reported as the plain obverse type.
                val firstCaptureType =
                    intent.getSerializableExtra("com.zenratro.sydeVio.documentFragment.timeWithoutCapture.type") as? VDCaptureType
                val captureType = if (firstCaptureType == VDCaptureType.VD_OBVERSE_PASSPORT_WITHOUT_FLASH) {
                    VD_OBVERSE_WITHOUT_FLASH
                } else {
                    firstCaptureType
                }
                // Relays the timeout under the activity's own action and keys, with no completion
                // callback.
                val languageIntent = Intent("com.zenratro.sydeVio.documentClassificationActivity.timeWithoutCapture")
                languageIntent.putExtra("com.zenratro.sydeVio.documentClassificationActivity.timeWithoutCapture.seconds", seconds)
                languageIntent.putExtra("com.zenratro.sydeVio.documentClassificationActivity.timeWithoutCapture.type", captureType)
                activity.launchWithPackage(languageIntent, null)
            }

            else -> {}
        }
    }
}
