package com.rensatec.showinfo;

public final class R {
    private R() {}

    public static final class attr {
        // aapt resource value: 0x7f040085
        public static final int bodyTextAppearance = 0x7f040085;
        // aapt resource value: 0x7f040534
        public static final int nativeListModal_background = 0x7f040534;
        // aapt resource value: 0x7f040535
        public static final int nativeListModal_dialogBackground = 0x7f040535;
        // aapt resource value: 0x7f040536
        public static final int nativeListModal_horizontalMargins = 0x7f040536;
        // aapt resource value: 0x7f040537
        public static final int nativeListModal_itemStyle = 0x7f040537;
        // aapt resource value: 0x7f040538
        public static final int nativeListModal_radioButtonStyle = 0x7f040538;
        // aapt resource value: 0x7f04057e
        public static final int positiveButtonStyle = 0x7f04057e;
        /**  text appearance for the title in the tooltip.
         */
        // aapt resource value: 0x7f0406d4
        public static final int titleTextAppearance = 0x7f0406d4;
        /**         background for the tooltip
         */
        // aapt resource value: 0x7f0406de
        public static final int tooltipBackground = 0x7f0406de;
    }

    public static final class color {
        // aapt resource value: 0x7f06001c
        public static final int BBVA_MEDIUM_BLUE = 0x7f06001c;
        // aapt resource value: 0x7f060026
        public static final int BBVA_WHITE = 0x7f060026;
        // aapt resource value: 0x7f06007f
        public static final int button_radio_button = 0x7f06007f;
        // aapt resource value: 0x7f0603bf
        public static final int native_list_modal_background = 0x7f0603bf;
        // aapt resource value: 0x7f0603c0
        public static final int native_list_modal_dialog_background = 0x7f0603c0;
        // aapt resource value: 0x7f0603c1
        public static final int native_list_modal_divider = 0x7f0603c1;
        // aapt resource value: 0x7f0603c2
        public static final int native_list_modal_radio_button_color = 0x7f0603c2;
        // aapt resource value: 0x7f0603c3
        public static final int native_list_modal_text_color = 0x7f0603c3;
    }

    public static final class dimen {
        // aapt resource value: 0x7f0703f7
        public static final int snack_bar_action_top_margin = 0x7f0703f7;
        // aapt resource value: 0x7f0703f8
        public static final int snack_bar_image_bottom_margin = 0x7f0703f8;
        // aapt resource value: 0x7f0703f9
        public static final int snack_bar_padding_horizontal = 0x7f0703f9;
        // aapt resource value: 0x7f0703fa
        public static final int snack_bar_padding_vertical = 0x7f0703fa;
        // aapt resource value: 0x7f0703fb
        public static final int snack_bar_text_size = 0x7f0703fb;
    }

    public static final class drawable {
        // aapt resource value: 0x7f0800a4
        public static final int action_background_selector = 0x7f0800a4;
        // aapt resource value: 0x7f0800a6
        public static final int arrow_down = 0x7f0800a6;
        // aapt resource value: 0x7f0800a7
        public static final int arrow_iz = 0x7f0800a7;
        // aapt resource value: 0x7f0800a8
        public static final int arrow_iz_a = 0x7f0800a8;
        // aapt resource value: 0x7f0800a9
        public static final int arrow_left = 0x7f0800a9;
        // aapt resource value: 0x7f0800aa
        public static final int arrow_ne = 0x7f0800aa;
        // aapt resource value: 0x7f0800ab
        public static final int arrow_ni = 0x7f0800ab;
        // aapt resource value: 0x7f0800ac
        public static final int arrow_right = 0x7f0800ac;
        // aapt resource value: 0x7f0800ad
        public static final int arrow_up = 0x7f0800ad;
        // aapt resource value: 0x7f0800bd
        public static final int bg_rounded_corners = 0x7f0800bd;
        // aapt resource value: 0x7f0802a5
        public static final int selector_radio_button = 0x7f0802a5;

        // aapt resource value: 0x7f08012d
        public static final int divider = 0x7f08012d;
    }

