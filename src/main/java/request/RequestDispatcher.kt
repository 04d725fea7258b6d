package request

import network2.NetworkClient
import app.util.AppUtils as ValueMapper

/**
 * Pairs the network client with the value mapper.
 */
class RequestDispatcher(val worker: NetworkClient, val mapper: ValueMapper)
