package com.rensatec.sl.ar.android.secsdk.fido.model;

import java.util.List;

/**
 * One entry of a policy's accepted authenticators: the authenticators matched by their AAIDs
 * (serialized as the UAF policy's "aaid" list).
 */
public class Accepted {

  private List<String> aaid;

  public Accepted(List<String> aaid) {
    this.aaid = aaid;
  }

  public List<String> getAaid() {
    return aaid;
  }
}
