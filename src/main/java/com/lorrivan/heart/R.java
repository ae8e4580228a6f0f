package com.lorrivan.heart;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int ball1 = 2130837504;
        public static final int ball2 = 2130837505;
        public static final int ball3 = 2130837506;
        public static final int ball4 = 2130837507;
        public static final int ball5 = 2130837508;
        public static final int ball6 = 2130837509;
        public static final int ball7 = 2130837510;
        public static final int ball8 = 2130837511;
        public static final int ball9 = 2130837512;
        public static final int ball_division = 2130837513;
        public static final int ball_multiplication = 2130837514;
        public static final int ball_question = 2130837515;
        public static final int blast1 = 2130837516;
        public static final int blast2 = 2130837517;
        public static final int blast3 = 2130837518;
        public static final int blast4 = 2130837519;
        public static final int blast5 = 2130837520;
        public static final int blast6 = 2130837521;
        public static final int blast7 = 2130837522;
        public static final int blast8 = 2130837523;
        public static final int blast9 = 2130837524;
        public static final int blast_division = 2130837525;
        public static final int blast_multiplication = 2130837526;
        public static final int blast_question = 2130837527;
        public static final int btn_high_score = 2130837528;
        public static final int btn_quit = 2130837529;
        public static final int btn_start = 2130837530;
        public static final int game_background = 2130837531;
        public static final int game_status_bar = 2130837532;
        public static final int high_score_default = 2130837533;
        public static final int high_score_pressed = 2130837534;
        public static final int icon = 2130837535;
        public static final int menu_background = 2130837536;
        public static final int menu_help = 2130837537;
        public static final int menu_opt = 2130837538;
        public static final int menu_soundoff = 2130837539;
        public static final int menu_soundon = 2130837540;
        public static final int quit_default = 2130837541;
        public static final int quit_pressed = 2130837542;
        public static final int start_default = 2130837543;
        public static final int start_pressed = 2130837544;
    }

    public static final class id {
        public static final int adView = 2131099657;
        public static final int ad_menu_activity = 2131099651;
        public static final int game_view = 2131099654;
        public static final int high_score = 2131099652;
        public static final int high_score_image = 2131099649;
        public static final int menu_soundoff = 2131099656;
        public static final int menu_soundon = 2131099655;
        public static final int quit_image = 2131099650;
        public static final int start_image = 2131099648;
        public static final int text_score = 2131099653;
    }

    public static final class layout {
        public static final int game_menu = 2130903040;
        public static final int game_score = 2130903041;
        public static final int game_view = 2130903042;
    }

    public static final class raw {
        public static final int bg = 2130968576;
        public static final int blast = 2130968577;
    }

    public static final class string {
        public static final int about = 2131034114;
        public static final int app_name = 2131034112;
        public static final int help = 2131034113;
        public static final int sound_off = 2131034115;
        public static final int sound_on = 2131034116;
    }
}
