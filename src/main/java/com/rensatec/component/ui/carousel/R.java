package com.rensatec.component.ui.carousel;

public final class R {
    private R() {
        // Default constructor to prevent instantiation
    }

    public static final class attr {
        public static final int carousel_isDarkModeEnabled = 0x7f0400ca;
    }

    public static final class drawable {
        public static final int carousel_default_card = 0x7f0800cb;
        public static final int ic_carousel_settings = 0x7f08014f;
        public static final int ic_eye = 0x7f08017a;
        public static final int ic_hide = 0x7f080186;
        public static final int ic_pag_next = 0x7f0801c1;
        public static final int ic_pag_prev = 0x7f0801c2;
        public static final int ic_show = 0x7f0801f1;
    }

    public static final class string {
        public static final int carousel_pagination_label = 0x7f130056;
    }

    public static final class styleable {
        public static final int CarouselView_carousel_isDarkModeEnabled = 0x00000000;
        public static final int[] CarouselView = {
                0x7f0400ca
        };
    }
}
