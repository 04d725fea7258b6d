package com.rensatec.ui;

public final class R {
    private R() {}

    public static final class anim {
        public static final int fade_in = 2130771996;
        public static final int fade_in_fast = 2130771998;
        public static final int fade_out = 2130771999;
        public static final int fade_out_fast = 2130772001;
        public static final int nothing = 2130772023;
        public static final int slide_from_bottom_to_top = 2130772027;
        public static final int slide_from_top_to_bottom = 2130772028;
        public static final int slide_hold = 2130772030;
        public static final int slide_left_in = 2130772033;
        public static final int slide_left_out = 2130772034;
        public static final int slide_right_in = 2130772037;
        public static final int slide_right_out = 2130772038;
    }

    public static final class attr {
        public static final int buttonLinkStyle = 2130968743;
        public static final int buttonPositiveStyle = 2130968745;
        public static final int buttonPrimaryStyle = 2130968746;
        public static final int buttonSecondaryStyle = 2130968747;
        public static final int circularBackground = 2130968908;
        public static final int clearContentDescription = 2130968915;
        public static final int colorResourceId = 2130969173;
        public static final int color_accent_value_01_default = 2130968943;
        public static final int color_accent_value_01_pressed = 2130968944;
        public static final int color_accent_value_02_default = 2130968945;
        public static final int color_accent_value_02_pressed = 2130968946;
        public static final int color_accent_value_03_default = 2130968947;
        public static final int color_accent_value_03_pressed = 2130968948;
        public static final int color_accent_value_04_default = 2130968949;
        public static final int color_accent_value_04_pressed = 2130968950;
        public static final int color_accent_value_05_default = 2130968951;
        public static final int color_accent_value_05_pressed = 2130968952;
        public static final int color_accent_value_06_default = 2130968953;
        public static final int color_accent_value_06_pressed = 2130968954;
        public static final int color_accent_value_07_default = 2130968955;
        public static final int color_accent_value_07_pressed = 2130968956;
        public static final int color_accent_value_08_default = 2130968957;
        public static final int color_accent_value_08_pressed = 2130968958;
        public static final int color_accent_value_09_default = 2130968959;
        public static final int color_accent_value_09_pressed = 2130968960;
        public static final int color_bg_action_active = 2130968961;
        public static final int color_bg_action_default = 2130968962;
        public static final int color_bg_action_pressed = 2130968963;
        public static final int color_bg_alert = 2130968964;
        public static final int color_bg_alert_selected = 2130968965;
        public static final int color_bg_alert_subtle = 2130968966;
        public static final int color_bg_alternative_default = 2130968967;
        public static final int color_bg_alternative_pressed = 2130968968;
        public static final int color_bg_bar = 2130968969;
        public static final int color_bg_bot = 2130968970;
        public static final int color_bg_cash_financial_services = 2130968971;
        public static final int color_bg_cash_transfers_checks = 2130968972;
        public static final int color_bg_collection_invoices_remittances = 2130968973;
        public static final int color_bg_combined_promotions = 2130968974;
        public static final int color_bg_disabled = 2130968975;
        public static final int color_bg_education = 2130968976;
        public static final int color_bg_expected_expenses = 2130968977;
        public static final int color_bg_expected_expenses_selected = 2130968978;
        public static final int color_bg_expected_income = 2130968979;
        public static final int color_bg_expected_income_selected = 2130968980;
        public static final int color_bg_expected_movement = 2130968981;
        public static final int color_bg_expected_movement_selected = 2130968982;
        public static final int color_bg_financing = 2130968983;
        public static final int color_bg_financing_skip_payments = 2130968984;
        public static final int color_bg_gastronomy = 2130968985;
        public static final int color_bg_handle = 2130968986;
        public static final int color_bg_health_beauty = 2130968987;
        public static final int color_bg_home = 2130968988;
        public static final int color_bg_in_progress = 2130968989;
        public static final int color_bg_investment = 2130968990;
        public static final int color_bg_leisure = 2130968991;
        public static final int color_bg_level_five = 2130968992;
        public static final int color_bg_level_four = 2130968993;
        public static final int color_bg_level_one = 2130968994;
        public static final int color_bg_level_three = 2130968995;
        public static final int color_bg_level_two = 2130968996;
        public static final int color_bg_location = 2130968997;
        public static final int color_bg_main_default = 2130968998;
        public static final int color_bg_main_pressed = 2130968999;
        public static final int color_bg_negative_default = 2130969000;
        public static final int color_bg_negative_pressed = 2130969001;
        public static final int color_bg_ngo_associations = 2130969002;
        public static final int color_bg_off = 2130969003;
        public static final int color_bg_offer_discount_refound = 2130969004;
        public static final int color_bg_on = 2130969005;
        public static final int color_bg_other_income = 2130969006;
        public static final int color_bg_others = 2130969007;
        public static final int color_bg_pending = 2130969008;
        public static final int color_bg_points = 2130969009;
        public static final int color_bg_positive_default = 2130969010;
        public static final int color_bg_positive_pressed = 2130969011;
        public static final int color_bg_public_administrations = 2130969012;
        public static final int color_bg_resting = 2130969013;
        public static final int color_bg_salaries_rents_subsidies = 2130969014;
        public static final int color_bg_saving = 2130969015;
        public static final int color_bg_selection_default = 2130969016;
        public static final int color_bg_selection_pressed = 2130969017;
        public static final int color_bg_shopping = 2130969018;
        public static final int color_bg_success = 2130969019;
        public static final int color_bg_success_subtle = 2130969020;
        public static final int color_bg_sustainability = 2130969021;
        public static final int color_bg_transportation = 2130969022;
        public static final int color_bg_travel = 2130969023;
        public static final int color_bg_warning = 2130969024;
        public static final int color_border_action_active = 2130969025;
        public static final int color_border_action_default = 2130969026;
        public static final int color_border_action_pressed = 2130969027;
        public static final int color_border_alert = 2130969028;
        public static final int color_border_base_default = 2130969029;
        public static final int color_border_base_pressed = 2130969030;
        public static final int color_border_divider = 2130969031;
        public static final int color_border_main_default = 2130969032;
        public static final int color_border_main_pressed = 2130969033;
        public static final int color_border_resting = 2130969034;
        public static final int color_border_success = 2130969035;
        public static final int color_icon_action_active = 2130969036;
        public static final int color_icon_action_default = 2130969037;
        public static final int color_icon_action_pressed = 2130969038;
        public static final int color_icon_action_selected_default = 2130969039;
        public static final int color_icon_action_selected_pressed = 2130969040;
        public static final int color_icon_alert = 2130969041;
        public static final int color_icon_cash_financial_services = 2130969042;
        public static final int color_icon_cash_transfers_checks = 2130969043;
        public static final int color_icon_collection_invoices_remittances = 2130969044;
        public static final int color_icon_combined_promotions = 2130969045;
        public static final int color_icon_disabled = 2130969046;
        public static final int color_icon_education = 2130969047;
        public static final int color_icon_favorite = 2130969048;
        public static final int color_icon_financing = 2130969049;
        public static final int color_icon_financing_skip_payments = 2130969050;
        public static final int color_icon_gastronomy = 2130969051;
        public static final int color_icon_health_beauty = 2130969052;
        public static final int color_icon_home = 2130969053;
        public static final int color_icon_info = 2130969054;
        public static final int color_icon_investment = 2130969055;
        public static final int color_icon_leisure = 2130969056;
        public static final int color_icon_log_default = 2130969057;
        public static final int color_icon_log_pressed = 2130969058;
        public static final int color_icon_main_default = 2130969059;
        public static final int color_icon_main_pressed = 2130969060;
        public static final int color_icon_main_inverse_default = 2130969061;
        public static final int color_icon_main_inverse_pressed = 2130969062;
        public static final int color_icon_negative_default = 2130969063;
        public static final int color_icon_negative_pressed = 2130969064;
        public static final int color_icon_ngo_associations = 2130969065;
        public static final int color_icon_offer_discount_refound = 2130969066;
        public static final int color_icon_on_color = 2130969067;
        public static final int color_icon_other_income = 2130969068;
        public static final int color_icon_others = 2130969069;
        public static final int color_icon_pending = 2130969070;
        public static final int color_icon_placeholder = 2130969071;
        public static final int color_icon_points = 2130969072;
        public static final int color_icon_primary = 2130969073;
        public static final int color_icon_primary_inverse = 2130969074;
        public static final int color_icon_primary_selected = 2130969075;
        public static final int color_icon_public_administrations = 2130969076;
        public static final int color_icon_rating = 2130969077;
        public static final int color_icon_salaries_rents_subsidies = 2130969078;
        public static final int color_icon_saving = 2130969079;
        public static final int color_icon_secondary = 2130969080;
        public static final int color_icon_shopping = 2130969081;
        public static final int color_icon_success = 2130969082;
        public static final int color_icon_sustainability = 2130969083;
        public static final int color_icon_transportation = 2130969084;
        public static final int color_icon_travel = 2130969085;
        public static final int color_icon_warning = 2130969086;
        public static final int color_surface_alert = 2130969087;
        public static final int color_surface_base_default = 2130969088;
        public static final int color_surface_base_pressed = 2130969089;
        public static final int color_surface_foreground_default = 2130969090;
        public static final int color_surface_foreground_pressed = 2130969091;
        public static final int color_surface_info_default = 2130969092;
        public static final int color_surface_info_pressed = 2130969093;
        public static final int color_surface_overlay = 2130969094;
        public static final int color_surface_pending = 2130969095;
        public static final int color_surface_success = 2130969096;
        public static final int color_surface_sustainability = 2130969097;
        public static final int color_surface_warning = 2130969098;
        public static final int color_text_action_active = 2130969099;
        public static final int color_text_action_default = 2130969100;
        public static final int color_text_action_pressed = 2130969101;
        public static final int color_text_action_selected_default = 2130969102;
        public static final int color_text_action_selected_pressed = 2130969103;
        public static final int color_text_alert = 2130969104;
        public static final int color_text_disabled = 2130969105;
        public static final int color_text_income = 2130969106;
        public static final int color_text_info = 2130969107;
        public static final int color_text_input = 2130969108;
        public static final int color_text_log_default = 2130969109;
        public static final int color_text_log_pressed = 2130969110;
        public static final int color_text_main_default = 2130969111;
        public static final int color_text_main_pressed = 2130969112;
        public static final int color_text_main_inverse_default = 2130969113;
        public static final int color_text_main_inverse_pressed = 2130969114;
        public static final int color_text_negative_default = 2130969115;
        public static final int color_text_negative_pressed = 2130969116;
        public static final int color_text_on_color = 2130969117;
        public static final int color_text_pending = 2130969118;
        public static final int color_text_placeholder = 2130969119;
        public static final int color_text_primary = 2130969120;
        public static final int color_text_primary_inverse = 2130969121;
        public static final int color_text_primary_selected = 2130969122;
        public static final int color_text_secondary = 2130969123;
        public static final int color_text_secondary_selected = 2130969124;
        public static final int color_text_success = 2130969125;
        public static final int color_text_sustainability = 2130969126;
        public static final int color_text_warning = 2130969127;
        public static final int color_ui_system_focus_in = 2130969128;
        public static final int color_ui_system_focus_out = 2130969129;
        public static final int color_ui_system_skeleton = 2130969130;
        public static final int color_ui_system_skeleton_loader = 2130969131;
        public static final int contentColor = 2130969217;
        public static final int contentLayout = 2130969225;
        public static final int cornerRadius = 2130969243;
        public static final int customFontFamily = 2130969266;
        public static final int customFontWeight = 2130969267;
        public static final int drawableResourceId = 2130969318;
        public static final int hint = 2130969503;
        public static final int icon = 2130969513;
        public static final int iconContentDescription = 2130969514;
        public static final int iconTintColor = 2130969522;
        public static final int iconToggledContentDescription = 2130969524;
        public static final int image = 2130969528;
        public static final int inputType = 2130969547;
        public static final int isAnimated = 2130969549;
        public static final int isMandatory = 2130969551;
        public static final int isObfuscable = 2130969555;
        public static final int isObfuscated = 2130969556;
        public static final int isRoundShape = 2130969558;
        public static final int maxButtons = 2130969809;
        public static final int maxButtonsPerRow = 2130969810;
        public static final int maxLength = 2130969814;
        public static final int maxLines = 2130969815;
        public static final int minLines = 2130969850;
        public static final int name = 2130969907;
        public static final int paragraph = 2130969957;
        public static final int preloaderColorStyle = 2130969998;
        public static final int progressIndicatorBackgroundType = 2130970004;
        public static final int progressIndicatorLottie = 2130970005;
        public static final int progressIndicatorSize = 2130970006;
        public static final int progressIndicatorSubtitle = 2130970007;
        public static final int progressIndicatorTitle = 2130970008;
        public static final int ratingCount = 2130970021;
        public static final int ratingEmpty = 2130970022;
        public static final int ratingFilled = 2130970023;
        public static final int ratingMargin = 2130970024;
        public static final int ratingSize = 2130970025;
        public static final int shimmerBase = 2130970074;
        public static final int shimmerHighlight = 2130970075;
        public static final int size = 2130970100;
        public static final int spinnerHint = 2130970113;
        public static final int subtitleText = 2130970160;
        public static final int subtitleTextColor = 2130970162;
        public static final int text = 2130970214;
        public static final int timerProgressViewText = 2130970307;
        public static final int timerProgressViewTextSize = 2130970308;
        public static final int titleText = 2130970323;
        public static final int titleTextColor = 2130970325;
        public static final int toolBarColor = 2130970329;
        public static final int topAppBarImage = 2130970339;
        public static final int topAppBarImageContentDescription = 2130970340;
        public static final int topAppBarTitle = 2130970341;
        public static final int topAppBarTitleIcon = 2130970342;
    }

