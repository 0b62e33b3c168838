/*
 * Holds app-wide values in static fields. Some are fixed keys: broadcast names, intent extra tags,
 * request codes, seat-status codes and service codes. The rest is mutable state that screens share
 * without passing objects, such as home page lists, the last location, per-passenger booking
 * fields and a progress dialog. Because every field is static and nothing here resets them, each
 * value lasts for the life of the process until some code overwrites it. Non-final fields with no
 * initializer read as null or zero until first assigned. The class does no work itself; it only
 * gives different activities the same names to read and write.
 */
package com.norvalia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.location.Location;

import com.norvalia.BeansLib.ActivationDetails;
import com.norvalia.BeansLib.DTHOffer;
import com.norvalia.BeansLib.HomepageGeSe;

import java.util.ArrayList;
import java.util.Date;

public class Constants {

    /**
     * Broadcast names; a sender and a receiver only match when both use the same string, so both
     * sides should refer to these constants.
     */
    public static final String drawer_menu_broadcast = "drawer_menu";
    public static final String homepage_update_broadcast = "home_bal_update";
    public static final String token_send_broadcast = "token_send";

    // Name of the one form field that carries the request XML in the form-post methods.
    public static final String REQUESTATTR = "sRequest";


     /**
      * These are static final Strings, so they are compile-time constants inlined into every class
      * that reads them, and a change takes effect only when those classes are rebuilt.
      */
     public static final String CLIENTID ="YOUR_CLIENT_ID";
     public static final String AUTHKEY ="YOUR_AUTH_KEY";
     public static final String MERCHANT_ID ="YOUR_MERCHANT_ID";
     public static final String VERSION = "1000";


     public static final String CLIENT_HEADER_ENCRYPTION_KEY = "YOUR_HEADER_ENCRYPTION_KEY"; // header encryption
     public static final String CLIENT_REQUEST_ENCRYPTION_KEY = "YOUR_REQUEST_ENCRYPTION_KEY";    // request encryption

     /**
      * Unlike the constants above, these ints are not final, so any code may change them at
      * runtime and readers see the latest value.
      */
     public static int AppCompatTheme_ratingBarStyle = 106;
     public static int AUTH_API_INVALID_CREDENTIALS = 3000;


    /**
     * Shared lists start as null and stay null until some code assigns them, so a reader must
     * check for null before iterating.
     */
    public static ArrayList<HomepageGeSe> travelArray;
    public static  ArrayList<HomepageGeSe> finalArray;
    public static ArrayList<HomepageGeSe> bankingArray;
    public static ArrayList<HomepageGeSe> utilityArray;
    public static  ArrayList<DTHOffer> offerArray;
    public static ArrayList<ActivationDetails> bglArray;
    public static ArrayList<ActivationDetails> lglArray;
    public static ArrayList<ActivationDetails> ctlArray;

    /**
     * Last device position shared across screens; null until assigned.
     */
    public static Location lastLocation;

    /**
     * Each of these per-service strings starts as null, unlike the dthactivation_ fields below
     * that start as the empty string and can be used with isEmpty() without a null check.
     */
    public static String aadharpay;
    public static String aeps;
    public static String aepsn;
    public static String aepssettlement;
    public static String addmoney;
    public static String broadband;
    public static String bus_st;
    public static String bus_private;
    public static String busType;
    public static String busTypeid;
    public static String cabletv;
    public static String cms;
    public static String complaint;
    public static String complaint_status;
    public static String creditcard;
    public static String dth;
    public static String dthrefersh;
    public static String dth_activation;
    public static String dthactivation_languangeId = "";
    public static String dthactivation_boxtypeId = "";
    public static String dthactivation_offerId = "";
    public static String dthactivation_serviceid = "";
    public static String dthactivation_connectionId = "";
    public static String dthactivation_totalConnection = "";
    public static String ecommerce;
    public static String educationfees;
    public static String electicity;
    public static String emi;
    public static String entertainment;
    public static String fasttag;
    public static String flight;
    public static String gasbill;
    public static String hospital;
    public static String hotel;
    public static String housingsociety;
    public static String insurance;
    public static String insurancepayment;
    public static String irctc;
    public static String internet;
    public static String municipaltaxes;
    public static String municipalservice;
    public static String landline;
    public static String loanrepayment;
    public static String mdebit;

