package com.sdk;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int logo_color = 0x7f040075;
        private color() {
        }
    }

    public static final class drawable {
        public static final int facebook_buttom_bg = 0x7f0600fc;
        public static final int facebook_icon = 0x7f0600fd;
        public static final int com_facebook_close = 0x7f0600da;
        public static final int facebook_sign_in = 0x7f0600fe;
        public static final int google_buttom_bg = 0x7f060119;
        public static final int google_icon = 0x7f06011a;
        public static final int google_sign_in = 0x7f06011b;
        public static final int menu_item_bg = 0x7f060139;
        private drawable() {
        }
    }

    public static final class string {
        public static final int FAQ = 0x7f0c0000;
        public static final int account = 0x7f0c0028;
        public static final int password = 0x7f0c010a;
        public static final int games = 0x7f0c00a7;
        public static final int login = 0x7f0c00e1;
        public static final int logout = 0x7f0c00e5;
        public static final int logging = 0x7f0c00e0;
        public static final int un_login = 0x7f0c0151;
        public static final int account_below = 0x7f0c0029;
        public static final int password_below = 0x7f0c010b;
        public static final int pay_success = 0x7f0c0111;
        public static final int pay_error = 0x7f0c010e;
        public static final int order_error = 0x7f0c0108;
        public static final int agreement = 0x7f0c0031;
        public static final int account_login = 0x7f0c002c;
        public static final int reset_password = 0x7f0c013b;
        public static final int get_code = 0x7f0c00a9;
        public static final int has_account = 0x7f0c00c2;
        public static final int agree_agreement = 0x7f0c002f;
        public static final int customer_service = 0x7f0c008e;
        public static final int cancel = 0x7f0c0052;
        public static final int contains_spaces = 0x7f0c008b;
        public static final int no_product_found = 0x7f0c00ff;
        public static final int user_center = 0x7f0c0154;
        public static final int perfect = 0x7f0c0112;
        public static final int gifts = 0x7f0c00aa;
        public static final int sdk_init_fail = 0x7f0c0143;
        public static final int announcement = 0x7f0c0036;
        public static final int apk_download = 0x7f0c0037;
        public static final int copy_success = 0x7f0c008c;
        public static final int check_error = 0x7f0c0055;
        public static final int cancel_share = 0x7f0c0054;
        public static final int confirm = 0x7f0c0088;
        public static final int i_know = 0x7f0c00d1;
        public static final int strategy = 0x7f0c014d;
        public static final int initializing = 0x7f0c00d7;
        public static final int input_empty = 0x7f0c00d8;
        public static final int choose_platform_share = 0x7f0c0056;
        public static final int click_registration = 0x7f0c0057;
        public static final int format_error = 0x7f0c00a5;
        public static final int registering = 0x7f0c0136;
        public static final int true_name = 0x7f0c0150;
        public static final int agree_fun = 0x7f0c0030;
        public static final int fun_game = 0x7f0c00a6;
        public static final int get_channel_fail = 0x7f0c00a8;
        public static final int download_game = 0x7f0c009a;
        public static final int notification_error_ssl_cert_invalid = 0x7f0c0105;
        public static final int prompt = 0x7f0c0126;
        public static final int img_init_fail = 0x7f0c00d6;
        public static final int connection_failed = 0x7f0c0089;
        public static final int account_empty = 0x7f0c002a;
        public static final int password_request = 0x7f0c010c;
        public static final int new_user_reg = 0x7f0c00f5;
        public static final int one_click_registration = 0x7f0c0106;
        public static final int phone_number = 0x7f0c0118;
        public static final int privacy_policy = 0x7f0c0121;
        public static final int has_chinese = 0x7f0c00c3;
        public static final int input_error = 0x7f0c00d9;
        public static final int service = 0x7f0c014b;
        public static final int logout_success = 0x7f0c00e8;
        public static final int success_share = 0x7f0c014e;
        public static final int pay_cancel = 0x7f0c010d;
        public static final int params_empty = 0x7f0c0109;
        public static final int consumption_fail = 0x7f0c008a;
        public static final int phone_binding_succeeded = 0x7f0c0116;
        public static final int read_agreement = 0x7f0c0127;
        public static final int user = 0x7f0c0153;
        public static final int delete_account = 0x7f0c0096;
        public static final int account_is_login = 0x7f0c002b;
        public static final int userinfo_error = 0x7f0c0156;
        public static final int fail_share = 0x7f0c00a3;
        public static final int user_logout = 0x7f0c0155;
        public static final int pay_fail = 0x7f0c010f;
        public static final int login_fail = 0x7f0c00e4;
        public static final int login_cancel = 0x7f0c00e2;
        public static final int validation_error = 0x7f0c0157;
        public static final int phone_empty = 0x7f0c0117;
        public static final int link_fail = 0x7f0c00de;
        public static final int account_request = 0x7f0c002e;
        public static final int pay_running = 0x7f0c0110;
        public static final int login_error = 0x7f0c00e3;
        public static final int orderId_empty = 0x7f0c0107;
        public static final int account_password_same = 0x7f0c002d;
        private string() {
        }
    }
}