    public static final class color {
        public static final int aqua = 2131099731;
        public static final int aqua_light = 2131099738;
        public static final int black = 2131099747;
        public static final int black_1000 = 2131099748;
        public static final int blue_electric = 2131099754;
        public static final int blue_light = 2131099755;
        public static final int blue_midnight = 2131099757;
        public static final int blue_royal = 2131099758;
        public static final int blue_royal_dark = 2131099759;
        public static final int blue_serene = 2131099760;
        public static final int blue_serene_dark = 2131099761;
        public static final int color_background_70 = 2131099812;
        public static final int color_on_background_10 = 2131099813;
        public static final int color_surface_70 = 2131099824;
        public static final int coral = 2131099862;
        public static final int green = 2131099925;
        public static final int green_dark = 2131099932;
        public static final int green_light = 2131099933;
        public static final int grey_200 = 2131099934;
        public static final int grey_300 = 2131099935;
        public static final int grey_400 = 2131099936;
        public static final int grey_500 = 2131099937;
        public static final int grey_600 = 2131099938;
        public static final int grey_700 = 2131099939;
        public static final int grey_800 = 2131099940;
        public static final int grey_900 = 2131099941;
        public static final int ice = 2131099944;
        public static final int lime = 2131099947;
        public static final int ocre = 2131100654;
        public static final int ocre_dark = 2131100655;
        public static final int ocre_light = 2131100656;
        public static final int purple = 2131100683;
        public static final int red = 2131100689;
        public static final int red_dark = 2131100696;
        public static final int red_light = 2131100697;
        public static final int transparent = 2131100746;
        public static final int ui_bg_select_item = 2131100757;
        public static final int ui_selector_btn_link = 2131100758;
        public static final int ui_selector_btn_positive = 2131100759;
        public static final int ui_selector_btn_primary = 2131100760;
        public static final int ui_selector_btn_row = 2131100761;
        public static final int ui_selector_btn_secondary = 2131100762;
        public static final int ui_text_select_item = 2131100763;
        public static final int undefined = 2131100764;
        public static final int unknown = 2131100765;
        public static final int white = 2131100843;
        public static final int yellow = 2131100846;
    }

