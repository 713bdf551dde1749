package sybeto.huozhu.plugin_invoice;

public final class R {

    public static final class attr {

        public static final int canLoop = 0x62020000;
    }

    public static final class anim {

        public static final int plugin_invoice_dialog_enter = 0x62010000;
        public static final int plugin_invoice_dialog_exit = 0x62010001;
    }

    public static final class id {

        public static final int all_ll = 0x62050000;
        public static final int arrow = 0x62050001;
        public static final int arrow1 = 0x62050002;
        public static final int arrow2 = 0x62050003;
        public static final int arrow3 = 0x62050004;
        public static final int arrow4 = 0x62050005;
        public static final int arrow5 = 0x62050006;
        public static final int arrow6 = 0x62050007;
        public static final int bank_name = 0x62050008;
        public static final int bg = 0x62050009;
        public static final int bottom_layout = 0x6205000a;
        public static final int bottom_view = 0x6205000b;
        public static final int bumen_cancel = 0x6205000c;
        public static final int bumen_name = 0x6205000d;
        public static final int bumen_ok = 0x6205000e;
        public static final int c_name = 0x6205000f;
        public static final int cancel = 0x62050010;
        public static final int cb = 0x62050011;
        public static final int cbLoopViewPager = 0x62050012;
        public static final int cb_allcheck = 0x62050013;
        public static final int cb_item_tag = 0x62050014;
        public static final int close = 0x62050015;
        public static final int code = 0x62050016;
        public static final int contact = 0x62050017;
        public static final int create_time = 0x62050018;
        public static final int daikai_iv = 0x62050019;
        public static final int danwei = 0x6205001a;
        public static final int dingxiang = 0x6205001b;
        public static final int edittext = 0x6205001c;
        public static final int email_layout = 0x6205001d;
        public static final int empty_tv = 0x6205001e;
        public static final int end_address = 0x6205001f;
        public static final int end_city = 0x62050020;
        public static final int ent_name = 0x62050021;
        public static final int ep_item_checked = 0x62050022;
        public static final int ep_name = 0x62050023;
        public static final int ep_q_address_et = 0x62050024;
        public static final int ep_q_bank_account_et = 0x62050025;
        public static final int ep_q_bank_name_et = 0x62050026;
        public static final int ep_q_comit = 0x62050027;
        public static final int ep_q_company_name_et = 0x62050028;
        public static final int ep_q_company_person_code = 0x62050029;
        public static final int ep_q_invoice_order_cb = 0x6205002a;
        public static final int ep_q_phone_number_et = 0x6205002b;
        public static final int ep_q_tip = 0x6205002c;
        public static final int ep_q_xieyi_ll = 0x6205002d;
        public static final int et_again_pwd_reset_pwd = 0x6205002e;
        public static final int et_code_reset_pwd = 0x6205002f;
        public static final int et_mobile_setting = 0x62050030;
        public static final int et_pwd_reset_pwd = 0x62050031;
        public static final int i_know = 0x62050032;
        public static final int imageView_title = 0x62050033;
        public static final int inv_content = 0x62050034;
        public static final int inv_mail = 0x62050035;
        public static final int inv_price = 0x62050036;
        public static final int inv_qiye_left = 0x62050037;
        public static final int inv_qiye_right_et = 0x62050038;
        public static final int inv_qiye_right_tv = 0x62050039;
        public static final int inv_tip = 0x6205003a;
        public static final int invoice_detail_beizhu = 0x6205003b;
        public static final int invoice_detail_bottom_layout = 0x6205003c;
        public static final int invoice_detail_content = 0x6205003d;
        public static final int invoice_detail_desc = 0x6205003e;
        public static final int invoice_detail_detail_add = 0x6205003f;
        public static final int invoice_detail_diqu = 0x62050040;
        public static final int invoice_detail_e_mail = 0x62050041;
        public static final int invoice_detail_jin_e = 0x62050042;
        public static final int invoice_detail_phone = 0x62050043;
        public static final int invoice_detail_shoujianren = 0x62050044;
        public static final int invoice_detail_shuihao = 0x62050045;
        public static final int invoice_detail_shuihao_layout = 0x62050046;
        public static final int invoice_detail_statue = 0x62050047;
        public static final int invoice_detail_taitou = 0x62050048;
        public static final int invoice_id = 0x62050049;
        public static final int invoice_list_recycler = 0x6205004a;
        public static final int invoice_order_cb = 0x6205004b;
        public static final int invoice_order_nex = 0x6205004c;
        public static final int invoice_order_price = 0x6205004d;
        public static final int invoice_order_right_ll = 0x6205004e;
        public static final int is_duo = 0x6205004f;
        public static final int iv_beizhu = 0x62050050;
        public static final int little_car_ll = 0x62050051;
        public static final int loPageTurningPoint = 0x62050052;
        public static final int mConvenientBanner = 0x62050053;
        public static final int mRecycler = 0x62050054;
        public static final int mSwipeRefresh = 0x62050055;
        public static final int money = 0x62050056;
        public static final int name = 0x62050057;
        public static final int news_title = 0x62050058;
        public static final int ok = 0x62050059;
        public static final int open_an_in_bottom_ll = 0x6205005a;
        public static final int open_an_in_comit = 0x6205005b;
        public static final int open_an_in_top_ll = 0x6205005c;
        public static final int open_an_in_top_taitou = 0x6205005d;
        public static final int open_in_normal = 0x6205005e;
        public static final int open_in_record = 0x6205005f;
        public static final int open_in_unnormal = 0x62050060;
        public static final int order_car_type = 0x62050061;
        public static final int order_id = 0x62050062;
        public static final int order_list_price = 0x62050063;
        public static final int order_list_recycler = 0x62050064;
        public static final int order_list_tabLayout = 0x62050065;
        public static final int order_list_view_pager = 0x62050066;
        public static final int order_time = 0x62050067;
        public static final int phone = 0x62050068;
        public static final int phone_num = 0x62050069;
        public static final int photo = 0x6205006a;
        public static final int pic_close = 0x6205006b;
        public static final int pic_up = 0x6205006c;
        public static final int plugin_invoice_main_kaipiao = 0x6205006d;
        public static final int plugin_invoice_main_zhuanpiao = 0x6205006e;
        public static final int putong = 0x6205006f;
        public static final int pwd1 = 0x62050070;
        public static final int pwd2 = 0x62050071;
        public static final int radioGroup_out = 0x62050072;
        public static final int radiogroup_rl = 0x62050073;
        public static final int receive_addr_detail = 0x62050074;
        public static final int receive_diqu = 0x62050075;
        public static final int receive_person = 0x62050076;
        public static final int receive_phone = 0x62050077;
        public static final int recycler = 0x62050078;
        public static final int refresh = 0x62050079;
        public static final int reset_pwd_submit = 0x6205007a;
        public static final int rule_info = 0x6205007b;
        public static final int search_layout = 0x6205007c;
        public static final int shibiema_et = 0x6205007d;
        public static final int shibiema_layout = 0x6205007e;
        public static final int sta = 0x6205007f;
        public static final int start_address = 0x62050080;
        public static final int start_city = 0x62050081;
        public static final int superRefresh = 0x62050082;
        public static final int taitou_ll = 0x62050083;
        public static final int tip_tv = 0x62050084;
        public static final int tv_getCode_reset_pwd = 0x62050085;
        public static final int tv_login_info = 0x62050086;
        public static final int tv_protocolOwner_login = 0x62050087;
        public static final int type = 0x62050088;
        public static final int up_camera = 0x62050089;
        public static final int up_cancel = 0x6205008a;
        public static final int up_xiangce = 0x6205008b;
        public static final int wenhao = 0x6205008c;
    }

