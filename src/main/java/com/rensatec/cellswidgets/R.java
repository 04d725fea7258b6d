package com.rensatec.cellswidgets;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cellsButtonLinkStyle = 2130968784;
        public static final int cellsButtonPrimaryStyle = 2130968785;
        public static final int cellsCircleInitialView_bottomColor = 2130968786;
        public static final int cellsCircleInitialView_font = 2130968787;
        public static final int cellsCircleInitialView_initials = 2130968788;
        public static final int cellsCircleInitialView_textColor = 2130968789;
        public static final int cellsCircleInitialView_topColor = 2130968790;
        public static final int cellsEditText_allowCopyPaste = 2130968793;
        public static final int cellsEditText_background = 2130968794;
        public static final int cellsEditText_clearPasswordWhenDel = 2130968795;
        public static final int cellsEditText_errorHorizontalMargin = 2130968796;
        public static final int cellsEditText_errorIcon = 2130968797;
        public static final int cellsEditText_errorIconSize = 2130968798;
        public static final int cellsEditText_errorIconTint = 2130968799;
        public static final int cellsEditText_errorPadding = 2130968800;
        public static final int cellsEditText_errorTextAppearance = 2130968801;
        public static final int cellsEditText_height = 2130968802;
        public static final int cellsEditText_hintTextAppearance = 2130968803;
        public static final int cellsEditText_horizontalPadding = 2130968804;
        public static final int cellsEditText_leftActionIcon = 2130968805;
        public static final int cellsEditText_leftActionIconTint = 2130968806;
        public static final int cellsEditText_leftActionSize = 2130968807;
        public static final int cellsEditText_rightActionIcon = 2130968808;
        public static final int cellsEditText_rightActionIconTint = 2130968809;
        public static final int cellsEditText_rightActionSize = 2130968810;
        public static final int cellsEditText_textAppearance = 2130968811;
        public static final int cellsEditText_verticalPadding = 2130968812;
        public static final int cellsPageIndicator = 2130968839;
        public static final int cellsSkeletonPlaceHolderView_color = 2130968840;
        public static final int cellsSkeletonPlaceHolderView_sharpOffsetEnd = 2130968841;
        public static final int cellsSkeletonPlaceHolderView_sharpOffsetStart = 2130968842;
        public static final int cellsSkeletonView_fadeTransitionDuration = 2130968843;
        public static final int cellsSkeletonView_highlightColor = 2130968844;
        public static final int cellsSkeletonView_layout = 2130968845;
        public static final int cellsSkeletonView_moveTransitionDuration = 2130968846;
        public static final int cellsSkeletonView_sharpOffsetStart = 2130968847;
        public static final int cellsSpinnerDefaultStyle = 2130968849;
        public static final int cellsSpinner_background = 2130968850;
        public static final int cellsSpinner_height = 2130968851;
        public static final int cellsSpinner_horizontalPadding = 2130968852;
        public static final int cellsSpinner_rightActionIcon = 2130968853;
        public static final int cellsSpinner_rightActionIconTint = 2130968854;
        public static final int cellsSpinner_rightActionSize = 2130968855;
        public static final int cellsSpinner_textAppearance = 2130968856;
        public static final int cellsSpinner_titleTextAppearance = 2130968857;
        public static final int cellsSpinner_verticalPadding = 2130968858;
        public static final int cellsTextViewClaim = 2130968859;
        public static final int cellsTextViewDescription = 2130968860;
        public static final int cellsTextViewGreeting = 2130968861;
        public static final int cellsTextViewHeadline = 2130968862;
        public static final int cellsTextViewUserName = 2130968863;
        public static final int cellsToolbarBackground = 2130968864;
        public static final int cellsToolbarStyle = 2130968865;
        public static final int cellsToolbarTitleTextAppearance = 2130968866;
        public static final int state_error;
        public static final int state_password_visible;
        public static final int cellsEditTextPasswordStyle = 2130968791;
        public static final int cellsEditTextPlainStyle = 2130968792;

        static {
            state_error = 2130970141;
            state_password_visible = 2130970145;
        }
    }

    public static final class styleable {
        public static final int[] CellsCircleInitialsView = {2130968786, 2130968787, 2130968788, 2130968789, 2130968790};
        public static final int CellsCircleInitialsView_cellsCircleInitialView_bottomColor = 0;
        public static final int CellsCircleInitialsView_cellsCircleInitialView_font = 1;
        public static final int CellsCircleInitialsView_cellsCircleInitialView_initials = 2;
        public static final int CellsCircleInitialsView_cellsCircleInitialView_textColor = 3;
        public static final int CellsCircleInitialsView_cellsCircleInitialView_topColor = 4;
        public static final int[] CellsEditText = {2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812};
        public static final int CellsEditText_cellsEditText_allowCopyPaste = 0;
        public static final int CellsEditText_cellsEditText_background = 1;
        public static final int CellsEditText_cellsEditText_clearPasswordWhenDel = 2;
        public static final int CellsEditText_cellsEditText_errorHorizontalMargin = 3;
        public static final int CellsEditText_cellsEditText_errorIcon = 4;
        public static final int CellsEditText_cellsEditText_errorIconSize = 5;
        public static final int CellsEditText_cellsEditText_errorIconTint = 6;
        public static final int CellsEditText_cellsEditText_errorPadding = 7;
        public static final int CellsEditText_cellsEditText_errorTextAppearance = 8;
        public static final int CellsEditText_cellsEditText_height = 9;
        public static final int CellsEditText_cellsEditText_hintTextAppearance = 10;
        public static final int CellsEditText_cellsEditText_horizontalPadding = 11;
        public static final int CellsEditText_cellsEditText_leftActionIcon = 12;
        public static final int CellsEditText_cellsEditText_leftActionIconTint = 13;
        public static final int CellsEditText_cellsEditText_leftActionSize = 14;
        public static final int CellsEditText_cellsEditText_rightActionIcon = 15;
        public static final int CellsEditText_cellsEditText_rightActionIconTint = 16;
        public static final int CellsEditText_cellsEditText_rightActionSize = 17;
        public static final int CellsEditText_cellsEditText_textAppearance = 18;
        public static final int CellsEditText_cellsEditText_verticalPadding = 19;
        public static final int[] CellsSkeletonPlaceHolderView = {2130968840, 2130968841, 2130968842};
        public static final int CellsSkeletonPlaceHolderView_cellsSkeletonPlaceHolderView_color = 0;
        public static final int CellsSkeletonPlaceHolderView_cellsSkeletonPlaceHolderView_sharpOffsetEnd = 1;
        public static final int CellsSkeletonPlaceHolderView_cellsSkeletonPlaceHolderView_sharpOffsetStart = 2;
        public static final int[] CellsSkeletonView = {2130968843, 2130968844, 2130968845, 2130968846, 2130968847};
        public static final int CellsSkeletonView_cellsSkeletonView_fadeTransitionDuration = 0;
        public static final int CellsSkeletonView_cellsSkeletonView_highlightColor = 1;
        public static final int CellsSkeletonView_cellsSkeletonView_layout = 2;
        public static final int CellsSkeletonView_cellsSkeletonView_moveTransitionDuration = 3;
        public static final int CellsSkeletonView_cellsSkeletonView_sharpOffsetStart = 4;
        public static final int[] CellsSpinner = {2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858};
        public static final int CellsSpinner_cellsSpinner_background = 0;
        public static final int CellsSpinner_cellsSpinner_height = 1;
        public static final int CellsSpinner_cellsSpinner_horizontalPadding = 2;
        public static final int CellsSpinner_cellsSpinner_rightActionIcon = 3;
        public static final int CellsSpinner_cellsSpinner_rightActionIconTint = 4;
        public static final int CellsSpinner_cellsSpinner_rightActionSize = 5;
        public static final int CellsSpinner_cellsSpinner_textAppearance = 6;
        public static final int CellsSpinner_cellsSpinner_titleTextAppearance = 7;
        public static final int CellsSpinner_cellsSpinner_verticalPadding = 8;
        public static final int[] Toolbar = {16842927, 16843072, 2130968738, 2130968864, 2130968866, 2130968931, 2130968932, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969726, 2130969728, 2130969808, 2130969820, 2130969913, 2130969914, 2130969980, 2130970158, 2130970161, 2130970162, 2130970312, 2130970316, 2130970317, 2130970318, 2130970319, 2130970320, 2130970321, 2130970324, 2130970325};
        public static final int Toolbar_android_gravity = 0;
        public static final int Toolbar_android_minHeight = 1;
        public static final int Toolbar_buttonGravity = 2;
        public static final int Toolbar_cellsToolbarBackground = 3;
        public static final int Toolbar_cellsToolbarTitleTextAppearance = 4;
        public static final int Toolbar_collapseContentDescription = 5;
        public static final int Toolbar_collapseIcon = 6;
        public static final int Toolbar_contentInsetEnd = 7;
        public static final int Toolbar_contentInsetEndWithActions = 8;
        public static final int Toolbar_contentInsetLeft = 9;
        public static final int Toolbar_contentInsetRight = 10;
        public static final int Toolbar_contentInsetStart = 11;
        public static final int Toolbar_contentInsetStartWithNavigation = 12;
        public static final int Toolbar_logo = 13;
        public static final int Toolbar_logoDescription = 14;
        public static final int Toolbar_maxButtonHeight = 15;
        public static final int Toolbar_menu = 16;
        public static final int Toolbar_navigationContentDescription = 17;
        public static final int Toolbar_navigationIcon = 18;
        public static final int Toolbar_popupTheme = 19;
        public static final int Toolbar_subtitle = 20;
        public static final int Toolbar_subtitleTextAppearance = 21;
        public static final int Toolbar_subtitleTextColor = 22;
        public static final int Toolbar_title = 23;
        public static final int Toolbar_titleMargin = 24;
        public static final int Toolbar_titleMarginBottom = 25;
        public static final int Toolbar_titleMarginEnd = 26;
        public static final int Toolbar_titleMarginStart = 27;
        public static final int Toolbar_titleMarginTop = 28;
        public static final int Toolbar_titleMargins = 29;
        public static final int Toolbar_titleTextAppearance = 30;
        public static final int Toolbar_titleTextColor = 31;
    }

    public static final class id {
        public static final int actionButton = 2131361853;
        public static final int chevron = 2131361987;
        public static final int constraintLayout = 2131362026;
        public static final int editText = 2131362105;
        public static final int errorImage = 2131362119;
        public static final int errorLabel = 2131362121;
        public static final int errorLayout = 2131362122;
        public static final int finish = 2131362153;
        public static final int finish_transition = 2131362154;
        public static final int hintTextView = 2131362206;
        public static final int leftActionButton = 2131362288;
        public static final int selectedOption = 2131362629;
        public static final int skeleton_content_layout = 2131362648;
        public static final int skeleton_mask = 2131362649;
        public static final int spinner_container = 2131362678;
        public static final int start = 2131362692;
        public static final int step_one = 2131362700;
        public static final int step_one_transition = 2131362701;
        public static final int titleTextView = 2131362764;
    }

    public static final class font {
        public static final int benton = 2131296256;
        public static final int benton_sans_bbva_bold = 2131296258;
        public static final int benton_sans_bbva_book = 2131296259;
        public static final int benton_sans_bbva_book_italic = 2131296260;
        public static final int benton_sans_bbva_light = 2131296261;
        public static final int benton_sans_bbva_light_italic = 2131296262;
        public static final int benton_sans_bbva_medium = 2131296263;
        public static final int benton_sans_bbva_medium_italic = 2131296264;
        public static final int benton_sans_bbva_regular = 2131296265;
        public static final int benton_sans_bbva_regular_italic = 2131296266;
    }

    public static final class xml {
        public static final int scene_skeleton = 2132148231;
    }

    public static final class color {
        public static final int BBVA_100 = 2131099648;
        public static final int BBVA_200 = 2131099649;
        public static final int BBVA_200_t30 = 2131099650;
        public static final int BBVA_300 = 2131099651;
        public static final int BBVA_400 = 2131099652;
        public static final int BBVA_500 = 2131099653;
        public static final int BBVA_600 = 2131099654;
        public static final int BBVA_AQUA = 2131099655;
        public static final int BBVA_BLACK = 2131099656;
        public static final int BBVA_BLACK_t30 = 2131099657;
        public static final int BBVA_CORAL = 2131099658;
        public static final int BBVA_CORE_BLUE = 2131099659;
        public static final int BBVA_CORE_BLUE_t30 = 2131099660;
        public static final int BBVA_DARK_AQUA = 2131099661;
        public static final int BBVA_DARK_CORAL = 2131099662;
        public static final int BBVA_DARK_CORE_BLUE = 2131099663;
        public static final int BBVA_DARK_MEDIUM_BLUE = 2131099665;
        public static final int BBVA_DARK_RED = 2131099666;
        public static final int BBVA_DARK_SKY_BLUE = 2131099667;
        public static final int BBVA_LIGHT_AQUA = 2131099669;
        public static final int BBVA_LIGHT_CORAL = 2131099670;
        public static final int BBVA_LIGHT_CORE_BLUE = 2131099671;
        public static final int BBVA_LIGHT_MEDIUM_BLUE = 2131099672;
        public static final int BBVA_LIGHT_RED = 2131099673;
        public static final int BBVA_LIGHT_SKY_BLUE = 2131099674;
        public static final int BBVA_MEDIUM_AQUA = 2131099675;
        public static final int BBVA_MEDIUM_BLUE = 2131099676;
        public static final int BBVA_MEDIUM_CORAL = 2131099678;
        public static final int BBVA_MEDIUM_RED = 2131099679;
        public static final int BBVA_NAVY = 2131099680;
        public static final int BBVA_NAVY_t90 = 2131099681;
        public static final int BBVA_NAVY_t95 = 2131099682;
        public static final int BBVA_RED = 2131099683;
        public static final int BBVA_SKY_BLUE = 2131099684;
        public static final int BBVA_SKY_BLUE_t30 = 2131099685;
        public static final int BBVA_WHITE = 2131099686;
        public static final int BBVA_WHITE_AQUA = 2131099687;
        public static final int BBVA_WHITE_CORAL = 2131099688;
        public static final int BBVA_WHITE_RED = 2131099689;
        public static final int BBVA_WHITE_t10 = 2131099690;
        public static final int BBVA_WHITE_t30 = 2131099691;
        public static final int BBVA_YELLOW = 2131099693;
        public static final int aqua_10 = 2131099732;
        public static final int aqua_20 = 2131099733;
        public static final int aqua_40 = 2131099734;
        public static final int aqua_60 = 2131099735;
        public static final int aqua_70 = 2131099736;
        public static final int aqua_80 = 2131099737;
        public static final int black = 2131099747;
        public static final int blue_40 = 2131099750;
        public static final int blue_60 = 2131099751;
        public static final int blue_60_70 = 2131099752;
        public static final int core_blue_40 = 2131099863;
        public static final int core_blue_60 = 2131099864;
        public static final int core_blue_70 = 2131099865;
        public static final int core_blue_80 = 2131099868;
        public static final int green_10 = 2131099926;
        public static final int green_20 = 2131099927;
        public static final int green_40 = 2131099928;
        public static final int green_60 = 2131099929;
        public static final int green_70 = 2131099930;
        public static final int green_80 = 2131099931;
        public static final int neutral_blue_10 = 2131100612;
        public static final int neutral_blue_100 = 2131100613;
        public static final int neutral_blue_20 = 2131100619;
        public static final int neutral_blue_30 = 2131100620;
        public static final int neutral_blue_40 = 2131100621;
        public static final int neutral_blue_50 = 2131100622;
        public static final int neutral_blue_60 = 2131100623;
        public static final int neutral_blue_70 = 2131100624;
        public static final int neutral_blue_80 = 2131100625;
        public static final int neutral_blue_90 = 2131100626;
        public static final int neutral_grey_10 = 2131100627;
        public static final int neutral_grey_100 = 2131100628;
        public static final int neutral_grey_20 = 2131100629;
        public static final int neutral_grey_40 = 2131100630;
        public static final int neutral_grey_50 = 2131100631;
        public static final int neutral_grey_70 = 2131100632;
        public static final int orange_10 = 2131100658;
        public static final int orange_20 = 2131100659;
        public static final int orange_40 = 2131100660;
        public static final int orange_60 = 2131100661;
        public static final int orange_70 = 2131100662;
        public static final int pink_10 = 2131100663;
        public static final int pink_20 = 2131100664;
        public static final int pink_40 = 2131100665;
        public static final int pink_60 = 2131100666;
        public static final int pink_70 = 2131100667;
        public static final int purple_10 = 2131100684;
        public static final int purple_20 = 2131100685;
        public static final int purple_40 = 2131100686;
        public static final int purple_60 = 2131100687;
        public static final int purple_70 = 2131100688;
        public static final int red_10 = 2131100690;
        public static final int red_20 = 2131100691;
        public static final int red_40 = 2131100692;
        public static final int red_60 = 2131100693;
        public static final int red_70 = 2131100694;
        public static final int red_80 = 2131100695;
        public static final int sand_10 = 2131100702;
        public static final int sand_20 = 2131100703;
        public static final int sand_40 = 2131100704;
        public static final int sand_60 = 2131100705;
        public static final int sand_70 = 2131100706;
        public static final int sand_80 = 2131100707;
        public static final int sky_10 = 2131100728;
        public static final int sky_40 = 2131100729;
        public static final int sky_40_70 = 2131100730;
        public static final int transparent = 2131100746;
        public static final int white = 2131100843;
        public static final int white_70 = 2131100844;
        public static final int yellow_10 = 2131100847;
        public static final int yellow_20 = 2131100848;
        public static final int yellow_40 = 2131100849;
        public static final int yellow_60 = 2131100850;
        public static final int yellow_70 = 2131100851;
        public static final int yellow_80 = 2131100852;
    }

    public static final class drawable {
        public static final int ic_done = 2131231090;
    }

    public static final class layout {
        public static final int content_edit_text = 2131558472;
        public static final int content_edit_text_default = 2131558473;
        public static final int content_skeleton = 2131558474;
        public static final int content_spinner = 2131558475;
        public static final int content_spinner_default = 2131558476;
    }

    public static final class style {
        public static final int Cells = 2132017461;
        public static final int Cells_Widget = 2132017462;
    }
}