    public static final class dimen {
        public static final int actionbar_height = 2131165265;
        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_margin_bottom = 2131165267;
        public static final int activity_margin_top = 2131165268;
        public static final int activity_max_width = 2131165269;
        public static final int activity_vertical_margin = 2131165270;
        public static final int button_corners = 2131165274;
        public static final int button_height = 2131165275;
        public static final int button_stroke = 2131165277;
        public static final int dialog_margin = 2131165359;
        public static final int l = 2131165384;
        public static final int m = 2131165410;
        public static final int placeholder_corner_radius = 2131166155;
        public static final int progress_indicator_size = 2131166163;
        public static final int s = 2131166166;
        public static final int text_field_corners = 2131166217;
        public static final int xl = 2131166249;
        public static final int xs = 2131166250;
        public static final int xxl = 2131166251;
        public static final int xxs = 2131166252;
        public static final int xxxl = 2131166253;
        public static final int xxxxl = 2131166254;
    }

    public static final class drawable {
        public static final int avd_bbva = 2131230894;
        public static final int ic_arrow = 2131231031;
        public static final int ic_back = 2131231037;
        public static final int ic_caution_16dp = 2131231058;
        public static final int ic_cross = 2131231082;
        public static final int ic_cross_16dp = 2131231083;
        public static final int ic_discreet_mode = 2131231087;
        public static final int ic_eye = 2131231098;
        public static final int ic_eye_closed = 2131231099;
        public static final int ic_info = 2131231115;
        public static final int ic_info_16dp = 2131231117;
        public static final int ic_search = 2131231208;
        public static final int skeleton_mask = 2131231406;
        public static final int top_snackbar_background = 2131231411;
        public static final int ui_bg_autocomplete = 2131231415;
        public static final int ui_bg_bbva_auto_complete_text_input = 2131231416;
        public static final int ui_bg_bbva_auto_complete_text_input_default = 2131231417;
        public static final int ui_bg_bbva_auto_complete_text_input_error = 2131231418;
        public static final int ui_bg_bbva_text_input = 2131231419;
        public static final int ui_bg_bbva_text_input_default = 2131231420;
        public static final int ui_bg_bbva_text_input_error = 2131231421;
        public static final int ui_bg_btn_disabled = 2131231422;
        public static final int ui_bg_btn_link = 2131231423;
        public static final int ui_bg_btn_link_default = 2131231424;
        public static final int ui_bg_btn_link_pressed = 2131231426;
        public static final int ui_bg_btn_positive = 2131231427;
        public static final int ui_bg_btn_positive_default = 2131231428;
        public static final int ui_bg_btn_positive_pressed = 2131231429;
        public static final int ui_bg_btn_primary = 2131231430;
        public static final int ui_bg_btn_primary_default = 2131231431;
        public static final int ui_bg_btn_primary_pressed = 2131231432;
        public static final int ui_bg_btn_row = 2131231433;
        public static final int ui_bg_btn_row_default = 2131231434;
        public static final int ui_bg_btn_row_on_surface = 2131231435;
        public static final int ui_bg_btn_row_on_surface_default = 2131231436;
        public static final int ui_bg_btn_row_on_surface_pressed = 2131231437;
        public static final int ui_bg_btn_row_pressed = 2131231438;
        public static final int ui_bg_btn_secondary = 2131231439;
        public static final int ui_bg_btn_secondary_default = 2131231440;
        public static final int ui_bg_btn_secondary_pressed = 2131231441;
        public static final int ui_bg_btn_type_icon = 2131231442;
        public static final int ui_bg_dialog_spinner = 2131231443;
        public static final int ui_ic_caution = 2131231444;
        public static final int ui_ic_help = 2131231445;
        public static final int ui_ic_info = 2131231446;
        public static final int ui_ic_star_off = 2131231447;
        public static final int ui_ic_star_on = 2131231448;
        public static final int ui_ic_warning = 2131231449;
        public static final int ui_ic_warning_16dp = 2131231450;
        public static final int ui_rectangle = 2131231451;
    }

