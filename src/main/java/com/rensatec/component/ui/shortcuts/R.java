package com.rensatec.component.ui.shortcuts;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int shortcut_content_color_selector = 2131100727;
    }

    public static final class dimen {
        public static final int shortcuts_item_circular_size = 2131166186;
        public static final int shortcuts_item_icon_size = 2131166187;
        public static final int shortcuts_item_label_size = 2131166188;
        public static final int shortcuts_margin_m = 2131166189;
        public static final int shortcuts_margin_s = 2131166190;
        public static final int shortcuts_margin_xs = 2131166191;
        public static final int shortcuts_padding_m = 2131166192;
        public static final int shortcuts_padding_s = 2131166193;
        public static final int shortcuts_padding_xs = 2131166194;
        public static final int shortcuts_skeleton_item_label_height = 2131166195;
        public static final int shortcuts_skeleton_item_label_width = 2131166196;
        public static final int shortcuts_skeleton_sharp = 2131166197;
    }

    public static final class drawable {
        public static final int shortcut_bg_button_default = 2131231403;
        public static final int shortcut_bg_button_pressed = 2131231404;
        public static final int shortcut_bg_button_selector = 2131231405;
    }

    public static final class id {
        public static final int skeleton_shortcuts = 2131362652;
    }

    public static final class layout {
        public static final int view_skeleton_item = 2131558734;
        public static final int view_skeleton_simple = 2131558735;
        public static final int view_skeleton_simple_place_holder = 2131558736;
    }
}
