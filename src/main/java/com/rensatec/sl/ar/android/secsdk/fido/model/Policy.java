/*
 * Wraps a list of lists of Accepted entries, and toString prints the nested lists through their
 * own toString.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model;

import java.util.List;

public class Policy {

  /**
   * The constructor and setter store the given outer list as is.
   */
  private List<List<Accepted>> accepted;

  public Policy(List<List<Accepted>> accepted) {
    this.accepted = accepted;
  }

  public List<List<Accepted>> getAccepted() {
    return accepted;
  }

  public void setAccepted(List<List<Accepted>> accepted) {
    this.accepted = accepted;
  }

  @Override
  public String toString() {
    return "Policy{" +
           "accepted=" + accepted +
           '}';
  }
}
