package com.zenratro.torrinor;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int vd_torrinor_default_approved = 2131100833;
        public static final int vd_torrinor_default_coral = 2131100834;
        public static final int vd_torrinor_default_dark = 2131100835;
        public static final int vd_torrinor_default_lightBlue = 2131100836;
        public static final int vd_torrinor_default_navy = 2131100837;
        public static final int vd_torrinor_default_rejected = 2131100838;
        public static final int vd_torrinor_default_review = 2131100839;
        public static final int vd_torrinor_default_white = 2131100840;
    }

    public static final class dimen {
        public static final int vd_torrinor_default_corner_radius = 2131166241;
        public static final int vd_torrinor_default_drawable_padding = 2131166242;
        public static final int vd_torrinor_default_elevation = 2131166243;
        public static final int vd_torrinor_default_margin = 2131166244;
        public static final int vd_torrinor_default_text_size = 2131166245;
        public static final int vd_torrinor_default_title_text_size = 2131166246;
        public static final int vd_torrinor_document_selector_option_text_size = 2131166247;
        public static final int vd_torrinor_max_dropdown_height = 2131166248;
    }

    public static final class drawable {
        public static final int vd_torrinor_default_only_stroke_button = 2131231491;
        public static final int vd_torrinor_default_only_stroke_button_separtor = 2131231492;
        public static final int vd_torrinor_document_selector_cartaceo_icon = 2131231493;
        public static final int vd_torrinor_document_selector_chevrondown_icon = 2131231494;
        public static final int vd_torrinor_document_selector_close_icon = 2131231495;
        public static final int vd_torrinor_document_selector_drivinglicense_icon = 2131231496;
        public static final int vd_torrinor_document_selector_fm3_icon = 2131231497;
        public static final int vd_torrinor_document_selector_healthcard_icon = 2131231498;
        public static final int vd_torrinor_document_selector_idcard_icon = 2131231499;
        public static final int vd_torrinor_document_selector_others_icon = 2131231500;
        public static final int vd_torrinor_document_selector_passport_icon = 2131231501;
        public static final int vd_torrinor_document_selector_picker_background = 2131231502;
        public static final int vd_torrinor_document_selector_professionalcard_icon = 2131231503;
        public static final int vd_torrinor_logo_zenratro_blue = 2131231504;
        public static final int vd_torrinor_logo_zenratro_ivory_coral = 2131231505;
        public static final int vd_torrinor_logo_zenratro_white = 2131231506;
    }

    public static final class font {
        public static final int publicsans_regular = 2131296267;
    }

    public static final class id {
        public static final int separator = 2131362631;
        public static final int vd_torrinor_custom_spinner_item_container = 2131362965;
        public static final int vd_torrinor_custom_spinner_item_divider = 2131362966;
        public static final int vd_torrinor_custom_spinner_item_textView = 2131362967;
        public static final int vd_torrinor_default_loading_activity_layout = 2131362968;
        public static final int vd_torrinor_documentSelector_button_close = 2131362969;
        public static final int vd_torrinor_documentSelector_countryChooser_picker_container = 2131362970;
        public static final int vd_torrinor_documentSelector_countryChooser_picker_dropdown_shape = 2131362971;
        public static final int vd_torrinor_documentSelector_countryChooser_picker_list = 2131362972;
        public static final int vd_torrinor_documentSelector_countryChooser_picker_media = 2131362973;
        public static final int vd_torrinor_documentSelector_countryChooser_picker_shape = 2131362974;
        public static final int vd_torrinor_documentSelector_countryChooser_picker_text = 2131362975;
        public static final int vd_torrinor_documentSelector_countryChooser_title = 2131362976;
        public static final int vd_torrinor_documentSelector_documentChooser_buttonContainer = 2131362977;
        public static final int vd_torrinor_documentSelector_documentChooser_button_FM3 = 2131362978;
        public static final int vd_torrinor_documentSelector_documentChooser_button_cartaceoCard = 2131362979;
        public static final int vd_torrinor_documentSelector_documentChooser_button_cercu = 2131362980;
        public static final int vd_torrinor_documentSelector_documentChooser_button_drivingLicense = 2131362981;
        public static final int vd_torrinor_documentSelector_documentChooser_button_healthCard = 2131362982;
        public static final int vd_torrinor_documentSelector_documentChooser_button_idCard = 2131362983;
        public static final int vd_torrinor_documentSelector_documentChooser_button_other = 2131362984;
        public static final int vd_torrinor_documentSelector_documentChooser_button_passport = 2131362985;
        public static final int vd_torrinor_documentSelector_documentChooser_button_pinkPaper_drivingLicense = 2131362986;
        public static final int vd_torrinor_documentSelector_documentChooser_button_professionalCard = 2131362987;
        public static final int vd_torrinor_documentSelector_documentChooser_imageView_FM3 = 2131362988;
        public static final int vd_torrinor_documentSelector_documentChooser_imageView_cartaceoCard = 2131362989;
        public static final int vd_torrinor_documentSelector_documentChooser_imageView_cercu = 2131362990;
        public static final int vd_torrinor_documentSelector_documentChooser_imageView_drivingLicense = 2131362991;
        public static final int vd_torrinor_documentSelector_documentChooser_imageView_healthCard = 2131362992;
        public static final int vd_torrinor_documentSelector_documentChooser_imageView_idCard = 2131362993;
        public static final int vd_torrinor_documentSelector_documentChooser_imageView_other = 2131362994;
        public static final int vd_torrinor_documentSelector_documentChooser_imageView_passport = 2131362995;
        public static final int vd_torrinor_documentSelector_documentChooser_imageView_pinkPaper_drivingLicense = 2131362996;
        public static final int vd_torrinor_documentSelector_documentChooser_imageView_professionalCard = 2131362997;
        public static final int vd_torrinor_documentSelector_documentChooser_separator_FM3 = 2131362998;
        public static final int vd_torrinor_documentSelector_documentChooser_separator_cartaceoCard = 2131362999;
        public static final int vd_torrinor_documentSelector_documentChooser_separator_cercu = 2131363000;
        public static final int vd_torrinor_documentSelector_documentChooser_separator_drivingLicense = 2131363001;
        public static final int vd_torrinor_documentSelector_documentChooser_separator_healthCard = 2131363002;
        public static final int vd_torrinor_documentSelector_documentChooser_separator_idCard = 2131363003;
        public static final int vd_torrinor_documentSelector_documentChooser_separator_other = 2131363004;
        public static final int vd_torrinor_documentSelector_documentChooser_separator_passport = 2131363005;
        public static final int vd_torrinor_documentSelector_documentChooser_separator_pinkPaper_drivingLicense = 2131363006;
        public static final int vd_torrinor_documentSelector_documentChooser_separator_professionalCard = 2131363007;
        public static final int vd_torrinor_documentSelector_documentChooser_texView_FM3 = 2131363008;
        public static final int vd_torrinor_documentSelector_documentChooser_texView_cartaceoCard = 2131363009;
        public static final int vd_torrinor_documentSelector_documentChooser_texView_cercu = 2131363010;
        public static final int vd_torrinor_documentSelector_documentChooser_texView_drivingLicense = 2131363011;
        public static final int vd_torrinor_documentSelector_documentChooser_texView_healthCard = 2131363012;
        public static final int vd_torrinor_documentSelector_documentChooser_texView_idCard = 2131363013;
        public static final int vd_torrinor_documentSelector_documentChooser_texView_other = 2131363014;
        public static final int vd_torrinor_documentSelector_documentChooser_texView_passport = 2131363015;
        public static final int vd_torrinor_documentSelector_documentChooser_texView_pinkPaper_drivingLicense = 2131363016;
        public static final int vd_torrinor_documentSelector_documentChooser_texView_professionalCard = 2131363017;
        public static final int vd_torrinor_documentSelector_documentChooser_title = 2131363018;
        public static final int vd_torrinor_documentSelector_logo = 2131363019;
        public static final int vd_torrinor_documentSelector_title = 2131363020;
        public static final int vd_torrinor_document_selector_container = 2131363021;
        public static final int vd_torrinor_loadingView_loading_text = 2131363022;
        public static final int vd_torrinor_loadingView_logo = 2131363023;
        public static final int vd_torrinor_loadingView_progressIndicator = 2131363024;
        public static final int vd_torrinor_select_document_activity_fragment_id = 2131363025;
    }

    public static final class layout {
        public static final int vd_torrinor_custom_spinner_item = 2131558707;
        public static final int vd_torrinor_default_background_activity = 2131558708;
        public static final int vd_torrinor_document_selector_activity = 2131558709;
        public static final int vd_torrinor_document_selector_fragment = 2131558710;
    }

    public static final class string {
        public static final int vd_torrinor_document_selector_country_chooser_title = 2131952789;
        public static final int vd_torrinor_document_selector_document_chooser_buttons_cartaceo_text = 2131952790;
        public static final int vd_torrinor_document_selector_document_chooser_buttons_cercu_text = 2131952791;
        public static final int vd_torrinor_document_selector_document_chooser_buttons_drivinglicense_text = 2131952792;
        public static final int vd_torrinor_document_selector_document_chooser_buttons_fm3_text = 2131952793;
        public static final int vd_torrinor_document_selector_document_chooser_buttons_healthcard_text = 2131952794;
        public static final int vd_torrinor_document_selector_document_chooser_buttons_idcard_text = 2131952795;
        public static final int vd_torrinor_document_selector_document_chooser_buttons_others_text = 2131952796;
        public static final int vd_torrinor_document_selector_document_chooser_buttons_passport_text = 2131952797;
        public static final int vd_torrinor_document_selector_document_chooser_buttons_pinkPaper_drivinglicense_text = 2131952798;
        public static final int vd_torrinor_document_selector_document_chooser_buttons_professionalcard_text = 2131952799;
        public static final int vd_torrinor_document_selector_document_chooser_title = 2131952800;
        public static final int vd_torrinor_document_selector_document_not_available_text = 2131952801;
        public static final int vd_torrinor_document_selector_obtaining_location = 2131952802;
        public static final int vd_torrinor_document_selector_title = 2131952803;
        public static final int vd_torrinor_loadingView_activity_text = 2131952804;
        public static final int torrinor_authentication_process_constant = 2131952842;
        public static final int torrinor_resume_process_constant = 2131952843;
    }

    public static final class style {
        public static final int AppTheme = 2132017163;
    }
}
