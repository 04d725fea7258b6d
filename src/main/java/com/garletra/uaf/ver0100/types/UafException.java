/*
 * An unchecked exception that carries an Outcome, whose name becomes the message, plus an optional
 * JSON object of extra data. The extension constructor or setAcceptedAuthenticators creates that
 * object, and later calls add to it.
 */
package com.garletra.uaf.ver0100.types;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.dorrotro.android.client.utils.Outcome;

import java.util.List;

public class UafException extends RuntimeException {

    public final Outcome outcome;
    /**
     * Stays null after the Outcome-only and details constructors unless setAcceptedAuthenticators
     * gets a non-null array.
     */
    public JsonObject  additionalData = null;

    public JsonObject getAdditionalData() {
        return additionalData;
    }

    public Outcome error() {
        return outcome;
    }

    public UafException(Outcome error) {
        super(error.name());
        this.outcome = error;
    }

    public UafException(Outcome error, List<Extension> exts) {
        super(error.name());
        this.outcome = error;

        // Created even when exts is null, so callers get an empty object rather than null.
        additionalData = new JsonObject();
        if(exts != null) {
            additionalData.add("exts", new Gson().toJsonTree(exts).getAsJsonArray());
        }
    }

    public UafException(Outcome error, String details) {
        // For details "x" the message is the outcome name followed by " (x)"; null details leave
        // just the name.
        super(error.name() + ((details != null) ? (" (" + details + ")") : ""));
        this.outcome = error;
    }

    public void setAcceptedAuthenticators(JsonArray authenticators) {
        if(authenticators != null) {
            if(additionalData == null) {
                additionalData = new JsonObject();
            }
            // A later call replaces any earlier "authenticators" entry but keeps "exts".
            additionalData.add("authenticators", authenticators);
        }
    }
}