    public static final class font {
        public static final int benton_sans_bbva = 2131296257;
        public static final int benton_sans_bbva_book = 2131296259;
        public static final int benton_sans_bbva_book_italic = 2131296260;
        public static final int benton_sans_bbva_medium = 2131296263;
        public static final int benton_sans_bbva_medium_italic = 2131296264;
        public static final int tiempos_headline = 2131296268;
        public static final int tiempos_headline_bold = 2131296269;
        public static final int tiempos_headline_bold_italic = 2131296270;
    }

    public static final class id {
        public static final int alternative = 2131361895;
        public static final int ambient = 2131361897;
        public static final int bentonSans = 2131361934;
        public static final int circularFrameLayout = 2131361990;
        public static final int clearImageView = 2131361991;
        public static final int closeSpinnerButton = 2131362001;
        public static final int constraintLayout = 2131362026;
        public static final int dropDownItemFrame = 2131362095;
        public static final int dropdownItemCard = 2131362096;
        public static final int dropdownItemText = 2131362097;
        public static final int editText = 2131362105;
        public static final int errorImageView = 2131362120;
        public static final int errorLayout = 2131362122;
        public static final int errorTextView = 2131362124;
        public static final int exit = 2131362127;
        public static final int hintTextView = 2131362206;
        public static final int iconImageView = 2131362219;
        public static final int imageView = 2131362232;
        public static final int infoImageView = 2131362247;
        public static final int infoLayout = 2131362248;
        public static final int infoTextView = 2131362251;
        public static final int initial_step = 2131362254;
        public static final int listView = 2131362303;
        public static final int lottieAnimationView = 2131362324;
        public static final int opaque = 2131362480;
        public static final int password = 2131362512;
        public static final int placeholders_overlay = 2131362535;
        public static final int progressIndicatorContainer = 2131362550;
        public static final int progressIndicatorSubtitle = 2131362551;
        public static final int progressIndicatorTitle = 2131362552;
        public static final int search = 2131362610;
        public static final int skeleton_content_layout = 2131362648;
        public static final int skeleton_mask = 2131362649;
        public static final int skeleton_mask_bg = 2131362650;
        public static final int snackbar_action = 2131362665;
        public static final int snackbar_text = 2131362668;
        public static final int spinnerItemText = 2131362676;
        public static final int spinnerView = 2131362677;
        public static final int start = 2131362692;
        public static final int text = 2131362729;
        public static final int textView = 2131362738;
        public static final int tiempos = 2131362749;
        public static final int translucent = 2131362813;
    }

    public static final class integer {
        public static final int font_weight_bold = 2131427340;
        public static final int font_weight_book = 2131427341;
        public static final int font_weight_medium = 2131427342;
        public static final int slide_transition_time = 2131427407;
    }

    public static final class layout {
        public static final int skeleton_layout = 2131558683;
        public static final int tsnackbar_layout_include = 2131558690;
        public static final int tsnackbar_rounded_layout = 2131558691;
        public static final int ui_bbva_autocomplete_text_input_layout = 2131558693;
        public static final int ui_bbva_dropdown_item = 2131558694;
        public static final int ui_bbva_spinner_dialog_layout = 2131558695;
        public static final int ui_bbva_spinner_item = 2131558696;
        public static final int ui_bbva_spinner_layout = 2131558697;
        public static final int ui_bbva_text_input_layout = 2131558698;
        public static final int ui_progress_indicator = 2131558699;
        public static final int ui_row_button = 2131558700;
    }

    public static final class raw {
        public static final int progress_primary = 2131886091;
        public static final int progress_secondary = 2131886092;
        public static final int progress_secondary_alternative = 2131886093;
    }

