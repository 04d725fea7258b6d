package com.rensatec.component.ui.login;

public final class R {
    private R() {
        // Default constructor to prevent instantiation
    }

    public static final class attr {
        public static final int loginView_animation = 0x7f040474;
        public static final int loginView_avatarBottomColor = 0x7f040475;
        public static final int loginView_avatarTopColor = 0x7f040476;
        public static final int loginView_buttonStyle = 0x7f040477;
        public static final int loginView_greetingStyle = 0x7f040478;
        public static final int loginView_imageSize = 0x7f040479;
        public static final int loginView_isDarkModeEnabled = 0x7f04047a;
        public static final int loginView_linkButtonStyle = 0x7f04047b;
        public static final int loginView_linkStyle = 0x7f04047c;
        public static final int loginView_spinnerStyle = 0x7f04047d;
    }

    public static final class color {
        public static final int color_primary_alt_bg_alternative_default = 0x7f0600a6;
        public static final int color_primary_alt_bg_disabled = 0x7f0600a7;
        public static final int color_primary_alt_bg_main_default = 0x7f0600a8;
        public static final int color_primary_alt_bg_main_pressed = 0x7f0600a9;
        public static final int color_primary_alt_border_alert = 0x7f06009f;
        public static final int color_primary_alt_border_main_default = 0x7f0600a0;
        public static final int color_primary_alt_border_resting = 0x7f0600aa;
        public static final int color_primary_alt_text_disabled = 0x7f0600ab;
        public static final int color_primary_alt_text_input = 0x7f0600ac;
        public static final int color_primary_alt_text_main_inverse_default = 0x7f0600ad;
        public static final int color_primary_alt_text_main_inverse_pressed = 0x7f0600ae;
        public static final int color_primary_alt_text_placeholder = 0x7f0600af;
        public static final int component_ui_login_ic_label_error = 0x7f0600ce;
        public static final int component_ui_login_spinner_stroke = 0x7f0600cf;
        public static final int component_ui_login_txt_appearance = 0x7f0600d0;
        public static final int component_ui_login_txt_btn_appearance = 0x7f0600d1;
        public static final int component_ui_login_txt_hint_appearance = 0x7f0600d2;
        public static final int component_ui_login_txt_link = 0x7f0600d3;
        public static final int core_blue_t40 = 0x7f0600de;
        public static final int remembered_user_avatar_bottom_color = 0x7f06041a;
        public static final int remembered_user_avatar_top_color = 0x7f06041b;
        public static final int txt_link = 0x7f06044f;
        public static final int white_t40 = 0x7f0604ad;
    }

    public static final class dimen {
        public static final int default_input_height_size = 0x7f07007d;
        public static final int login_ui_component_button_corners = 0x7f0700e1;
        public static final int margin_selector_enable = 0x7f070269;
        public static final int remembered_user_default_size_image = 0x7f0703d4;
        public static final int remembered_user_margin_m = 0x7f0703d5;
    }

    public static final class drawable {
        public static final int component_ui_login_anim_onclick_button = 0x7f080100;
        public static final int component_ui_login_bg_btn_secondary = 0x7f080101;
        public static final int component_ui_login_bg_btn_secondary_dark = 0x7f080102;
        public static final int component_ui_login_bg_btn_secondary_default = 0x7f080103;
        public static final int component_ui_login_bg_btn_secondary_default_dark = 0x7f080104;
        public static final int component_ui_login_bg_btn_secondary_disabled = 0x7f080105;
        public static final int component_ui_login_bg_btn_secondary_disabled_dark = 0x7f080106;
        public static final int component_ui_login_bg_btn_secondary_pressed = 0x7f080107;
        public static final int component_ui_login_bg_btn_secondary_pressed_dark = 0x7f080108;
        public static final int component_ui_login_bg_edittext = 0x7f080109;
        public static final int component_ui_login_bg_edittext_error = 0x7f08010a;
        public static final int component_ui_login_bg_edittext_selected = 0x7f08010b;
        public static final int component_ui_login_circle_shape = 0x7f08010c;
        public static final int component_ui_login_ic_alert_error = 0x7f08010d;
        public static final int component_ui_login_ic_arrow_down = 0x7f08010e;
        public static final int component_ui_login_ic_cross = 0x7f08010f;
        public static final int component_ui_login_ic_eye = 0x7f080110;
        public static final int component_ui_login_ic_eye_hide = 0x7f080111;
        public static final int component_ui_login_ic_eye_show_hide = 0x7f080112;
        public static final int ic_biometrics = 0x7f080142;
    }

