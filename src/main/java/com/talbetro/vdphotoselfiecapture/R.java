package com.talbetro.vdphotoselfiecapture;

public final class R
{
  private R() {}
  
  public static final class color
  {
    public static final int vd_photo_black = 2131100793;
    public static final int vd_photo_black_overlay = 2131100794;
    public static final int vd_photo_close = 2131100795;
    public static final int vd_photo_colorAccent = 2131100796;
    public static final int vd_photo_colorPrimary = 2131100797;
    public static final int vd_photo_colorPrimaryDark = 2131100798;
    public static final int vd_photo_dialogBackground = 2131100799;
    public static final int vd_photo_dialogButton = 2131100800;
    public static final int vd_photo_far = 2131100801;
    public static final int vd_photo_gray_tutorial_points_color = 2131100802;
    public static final int vd_photo_middle = 2131100803;
    public static final int vd_photo_secundary_help_gray_color = 2131100804;
    public static final int vd_photo_selfie_green = 2131100805;
    public static final int vd_photo_selfie_red = 2131100806;
    public static final int vd_photo_title_colors = 2131100807;
    public static final int vd_photo_transparent = 2131100808;
    public static final int vd_photo_transparent_grey = 2131100809;
    public static final int vd_photo_transparent_layer = 2131100810;
    public static final int vd_photo_transparent_white = 2131100811;
    public static final int vd_photo_very_close = 2131100812;
    public static final int vd_photo_very_far = 2131100813;
    public static final int vd_photo_white = 2131100814;
  }
  
  public static final class dimen
  {
    public static final int vd_photo_alert_title_size = 2131166234;
    public static final int vd_photo_document_face_text_size = 2131166235;
    public static final int vd_photo_principal_help_text_size = 2131166236;
    public static final int vd_photo_secundary_help_text_size = 2131166237;
  }
  
  public static final class drawable
  {
    public static final int smart_selfie_image = 2131231407;
    public static final int vd_photo_alert_error_button = 2131231466;
    public static final int vd_photo_arrow_0 = 2131231467;
    public static final int vd_photo_arrow_1 = 2131231468;
    public static final int vd_photo_arrow_2 = 2131231469;
    public static final int vd_photo_arrow_3 = 2131231470;
    public static final int vd_photo_arrow_4 = 2131231471;
    public static final int vd_photo_arrow_5 = 2131231472;
    public static final int vd_photo_closebutton = 2131231473;
    public static final int vd_photo_error1 = 2131231474;
    public static final int vd_photo_error2 = 2131231475;
    public static final int vd_photo_error3 = 2131231476;
    public static final int vd_photo_help = 2131231477;
    public static final int vd_photo_nextbuttonarrow2 = 2131231478;
    public static final int vd_photo_previousbuttonarrow2 = 2131231479;
    public static final int vd_photo_rectangle_helper = 2131231480;
    public static final int vd_photo_slide_circle = 2131231481;
    public static final int vd_photo_tutorial1 = 2131231482;
    public static final int vd_photo_tutorial2 = 2131231483;
    public static final int vd_photo_tutorial3_ngas = 2131231484;
    public static final int vd_photo_tutorial3_smile = 2131231485;
    public static final int vd_photo_zenratro_logo_blue_coral = 2131231486;
  }
  
  public static final class id
  {
    public static final int alert_error_button = 2131361882;
    public static final int alert_error_description = 2131361883;
    public static final int alert_error_step1 = 2131361884;
    public static final int alert_error_step1_image = 2131361885;
    public static final int alert_error_step2 = 2131361886;
    public static final int alert_error_step2_image = 2131361887;
    public static final int alert_error_step3 = 2131361888;
    public static final int alert_error_step3_image = 2131361889;
    public static final int alert_error_title = 2131361890;
    public static final int alert_error_title_line = 2131361891;
    public static final int firstLinear = 2131362155;
    public static final int imagetutorial = 2131362234;
    public static final int landscape_countdown_text_view_left = 2131362284;
    public static final int linearPoints = 2131362299;
    public static final int nextButton = 2131362446;
    public static final int previousButton = 2131362545;
    public static final int tutorialsteps = 2131362818;
    public static final int tutorialtitle = 2131362819;
    public static final int vd_photo_arrow_bottom = 2131362909;
    public static final int vd_photo_arrow_left = 2131362910;
    public static final int vd_photo_arrow_right = 2131362911;
    public static final int vd_photo_arrow_top = 2131362912;
    public static final int vd_photo_check_selfie_text = 2131362913;
    public static final int vd_photo_close_button = 2131362914;
    public static final int vd_photo_container = 2131362915;
    public static final int vd_photo_countdown_text_view = 2131362916;
    public static final int vd_photo_face_oval = 2131362917;
    public static final int vd_photo_gifIv = 2131362918;
    public static final int vd_photo_gifIv2 = 2131362919;
    public static final int vd_photo_image = 2131362920;
    public static final int vd_photo_imageView = 2131362921;
    public static final int vd_photo_information = 2131362922;
    public static final int vd_photo_landscape_countdown_text_view_right = 2131362923;
    public static final int vd_photo_mask_arrow_container = 2131362924;
    public static final int vd_photo_negative_button = 2131362925;
    public static final int vd_photo_ngas_step_text = 2131362926;
    public static final int vd_photo_orientation_guide_image_view = 2131362927;
    public static final int vd_photo_popup = 2131362928;
    public static final int vd_photo_position_or_smile_text_view = 2131362929;
    public static final int vd_photo_position_or_smile_view = 2131362930;
    public static final int vd_photo_positive_button = 2131362931;
    public static final int vd_photo_preview_surface = 2131362932;
    public static final int vd_photo_second_linear = 2131362933;
    public static final int vd_photo_smile_image_view = 2131362934;
    public static final int vd_photo_tick_view = 2131362935;
    public static final int vd_photo_translucent_layer = 2131362936;
    public static final int vd_photo_tutorial_container = 2131362937;
    public static final int vd_photo_tutorial_continue_button = 2131362938;
    public static final int vd_photo_tutorial_general_title = 2131362939;
    public static final int vd_photo_tutorial_view_pager = 2131362940;
    public static final int vd_photo_zenratro_logo = 2131362941;
  }
  
