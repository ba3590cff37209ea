package com.brivavan.littlesoldiersmm;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int ic_aow = 2130837504;
        public static final int ic_crayoncannon = 2130837505;
        public static final int ic_crayoncannon_free = 2130837506;
        public static final int ic_epic = 2130837507;
        public static final int ic_epic2 = 2130837508;
        public static final int ic_fd = 2130837509;
        public static final int ic_galaxywars = 2130837510;
        public static final int ic_galaxywars_free = 2130837511;
        public static final int ic_ls = 2130837512;
        public static final int ic_marketplace_apps = 2130837513;
        public static final int ic_md = 2130837514;
        public static final int ic_mw = 2130837515;
        public static final int ic_neondefense = 2130837516;
        public static final int ic_neondefense_free = 2130837517;
        public static final int ic_notification = 2130837518;
        public static final int ic_pts = 2130837519;
        public static final int ic_sogzb = 2130837520;
        public static final int ic_sogzbfree = 2130837521;
        public static final int ic_soldier = 2130837522;
        public static final int ic_soldier_free = 2130837523;
        public static final int ic_write_comments = 2130837524;
        public static final int icon = 2130837525;
        public static final int promo_aow = 2130837526;
        public static final int promo_cc = 2130837527;
        public static final int promo_epic = 2130837528;
        public static final int promo_epic2 = 2130837529;
        public static final int promo_fd = 2130837530;
        public static final int promo_gw = 2130837531;
        public static final int promo_ls = 2130837532;
        public static final int promo_md = 2130837533;
        public static final int promo_mw = 2130837534;
        public static final int promo_neon = 2130837535;
        public static final int promo_sog = 2130837536;
        public static final int promo_sogzb = 2130837537;
        public static final int promo_team = 2130837538;
        public static final int wallpaper = 2130837539;
        public static final int widget = 2130837540;
    }

    public static final class layout {
        public static final int billing_not_supported = 2130903040;
        public static final int cap_share = 2130903041;
        public static final int exit = 2130903042;
        public static final int exit2 = 2130903043;
        public static final int exit_gameitem = 2130903044;
        public static final int game = 2130903045;
        public static final int item_row = 2130903046;
        public static final int promo_gameitem = 2130903047;
        public static final int promo_gamelist = 2130903048;
        public static final int promotdialog = 2130903049;
        public static final int promoteitem = 2130903050;
        public static final int widgetlayout = 2130903051;
        public static final int widgetprovider = 2130903052;
    }

    public static final class id {
        public static final int btn = 2131165224;
        public static final int btndownload = 2131165223;
        public static final int button1 = 2131165201;
        public static final int checkBox1 = 2131165194;
        public static final int dlg_btncancel = 2131165218;
        public static final int dlg_btnok = 2131165217;
        public static final int dlg_imagePromote = 2131165216;
        public static final int dlg_imgicon = 2131165212;
        public static final int dlg_txtDescript = 2131165215;
        public static final int dlg_txtpromote = 2131165214;
        public static final int dlg_txttitle = 2131165213;
        public static final int editText1 = 2131165187;
        public static final int exitPromoList = 2131165190;
        public static final int gameView = 2131165203;
        public static final int icon = 2131165198;
        public static final int imageButton1 = 2131165186;
        public static final int imageButton2 = 2131165189;
        public static final int imagePromote = 2131165222;
        public static final int imageView1 = 2131165185;
        public static final int imgIcon = 2131165219;
        public static final int item_name = 2131165206;
        public static final int item_quantity = 2131165207;
        public static final int linear = 2131165211;
        public static final int linearLayout1 = 2131165191;
        public static final int linearLayout2 = 2131165195;
        public static final int linearLayout3 = 2131165193;
        public static final int list = 2131165210;
        public static final int message = 2131165184;
        public static final int nobtn = 2131165197;
        public static final int relativeLayout1 = 2131165199;
        public static final int tapjoyAd = 2131165205;
        public static final int textView1 = 2131165188;
        public static final int textView2 = 2131165192;
        public static final int title = 2131165209;
        public static final int txtDescript = 2131165221;
        public static final int txtTitle = 2131165220;
        public static final int txtfavname = 2131165200;
        public static final int txtfavpath = 2131165202;
        public static final int txtstatus = 2131165208;
        public static final int wapsAd = 2131165204;
        public static final int yesbtn = 2131165196;
    }

    public static final class color {
        public static final int error_message = 2131099649;
        public static final int screen_background = 2131099648;
    }

    public static final class string {
        public static final int app_name = 2131034122;
        public static final int billing_not_supported_message = 2131034130;
        public static final int buy_100000_points = 2131034151;
        public static final int buy_10000_points = 2131034147;
        public static final int buy_18000_points = 2131034148;
        public static final int buy_3000_points = 2131034146;
        public static final int buy_35000_points = 2131034149;
        public static final int buy_52000_points = 2131034150;
        public static final int email = 2131034135;
        public static final int promo_app_name = 2131034112;
        public static final int share_email_title = 2131034134;
        public static final int share_game_title = 2131034133;
        public static final int share_title = 2131034132;
        public static final int str_alreadyget = 2131034125;
        public static final int str_app_download = 2131034113;
        public static final int str_buypoints = 2131034137;
        public static final int str_cancel = 2131034142;
        public static final int str_coins = 2131034121;
        public static final int str_confirm = 2131034128;
        public static final int str_dontlikefun = 2131034115;
        public static final int str_dontshowagain = 2131034120;
        public static final int str_entername = 2131034140;
        public static final int str_feedback = 2131034144;
        public static final int str_freePoints = 2131034143;
        public static final int str_get = 2131034127;
        public static final int str_getmoney = 2131034153;
        public static final int str_getpptsdescript = 2131034129;
        public static final int str_getpts = 2131034124;
        public static final int str_gift = 2131034152;
        public static final int str_knowthat = 2131034138;
        public static final int str_listtitle = 2131034123;
        public static final int str_no = 2131034119;
        public static final int str_notget = 2131034126;
        public static final int str_ok = 2131034141;
        public static final int str_player = 2131034139;
        public static final int str_rate = 2131034145;
        public static final int str_share = 2131034131;
        public static final int str_sureexit = 2131034116;
        public static final int str_tips = 2131034136;
        public static final int str_tryit = 2131034114;
        public static final int str_tryother = 2131034117;
        public static final int str_yes = 2131034118;
    }

    public static final class xml {
        public static final int wallpaper = 2130968576;
    }
}
