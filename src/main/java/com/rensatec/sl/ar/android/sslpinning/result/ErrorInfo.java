/*
 * Holds an error's code, description, cause and creation time in milliseconds since the epoch,
 * either built field by field or taken from an SSLPinningException.
 */
package com.rensatec.sl.ar.android.sslpinning.result;

import com.rensatec.sl.ar.android.sslpinning.exception.SSLPinningException;

/**
 * Información de error
 */
public class ErrorInfo{
	Throwable cause;
	int code;
	String description;
	/**
	 * Set when the object is created; setTimestamp can replace it.
	 */
	long timestamp = System.currentTimeMillis();
	
	public Throwable getCause() {
		return cause;
	}
	
	public int getCode() {
		return code;
	}
	
	public String getDescription() {
		return description;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public void setCause(Throwable cause) {
		this.cause = cause;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public ErrorInfo() {
		super();
	}
	
	public ErrorInfo(int code, String description, Throwable cause) {
		this();
		this.cause = cause;
		this.code = code;
		this.description = description;
	}

	public ErrorInfo(SSLPinningException e){
		this();
		this.cause = e;
		this.code = e.getErrCode();
		// Takes the formatted message, so the description already carries the prefix and code, for
		// example "SSLP_ERR [5]: [x]".
		this.description = e.getMessage();		
	}
}
