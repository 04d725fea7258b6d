/*
 * Maps status codes from four numbering schemes (UAF error, UAF ASM status, UAF command status and
 * CAL error) onto one set of outcome constants. Each constant holds a Codes record, and the four
 * lookup methods search for a constant by one of these codes. Any code a constant does not set
 * keeps its default from Codes: 255 for the UAF error and 1 for the other three. FAILURE uses all
 * of these defaults, and it is also what every lookup returns when nothing matches. A default
 * value therefore always maps back to FAILURE, even though many other constants carry it too.
 */
package com.dorrotro.android.client.utils;

/**
 * Represents outcomes. Each outcome holds its UAF error, ASM status, UAF command status and CAL error codes.
 */
public enum Outcome {
  /**
   * Zero in all four schemes, so a lookup of code 0 in any of them returns SUCCESS.
   */
  SUCCESS(new Codes().uafError(0).calError(0).uafAsmStatus(0).uafCmdStatus(0)),
  /**
   * FAILURE holds only the defaults (255, 1, 1, 1). Constants such as WAIT_USER_ACTION share the
   * default ASM and command status of 1, but fromAsmStatusCode(1) short-circuits to FAILURE and
   * never reaches them.
   */
  FAILURE,
  WAIT_USER_ACTION(new Codes().uafError(1)),
  INSECURE_TRANSPORT(new Codes().uafError(2)),
  CANCELED(new Codes().uafError(3).calError(13).uafAsmStatus(3).uafCmdStatus(5)),
  NOT_COMPATIBLE(new Codes().uafError(4)),
  NO_MATCH(new Codes().uafError(5)),
  PROTOCOL_ERROR(new Codes().uafError(6)),
  APP_NOT_FOUND(new Codes().uafError(7)),
  KEY_DISAPPEARED_PERMANENTLY(new Codes().uafError(9).calError(14).uafAsmStatus(9).uafCmdStatus(9)),
  ACCESS_DENIED(new Codes().uafError(12).uafAsmStatus(2).uafCmdStatus(2)),
  INVALID_TRANSACTION_CONTENT(new Codes().uafError(13).uafAsmStatus(4).uafCmdStatus(4)),
  USER_NOT_RESPONSIVE(new Codes().uafError(14).calError(18).uafAsmStatus(14).uafCmdStatus(14)),
  INSUFFICIENT_AUTHENTICATOR_RESOURCES(new Codes().uafError(15).uafAsmStatus(15).uafCmdStatus(15)),
  USER_LOCKOUT(new Codes().uafError(16).calError(11).uafAsmStatus(16).uafCmdStatus(16)),
  AUTHENTICATOR_DISCONNECTED(new Codes().uafAsmStatus(11)),
  USER_NOT_ENROLLED(new Codes().uafError(17).calError(15).uafAsmStatus(17).uafCmdStatus(3)),
  AUTHENTICATOR_UNAVAILABLE(new Codes().uafError(19).calError(19).uafAsmStatus(19)),
  CMD_NOT_SUPPORTED(new Codes().calError(2).uafCmdStatus(6)),
  ATTESTATION_NOT_SUPPORTED(new Codes().uafCmdStatus(7)),
  PARAMS_INVALID(new Codes().uafCmdStatus(8)),
  TIMEOUT(new Codes().uafCmdStatus(10)),
  ERR_PIN_SLOTRESET(new Codes().uafCmdStatus(13)),
  AUTHENTICATOR_EXISTS(new Codes().uafCmdStatus(17)),
  SAMSUNG_USER_LOCKOUT(new Codes().uafCmdStatus(0x3FFF)),
  ALREADY_INITIALIZED,
  NOT_INSTALLED,
  CHANGE_AUTHENTICATOR,
  NOT_SUPPORTED,
  INVALID_MESSAGE,
  BAD_TOKEN,
  MISMATCH,
  FALLBACK(new Codes().uafError(0x2FFF).calError(16).uafAsmStatus(0x2FFF).uafCmdStatus(0xEE)),
  SYSTEM_CANCELED(new Codes().uafError(18).calError(17).uafAsmStatus(18).uafCmdStatus(18));

  /**
   * Searches in declaration order and returns the first match, or FAILURE when none matches. For
   * example, 17 returns USER_NOT_ENROLLED, and 255 returns FAILURE before the loop runs. Among the
   * constants that set this code explicitly, no two share a value, so the order only matters for
   * default values.
   */
  public static Outcome fromUafErrorCode(short errorCode) {
    Outcome result = Outcome.FAILURE;
    if (Outcome.FAILURE.getUafErrorCode() != errorCode) {
      for (Outcome status : values()) {
        if (status.getUafErrorCode() == errorCode) {
          result = status;
          break;
        }
      }
    }
    return result;
  }

  public static Outcome fromUafCmdStatusCode(short code) {
    Outcome result = Outcome.FAILURE;
    if (Outcome.FAILURE.getUafCmdStatusCode() != code) {
      for (Outcome status : values()) {
        if (status.getUafCmdStatusCode() == code) {
          result = status;
          break;
        }
      }
    }
    return result;
  }

  public static Outcome fromAsmStatusCode(short code) {
    Outcome result = Outcome.FAILURE;
    if (Outcome.FAILURE.getUafAsmStatusCode() != code) {
      for (Outcome status : values()) {
        if (status.getUafAsmStatusCode() == code) {
          result = status;
          break;
        }
      }
    }
    return result;
  }

  public static Outcome fromCalErrorCode(int errorCode) {
    Outcome result = Outcome.FAILURE;
    if (Outcome.FAILURE.getCalErrorCode() != errorCode) {
      for (Outcome status : values()) {
        if (status.getCalErrorCode() == errorCode) {
          result = status;
          break;
        }
      }
    }
    return result;
  }

  private final Codes mCodes;

  public short getUafErrorCode() {
    return mCodes.mUafError;
  }

  public int getCalErrorCode() {
    return mCodes.mCalError;
  }

  public short getUafAsmStatusCode() {
    return mCodes.mUafAsmStatus;
  }

  public short getUafCmdStatusCode() {
    return mCodes.mUafCmdStatus;
  }

  Outcome(Codes codes) {
    mCodes = codes;
  }

  Outcome() {
    mCodes = new Codes();
  }

  /**
   * Builder holding the four codes, and each setter returns this so calls can chain. The short
   * setters cast away everything above the low 16 bits, which still leaves the largest value used
   * here, 0x3FFF, unchanged.
   */
  public static class Codes {
    public short mUafError = 255;
    public short mUafAsmStatus = 1;
    public short mUafCmdStatus = 1;
    public int mCalError = 1;
    private Codes() {}
    public Codes uafError(int v) { mUafError = (short) v; return this; }
    public Codes calError(int v) { mCalError = v; return this; }
    public Codes uafAsmStatus(int v) { mUafAsmStatus = (short) v; return this; }
    public Codes uafCmdStatus(int v) { mUafCmdStatus = (short) v; return this; }
  }
}
