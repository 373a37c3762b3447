package com.jalsator.yueyou.mdwsw.guopan;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int icon = 2130837504;
        public static final int qk_game_load01 = 2130837505;
        public static final int qk_game_load02 = 2130837506;
        public static final int qk_game_load03 = 2130837507;
        public static final int qk_game_load04 = 2130837508;
        public static final int qk_game_load05 = 2130837509;
        public static final int qk_game_load06 = 2130837510;
        public static final int qk_game_load07 = 2130837511;
        public static final int qk_game_load08 = 2130837512;
        public static final int qk_game_loadbg = 2130837513;
        public static final int qk_game_loading = 2130837514;
        public static final int rh_button_cancel_selector = 2130837516;
        public static final int rh_button_selector = 2130837517;
        public static final int rh_close_selector = 2130837518;
        public static final int rh_dialog_bg = 2130837519;
        public static final int rh_pay_edit_bg = 2130837520;
        public static final int rh_progress_download = 2130837521;
        public static final int rh_round_close = 2130837522;
        public static final int rh_round_close_press = 2130837523;
        public static final int rh_splash = 2130837524;
        public static final int rh_splash_0 = 2130837526;
        public static final int rh_yuan_icon = 2130837525;
        public static final int splash_img_0 = 2130837515;
    }

    public static final class id {
        public static final int iv_last_splash = 2131099649;
        public static final int myProgressBar = 2131099650;
        public static final int qk_img_loading = 2131099651;
        public static final int rh_back = 2131099670;
        public static final int rh_close = 2131099671;
        public static final int rh_notice_ad_image = 2131099659;
        public static final int rh_notice_button1 = 2131099664;
        public static final int rh_notice_button2 = 2131099665;
        public static final int rh_notice_content = 2131099660;
        public static final int rh_notice_extra1 = 2131099662;
        public static final int rh_notice_extra2 = 2131099663;
        public static final int rh_notice_line1 = 2131099657;
        public static final int rh_notice_line2 = 2131099661;
        public static final int rh_notice_scrollview = 2131099658;
        public static final int rh_notice_title = 2131099656;
        public static final int rh_pay_dialog_amount_edit = 2131099653;
        public static final int rh_pay_dialog_cancel_btn = 2131099654;
        public static final int rh_pay_dialog_close = 2131099652;
        public static final int rh_pay_dialog_submit_btn = 2131099655;
        public static final int rh_progress = 2131099673;
        public static final int rh_refresh = 2131099669;
        public static final int rh_splash_img = 2131099667;
        public static final int rh_splash_layout = 2131099666;
        public static final int rh_title = 2131099668;
        public static final int rh_webview = 2131099672;
        public static final int wb_main_game = 2131099648;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int qk_game_view_loading = 2130903041;
        public static final int rh_pay_dialog_layout = 2130903042;
        public static final int rh_sdk_notice_layout = 2130903043;
        public static final int rh_splash_layout = 2130903044;
        public static final int rh_web_layout = 2130903045;
    }

    public static final class string {
        public static final int app_name = 2131034112;
    }

    public static final class style {
        public static final int Animation = 2130968578;
        public static final int SplashTheme = 2130968577;
        public static final int qk_game_style_loading = 2130968576;
        public static final int rh_activity = 2130968580;
        public static final int rh_webViewProgress = 2130968579;
    }
}
