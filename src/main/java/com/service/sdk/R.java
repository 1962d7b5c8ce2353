package com.service.sdk;

public final class R {
    private R() { }

    public static final class id {

        public static final int adapter_holder = 0x7f08004b;
        public static final int adapter_name = 0x7f08004c;
        public static final int adapters_view = 0x7f08004d;
        public static final int close_button = 0x7f0800d8;
        public static final int error_text = 0x7f080114;
        public static final int load_button = 0x7f080263;
        public static final int serviceTypeText = 0x7f0803be;
        public static final int show_button = 0x7f0803c3;
        public static final int textView = 0x7f0803fc;

        private id() { }
    }

    public static final class layout {

        public static final int activity_interstitial_debugger = 0x7f0b001c;
        public static final int activity_rewarded_debugger = 0x7f0b001d;
        public static final int adapter_item_layout = 0x7f0b001e;
        public static final int fragment_adapter = 0x7f0b00d7;

        private layout() { }
    }

    public static final class string {

        public static final int adapter_name = 0x7f110022;
        public static final int close = 0x7f110077;
        public static final int debugger_name = 0x7f11008b;
        public static final int error_text = 0x7f1100a0;
        public static final int load_text = 0x7f1100ed;
        public static final int service_type = 0x7f11018c;
        public static final int show_text = 0x7f11018d;

        private string() { }
    }

    public static final class style {

        public static final int Theme_Debugger = 0x7f12022f;

        private style() { }
    }
}