    public static final class string {
        public static final int ui_back = 2131952601;
        public static final int ui_clear_text = 2131952602;
        public static final int ui_close = 2131952603;
        public static final int ui_hide_password = 2131952604;
        public static final int ui_mandatory_field = 2131952605;
        public static final int ui_show_password = 2131952626;
    }

    public static final class style {
        public static final int Base_Theme_BBVA = 2132017245;
        public static final int Base_Theme_BBVA_DarkBackground = 2132017246;
        public static final int Theme_BBVA = 2132018095;
        public static final int Theme_BBVA_CardView = 2132018096;
        public static final int Theme_BBVA_CardView_Small = 2132018097;
        public static final int Theme_BBVA_Dialog_Spinner = 2132018098;
        public static final int Theme_BBVA_Primary = 2132018099;
        public static final int Theme_BBVA_Primary_Alternative = 2132018100;
        public static final int Theme_BBVA_Secondary = 2132018101;
        public static final int Theme_BBVA_Secondary_Alternative = 2132018102;
        public static final int TextAppearance_BBVA = 2132017987;
        public static final int TextAppearance_BBVA_Body1 = 2132017988;
        public static final int TextAppearance_BBVA_Body2 = 2132017989;
        public static final int TextAppearance_BBVA_Button = 2132017990;
        public static final int TextAppearance_BBVA_Header = 2132017991;
        public static final int TextAppearance_BBVA_RowButtonText = 2132017992;
        public static final int TextAppearance_BBVA_Small = 2132017993;
        public static final int ThemeOverlay_BBVA_AutoCompleteTextInputLayout_EditText = 2132018201;
        public static final int ThemeOverlay_BBVA_DatePicker = 2132018202;
        public static final int ThemeOverlay_BBVA_Dialog = 2132018203;
        public static final int ThemeOverlay_BBVA_Rating_Small = 2132018204;
        public static final int Widget = 2132018337;
        public static final int Widget_BBVA = 2132018411;
        public static final int Widget_BBVA_AutoCompleteTextView = 2132018412;
        public static final int Widget_BBVA_Button = 2132018413;
        public static final int Widget_BBVA_Button_Link = 2132018414;
        public static final int Widget_BBVA_Button_Link_Centered = 2132018415;
        public static final int Widget_BBVA_Button_Link_Filled = 2132018416;
        public static final int Widget_BBVA_Button_Positive = 2132018417;
        public static final int Widget_BBVA_Button_Row = 2132018418;
        public static final int Widget_BBVA_Button_Row_OnSurface = 2132018419;
        public static final int Widget_BBVA_Button_Secondary = 2132018420;
        public static final int Widget_BBVA_Container = 2132018421;
        public static final int Widget_BBVA_Container_NoPaddingTop = 2132018422;
        public static final int Widget_BBVA_EditText = 2132018423;
        public static final int Widget_BBVA_RatingBar_Small = 2132018424;
        public static final int Widget_BBVA_Snackbar = 2132018425;
        public static final int Widget_BBVA_SnackbarTextView = 2132018426;
        public static final int Widget_BBVA_SpinnerText = 2132018427;
        public static final int Widget_BBVA_TimerProgressView = 2132018428;
        public static final int Widget_BBVA_Toolbar = 2132018429;
        public static final int Widget_BBVA_TopSnackbar = 2132018430;
    }

