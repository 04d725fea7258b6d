package com.rensatec.cells.webapp.kit;

public final class R {
  private R() {
    // Private constructor to avoid instantiation.
  }
}
