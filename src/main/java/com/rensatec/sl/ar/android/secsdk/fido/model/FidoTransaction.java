/*
 * Carries a transaction id and its text, which Gson maps to the JSON keys "id" and "text". The
 * @Expose marks keep both fields when Gson is built to serialize only exposed fields.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FidoTransaction {

  private static final String ID_JSON_KEY = "id";
  private static final String TEXT_JSON_KEY = "text";

  @Expose
  @SerializedName(ID_JSON_KEY)
  @NonNull
  private String transactionId;

  @Expose
  @SerializedName(TEXT_JSON_KEY)
  private String text;

  /**
   * Both values are marked non-null here, but the setters below carry no such mark.
   */
  public FidoTransaction(@NonNull String transactionId, @NonNull  String text) {
    this.transactionId = transactionId;
    this.text = text;
  }

  public String getText() {
    return text;
  }

  public String getTransactionId() {
    return transactionId;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }

}
