package com.mobile.displaypolpos;

public final class R {
  private R() {}

  public static final class array {
    public static int com_google_android_gms_fonts_certs = 0x7f030000;
    public static int com_google_android_gms_fonts_certs_dev = 0x7f030001;
    public static int com_google_android_gms_fonts_certs_prod = 0x7f030002;
    public static int preloaded_fonts = 0x7f030003;

    private array() {}
  }

  public static final class color {
    public static int black = 0x7f060021;
    public static int gray = 0x7f06005d;
    public static int purple_200 = 0x7f060243;
    public static int purple_500 = 0x7f060244;
    public static int purple_700 = 0x7f060245;
    public static int teal_200 = 0x7f060253;
    public static int teal_700 = 0x7f060254;
    public static int txtcolor1 = 0x7f06025a;
    public static int txtcolor2 = 0x7f06025b;
    public static int white = 0x7f06025c;

    private color() {}
  }

  public static final class dimen {
    public static int dimen_10dp = 0x7f070324;
    public static int dimen_10sp = 0x7f070325;
    public static int dimen_14sp = 0x7f070326;
    public static int dimen_18sp = 0x7f070327;
    public static int dimen_1dp = 0x7f070328;
    public static int dimen_20sp = 0x7f070329;
    public static int dimen_24sp = 0x7f07032a;
    public static int dimen_25sp = 0x7f07032b;
    public static int dimen_2dp = 0x7f07032c;
    public static int dimen_5dp = 0x7f07032d;
    public static int dp_10 = 0x7f070330;
    public static int dp_20 = 0x7f070331;

    private dimen() {}
  }

  public static final class drawable {
    public static int amazon = 0x7f080056;
    public static int baseline_keyboard_arrow_down_24 = 0x7f080059;
    public static int baseline_keyboard_arrow_left_24 = 0x7f08005a;
    public static int baseline_keyboard_arrow_right_24 = 0x7f08005b;
    public static int baseline_keyboard_arrow_up_24 = 0x7f08005c;
    public static int bhim = 0x7f08005d;
    public static int border = 0x7f08005e;
    public static int cancel = 0x7f080067;
    public static int failed = 0x7f08006d;
    public static int gpay = 0x7f08006e;
    public static int gradient = 0x7f08006f;
    public static int ic_baseline_qr_code_24 = 0x7f080070;
    public static int ic_baseline_settings_24 = 0x7f080071;
    public static int ic_circle = 0x7f080072;
    public static int ic_fruitveg = 0x7f080074;
    public static int ic_launcher_background = 0x7f080076;
    public static int ic_launcher_foreground = 0x7f080077;
    public static int ic_welcome_smile = 0x7f08007f;
    public static int image_placeholder = 0x7f080080;
    public static int mobi = 0x7f080093;
    public static int pay_pending = 0x7f0800ab;
    public static int paytm = 0x7f0800ac;
    public static int phonepe = 0x7f0800ad;
    public static int rechargeborder = 0x7f0800ae;
    public static int success = 0x7f0800af;
    public static int t1_pay_default = 0x7f0800b0;
    public static int t1_pay_dqr = 0x7f0800b1;
    public static int t1_pay_fails = 0x7f0800b2;
    public static int t1_pay_pending = 0x7f0800b3;
    public static int t1_pay_succ = 0x7f0800b4;
    public static int t2_pay_default = 0x7f0800b5;
    public static int t2_pay_dqr = 0x7f0800b6;
    public static int t2_pay_fails = 0x7f0800b7;
    public static int t2_pay_pending = 0x7f0800b8;
    public static int t2_pay_succ = 0x7f0800b9;

    private drawable() {}
  }

  public static final class font {
    public static int cabin_bold = 0x7f090000;
    public static int cabin_medium = 0x7f090001;

    private font() {}
  }