    public static final class id {
        // aapt resource value: 0x7f0a027b
        public static final int native_container_modal_item = 0x7f0a027b;
        // aapt resource value: 0x7f0a027c
        public static final int native_list_modal_container = 0x7f0a027c;
        // aapt resource value: 0x7f0a027d
        public static final int native_list_modal_item_radio_button = 0x7f0a027d;
        // aapt resource value: 0x7f0a027e
        public static final int native_list_modal_item_text = 0x7f0a027e;
        // aapt resource value: 0x7f0a027f
        public static final int native_list_modal_list = 0x7f0a027f;
        // aapt resource value: 0x7f0a0363
        public static final int snackbar = 0x7f0a0363;
        // aapt resource value: 0x7f0a0369
        public static final int snackbar_action = 0x7f0a0369;
        // aapt resource value: 0x7f0a036a
        public static final int snackbar_icon = 0x7f0a036a;
        // aapt resource value: 0x7f0a036b
        public static final int snackbar_message = 0x7f0a036b;
        // aapt resource value: 0x7f0a03d9
        public static final int tooltip_body = 0x7f0a03d9;
        // aapt resource value: 0x7f0a03da
        public static final int tooltip_bottom_arrow = 0x7f0a03da;
        // aapt resource value: 0x7f0a03db
        public static final int tooltip_content = 0x7f0a03db;
        // aapt resource value: 0x7f0a03dc
        public static final int tooltip_iz_arrow = 0x7f0a03dc;
        // aapt resource value: 0x7f0a03dd
        public static final int tooltip_iza_arrow = 0x7f0a03dd;
        // aapt resource value: 0x7f0a03de
        public static final int tooltip_left_arrow = 0x7f0a03de;
        // aapt resource value: 0x7f0a03df
        public static final int tooltip_ne_arrow = 0x7f0a03df;
        // aapt resource value: 0x7f0a03e0
        public static final int tooltip_ni_arrow = 0x7f0a03e0;
        // aapt resource value: 0x7f0a03e1
        public static final int tooltip_positive_button = 0x7f0a03e1;
        // aapt resource value: 0x7f0a03e2
        public static final int tooltip_right_arrow = 0x7f0a03e2;
        // aapt resource value: 0x7f0a03e3
        public static final int tooltip_title = 0x7f0a03e3;
        // aapt resource value: 0x7f0a03e4
        public static final int tooltip_top_arrow = 0x7f0a03e4;
    }

    public static final class layout {
        // aapt resource value: 0x7f0d0027
        public static final int activity_native_list_modal = 0x7f0d0027;
        // aapt resource value: 0x7f0d0080
        public static final int layout_snackbar = 0x7f0d0080;
        // aapt resource value: 0x7f0d0081
        public static final int layout_tooltip = 0x7f0d0081;
        // aapt resource value: 0x7f0d00d1
        public static final int native_list_modal = 0x7f0d00d1;
        // aapt resource value: 0x7f0d00d2
        public static final int native_list_modal_item = 0x7f0d00d2;
    }

    public static final class string {
        // aapt resource value: 0x7f130027
        public static final int app_name = 0x7f130027;
    }

    public static final class style {
        // aapt resource value: 0x7f14013a
        public static final int ComponentNativeListModal = 0x7f14013a;
        // aapt resource value: 0x7f140283
        public static final int NativeListModal = 0x7f140283;
        // aapt resource value: 0x7f140284
        public static final int NativeListModal_Item = 0x7f140284;
        // aapt resource value: 0x7f140285
        public static final int NativeListModal_RadioButton = 0x7f140285;
        // aapt resource value: 0x7f140309
        public static final int SnackBar = 0x7f140309;
        // aapt resource value: 0x7f14030a
        public static final int SnackBar_Icon = 0x7f14030a;
        // aapt resource value: 0x7f14030b
        public static final int SnackBar_Link = 0x7f14030b;
        // aapt resource value: 0x7f14030c
        public static final int SnackBar_Message = 0x7f14030c;
        // aapt resource value: 0x7f14040e
        public static final int Theme_Translucent = 0x7f14040e;
        // aapt resource value: 0x7f140488
        public static final int TooltipBodyTextAppearance = 0x7f140488;
        // aapt resource value: 0x7f140489
        public static final int TooltipButtonStyle = 0x7f140489;
        // aapt resource value: 0x7f14048a
        public static final int TooltipTheme = 0x7f14048a;
        // aapt resource value: 0x7f14048b
        public static final int TooltipTitleTextAppearance = 0x7f14048b;
    }