    public static final class id {
        public static final int accessing_biometrics_container = 0x7f0a0039;
        public static final int accessing_biometrics_include = 0x7f0a003a;
        public static final int accessing_biometrics_message = 0x7f0a003b;
        public static final int animDefault = 0x7f0a006d;
        public static final int buttons_container = 0x7f0a00ab;
        public static final int credentials_form_container = 0x7f0a00fa;
        public static final int edit_tex_layout_spinner = 0x7f0a013b;
        public static final int form_container = 0x7f0a017a;
        public static final int greetings_container = 0x7f0a0188;
        public static final int none = 0x7f0a0292;
        public static final int passwordEditText = 0x7f0a02d1;
        public static final int primaryActionButton = 0x7f0a02f2;
        public static final int primary_button = 0x7f0a02f4;
        public static final int remember_password = 0x7f0a030b;
        public static final int remembered_user_avatar = 0x7f0a030c;
        public static final int remembered_user_greeting = 0x7f0a030d;
        public static final int remembered_user_greeting_container = 0x7f0a030e;
        public static final int remembered_user_image = 0x7f0a030f;
        public static final int remembered_user_name = 0x7f0a0310;
        public static final int rememebred_user_image_container = 0x7f0a0311;
        public static final int secondaryActionButton = 0x7f0a033e;
        public static final int selected = 0x7f0a0344;
        public static final int text_input_layout_spinner = 0x7f0a03b5;
    }

    public static final class layout {
        public static final int view_accessing_biometrics = 0x7f0d0137;
        public static final int view_login_credentials = 0x7f0d0145;
        public static final int view_remembered_user = 0x7f0d014b;
        public static final int view_spinner = 0x7f0d0155;
    }

    public static final class string {
        public static final int app_name = 0x7f130027;
    }

    public static final class style {
        public static final int LoginStyle = 0x7f1401ee;
        public static final int LoginStyle_AlertDialog = 0x7f1401f1;
        public static final int LoginStyle_Button = 0x7f1401f2;
        public static final int LoginStyle_Button_Alert = 0x7f1401f3;
        public static final int LoginStyle_DayNight = 0x7f1401f0;
        public static final int LoginStyle_Dark = 0x7f1401ef;
        public static final int LoginStyle_EditText = 0x7f1401f4;
        public static final int LoginStyle_EditText_ErrorTextAppearance = 0x7f1401f5;
        public static final int LoginStyle_EditText_HintTextAppearance = 0x7f1401f6;
        public static final int LoginStyle_EditText_TextAppearance = 0x7f1401f7;
        public static final int LoginStyle_Greeting = 0x7f1401f8;
        public static final int LoginStyle_Link = 0x7f1401f9;
        public static final int LoginStyle_PrimaryActionButton = 0x7f1401fa;
        public static final int LoginStyle_PrimaryActionButton_Dark = 0x7f1401fb;
        public static final int LoginStyle_SecondaryEditText = 0x7f1401fc;
        public static final int LoginStyle_SecondaryEditText_Dark = 0x7f1401fd;
        public static final int LoginStyle_SecondaryEditText_Password = 0x7f1401fe;
        public static final int LoginStyle_Spinner = 0x7f1401ff;

        public static final int LoginStyle_Spinner_Dark = 0x7f140200;

        public static final int LoginStyle_Spinner_TextAppearance = 0x7f140201;

        public static final int LoginStyle_Spinner_TextInputLayout = 0x7f140202;

        public static final int TextInputEditTextFilledPadding = 0x7f140397;

        public static final int TextInputEditText_filledBox_padding = 0x7f140398;
    }

    public static final class styleable {
        public static final int LoginView_loginView_animation = 0x00000000;
        public static final int LoginView_loginView_avatarBottomColor = 0x00000001;
        public static final int LoginView_loginView_avatarTopColor = 0x00000002;
        public static final int LoginView_loginView_buttonStyle = 0x00000003;
        public static final int LoginView_loginView_greetingStyle = 0x00000004;
        public static final int LoginView_loginView_imageSize = 0x00000005;
        public static final int LoginView_loginView_isDarkModeEnabled = 0x00000006;
        public static final int LoginView_loginView_linkButtonStyle = 0x00000007;
        public static final int LoginView_loginView_linkStyle = 0x00000008;
        public static final int LoginView_loginView_spinnerStyle = 0x00000009;
        public static final int[] LoginView = {
                0x7f040474,
                0x7f040475,
                0x7f040476,
                0x7f040477,
                0x7f040478,
                0x7f040479,
                0x7f04047a,
                0x7f04047b,
                0x7f04047c,
                0x7f04047d
        };
    }
}
