package se.valrira.lroi;

public final class R {

    private R() {}

    public static final class string {
        private string() {}

        public static final int action_password_reset =2131755067;
        public static final int action_register =2131755071;
        public static final int action_settings =2131755075;
        public static final int action_sign_in_short =2131755078;
        public static final int action_sign_in =2131755077;
        public static final int app_name =2131755105;
        public static final int error_field_required =2131755413;
        public static final int error_incorrect_password = 2131755415;
        public static final int error_invalid_email = 2131755416;
        public static final int error_invalid_password = 2131755417;
        public static final int hint_email =2131755487;
        public static final int hint_password =2131755489;
        public static final int prompt_email =2131755711;
        public static final int prompt_password = 2131755712;
    }
}
