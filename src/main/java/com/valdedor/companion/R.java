package com.valdedor.companion;

public final class R {

    private R() {}

    public static final class style {
        public static int Theme_ValdeDorCompanion = 2131886705;

        public static int Theme_ZayanPay = 2131886706;

        public static int Theme_ZynPay = 2131886707;

        public static int Widget_ValdeDor_BottomNavigationView_ActiveIndicator = 2131887196;

        private style() {}
    }

    public static final class layout {
        public static int activity_biometric_lock = 2131427356;

        public static int activity_get_started = 2131427357;

        public static int activity_login = 2131427358;

        public static int activity_main = 2131427359;

        public static int activity_pairing = 2131427360;

        public static int activity_permissions = 2131427361;

        public static int activity_qr_scanner = 2131427362;

        public static int activity_selfie_verification = 2131427363;

        public static int dialog_assign_order = 2131427380;

        public static int dialog_confirm_delete = 2131427381;

        public static int dialog_confirm_logout = 2131427382;

        public static int dialog_delete_sms = 2131427383;

        public static int dialog_logout = 2131427384;

        public static int dialog_transaction_detail = 2131427385;

        public static int fragment_analytic = 2131427386;

        public static int fragment_dashboard = 2131427387;

        public static int fragment_home = 2131427388;

        public static int fragment_senders = 2131427389;

        public static int fragment_setting = 2131427390;

        public static int fragment_settings = 2131427391;

        public static int fragment_unmatched = 2131427392;

        public static int item_gateway_marquee = 2131427395;

        public static int item_payment = 2131427396;

        public static int item_sender = 2131427397;

        public static int item_unmatched = 2131427398;

        private layout() {}
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131558400;

        private menu() {}
    }

    public static final class drawable {
        public static int bg_badge_active = 2131165305;

        public static int bg_badge_enterprise = 2131165306;

        public static int bg_badge_pill = 2131165307;

        public static int bg_btn_primary = 2131165308;

        public static int bg_circle_button = 2131165309;

        public static int bg_dialog_btn_cancel = 2131165310;

        public static int bg_dialog_btn_danger = 2131165311;

        public static int bg_dialog_glass = 2131165312;

        public static int bg_fade_bottom = 2131165313;

        public static int bg_fade_top = 2131165314;

        public static int bg_fingerprint_circle = 2131165315;

        public static int bg_floating_bottom_nav = 2131165316;

        public static int bg_floating_navbar = 2131165317;

        public static int bg_glass_card = 2131165318;

        public static int bg_hero_glass = 2131165319;

        public static int bg_input_glass = 2131165320;

        public static int bg_input_outline = 2131165321;

        public static int bg_nav_item_active = 2131165322;

        public static int bg_nav_item_selected = 2131165323;

        public static int bg_segment_tab_active = 2131165324;

        public static int bg_segment_tab_inactive = 2131165325;

        public static int bg_status_green = 2131165326;

        public static int bg_status_green_dot = 2131165327;

        public static int bg_status_yellow = 2131165328;

        public static int bg_tab_selected = 2131165329;

        public static int bg_toast_pill = 2131165330;

        public static int bg_viewfinder = 2131165331;

        public static int bg_yellow_dot = 2131165332;

        public static int gw_aamarpay = 2131165346;

        public static int gw_bangla_qr = 2131165347;

        public static int gw_binance = 2131165348;

        public static int gw_bkash = 2131165349;

        public static int gw_cellfin = 2131165350;

        public static int gw_ipay = 2131165351;

        public static int gw_mcash = 2131165352;

        public static int gw_nagad = 2131165353;

        public static int gw_nowpayments = 2131165354;

        public static int gw_okwallet = 2131165355;

        public static int gw_oxapay = 2131165356;

        public static int gw_paypal = 2131165357;

        public static int gw_rocket = 2131165358;

        public static int gw_shurjopay = 2131165359;

        public static int gw_sslcommerz = 2131165360;

        public static int gw_stripe = 2131165361;

        public static int gw_tap = 2131165362;

        public static int gw_upay = 2131165363;

        public static int ic_arrow_back = 2131165364;

        public static int ic_camera = 2131165372;

        public static int ic_chevron_right = 2131165373;

        public static int ic_close_circle = 2131165376;

        public static int ic_dashboard = 2131165377;

        public static int ic_fingerprint = 2131165378;

        public static int ic_flashlight = 2131165379;

        public static int ic_hand_point = 2131165380;

        public static int ic_inbox_empty = 2131165381;

        public static int ic_launcher = 2131165383;

        public static int ic_launcher_foreground = 2131165384;

        public static int ic_location = 2131165385;

        public static int ic_logout_dialog = 2131165386;

        public static int ic_nav_analytic = 2131165394;

        public static int ic_nav_home = 2131165395;