  public static final class layout
  {
    public static final int activity_selfie = 2131558445;
    public static final int activity_selfie_tutorial = 2131558446;
    public static final int activity_show_selfie = 2131558447;
    public static final int alert_alive_selfie_error = 2131558455;
    public static final int fragment_selfie = 2131558510;
    public static final int fragment_selfie_tutorial = 2131558511;
    public static final int tutorial_item = 2131558692;
    public static final int vd_photo_popup_window = 2131558706;
  }
  
  public static final class mipmap
  {
    public static final int vd_photo_circle = 2131755014;
    public static final int vd_photo_tick = 2131755015;
  }
  
  public static final class raw
  {
    public static final int vd_photo_bottom = 2131886098;
    public static final int vd_photo_bottomtocenter = 2131886099;
    public static final int vd_photo_centertobottom = 2131886100;
    public static final int vd_photo_centertoleft = 2131886101;
    public static final int vd_photo_centertoright = 2131886102;
    public static final int vd_photo_centertotop = 2131886103;
    public static final int vd_photo_left = 2131886104;
    public static final int vd_photo_lefttocenter = 2131886105;
    public static final int vd_photo_right = 2131886106;
    public static final int vd_photo_righttocenter = 2131886107;
    public static final int vd_photo_sound_ok = 2131886108;
    public static final int vd_photo_top = 2131886109;
    public static final int vd_photo_toptocenter = 2131886110;
  }
  
  public static final class style
  {
    public static final int VDPhotoSelfieCaptureTheme_NoTitle = 2132018322;
    public static final int VDPhotoSelfieCaptureTheme_NoTitleNavBar = 2132018323;
    public static final int ZenratroDialog = 2132018326;
    public static final int ZenratroMonospaceBold = 2132018328;
  }
  
  public static final class string
  {
    public static final int vd_photo_app_name = 2131952713;
    public static final int vd_photo_bring_closer_face_text = 2131952714;
    public static final int vd_photo_center_face_text = 2131952715;
    public static final int vd_photo_check_selfie_text = 2131952716;
    public static final int vd_photo_continue_text = 2131952717;
    public static final int vd_photo_device_incorrect_position = 2131952718;
    public static final int vd_photo_error_cant_decode_token = 2131952719;
    public static final int vd_photo_fixed_oval_down = 2131952720;
    public static final int vd_photo_fixed_oval_up = 2131952721;
    public static final int vd_photo_info_alert = 2131952722;
    public static final int vd_photo_like = 2131952723;
    public static final int vd_photo_movement_bottom = 2131952724;
    public static final int vd_photo_movement_center = 2131952725;
    public static final int vd_photo_movement_left = 2131952726;
    public static final int vd_photo_movement_right = 2131952727;
    public static final int vd_photo_movement_top = 2131952728;
    public static final int vd_photo_next_button = 2131952729;
    public static final int vd_photo_ngas_alert_error_button = 2131952730;
    public static final int vd_photo_ngas_alert_error_description = 2131952731;
    public static final int vd_photo_ngas_alert_error_step1 = 2131952732;
    public static final int vd_photo_ngas_alert_error_step2 = 2131952733;
    public static final int vd_photo_ngas_alert_error_step3 = 2131952734;
    public static final int vd_photo_ngas_alert_error_title = 2131952735;
    public static final int vd_photo_ngas_step_name = 2131952736;
    public static final int vd_photo_ngas_step_number = 2131952737;
    public static final int vd_photo_no_face = 2131952738;
    public static final int vd_photo_permission_camera = 2131952739;
    public static final int vd_photo_permission_required = 2131952740;
    public static final int vd_photo_please_wait = 2131952741;
    public static final int vd_photo_previous_button = 2131952742;
    public static final int vd_photo_repeat_text = 2131952743;
    public static final int vd_photo_selfie_help_text = 2131952744;
    public static final int vd_photo_selfie_step_name = 2131952745;
    public static final int vd_photo_selfie_tutorial_general_title = 2131952746;
    public static final int vd_photo_selfie_tutorial_ngas_step3_description = 2131952747;
    public static final int vd_photo_selfie_tutorial_ngas_step3_title = 2131952748;
    public static final int vd_photo_selfie_tutorial_smile_step3_description = 2131952749;
    public static final int vd_photo_selfie_tutorial_smile_step3_title = 2131952750;
    public static final int vd_photo_selfie_tutorial_step1_description = 2131952751;
    public static final int vd_photo_selfie_tutorial_step1_title = 2131952752;
    public static final int vd_photo_selfie_tutorial_step2_description = 2131952753;
    public static final int vd_photo_selfie_tutorial_step2_title = 2131952754;
    public static final int vd_photo_smile_request_more_serious = 2131952755;
    public static final int vd_photo_smile_request_more_smile = 2131952756;
    public static final int vd_photo_smile_request_serious = 2131952757;
    public static final int vd_photo_smile_request_smile = 2131952758;
    public static final int vd_photo_smile_timeout_message = 2131952759;
    public static final int vd_photo_user_info = 2131952760;
  }
}