  public static final class id {
    public static int action_setting = 0x7f0a0043;
    public static int apiKey = 0x7f0a0051;
    public static int autoScrollContainer = 0x7f0a0059;
    public static int btn_APIdoc = 0x7f0a0065;
    public static int btn_Connect = 0x7f0a0066;
    public static int btn_DisConnect = 0x7f0a0067;
    public static int btn_start = 0x7f0a0068;
    public static int card = 0x7f0a006d;
    public static int cardMainPrint = 0x7f0a006e;
    public static int carditem = 0x7f0a006f;
    public static int check_auto_connect = 0x7f0a0079;
    public static int folderRecyclerView = 0x7f0a00d3;
    public static int frame = 0x7f0a00d6;
    public static int imageRecyclerView = 0x7f0a00f2;
    public static int imageView = 0x7f0a00f3;
    public static int img_down = 0x7f0a00f4;
    public static int img_left = 0x7f0a00f5;
    public static int img_right = 0x7f0a00f6;
    public static int img_up = 0x7f0a00f7;
    public static int input_apiKey = 0x7f0a00fb;
    public static int input_email = 0x7f0a00fc;
    public static int input_email2 = 0x7f0a00fd;
    public static int input_merchantName = 0x7f0a00fe;
    public static int input_posName = 0x7f0a00ff;
    public static int input_serverUrl = 0x7f0a0100;
    public static int input_setTimer = 0x7f0a0101;
    public static int iv_cancel = 0x7f0a010a;
    public static int iv_connection_indicator = 0x7f0a010b;
    public static int iv_displaytotal_image = 0x7f0a010c;
    public static int iv_fail = 0x7f0a010d;
    public static int iv_item_image = 0x7f0a010e;
    public static int iv_qr_image = 0x7f0a010f;
    public static int iv_success = 0x7f0a0110;
    public static int iv_welcome_image = 0x7f0a0111;
    public static int layout_error_container = 0x7f0a0116;
    public static int lineTitle = 0x7f0a011c;
    public static int line_bill = 0x7f0a011d;
    public static int line_displaycancel = 0x7f0a011e;
    public static int line_displayfail = 0x7f0a011f;
    public static int line_displayqr = 0x7f0a0120;
    public static int line_displaysuccess = 0x7f0a0121;
    public static int line_displaytotal = 0x7f0a0122;
    public static int line_setting = 0x7f0a0123;
    public static int line_single_item = 0x7f0a0124;
    public static int line_welcomeAction = 0x7f0a0125;
    public static int linetop = 0x7f0a0127;
    public static int loginport = 0x7f0a012a;
    public static int loginserver = 0x7f0a012b;
    public static int menutitlehghg = 0x7f0a0143;
    public static int merchantName = 0x7f0a0144;
    public static int msg = 0x7f0a014f;
    public static int msg2 = 0x7f0a0150;
    public static int pinfo = 0x7f0a018d;
    public static int posName = 0x7f0a018e;
    public static int progressBar = 0x7f0a0191;
    public static int rvItem = 0x7f0a019e;
    public static int setTimer = 0x7f0a01b6;
    public static int sliderTimer = 0x7f0a01c1;
    public static int spinner_theme = 0x7f0a01c9;
    public static int toolbar = 0x7f0a0206;
    public static int tvAddress = 0x7f0a0212;
    public static int tvAmount = 0x7f0a0213;
    public static int tvBillNo = 0x7f0a0214;
    public static int tvCashier = 0x7f0a0215;
    public static int tvCustomerMob = 0x7f0a0216;
    public static int tvCustomerName = 0x7f0a0217;
    public static int tvDateTime = 0x7f0a0218;
    public static int tvDiscount = 0x7f0a0219;
    public static int tvFooterMessage = 0x7f0a021a;
    public static int tvGst = 0x7f0a021b;
    public static int tvItemName = 0x7f0a021c;
    public static int tvMobile = 0x7f0a021d;
    public static int tvPaymentMethod = 0x7f0a021e;
    public static int tvQty = 0x7f0a021f;
    public static int tvStoreName = 0x7f0a0220;
    public static int tvSubTotal = 0x7f0a0221;
    public static int tvTax = 0x7f0a0222;
    public static int tvTotal = 0x7f0a0223;
    public static int tvWebsite = 0x7f0a0224;
    public static int tv_connection_status = 0x7f0a0225;
    public static int tv_d_disocuntamount = 0x7f0a0226;
    public static int tv_d_grandtotal = 0x7f0a0227;
    public static int tv_d_taxamount = 0x7f0a0228;
    public static int tv_d_totalamount = 0x7f0a0229;
    public static int tv_error_message = 0x7f0a022a;
    public static int tv_item_code = 0x7f0a022b;
    public static int tv_item_grand_total = 0x7f0a022c;
    public static int tv_item_name = 0x7f0a022d;
    public static int tv_item_price = 0x7f0a022e;
    public static int tv_item_qty = 0x7f0a022f;
    public static int tv_item_total = 0x7f0a0230;
    public static int tv_item_unit = 0x7f0a0231;
    public static int web_serverUrl = 0x7f0a023f;
    public static int ws_setting = 0x7f0a0246;
    public static int tv_amount = 0x7f0a0250;
    public static int tv_bankrrn = 0x7f0a0251;
    public static int tv_c_bankrrn = 0x7f0a0252;
    public static int tv_c_date = 0x7f0a0253;
    public static int tv_c_orderid = 0x7f0a0254;
    public static int tv_company_name = 0x7f0a0255;
    public static int tv_date = 0x7f0a0256;
    public static int tv_f_bankrrn = 0x7f0a0257;
    public static int tv_f_date = 0x7f0a0258;
    public static int tv_f_orderid = 0x7f0a0259;
    public static int tv_orderid = 0x7f0a025a;
    public static int tv_shop_name = 0x7f0a025b;
    public static int tv_welcome_title = 0x7f0a025c;

