/*
 * Unchecked exception carrying an Outcome code, plus optional details text and UAF extensions.
 * Callers can chain the setters onto a new instance before throwing it.
 */
package com.dorrotro.android.client.asm.api;

import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.dorrotro.android.client.utils.Outcome;

import java.util.List;

public class AsmException extends RuntimeException {

    private final Outcome outcome;
    private List<Extension> extensions = null;
    private String details;

    public Outcome error() {
        return outcome;
    }

    public String getDetails() {
        return details;
    }

    public List<Extension> getExtensions() {
        return extensions;
    }

    public AsmException setDetails(String details) {
        this.details = details;
        return this;
    }

    public AsmException setExtensions(List<Extension> extensions) {
        this.extensions = extensions;
        return this;
    }

    /**
     * The message is the outcome's name. The details constructors append the text in parentheses,
     * so "no key" gives the name followed by " (no key)".
     */
    public AsmException(Outcome outcome) {
        super(outcome.name());
        this.outcome = outcome;
    }

    public AsmException(Outcome outcome, Throwable throwable) {
        super(outcome.name(), throwable);
        this.outcome = outcome;
    }

    /**
     * Here details only shapes the message. getDetails still returns null unless setDetails is
     * called.
     */
    public AsmException(Outcome outcome, String details) {
        super(outcome.name() + (details != null ? " (" + details + ")" : ""));
        this.outcome = outcome;
    }

    public AsmException(Outcome outcome, String details, Throwable throwable) {
        super(outcome.name() + (details != null ? " (" + details + ")" : ""), throwable);
        this.outcome = outcome;
    }
}
