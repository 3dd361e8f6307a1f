package com.xm;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int action0=0x7f020000;
        public static final int action1=0x7f020001;
        public static final int action2=0x7f020002;
        public static final int action3=0x7f020003;
        public static final int backgroud=0x7f020004;
        public static final int begingame=0x7f020005;
        public static final int button=0x7f020006;
        public static final int button_on=0x7f020007;
        public static final int call_back=0x7f020008;
        public static final int call_cont=0x7f020009;
        public static final int call_music=0x7f02000a;
        public static final int call_off=0x7f02000b;
        public static final int call_on=0x7f02000c;
        public static final int call_paper=0x7f02000d;
        public static final int call_right=0x7f02000e;
        public static final int call_sound=0x7f02000f;
        public static final int currentnum=0x7f020010;
        public static final int exit=0x7f020011;
        public static final int game_logo=0x7f020012;
        public static final int gameover=0x7f020013;
        public static final int handle=0x7f020014;
        public static final int help=0x7f020015;
        public static final int icon=0x7f020016;
        public static final int left=0x7f020017;
        public static final int left_arrow=0x7f020018;
        public static final int lehe=0x7f020019;
        public static final int line=0x7f02001a;
        public static final int loading_txt=0x7f02001b;
        public static final int logo=0x7f02001c;
        public static final int logo0=0x7f02001d;
        public static final int logo1=0x7f02001e;
        public static final int logo2=0x7f02001f;
        public static final int logo3=0x7f020020;
        public static final int maxnum=0x7f020021;
        public static final int n0=0x7f020022;
        public static final int n1=0x7f020023;
        public static final int n2=0x7f020024;
        public static final int n3=0x7f020025;
        public static final int n4=0x7f020026;
        public static final int n5=0x7f020027;
        public static final int n6=0x7f020028;
        public static final int n7=0x7f020029;
        public static final int n8=0x7f02002a;
        public static final int n9=0x7f02002b;
        public static final int point=0x7f02002c;
        public static final int repick=0x7f02002d;
        public static final int return_menu=0x7f02002e;
        public static final int right=0x7f02002f;
        public static final int right_arrow=0x7f020030;
        public static final int role1=0x7f020031;
        public static final int role2=0x7f020032;
        public static final int role3=0x7f020033;
        public static final int role4=0x7f020034;
        public static final int rule=0x7f020035;
        public static final int s1=0x7f020036;
        public static final int s2=0x7f020037;
        public static final int s3=0x7f020038;
        public static final int s4=0x7f020039;
        public static final int set=0x7f02003a;
        public static final int stone=0x7f02003b;
        public static final int stone1=0x7f02003c;
        public static final int stone1copy=0x7f02003d;
        public static final int stone2=0x7f02003e;
        public static final int stone2copy=0x7f02003f;
        public static final int stone3=0x7f020040;
        public static final int stone3copy=0x7f020041;
        public static final int stop=0x7f020042;
        public static final int stop_back=0x7f020043;
        public static final int stop_on=0x7f020044;
        public static final int title_set=0x7f020045;
        public static final int win=0x7f020046;
        public static final int word=0x7f020047;
    }
    public static final class id {
        public static final int button1=0x7f060002;
        public static final int logo1=0x7f060000;
        public static final int logo2=0x7f060001;
    }
    public static final class layout {
        public static final int logo=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class raw {
        public static final int game_buy=0x7f040000;
        public static final int game_down=0x7f040001;
        public static final int game_lose=0x7f040002;
        public static final int game_move=0x7f040003;
        public static final int game_quake=0x7f040004;
        public static final int game_start1=0x7f040005;
        public static final int game_start2=0x7f040006;
        public static final int game_win=0x7f040007;
        public static final int menu=0x7f040008;
        public static final int menu_move=0x7f040009;
        public static final int menu_ok=0x7f04000a;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