    public static final class styleable {
        public static final int[] BBVATheme = {
            2130968743, 2130968745, 2130968746, 2130968747,
            2130968943, 2130968944, 2130968945, 2130968946,
            2130968947, 2130968948, 2130968949, 2130968950,
            2130968951, 2130968952, 2130968953, 2130968954,
            2130968955, 2130968956, 2130968957, 2130968958,
            2130968959, 2130968960, 2130968961, 2130968962,
            2130968963, 2130968964, 2130968965, 2130968966,
            2130968967, 2130968968, 2130968969, 2130968970,
            2130968971, 2130968972, 2130968973, 2130968974,
            2130968975, 2130968976, 2130968977, 2130968978,
            2130968979, 2130968980, 2130968981, 2130968982,
            2130968983, 2130968984, 2130968985, 2130968986,
            2130968987, 2130968988, 2130968989, 2130968990,
            2130968991, 2130968992, 2130968993, 2130968994,
            2130968995, 2130968996, 2130968997, 2130968998,
            2130968999, 2130969000, 2130969001, 2130969002,
            2130969003, 2130969004, 2130969005, 2130969006,
            2130969007, 2130969008, 2130969009, 2130969010,
            2130969011, 2130969012, 2130969013, 2130969014,
            2130969015, 2130969016, 2130969017, 2130969018,
            2130969019, 2130969020, 2130969021, 2130969022,
            2130969023, 2130969024, 2130969025, 2130969026,
            2130969027, 2130969028, 2130969029, 2130969030,
            2130969031, 2130969032, 2130969033, 2130969034,
            2130969035, 2130969036, 2130969037, 2130969038,
            2130969039, 2130969040, 2130969041, 2130969042,
            2130969043, 2130969044, 2130969045, 2130969046,
            2130969047, 2130969048, 2130969049, 2130969050,
            2130969051, 2130969052, 2130969053, 2130969054,
            2130969055, 2130969056, 2130969057, 2130969058,
            2130969059, 2130969060, 2130969061, 2130969062,
            2130969063, 2130969064, 2130969065, 2130969066,
            2130969067, 2130969068, 2130969069, 2130969070,
            2130969071, 2130969072, 2130969073, 2130969074,
            2130969075, 2130969076, 2130969077, 2130969078,
            2130969079, 2130969080, 2130969081, 2130969082,
            2130969083, 2130969084, 2130969085, 2130969086,
            2130969087, 2130969088, 2130969089, 2130969090,
            2130969091, 2130969092, 2130969093, 2130969094,
            2130969095, 2130969096, 2130969097, 2130969098,
            2130969099, 2130969100, 2130969101, 2130969102,
            2130969103, 2130969104, 2130969105, 2130969106,
            2130969107, 2130969108, 2130969109, 2130969110,
            2130969111, 2130969112, 2130969113, 2130969114,
            2130969115, 2130969116, 2130969117, 2130969118,
            2130969119, 2130969120, 2130969121, 2130969122,
            2130969123, 2130969124, 2130969125, 2130969126,
            2130969127, 2130969128, 2130969129, 2130969130,
            2130969131,
            2130970005, 2130970074, 2130970075,
            2130970329
        };
        public static final int BBVATheme_buttonLinkStyle = 0;
        public static final int BBVATheme_buttonPositiveStyle = 1;
        public static final int BBVATheme_buttonPrimaryStyle = 2;
        public static final int BBVATheme_buttonSecondaryStyle = 3;
        public static final int BBVATheme_color_accent_value_01_default = 4;
        public static final int BBVATheme_color_accent_value_01_pressed = 5;
        public static final int BBVATheme_color_accent_value_02_default = 6;
        public static final int BBVATheme_color_accent_value_02_pressed = 7;
        public static final int BBVATheme_color_accent_value_03_default = 8;
        public static final int BBVATheme_color_accent_value_03_pressed = 9;
        public static final int BBVATheme_color_accent_value_04_default = 10;
        public static final int BBVATheme_color_accent_value_04_pressed = 11;
        public static final int BBVATheme_color_accent_value_05_default = 12;
        public static final int BBVATheme_color_accent_value_05_pressed = 13;
        public static final int BBVATheme_color_accent_value_06_default = 14;
        public static final int BBVATheme_color_accent_value_06_pressed = 15;
        public static final int BBVATheme_color_accent_value_07_default = 16;
        public static final int BBVATheme_color_accent_value_07_pressed = 17;
        public static final int BBVATheme_color_accent_value_08_default = 18;
        public static final int BBVATheme_color_accent_value_08_pressed = 19;
        public static final int BBVATheme_color_accent_value_09_default = 20;
        public static final int BBVATheme_color_accent_value_09_pressed = 21;
        public static final int BBVATheme_color_bg_action_active = 22;
        public static final int BBVATheme_color_bg_action_default = 23;
        public static final int BBVATheme_color_bg_action_pressed = 24;
        public static final int BBVATheme_color_bg_alert = 25;
        public static final int BBVATheme_color_bg_alert_selected = 26;
        public static final int BBVATheme_color_bg_alert_subtle = 27;
        public static final int BBVATheme_color_bg_alternative_default = 28;
        public static final int BBVATheme_color_bg_alternative_pressed = 29;
        public static final int BBVATheme_color_bg_bar = 30;
        public static final int BBVATheme_color_bg_bot = 31;
        public static final int BBVATheme_color_bg_cash_financial_services = 32;
        public static final int BBVATheme_color_bg_cash_transfers_checks = 33;
        public static final int BBVATheme_color_bg_collection_invoices_remittances = 34;
        public static final int BBVATheme_color_bg_combined_promotions = 35;
        public static final int BBVATheme_color_bg_disabled = 36;
        public static final int BBVATheme_color_bg_education = 37;
        public static final int BBVATheme_color_bg_expected_expenses = 38;
        public static final int BBVATheme_color_bg_expected_expenses_selected = 39;
        public static final int BBVATheme_color_bg_expected_income = 40;
        public static final int BBVATheme_color_bg_expected_income_selected = 41;
        public static final int BBVATheme_color_bg_expected_movement = 42;
        public static final int BBVATheme_color_bg_expected_movement_selected = 43;
        public static final int BBVATheme_color_bg_financing = 44;
        public static final int BBVATheme_color_bg_financing_skip_payments = 45;
        public static final int BBVATheme_color_bg_gastronomy = 46;
        public static final int BBVATheme_color_bg_handle = 47;
        public static final int BBVATheme_color_bg_health_beauty = 48;
        public static final int BBVATheme_color_bg_home = 49;
        public static final int BBVATheme_color_bg_in_progress = 50;
        public static final int BBVATheme_color_bg_investment = 51;
        public static final int BBVATheme_color_bg_leisure = 52;
        public static final int BBVATheme_color_bg_level_five = 53;
        public static final int BBVATheme_color_bg_level_four = 54;
        public static final int BBVATheme_color_bg_level_one = 55;
        public static final int BBVATheme_color_bg_level_three = 56;
        public static final int BBVATheme_color_bg_level_two = 57;
        public static final int BBVATheme_color_bg_location = 58;
        public static final int BBVATheme_color_bg_main_default = 59;
        public static final int BBVATheme_color_bg_main_pressed = 60;
        public static final int BBVATheme_color_bg_negative_default = 61;
        public static final int BBVATheme_color_bg_negative_pressed = 62;
        public static final int BBVATheme_color_bg_ngo_associations = 63;
        public static final int BBVATheme_color_bg_off = 64;
        public static final int BBVATheme_color_bg_offer_discount_refound = 65;
        public static final int BBVATheme_color_bg_on = 66;
        public static final int BBVATheme_color_bg_other_income = 67;
        public static final int BBVATheme_color_bg_others = 68;
        public static final int BBVATheme_color_bg_pending = 69;
        public static final int BBVATheme_color_bg_points = 70;
        public static final int BBVATheme_color_bg_positive_default = 71;
        public static final int BBVATheme_color_bg_positive_pressed = 72;
        public static final int BBVATheme_color_bg_public_administrations = 73;
        public static final int BBVATheme_color_bg_resting = 74;
        public static final int BBVATheme_color_bg_salaries_rents_subsidies = 75;
        public static final int BBVATheme_color_bg_saving = 76;
        public static final int BBVATheme_color_bg_selection_default = 77;
        public static final int BBVATheme_color_bg_selection_pressed = 78;
        public static final int BBVATheme_color_bg_shopping = 79;
        public static final int BBVATheme_color_bg_success = 80;
        public static final int BBVATheme_color_bg_success_subtle = 81;
        public static final int BBVATheme_color_bg_sustainability = 82;
        public static final int BBVATheme_color_bg_transportation = 83;
        public static final int BBVATheme_color_bg_travel = 84;
        public static final int BBVATheme_color_bg_warning = 85;
        public static final int BBVATheme_color_border_action_active = 86;
        public static final int BBVATheme_color_border_action_default = 87;
        public static final int BBVATheme_color_border_action_pressed = 88;
        public static final int BBVATheme_color_border_alert = 89;
        public static final int BBVATheme_color_border_base_default = 90;
        public static final int BBVATheme_color_border_base_pressed = 91;
        public static final int BBVATheme_color_border_divider = 92;
        public static final int BBVATheme_color_border_main_default = 93;
        public static final int BBVATheme_color_border_main_pressed = 94;
        public static final int BBVATheme_color_border_resting = 95;
        public static final int BBVATheme_color_border_success = 96;
        public static final int BBVATheme_color_icon_action_active = 97;
        public static final int BBVATheme_color_icon_action_default = 98;
        public static final int BBVATheme_color_icon_action_pressed = 99;
        public static final int BBVATheme_color_icon_action_selected_default = 100;
        public static final int BBVATheme_color_icon_action_selected_pressed = 101;
        public static final int BBVATheme_color_icon_alert = 102;
        public static final int BBVATheme_color_icon_cash_financial_services = 103;
        public static final int BBVATheme_color_icon_cash_transfers_checks = 104;
        public static final int BBVATheme_color_icon_collection_invoices_remittances = 105;
        public static final int BBVATheme_color_icon_combined_promotions = 106;
        public static final int BBVATheme_color_icon_disabled = 107;
        public static final int BBVATheme_color_icon_education = 108;
        public static final int BBVATheme_color_icon_favorite = 109;
        public static final int BBVATheme_color_icon_financing = 110;
        public static final int BBVATheme_color_icon_financing_skip_payments = 111;
        public static final int BBVATheme_color_icon_gastronomy = 112;
        public static final int BBVATheme_color_icon_health_beauty = 113;
        public static final int BBVATheme_color_icon_home = 114;
        public static final int BBVATheme_color_icon_info = 115;
        public static final int BBVATheme_color_icon_investment = 116;
        public static final int BBVATheme_color_icon_leisure = 117;
        public static final int BBVATheme_color_icon_log_default = 118;
        public static final int BBVATheme_color_icon_log_pressed = 119;
        public static final int BBVATheme_color_icon_main_default = 120;
        public static final int BBVATheme_color_icon_main_pressed = 121;
        public static final int BBVATheme_color_icon_main_inverse_default = 122;
        public static final int BBVATheme_color_icon_main_inverse_pressed = 123;
        public static final int BBVATheme_color_icon_negative_default = 124;
        public static final int BBVATheme_color_icon_negative_pressed = 125;
        public static final int BBVATheme_color_icon_ngo_associations = 126;
        public static final int BBVATheme_color_icon_offer_discount_refound = 127;
        public static final int BBVATheme_color_icon_on_color = 128;
        public static final int BBVATheme_color_icon_other_income = 129;
        public static final int BBVATheme_color_icon_others = 130;
        public static final int BBVATheme_color_icon_pending = 131;
        public static final int BBVATheme_color_icon_placeholder = 132;
        public static final int BBVATheme_color_icon_points = 133;
        public static final int BBVATheme_color_icon_primary = 134;
        public static final int BBVATheme_color_icon_primary_inverse = 135;
        public static final int BBVATheme_color_icon_primary_selected = 136;
        public static final int BBVATheme_color_icon_public_administrations = 137;
        public static final int BBVATheme_color_icon_rating = 138;
        public static final int BBVATheme_color_icon_salaries_rents_subsidies = 139;
        public static final int BBVATheme_color_icon_saving = 140;
        public static final int BBVATheme_color_icon_secondary = 141;
        public static final int BBVATheme_color_icon_shopping = 142;
        public static final int BBVATheme_color_icon_success = 143;
        public static final int BBVATheme_color_icon_sustainability = 144;
        public static final int BBVATheme_color_icon_transportation = 145;
        public static final int BBVATheme_color_icon_travel = 146;
        public static final int BBVATheme_color_icon_warning = 147;
        public static final int BBVATheme_color_surface_alert = 148;
        public static final int BBVATheme_color_surface_base_default = 149;
        public static final int BBVATheme_color_surface_base_pressed = 150;
        public static final int BBVATheme_color_surface_foreground_default = 151;
        public static final int BBVATheme_color_surface_foreground_pressed = 152;
        public static final int BBVATheme_color_surface_info_default = 153;
        public static final int BBVATheme_color_surface_info_pressed = 154;
        public static final int BBVATheme_color_surface_overlay = 155;
        public static final int BBVATheme_color_surface_pending = 156;
        public static final int BBVATheme_color_surface_success = 157;
        public static final int BBVATheme_color_surface_sustainability = 158;
        public static final int BBVATheme_color_surface_warning = 159;
        public static final int BBVATheme_color_text_action_active = 160;
        public static final int BBVATheme_color_text_action_default = 161;
        public static final int BBVATheme_color_text_action_pressed = 162;
        public static final int BBVATheme_color_text_action_selected_default = 163;
        public static final int BBVATheme_color_text_action_selected_pressed = 164;
        public static final int BBVATheme_color_text_alert = 165;
        public static final int BBVATheme_color_text_disabled = 166;
        public static final int BBVATheme_color_text_income = 167;
        public static final int BBVATheme_color_text_info = 168;
        public static final int BBVATheme_color_text_input = 169;
        public static final int BBVATheme_color_text_log_default = 170;
        public static final int BBVATheme_color_text_log_pressed = 171;
        public static final int BBVATheme_color_text_main_default = 172;
        public static final int BBVATheme_color_text_main_pressed = 173;
        public static final int BBVATheme_color_text_main_inverse_default = 174;
        public static final int BBVATheme_color_text_main_inverse_pressed = 175;
        public static final int BBVATheme_color_text_negative_default = 176;
        public static final int BBVATheme_color_text_negative_pressed = 177;
        public static final int BBVATheme_color_text_on_color = 178;
        public static final int BBVATheme_color_text_pending = 179;
        public static final int BBVATheme_color_text_placeholder = 180;
        public static final int BBVATheme_color_text_primary = 181;
        public static final int BBVATheme_color_text_primary_inverse = 182;
        public static final int BBVATheme_color_text_primary_selected = 183;
        public static final int BBVATheme_color_text_secondary = 184;
        public static final int BBVATheme_color_text_secondary_selected = 185;
        public static final int BBVATheme_color_text_success = 186;
        public static final int BBVATheme_color_text_sustainability = 187;
        public static final int BBVATheme_color_text_warning = 188;
        public static final int BBVATheme_color_ui_system_focus_in = 189;
        public static final int BBVATheme_color_ui_system_focus_out = 190;
        public static final int BBVATheme_color_ui_system_skeleton = 191;
        public static final int BBVATheme_color_ui_system_skeleton_loader = 192;
        public static final int BBVATheme_progressIndicatorLottie = 193;
        public static final int BBVATheme_shimmerBase = 194;
        public static final int BBVATheme_shimmerHighlight = 195;
        public static final int BBVATheme_toolBarColor = 196;
        public static final int[] BbvaRatingBar = {
            2130970021, 2130970022, 2130970023, 2130970024,
            2130970025
        };
        public static final int BbvaRatingBar_ratingCount = 0;
        public static final int BbvaRatingBar_ratingEmpty = 1;
        public static final int BbvaRatingBar_ratingFilled = 2;
        public static final int BbvaRatingBar_ratingMargin = 3;
        public static final int BbvaRatingBar_ratingSize = 4;
        public static final int[] BbvaSpinnerLayout = {
            2130970113
        };
        public static final int BbvaSpinnerLayout_spinnerHint = 0;
        public static final int[] BbvaTextInputLayout = {
            android.R.attr.inputType, 2130968915, 2130969503, 2130969514,
            2130969524, 2130969547, 2130969551, 2130969814,
            2130969815, 2130969850
        };
        public static final int BbvaTextInputLayout_android_inputType = 0;
        public static final int BbvaTextInputLayout_clearContentDescription = 1;
        public static final int BbvaTextInputLayout_hint = 2;
        public static final int BbvaTextInputLayout_iconContentDescription = 3;
        public static final int BbvaTextInputLayout_iconToggledContentDescription = 4;
        public static final int BbvaTextInputLayout_inputType = 5;
        public static final int BbvaTextInputLayout_isMandatory = 6;
        public static final int BbvaTextInputLayout_maxLength = 7;
        public static final int BbvaTextInputLayout_maxLines = 8;
        public static final int BbvaTextInputLayout_minLines = 9;
        public static final int[] BbvaTextView = {
            2130969555, 2130969556
        };
        public static final int BbvaTextView_isObfuscable = 0;
        public static final int BbvaTextView_isObfuscated = 1;
        public static final int[] BbvaThemeAdapter = {
            android.R.attr.statusBarColor
        };
        public static final int BbvaThemeAdapter_android_statusBarColor = 0;
        public static final int[] BbvaTopAppBar = {
            2130970339, 2130970340, 2130970341, 2130970342
        };
        public static final int BbvaTopAppBar_topAppBarImage = 0;
        public static final int BbvaTopAppBar_topAppBarImageContentDescription = 1;
        public static final int BbvaTopAppBar_topAppBarTitle = 2;
        public static final int BbvaTopAppBar_topAppBarTitleIcon = 3;
        public static final int[] ClipBox = {
            2130969173, 2130969318, 2130969907, 2130970100
        };
        public static final int ClipBox_colorResourceId = 0;
        public static final int ClipBox_drawableResourceId = 1;
        public static final int ClipBox_name = 2;
        public static final int ClipBox_size = 3;
        public static final int[] CustomTextView = {
            2130969957
        };
        public static final int CustomTextView_paragraph = 0;
        public static final int[] CustomTypeface = {
            android.R.attr.textStyle, 2130969266, 2130969267
        };
        public static final int CustomTypeface_android_textStyle = 0;
        public static final int CustomTypeface_customFontFamily = 1;
        public static final int CustomTypeface_customFontWeight = 2;
        public static final int[] GridButtons = {
            2130969810
        };
        public static final int GridButtons_maxButtonsPerRow = 0;
        public static final int[] PlaceholderItem = {
            2130969243, 2130969549, 2130969558, 2130969998
        };
        public static final int PlaceholderItem_cornerRadius = 0;
        public static final int PlaceholderItem_isAnimated = 1;
        public static final int PlaceholderItem_isRoundShape = 2;
        public static final int PlaceholderItem_preloaderColorStyle = 3;
        public static final int[] ProgressIndicator = {
            2130970004, 2130970006, 2130970007, 2130970008
        };
        public static final int ProgressIndicator_progressIndicatorBackgroundType = 0;
        public static final int ProgressIndicator_progressIndicatorSize = 1;
        public static final int ProgressIndicator_progressIndicatorSubtitle = 2;
        public static final int ProgressIndicator_progressIndicatorTitle = 3;
        public static final int[] RowButton = {
            2130968908, 2130969217, 2130969528, 2130970214
        };
        public static final int RowButton_circularBackground = 0;
        public static final int RowButton_contentColor = 1;
        public static final int RowButton_image = 2;
        public static final int RowButton_text = 3;
        public static final int[] RowButtons = {
            2130969809
        };
        public static final int RowButtons_maxButtons = 0;
        public static final int[] Skeleton = {
            2130969225, 2130969998
        };
        public static final int Skeleton_contentLayout = 0;
        public static final int Skeleton_preloaderColorStyle = 1;
        public static final int[] TimerProgressView = {
            2130970307, 2130970308
        };
        public static final int TimerProgressView_timerProgressViewText = 0;
        public static final int TimerProgressView_timerProgressViewTextSize = 1;
    }

    public static final class xml {
        public static final int skeleton_scene = 2132148233;
    }
}