    public static String moneytransfer;
    public static String moneytransfer2;
    public static String moneytransfer3;
    public static String moneytransfer4;
    public static String moneytransfer5;
    public static String movie_booking;

    public static String postpaid;
    public static String prepaid;
    public static String redeem;
    public static String reports;
    public static String register;
    public static String subscriptionfees;
    public static String topup;
    public static String train;
    public static String trnstatus;
    public static String water;
    public static String matm;
    public static String topuprequest;
    public static String topuprequestlist;
    public static String billpayment;
    public static String scanpay;
    public static String aeps2;
    public static String creditcard2;
    public static String offlineservices;
    public static String otherutility;
    public static String comingsoon;
    public static String voucher;
    public static String setting;
    public static String pancard;
    public static String notification;
    public static String chat;
    public static String kyc_upload;
    public static String voucher_summary;

    /**
     * The two wallets are told apart by ids 1 and 2. KYC status is a single char, '0' or '1', so
     * it must be compared as a char and not against the strings "0" or "1".
     */
    public static int wallet_id = 1;
    public static int online_wallet_id = 2;
    public static char withoutKYC_status = '0';
    public static char withKYC_status = '1';


    /**
     * Seat statuses mix words and numeric strings, for example available is "1" and ladies is "3";
     * since these are Strings, compare them with equals, not ==.
     */
    public static final String status_empty ="EMPTY";
    public static final String status_available ="1";
    public static final String status_ladies ="3";
    public static final String status_ladyselected ="LadiesSelected";
    public static final String status_booked ="BOOKED";
    public static final String status_selected ="Selected";

    /**
     * Negative codes -2 and -3 mark booked seats by gender and cannot clash with the positive
     * numeric statuses above.
     */
    public static final String status_male_booked ="-2";
    public static final String status_female_booked ="-3";


    public static final String GENDER_MALE = "M";
    public static final String GENDER_FEMALE = "F";

    /**
     * Up to six passengers each get a gender, name and age triple, all starting as empty strings.
     * Values persist until overwritten, so a new booking has to reset all six triples or an
     * earlier passenger's data carries over.
     */
    public static String per1_gender = "";
    public static String txtper1_name = "";
    public static String txtper1_age = "";

    public static String per2_gender = "";
    public static String txtper2_name = "";
    public static String txtper2_age = "";

    public static String per3_gender = "";
    public static String txtper3_name = "";
    public static String txtper3_age = "";

    public static String per4_gender = "";
    public static String txtper4_name = "";
    public static String txtper4_age = "";

    public static String per5_gender = "";
    public static String txtper5_name = "";
    public static String txtper5_age = "";

    public static String per6_gender = "";
    public static String txtper6_name = "";
    public static String txtper6_age = "";

    /**
     * One shared reference, so only one dialog can be tracked at a time; assigning a new dialog
     * loses the reference to the previous one.
     */
    public static ProgressDialog pleaseWaitDialog;

    public static String LogId;
    public static int membertype;
    public static int rtlevel;

    public static int toCityId;
    public static int fromCityId;


    public static String  routeId;
    public static int  cancel_id;


    /**
     * Service codes kept as strings. The third code in each group breaks the pattern of the first
     * two (151, 152 then 154; 171, 172 then 158), so codes cannot be derived by offset.
     */
    public static final String SERVICE_AEPS_CW = "151";
    public static final String SERVICE_AEPS_BE = "152";
    public static final String SERVICE_AEPS_TS = "154";
    public static final String SERVICE_MICRO_CW = "171";
    public static final String SERVICE_MICRO_BE = "172";
    public static final String SERVICE_MICRO_TS = "158";

