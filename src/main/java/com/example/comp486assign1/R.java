package com.example.comp486assign1;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int purple_200 = 0x7f05024e;
        public static final int purple_500 = 0x7f05024f;
        public static final int purple_700 = 0x7f050250;
        public static final int teal_200 = 0x7f05025d;
        public static final int teal_700 = 0x7f05025e;
        public static final int white = 0x7f050261;

        private color() {
        }
    }

    public static final class drawable {
        public static final int armor_bar = 0x7f070072;
        public static final int armor_bar_sheet = 0x7f070073;
        public static final int backplate = 0x7f070076;
        public static final int close_btn = 0x7f07007f;
        public static final int close_btn_clicked = 0x7f070080;
        public static final int enemy_1 = 0x7f070086;
        public static final int enemy_2 = 0x7f070087;
        public static final int enemy_3 = 0x7f070088;
        public static final int enemy_4 = 0x7f070089;
        public static final int enemy_5 = 0x7f07008a;
        public static final int farclouds1 = 0x7f07008b;
        public static final int farmountains1 = 0x7f07008c;
        public static final int hanger_btn = 0x7f07008d;
        public static final int hanger_btn_clicked = 0x7f07008e;
        public static final int hanger_btn_final = 0x7f07008f;
        public static final int health_bar = 0x7f070090;
        public static final int health_bar_sheet = 0x7f070091;
        public static final int ic_launcher_background = 0x7f070094;
        public static final int ic_launcher_foreground = 0x7f070095;
        public static final int increase_btn = 0x7f07009d;
        public static final int increase_btn_clicked = 0x7f07009e;
        public static final int increase_btn_final = 0x7f07009f;
        public static final int joystickinner = 0x7f0700a0;
        public static final int joystickouter = 0x7f0700a1;
        public static final int mars_planet = 0x7f0700aa;
        public static final int menu_btn = 0x7f0700b5;
        public static final int menu_btn_clicked = 0x7f0700b6;
        public static final int nearclouds1 = 0x7f0700dd;
        public static final int nearmountains1 = 0x7f0700de;
        public static final int pause_btn = 0x7f0700eb;
        public static final int pause_btn_clicked = 0x7f0700ec;
        public static final int play_btn = 0x7f0700ed;
        public static final int play_btn_clicked = 0x7f0700ee;
        public static final int play_btn_final = 0x7f0700ef;
        public static final int player1 = 0x7f0700f0;
        public static final int powerattackprogress = 0x7f0700f1;
        public static final int powerattacksheet = 0x7f0700f2;
        public static final int projectile02_1_1 = 0x7f0700f3;
        public static final int projectile02_2_1 = 0x7f0700f4;
        public static final int projectile02_3_1 = 0x7f0700f5;
        public static final int projectile04_3_1 = 0x7f0700f6;
        public static final int rating_btn = 0x7f0700f7;
        public static final int rating_btn_clicked = 0x7f0700f8;
        public static final int rating_btn_final = 0x7f0700f9;
        public static final int rating_btn_off = 0x7f0700fa;
        public static final int replay_btn = 0x7f0700fb;
        public static final int replay_btn_clicked = 0x7f0700fc;
        public static final int return_btn = 0x7f0700fd;
        public static final int return_btn_clicked = 0x7f0700fe;
        public static final int return_btn_final = 0x7f0700ff;
        public static final int sky1 = 0x7f070100;
        public static final int spacestars = 0x7f070101;
        public static final int window = 0x7f070105;

        private drawable() {
        }
    }

    public static final class font {
        public static final int joystix_monospace_regular = 0x7f080000;

        private font() {
        }
    }

    public static final class id {
        public static final int buttonHanger = 0x7f090062;
        public static final int buttonPlay = 0x7f090064;
        public static final int buttonTrophy = 0x7f090065;
        public static final int gifImageView = 0x7f0900ca;
        public static final int textView = 0x7f0901b0;
        public static final int textView2 = 0x7f0901b1;
        public static final int textView3 = 0x7f0901b2;
        public static final int textView6 = 0x7f0901b3;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 0x7f0c001c;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_background = 0x7f0e0001;
        public static final int ic_launcher_foreground = 0x7f0e0002;
        public static final int ic_launcher_round = 0x7f0e0003;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int bg_music = 0x7f100000;
        public static final int btn_click = 0x7f100001;
        public static final int damage = 0x7f100002;
        public static final int death = 0x7f100003;
        public static final int enemy_laser = 0x7f100004;
        public static final int error = 0x7f100005;
        public static final int explosion = 0x7f100006;
        public static final int kill = 0x7f100007;
        public static final int player_laser = 0x7f100008;
        public static final int power_laser = 0x7f100009;
        public static final int purchase = 0x7f10000a;
        public static final int shield_damage = 0x7f10000b;
        public static final int win = 0x7f10000c;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f11001c;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Comp486Assign1 = 0x7f1201fb;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140001;

        private xml() {
        }
    }
}
