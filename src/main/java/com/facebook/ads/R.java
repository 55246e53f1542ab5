package com.facebook.ads;

public final class R {
  public static final class attr {
    public static final int adSize       = 0x7f01000b;
    public static final int adSizes      = 0x7f01000c;
    public static final int adUnitId     = 0x7f01000d;
    public static final int circleCrop             = 0x7f01001b;
    public static final int imageAspectRatio       = 0x7f01001a;
    public static final int imageAspectRatioAdjust = 0x7f010019;
  }
  public static final class color {
    public static final int common_action_bar_splitter = 0x7f080014;
  }
  public static final class drawable {
    public static final int common_full_open_on_phone = 0x7f02003b;
    public static final int common_ic_googleplayservices = 0x7f020050;
  }
  public static final class id {
    public static final int adjust_height = 0x7f0b0000;
    public static final int adjust_width  = 0x7f0b0001;
    public static final int none          = 0x7f0b0002;
  }
  public static final class integer {
    public static final int google_play_services_version = 0x7f0a0001;
  }
  public static final class raw { }
  public static final class string {
    public static final int accept = 0x7f060050;
    public static final int common_google_play_services_api_unavailable_text = 0x7f060010;
    public static final int common_google_play_services_enable_button = 0x7f060011;
    public static final int common_google_play_services_enable_text = 0x7f060012;
    public static final int common_google_play_services_enable_title = 0x7f060013;
    public static final int common_google_play_services_install_button = 0x7f060014;
    public static final int common_google_play_services_install_text_phone = 0x7f060015;
    public static final int common_google_play_services_install_text_tablet = 0x7f060016;
    public static final int common_google_play_services_install_title = 0x7f060017;
    public static final int common_google_play_services_invalid_account_text = 0x7f060018;
    public static final int common_google_play_services_invalid_account_title = 0x7f060019;
    public static final int common_google_play_services_network_error_text = 0x7f06001a;
    public static final int common_google_play_services_network_error_title = 0x7f06001b;
    public static final int common_google_play_services_notification_ticker = 0x7f06001c;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f060021;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f060022;
    public static final int common_google_play_services_unknown_issue = 0x7f060023;
    public static final int common_google_play_services_unsupported_text = 0x7f060024;
    public static final int common_google_play_services_unsupported_title = 0x7f060025;
    public static final int common_google_play_services_update_button = 0x7f060026;
    public static final int common_google_play_services_update_text = 0x7f060027;
    public static final int common_google_play_services_update_title = 0x7f060028;
    public static final int common_google_play_services_updating_text = 0x7f060029;
    public static final int common_google_play_services_updating_title = 0x7f06002a;
    public static final int common_open_on_phone = 0x7f06002c;
    public static final int common_signin_button_text = 0x7f06002d;
    public static final int common_signin_button_text_long = 0x7f06002e;
    public static final int create_calendar_message = 0x7f060051;
    public static final int create_calendar_title = 0x7f060052;
    public static final int decline = 0x7f060053;
    public static final int store_picture_message = 0x7f060054;
    public static final int store_picture_title = 0x7f060055;
  }
  public static final class style {
    public static final int Theme_IAPTheme = 0x7f070023;
  }
  public static final class styleable {
    public static final int[] AdsAttrs = { 0x7f01000b, 0x7f01000c, 0x7f01000d };
    public static final int AdsAttrs_adSize  = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId      = 2;
    public static final int[] LoadingImageView = {0x7f010019, 0x7f01001a, 0x7f01001b};
    public static final int LoadingImageView_circleCrop              = 2;
    public static final int LoadingImageView_imageAspectRatio        = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust  = 0;
  }
}