        public static int ic_nav_senders = 2131165396;

        public static int ic_nav_setting = 2131165397;

        public static int ic_valdedor_ant = 2131165398;

        public static int ic_qr_code_scan = 2131165399;

        public static int ic_refresh = 2131165400;

        public static int ic_scanner_circle = 2131165401;

        public static int ic_settings = 2131165403;

        public static int ic_target_summary = 2131165404;

        public static int ic_trash_dialog = 2131165405;

        public static int ic_unmatched = 2131165406;

        public static int ic_verified_badge = 2131165407;

        public static int ic_zayan_logo = 2131165408;

        public static int ic_zayanpay_monogram = 2131165409;

        public static int logo_codex_seller = 2131165410;

        public static int logo_zayanpay = 2131165411;

        public static int ic_valdedor_ant_white = 2131165412;

        public static int ic_valdedor_official_eps = 2131165413;

        public static int ic_valdedor_official_svg = 2131165414;

        public static int logo_official = 2131165415;

        public static int valdedor_logo_official = 2131165435;

        private drawable() {}
    }

    public static final class color {
        public static int accent_bangla_qr = 2131034137;

        public static int accent_bangla_qr_bg = 2131034138;

        public static int accent_binance = 2131034139;

        public static int accent_binance_bg = 2131034140;

        public static int accent_binance_text = 2131034141;

        public static int accent_bkash = 2131034142;

        public static int accent_bkash_bg = 2131034143;

        public static int accent_cellfin = 2131034144;

        public static int accent_nagad = 2131034147;

        public static int accent_nagad_bg = 2131034148;

        public static int accent_rocket = 2131034149;

        public static int accent_upay = 2131034150;

        public static int bg_page = 2131034157;

        public static int black = 2131034158;

        public static int border = 2131034159;

        public static int card_border = 2131034170;

        public static int chart_error = 2131034175;

        public static int chart_stored = 2131034176;

        public static int chart_used = 2131034177;

        public static int dark_vault_bg = 2131034178;

        public static int dark_vault_card = 2131034179;

        public static int dark_vault_surface = 2131034180;

        public static int dark_vault_text = 2131034181;

        public static int divider = 2131034224;

        public static int glass_border = 2131034229;

        public static int glass_border_light = 2131034230;

        public static int glass_card_bg = 2131034231;

        public static int nav_item_tint = 2131034885;

        public static int primary = 2131034888;

        public static int primary_dark = 2131034889;

        public static int primary_gradient_end = 2131034892;

        public static int primary_gradient_start = 2131034893;

        public static int primary_light = 2131034894;

        public static int scanner_dot = 2131034903;

        public static int scanner_laser = 2131034904;

        public static int status_green = 2131034909;

        public static int status_green_bg = 2131034910;

        public static int status_green_border = 2131034911;

        public static int status_red = 2131034912;

        public static int status_red_bg = 2131034913;

        public static int status_red_border = 2131034914;

        public static int status_yellow = 2131034915;

        public static int status_yellow_bg = 2131034916;

        public static int surface_card = 2131034917;

        public static int surface_muted = 2131034918;

        public static int text_muted = 2131034925;

        public static int text_primary = 2131034926;

        public static int text_secondary = 2131034927;

        public static int toast_bg = 2131034928;

        public static int toast_text = 2131034929;

        public static int white = 2131034932;

        public static int ic_launcher_background = 2131034219;

        public static int nav_item_icon_tint = 2131034871;

        public static int nav_item_text_color = 2131034872;

        public static int surface_card_accent = 2131034901;

        private color() {}
    }

    public static final class id {
        public static int badge_autostart = 2131230808;

        public static int badge_battery = 2131230809;

        public static int badge_modal_status = 2131230810;

        public static int badge_notification = 2131230811;

        public static int badge_ranked_bangla_qr = 2131230812;

        public static int badge_ranked_binance = 2131230813;

        public static int badge_ranked_bkash = 2131230814;

        public static int badge_ranked_nagad = 2131230815;

        public static int badge_ranked_rocket = 2131230816;

        public static int badge_sms = 2131230817;

        public static int bar_share_bangla_qr = 2131230818;

        public static int bar_share_binance = 2131230819;

        public static int bar_share_bkash = 2131230820;

        public static int bar_share_nagad = 2131230821;

        public static int bar_share_other = 2131230822;

        public static int barcode_scanner = 2131230823;

        public static int bottom_container = 2131230831;

        public static int bottom_nav = 2131230832;

        public static int bottom_nav_card = 2131230833;

        public static int btn_action_autostart = 2131230838;

        public static int btn_action_battery = 2131230839;

        public static int btn_action_notification = 2131230840;

        public static int btn_action_sms = 2131230841;

        public static int btn_assign_order = 2131230842;

        public static int btn_auto_pair = 2131230843;

