/*
 * Crypto library failure that carries a numeric code and a separate message string.
 */
package com.rensatec.sl.ar.core.libmcrypt.exception;

public class LibMCryptException extends Exception {
	private int errCode;
	private String errMsg;
		
	/* (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		// The constructor passes no detail to Exception, so the message is only "LibMCrypt_ERR
		// [code]", for example "LibMCrypt_ERR [202]"; errMsg is read only through getErrMsg.
		return "LibMCrypt_ERR" + " [" + errCode + "]" 
				+ (super.getMessage() != null?
						(": ["+ (super.getMessage()) + "]")
						:"");
	}
	
	public int getErrCode() {
		return errCode;
	}
	public String getErrMsg() {
		return errMsg;
	}
	
	public LibMCryptException(int errCode, String errMsg){
		super();
		this.errCode = errCode;
		this.errMsg=errMsg;
	}
}
