package com.garrirex.STALKERHDWallpapers;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding_large=0x7f040002;
        public static final int padding_medium=0x7f040001;
        public static final int padding_small=0x7f040000;
    }
    public static final class drawable {
        public static final int header_icon=0x7f020000;
        public static final int ic_action_back=0x7f020001;
        public static final int ic_action_close=0x7f020002;
        public static final int ic_action_hide=0x7f020003;
        public static final int ic_action_moreapps=0x7f020004;
        public static final int ic_action_next=0x7f020005;
        public static final int ic_action_rate=0x7f020006;
        public static final int ic_action_search=0x7f020007;
        public static final int ic_action_share=0x7f020008;
        public static final int ic_action_walpaper=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int ic_menu_about=0x7f02000b;
        public static final int ic_menu_exit=0x7f02000c;
        public static final int ic_menu_settings=0x7f02000d;
        public static final int ic_menu_share=0x7f02000e;
        public static final int garrirex_icon=0x7f02000f;
        public static final int logo=0x7f020010;
        public static final int n1=0x7f020011;
        public static final int n10=0x7f020012;
        public static final int n11=0x7f020013;
        public static final int n12=0x7f020014;
        public static final int n13=0x7f020015;
        public static final int n14=0x7f020016;
        public static final int n15=0x7f020017;
        public static final int n16=0x7f020018;
        public static final int n17=0x7f020019;
        public static final int n18=0x7f02001a;
        public static final int n19=0x7f02001b;
        public static final int n2=0x7f02001c;
        public static final int n20=0x7f02001d;
        public static final int n21=0x7f02001e;
        public static final int n22=0x7f02001f;
        public static final int n23=0x7f020020;
        public static final int n24=0x7f020021;
        public static final int n25=0x7f020022;
        public static final int n26=0x7f020023;
        public static final int n27=0x7f020024;
        public static final int n28=0x7f020025;
        public static final int n29=0x7f020026;
        public static final int n3=0x7f020027;
        public static final int n30=0x7f020028;
        public static final int n31=0x7f020029;
        public static final int n32=0x7f02002a;
        public static final int n33=0x7f02002b;
        public static final int n34=0x7f02002c;
        public static final int n35=0x7f02002d;
        public static final int n36=0x7f02002e;
        public static final int n37=0x7f02002f;
        public static final int n38=0x7f020030;
        public static final int n39=0x7f020031;
        public static final int n4=0x7f020032;
        public static final int n40=0x7f020033;
        public static final int n41=0x7f020034;
        public static final int n42=0x7f020035;
        public static final int n43=0x7f020036;
        public static final int n44=0x7f020037;
        public static final int n45=0x7f020038;
        public static final int n5=0x7f020039;
        public static final int n6=0x7f02003a;
        public static final int n7=0x7f02003b;
        public static final int n8=0x7f02003c;
        public static final int n9=0x7f02003d;
        public static final int set_wallpaper=0x7f02003e;
    }
    public static final class id {
        public static final int adView=0x7f080004;
        public static final int adware=0x7f080003;
        public static final int gallaryline=0x7f080006;
        public static final int gallery=0x7f080007;
        public static final int grid_view=0x7f080009;
        public static final int menu_about=0x7f08000c;
        public static final int menu_exit=0x7f08000d;
        public static final int menu_moreapps=0x7f08000b;
        public static final int menu_share=0x7f08000a;
        public static final int toast_layout=0x7f080000;
        public static final int topFullBtn=0x7f080002;
        public static final int topRateBtn=0x7f080001;
        public static final int topShareBtn=0x7f080008;
        public static final int zoomview=0x7f080005;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int full_image=0x7f030001;
        public static final int grid_layout=0x7f030002;
        public static final int main_header_title_bar=0x7f030003;
    }
    public static final class menu {
        public static final int menu=0x7f070000;
    }
    public static final class string {
        public static final int about_release_date=0x7f050008;
        public static final int admob_id=0x7f05000b;
        public static final int app_name=0x7f050000;
        public static final int menu_about=0x7f050004;
        public static final int menu_exit=0x7f050005;
        public static final int menu_moreapps=0x7f050003;
        public static final int menu_moreapps_url=0x7f050006;
        public static final int menu_rate_url=0x7f050007;
        public static final int menu_share=0x7f050002;
        public static final int share_msg=0x7f05000a;
        public static final int share_title=0x7f050009;
        public static final int title_activity_phpreference=0x7f050001;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