    public static final class style {

        public static final int plugin_invoice_MyDialogAnimation = 0x62070000;
    }

    public static final class color {

        public static final int plugin_invoice_colorAccent = 0x62030000;
        public static final int plugin_invoice_colorPrimary = 0x62030001;
        public static final int plugin_invoice_colorPrimaryBg = 0x62030002;
    }

    public static final class drawable {

        public static final int invoice_order_checkebox = 0x62040000;
        public static final int invoice_order_checkebox2 = 0x62040001;
        public static final int plugin_invoice_ic_dot_black = 0x62040002;
        public static final int plugin_invoice_ic_dot_white = 0x62040003;
        public static final int plugin_invoice_shape_serarch_bg = 0x62040004;
        public static final int shape_plugin_invoice_list_item = 0x62040005;
        public static final int shapei_invoice_type_dianzi = 0x62040006;
        public static final int shapei_invoice_type_zhi = 0x62040007;
    }

    public static final class styleable {

        public static final int[] ConvenientBanner = {
            0x62020000
        };

        public static final int ConvenientBanner_canLoop = 0;
    }

    public static final class layout {

        public static final int custom_tab_hz = 0x62060000;
        public static final int cyr_search_layout = 0x62060001;
        public static final int fragment_invoice_list = 0x62060002;
        public static final int fragment_invoice_type = 0x62060003;
        public static final int include_viewpager = 0x62060004;
        public static final int invite_ent_item_item_layout = 0x62060005;
        public static final int invoice_order_layout = 0x62060006;
        public static final int invoice_record_layout = 0x62060007;
        public static final int item_my_invoice = 0x62060008;
        public static final int item_my_invoice_order = 0x62060009;
        public static final int open_an_invoice_layout = 0x6206000a;
        public static final int plugin_invoice_activity_big_pic = 0x6206000b;
        public static final int plugin_invoice_activity_choose_bank = 0x6206000c;
        public static final int plugin_invoice_activity_choose_ent_list = 0x6206000d;
        public static final int plugin_invoice_activity_reset_pwd = 0x6206000e;
        public static final int plugin_invoice_add_bm_dia_layout = 0x6206000f;
        public static final int plugin_invoice_detail_layout = 0x62060010;
        public static final int plugin_invoice_empty_tv = 0x62060011;
        public static final int plugin_invoice_empty_view1 = 0x62060012;
        public static final int plugin_invoice_empty_view_iv = 0x62060013;
        public static final int plugin_invoice_ent_list_layout = 0x62060014;
        public static final int plugin_invoice_ep_item_layout = 0x62060015;
        public static final int plugin_invoice_ep_list = 0x62060016;
        public static final int plugin_invoice_ep_q_list_item_layout = 0x62060017;
        public static final int plugin_invoice_ep_q_list_layout = 0x62060018;
        public static final int plugin_invoice_ep_qualification_layout = 0x62060019;
        public static final int plugin_invoice_item_bank = 0x6206001a;
        public static final int plugin_invoice_item_choose_ent = 0x6206001b;
        public static final int plugin_invoice_main_layout = 0x6206001c;
        public static final int plugin_invoice_open_in_succ_layout = 0x6206001d;
        public static final int plugin_invoice_open_tip = 0x6206001e;
        public static final int plugin_invoice_open_tip2 = 0x6206001f;
        public static final int plugin_invoice_open_type_layout = 0x62060020;
        public static final int plugin_invoice_open_zhuanpiao_tip = 0x62060021;
        public static final int plugin_invoice_select_cyr_layout = 0x62060022;
        public static final int plugin_invoice_type_layout = 0x62060023;
        public static final int plugin_invoice_upload_layout = 0x62060024;
        public static final int plugin_invoice_upload_layout2 = 0x62060025;
        public static final int plugin_invoice_view_rule = 0x62060026;
        public static final int plugin_invoice_view_show_big = 0x62060027;
    }
}
