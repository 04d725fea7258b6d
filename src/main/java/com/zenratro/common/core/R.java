package com.zenratro.common.core;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int cc_black = 2131099787;
        public static final int cc_color_background = 2131099788;
        public static final int cc_color_error = 2131099789;
        public static final int cc_color_on_background = 2131099790;
        public static final int cc_color_on_error = 2131099791;
        public static final int cc_color_on_primary = 2131099792;
        public static final int cc_color_on_secondary = 2131099793;
        public static final int cc_color_on_surface = 2131099794;
        public static final int cc_color_primary = 2131099795;
        public static final int cc_color_primary_variant = 2131099796;
        public static final int cc_color_secondary = 2131099797;
        public static final int cc_color_secondary_variant = 2131099798;
        public static final int cc_color_status_bar = 2131099799;
        public static final int cc_color_surface = 2131099800;
        public static final int cc_purple_200 = 2131099801;
        public static final int cc_purple_500 = 2131099802;
        public static final int cc_purple_700 = 2131099803;
        public static final int cc_teal_200 = 2131099804;
        public static final int cc_teal_700 = 2131099805;
        public static final int cc_white = 2131099806;
    }

    public static final class string {
        public static final int cc_rationale_message = 2131951703;
        public static final int cc_rationale_negative_button = 2131951704;
        public static final int cc_rationale_positive_button = 2131951705;
        public static final int cc_rationale_title = 2131951706;
    }

    public static final class style {
        public static final int VDMaterialComponentsTheme = 2132018318;
        public static final int VDMaterialComponentsTheme_AppBarOverlay = 2132018319;
        public static final int VDMaterialComponentsTheme_PopupOverlay = 2132018320;
        public static final int VDMaterialComponentsTheme_TransparentActivity = 2132018321;
    }
}
