package com.rensatec.smsregex;

public final class R {
  private R() {}
}