        public static int btn_back = 2131230844;

        public static int btn_battery_optim = 2131230845;

        public static int btn_cancel_delete = 2131230846;

        public static int btn_cancel_logout = 2131230847;

        public static int btn_close = 2131230848;

        public static int btn_confirm_delete = 2131230849;

        public static int btn_confirm_logout = 2131230850;

        public static int btn_continue = 2131230851;

        public static int btn_continue_to_login = 2131230852;

        public static int btn_copy_sms = 2131230853;

        public static int btn_copy_trxid = 2131230854;

        public static int btn_delete_sms_data = 2131230855;

        public static int btn_dialog_cancel = 2131230856;

        public static int btn_dialog_delete = 2131230857;

        public static int btn_dialog_logout = 2131230858;

        public static int btn_filter_7d = 2131230859;

        public static int btn_filter_today = 2131230860;

        public static int btn_fix_health = 2131230861;

        public static int btn_login = 2131230862;

        public static int btn_logout = 2131230863;

        public static int btn_modal_close = 2131230864;

        public static int btn_modal_dismiss = 2131230865;

        public static int btn_notification_access = 2131230866;

        public static int btn_pair_device = 2131230867;

        public static int btn_qr_scan = 2131230868;

        public static int btn_refresh_senders = 2131230869;

        public static int btn_save_server = 2131230870;

        public static int btn_simulate_sms = 2131230871;

        public static int btn_submit_pair = 2131230872;

        public static int btn_submit_verification = 2131230873;

        public static int btn_take_selfie = 2131230874;

        public static int btn_torch = 2131230875;

        public static int btn_use_pin = 2131230876;

        public static int btn_verify_fingerprint = 2131230877;

        public static int card_active_status = 2131230882;

        public static int card_autostart = 2131230883;

        public static int card_battery = 2131230884;

        public static int card_gps_location = 2131230885;

        public static int card_health_alert = 2131230886;

        public static int card_hero = 2131230887;

        public static int card_notification = 2131230888;

        public static int card_ranked_bangla_qr = 2131230889;

        public static int card_ranked_binance = 2131230890;

        public static int card_ranked_bkash = 2131230891;

        public static int card_ranked_nagad = 2131230892;

        public static int card_ranked_rocket = 2131230893;

        public static int card_selfie_frame = 2131230894;

        public static int card_sms = 2131230895;

        public static int center_container = 2131230900;

        public static int chip_all = 2131230908;

        public static int chip_bangla_qr = 2131230909;

        public static int chip_binance = 2131230910;

        public static int chip_mfs = 2131230911;

        public static int chips_container = 2131230912;

        public static int donut_chart = 2131230957;

        public static int dot_active_status = 2131230958;

        public static int et_order_reference = 2131230981;

        public static int et_otp = 2131230982;

        public static int et_pairing_otp = 2131230983;

        public static int et_pairing_server = 2131230984;

        public static int et_search_senders = 2131230985;

        public static int et_server_url = 2131230986;

        public static int fragment_container = 2131231004;

        public static int header_container = 2131231016;

        public static int iv_fingerprint_icon = 2131231038;

        public static int iv_gateway_logo = 2131231039;

        public static int iv_selfie_preview = 2131231040;

        public static int laser_line = 2131231044;

        public static int layout_gateway_showcase = 2131231046;

        public static int layout_progress_bars = 2131231047;

        public static int layout_selfie_placeholder = 2131231048;

        public static int nav_analytic = 2131231119;

        public static int nav_home = 2131231121;

        public static int nav_senders = 2131231123;

        public static int nav_setting = 2131231124;

        public static int progress_bar = 2131231178;

        public static int progress_pairing = 2131231181;

        public static int recycler_payments = 2131231185;

        public static int recycler_senders = 2131231186;

        public static int recycler_sms = 2131231187;

        public static int recycler_unmatched = 2131231188;

        public static int rv_col_1 = 2131231198;

        public static int rv_col_2 = 2131231199;

        public static int sensor_glow = 2131231223;

        public static int spinner_sim1 = 2131231243;

        public static int spinner_sim2 = 2131231244;

        public static int swipe_refresh = 2131231266;

        public static int switch_battery = 2131231267;

        public static int switch_binance = 2131231268;

        public static int switch_sender = 2131231269;

        public static int switch_service = 2131231270;

        public static int switch_sms = 2131231271;

        public static int tab_error = 2131231273;

        public static int tab_pending = 2131231274;

        public static int tab_stored = 2131231275;

        public static int tab_used = 2131231276;

        public static int toast_pill = 2131231310;

        public static int top_bar = 2131231314;

        public static int tv_active_senders_badge = 2131231324;

        public static int tv_bangla_qr_meta = 2131231325;

        public static int tv_bangla_qr_volume = 2131231326;

