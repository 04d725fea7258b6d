package com.rensatec.sl.ar.android.sslpinning.exception;

/** Excepcion que encapsula cualquier error del modulo de criptografia
 */
public class CryptoException extends SSLPinningException{
	/**
	 * The error code is copied from the cause only when the cause is itself an ErrorCodeException;
	 * otherwise it stays at -1.
	 */
	public CryptoException(Throwable innerCause) {
		super(innerCause);
		
		
	}

	@Override
	public final String getErrPrefix() {
		return "CRYPT_ERR";
	}
}
