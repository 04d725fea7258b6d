/*
 * Declares a session holding an optional NetworkClient; the Context is not stored.
 */
package app.camera.core

import android.content.Context
import network2.NetworkClient

class CameraSession(context: Context, val settings: NetworkClient?)
