package com.valdedor.companion;

public final class R {

  private R() {
  }

  public static final class color {
    public static int accent_bkash = 2131034137;

    public static int accent_cellfin = 2131034138;

    public static int accent_nagad = 2131034141;

    public static int accent_rocket = 2131034142;

    public static int accent_upay = 2131034143;

    public static int bg_page = 2131034150;

    public static int border = 2131034151;

    public static int card_border = 2131034162;

    public static int chart_error = 2131034167;

    public static int chart_stored = 2131034168;

    public static int chart_used = 2131034169;

    public static int divider = 2131034212;

    public static int ic_launcher_background = 2131034219;

    public static int nav_item_icon_tint = 2131034871;

    public static int nav_item_text_color = 2131034872;

    public static int primary = 2131034875;

    public static int primary_dark = 2131034876;

    public static int primary_gradient_end = 2131034879;

    public static int primary_gradient_start = 2131034880;

    public static int primary_light = 2131034881;

    public static int status_green = 2131034894;

    public static int status_green_bg = 2131034895;

    public static int status_red = 2131034896;

    public static int status_red_bg = 2131034897;

    public static int status_yellow = 2131034898;

    public static int status_yellow_bg = 2131034899;

    public static int surface_card = 2131034900;

    public static int surface_card_accent = 2131034901;

    public static int text_muted = 2131034908;

    public static int text_primary = 2131034909;

    public static int text_secondary = 2131034910;

    public static int toast_bg = 2131034911;

    public static int toast_text = 2131034912;

    private color() {
    }
  }

  public static final class drawable {
    public static int bg_input_outline = 2131165305;

    public static int bg_tab_selected = 2131165306;

    public static int bg_toast_pill = 2131165307;

    public static int bg_viewfinder = 2131165308;

    public static int bg_yellow_dot = 2131165309;

    public static int ic_arrow_back = 2131165323;

    public static int ic_chevron_right = 2131165331;

    public static int ic_close_circle = 2131165334;

    public static int ic_dashboard = 2131165335;

    public static int ic_flashlight = 2131165336;

    public static int ic_hand_point = 2131165337;

    public static int ic_inbox_empty = 2131165338;

    public static int ic_nav_analytic = 2131165347;

    public static int ic_nav_home = 2131165348;

    public static int ic_nav_senders = 2131165349;

    public static int ic_nav_setting = 2131165350;

    public static int ic_valdedor_ant = 2131165351;

    public static int ic_valdedor_ant_white = 2131165352;

    public static int ic_valdedor_official_eps = 2131165353;

    public static int ic_valdedor_official_svg = 2131165354;

    public static int ic_refresh = 2131165355;

    public static int ic_scanner_circle = 2131165356;

    public static int ic_settings = 2131165358;

    public static int ic_target_summary = 2131165359;

    public static int ic_unmatched = 2131165360;

    public static int logo_codex_seller = 2131165361;

    public static int logo_official = 2131165362;

    public static int valdedor_logo_official = 2131165435;

    private drawable() {
    }
  }

  public static final class id {
    public static int barcode_scanner = 2131230808;

    public static int bottom_container = 2131230816;

    public static int bottom_nav = 2131230817;

    public static int bottom_nav_container = 2131230818;

    public static int btn_assign_order = 2131230823;

    public static int btn_back = 2131230824;

    public static int btn_battery_optim = 2131230825;

    public static int btn_close = 2131230826;

    public static int btn_continue = 2131230827;

    public static int btn_delete_sms = 2131230828;

    public static int btn_give_permissions = 2131230829;

    public static int btn_login = 2131230830;

    public static int btn_logout = 2131230831;

    public static int btn_notification_access = 2131230832;

    public static int btn_pair_device = 2131230833;

    public static int btn_qr_scan = 2131230834;

    public static int btn_refresh_senders = 2131230835;

    public static int btn_save_server = 2131230836;

    public static int btn_simulate_sms = 2131230837;

    public static int btn_submit_pair = 2131230838;

    public static int btn_sync = 2131230839;

    public static int btn_torch = 2131230840;

    public static int card_hero = 2131230845;

    public static int cb_agree = 2131230847;

    public static int donut_chart = 2131230902;

    public static int et_order_reference = 2131230925;

    public static int et_otp = 2131230926;

    public static int et_pairing_otp = 2131230927;

    public static int et_pairing_server = 2131230928;

    public static int et_server_url = 2131230929;

    public static int fragment_container = 2131230947;

    public static int header_brand = 2131230959;

    public static int laser_line = 2131230984;

    public static int nav_analytic = 2131231056;

    public static int nav_home = 2131231058;

    public static int nav_senders = 2131231060;

    public static int nav_setting = 2131231061;

    public static int progress_bar = 2131231115;

    public static int progress_pairing = 2131231118;

