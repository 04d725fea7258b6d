/*
 * Carries an operation's message together with its attributes, session, optional transaction, an
 * expiry time and a tag. Every constructor path ends in the private five-argument constructor,
 * which sets the expiry to the current time plus a lifetime, zero for the public constructors.
 * setLifetime can later push the expiry out from the moment it is called.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model;

public class FidoPayload implements Cloneable {

    private String tag;
    private String message;
    private long expirationDate;
    private FidoSession fidoSession;
    private FidoAttributes fidoAttributes;

    private FidoTransaction fidoTransaction;

    public FidoPayload(String message, FidoAttributes fidoAttributes, FidoSession fidoSession) {
        this(message, fidoAttributes, fidoSession, null, 0L);
    }

    public FidoPayload(String message, FidoAttributes fidoAttributes, FidoSession fidoSession, FidoTransaction fidoTransaction) {
        this(message, fidoAttributes, fidoSession, fidoTransaction, 0L);
    }

    /**
     * Makes a shallow copy in which attributes, session and transaction are shared references. The
     * chained constructors set the expiry to the current time, and the original expiry is then
     * restored. The tag is not passed, so the copy's tag is null.
     */
    @Override
    public FidoPayload clone() {
        return new FidoPayload(this.fidoTransaction, this.message, this.fidoAttributes, this.fidoSession, this.expirationDate);
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public FidoAttributes getFidoAttributes() {
        return fidoAttributes;
    }

    public FidoSession getFidoSession() {
        return fidoSession;
    }

    public FidoTransaction getFidoTransaction() {
        return fidoTransaction;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    public void setFidoAttributes(FidoAttributes fidoAttributes) {
        this.fidoAttributes = fidoAttributes;
    }

    public void setFidoSession(FidoSession fidoSession) {
        this.fidoSession = fidoSession;
    }

    public void setFidoTransaction(FidoTransaction fidoTransaction) {
        this.fidoTransaction = fidoTransaction;
    }

    /**
     * Allows to set a lifetime for the payload.
     *
     * @param lifeTime the lifetime
     * @return the current {@link FidoPayload} object
     */
    public FidoPayload setLifetime(long lifeTime) {
        // Counts from the time of this call, not from construction: called at 10000 ms with a
        // lifetime of 5000, it sets the expiry to 15000.
        this.expirationDate = System.currentTimeMillis() + lifeTime;
        return this;
    }

    public FidoPayload setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private FidoPayload(String message, FidoAttributes fidoAttributes, FidoSession fidoSession, FidoTransaction fidoTransaction, long lifeTime) {
        this.message = message;
        this.fidoAttributes = fidoAttributes;
        this.fidoSession = fidoSession;
        this.fidoTransaction = fidoTransaction;
        this.expirationDate = System.currentTimeMillis() + lifeTime;
    }

    /**
     * Has the same parameter types as the other private constructor in a different order, so the
     * order of arguments decides which one runs.
     */
    private FidoPayload(FidoTransaction fidoTransaction, String message, FidoAttributes fidoAttributes, FidoSession fidoSession, long expirationDate) {
        this(message, fidoAttributes, fidoSession, fidoTransaction);
        this.expirationDate = expirationDate;
    }

}
