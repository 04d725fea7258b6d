package com.rensatec.documentscanner;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cameraFrame_cornerColorDefault = 2130968754;
        public static final int cameraFrame_cornerColorHighlighted = 2130968755;
        public static final int cameraFrame_showCorners = 2130968756;
        public static final int cameraFrame_type = 2130968757;
        public static final int documentScanner_buttonStyle = 2130969305;
        public static final int documentScanner_frameStyle = 2130969306;
        public static final int documentScanner_notificationTextStyle = 2130969307;
        public static final int documentScanner_overlayStyle = 2130969308;
        public static final int documentScanner_previewOverlayStyle = 2130969309;
        public static final int documentScanner_previewTitleStyle = 2130969310;
    }

    public static final class color {
        public static final int BBVA_DARK_CORE_BLUE_t85 = 2131099664;
    }

    public static final class dimen {
        public static final int close_button_size = 2131165282;
        public static final int dimen_24 = 2131165363;
        public static final int dimen_48 = 2131165364;
        public static final int frame_margin_60 = 2131165371;
        public static final int margin_16 = 2131165799;
        public static final int margin_8 = 2131165800;
    }

    public static final class drawable {
        public static final int bg_button_medium_blue = 2131230902;
        public static final int bg_preview_border = 2131230908;
        public static final int corner_bottom_left = 2131231008;
        public static final int corner_bottom_right = 2131231009;
        public static final int corner_top_left = 2131231012;
        public static final int corner_top_right = 2131231013;
        public static final int ic_baseline_close_24 = 2131231040;
        public static final int ic_retry = 2131231201;
    }

    public static final class id {
        public static final int buttonPanel = 2131361961;
        public static final int camera_preview = 2131361966;
        public static final int close = 2131361997;
        public static final int confirm = 2131362019;
        public static final int frame = 2131362172;
        public static final int image = 2131362229;
        public static final int imageContainer = 2131362230;
        public static final int mask = 2131362333;
        public static final int notificationContainer = 2131362453;
        public static final int notificationText = 2131362458;
        public static final int overlay = 2131362501;
        public static final int retry = 2131362581;
        public static final int take_photo = 2131362727;
        public static final int title = 2131362757;
    }

    public static final class layout {
        public static final int activity_capture_document = 2131558428;
        public static final int activity_preview_document = 2131558442;
    }

    public static final class string {
        public static final int documentScanner_captureText = 2131951815;
        public static final int documentScanner_retryText = 2131951816;
        public static final int documentScanner_toastText = 2131951817;
        public static final int document_scanner_host = 2131951818;
        public static final int document_scanner_scheme = 2131951819;
        public static final int take_picture_close = 2131952574;
        public static final int take_picture_confirm = 2131952575;
        public static final int take_picture_make_photo = 2131952576;
        public static final int take_picture_retry = 2131952577;
        public static final int title_preview = 2131952583;
    }

    public static final class style {
        public static final int ButtonStyle = 2132017457;
        public static final int FrameStyle = 2132017483;
        public static final int NotificationTextStyle = 2132017798;
        public static final int OverlayStyle = 2132017799;
        public static final int PreviewBackgroundStyle = 2132017845;
        public static final int PreviewTitleStyle = 2132017846;
    }

    public static final class styleable {
        public static final int[] FrameView;
        public static final int FrameView_cameraFrame_cornerColorDefault = 0;
        public static final int FrameView_cameraFrame_cornerColorHighlighted = 1;
        public static final int FrameView_cameraFrame_showCorners = 2;
        public static final int FrameView_cameraFrame_type = 3;

        static {
            FrameView = new int[]{2130968754, 2130968755, 2130968756, 2130968757};
        }
    }
}