    public static final String GA_PRODUCT_VARIANT_SEATER  = "seater";
    public static final String GA_PRODUCT_VARIANT_SLEEPER = "sleeper";



    public static final String RETURN_URL = "https://www.merchant-portal.example/WebTest/FNDAEPSAppResult.ashx";


    /**
     * Request codes are spaced by 100, which lets one result handler map a returned code back to
     * the booking or cancellation step that started it.
     */
    public static final int BusPrv_BookTkt_RequestCode = 500;
    public static final int BusPrv_BookTkt_rptinput_RequestCode = 600;
    public static final int BusPrv_CancelTkt_rptinput_RequestCode = 700;

    /**
     * Intent extra keys do not always match their field names, for example intenttag_tcityName is
     * "seToCity" and intenttag_seatCount contains a space, so put and get extras through these
     * fields.
     */
    public static String intenttag_fare = "fare";
    public static String intenttag_tcityId = "toCityId";
    public static String intenttag_fcityId = "fromCityId";
    public static String intenttag_tcityName = "seToCity";
    public static String intenttag_fcityName = "seFromCity";
    public static String intenttag_routeId = "routeId";
    public static String intenttag_bustype = "bustype";
    public static String intenttag_bustypeid = "bustypeID";
    public static String intenttag_seDate = "seDate";
    public static String intenttag_seatselctList = "SeatSelectedList";
    public static String intenttag_seatCount = "Seat Count";


    /**
     * These codes are mutable ints, so unlike the final constants they are read at runtime and not
     * inlined.
     */
    public static int noselecterror_id =3;
    public static int add_recepient_code =2;

    public static int kyc_code =1;
    public static int kyc_success_code =1;
    public static int kyc_failure_code=2;
    public static int nps_result_code=33;


    /**
     * The four image list request codes run from 7 to 10, and pdflist_reqcode is 6, so the five
     * pick-list requests have distinct codes.
     */
    public static int imagelist_reqcode=7;
    public static int imagelist_reqcode1=8;
    public static int imagelist_reqcode2=9;
    public static int imagelist_reqcode3=10;

    public static final int MT_Reg_RequestCode = 200;
    public static final int MT_Report_RequestCode = 300;

    public static final int MT_Refund_RequestCode = 500;
    public static final int MT_Send_RequestCode = 400;

    public static final String CAPTURE_INTENT_REQUEST = "CAPTURE_INTENT_REQUEST";

    public static  int pdflist_reqcode=6;

    /**
     * Selectors for which trip field a picker fills: 1 is the from city, 2 the to city, 3 the
     * date.
     */
    public static final int forFromCity = 1;
    public static final int forToCity = 2;
    public static final int forDate = 3;


    /**
     * Selection state shared between screens; null or zero until some code sets it.
     */
    public static  String method;
    public static  int whichOption;

    public static  String finalArrival;
    public static  String finalDeparture;
    public static  Date finalDate;

    /**
     * 60000 ms is one minute, the unit used by standard Java connect timeouts.
     */
    public static  int connectTimeout = 60000;

    public static  BroadcastReceiver drawer_broadcast;
    public static  final String update_usedremain_bal_broadcast = "goBack";

    /**
     * Ticket options: cancel is 1 and status is 2.
     */
    public static  int status_ticket_option = 2;
    public static  int cancel_ticket_option = 1;

    /**
     * Theme name used until some code assigns another.
     */
    public static  String themeDetail = "Default Theme";

    /**
     * Every member is static, so an instance carries no state of its own.
     */
    public Constants(){
        super();
    }

     /**
      * Package-private, so only classes in com.norvalia can read or replace this dialog.
      */
     static AlertDialog toastDialog;

}