    private id() {}
  }

  public static final class layout {
    public static int activity_appsetting = 0x7f0d001c;
    public static int activity_auto_scroll_image = 0x7f0d001d;
    public static int activity_main = 0x7f0d001e;
    public static int image_item = 0x7f0d0030;
    public static int item_image = 0x7f0d0031;
    public static int item_product = 0x7f0d0032;

    private layout() {}
  }

  public static final class menu {
    public static int menu_search = 0x7f0e0002;

    private menu() {}
  }

  public static final class mipmap {
    public static int app_icon = 0x7f0f0000;
    public static int ic_launcher = 0x7f0f0001;
    public static int ic_launcher_round = 0x7f0f0002;

    private mipmap() {}
  }

  public static final class string {
    public static int acceptpayment = 0x7f11001b;
    public static int amount = 0x7f11001c;
    public static int amountPaid = 0x7f11001d;
    public static int app_name = 0x7f11001f;
    public static int bankrrn = 0x7f110021;
    public static int discount = 0x7f110029;
    public static int display_images = 0x7f11002a;
    public static int item = 0x7f110031;
    public static int mobile_number = 0x7f110057;
    public static int notes = 0x7f11007c;
    public static int order_information = 0x7f11007d;
    public static int paymentMethod = 0x7f110083;
    public static int payment_date = 0x7f110084;
    public static int payment_details = 0x7f110085;
    public static int price = 0x7f110086;
    public static int qty = 0x7f110087;
    public static int rs = 0x7f110088;
    public static int subtotal = 0x7f11008b;
    public static int tax = 0x7f11008c;
    public static int topay = 0x7f11008d;
    public static int total = 0x7f11008e;
    public static int totalAmount = 0x7f11008f;
    public static int upiid = 0x7f110090;
    public static int welcome = 0x7f110091;

    private string() {}
  }

  public static final class style {
    public static int Theme_DisplayPolForPOS = 0x7f120214;

    private style() {}
  }

  public static final class xml {
    public static int network_security_config = 0x7f140000;

    private xml() {}
  }
}
