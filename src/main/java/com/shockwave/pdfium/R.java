package com.shockwave.pdfium;

public final class R
{
  private R()
  {
  }

  public static final class id
  {
    public static final int text2 = 2131298172;
    public static final int blocking = 2131296433;
    public static final int forever = 2131296928;
    public static final int line1 = 2131297269;
    public static final int right_icon = 2131297843;
    public static final int notification_main_column = 2131297604;
    public static final int notification_background = 2131297603;
    public static final int action_container = 2131296365;
    public static final int info = 2131297070;
    public static final int text = 2131298171;
    public static final int right_side = 2131297845;
    public static final int line3 = 2131297270;
    public static final int action_divider = 2131296367;
    public static final int italic = 2131297077;
    public static final int action0 = 2131296354;
    public static final int action_image = 2131296368;
    public static final int action_text = 2131296374;
    public static final int actions = 2131296375;
    public static final int async = 2131296409;
    public static final int cancel_action = 2131296495;
    public static final int chronometer = 2131296548;
    public static final int end_padder = 2131296822;
    public static final int icon = 2131296980;
    public static final int icon_group = 2131296981;
    public static final int media_actions = 2131297530;
    public static final int normal = 2131297601;
    public static final int notification_main_column_container = 2131297605;
    public static final int status_bar_latest_event_content = 2131298112;
    public static final int time = 2131298205;
    public static final int title = 2131298215;

    private id()
    {
    }
  }

  public static final class attr
  {
    public static final int fontProviderCerts = 2130969030;
    public static final int font = 2130969027;
    public static final int fontProviderQuery = 2130969034;
    public static final int fontProviderFetchStrategy = 2130969031;
    public static final int fontStyle = 2130969036;
    public static final int fontProviderFetchTimeout = 2130969032;
    public static final int fontWeight = 2130969038;
    public static final int fontProviderAuthority = 2130969029;
    public static final int fontProviderPackage = 2130969033;

    private attr()
    {
    }
  }

  public static final class dimen
  {
    public static final int notification_small_icon_size_as_large = 2131166003;
    public static final int notification_top_pad = 2131166005;
    public static final int notification_right_icon_size = 2131166000;
    public static final int notification_large_icon_height = 2131165996;
    public static final int notification_media_narrow_margin = 2131165999;
    public static final int notification_main_column_padding_top = 2131165998;
    public static final int notification_top_pad_large_text = 2131166006;
    public static final int compat_button_padding_vertical_material = 2131165281;
    public static final int compat_button_inset_vertical_material = 2131165279;
    public static final int notification_subtext_size = 2131166004;
    public static final int compat_button_inset_horizontal_material = 2131165278;
    public static final int notification_content_margin_start = 2131165995;
    public static final int notification_large_icon_width = 2131165997;
    public static final int notification_big_circle_margin = 2131165994;
    public static final int notification_small_icon_background_padding = 2131166002;
    public static final int notification_action_text_size = 2131165993;
    public static final int notification_action_icon_size = 2131165992;
    public static final int notification_right_side_padding_top = 2131166001;
    public static final int compat_button_padding_horizontal_material = 2131165280;
    public static final int compat_control_corner_material = 2131165282;

    private dimen()
    {
    }
  }

  public static final class string
  {
    public static final int status_bar_notification_info_overflow = 2131821000;

    private string()
    {
    }
  }

  public static final class bool
  {
    public static final int abc_action_bar_embed_tabs = 2131034112;

    private bool()
    {
    }
  }

  public static final class color
  {
    public static final int secondary_text_default_material_light = 2131100053;
    public static final int notification_icon_bg_color = 2131099969;
    public static final int notification_action_color_filter = 2131099968;
    public static final int notification_material_background_media_default_color = 2131099970;
    public static final int secondary_text_default_material_dark = 2131100052;
    public static final int primary_text_default_material_dark = 2131099982;
    public static final int ripple_material_light = 2131100049;

    private color()
    {
    }
  }

  public static final class integer
  {
    public static final int status_bar_notification_info_maxnum = 2131361819;
    public static final int cancel_button_image_alpha = 2131361796;

    private integer()
    {
    }
  }

  public static final class layout
  {
    public static final int notification_template_part_chronometer = 2131493254;
    public static final int notification_media_cancel_action = 2131493244;
    public static final int notification_action_tombstone = 2131493242;
    public static final int notification_template_part_time = 2131493255;
    public static final int notification_template_lines_media = 2131493251;
    public static final int notification_template_big_media_narrow_custom = 2131493248;
    public static final int notification_media_action = 2131493243;
    public static final int notification_template_icon_group = 2131493250;
    public static final int notification_template_big_media_custom = 2131493246;
    public static final int notification_template_media_custom = 2131493253;
    public static final int notification_action = 2131493241;
    public static final int notification_template_custom_big = 2131493249;
    public static final int notification_template_media = 2131493252;
    public static final int notification_template_big_media_narrow = 2131493247;
    public static final int notification_template_big_media = 2131493245;

    private layout()
    {
    }
  }

  public static final class styleable
  {
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamily_fontProviderSystemFontFamily = 6;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969027, 2130969036, 2130969037, 2130969038, 2130969832 };
    public static final int[] FontFamily = { 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035 };
    public static final int FontFamily_fontProviderFetchTimeout = 3;

    private styleable()
    {
    }
  }

  public static final class drawable
  {
    public static final int notification_bg_normal_pressed = 2131231124;
    public static final int notify_panel_notification_icon_bg = 2131231129;
    public static final int notification_template_icon_low_bg = 2131231127;
    public static final int notification_bg_low = 2131231120;
    public static final int notification_action_background = 2131231118;
    public static final int notification_tile_bg = 2131231128;
    public static final int notification_bg = 2131231119;
    public static final int notification_icon_background = 2131231125;
    public static final int notification_bg_low_normal = 2131231121;
    public static final int notification_bg_normal = 2131231123;
    public static final int notification_template_icon_bg = 2131231126;
    public static final int notification_bg_low_pressed = 2131231122;

    private drawable()
    {
    }
  }

  public static final class style
  {
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131886476;
    public static final int TextAppearance_Compat_Notification = 2131886474;
    public static final int Widget_Compat_NotificationActionText = 2131886716;
    public static final int TextAppearance_Compat_Notification_Title = 2131886482;
    public static final int TextAppearance_Compat_Notification_Time = 2131886480;
    public static final int TextAppearance_Compat_Notification_Info = 2131886475;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131886477;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131886481;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886478;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131886483;
    public static final int Widget_Compat_NotificationActionContainer = 2131886715;
    public static final int TextAppearance_Compat_Notification_Media = 2131886479;

    private style()
    {
    }
  }
}
