package com.google.accompanist.themeadapter.core;

public final class R {
  private R() {}

  public static final class attr {
    public static final int cornerFamily = 2130969238;
    public static final int cornerSize = 2130969244;
    public static final int cornerSizeBottomLeft = 2130969245;
    public static final int cornerSizeBottomRight = 2130969246;
    public static final int cornerSizeTopLeft = 2130969247;
    public static final int cornerSizeTopRight = 2130969248;
    public static final int fontFamily = 2130969449;
    public static final int lineHeight = 2130969684;
  }

  public static final class styleable {
    public static final int[] ThemeAdapterShapeAppearance = {
      2130969238,
      2130969244,
      2130969245,
      2130969246,
      2130969247,
      2130969248,
    };
    public static final int ThemeAdapterShapeAppearance_cornerFamily = 0;
    public static final int ThemeAdapterShapeAppearance_cornerSize = 1;
    public static final int ThemeAdapterShapeAppearance_cornerSizeBottomLeft = 2;
    public static final int ThemeAdapterShapeAppearance_cornerSizeBottomRight = 3;
    public static final int ThemeAdapterShapeAppearance_cornerSizeTopLeft = 4;
    public static final int ThemeAdapterShapeAppearance_cornerSizeTopRight = 5;
    public static final int[] ThemeAdapterTextAppearance = {
      16842901,
      16842902,
      16842903,
      16842904,
      16843105,
      16843106,
      16843107,
      16843108,
      16843692,
      16843958,
      16843959,
      16844144,
      16844159,
      16844165,
      2130969449,
      2130969684,
    };
    public static final int ThemeAdapterTextAppearance_android_fontFamily = 8;
    public static final int ThemeAdapterTextAppearance_android_fontFeatureSettings = 10;
    public static final int ThemeAdapterTextAppearance_android_fontVariationSettings = 11;
    public static final int ThemeAdapterTextAppearance_android_letterSpacing = 9;
    public static final int ThemeAdapterTextAppearance_android_lineHeight = 12;
    public static final int ThemeAdapterTextAppearance_android_shadowColor = 4;
    public static final int ThemeAdapterTextAppearance_android_shadowDx = 5;
    public static final int ThemeAdapterTextAppearance_android_shadowDy = 6;
    public static final int ThemeAdapterTextAppearance_android_shadowRadius = 7;
    public static final int ThemeAdapterTextAppearance_android_textColor = 3;
    public static final int ThemeAdapterTextAppearance_android_textFontWeight = 13;
    public static final int ThemeAdapterTextAppearance_android_textSize = 0;
    public static final int ThemeAdapterTextAppearance_android_textStyle = 2;
    public static final int ThemeAdapterTextAppearance_android_typeface = 1;
    public static final int ThemeAdapterTextAppearance_fontFamily = 14;
    public static final int ThemeAdapterTextAppearance_lineHeight = 15;
  }
}
