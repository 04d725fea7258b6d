/*
 * Carries one SDK failure as a FidoError plus an optional operation, client code, error detail,
 * cause and process message, and renders them into a multi-line report through getMessage, which
 * toString also returns. Instances are normally built with the nested Builder, whose setters may
 * be called in any order before build. The error detail is stored as the standard exception
 * message, so getErrorInfo reads it from the superclass while getMessage is overridden to produce
 * the full report.
 */
package com.rensatec.sl.ar.android.secsdk.fido.exception;

import com.rensatec.sl.ar.android.secsdk.fido.client.Operation;
import com.rensatec.sl.ar.android.secsdk.fido.error.FidoError;

import java.util.ArrayList;
import java.util.List;

public class FidoException extends Exception {
    private static final String DEFAULT_TAG = FidoException.class.getName();

    protected FidoError fidoError = FidoError.NOT_SET;
    protected Operation operation;
    private String sdkClientCode;
    private String processMessage;

    public FidoException(FidoError fidoError, Operation operation, String sdkClientCode, String errorInfo, Throwable throwable, String processMessage) {
        super(errorInfo, throwable);
        // A null error kind is mapped to NOT_SET so that getMessage and getErrorCode can
        // dereference fidoError.
        if (null == fidoError) {
            this.fidoError = FidoError.NOT_SET;
        } else
            this.fidoError = fidoError;
        this.operation = operation;
        this.sdkClientCode = sdkClientCode;
        this.processMessage = processMessage;
    }

    public String getErrorCode() {
        return fidoError.getCode();
    }

    /**
     * Returns the raw detail passed as errorInfo, not the formatted report, because
     * super.getMessage bypasses the override below.
     */
    public String getErrorInfo() {
        return super.getMessage();
    }

    public FidoError getFidoError() {
        return fidoError;
    }

    @Override
    public String getMessage() {
        List<String> auxList = new ArrayList<>();

        if (operation != null) {
            auxList.add("Operation: " + operation.name());
        }

        if (sdkClientCode != null && !sdkClientCode.isEmpty()) {
            auxList.add("Client code: " + sdkClientCode);
        }

        if (super.getMessage() != null && !getErrorInfo().isEmpty()) {
            auxList.add("Error Info: " + getErrorInfo());
        }

        if (processMessage != null && !processMessage.isEmpty()) {
            auxList.add("Process Message: " + processMessage);
        }

        if (super.getCause() != null &&
                super.getCause().getMessage() != null &&
                !super.getCause().getMessage().isEmpty()) {
            // A nested FidoException whose errorInfo is null skips the replacement below and
            // contributes its full multi-line report, since its getMessage never returns null or
            // empty.
            String causeInfo = super.getCause().getMessage();
            // For a nested FidoException with an errorInfo only that bare errorInfo is shown, which
            // avoids repeating its whole multi-line report.
            if (super.getCause() instanceof FidoException
                    && ((FidoException) super.getCause()).getErrorInfo() != null) {
                causeInfo = ((FidoException) super.getCause()).getErrorInfo();
            }

            auxList.add("Cause: " + causeInfo);
        }

        // The first two lines are always the code and the generic message, followed by one line
        // for each optional part present, in the order operation, client code, error info, process
        // message, cause. For example, SDK_SYNC with errorInfo "timeout" and nothing else gives
        // "Code: SDK_SYNC\nMessage: SDK failed syncing with the server\nError Info: timeout".
        String exceptionMessage = "Code: " + fidoError.getCode() + "\nMessage: " + fidoError.getGenericMessage();

        if (auxList.isEmpty()) {
            return exceptionMessage;
        }

        // At least one added element
        StringBuilder sb = new StringBuilder(exceptionMessage);
        // Each collected part goes on its own line after a newline separator, so the report has no
        // trailing newline.
        sb.append("\n").append(auxList.get(0));
        if (auxList.size() > 1) {
            for (int i = 1; i < auxList.size(); i++) {
                sb.append("\n").append(auxList.get(i));
            }
        }

        return sb.toString();
    }

    public Operation getOperation() {
        return operation;
    }

    public String getProcessMessage() {
        return processMessage;
    }

    public String getSdkClientCode() {
        return sdkClientCode;
    }

    public FidoException log() {
        return log(null);
    }

    public FidoException log(String logTag) {
        return this;
    }

    public FidoException print() {
        return this;
    }

    public void setFidoError(FidoError fidoError) {
        this.fidoError = fidoError;
    }

    @Override
    public String toString() {
        // Returns the report without the class-name prefix that Throwable.toString would add.
        return this.getMessage();
    }

    /**
     * Collects the constructor arguments. Fields left unset are passed as null, and a null error
     * kind becomes NOT_SET in the constructor.
     */
    public static class Builder {

        private FidoError fidoError;
        private Operation operation;
        private String sdkClientCode;
        private String errorInfo;
        private Throwable cause;
        private String processMessage;

        public Builder(FidoError fidoError) {
            this.fidoError = fidoError;
        }

        public FidoException build() {
            return new FidoException(
                    fidoError, operation, sdkClientCode, errorInfo, cause, processMessage
            );
        }

        public Builder cause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        public Builder errorInfo(String errorInfo) {
            this.errorInfo = errorInfo;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder processMessage(String processMessage) {
            this.processMessage = processMessage;
            return this;
        }

        public Builder sdkClientCode(String sdkClientCode) {
            this.sdkClientCode = sdkClientCode;
            return this;
        }

    }
}
