package com.rensatec.plugin.socialsharing;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130969448;
        public static final int fontProviderAuthority = 2130969450;
        public static final int fontProviderCerts = 2130969451;
        public static final int fontProviderFetchStrategy = 2130969452;
        public static final int fontProviderFetchTimeout = 2130969453;
        public static final int fontProviderPackage = 2130969454;
        public static final int fontProviderQuery = 2130969455;
        public static final int fontStyle = 2130969457;
        public static final int fontWeight = 2130969459;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100651;
        public static final int notification_icon_bg_color = 2131100652;
        public static final int ripple_material_light = 2131100701;
        public static final int secondary_text_default_material_light = 2131100715;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165299;
        public static final int compat_button_inset_vertical_material = 2131165300;
        public static final int compat_button_padding_horizontal_material = 2131165301;
        public static final int compat_button_padding_vertical_material = 2131165302;
        public static final int compat_control_corner_material = 2131165303;
        public static final int notification_action_icon_size = 2131166130;
        public static final int notification_action_text_size = 2131166131;
        public static final int notification_big_circle_margin = 2131166132;
        public static final int notification_content_margin_start = 2131166133;
        public static final int notification_large_icon_height = 2131166134;
        public static final int notification_large_icon_width = 2131166135;
        public static final int notification_main_column_padding_top = 2131166136;
        public static final int notification_media_narrow_margin = 2131166137;
        public static final int notification_right_icon_size = 2131166138;
        public static final int notification_right_side_padding_top = 2131166139;
        public static final int notification_small_icon_background_padding = 2131166140;
        public static final int notification_small_icon_size_as_large = 2131166141;
        public static final int notification_subtext_size = 2131166142;
        public static final int notification_top_pad = 2131166143;
        public static final int notification_top_pad_large_text = 2131166144;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231367;
        public static final int notification_bg = 2131231368;
        public static final int notification_bg_low = 2131231369;
        public static final int notification_bg_low_normal = 2131231370;
        public static final int notification_bg_low_pressed = 2131231371;
        public static final int notification_bg_normal = 2131231372;
        public static final int notification_bg_normal_pressed = 2131231373;
        public static final int notification_icon_background = 2131231374;
        public static final int notification_template_icon_bg = 2131231376;
        public static final int notification_template_icon_low_bg = 2131231377;
        public static final int notification_tile_bg = 2131231378;
        public static final int notify_panel_notification_icon_bg = 2131231379;
    }

    public static final class id {
        public static final int action_container = 2131361865;
        public static final int action_divider = 2131361867;
        public static final int action_image = 2131361868;
        public static final int action_text = 2131361875;
        public static final int actions = 2131361876;
        public static final int async = 2131361913;
        public static final int blocking = 2131361937;
        public static final int chronometer = 2131361988;
        public static final int forever = 2131362169;
        public static final int icon = 2131362214;
        public static final int icon_group = 2131362223;
        public static final int info = 2131362240;
        public static final int italic = 2131362260;
        public static final int line1 = 2131362295;
        public static final int line3 = 2131362296;
        public static final int normal = 2131362451;
        public static final int notification_background = 2131362459;
        public static final int notification_main_column = 2131362461;
        public static final int notification_main_column_container = 2131362462;
        public static final int right_icon = 2131362588;
        public static final int right_side = 2131362589;
        public static final int tag_transition_group = 2131362723;
        public static final int text = 2131362729;
        public static final int text2 = 2131362730;
        public static final int time = 2131362750;
        public static final int title = 2131362757;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427408;
    }

    public static final class layout {
        public static final int notification_action = 2131558632;
        public static final int notification_action_tombstone = 2131558633;
        public static final int notification_template_custom_big = 2131558642;
        public static final int notification_template_icon_group = 2131558643;
        public static final int notification_template_part_chronometer = 2131558647;
        public static final int notification_template_part_time = 2131558648;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131952570;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132017994;
        public static final int TextAppearance_Compat_Notification_Info = 2132017995;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017997;
        public static final int TextAppearance_Compat_Notification_Time = 2132018000;
        public static final int TextAppearance_Compat_Notification_Title = 2132018002;
        public static final int Widget_Compat_NotificationActionContainer = 2132018431;
        public static final int Widget_Compat_NotificationActionText = 2132018432;
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int[] FontFamily = {2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969448, 2130969457, 2130969458, 2130969459, 2130970370};
    }

    public static final class xml {
        public static final int filepaths = 2132148227;
    }
}
