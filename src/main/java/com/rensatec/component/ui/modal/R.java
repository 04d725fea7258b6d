package com.rensatec.component.ui.modal;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int listModalStyle = 2130969694;
        public static final int listModal_background = 2130969695;
        public static final int listModal_contentPaddingBottom = 2130969696;
        public static final int listModal_contentPaddingTop = 2130969697;
        public static final int listModal_dialogBackground = 2130969698;
        public static final int listModal_horizontalMargins = 2130969699;
        public static final int listModal_selectedItemStyle = 2130969700;
        public static final int listModal_unselectedItemStyle = 2130969701;
    }

    public static final class drawable {
        public static final int custom_radio_button = 2131231014;
        public static final int ic_close = 2131231071;
        public static final int ic_done = 2131231090;
        public static final int ic_info = 2131231115;
        public static final int ic_warning = 2131231229;
        public static final int img_drag = 2131231249;
        public static final int radio_button_checked = 2131231387;
        public static final int radio_button_uncheck = 2131231388;
        public static final int rounded_bg_checkbox = 2131231390;
        public static final int rounded_dialog = 2131231394;
        public static final int ui_bg_btn_link = 2131231423;
        public static final int ui_bg_btn_link_default = 2131231424;
        public static final int ui_bg_btn_link_disabled = 2131231425;
        public static final int ui_bg_btn_link_pressed = 2131231426;
    }

    public static final class id {
        public static final int bodyTitle = 2131361939;
        public static final int content = 2131362030;
        public static final int content_bottom_sheet = 2131362033;
        public static final int genderGroup = 2131362176;
        public static final int iconActionClose = 2131362215;
        public static final int iconImage = 2131362218;
        public static final int legend = 2131362293;
        public static final int listDialogContainer = 2131362300;
        public static final int message = 2131362374;
        public static final int primaryButton = 2131362547;
        public static final int radioFemale = 2131362561;
        public static final int radioMale = 2131362562;
        public static final int recyclerList = 2131362565;
        public static final int secondaryButton = 2131362623;
        public static final int title = 2131362757;
    }

    public static final class layout {
        public static final int list_modal_item_selected = 2131558531;
        public static final int list_modal_item_unselected = 2131558532;
        public static final int view_alert_modal_content = 2131558712;
        public static final int view_half_modal_content = 2131558717;
        public static final int view_half_modal_gender_content = 2131558718;
        public static final int view_list_modal_content = 2131558723;
    }

    public static final class string {
        public static final int gender_female = 2131951896;
        public static final int gender_male = 2131951897;
        public static final int tools_change_title_button = 2131952588;
        public static final int tools_change_user = 2131952589;
        public static final int tools_change_user_message = 2131952590;
        public static final int tools_error = 2131952591;
        public static final int tools_error_bodyTitle = 2131952592;
        public static final int tools_error_message = 2131952593;
        public static final int tools_gender_message = 2131952594;
        public static final int tools_primary_button = 2131952595;
        public static final int tools_secondary_button = 2131952596;
        public static final int tools_select_gender_message = 2131952597;
    }

    public static final class style {
        public static final int BaseBottomSheetDialog = 2132017452;
        public static final int BottomSheet = 2132017455;
        public static final int BottomSheetDialogTheme = 2132017456;
        public static final int ComponentListModal = 2132017465;
        public static final int SelveNex = 2132017583;
        public static final int SelveNex_BodyTitle = 2132017584;
        public static final int SelveNex_Container = 2132017585;
        public static final int SelveNex_Container_RadioButton = 2132017586;
        public static final int SelveNex_Message = 2132017588;
        public static final int SelveNex_PrimaryButton = 2132017591;
        public static final int SelveNex_RadioButton = 2132017592;
        public static final int SelveNex_SecondaryButton = 2132017593;
        public static final int SelveNex_Title = 2132017594;
        public static final int ListModal = 2132017617;
        public static final int ListModal_Item = 2132017618;
        public static final int ListModal_Item_Selected = 2132017619;
        public static final int ListModal_Item_UnSelected = 2132017620;
    }

    public static final class styleable {
        public static final int ListModal_listModal_background = 0;
        public static final int ListModal_listModal_contentPaddingBottom = 1;
        public static final int ListModal_listModal_contentPaddingTop = 2;
        public static final int ListModal_listModal_dialogBackground = 3;
        public static final int ListModal_listModal_horizontalMargins = 4;
        public static final int ListModal_listModal_selectedItemStyle = 5;
        public static final int ListModal_listModal_unselectedItemStyle = 6;
        public static final int[] ListModal = {
                R.attr.listModal_background,
                R.attr.listModal_contentPaddingBottom,
                R.attr.listModal_contentPaddingTop,
                R.attr.listModal_dialogBackground,
                R.attr.listModal_horizontalMargins,
                R.attr.listModal_selectedItemStyle,
                R.attr.listModal_unselectedItemStyle
        };
    }
}
