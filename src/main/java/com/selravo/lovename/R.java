package com.selravo.lovename;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int fade = 2130771996;
        public static int fade_in = 2130771997;
        public static int rotate = 2130772016;
    }

    public static final class color {
        private color() {}

        public static int black = 2131034145;
        public static int hint_color = 2131034227;
        public static int red = 2131035123;
        public static int white = 2131035138;
    }

    public static final class drawable {
        private drawable() {}

        public static int edit_text_bg = 2131165349;
        public static int gradient = 2131165352;
        public static int ic_heart = 2131165364;
        public static int ic_launcher_background = 2131165366;
        public static int ic_launcher_foreground = 2131165367;
        public static int ic_person = 2131165376;
        public static int main = 2131165413;
    }

    public static final class id {
        private id() {}

        public static int ad_container_view = 2131296327;
        public static int btn = 2131296368;
        public static int linearLayout = 2131296539;
        public static int main = 2131296544;
        public static int name1 = 2131296671;
        public static int name2 = 2131296672;
        public static int result = 2131296744;
        public static int resultTv = 2131296745;
        public static int view = 2131296884;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131492893;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131820572;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_Lovename = 2131886169;
        public static int Theme_Lovename = 2131886792;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
    }
}
