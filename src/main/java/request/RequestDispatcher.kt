/*
 * Pairs a NetworkClient worker with an AppUtils mapper; the class declares no methods.
 */
package request

import network2.NetworkClient
import app.util.AppUtils

class RequestDispatcher(val worker: NetworkClient, val mapper: AppUtils)
