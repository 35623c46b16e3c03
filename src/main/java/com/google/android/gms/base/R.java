package com.google.android.gms.base;

/**
 * Its nested classes hold only static final int constants.
 */
public final class R
{
    /**
     * javac inlines these compile-time constants into every class that uses them. A changed value
     * takes effect there only after that class is recompiled.
     */
    public static final class string
    {
        public static final int common_google_play_services_enable_button = 2131689551;
        public static final int common_google_play_services_enable_text = 2131689552;
        public static final int common_google_play_services_enable_title = 2131689553;
        public static final int common_google_play_services_install_button = 2131689554;
        public static final int common_google_play_services_install_text = 2131689555;
        public static final int common_google_play_services_install_title = 2131689556;
        public static final int common_google_play_services_notification_channel_name = 2131689557;
        public static final int common_google_play_services_notification_ticker = 2131689558;
        /**
         * 2131689559 is skipped between the previous constant and this one, so values cannot be
         * derived by counting from the first.
         */
        public static final int common_google_play_services_unsupported_text = 2131689560;
        public static final int common_google_play_services_update_button = 2131689561;
        public static final int common_google_play_services_update_text = 2131689562;
        public static final int common_google_play_services_update_title = 2131689563;
        public static final int common_google_play_services_updating_text = 2131689564;
        public static final int common_google_play_services_wear_update_text = 2131689565;
        public static final int common_open_on_phone = 2131689566;
        public static final int common_signin_button_text = 2131689567;
        public static final int common_signin_button_text_long = 2131689568;
    }

    /**
     * As with the class above, these values are inlined into callers at compile time.
     */
    public static final class drawable
    {
        public static final int common_full_open_on_phone = 2131165340;
        public static final int common_google_signin_btn_icon_dark = 2131165341;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165342;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165343;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131165344;
        public static final int common_google_signin_btn_icon_disabled = 2131165345;
        public static final int common_google_signin_btn_icon_light = 2131165346;
        public static final int common_google_signin_btn_icon_light_focused = 2131165347;
        public static final int common_google_signin_btn_icon_light_normal = 2131165348;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131165349;
        public static final int common_google_signin_btn_text_dark = 2131165350;
        public static final int common_google_signin_btn_text_dark_focused = 2131165351;
        public static final int common_google_signin_btn_text_dark_normal = 2131165352;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131165353;
        public static final int common_google_signin_btn_text_disabled = 2131165354;
        public static final int common_google_signin_btn_text_light = 2131165355;
        public static final int common_google_signin_btn_text_light_focused = 2131165356;
        public static final int common_google_signin_btn_text_light_normal = 2131165357;
        public static final int common_google_signin_btn_text_light_normal_background = 2131165358;
        /**
         * Numbering jumps from 2131165358 to 2131165377 here, so the values are not consecutive.
         */
        public static final int googleg_disabled_color_18 = 2131165377;
        public static final int googleg_standard_color_18 = 2131165378;
    }
}