    public static final class styleable {
        /** Attributes that can be used with a NativeListModal.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #NativeListModal_nativeListModal_background com.rensatec.showinfo:nativeListModal_background}</code></td><td>see base class</td></tr>
           <tr><td><code>{@link #NativeListModal_nativeListModal_horizontalMargins com.rensatec.showinfo:nativeListModal_horizontalMargins}</code></td><td>see base class</td></tr>
           <tr><td><code>{@link #NativeListModal_nativeListModal_itemStyle com.rensatec.showinfo:nativeListModal_itemStyle}</code></td><td>see base class</td></tr>
           <tr><td><code>{@link #NativeListModal_nativeListModal_radioButtonStyle com.rensatec.showinfo:nativeListModal_radioButtonStyle}</code></td><td>see base class</td></tr>
           </table>
           @see #NativeListModal_nativeListModal_background
           @see #NativeListModal_nativeListModal_dialogBackground
           @see #NativeListModal_nativeListModal_horizontalMargins
           @see #NativeListModal_nativeListModal_itemStyle
           @see #NativeListModal_nativeListModal_radioButtonStyle
         */
        public static final int[] NativeListModal = {
            0x7f040534, 0x7f040535, 0x7f040536, 0x7f040537,
            0x7f040538
        };
        /**
          <p>This symbol is the offset where the {@link com.rensatec.showinfo.R.attr#nativeListModal_background}
          attribute's value can be found in the {@link #NativeListModal} array.
         */
        public static final int NativeListModal_nativeListModal_background = 0;
        /**
          <p>This symbol is the offset where the {@link com.rensatec.showinfo.R.attr#nativeListModal_dialogBackground}
          attribute's value can be found in the {@link #NativeListModal} array.


         */
        public static final int NativeListModal_nativeListModal_dialogBackground = 1;
        /**
          <p>This symbol is the offset where the {@link com.rensatec.showinfo.R.attr#nativeListModal_horizontalMargins}
          attribute's value can be found in the {@link #NativeListModal} array.
         */
        public static final int NativeListModal_nativeListModal_horizontalMargins = 2;
        /**
          <p>This symbol is the offset where the {@link com.rensatec.showinfo.R.attr#nativeListModal_itemStyle}
          attribute's value can be found in the {@link #NativeListModal} array.


         */
        public static final int NativeListModal_nativeListModal_itemStyle = 3;
        /**
          <p>This symbol is the offset where the {@link com.rensatec.showinfo.R.attr#nativeListModal_radioButtonStyle}
          attribute's value can be found in the {@link #NativeListModal} array.


         */
        public static final int NativeListModal_nativeListModal_radioButtonStyle = 4;
        /** Attributes that can be used with a TooltipTheme.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #TooltipTheme_bodyTextAppearance com.rensatec.showinfo:bodyTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #TooltipTheme_positiveButtonStyle com.rensatec.showinfo:positiveButtonStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #TooltipTheme_titleTextAppearance com.rensatec.showinfo:titleTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #TooltipTheme_tooltipBackground com.rensatec.showinfo:tooltipBackground}</code></td><td>background for the tooltip</td></tr>
           </table>
           @see #TooltipTheme_bodyTextAppearance
           @see #TooltipTheme_positiveButtonStyle
           @see #TooltipTheme_titleTextAppearance
           @see #TooltipTheme_tooltipBackground
         */
        public static final int[] TooltipTheme = {
            0x7f040085, 0x7f04057e, 0x7f0406d4, 0x7f0406de
        };
        /**
          <p>This symbol is the offset where the {@link com.rensatec.showinfo.R.attr#bodyTextAppearance}
          attribute's value can be found in the {@link #TooltipTheme} array.
         */
        public static final int TooltipTheme_bodyTextAppearance = 0;
        /**
          <p>This symbol is the offset where the {@link com.rensatec.showinfo.R.attr#positiveButtonStyle}
          attribute's value can be found in the {@link #TooltipTheme} array.
         */
        public static final int TooltipTheme_positiveButtonStyle = 1;
        /**
          <p>This symbol is the offset where the {@link com.rensatec.showinfo.R.attr#titleTextAppearance}
          attribute's value can be found in the {@link #TooltipTheme} array.


         */
        public static final int TooltipTheme_titleTextAppearance = 2;
        /**
          <p>This symbol is the offset where the {@link com.rensatec.showinfo.R.attr#tooltipBackground}
          attribute's value can be found in the {@link #TooltipTheme} array.
         */
        public static final int TooltipTheme_tooltipBackground = 3;
    }
}
