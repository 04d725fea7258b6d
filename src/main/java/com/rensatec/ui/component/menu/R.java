package com.rensatec.ui.component.menu;

public final class R {

    public static final class attr {
        public static final int behavior_space = 2130968707;
        public static final int cellsMenuItem_background = 2130968813;
        public static final int cellsMenuItem_iconFeaturedColor = 2130968814;
        public static final int cellsMenuItem_iconFeaturedSize = 2130968815;
        public static final int cellsMenuItem_iconMargin = 2130968816;
        public static final int cellsMenuItem_iconSize = 2130968817;
        public static final int cellsMenuItem_iconTint = 2130968818;
        public static final int cellsMenuItem_textAppearance = 2130968819;
        public static final int cellsMenuItem_verticalPadding = 2130968820;
        public static final int cellsMenuItem_width = 2130968821;
        public static final int cellsMenuStyle = 2130968822;
        public static final int cellsMenu_fixedItemStyle = 2130968823;
        public static final int cellsMenu_footerItemStyle = 2130968824;
        public static final int cellsMenu_headerAvatarStyle = 2130968825;
        public static final int cellsMenu_headerItemBottomMargin = 2130968826;
        public static final int cellsMenu_headerItemStyle = 2130968827;
        public static final int cellsMenu_headerItemTopMargin = 2130968828;
        public static final int cellsMenu_headerSubtitleTextAppearance = 2130968829;
        public static final int cellsMenu_headerTitleTextAppearance = 2130968830;
        public static final int cellsMenu_infoContentItemStyle = 2130968831;
        public static final int cellsMenu_menuItemStyle = 2130968832;
        public static final int cellsMenu_menuPosition = 2130968833;
        public static final int cellsMenu_shadowAlpha = 2130968834;
        public static final int cellsMenu_shadowColor = 2130968835;
        public static final int cellsMenu_subHeaderTitleTextAppearance = 2130968836;
        public static final int cellsMenu_thirdLineTextAppearance = 2130968837;
        public static final int cellsMenu_userNameTextAppearance = 2130968838;
        public static final int fitToWindowBottom = 2130969405;
        public static final int fitToWindowTop = 2130969406;
        public static final int themeColor = 2130970281;
    }

    public static final class color {
        public static final int selector_icon_background_menu_item = 2131100720;
        public static final int selector_icon_menu_item = 2131100722;
        public static final int selector_text_menu_footer_item = 2131100724;
        public static final int selector_text_menu_item = 2131100725;
        public static final int selector_text_menu_item_header = 2131100726;
    }

    public static final class dimen {
        public static final int sidebar_menu_margin_top = 2131166198;
    }

    public static final class drawable {
        public static final int bg_menu_item = 2131230907;
        public static final int ic_baseline_keyboard_arrow_down_24 = 2131231041;
        public static final int ic_circle = 2131231065;
        public static final int ic_circle_featured = 2131231066;
        public static final int ic_circle_pressed = 2131231068;
        public static final int img_fractal_core_blue = 2131231250;
        public static final int selector_menu_item_icon = 2131231396;
        public static final int shape_end_rounded_corners = 2131231399;
        public static final int shape_rounded_corners = 2131231400;
        public static final int shape_rounded_shadow = 2131231401;
        public static final int shape_start_rounded_corners = 2131231402;
    }

    public static final class id {
        public static final int clickableLayout = 2131361993;
        public static final int contentSidebarMenu = 2131362032;
        public static final int draggableLayout = 2131362094;
        public static final int footerGroup = 2131362166;
        public static final int footerMenuItemView = 2131362167;
        public static final int footerShadow = 2131362168;
        public static final int headerMenuItemView = 2131362194;
        public static final int headerSubtitleTextView = 2131362195;
        public static final int headerThirdLine = 2131362196;
        public static final int headerThirdLineSelector = 2131362197;
        public static final int headerTitleTextView = 2131362199;
        public static final int iconFeaturedView = 2131362217;
        public static final int iconImageView = 2131362219;
        public static final int left = 2131362287;
        public static final int recyclerView = 2131362566;
        public static final int right = 2131362584;
        public static final int rootLayout = 2131362590;
        public static final int subHeaderTextView = 2131362704;
        public static final int textLabel = 2131362733;
    }

    public static final class layout {
        public static final int layout_slide_menu_item = 2131558527;
        public static final int view_slide_menu = 2131558737;
        public static final int view_slide_menu_item = 2131558738;
        public static final int view_slide_menu_item_header = 2131558739;
        public static final int view_slide_menu_items = 2131558740;
    }

    public static final class string {
        public static final int footer_accessibility_label_action_click = 2131951878;
        public static final int header_accessibility_label_action_click = 2131951961;
        public static final int menu_close_label = 2131952156;
    }

    public static final class style {
        public static final int MenuStyle = 2132017727;
        public static final int MenuStyle_MenuHeader = 2132017728;
        public static final int MenuStyle_MenuHeader_SubtitleTextAppearance = 2132017729;
        public static final int MenuStyle_MenuHeader_ThirdLineTextAppearance = 2132017730;
        public static final int MenuStyle_MenuHeader_TitleTextAppearance = 2132017731;
        public static final int MenuStyle_MenuHeader_TitleTextAppearance_SubHeaderTextAppearance = 2132017732;
        public static final int MenuStyle_MenuItem = 2132017733;
        public static final int MenuStyle_MenuItemTextAppearance = 2132017736;
        public static final int MenuStyle_MenuItemTextAppearance_Footer = 2132017737;
        public static final int MenuStyle_MenuItem_Footer = 2132017734;
        public static final int MenuStyle_MenuItem_Info = 2132017735;
    }

