package com.talbetro.vddocumentcapture;

public final class R {
   private R() {
   }

   public static final class Id {
      public static final int vd_document_arrow_bottom_left = 2131362834;
      public static final int vd_document_arrow_bottom_right = 2131362835;
      public static final int vd_document_arrow_top_left = 2131362836;
      public static final int vd_document_arrow_top_right = 2131362837;
      public static final int vd_document_back_button = 2131362838;
      public static final int vd_document_bubble_arrow = 2131362839;
      public static final int vd_document_bubble_arrow_drawable = 2131362840;
      public static final int vd_document_bubble_text = 2131362841;
      public static final int vd_document_camera_button_shutter = 2131362842;
      public static final int vd_document_check_document_fragment = 2131362843;
      public static final int vd_document_confirmation_text = 2131362844;
      public static final int vd_document_content_panel = 2131362845;
      public static final int vd_document_countdown = 2131362846;
      public static final int vd_document_document_continue_button = 2131362847;
      public static final int vd_document_document_fragment = 2131362848;
      public static final int vd_document_document_gif = 2131362849;
      public static final int vd_document_document_image = 2131362850;
      public static final int vd_document_document_rectangle_less21 = 2131362851;
      public static final int vd_document_document_steps = 2131362852;
      public static final int vd_document_document_translucent_layer = 2131362853;
      public static final int vd_document_document_tutorial_container = 2131362854;
      public static final int vd_document_documents_text_view = 2131362855;
      public static final int vd_document_first_linear = 2131362856;
      public static final int vd_document_fullScreen = 2131362857;
      public static final int vd_document_help_text_document_less21 = 2131362858;
      public static final int vd_document_image_view_help_documents_less21 = 2131362859;
      public static final int vd_document_information = 2131362860;
      public static final int vd_document_layout_popup = 2131362861;
      public static final int vd_document_light_spots_view = 2131362862;
      public static final int vd_document_like_button = 2131362863;
      public static final int vd_document_loading = 2131362864;
      public static final int vd_document_popup_id = 2131362865;
      public static final int vd_document_rectangle_esp_dni20_fragment_api_less21 = 2131362866;
      public static final int vd_document_repeat_button = 2131362867;
      public static final int vd_document_second_linear = 2131362868;
      public static final int vd_document_surface_view_camera = 2131362869;
      public static final int vd_document_text_view = 2131362870;
      public static final int vd_document_tick_view = 2131362871;
      public static final int vd_document_tutorial_title = 2131362872;
   }

   public static final class color {
      public static final int vd_document_black = 2131100769;
      public static final int vd_document_black_overlay = 2131100770;
      public static final int vd_document_close = 2131100771;
      public static final int vd_document_color_accent = 2131100772;
      public static final int vd_document_color_primary = 2131100773;
      public static final int vd_document_color_primary_dark = 2131100774;
      public static final int vd_document_continue_color = 2131100775;
      public static final int vd_document_dialog_background = 2131100776;

      public static final int vd_document_dialog_button = 2131100777;
      public static final int vd_document_far = 2131100778;
      public static final int vd_document_middle = 2131100779;
      public static final int vd_document_repeat_color = 2131100780;
      public static final int vd_document_transparent = 2131100781;
      public static final int vd_document_transparent_grey = 2131100782;
      public static final int vd_document_transparent_white = 2131100783;
      public static final int vd_document_very_close = 2131100784;
      public static final int vd_document_very_far = 2131100785;
      public static final int vd_document_white = 2131100786;
   }

   public static final class dimen {
      public static final int vd_document_activity_horizontal_margin = 2131166226;
      public static final int vd_document_activity_vertical_margin = 2131166227;
      public static final int vd_document_close_button_size = 2131166228;

      public static final int vd_document_document_face_text_size = 2131166229;
      public static final int vd_document_max_picture_height = 2131166230;
      public static final int vd_document_shutter_button_size = 2131166231;
      public static final int vd_document_text_size = 2131166232;
   }

   public static final class drawable {
      public static final int vd_document_background_with_shadow = 2131231452;
      public static final int vd_document_closebutton = 2131231453;
      public static final int vd_document_help = 2131231454;
      public static final int vd_document_ic_camera_button_web = 2131231455;

      public static final int vd_document_info = 2131231456;
      public static final int vd_document_popup_arrow = 2131231457;
      public static final int vd_document_popup_rectangle = 2131231458;
      public static final int vd_document_round_button = 2131231459;
   }

   public static final class layout {
      public static final int activity_check_document = 2131558431;
      public static final int activity_document = 2131558433;
      public static final int activity_document_capture_tutorial = 2131558434;
      public static final int activity_help = 2131558436;
      public static final int bubble_popup = 2131558459;
      public static final int fragment_ckeck_document = 2131558504;
      public static final int fragment_document = 2131558505;
      public static final int fragment_document_capture_tutorial = 2131558506;

      public static final int popup_window = 2131558654;
   }

   public static final class mipmap {
      public static final int vd_document_circle = 2131755012;
      public static final int vd_document_tick = 2131755013;
   }

   public static final class string {
      public static final int vd_document_app_name_document = 2131952655;
      public static final int vd_document_avoid_brights = 2131952656;
      public static final int vd_document_bad_quality_picture_info = 2131952657;
      public static final int vd_document_bad_quality_picture_info2 = 2131952658;
      public static final int vd_document_camera_access = 2131952659;
      public static final int vd_document_camera_error_alert = 2131952660;
      public static final int vd_document_camera_error_alert_title = 2131952661;
      public static final int vd_document_camera_request = 2131952662;
      public static final int vd_document_capture_brights_detection_text = 2131952663;
      public static final int vd_document_check_document_text = 2131952664;

      public static final int vd_document_document_empty = 2131952665;
      public static final int vd_document_document_tutorial_text = 2131952666;
      public static final int vd_document_document_tutorial_title = 2131952667;
      public static final int vd_document_document_very_close = 2131952668;
      public static final int vd_document_document_very_far = 2131952669;
      public static final int vd_document_hardware_requirements_message = 2131952670;
      public static final int vd_document_hardware_requirements_title = 2131952671;
      public static final int vd_document_help_dialog_message = 2131952672;
      public static final int vd_document_help_dialog_negative_button = 2131952673;
      public static final int vd_document_help_dialog_positive_button = 2131952674;
      public static final int vd_document_help_dialog_title = 2131952675;
      public static final int vd_document_info_alert = 2131952676;
      public static final int vd_document_info_alert_passport = 2131952677;
      public static final int vd_document_like = 2131952678;
      public static final int vd_document_obverse_not_found_text = 2131952679;
      public static final int vd_document_passport_not_found = 2131952680;
      public static final int vd_document_repeat = 2131952681;
      public static final int vd_document_reverse_not_found_text = 2131952682;
      public static final int vd_document_shutter_button_message = 2131952683;
      public static final int vd_document_user_help_text = 2131952684;
      public static final int vd_document_user_info = 2131952685;
   }

   public static final class style {
      public static final int VDSydeVioTheme_NoTitleNavBar = 2132018317;

      public static final int ZenratroDialog = 2132018326;
      public static final int ZenratroMonospaceBold = 2132018328;
      public static final int ZenratroProgressDialog = 2132018329;
   }
}
