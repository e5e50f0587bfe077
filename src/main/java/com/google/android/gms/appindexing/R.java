package com.google.android.gms.appindexing;

public final class R {

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int[] LoadingImageView = {R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131230953;
    }

    public static final class string {
        public static final int accept = 2131099842;
        public static final int auth_google_play_services_client_facebook_display_name = 2131099843;
        public static final int auth_google_play_services_client_google_display_name = 2131099844;
        public static final int common_android_wear_notification_needs_update_text = 2131099811;
        public static final int common_android_wear_update_text = 2131099812;
        public static final int common_android_wear_update_title = 2131099813;
        public static final int common_google_play_services_api_unavailable_text = 2131099814;
        public static final int common_google_play_services_enable_button = 2131099815;
        public static final int common_google_play_services_enable_text = 2131099816;
        public static final int common_google_play_services_enable_title = 2131099817;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131099818;
        public static final int common_google_play_services_install_button = 2131099819;
        public static final int common_google_play_services_install_text_phone = 2131099820;
        public static final int common_google_play_services_install_text_tablet = 2131099821;
        public static final int common_google_play_services_install_title = 2131099822;
        public static final int common_google_play_services_invalid_account_text = 2131099823;
        public static final int common_google_play_services_invalid_account_title = 2131099824;
        public static final int common_google_play_services_needs_enabling_title = 2131099825;
        public static final int common_google_play_services_network_error_text = 2131099826;
        public static final int common_google_play_services_network_error_title = 2131099827;
        public static final int common_google_play_services_notification_needs_update_title = 2131099828;
        public static final int common_google_play_services_notification_ticker = 2131099829;
        public static final int common_google_play_services_sign_in_failed_text = 2131099830;
        public static final int common_google_play_services_sign_in_failed_title = 2131099831;
        public static final int common_google_play_services_unknown_issue = 2131099832;
        public static final int common_google_play_services_unsupported_text = 2131099833;
        public static final int common_google_play_services_unsupported_title = 2131099834;
        public static final int common_google_play_services_update_button = 2131099835;
        public static final int common_google_play_services_update_text = 2131099836;
        public static final int common_google_play_services_update_title = 2131099837;
        public static final int common_google_play_services_updating_text = 2131099838;
        public static final int common_google_play_services_updating_title = 2131099839;
        public static final int common_open_on_phone = 2131099840;
        public static final int create_calendar_message = 2131099845;
        public static final int create_calendar_title = 2131099846;
        public static final int decline = 2131099847;
        public static final int store_picture_message = 2131099848;
        public static final int store_picture_title = 2131099849;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361796;
    }

    public static final class id {
        public static final int adjust_height = 2131492891;
        public static final int adjust_width = 2131492892;
        public static final int none = 2131492878;
        public static final int normal = 2131492874;
        public static final int wrap_content = 2131492898;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837576;
        public static final int common_ic_googleplayservices = 2130837577;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131427346;
        public static final int common_signin_btn_dark_text_default = 2131427347;
        public static final int common_signin_btn_dark_text_disabled = 2131427348;
        public static final int common_signin_btn_dark_text_focused = 2131427349;
        public static final int common_signin_btn_dark_text_pressed = 2131427350;
        public static final int common_signin_btn_default_background = 2131427351;
        public static final int common_signin_btn_light_text_default = 2131427352;
        public static final int common_signin_btn_light_text_disabled = 2131427353;
        public static final int common_signin_btn_light_text_focused = 2131427354;
        public static final int common_signin_btn_light_text_pressed = 2131427355;
        public static final int common_signin_btn_text_dark = 2131427412;
        public static final int common_signin_btn_text_light = 2131427413;
    }

    public static final class attr {
        public static final int adSize = 2130771999;
        public static final int adSizes = 2130772000;
        public static final int adUnitId = 2130772001;
        public static final int circleCrop = 2130772023;
        public static final int imageAspectRatio = 2130772022;
        public static final int imageAspectRatioAdjust = 2130772021;
    }
}
