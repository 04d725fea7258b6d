package com.rensatec.sl.ar.android.secsdk.fido.model;

import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException;

/**
 * Defines the result of an operation returned in the callback.
 * <p>An object with a valid <code>fidoException</code> means the operation has failed.
 * <p>An object with a valid <code>fidoPayload</code> means the operation has succeeded.
 */
public class FidoResult {

    private FidoPayload fidoPayload;
    private FidoException fidoException;

    public FidoResult(FidoPayload fidoPayload) {
        this.fidoPayload = fidoPayload;
    }

    public FidoResult(FidoException fidoException) {
        this.fidoException = fidoException;
    }

    public FidoException getFidoException() {
        return this.fidoException;
    }

    public FidoPayload getFidoPayload() {
        return fidoPayload;
    }

    /**
     * Throws NullPointerException on a failed result, since fidoPayload is then null.
     */
    public String getMessage() {
        return this.getFidoPayload().getMessage();
    }

    /**
     * Success is judged only by the missing exception, so a result built with a null payload still
     * counts as success.
     */
    public boolean isSuccess() {
        return this.fidoException == null;
    }
}
