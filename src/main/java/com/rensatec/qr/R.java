package com.rensatec.qr;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int labelPosition = 2130969595;
        public static final int qrcode = 2130970009;
    }

    public static final class color {
        public static final int black = 2131099747;
        public static final int blue = 2131099749;
        public static final int blue_dark = 2131099753;
        public static final int blue_link = 2131099756;
        public static final int transparent = 2131100746;
        public static final int white = 2131100843;
    }

    public static final class dimen {
        public static final int space_large = 2131166204;
        public static final int space_medium = 2131166205;
    }

    public static final class drawable {
        public static final int barcode = 2131230897;
        public static final int qrcode = 2131231386;
    }

    public static final class id {
        public static final int graphicOverlay = 2131362183;
        public static final int left = 2131362287;
        public static final int placeHolder = 2131362526;
        public static final int preview = 2131362544;
        public static final int right = 2131362584;
        public static final int topLayout = 2131362791;
    }

    public static final class layout {
        public static final int activity_scanner_ml = 2131558443;
    }

    public static final class string {
        public static final int app_name = 2131951655;
    }

    public static final class style {
        public static final int AppTheme_Base_NoActionBar = 2132017164;
        public static final int AppTheme_NoActionBar_Fullscreen = 2132017165;
        public static final int styleButton = 2132018751;
    }

    public static final class styleable {
        public static final int[] Barcode = {2130969595, 2130970009};
        public static final int Barcode_labelPosition = 0;
        public static final int Barcode_qrcode = 1;
    }
}
