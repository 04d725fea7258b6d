package com.rensatec.component.ui.landing.access;

public final class R {
    private R() {
        // Default constructor to prevent instantiation
    }

    public static final class attr {
        public static final int landingAccessView_avatarColor = 0x7f0403fe;
        public static final int landingAccessView_imageSize = 0x7f0403ff;
    }

    public static final class dimen {
        public static final int landing_access_button_height = 0x7f0700c9;
        public static final int landing_access_button_min_width = 0x7f0700ca;
        public static final int landing_access_default_size_image = 0x7f0700cb;
        public static final int landing_access_greeting_label_size = 0x7f0700cc;
        public static final int landing_access_margin_l = 0x7f0700cd;
        public static final int landing_access_margin_m = 0x7f0700ce;
        public static final int landing_access_margin_s = 0x7f0700cf;
        public static final int landing_access_margin_xl = 0x7f0700d0;
        public static final int landing_access_margin_xs = 0x7f0700d1;
        public static final int landing_access_margin_xxl = 0x7f0700d2;
        public static final int landing_access_margin_xxs = 0x7f0700d3;
        public static final int landing_access_padding_l = 0x7f0700d4;
        public static final int landing_access_padding_m = 0x7f0700d5;
        public static final int landing_access_padding_s = 0x7f0700d6;
        public static final int landing_access_padding_xs = 0x7f0700d7;
        public static final int landing_access_padding_xxs = 0x7f0700d8;
        public static final int landing_access_skeleton_box_height = 0x7f0700d9;
        public static final int landing_access_skeleton_sharp = 0x7f0700da;
        public static final int landing_access_text_box_height = 0x7f0700db;
        public static final int landing_access_text_size = 0x7f0700dc;
    }

    public static final class id {
        public static final int barrier = 0x7f0a0089;
        public static final int imageView = 0x7f0a01b8;
        public static final int landing_access_avatar = 0x7f0a01e4;
        public static final int landing_access_button = 0x7f0a01e5;
        public static final int landing_access_container = 0x7f0a01e6;
        public static final int landing_access_greeting = 0x7f0a01e7;
        public static final int landing_access_link = 0x7f0a01e8;
        public static final int landing_access_name = 0x7f0a01e9;
        public static final int landing_user_access_container = 0x7f0a01eb;
        public static final int skeletonPlaceHolderView = 0x7f0a0352;
        public static final int skeletonPlaceHolderView2 = 0x7f0a0353;
        public static final int skeleton_access = 0x7f0a0354;
        public static final int skeleton_access_container = 0x7f0a0355;
    }

    public static final class layout {
        public static final int skeleton_landing_access = 0x7f0d011a;
        public static final int view_landing_access = 0x7f0d0142;
        public static final int view_skeleton_access = 0x7f0d014d;
    }

    public static final class style {
        public static final int LandingAccess = 0x7f1401cd;
        public static final int LandingAccess_Header = 0x7f1401ce;
        public static final int LandingAccess_Link = 0x7f1401cf;
    }

    public static final class styleable {
        public static final int LandingAccessView_landingAccessView_avatarColor = 0x00000000;
        public static final int LandingAccessView_landingAccessView_imageSize = 0x00000001;
        public static final int[] LandingAccessView = {
                0x7f0403fe,
                0x7f0403ff
        };
    }
}
