package com.google.accompanist.themeadapter.material;

public final class R {
  private R() {}

  public static final class attr {
    public static final int colorError = 2130969139;
    public static final int colorOnBackground = 2130969141;
    public static final int colorOnError = 2130969144;
    public static final int colorOnPrimary = 2130969146;
    public static final int colorOnSecondary = 2130969151;
    public static final int colorOnSurface = 2130969155;
    public static final int colorPrimary = 2130969164;
    public static final int colorPrimaryVariant = 2130969171;
    public static final int colorSecondary = 2130969175;
    public static final int colorSecondaryVariant = 2130969179;
    public static final int colorSurface = 2130969180;
    public static final int fontFamily = 2130969449;
    public static final int isLightTheme = 2130969550;
    public static final int isMaterialTheme = 2130969554;
    public static final int shapeAppearanceLargeComponent = 2130970069;
    public static final int shapeAppearanceMediumComponent = 2130970070;
    public static final int shapeAppearanceSmallComponent = 2130970072;
    public static final int textAppearanceBody1 = 2130970216;
    public static final int textAppearanceBody2 = 2130970217;
    public static final int textAppearanceButton = 2130970221;
    public static final int textAppearanceCaption = 2130970222;
    public static final int textAppearanceHeadline1 = 2130970226;
    public static final int textAppearanceHeadline2 = 2130970227;
    public static final int textAppearanceHeadline3 = 2130970228;
    public static final int textAppearanceHeadline4 = 2130970229;
    public static final int textAppearanceHeadline5 = 2130970230;
    public static final int textAppearanceHeadline6 = 2130970231;
    public static final int textAppearanceOverline = 2130970243;
    public static final int textAppearanceSubtitle1 = 2130970248;
    public static final int textAppearanceSubtitle2 = 2130970249;
  }

  public static final class styleable {
    public static final int[] ThemeAdapterMaterialTheme = {
      16842801,
      16843692,
      2130969139,
      2130969141,
      2130969144,
      2130969146,
      2130969151,
      2130969155,
      2130969164,
      2130969171,
      2130969175,
      2130969179,
      2130969180,
      2130969449,
      2130969550,
      2130969554,
      2130970069,
      2130970070,
      2130970072,
      2130970216,
      2130970217,
      2130970221,
      2130970222,
      2130970226,
      2130970227,
      2130970228,
      2130970229,
      2130970230,
      2130970231,
      2130970243,
      2130970248,
      2130970249,
    };
    public static final int ThemeAdapterMaterialTheme_android_colorBackground = 0;
    public static final int ThemeAdapterMaterialTheme_android_fontFamily = 1;
    public static final int ThemeAdapterMaterialTheme_colorError = 2;
    public static final int ThemeAdapterMaterialTheme_colorOnBackground = 3;
    public static final int ThemeAdapterMaterialTheme_colorOnError = 4;
    public static final int ThemeAdapterMaterialTheme_colorOnPrimary = 5;
    public static final int ThemeAdapterMaterialTheme_colorOnSecondary = 6;
    public static final int ThemeAdapterMaterialTheme_colorOnSurface = 7;
    public static final int ThemeAdapterMaterialTheme_colorPrimary = 8;
    public static final int ThemeAdapterMaterialTheme_colorPrimaryVariant = 9;
    public static final int ThemeAdapterMaterialTheme_colorSecondary = 10;
    public static final int ThemeAdapterMaterialTheme_colorSecondaryVariant = 11;
    public static final int ThemeAdapterMaterialTheme_colorSurface = 12;
    public static final int ThemeAdapterMaterialTheme_fontFamily = 13;
    public static final int ThemeAdapterMaterialTheme_isLightTheme = 14;
    public static final int ThemeAdapterMaterialTheme_isMaterialTheme = 15;
    public static final int ThemeAdapterMaterialTheme_shapeAppearanceLargeComponent = 16;
    public static final int ThemeAdapterMaterialTheme_shapeAppearanceMediumComponent = 17;
    public static final int ThemeAdapterMaterialTheme_shapeAppearanceSmallComponent = 18;
    public static final int ThemeAdapterMaterialTheme_textAppearanceBody1 = 19;
    public static final int ThemeAdapterMaterialTheme_textAppearanceBody2 = 20;
    public static final int ThemeAdapterMaterialTheme_textAppearanceButton = 21;
    public static final int ThemeAdapterMaterialTheme_textAppearanceCaption = 22;
    public static final int ThemeAdapterMaterialTheme_textAppearanceHeadline1 = 23;
    public static final int ThemeAdapterMaterialTheme_textAppearanceHeadline2 = 24;
    public static final int ThemeAdapterMaterialTheme_textAppearanceHeadline3 = 25;
    public static final int ThemeAdapterMaterialTheme_textAppearanceHeadline4 = 26;
    public static final int ThemeAdapterMaterialTheme_textAppearanceHeadline5 = 27;
    public static final int ThemeAdapterMaterialTheme_textAppearanceHeadline6 = 28;
    public static final int ThemeAdapterMaterialTheme_textAppearanceOverline = 29;
    public static final int ThemeAdapterMaterialTheme_textAppearanceSubtitle1 = 30;
    public static final int ThemeAdapterMaterialTheme_textAppearanceSubtitle2 = 31;
  }
}
