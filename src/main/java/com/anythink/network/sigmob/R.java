package com.anythink.network.sigmob;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int anythink_bk_sigmob_file_path = 0x7f110001;

        private xml() {
        }
    }

    public static final class string {

        public static final int sig_ad = 0x7f0e0084;

        public static final int sig_back = 0x7f0e0085;

        public static final int sig_close = 0x7f0e0086;

        public static final int sig_close_ad_cancel = 0x7f0e0087;

        public static final int sig_close_ad_message = 0x7f0e0088;

        public static final int sig_close_ad_ok = 0x7f0e0089;

        public static final int sig_close_ad_title = 0x7f0e008a;

        public static final int sig_close_args = 0x7f0e008b;

        public static final int sig_skip_ad_args = 0x7f0e008c;

        public static final int sig_skip_args_1 = 0x7f0e008d;

        public static final int sig_skip_args_2 = 0x7f0e008e;

        private string() {
        }
    }
}
