/*
 * Function type that receives either the FIDO initialization failure or Unit on success.
 */
package fido.auth

import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import utils.Either

typealias InitResultHandler = (result: Either<FidoException, Unit>) -> Unit
