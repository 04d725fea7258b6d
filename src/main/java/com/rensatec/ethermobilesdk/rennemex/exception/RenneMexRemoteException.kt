package com.rensatec.ethermobilesdk.rennemex.exception

/**
 * Exception class representing errors that occur during remote device checking operations.
 *
 * @constructor Creates a new instance of [RenneMexRemoteException] with the specified error message.
 *
 */
class RenneMexRemoteException(message: String?) : Exception(message)