        public static int tv_binance_meta = 2131231327;

        public static int tv_binance_volume = 2131231328;

        public static int tv_bkash_meta = 2131231329;

        public static int tv_bkash_volume = 2131231330;

        public static int tv_connection_status = 2131231331;

        public static int tv_device_info = 2131231332;

        public static int tv_dialog_trx_info = 2131231333;

        public static int tv_empty_feed = 2131231334;

        public static int tv_empty_message = 2131231335;

        public static int tv_empty_share = 2131231336;

        public static int tv_empty_unmatched = 2131231337;

        public static int tv_error_count = 2131231338;

        public static int tv_footer_instruction = 2131231339;

        public static int tv_gps_coords = 2131231340;

        public static int tv_gps_status = 2131231341;

        public static int tv_greeting = 2131231342;

        public static int tv_header_title = 2131231343;

        public static int tv_health_desc = 2131231344;

        public static int tv_health_title = 2131231345;

        public static int tv_instruction = 2131231346;

        public static int tv_item_amount = 2131231347;

        public static int tv_item_meta = 2131231348;

        public static int tv_item_provider = 2131231349;

        public static int tv_item_status = 2131231350;

        public static int tv_item_trxid = 2131231351;

        public static int tv_modal_amount = 2131231352;

        public static int tv_modal_phone = 2131231353;

        public static int tv_modal_provider = 2131231354;

        public static int tv_modal_raw_sms = 2131231355;

        public static int tv_modal_sim = 2131231356;

        public static int tv_modal_status = 2131231357;

        public static int tv_modal_synced = 2131231358;

        public static int tv_modal_trxid = 2131231359;

        public static int tv_nagad_meta = 2131231360;

        public static int tv_nagad_volume = 2131231361;

        public static int tv_privacy_policy = 2131231362;

        public static int tv_profile_email = 2131231363;

        public static int tv_profile_name = 2131231364;

        public static int tv_rocket_meta = 2131231365;

        public static int tv_rocket_volume = 2131231366;

        public static int tv_sender_subtitle = 2131231367;

        public static int tv_sender_title = 2131231368;

        public static int tv_sim1_provider = 2131231369;

        public static int tv_sim2_provider = 2131231370;

        public static int tv_stat_confirmed = 2131231371;

        public static int tv_stat_pending = 2131231372;

        public static int tv_stat_unmatched = 2131231373;

        public static int tv_stored_count = 2131231374;

        public static int tv_subtitle = 2131231375;

        public static int tv_success_rate = 2131231376;

        public static int tv_title = 2131231377;

        public static int tv_toast_text = 2131231378;

        public static int tv_top_gateway_badge = 2131231379;

        public static int tv_total_volume = 2131231380;

        public static int tv_unmatched_amount = 2131231381;

        public static int tv_unmatched_meta = 2131231382;

        public static int tv_unmatched_provider = 2131231383;

        public static int tv_unmatched_raw = 2131231384;

        public static int tv_unmatched_trxid = 2131231385;

        public static int tv_used_count = 2131231386;

        public static int tv_user_name = 2131231387;

        public static int view_empty = 2131231394;

        public static int viewfinder_box = 2131231401;

        public static int bottom_nav_container = 2131231402;

        public static int btn_delete_sms = 2131230828;

        public static int btn_give_permissions = 2131230829;

        public static int btn_sync = 2131231403;

        public static int cb_agree = 2131231404;

        public static int header_brand = 2131230959;

        public static int top_nav = 2131231248;

        public static int tv_agree_text = 2131231258;

        private id() {}
    }

    public static final class string {
        public static int app_name = 2131820572;

        public static int binance_auto_detection = 2131820575;

        public static int binance_auto_detection_sub = 2131820576;

        public static int btn_connect = 2131820583;

        public static int confirmed_today = 2131820595;

        public static int device_connected = 2131820598;

        public static int enter_otp = 2131820599;

        public static int last_sync_time = 2131820608;

        public static int nav_dashboard = 2131820720;

        public static int nav_settings = 2131820721;

        public static int nav_unmatched = 2131820722;

        public static int notification_listener_service = 2131820723;

        public static int pair_device = 2131820724;

        public static int pending_sync = 2131820730;

        public static int recent_activity = 2131820731;

        public static int server_url = 2131820736;

        public static int sim_1 = 2131820739;

        public static int sim_2 = 2131820740;

        public static int status_offline = 2131820742;

        public static int status_online = 2131820743;

        public static int status_reconnecting = 2131820744;

        public static int unmatched_review = 2131820745;

        private string() {}
    }

    public static final class xml {
        public static int network_security_config = 2132017153;

        public static int backup_rules = 2132017152;

        private xml() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        public static int ic_launcher_foreground = 2131623938;

        private mipmap() {}
    }
}
