package com.rensatec.component.ui.message.link;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int messageLinkView_backgroundColor = 2130969840;
        public static final int messageLinkView_backgroundDrawable = 2130969841;
        public static final int messageLinkView_buttonText = 2130969842;
        public static final int messageLinkView_buttonTextColor = 2130969843;
        public static final int messageLinkView_icon = 2130969844;
        public static final int messageLinkView_label = 2130969845;
    }

    public static final class color {
        public static final int selector_dark_sky_blue_to_medium_blue = 2131100719;
    }

    public static final class dimen {
        public static final int message_link_component_lateral_padding = 2131165927;
        public static final int message_link_icon_size = 2131165928;
        public static final int message_link_margin_m = 2131165929;
        public static final int message_link_margin_s = 2131165930;
        public static final int message_link_text_box_height = 2131165931;
    }

    public static final class id {
        public static final int message_link_background = 2131362385;
        public static final int message_link_button = 2131362386;
        public static final int message_link_text_view = 2131362387;
    }

    public static final class layout {
        public static final int view_message_link = 2131558727;
    }

    public static final class styleable {
        public static final int MessageLinkView_messageLinkView_backgroundColor = 0;
        public static final int MessageLinkView_messageLinkView_backgroundDrawable = 1;
        public static final int MessageLinkView_messageLinkView_buttonText = 2;
        public static final int MessageLinkView_messageLinkView_buttonTextColor = 3;
        public static final int MessageLinkView_messageLinkView_icon = 4;
        public static final int MessageLinkView_messageLinkView_label = 5;
        public static final int[] MessageLinkView = {
                R.attr.messageLinkView_backgroundColor,
                R.attr.messageLinkView_backgroundDrawable,
                R.attr.messageLinkView_buttonText,
                R.attr.messageLinkView_buttonTextColor,
                R.attr.messageLinkView_icon,
                R.attr.messageLinkView_label
        };
    }
}
