package com.rensatec.component.ui.message.card;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int messageCardView_canCloseByItself = 2130969823;
        public static final int messageCardView_cardBackground = 2130969824;
        public static final int messageCardView_cardCrossColor = 2130969825;
        public static final int messageCardView_cardSkeletonBackground = 2130969826;
        public static final int messageCardView_cardSkeletonMask = 2130969827;
        public static final int messageCardView_cardSkeletonPlaceHolder = 2130969828;
        public static final int messageCardView_image = 2130969829;
        public static final int messageCardView_image_size = 2130969830;
        public static final int messageCardView_messageSkeletonBackground = 2130969831;
        public static final int messageCardView_messageSkeletonMask = 2130969832;
        public static final int messageCardView_messageSkeletonPlaceHolder = 2130969833;
        public static final int messageCardView_primaryText = 2130969834;
        public static final int messageCardView_secondaryText = 2130969835;
        public static final int messageCardView_textColorPrimary = 2130969836;
        public static final int messageCardView_textColorSecondary = 2130969837;
        public static final int messageCardView_title = 2130969838;
        public static final int messageCardView_type = 2130969839;
    }

    public static final class color {
        public static final int component_ui_message_card_selector_card_cross = 2131099860;
        public static final int component_ui_message_card_selector_link = 2131099861;
    }

    public static final class dimen {
        public static final int message_card_component_button_corners = 2131165915;
        public static final int message_card_component_card_default_elevation = 2131165916;
        public static final int message_card_component_card_elevation = 2131165917;
        public static final int message_card_component_image_error_size = 2131165918;
        public static final int message_card_component_image_small_size = 2131165919;
        public static final int message_card_component_margin_0 = 2131165920;
        public static final int message_card_component_margin_2xl = 2131165921;
        public static final int message_card_component_margin_l = 2131165922;
        public static final int message_card_component_margin_m = 2131165923;
        public static final int message_card_component_margin_s = 2131165924;
        public static final int message_card_component_skeleton_height = 2131165925;
        public static final int message_card_component_skeleton_sharp = 2131165926;
    }

    public static final class drawable {
        public static final int component_ui_message_card_bg_btn_link = 2131230995;
        public static final int component_ui_message_card_bg_btn_link_default = 2131230996;
        public static final int component_ui_message_card_bg_btn_link_pressed = 2131230997;
        public static final int component_ui_message_card_bg_btn_positive = 2131230998;
        public static final int component_ui_message_card_bg_btn_positive_default = 2131230999;
        public static final int component_ui_message_card_bg_btn_positive_pressed = 2131231000;
        public static final int component_ui_message_card_bg_btn_primary = 2131231001;
        public static final int component_ui_message_card_bg_btn_primary_default = 2131231002;
        public static final int component_ui_message_card_bg_btn_primary_pressed = 2131231003;
        public static final int component_ui_message_card_bg_btn_secondary = 2131231004;
        public static final int component_ui_message_card_bg_btn_secondary_default = 2131231005;
        public static final int component_ui_message_card_bg_btn_secondary_pressed = 2131231006;
        public static final int component_ui_message_card_ic_cross = 2131231007;
    }

    public static final class id {
        public static final int card_placeholder_image_view = 2131361970;
        public static final int card_placeholder_primary_text_view = 2131361971;
        public static final int card_placeholder_secondary_text_view = 2131361972;
        public static final int card_placeholder_title_text_view = 2131361973;
        public static final int message_card = 2131362376;
        public static final int message_card_background = 2131362377;
        public static final int message_card_button_container = 2131362378;
        public static final int message_card_close_view = 2131362379;
        public static final int message_card_image_view = 2131362380;
        public static final int message_card_primary_text_view = 2131362381;
        public static final int message_card_secondary_text_view = 2131362382;
        public static final int message_card_title_view = 2131362383;
        public static final int message_link = 2131362384;
        public static final int message_placeholder_header_link_view = 2131362389;
        public static final int message_placeholder_header_text_view = 2131362390;
        public static final int message_placeholder_title_text_view = 2131362391;
        public static final int skeleton_card_view = 2131362646;
        public static final int skeleton_container_view = 2131362647;
        public static final int skeleton_message_view = 2131362651;
    }

    public static final class layout {
        public static final int view_card_skeleton = 2131558713;
        public static final int view_card_skeleton_placeholder = 2131558714;
        public static final int view_message_card = 2131558726;
        public static final int view_message_skeleton = 2131558728;
        public static final int view_message_skeleton_placeholder = 2131558729;
    }

    public static final class string {
        public static final int component_ui_message_card_close_message = 2131951772;
    }

    public static final class style {
        public static final int MessageCardStyle = 2132017738;
        public static final int MessageCard_LinkButton = 2132017739;
        public static final int MessageCard_LinkText = 2132017740;
        public static final int MessageCard_PositiveButton = 2132017741;
        public static final int MessageCard_PrimaryButton = 2132017742;
        public static final int MessageCard_SecondaryButton = 2132017743;
        public static final int roundedCorners = 2132018750;
    }

    public static final class styleable {
        public static final int MessageCardView_messageCardView_canCloseByItself = 0;
        public static final int MessageCardView_messageCardView_cardBackground = 1;
        public static final int MessageCardView_messageCardView_cardCrossColor = 2;
        public static final int MessageCardView_messageCardView_cardSkeletonBackground = 3;
        public static final int MessageCardView_messageCardView_cardSkeletonMask = 4;
        public static final int MessageCardView_messageCardView_cardSkeletonPlaceHolder = 5;
        public static final int MessageCardView_messageCardView_image = 6;
        public static final int MessageCardView_messageCardView_image_size = 7;
        public static final int MessageCardView_messageCardView_messageSkeletonBackground = 8;
        public static final int MessageCardView_messageCardView_messageSkeletonMask = 9;
        public static final int MessageCardView_messageCardView_messageSkeletonPlaceHolder = 10;
        public static final int MessageCardView_messageCardView_primaryText = 11;
        public static final int MessageCardView_messageCardView_secondaryText = 12;
        public static final int MessageCardView_messageCardView_textColorPrimary = 13;
        public static final int MessageCardView_messageCardView_textColorSecondary = 14;
        public static final int MessageCardView_messageCardView_title = 15;
        public static final int MessageCardView_messageCardView_type = 16;
        public static final int[] MessageCardView = {
                R.attr.messageCardView_canCloseByItself,
                R.attr.messageCardView_cardBackground,
                R.attr.messageCardView_cardCrossColor,
                R.attr.messageCardView_cardSkeletonBackground,
                R.attr.messageCardView_cardSkeletonMask,
                R.attr.messageCardView_cardSkeletonPlaceHolder,
                R.attr.messageCardView_image,
                R.attr.messageCardView_image_size,
                R.attr.messageCardView_messageSkeletonBackground,
                R.attr.messageCardView_messageSkeletonMask,
                R.attr.messageCardView_messageSkeletonPlaceHolder,
                R.attr.messageCardView_primaryText,
                R.attr.messageCardView_secondaryText,
                R.attr.messageCardView_textColorPrimary,
                R.attr.messageCardView_textColorSecondary,
                R.attr.messageCardView_title,
                R.attr.messageCardView_type
        };
    }
}
