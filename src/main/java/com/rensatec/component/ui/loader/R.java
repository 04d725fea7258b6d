package com.rensatec.component.ui.loader;

public final class R {
    private R() {
        // Default constructor to prevent instantiation
    }

    public static final class attr {
        public static final int loaderView_enterAnimation = 0x7f04046f;
        public static final int loaderView_exitAnimation = 0x7f040470;
        public static final int loaderView_messages = 0x7f040471;
        public static final int loaderView_secondaryMessage = 0x7f040472;
        public static final int loaderView_type = 0x7f040473;
    }

    public static final class color {
        public static final int color_surface_base_pressed = 0x7f0600b1;
    }

    public static final class drawable {
        public static final int bg_card_rounded_corners = 0x7f0800b8;
    }

    public static final class id {
        public static final int cardContainer = 0x7f0a00b1;
        public static final int fixedGuideline = 0x7f0a0172;
        public static final int halfVerticalGuideline = 0x7f0a018d;
        public static final int loader = 0x7f0a020a;
        public static final int loaderLottieView = 0x7f0a020b;
        public static final int lockLottieView = 0x7f0a020f;
        public static final int messageLabel = 0x7f0a0247;
        public static final int nextMessageLabel = 0x7f0a028f;
        public static final int parentContainer = 0x7f0a02cc;
        public static final int secondaryMessageLabel = 0x7f0a0340;
        public static final int spinner = 0x7f0a0373;
    }

    public static final class layout {
        public static final int constraint_loaderview = 0x7f0d0047;
        public static final int layout_loaderview = 0x7f0d007d;
    }

    public static final class raw {
        public static final int lock = 0x7f120007;
        public static final int progress_dark = 0x7f120009;
        public static final int progress_light = 0x7f12000a;
        public static final int spinner_core_blue_dark = 0x7f12000e;
        public static final int spinner_white = 0x7f12000f;
        public static final int spinner_white_dark = 0x7f120010;
    }

    public static final class style {
        public static final int LoaderView = 0x7f1401ea;
    }

    public static final class styleable {
        public static final int LoaderView_loaderView_enterAnimation = 0x00000000;
        public static final int LoaderView_loaderView_exitAnimation = 0x00000001;
        public static final int LoaderView_loaderView_messages = 0x00000002;
        public static final int LoaderView_loaderView_secondaryMessage = 0x00000003;
        public static final int LoaderView_loaderView_type = 0x00000004;
        public static final int[] LoaderView = {
                0x7f04046f,
                0x7f040470,
                0x7f040471,
                0x7f040472,
                0x7f040473
        };
    }
}