    public static final class styleable {
        public static final int HeaderMenuItemView_Behavior_behavior_space = 0;
        public static final int Menu_cellsMenu_fixedItemStyle = 0;
        public static final int Menu_cellsMenu_footerItemStyle = 1;
        public static final int Menu_cellsMenu_headerAvatarStyle = 2;
        public static final int Menu_cellsMenu_headerItemBottomMargin = 3;
        public static final int Menu_cellsMenu_headerItemStyle = 4;
        public static final int Menu_cellsMenu_headerItemTopMargin = 5;
        public static final int Menu_cellsMenu_headerSubtitleTextAppearance = 6;
        public static final int Menu_cellsMenu_headerTitleTextAppearance = 7;
        public static final int Menu_cellsMenu_infoContentItemStyle = 8;
        public static final int Menu_cellsMenu_menuItemStyle = 9;
        public static final int Menu_cellsMenu_menuPosition = 10;
        public static final int Menu_cellsMenu_shadowAlpha = 11;
        public static final int Menu_cellsMenu_shadowColor = 12;
        public static final int Menu_cellsMenu_subHeaderTitleTextAppearance = 13;
        public static final int Menu_cellsMenu_thirdLineTextAppearance = 14;
        public static final int Menu_cellsMenu_userNameTextAppearance = 15;
        public static final int MenuItemView_themeColor = 0;
        public static final int MenuItem_actionLayout = 13;
        public static final int MenuItem_actionProviderClass = 14;
        public static final int MenuItem_actionViewClass = 15;
        public static final int MenuItem_alphabeticModifiers = 16;
        public static final int MenuItem_android_alphabeticShortcut = 9;
        public static final int MenuItem_android_checkable = 11;
        public static final int MenuItem_android_checked = 3;
        public static final int MenuItem_android_enabled = 1;
        public static final int MenuItem_android_icon = 0;
        public static final int MenuItem_android_id = 2;
        public static final int MenuItem_android_menuCategory = 5;
        public static final int MenuItem_android_numericShortcut = 10;
        public static final int MenuItem_android_onClick = 12;
        public static final int MenuItem_android_orderInCategory = 6;
        public static final int MenuItem_android_title = 7;
        public static final int MenuItem_android_titleCondensed = 8;
        public static final int MenuItem_android_visible = 4;
        public static final int MenuItem_cellsMenuItem_background = 17;
        public static final int MenuItem_cellsMenuItem_iconFeaturedColor = 18;
        public static final int MenuItem_cellsMenuItem_iconFeaturedSize = 19;
        public static final int MenuItem_cellsMenuItem_iconMargin = 20;
        public static final int MenuItem_cellsMenuItem_iconSize = 21;
        public static final int MenuItem_cellsMenuItem_iconTint = 22;
        public static final int MenuItem_cellsMenuItem_textAppearance = 23;
        public static final int MenuItem_cellsMenuItem_verticalPadding = 24;
        public static final int MenuItem_cellsMenuItem_width = 25;
        public static final int MenuItem_contentDescription = 26;
        public static final int MenuItem_iconTint = 27;
        public static final int MenuItem_iconTintMode = 28;
        public static final int MenuItem_numericModifiers = 29;
        public static final int MenuItem_showAsAction = 30;
        public static final int MenuItem_tooltipText = 31;
        public static final int SlideMenuView_fitToWindowBottom = 0;
        public static final int SlideMenuView_fitToWindowTop = 1;
        public static final int[] MenuItemView = {R.attr.themeColor};
        public static final int[] SlideMenuView = {R.attr.fitToWindowBottom, R.attr.fitToWindowTop};
        public static final int[] HeaderMenuItemView_Behavior = {R.attr.behavior_space};
        public static final int[] Menu = {R.attr.cellsMenu_fixedItemStyle, R.attr.cellsMenu_footerItemStyle, R.attr.cellsMenu_headerAvatarStyle, R.attr.cellsMenu_headerItemBottomMargin, R.attr.cellsMenu_headerItemStyle, R.attr.cellsMenu_headerItemTopMargin, R.attr.cellsMenu_headerSubtitleTextAppearance, R.attr.cellsMenu_headerTitleTextAppearance, R.attr.cellsMenu_infoContentItemStyle, R.attr.cellsMenu_menuItemStyle, R.attr.cellsMenu_menuPosition, R.attr.cellsMenu_shadowAlpha, R.attr.cellsMenu_shadowColor, R.attr.cellsMenu_subHeaderTitleTextAppearance, R.attr.cellsMenu_thirdLineTextAppearance, R.attr.cellsMenu_userNameTextAppearance};
        public static final int[] MenuItem = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968630, R.attr.cellsMenuItem_background, R.attr.cellsMenuItem_iconFeaturedColor, R.attr.cellsMenuItem_iconFeaturedSize, R.attr.cellsMenuItem_iconMargin, R.attr.cellsMenuItem_iconSize, R.attr.cellsMenuItem_iconTint, R.attr.cellsMenuItem_textAppearance, R.attr.cellsMenuItem_verticalPadding, R.attr.cellsMenuItem_width, 2130969218, 2130969521, 2130969523, 2130969931, 2130970080, 2130970338};
    }

    private R() {
    }
}