    public static int recycler_payments = 2131231122;

    public static int recycler_senders = 2131231123;

    public static int recycler_sms = 2131231124;

    public static int recycler_unmatched = 2131231125;

    public static int spinner_sim1 = 2131231177;

    public static int spinner_sim2 = 2131231178;

    public static int swipe_refresh = 2131231200;

    public static int switch_battery = 2131231201;

    public static int switch_sender = 2131231202;

    public static int switch_service = 2131231203;

    public static int switch_sms = 2131231204;

    public static int tab_error = 2131231206;

    public static int tab_pending = 2131231207;

    public static int tab_stored = 2131231208;

    public static int tab_used = 2131231209;

    public static int toast_pill = 2131231243;

    public static int top_bar = 2131231247;

    public static int top_nav = 2131231248;

    public static int tv_agree_text = 2131231258;

    public static int tv_connection_status = 2131231259;

    public static int tv_device_info = 2131231260;

    public static int tv_dialog_trx_info = 2131231261;

    public static int tv_empty_feed = 2131231262;

    public static int tv_empty_message = 2131231263;

    public static int tv_empty_unmatched = 2131231264;

    public static int tv_error_count = 2131231265;

    public static int tv_header_title = 2131231266;

    public static int tv_instruction = 2131231267;

    public static int tv_item_amount = 2131231268;

    public static int tv_item_meta = 2131231269;

    public static int tv_item_provider = 2131231270;

    public static int tv_item_status = 2131231271;

    public static int tv_item_trxid = 2131231272;

    public static int tv_privacy_policy = 2131231273;

    public static int tv_profile_email = 2131231274;

    public static int tv_profile_name = 2131231275;

    public static int tv_sender_subtitle = 2131231276;

    public static int tv_sender_title = 2131231277;

    public static int tv_sim1_provider = 2131231278;

    public static int tv_sim2_provider = 2131231279;

    public static int tv_stat_confirmed = 2131231280;

    public static int tv_stat_pending = 2131231281;

    public static int tv_stat_unmatched = 2131231282;

    public static int tv_stored_count = 2131231283;

    public static int tv_subtitle = 2131231284;

    public static int tv_title = 2131231285;

    public static int tv_toast_text = 2131231286;

    public static int tv_unmatched_amount = 2131231287;

    public static int tv_unmatched_meta = 2131231288;

    public static int tv_unmatched_provider = 2131231289;

    public static int tv_unmatched_raw = 2131231290;

    public static int tv_unmatched_trxid = 2131231291;

    public static int tv_used_count = 2131231292;

    public static int tv_user_name = 2131231293;

    public static int view_empty = 2131231300;

    public static int viewfinder_box = 2131231307;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_get_started = 2131427356;

    public static int activity_login = 2131427357;

    public static int activity_main = 2131427358;

    public static int activity_pairing = 2131427359;

    public static int activity_permissions = 2131427360;

    public static int activity_qr_scanner = 2131427361;

    public static int dialog_assign_order = 2131427378;

    public static int fragment_analytic = 2131427379;

    public static int fragment_dashboard = 2131427380;

    public static int fragment_home = 2131427381;

    public static int fragment_senders = 2131427382;

    public static int fragment_setting = 2131427383;

    public static int fragment_settings = 2131427384;

    public static int fragment_unmatched = 2131427385;

    public static int item_payment = 2131427388;

    public static int item_sender = 2131427389;

    public static int item_unmatched = 2131427390;

    private layout() {
    }
  }

  public static final class menu {
    public static int bottom_nav_menu = 2131558400;

    private menu() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131623936;

    public static int ic_launcher_foreground = 2131623937;

    public static int ic_launcher_round = 2131623938;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_name = 2131820572;

    public static int btn_connect = 2131820581;

    public static int confirmed_today = 2131820593;

    public static int device_connected = 2131820596;

    public static int enter_otp = 2131820597;

    public static int last_sync_time = 2131820606;

    public static int nav_dashboard = 2131820718;

    public static int nav_settings = 2131820719;

    public static int nav_unmatched = 2131820720;

    public static int notification_listener_service = 2131820721;

    public static int pair_device = 2131820722;

    public static int pending_sync = 2131820728;

    public static int recent_activity = 2131820729;

    public static int server_url = 2131820734;

    public static int sim_1 = 2131820737;

    public static int sim_2 = 2131820738;

    public static int status_offline = 2131820740;

    public static int status_online = 2131820741;

    public static int status_reconnecting = 2131820742;

    public static int unmatched_review = 2131820743;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_ValdeDorCompanion = 2131886705;

    public static int Widget_ValdeDor_BottomNavigationView_ActiveIndicator = 2131887196;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 2132017152;

    public static int network_security_config = 2132017153;

    private xml() {
    }
  }
}
