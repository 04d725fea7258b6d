package com.dorrotro.android.client.asm.sdk;

/**
 * Custom exception class used to indicate that a problem has occurred in an authenticator
 *
 */

public class AuthenticatorException extends Exception {
  /** 
   * A basic status description code for cases an Authenticator cannot process a request
   *
   */
  public enum StatusCode {
    FAILURE, AUTHENTICATOR_UNAVAILABLE
  }

  private StatusCode statusCode = StatusCode.FAILURE;

  /**
   * Constructs a new exception with null as its detail message.
   */
  public AuthenticatorException() {
    super();
  }
  
  /**
   * Constructs a new exception with the specified detail message. 
   * 
   * @param message the detail message.
   */
  public AuthenticatorException(String message) {
    super(message);
  }
  
  /**
   * Constructs a new exception with the specified cause and a detail message of 
   * (cause==null ? null : cause.toString()) (which typically contains the class and detail message of cause).
   * 
   * @param throwable the cause (which is saved for later retrieval by the getCause() method). (A null value is permitted, and indicates that the cause is nonexistent or unknown.)
   */
  public AuthenticatorException(Throwable throwable) {
    super(throwable);
  }
  
  /**
   * Constructs a new exception with the specified detail message and cause.
   * Note that the detail message associated with cause is not automatically incorporated into this exception's detail message.
   * 
   * @param message the detail message.
   * @param throwable the cause (which is saved for later retrieval by the getCause() method). (A null value is permitted, and indicates that the cause is nonexistent or unknown.)
   */
  public AuthenticatorException(String message, Throwable throwable) {
    super(message, throwable);
  }
  
  /**
   * Constructs a new exception with the specified detail status code.
   * 
   * @param statusCode the status code
   */
  public AuthenticatorException(StatusCode statusCode) {
    super(statusCode.toString());
    this.statusCode = statusCode;
  }
  
  /**
   * Retrieve the status code
   * 
   * @return The exception status code
   */
  public StatusCode getStatusCode() {
    return statusCode;
  }
}
