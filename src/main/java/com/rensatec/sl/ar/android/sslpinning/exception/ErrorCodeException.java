package com.rensatec.sl.ar.android.sslpinning.exception;

/**
 * Excepcion similar a {@link SSLPinningException}, pero sin el prefijo <i>SSLP_ERR</i>
 */
public abstract class ErrorCodeException extends Exception{
	
	/** Codigo de error asociado */
	protected int errCode = -1;
	
	/**
	 * @return Codigo de error asociado
	 */
	public int getErrCode() {
		return errCode;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		// Format is "PREFIX [code]" plus ": [detail]" only when a detail message exists, e.g.
		// "CRYPT_ERR [-1]". A cause-only constructor makes the detail the cause's toString, so it
		// is then never empty.
		return getErrPrefix() + " [" + errCode + "]" 
				+ (super.getMessage() != null?
						(": ["+ (super.getMessage()) + "]")
						:"");
	}
	
	public ErrorCodeException(){
		super();
	}
	
	/**
	 * Codes left unset stay at -1, which marks an undefined error code.
	 */
	public ErrorCodeException(int errCode){
		super();
		this.errCode = errCode;
	}

	public ErrorCodeException(int errCode, String detailMessage) {
		super(detailMessage);
		this.errCode = errCode;
	}

	public ErrorCodeException(int errCode, String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
		this.errCode = errCode;
	}

	public ErrorCodeException(int errCode, Throwable throwable) {
		super(throwable);
		this.errCode = errCode;
	}

	/** Efectua copia del código de error, si la excepción recibida es una {@link ErrorCodeException}
	 * @param innerCause Causa raiz
	 */
	public ErrorCodeException(Throwable innerCause){
		super(innerCause);
		// Keeps the inner code when wrapping one of these exceptions, so re-wrapping across
		// modules does not lose it to -1.
		if(innerCause instanceof ErrorCodeException){
			errCode = ((ErrorCodeException)innerCause).getErrCode();
		}
	}
	
	/** Método abstracto para obtener un prefijo de error
	 * @return Prefijo del mensaje de error
	 */
	public abstract String getErrPrefix();
}
