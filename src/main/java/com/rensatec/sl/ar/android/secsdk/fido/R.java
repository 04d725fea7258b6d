package com.rensatec.sl.ar.android.secsdk.fido;

public final class R {
  private R() {}

  public static final class raw {
    public static final int asmdescriptors = 0x7f120000;
    public static final int fido_config = 0x7f120003;
    public static final int mfac_config = 0x7f120008;
    private raw() {}
  }

  public static final class string {
    public static final int nnl_asm_native_fps_title = 0x7f1302c3;
    private string() {}
  }

  public static final class style {
    public static final int Theme_Transparent = 0x7f14040f;
    private style() {}
  }
}
