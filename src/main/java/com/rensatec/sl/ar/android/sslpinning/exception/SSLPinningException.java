/*
 * Base exception for the SSL pinning module, with a code that can be changed after construction.
 * Messages read "SSLP_ERR [code]: [detail]", so code 5 with detail "x" gives "SSLP_ERR [5]: [x]".
 */
package com.rensatec.sl.ar.android.sslpinning.exception;

/** Excepción encapsulamiento base de todas las excepciones lanzadas por el módulo de SSLPinning
 */
public class SSLPinningException extends ErrorCodeException {
	
	public SSLPinningException(int errCode, String detailMessage) {
		super(errCode, detailMessage);
	}

	@Override
	public String getErrPrefix() {
		return "SSLP_ERR";
	}
	
	@Override
	public int getErrCode() {
		return errCode;
	}
	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	
	public SSLPinningException(int errCode, String detailMessage, Throwable throwable) {
		super(errCode, detailMessage, throwable);
	}

	
	public SSLPinningException(int errCode, Throwable throwable) {
		super(errCode, throwable);
	}

	
	/**
	 * Copies the error code when the cause is an ErrorCodeException; otherwise the code stays at
	 * -1.
	 */
	public SSLPinningException(Throwable throwable) {
		super(throwable);
	}
}
