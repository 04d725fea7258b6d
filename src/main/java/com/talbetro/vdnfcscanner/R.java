package com.talbetro.vdnfcscanner;

public final class R {
    private R() {}
    public static final class color {
        public static final int vd_nfc_colorAccent = 2131100787;
        public static final int vd_nfc_colorPrimary = 2131100788;
        public static final int vd_nfc_colorPrimaryDark = 2131100789;
        public static final int vd_nfc_dialogBackground = 2131100790;
        public static final int vd_nfc_dialogButton = 2131100791;
        public static final int vd_nfc_transparent = 2131100792;
    }
    public static final class dimen {
        public static final int vd_nfc_progress_dialog = 2131166233;
    }
    public static final class drawable {
        public static final int vd_nfc_closebutton = 2131231460;
        public static final int vd_nfc_dni30_can = 2131231461;
        public static final int vd_nfc_dni40_can = 2131231462;
        public static final int vd_nfc_logo = 2131231463;
        public static final int vd_nfc_ok = 2131231464;
        public static final int vd_nfc_rp2020_can = 2131231465;
    }
    public static final class id {
        public static final int vd_nfc_alert_dialog_builder = 2131362873;
        public static final int vd_nfc_birthday_title = 2131362874;
        public static final int vd_nfc_birthmonth_title = 2131362875;
        public static final int vd_nfc_birthyear_title = 2131362876;
        public static final int vd_nfc_datebirth_title = 2131362877;
        public static final int vd_nfc_dateofexpiry_title = 2131362878;
        public static final int vd_nfc_edittext_can = 2131362879;
        public static final int vd_nfc_expirationday_title = 2131362880;
        public static final int vd_nfc_expirationmonth_title = 2131362881;
        public static final int vd_nfc_expirationyear_title = 2131362882;
        public static final int vd_nfc_fragment = 2131362883;
        public static final int vd_nfc_id_card = 2131362884;
        public static final int vd_nfc_id_number_title = 2131362885;
        public static final int vd_nfc_image_nfc = 2131362886;
        public static final int vd_nfc_image_nfc_gif = 2131362887;
        public static final int vd_nfc_imgview_can_alert = 2131362888;
        public static final int vd_nfc_imgview_reading_nfc_step1 = 2131362889;
        public static final int vd_nfc_imgview_reading_nfc_step2 = 2131362890;
        public static final int vd_nfc_imgview_reading_nfc_step3 = 2131362891;
        public static final int vd_nfc_progress_nfc_read = 2131362892;
        public static final int vd_nfc_read_nfc_text = 2131362893;
        public static final int vd_nfc_reading_nfc_step1 = 2131362894;
        public static final int vd_nfc_reading_nfc_step2 = 2131362895;
        public static final int vd_nfc_reading_nfc_step3 = 2131362896;
        public static final int vd_nfc_rlayout_nfc_read_step1 = 2131362897;
        public static final int vd_nfc_rlayout_nfc_read_step2 = 2131362898;
        public static final int vd_nfc_rlayout_nfc_read_step3 = 2131362899;
        public static final int vd_nfc_set_datebirth = 2131362900;
        public static final int vd_nfc_set_dateexpiry = 2131362901;
        public static final int vd_nfc_set_daybirth = 2131362902;
        public static final int vd_nfc_set_expirationday = 2131362903;
        public static final int vd_nfc_set_expirationmonth = 2131362904;
        public static final int vd_nfc_set_expirationyear = 2131362905;
        public static final int vd_nfc_set_id_number = 2131362906;
        public static final int vd_nfc_set_monthbirth = 2131362907;
        public static final int vd_nfc_set_yearbirth = 2131362908;
    }
    public static final class layout {
        public static final int vd_nfc_activity_nfc_listener = 2131558701;
        public static final int vd_nfc_bac_alertdialog = 2131558702;
        public static final int vd_nfc_can_alertdialog = 2131558703;
        public static final int vd_nfc_fragment_nfc_listener = 2131558704;
        public static final int vd_nfc_read_progressdialog = 2131558705;
    }
    public static final class string {
        public static final int like = 2131952010;
        public static final int app_name_nfc = 2131951656;
        public static final int nfc_tag_waiting_indication = 2131952274;
        public static final int nfc_tag_waiting_indication_pass = 2131952275;
        public static final int nfc_waiting_keys_text = 2131952276;
        public static final int passport_number = 2131952475;
        public static final int vd_nfc_activate = 2131952686;
        public static final int vd_nfc_activate_title = 2131952687;
        public static final int vd_nfc_ask_pins = 2131952688;
        public static final int vd_nfc_ask_pins_pass = 2131952689;
        public static final int vd_nfc_ask_pins_title = 2131952690;
        public static final int vd_nfc_ask_pins_title_pass = 2131952691;
        public static final int vd_nfc_can_alert_detail = 2131952692;
        public static final int vd_nfc_can_alert_title = 2131952693;
        public static final int vd_nfc_can_error = 2131952694;
        public static final int vd_nfc_card_id_error = 2131952695;
        public static final int vd_nfc_card_id_pin = 2131952696;
        public static final int vd_nfc_card_id_pin_pass = 2131952697;
        public static final int vd_nfc_date_day_pin = 2131952698;
        public static final int vd_nfc_date_error = 2131952699;
        public static final int vd_nfc_date_month_pin = 2131952700;
        public static final int vd_nfc_date_of_birth_pin = 2131952701;
        public static final int vd_nfc_date_of_exp_pin = 2131952702;
        public static final int vd_nfc_date_year_pin = 2131952703;
        public static final int vd_nfc_error = 2131952704;
        public static final int vd_nfc_error_title = 2131952705;
        public static final int vd_nfc_final_error = 2131952706;
        public static final int vd_nfc_final_error_not_read_all_data = 2131952707;
        public static final int vd_nfc_final_error_not_read_all_data_title = 2131952708;
        public static final int vd_nfc_final_error_title = 2131952709;
        public static final int vd_nfc_reading_text_step1 = 2131952710;
        public static final int vd_nfc_reading_text_step2 = 2131952711;
        public static final int vd_nfc_reading_text_step3 = 2131952712;
    }
    public static final class style {
        public static final int AppTheme = 2132017163;
        public static final int AppTheme_NoTitleNavBar = 2132017166;
        public static final int zenratroDialog = 2132018753;
        public static final int zenratroProgressDialog = 2132018754;
    }
}
