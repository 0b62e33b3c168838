package com.norvalia;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvalia.AsyncLib.AsyncSendToken;
import com.norvalia.AsyncLib.AsynctaskLastRecharge;
import com.norvalia.AsyncLib.AsynctaskgetBalance;
import com.norvalia.BeansLib.AutocompletetextviewGeSe;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.LastRechargeGeSe;
import com.norvalia.BeansLib.MemebrListGeSe;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.BeansLib.PatternGroupGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.StateData;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.InterfaceLib.LastRechargeCallback;
import com.norvalia.InterfaceLib.MTCallbackint;
import com.norvalia.InterfaceLib.callback;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses get the shared frame only by calling setContentView(int); the menu-list helpers
 * further down return label, code and icon arrays that are matched by position, so all three
 * arrays for one menu must keep the same length and order.
 */
public class BasePage extends LocationPermissionActivity  {

    /**
     * Both print methods set this to the WebView they create and their onPageFinished resets it to
     * null, so only one print view is held at a time and a second print started before the first
     * page finishes replaces the reference.
     */
    private WebView mWebView;
    /**
     * These views are static, so they belong to whichever BasePage instance ran onCreate() last;
     * static helpers like setOnlyBalance and updateToolbarTitle write into that instance's views
     * and throw a NullPointerException if no instance has bound them yet.
     */
    static TextView hometitle, bal, homebal, userbal, userdisc,userOutstanding, name, footer,tvtitle;
    /**
     * Root of the shared layout inflated from basexml; the subclass layout is inflated into its
     * activity_content frame, and this root, not the subclass layout, becomes the Activity's
     * content view.
     */
    public RelativeLayout fullLayout;
    LinearLayout homefregment;
    ImageView ivback, notificationhome, plus, imgrefresh;
    DatabaseHelper db;
    Intent move;
    /**
     * Menu and screen labels read from string resources in onCreate(), except chat, which comes
     * from ResponseString.getChatTitle() and so reflects the server-supplied title at that moment.
     */
    String notification, logout, balance, home, ctc, trnstatus, contactus, syncUser, lastrecharge, comingsoon, chat;
    /**
     * Holds the balance message built inside the setBalance callback just before it is shown.
     */
    String msg;
    /**
     * Set by checkSMSPin to the text for the first check that failed; it is not reset when a pin
     * passes, so callers should read it only after checkSMSPin has returned false.
     */
    public static String ErrorSMSPin = "";
    public static final int MG_Intent_Code = 1236;
    public static int count;


    /**
     * A single static dialog shared by every caller: showProgressDialog replaces this reference
     * each time, so closeProgressDialog can close only the dialog created by the most recent show.
     */
    static ProgressDialog progressDialog;
    public static HashMap<String, Integer> PaymentModeList;
    public static int permissionNessasory;

    /**
     * Wraps the subclass layout: basexml is inflated as the root, the navigation header is
     * inflated as its own tree, the requested layout is attached into the activity_content frame,
     * and only then is the root installed so that the findViewById calls in onCreate() can find
     * views from both the frame and the subclass layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        fullLayout = (RelativeLayout) getLayoutInflater().inflate(
                R.layout.basexml, null);
        // Inflated with a null parent and attachToRoot false, so its views are not reachable
        // through the Activity's findViewById; onCreate() looks up the header name and balance
        // views through mHeader instead.
        mHeader = getLayoutInflater().inflate(R.layout.nav_header, null, false);

        FrameLayout frameLayout = (FrameLayout) fullLayout
                .findViewById(R.id.activity_content);
        // attachToRoot is true, so the subclass views become children of the frame and the
        // returned view is the frame itself.
        getLayoutInflater().inflate(layoutResID, frameLayout, true);
        super.setContentView(fullLayout);
        // This is the no-argument onCreate() defined below, not the lifecycle callback; it runs
        // each time setContentView is called and must come after super.setContentView because it
        // looks views up in the installed layout.
        onCreate();
        // Padding for the system bars is applied last, once the full view tree is in place.
        SystemBarUtils.applySystemBarPadding(this);


    }

    View mHeader;

    /**
     * Copies commission, outstanding and balance from ResponseString into the header and toolbar
     * views; the toolbar balance gets a rupee sign and a tab in front, so a balance of "150.00"
     * shows as the rupee sign, a tab, then 150.00.
     */
    public static void setOnlyBalance() {
        userdisc.setText(ResponseString.getCommision());
        userOutstanding.setText(ResponseString.getOutstanding());
        userbal.setText(ResponseString.getBal());
        homebal.setText("\u20B9\t" + ResponseString.getBal());
    }

    /**
     * Cancels the shared dialog only when one exists and is currently showing, so it can be called
     * freely from success, error and catch paths without checking first.
     */
    public static void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Refreshes this screen's balance views and then tells other listeners through a local
     * broadcast; receivers registered with registerBroadCast under
     * Constants.homepage_update_broadcast get isBal true and isNews false, so they can refresh the
     * balance without reloading news.
     */
    public static void updateHomeUI(Context context) {
        setOnlyBalance();
        Intent intent = new Intent(Constants.homepage_update_broadcast);
        intent.putExtra("isBal",true);
        intent.putExtra("isNews",false);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Initial timeout in milliseconds, 60 times 1000, given to DefaultRetryPolicy for both Volley
     * requests in this class; it is public and static, so a change affects every later request
     * built here.
     */
    public static int connectTimeout = 60 * 1000;
    Toolbar toolbar;

    /**
     * Called from setContentView rather than by the system; it loads labels, binds the toolbar and
     * header views, wires the notification, top-up and refresh icons, copies the member type and
     * level into Constants, and fills the header from ResponseString.
     */
    protected void onCreate() {

        home = getResources().getString(R.string.home_page);
        trnstatus = getResources().getString(R.string.trnstatus);
        balance = getResources().getString(R.string.balance);
        contactus = getResources().getString(R.string.contactus);
        logout = getResources().getString(R.string.btn_logout);
        syncUser = getResources().getString(R.string.syncuser);
        lastrecharge = getResources().getString(R.string.ministatement);
        comingsoon = getResources().getString(R.string.comingsoon);
        notification = getResources().getString(R.string.notification_txt);
        ctc = getResources().getString(R.string.ctc_tequest);
        // The chat label comes from the session holder, so it is only as current as the last
        // server reply that set it.
        chat = ResponseString.getChatTitle();
        db = new DatabaseHelper(this);

        hometitle = (TextView) findViewById(R.id.hometitle);
        hometitle.setText(ResponseString.getFirm());
        notificationhome = (ImageView) findViewById(R.id.notification);

        plus = (ImageView) findViewById(R.id.imgplus);
        imgrefresh = (ImageView) findViewById(R.id.imgrefresh);

        notificationhome = (ImageView) findViewById(R.id.notification);
        ivback = (ImageView) findViewById(R.id.back);

        notificationhome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The target is an implicit intent whose action is the package name plus
                // ".NotificationList"; startActivity throws ActivityNotFoundException if no
                // activity declares that action.
                move = new Intent(getPackageName() + ".NotificationList");
                startActivity(move);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            }
        });

        plus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the top-up request screen by the same package-plus-suffix action scheme
                // used for notifications.
                Intent newpayreq = new Intent(getPackageName() + ".TopupRequest");
                startActivity(newpayreq);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            }
        });

        imgrefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The refresh icon triggers a full balance fetch, which shows a progress dialog
                // and then an alert with the new balance.
                setBalance();
            }
        });

        homefregment = (LinearLayout) findViewById(R.id.hometool);
        // These come from mHeader because the header tree was inflated separately in
        // setContentView.
        name = (TextView) mHeader.findViewById(R.id.header_userName);
        userbal = (TextView) mHeader.findViewById(R.id.userBal);
        userdisc = (TextView) mHeader.findViewById(R.id.userDisc);
        userOutstanding  = (TextView) mHeader.findViewById(R.id.userOutstanding);
        homebal = (TextView) findViewById(R.id.homebal);
        tvtitle = (TextView)findViewById(R.id.title);
        // The back icon is always made visible, but a click handler is attached only when the
        // level value below is non-empty.
        ivback.setVisibility(View.VISIBLE);

        // Integer.parseInt throws NumberFormatException for anything but an optional sign and
        // digits, so a non-empty member type must be numeric; "3" sets Constants.membertype to 3,
        // and an empty value leaves it unchanged.
        if(!ResponseString.getMemberType().isEmpty()) {
            Constants.membertype = Integer.parseInt(ResponseString.getMemberType());
        }

        if(!ResponseString.getRTLevel().isEmpty()) {
            ivback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Like the member type above, the level is parsed only when the value is non-empty.
        if(!ResponseString.getRTLevel().isEmpty()) {
            Constants.rtlevel = Integer.parseInt(ResponseString.getRTLevel());
        }
        // Fills the header the same way setOnlyBalance does, using values already held in
        // ResponseString at this point.
        name.setText(ResponseString.getFirm());
        userbal.setText(ResponseString.getBal());
        userdisc.setText(ResponseString.getCommision());
        userOutstanding.setText(ResponseString.getOutstanding());
        homebal.setText("\u20B9\t" + ResponseString.getBal());

    }

    /*
        Fetches the current balance of the user and shows it in a dialog.
              */
    protected void setBalance() {
        try {
            // In the success path the progress dialog is closed by toastValidationMessage inside
            // the callback.
            if (isInternetConnected(BasePage.this)) {
                showProgressDialog(BasePage.this);
                new AsynctaskgetBalance(BasePage.this, new callback() {
                    @Override
                    public void run(String result) {
                        msg = "Your Current Balance is " + ResponseString.getBal();
                        toastValidationMessage(BasePage.this, msg, R.drawable.success);
                        // After the alert, the balance views are refreshed and the home-update
                        // broadcast is sent so other screens pick up the same value.
                        updateHomeUI(BasePage.this);
                    }
                }, "", 0.00, 0, "", "", "BALANCE", "DISCOUNT", "FALSE").onPreExecute("GetBalance");
            }
        } catch (Exception e) {
            // The dialog may already be open when the failure happens, so it is closed here before
            // the exception is logged.
            closeProgressDialog();
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /*
        Sends the device token to the server and stores whether it was accepted.
        @param: Context(context),Sessionmanage(sessionMng) class Object Ref,
                IsDisplayPopUpMessage(boolean isdisplay)*/
    public void sendTokenToServer(final Context context, final SessionManage sessionMng, final boolean
            isDisplay,final boolean isForced) throws Exception {
        // The helper is recreated from the caller's context rather than reusing the one made in
        // onCreate().
        this.db = new DatabaseHelper(context);
        try {
            if (isInternetConnected(context)) {
                new AsyncSendToken(context, new callback() {
                    @Override
                    public void run(String result) {
                        if (ResponseString.getStcode().equalsIgnoreCase("0")) {
                            sessionMng.setTokenStatus(true);
                        } else {
                            sessionMng.setTokenStatus(false);
                        }
                        if (isDisplay) {
                            showRefereshSuccess(context);
                        }
                    }
                }, sessionMng.getToken()).onPreExecute("MapDeviceID",isForced);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    //check whether any network is connected
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    Log.i("Class", "" + info[i].getState());
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Removes a receiver registered through registerBroadCast; it must be the same receiver object
     * that was registered.
     */
    public static void unregisterBroadCast(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Registers the receiver for local broadcasts whose action equals key, such as
     * Constants.homepage_update_broadcast sent by updateHomeUI.
     */
    public static void registerBroadCast(Context context, BroadcastReceiver receiver,String key) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter(key));
    }

    /**
     * Besides returning labels, this writes many Constants fields from resources, including ones
     * not in the returned array such as complaint, reports and setting. The nine returned labels
     * line up by index with the nine codes of SDMenuCode and the nine icons of SDDTDrwableList, so
     * index 0 pairs the registration label with code "201" and ic_add.
     */
    public static String[] addedSDHomeList(Context context) {
        Constants.register = context.getResources().getString(R.string.txt_Registration);
        Constants.topup = context.getResources().getString(R.string.txt_topup);
        Constants.mdebit = context.getResources().getString(R.string.txt_mdebit);
        Constants.voucher = context.getResources().getString(R.string.txt_voucher);
        Constants.complaint = context.getResources().getString(R.string.txt_complaint);
        Constants.complaint_status = context.getResources().getString(R.string.txt_complaint_status);
        Constants.reports = context.getResources().getString(R.string.txt_reports);
        Constants.voucher_summary = context.getResources().getString(R.string.txt_vouchersummary);
        Constants.setting = context.getResources().getString(R.string.setting);
        Constants.topuprequest = context.getResources().getString(R.string.topuprequest);
        Constants.topuprequestlist = context.getResources().getString(R.string.topuprequestlist);
        Constants.redeem = context.getResources().getString(R.string.redeem);
        Constants.chat = ResponseString.getChatTitle();
        Constants.dth_activation = context.getResources().getString(R.string.dth_activation);
        Constants.trnstatus = context.getResources().getString(R.string.trnstatus);
        Constants.kyc_upload = context.getResources().getString(R.string.kyc_upload);
        Constants.ecommerce = context.getResources().getString(R.string.ecommerce);
        Constants.addmoney = context.getResources().getString(R.string.txt_addmoney);

        return new String[]{Constants.register, Constants.topup,
                Constants.topuprequestlist, Constants.voucher, Constants.voucher_summary,
                Constants.mdebit, Constants.trnstatus,Constants.redeem,Constants.addmoney};
    }

    /**
     * Builds day/month/year with slashes, padding day and month to two digits through the "00"
     * pattern; Calendar months start at 0, so the +1 turns month index 2 with day 5 into "05/03/"
     * followed by the year. A null date throws inside the try and the method returns null.
     */
    public static String convertDatetoString(Date dToconvert) {
        String formateDate = null;
        try {
            DecimalFormat dft = new DecimalFormat("00");
            dft.setRoundingMode(RoundingMode.DOWN);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dToconvert);
            formateDate = dft.format(calendar.get(Calendar.DAY_OF_MONTH)) + "/"
                    + dft.format(calendar.get(Calendar.MONTH) + 1) + "/"
                    + calendar.get(Calendar.YEAR);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formateDate;
    }


    /**
     * Parses the dash-separated pattern with seconds that getDateTime produces; a string in
     * another layout, such as the slash form from convertDatetoString, fails to parse and null is
     * returned.
     */
    public static Date convertDateTime(String datetostring) {
        Date date = null;
        try {
            SimpleDateFormat ss = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",
                    Locale.getDefault());
            date = ss.parse(datetostring);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Formats the current time with the same pattern convertDateTime expects, so its output can be
     * parsed back by that method.
     */
    public static String getDateTime() {
        String formateDate = null;
        try {
            SimpleDateFormat ss = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
            Date date = new Date();
            formateDate = ss.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formateDate;
    }

    /**
     * Both dates are formatted to day precision and parsed again, which drops the time of day, so
     * the check compares calendar days only: a selected time late today and the current time both
     * become midnight today, compare equal, and the result is true. Earlier days give false.
     */
    public static boolean checkDate(Date selectedDate) throws ParseException {
        boolean isvalid = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(simpleDateFormat.parse(convertDatetoString(selectedDate)));
        cal2.setTime(simpleDateFormat.parse(convertDatetoString(new Date())));
        if (cal1.after(cal2) || cal1.equals(cal2))
            isvalid = true;
        return isvalid;
    }

    /**
     * Same side effects and the same nine labels in the same order as addedSDHomeList, except that
     * dth_activation is not assigned here; the result pairs by index with DTMenuCode and
     * SDDTDrwableList.
     */
    public static String[] addedDTHomeList(Context context) {
        Constants.register = context.getResources().getString(R.string.txt_Registration);
        Constants.topup = context.getResources().getString(R.string.txt_topup);
        Constants.mdebit = context.getResources().getString(R.string.txt_mdebit);
        Constants.voucher = context.getResources().getString(R.string.txt_voucher);
        Constants.complaint = context.getResources().getString(R.string.txt_complaint);
        Constants.complaint_status = context.getResources().getString(R.string.txt_complaint_status);
        Constants.reports = context.getResources().getString(R.string.txt_reports);
        Constants.voucher_summary = context.getResources().getString(R.string.txt_vouchersummary);
        Constants.setting = context.getResources().getString(R.string.setting);
        Constants.topuprequest = context.getResources().getString(R.string.topuprequest);
        Constants.topuprequestlist = context.getResources().getString(R.string.topuprequestlist);
        Constants.redeem = context.getResources().getString(R.string.redeem);
        Constants.chat = ResponseString.getChatTitle();
        Constants.trnstatus = context.getResources().getString(R.string.trnstatus);
        Constants.kyc_upload = context.getResources().getString(R.string.kyc_upload);
        Constants.ecommerce = context.getResources().getString(R.string.ecommerce);
        Constants.addmoney = context.getResources().getString(R.string.txt_addmoney);

        return new String[]{Constants.register, Constants.topup,
                Constants.topuprequestlist, Constants.voucher, Constants.voucher_summary,
                Constants.mdebit, Constants.trnstatus,Constants.redeem,Constants.addmoney};
    }

    /**
     * Four labels paired by index with the four codes of RTMenuCode and the four icons of
     * RTDrwableListThemeDefault.
     */
    public static String[] addedRTHomeList(Context context) {
        Constants.prepaid = context.getResources().getString(R.string.lbl_prepaid);
        Constants.postpaid = context.getResources().getString(R.string.lbl_postpaid);
        Constants.dth = context.getResources().getString(R.string.lbl_dth);
        Constants.electicity = context.getResources().getString(R.string.electricity);

        return new String[]{Constants.prepaid,
                Constants.postpaid, Constants.dth, Constants.electicity};
    }
    /**
     * Codes are matched to labels by position, so "401" belongs to the first label returned by
     * addedRTHomeList.
     */
    public static String[] RTMenuCode() {
        return new String[]{"401", "403","402", "440" };
    }

    /**
     * Returns 19 labels that pair by position with the 19 codes of RTUtilityMenuCode and the 19
     * icons of RTDrwableListThemeUtility; inserting a service means adding it at the same index in
     * all three arrays.
     */
    public static String[] addedRTUtilityList(Context context) {
        Constants.fasttag = context.getResources().getString(R.string.fasttag);
        Constants.gasbill = context.getResources().getString(R.string.gas);
        Constants.landline = context.getResources().getString(R.string.lbl_landline);
        Constants.ecommerce = context.getResources().getString(R.string.ecommerce);
        Constants.water = context.getResources().getString(R.string.lbl_waterbill);
        Constants.dth_activation = context.getResources().getString(R.string.dth_activation);
        Constants.emi = context.getResources().getString(R.string.emi);
        Constants.internet = context.getResources().getString(R.string.internet);
        Constants.billpayment = context.getResources().getString(R.string.billpayment);
        Constants.educationfees = context.getResources().getString(R.string.eductionfess);
        Constants.cabletv = context.getResources().getString(R.string.cabletv);
        Constants.housingsociety = context.getResources().getString(R.string.housingsociety);
        Constants.municipaltaxes = context.getResources().getString(R.string.municipaltaxes);
        Constants.hospital = context.getResources().getString(R.string.hospital);
        Constants.municipalservice = context.getResources().getString(R.string.municipalservices);
        Constants.subscriptionfees = context.getResources().getString(R.string.subscriptionservices);
        Constants.broadband = context.getResources().getString(R.string.broadbandbill);
        Constants.entertainment = context.getResources().getString(R.string.entertainment);
        Constants.otherutility=context.getResources().getString(R.string.otherutility);

        return new String[]{Constants.fasttag,
                Constants.gasbill, Constants.landline, Constants.ecommerce, Constants.water,Constants.dth_activation, Constants.emi,
                Constants.internet,Constants.billpayment,Constants.educationfees,Constants.cabletv,Constants.housingsociety,Constants.municipaltaxes,
                Constants.hospital,Constants.municipalservice,Constants.subscriptionfees,Constants.broadband,Constants.entertainment,Constants.otherutility};
    }

    /**
     * Two positions hold an empty code, the ninth (paired with billpayment) and the last (paired
     * with otherutility), so code that looks a label up by its code gets an empty string for those
     * entries.
     */
    public static String[] RTUtilityMenuCode() {
        return new String[]{"446", "442", "441", "421","444","418", "447", "445","","449","450",
                "451","452","454","460","456","458","461",""};
    }


    /**
     * Returns 19 labels in the order of the array below, not in the order the fields are assigned:
     * loanrepayment is placed after addmoney. That array order is what pairs with
     * RTBankingMenuCode and RTDrwableListThemeBankink.
     */
    public static String[] addedRTBankingList(Context context) {
        Constants.moneytransfer4 = context.getResources().getString(R.string.mtransfer4);
        Constants.moneytransfer = context.getResources().getString(R.string.mtransfer);
        Constants.moneytransfer2 = context.getResources().getString(R.string.mtransfer2);
        Constants.moneytransfer3 = context.getResources().getString(R.string.mtransfer3);
        Constants.aeps = context.getResources().getString(R.string.aeps);
        Constants.aeps2 = context.getResources().getString(R.string.aeps2);
        Constants.aepsn = context.getResources().getString(R.string.aepsn);
        Constants.aadharpay = context.getResources().getString(R.string.adharpay);
        Constants.matm = context.getResources().getString(R.string.matm);
        Constants.aepssettlement = context.getResources().getString(R.string.aeps_settelment);
        Constants.insurance = context.getResources().getString(R.string.insurance);
        Constants.loanrepayment = context.getResources().getString(R.string.loanrepayment);
        Constants.creditcard = context.getResources().getString(R.string.creditcard);
        Constants.creditcard2 = context.getResources().getString(R.string.creditcard2);
        Constants.insurancepayment = context.getResources().getString(R.string.insurancepayment);
        Constants.addmoney = context.getResources().getString(R.string.txt_addmoney);
        Constants.cms = context.getResources().getString(R.string.cms);
        Constants.pancard = context.getResources().getString(R.string.PANCard);
        Constants.scanpay = context.getResources().getString(R.string.scanpay);



        return new String[]{Constants.moneytransfer4, Constants.moneytransfer, Constants.moneytransfer2,
                Constants.moneytransfer3, Constants.aeps,Constants.aeps2,
                Constants.aepsn, Constants.aadharpay,Constants.matm,Constants.aepssettlement, Constants.insurance,
                Constants.creditcard,Constants.creditcard2,Constants.insurancepayment,Constants.addmoney,Constants.loanrepayment,
                Constants.cms, Constants.pancard,Constants.scanpay};
    }
    /**
     * 19 codes, one per label of addedRTBankingList at the same index.
     */
    public static String[] RTBankingMenuCode() {
        return new String[]{"463","431","462", "415", "465","424", "466","467",
                "448", "427","437","459", "472","443","438",
                "457","486","436","470"};
    }

    /**
     * Four travel labels paired by index with RTTravelMenuCode and RTDrwableListThemeTravel.
     */
    public static String[] addedRTTravelList(Context context) {
        Constants.bus_st = context.getResources().getString(R.string.bus_st);
        Constants.flight = context.getResources().getString(R.string.flightbooking);
        Constants.train = context.getResources().getString(R.string.train);
        Constants.hotel = context.getResources().getString(R.string.hotelbooking);

        return new String[]{Constants.bus_st,
                Constants.flight, Constants.train,Constants.hotel};
    }

    public static String[] RTTravelMenuCode() {
        return new String[]{"411", "414","419", "413" };
    }

    public static int[] RTDrwableListThemeTravel() {
        return new int[]{R.drawable.bus, R.drawable.flight,
                R.drawable.train,R.drawable.ic_hotel};
    }

    /**
     * Nine codes, aligned with the nine labels of addedSDHomeList.
     */
    public static String[] SDMenuCode() {
        return new String[]{"201", "202", "209", "204", "205", "203", "208", "212","217"};
    }

    /**
     * Nine codes aligned with addedDTHomeList; they follow the same per-position order as the SD
     * codes.
     */
    public static String[] DTMenuCode() {
        return new String[]{"301", "302","309","304", "305","303", "308", "312","317"};
    }

    /**
     * Shared by both the SD and DT menus, since their label lists have the same nine entries in
     * the same order.
     */
    public static int[] SDDTDrwableList() {
        return new int[]{R.drawable.ic_add, R.drawable.moneytransfer,
                R.drawable.recharge_list, R.drawable.voucher, R.drawable.list, R.drawable.memberdebit,
                R.drawable.reports,R.drawable.discount,R.drawable.qrcode};
    }

    /**
     * Several entries repeat the same icon, for example the first four all use moneytransfer; the
     * array still needs one entry per banking label to keep the positions aligned.
     */
    public static int[] RTDrwableListThemeBankink() {
        return new int[]{R.drawable.moneytransfer, R.drawable.moneytransfer,
                R.drawable.moneytransfer,R.drawable.moneytransfer, R.drawable.aeps,R.drawable.aeps,
                R.drawable.aeps,R.drawable.aadharpay,R.drawable.matm,R.drawable.aaa,
                R.drawable.ic_insrance, R.drawable.creditcard,R.drawable.creditcard,R.drawable.insurance1,
                R.drawable.qrcode,R.drawable.loanrepayment,R.drawable.cms, R.drawable.pancard,R.drawable.scanqr};
    }

    public static int[] RTDrwableListThemeUtility() {
        return new int[]{R.drawable.fasttag, R.drawable.gas,
                R.drawable.landline,R.drawable.ecommerce,R.drawable.water, R.drawable.dth_activation, R.drawable.emi,
                R.drawable.internet,R.drawable.billpayment,R.drawable.educationfees,R.drawable.cabletv,R.drawable.housing,
                R.drawable.municipaltaxes,R.drawable.hospital,R.drawable.municipalservice,R.drawable.subscriptionfees,
                R.drawable.broadband,R.drawable.entertainment,R.drawable.otherutility};
    }

    public static int[] RTDrwableListThemeDefault() {
        return new int[]{R.drawable.ic_smartphone,
                R.drawable.ic_postpaid,
                R.drawable.ic_dth,R.drawable.electricity};
    }


    /**
     * Any open progress dialog is closed first so the alert is not hidden behind it. The alert
     * cannot be dismissed by back or outside touch, only by Ok, and it is stored in
     * Constants.toastDialog, which each call overwrites. A NullPointerException is rethrown as is,
     * an IllegalStateException is replaced by a new one without the original cause, and any other
     * exception is only printed.
     */
    public static void toastValidationMessage(Context cn, String message, int alertType) {
        try {
            closeProgressDialog();
            AlertDialog.Builder dialog = new AlertDialog.Builder(cn)
                    .setMessage(message)
                    .setTitle(CommonSettingGeSe.getAppName())
                    .setIcon(alertType)
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            Constants.toastDialog = dialog.create();
            Constants.toastDialog.setCancelable(false);
            Constants.toastDialog.show();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
            throw npe;

        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            throw new IllegalStateException();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * cn must be an Activity, since Ok casts it to finish it after starting the home screen by its
     * package-plus-".HomePage" action. If that action has no activity, the error alert is shown
     * instead. Any exception while building the dialog also ends in the error alert.
     */
    public void showRefereshSuccess(final Context cn) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(cn);
            dialog.setMessage(cn.getResources().getString(R.string.refresh)).setCancelable(
                    false).setTitle(CommonSettingGeSe.getAppName()).setIcon(R.drawable.success)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.dismiss();
                                    try {
                                        Intent logoutIntent = new Intent(cn.getPackageName() + ".HomePage");
                                        cn.startActivity(logoutIntent);
                                        ((Activity) cn).finish();
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                        closeProgressDialog();
                                        try {
                                            toastValidationMessage(cn, cn.getResources().getString(R.string.error_occured), R.drawable.error);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            });
            AlertDialog alert = dialog.create();
            // The progress dialog from the caller's request is closed just before the alert
            // appears.
            closeProgressDialog();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
            closeProgressDialog();
            toastValidationMessage(cn, cn.getResources().getString(R.string.error_occured),
                    R.drawable.error);
        }
    }

    /**
     * Picks the message by Volley error type and prefixes the service label with two spaces. The
     * checks run from most to least specific: NoConnectionError is a subclass of NetworkError in
     * Volley, so it must be tested before NetworkError or it would get the generic network text. A
     * TimeoutError for service "561" gives "561", two spaces, the timeout text, a space and the
     * try-again text.
     */
    public String ErrorChecking(Context context, String service, VolleyError error) {
        String errMsg;
        if (error instanceof TimeoutError) {
            errMsg = service + "  " + context.getResources().getString(R.string.timeout)
                    + " " + context.getResources().getString(R.string.tryAgain);
        } else if (error instanceof NoConnectionError) {
            // A NoConnectionError while the device reports a connected network is shown as a
            // connection error; with no connected network the user is told to check the internet
            // instead.
            if (isInternetConnected(context)) {
                errMsg = service + "  " + context.getResources().getString(R.string.connection_error)
                        + " " + context.getResources().getString(R.string.tryAgain);
            } else {
                errMsg = service + "  " + context.getString(R.string.checkinternet);
            }
        } else if (error instanceof AuthFailureError) {
            errMsg = service + "  " + context.getResources().getString(R.string.networkAuth)
                    + " " + context.getResources().getString(R.string.tryAgain);
        } else if (error instanceof ServerError) {
            errMsg = service + "  " + context.getResources().getString(R.string.serverError)
                    + " " + context.getResources().getString(R.string.tryAgain);
        } else if (error instanceof NetworkError) {
            errMsg = service + "  " + context.getResources().getString(R.string.networkError)
                    + " " + context.getResources().getString(R.string.tryAgain);
        } else {
            errMsg = service + "  " + context.getResources().getString(R.string.error_occured) + " " + context.getResources().getString(R.string.tryAgain);
        }
        return errMsg;
    }

    /**
     * The content layout is set after show() because ProgressDialog builds its own layout when
     * first shown, which would replace one set before. Each call creates a new dialog and
     * overwrites the static reference without closing a dialog that may still be open.
     */
    public static void showProgressDialog(Context context) {
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.show();
            if (progressDialog.getWindow() != null) {
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            progressDialog.setContentView(R.layout.progress_dialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        } catch (ClassCastException ce) {
            ce.printStackTrace();
            BasePage.toastValidationMessage(context, context.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }

    /**
     * Returns true without checking below Lollipop or when context or the list is null. On API 32
     * and above, the external storage read and write permissions are skipped. Otherwise the first
     * permission not granted returns false. On API 33 with write-storage and a granted camera
     * permission the result is true, and an empty list also gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP  && context != null && permissions != null) {
            for (String permission : permissions) {
                if (Build.VERSION.SDK_INT >= 32 &&
                        (Objects.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)||
                                Objects.equals(permission,Manifest.permission.READ_EXTERNAL_STORAGE))) {
                    continue;
                }
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The mandatory check wins over the plain one. With vCode 2.0, a server version "2.1" and a
     * mandatory version "1.5", only the plain check is true, so a dismissible alert asks for an
     * update. If the mandatory version were "2.1" too, the non-cancelable dialog would open the
     * path from ResponseString when Ok is pressed.
     */
    public void checkUpdates(Context ctx, double vCode) {
        boolean versionCheck = checkVersion(vCode);
        boolean forcedVersionCheck = checkMandatoryVersion(vCode);
        String app = getPackageName();
        if (forcedVersionCheck) {
            try {
                AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
                dialog.setMessage("Please Update Application. It's Mandatory").setTitle(CommonSettingGeSe.getAppName()).setIcon(R.drawable.error)
                        .setCancelable(false)
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.dismiss();
                                        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ResponseString.getPath())));

                                    }
                                });
                AlertDialog alert = dialog.create();
                alert.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (versionCheck) {
            toastValidationMessage(ctx, "Please Update Application", R.drawable.error);
        }
    }

    /**
     * True when the installed version is lower than the server version; equal versions give false.
     * The server string must parse as a double or NumberFormatException is thrown.
     */
    public boolean checkVersion(double vCode) {
        return !(vCode >= Double.parseDouble(ResponseString.getVersion()));
    }

    /**
     * Same comparison against the mandatory version string.
     */
    public boolean checkMandatoryVersion(double vCode) {
        return !(vCode >= Double.parseDouble(ResponseString.getMVersion()));
    }

    /**
     * Builds the list from the operator table rows that getParticularRecord returns for UBServices
     * and "1". With isAll, an "All" entry with SMS code "0" is added, but only when the cursor has
     * rows. The whole list is then sorted by name ignoring case, so "All" is sorted with the rest
     * rather than kept first: "Water", "gas" and "All" end up as "All", "gas", "Water".
     */
    public ArrayList<OperatorListGeSe> getUtilityServices(Context context, boolean isAll) {
        db = new DatabaseHelper(context);
        Cursor cursor = db.getParticularRecord(DatabaseHelper.sqtable_OperatorList,"UBServices",
                "1","ServiceName");
        ArrayList<OperatorListGeSe> arrData = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            if(isAll){
                OperatorListGeSe generic=new OperatorListGeSe();
                generic.setServiceName("All");
                generic.setSMSCode("0");
                arrData.add(generic);
            }
            cursor.moveToFirst();
            do {
                String sid = cursor.getString(cursor.getColumnIndex("ServiceID"));
                String sname = cursor.getString(cursor.getColumnIndex("ServiceName"));
                String smsc = cursor.getString(cursor.getColumnIndex("SMSCode"));


                OperatorListGeSe _oListGeSe = new OperatorListGeSe();
                _oListGeSe.setServiceId(sid);
                _oListGeSe.setServiceName(sname);
                _oListGeSe.setSMSCode(smsc);
                _oListGeSe.setServicemode(cursor.getString(cursor.getColumnIndex("ServiceMode")));
                _oListGeSe.setUBFlag(cursor.getInt(cursor.getColumnIndex("UBServices")));

                arrData.add(_oListGeSe);
            } while (cursor.moveToNext());
        }

        Collections.sort(arrData, new Comparator<OperatorListGeSe>() {
            @Override
            public int compare(OperatorListGeSe lhs, OperatorListGeSe rhs) {
                return lhs.getServiceName().compareToIgnoreCase(rhs.getServiceName());
            }
        });
        return arrData;
    }

    /**
     * Reads the operator rows for the ids "1,2,3". The "All" entry, with image 0 and empty ids, is
     * added only before the first row, so it is first and present only when rows exist; every real
     * row gets the imagenotavailable placeholder as its image.
     */
    public ArrayList<OperatorListGeSe> getAllOPeratorList(Context context){
        db = new DatabaseHelper(context);
        Cursor cursor = db.getOperatorList(DatabaseHelper.sqtable_OperatorList,"1,2,3");
        ArrayList<OperatorListGeSe> arrData = new ArrayList<>();
        if(cursor!=null && cursor.getCount()>0){
            int counter=0;
            cursor.moveToFirst();
            do{
                if(counter==0){
                    OperatorListGeSe operatorListGeSe=new OperatorListGeSe();
                    operatorListGeSe.setOprImage(0);
                    operatorListGeSe.setServiceName("All");
                    operatorListGeSe.setSMSCode("");
                    operatorListGeSe.setOprID("");
                    operatorListGeSe.setServiceId("");
                    arrData.add(operatorListGeSe);
                }
                String code = cursor.getString(cursor.getColumnIndex("OperatorID"));
                String name = cursor.getString(cursor.getColumnIndex("ServiceName"));
                String smsc = cursor.getString(cursor.getColumnIndex("SMSCode"));
                String sid = cursor.getString(cursor.getColumnIndex("ServiceID"));

                OperatorListGeSe _oListGeSe = new OperatorListGeSe();
                _oListGeSe.setOprImage(R.drawable.imagenotavailable);
                _oListGeSe.setServiceName(name);
                _oListGeSe.setSMSCode(smsc);
                _oListGeSe.setOprID(code);
                _oListGeSe.setServiceId(sid);
                arrData.add(_oListGeSe);
                counter++;
            }while (cursor.moveToNext());

        }
        return  arrData;
    }

    /**
     * The inner request is URL-encoded before it goes into the envelope, so "<MRREQ>" is sent as
     * "%3CMRREQ%3E" and spaces become "+". It is then wrapped in a SOAP 1.2 envelope whose header
     * carries the login id and password from ResponseString, with methodtype as the body element
     * name. If encoding fails, null is returned.
     */
    public String soapRequestdata(String strFinal, String methodtype) {
        String strRequestData = null;
        try {
            String strReqdata = URLEncoder.encode(strFinal, "utf-8");
            strRequestData = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                    + "<soap:Header><NRSoapHeader xmlns=\"http://tempuri.org/\"><UserID>"
                    + ResponseString.getLoginId()
                    + "</UserID><Password>"
                    + ResponseString.getLoginPassword()
                    + "</Password><Version>release</Version></NRSoapHeader></soap:Header>"
                    + "<soap:Body><"+ methodtype+ " xmlns=\"http://tempuri.org/\"><sRequest>"
                    + strReqdata
                    + "</sRequest></"+methodtype+"></soap:Body></soap:Envelope>";

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return strRequestData;
    }

    /** Receives the rows of a reply's STMSG, which is one object or an array of them. */
    public interface RowsCallback {
        void run(ArrayList<JSONObject> rows) throws Exception;
    }

    /**
     * Posts the request as the SOAP method (also the tag) to the service, e.g. "OtherService.asmx".
     * On STCODE 0 hands STMSG's rows to the callback, otherwise toasts STMSG; a failure, also one
     * thrown by the callback, toasts error_occured.
     */
    public void postForRows(String service, String method, String request, final RowsCallback callback) {
        // Offline, the user is told to check the connection and no request or progress dialog is
        // started.
        if (!isInternetConnected(this)) {
            toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
            return;
        }
        showProgressDialog(this);
        // The same method name is used as the SOAP body element and as the request tag, and the
        // body is the full envelope from soapRequestdata.
        AndroidNetworking.post(CommonSettingGeSe.getURL() + service)
                .setContentType("application/soap+xml")
                .addByteBody(soapRequestdata(request, method).getBytes())
                .setTag(method)
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed before parsing so that the alerts shown below are
                        // not covered by it.
                        closeProgressDialog();
                        try {
                            // The reply is SOAP XML with JSON inside, so the text from the first
                            // "{" to the last "}" is parsed; a reply with no braces makes
                            // substring throw, which the catch turns into the generic error alert.
                            JSONObject resp = new JSONObject(response.substring(response.indexOf("{"),
                                    response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                            // getInt also accepts a numeric string, so both 0 and "0" count as
                            // success; any other code shows the server's STMSG text as the error.
                            if (resp.getInt("STCODE") != 0) {
                                toastValidationMessage(BasePage.this, resp.getString("STMSG"), R.drawable.error);
                                return;
                            }
                            ArrayList<JSONObject> rows = new ArrayList<>();
                            // optJSONArray returns null when STMSG is a single object, which then
                            // becomes a one-row list, so the callback always receives a list.
                            JSONArray arr = resp.optJSONArray("STMSG");
                            if (arr == null) {
                                rows.add(resp.getJSONObject("STMSG"));
                            } else {
                                for (int i = 0; i < arr.length(); i++) {
                                    rows.add(arr.getJSONObject(i));
                                }
                            }
                            callback.run(rows);
                        } catch (Exception e) {
                            e.printStackTrace();
                            toastValidationMessage(BasePage.this, getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        closeProgressDialog();
                        toastValidationMessage(BasePage.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                });
    }

    /**
     * Asks for a service logo and, on status "0", decodes the Base64 LOGO field and saves it as a
     * JPEG named after oprId, or after serviceId when oprId is "0". Any other status only stores
     * STMSG in ResponseString. Network and parse failures are logged and nothing is shown to the
     * user.
     */
    public void requestForImageDownload(final Context context,final String serviceId,final String oprId, String TAG) throws Exception {


        try {
            String REQTYPE = "GSLOGO";
            // The values are inserted as plain text; for serviceId "12" the request ends with the
            // SID element holding 12 before the closing MRREQ tag. Mobile number and SMS password
            // are trimmed first.
            String strFinal = "<MRREQ><REQTYPE>"
                    + REQTYPE
                    + "</REQTYPE>"
                    + "<MOBILENO>"
                    + ResponseString.getMobno().trim()
                    + "</MOBILENO>"
                    + "<SMSPWD>"
                    + ResponseString.getSmspwd().trim()
                    + "</SMSPWD><SID>"
                    + serviceId + "</SID></MRREQ>";
            String strRequestData = soapRequestdata(strFinal, "GetServiceLogo");
            String url = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String strResult) {
                    if (strResult != null && !strResult.isEmpty()) {
                        try {
                            // Same extraction as in postForRows: the JSON between the first "{"
                            // and the last "}" of the SOAP reply.
                            JSONObject mainJson = new JSONObject(strResult.substring(strResult.indexOf("{"), strResult.lastIndexOf("}") + 1));
                            Log.d("jsonObject  group2", "" + mainJson);

                            JSONObject jsonChildNode = mainJson.getJSONObject("MRRESP");
                            String stcode = jsonChildNode.getString("STCODE");
                            // Writes the shared status code, so any code that reads
                            // ResponseString.getStcode afterwards sees this reply's value.
                            ResponseString.setStcode(stcode);

                            if (stcode.equals("0")) {

                                JSONObject jsnRespObj = jsonChildNode.getJSONObject("STMSG");
                                String  strImgData = jsnRespObj.getString("LOGO");
                                if(oprId.equals("0")){
                                    saveToFileAndUri(strImgData,serviceId+".jpg",".jpg");
                                }else {
                                    saveToFileAndUri(strImgData,oprId+".jpg",".jpg");
                                }
                            } else {
                                ResponseString.setStmsg(jsonChildNode.getString("STMSG"));
                            }
                        } catch (JSONException je) {
                            je.printStackTrace();
                            Crashlytics.logException(je);
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                }
            }) {
                @Override
                public String getBodyContentType() {

                    return "application/soap+xml";
                }

                @Override
                public byte[] getBody() throws AuthFailureError {

                    // The body is the envelope captured from the enclosing method; the content
                    // type set just above marks it as SOAP 1.2.
                    return strRequestData.getBytes();
                }

            };

            // Each attempt waits up to connectTimeout milliseconds, with Volley's default retry
            // count and backoff multiplier.
            RetryPolicy policy = new DefaultRetryPolicy(connectTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

            jsonObjReq.setRetryPolicy(policy);

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq, "ImgDwnld_Req");

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Maps every row of the child-user table to a member bean. A null cursor is logged and gives
     * an empty list, as does an empty table.
     */
    public ArrayList<MemebrListGeSe> GetList(Context context) {

        ArrayList<MemebrListGeSe> list = new ArrayList<MemebrListGeSe>();

        DatabaseHelper db = new DatabaseHelper(context);
        Cursor cursor = db.getRecordList(DatabaseHelper.sqtable_ChildUserInfo);

        if (cursor != null) {

            if (cursor.moveToFirst()) {
                do {
                    String MemebrName = cursor.getString(cursor.getColumnIndex("MemberName"));
                    String MemberCode = cursor.getString(cursor.getColumnIndex("MemberCode"));
                    String MemberId = cursor.getString(cursor.getColumnIndex("MemberId"));
                    String FirmName = cursor.getString(cursor.getColumnIndex("FirmName"));
                    String MobileNo = cursor.getString(cursor.getColumnIndex("MobileNumber"));
                    String Commision = cursor.getString(cursor.getColumnIndex("Commision"));
                    String Bal = cursor.getString(cursor.getColumnIndex("Balance"));
                    String DMRBal = cursor.getString(cursor.getColumnIndex("DMRBal"));



                    MemebrListGeSe _oListGeSe = new MemebrListGeSe();
                    _oListGeSe.setMemebrName(MemebrName);
                    _oListGeSe.setMemberCode(MemberCode);
                    _oListGeSe.setMemberId(MemberId);
                    _oListGeSe.setFirmName(FirmName);
                    _oListGeSe.setMobileNo(MobileNo);
                    _oListGeSe.setCommision(Commision);
                    _oListGeSe.setBalance(Bal);
                    _oListGeSe.setDMRBal(DMRBal);


                    list.add(_oListGeSe);

                }
                while (cursor.moveToNext());
            }
        } else {
            Log.d("Cursor null", "Cursor null");
        }

        return list;
    }

    /**
     * An empty MobileNo reads every child-user row; otherwise the rows come from getTimeRecordList
     * for that number. Only firm name, mobile, member code and balance are copied. A null MobileNo
     * throws a NullPointerException at isEmpty().
     */
    public ArrayList<AutocompletetextviewGeSe> GetList(Context context, String MobileNo) {
        db = new DatabaseHelper(context);
        ArrayList<AutocompletetextviewGeSe> arrData = new ArrayList<>();
        Cursor cursor;
        if(MobileNo.isEmpty()){
            cursor = db.getRecordList(DatabaseHelper.sqtable_ChildUserInfo);

        }else {
            cursor = db.getTimeRecordList(MobileNo, DatabaseHelper.sqtable_ChildUserInfo);
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    AutocompletetextviewGeSe ac = new AutocompletetextviewGeSe();
                    ac.setAfirm(cursor.getString(cursor.getColumnIndex("FirmName")));
                    ac.setAmob(cursor.getString(cursor.getColumnIndex("MobileNumber")));
                    ac.setAmcode(cursor.getString(cursor.getColumnIndex("MemberCode")));
                    ac.setBal(cursor.getString(cursor.getColumnIndex("Balance")));


                    arrData.add(ac);
                }
                while (cursor.moveToNext());
            }
        }
        return arrData;
    }

    /**
     * Rows are those whose MobileNumber matches the logged-in number, and gid and gname name the
     * columns to read, so the same method serves any table that uses this layout.
     */
    public ArrayList<PatternGroupGeSe> GetGroupList(Context context, String table, String gid, String gname) {
        ArrayList<PatternGroupGeSe> list = new ArrayList<PatternGroupGeSe>();

        db = new DatabaseHelper(context);
        Cursor cursor = db.getParticularRecord(table, "MobileNumber", ResponseString.getMobno(), "");

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String GroupId = cursor.getString(cursor.getColumnIndex(gid));
                    String GroupName = cursor.getString(cursor.getColumnIndex(gname));


                    PatternGroupGeSe _oListGeSe = new PatternGroupGeSe();
                    _oListGeSe.setGroupId(GroupId);
                    _oListGeSe.setGroupName(GroupName);

                    list.add(_oListGeSe);

                }
                while (cursor.moveToNext());
            }
        }
        return list;
    }

    /**
     * Same lookup as GetGroupList, but fills the pattern id and name of each bean from the columns
     * named by patId and patName.
     */
    public ArrayList<PatternGroupGeSe> GetPatternList(Context context, String table, String patId, String patName) {
        ArrayList<PatternGroupGeSe> list = new ArrayList<PatternGroupGeSe>();
        db = new DatabaseHelper(context);
        Cursor cursor = db.getParticularRecord(table, "MobileNumber", ResponseString.getMobno(), "");

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String PatId = cursor.getString(cursor.getColumnIndex(patId));
                    String PatName = cursor.getString(cursor.getColumnIndex(patName));


                    PatternGroupGeSe _oListGeSe = new PatternGroupGeSe();
                    _oListGeSe.setPatternId(PatId);
                    _oListGeSe.setPatternName(PatName);

                    list.add(_oListGeSe);

                }
                while (cursor.moveToNext());
            }
        }
        return list;
    }


    /*
        Reads the picked contact and returns its number as digits only,
        keeping at most the last 10 digits.
                        */
    public String getContactData(Intent data) {
        //---the URI data for the contact selected---
        Uri result = data.getData();;
        // Matches runs of digits, so every non-digit character in the stored number is dropped
        // when the runs are joined below.
        Pattern p =Pattern.compile("\\d+");
        String[] projection = new String[]{
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
        };
        Cursor cursor = getContentResolver()
                .query(result, projection, null, null, null);
        // The cursor is used without checking that a row exists, so data must come from a contact
        // pick that returned a phone row.
        cursor.moveToFirst();
        //---get the phone number and Display Name from cursor---
        int nameColunmIndex = cursor.getColumnIndex(
                ContactsContract.Contacts.DISPLAY_NAME);
        int numberColunmIndex = cursor.getColumnIndex(
                ContactsContract.CommonDataKinds.Phone.NUMBER);

        String name = cursor.getString(nameColunmIndex);
        String contactNo = cursor.getString(numberColunmIndex);

        StringBuilder sb =new StringBuilder();
        if(contactNo!=null) {
            Matcher m = p.matcher(contactNo);
            while(m.find()) {
                sb.append(m.group(0));
            }
        }

        // For "+1 (555) 010-2233" the joined digits are "15550102233", eleven characters, so the
        // next step keeps "5550102233"; a null number gives an empty string.
        contactNo =sb.toString();
        if(contactNo.length()>10) {
            contactNo = contactNo.substring(contactNo.length() - 10, contactNo.length());
        }
        cursor.close();
        return contactNo;
    }

    /*
 Validates the from and to dates: from must not be after to, and neither may be in the future.
 @return: false if the dates are invalid */
    public boolean validateDate(final Context context, int fmm, int fyy, int fdd, int tmm, int tyy, int tdd, String type) {
        boolean isValid = true;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            DecimalFormat dft = new DecimalFormat("00");
            dft.setRoundingMode(RoundingMode.DOWN);

            Calendar currentCal = Calendar.getInstance();
            Calendar fromDate = Calendar.getInstance();
            Calendar toDate = Calendar.getInstance();
            // Padding through the "00" pattern makes single-digit days and months fit the
            // "dd/MM/yyyy" parser.
            if ("validatebothFromToDate".equals(type)) {
                fromDate.setTime(simpleDateFormat.parse(
                        dft.format(fdd) + "/" + dft.format(Integer.parseInt(dft.format(fmm))) + "/" + fyy));
                toDate.setTime(simpleDateFormat.parse(
                        dft.format(tdd) + "/" + dft.format(Integer.parseInt(dft.format(tmm))) + "/" + tyy));
            }
            if ("validatebothFromToDate".equals(type)) {
                if (fromDate.after(toDate) || toDate.before(fromDate)) {
                    toastValidationMessage(context, "Please enter proper date", R.drawable.error);
                    isValid = false;

                } else if (fromDate.after(currentCal) || toDate.after(currentCal)) {
                    toastValidationMessage(context, "Please enter proper date", R.drawable.error);
                    isValid = false;

                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return isValid;
    }

    /**
     * The checks run in order and stop at the first failure: empty, wrong length (the
     * smspin_length resource), then mismatch with the stored SMS password. With a length of 4,
     * "12" fails the second check and ErrorSMSPin gets the digits message.
     */
    public boolean checkSMSPin(Context context, String smsPin) {
        boolean isValid = true;
        String fmd = ResponseString.getSmspwd();

        if (smsPin.isEmpty()) {
            ErrorSMSPin = context.getResources().getString(R.string.plsentersmspin);
            isValid = false;
        } else if (smsPin.length() != context.getResources().getInteger(R.integer.smspin_length)) {
            ErrorSMSPin = context.getResources().getString(R.string.plsdigitsmspin);
            isValid = false;
        } else if (!smsPin.equals(fmd)) {
            ErrorSMSPin = context.getResources().getString(R.string.pinentercorrect);
            isValid = false;
        }

        return isValid;
    }

    /**
     * context must be an Activity, because its fragment manager shows the last-recharge dialog
     * when the status is "0"; other codes show the stored message. Offline, the connection alert
     * is shown instead. Any exception is logged and rethrown as a RuntimeException without the
     * original cause.
     */
    public void lastRechargeStatus(final Context context){

        try {
            if (isInternetConnected(context)) {
                new AsynctaskLastRecharge(context, new LastRechargeCallback() {
                    @Override
                    public void run(ArrayList<LastRechargeGeSe> result) {
                        if (ResponseString.getStcode().equals("0")) {
                            FragmentManager fm = ((Activity) context).getFragmentManager();
                            CustomDialogLastRecharge cdr = new CustomDialogLastRecharge();
                            cdr.setCancelable(false);
                            cdr.show(fm, "dialog");
                        }else {
                            toastValidationMessage(context, ResponseString.getStmsg(), R.drawable.error);
                        }
                    }
                }, "TRNNO", "SERNAME", "CUSTNO", "AMT",
                        "STATUS","TRNDATE","OPRID","STATUSMSG", "SERID", "SERTYPE").onPreExecute("GetLastRecharge");
            } else {
                toastValidationMessage(context, getResources().getString(R.string.checkinternet), R.drawable.error);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            throw new RuntimeException();
        }
    }

    /**
     * Compresses the bitmap in the given format and encodes the bytes with Base64.DEFAULT, which
     * wraps lines, so the output contains newlines; for PNG the quality value has no effect.
     */
    public static String bitmapToBase64(Bitmap bitmap, Bitmap.CompressFormat type, int quality) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(type, quality, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Flag 0 is Base64.DEFAULT. Text that is not valid Base64 throws IllegalArgumentException,
     * while valid Base64 that is not an image makes BitmapFactory return null.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, 0);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }


    /**
     * Reads the whole file into memory in 8 KB chunks before encoding, so the encoded string is
     * about four thirds the file size. A missing or unreadable file is logged and an empty string
     * is returned.
     */
    public String convertPDFtoBase64(String internalPath){
        try {
            InputStream inputStream = new FileInputStream((internalPath));
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            return android.util.Base64.encodeToString(output.toByteArray(),Base64.DEFAULT);
        } catch (IOException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } catch (SecurityException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return "";
    }
    public String getPath(Uri uri, Context context) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } catch (Exception ex){
                BasePage.toastValidationMessage(context, getResources().getString(R.string.error_occured), R.drawable.error);
                Crashlytics.logException(ex);
                ex.printStackTrace();

            }
            finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
        }
        return result;
    }

    /**
     * Prefers the display name from the content provider; otherwise the last path segment is kept,
     * so a path "/docs/report.pdf" gives "report.pdf", and a path without "/" is returned whole.
     */
    public String getFileName(Uri uri, Context context) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }


    /**
     * type chooses the query: "pr" uses the filtered operator list, "roffer" the roffer filter,
     * anything else the plain list. The plans link is read only for "pr"; for other types each
     * bean gets an empty link.
     */
    public ArrayList<OperatorListGeSe> OperatorList(Context context, String serviceIDs, String type, String mobNumber) {

        db = new DatabaseHelper(context);
        Cursor cursor;
        if(type.equals("pr")){
            cursor = db.getOperatorListFilter(DatabaseHelper.sqtable_OperatorList, serviceIDs);
        } else if(type.equals("roffer")){
            cursor = db.getOperatorrofferFilter(DatabaseHelper.sqtable_OperatorList, serviceIDs);
        } else{
            cursor = db.getOperatorList(DatabaseHelper.sqtable_OperatorList, serviceIDs);
        }
        ArrayList<OperatorListGeSe> arrData = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            String planlink="";
            cursor.moveToFirst();
            do {
                String code = cursor.getString(cursor.getColumnIndex("OperatorID"));
                String name = cursor.getString(cursor.getColumnIndex("ServiceName"));
                String smsc = cursor.getString(cursor.getColumnIndex("SMSCode"));
                String sid = cursor.getString(cursor.getColumnIndex("ServiceID"));
                if(type.equalsIgnoreCase("pr"))
                planlink=cursor.getString(cursor.getColumnIndex("PLANS_LINK"));

                OperatorListGeSe _oListGeSe = new OperatorListGeSe();
                _oListGeSe.setServiceName(name);
                _oListGeSe.setSMSCode(smsc);
                _oListGeSe.setOprID(code);
                _oListGeSe.setServiceId(sid);
                _oListGeSe.setPlansLink(planlink);

                arrData.add(_oListGeSe);
            } while (cursor.moveToNext());
        }

        return arrData;
    }

    /**
     * Returns null when the URI cannot be opened or its data cannot be decoded.
     */
    public static Bitmap URItoBitmap ( Context context, Uri imageUri){
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(imageUri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes the Base64 image, makes a folder named after the app under DCIM (or the data
     * directory when storage is not mounted), deletes any file with the same name, and writes the
     * image at quality 90. Only ".jpg", ".jpeg" and ".png" are compressed; for any other type the
     * file is created but left empty.
     */
    public File saveToFileAndUri(String strBase64Image, String imageName,String imgType) throws Exception {
        Bitmap bitmapToSave = decodeBase64(strBase64Image);
        File baseFolder = getExternalstorage();
/** Save New Image */
/** Get Dir */
        File file = new File(baseFolder.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName());
        if (!file.exists()) {
            if (!file.mkdirs()) {
                file.mkdirs();
            }
        }
/** Get filename */
        File filereal = new File(baseFolder.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + imageName);
        if (filereal.exists()) {
            filereal.delete();
        }
/** Create File */
        String filePath = file.getAbsolutePath() + "/" + imageName;
        FileOutputStream fos = new FileOutputStream(filePath);
/** Compress Image Acording format .jpeg/.png */
        if (imgType.equalsIgnoreCase(".jpeg") || imgType.equalsIgnoreCase(".jpg")) {
            bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        }
        else if (imgType.equalsIgnoreCase(".png")) {

            bitmapToSave.compress(Bitmap.CompressFormat.PNG, 90, fos);
        }

/** Push */
        fos.flush();
        fos.close();
        return filereal;
    }




    /**
     * Shows the progress dialog and loads the receipt HTML into a new WebView; when the page
     * finishes, a print job is created, the dialog is closed and the held reference is cleared.
     * The values passed in are inserted into the HTML as they are, so any markup they contain is
     * rendered.
     */
    public void doWebViewPrint(final Context context, String transactionId, String transactionDate, String serviceName, String customerId, String statusVisiblity, String amount) {
        // Create a WebView object specifically for printing
        showProgressDialog(context);
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                createWebPrintJob(context, view);
                closeProgressDialog();
                mWebView = null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return false;
            }
        });
        Calendar mCalendar = Calendar.getInstance();
        // The printed time is always Indian Standard Time, whatever the device's zone.
        mCalendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        // Numbers are not padded and the seconds part is getActualMinimum for SECOND, which is 0,
        // so day 5, month index 2, hour 14 and minute 7 print as "5/3/", the year, then "/14:7:0".
        String cdate = mCalendar.get(Calendar.DATE) + "/" + month + "/" + year + "/" + mCalendar.get(Calendar.HOUR_OF_DAY) + ":" + mCalendar.get(Calendar.MINUTE) + ":" + mCalendar.getActualMinimum(Calendar.SECOND);
        // Generate an HTML document on the fly:
        String htmlDocument = "<!DOCTYPE html>\n" +
                "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                "<head>\n" +
                "    <title></title>\n" +
                "    <style type=\"text/css\">\n" +
                "        .auto-style2 {\n" +
                "            text-align: justify;\n" +
                "        }\n" +
                "\n" +
                "        .auto-style4 {\n" +
                "            text-align: right;\n" +
                "            height: 2px;\n" +
                "            /*margin-top: -71px;*/\n" +
                "            font-size: 20px;\n" +
                "        }\n" +
                "\n" +
                "        .auto-style5 {\n" +
                "            text-align: right;\n" +
                "            height: 4px;\n" +
                "            margin-top: 50px;\n" +
                "            font-size: 15px;\n" +
                "        }\n" +
                "\n" +
                "        tr {\n" +
                "            border-bottom: 1px solid black;\n" +
                "            border-collapse: collapse;\n" +
                "        }\n" +
                "\n" +
                "        \u200b.newStyle1 {\n" +
                "            font-family: Georgia, \"Times New Roman\", Times, serif;\n" +
                "        }\n" +
                "\n" +
                "        .newStyle2 {\n" +
                "            border-collapse: collapse;\n" +
                "        }\n" +
                "    </style>\n" +
                "    <script>\n" +
                "        function gotoHtml() {\n" +
                "            var queryString = new Array();\n" +
                "            if (queryString.length == 0) {\n" +
                "                if (window.location.search.split('?').length > 1) {\n" +
                "                    var params = window.location.search.split('?')[1].split('&');\n" +
                "                    for (var i = 0; i < params.length; i++) {\n" +
                "                        var key = params[i].split('=')[0];\n" +
                "                        var value = decodeURIComponent(params[i].split('=')[1]);\n" +
                "                        queryString[key] = value;\n" +
                "                    }\n" +
                "                }\n" +
                "            }\n" +
                "            window.print();\n" +
                "        };\n" +
                "    </script>\n" +
                "</head>\n" +
                "<body onload=\"gotoHtml()\">\n" +
                "    <table style=\"width: 100%; background-color:#330404; padding: 3px 3px 3px 3px; border-top: none; border: 1px solid black; margin-bottom: auto; border-radius: 10px 10px; align:center;\">\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"width:40%;\"><img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/icon.png\" style=\"width:150px; height:100px;  /></div>\n" +
                "                <div style=\"width:60%\"><h5 id=\"txtFooter\"></h5></div>\n" +
                "            </td>\n" +
                "            <td>\n" +
                "                <h5 class=\"auto-style4\" style=\"color:white;\"><i>PAYMENT RECEIPT</i></h5>\n" +
                "                <h5 class=\"auto-style5\" style=\"color:white;\">Customer Care : <span id=\"txtCCare\">" + ResponseString.getCuccn() + "</span></h5>\n" +
                "                <h5 class=\"auto-style5\" style=\"color:white;\"><span id=\"txtURL\">" + ResponseString.getCUsite() + "</span></h5>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "    </table>\n" +
                "\n" +
                "    <table style=\"width: 100%;\">\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"height:12px\"></div>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Transaction ID</td>\n" +
                "            <td id=\"txtTID\" style=\"width:25%;font-weight:bold;\">" + transactionId + "</td>\n" +
                "\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Service Name</td>\n" +
                "            <td id=\"txtSN\" style=\"width:25%;font-weight:bold;\">" + serviceName + "</td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"height:12px\"></div>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Customer No/ID</td>\n" +
                "            <td id=\"txtCustMob\" style=\"width:25%;font-weight:bold;\">" + customerId + "</td>\n" +
                "\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Transaction Date</td>\n" +
                "            <td id=\"txtTxDate\" style=\"width:25%;font-weight:bold;\">" + transactionDate + "</td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"height:12px\"></div>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Status</td>\n" +
                "            <td id=\"txtStatus\" style=\"width:25%;font-weight:bold;\">" + statusVisiblity + "</td>\n" +
                "\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Amount</td>\n" +
                "            <td id=\"txtAmt\" style=\"width:25%;font-weight:bold;\">" + amount + "</td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"height:12px\"></div>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "        <tr>\n" +
                "                <div style=\"text-align: right;font-weight:bold;\" id=\"txtFooter\">Printed By " + ResponseString.getFirm() + "at " + cdate + "<font name=\"Times new Roman\"> <span class=\"newStyle1\"></span> </font></div>\n" +
                "        </tr>\n" +
                "    </table>\n" +
                "</body>\n" +
                "</html>";


        // A null base URL with the HTML passed as data; images in the page refer to files in the
        // app's assets.
        webView.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8", null);
        // Keep a reference to WebView object until you pass the PrintDocumentAdapter
        // to the PrintManager
        mWebView = webView;
    }

    /**
     * The print service is looked up only on KitKat and later, and the WebView's adapter is
     * created only on Lollipop and later; the job is named "Document" and uses default print
     * attributes.
     */
    private void createWebPrintJob(Context context, WebView webView) {

        // Get a PrintManager instance
        PrintManager printManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printManager = (PrintManager) context
                    .getSystemService(context.PRINT_SERVICE);
        }
        String jobName = "Document";

        // Get a print adapter instance

        PrintDocumentAdapter printAdapter = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            printAdapter = webView.createPrintDocumentAdapter(jobName);
        }

        // Create a print job with name and adapter instance
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printManager.print(jobName, printAdapter,
                    new PrintAttributes.Builder().build());
        }

    }

    /**
     * Null gives false; otherwise the whole text must match the platform email pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    /**
     * cn must implement MTCallbackint, since the chosen row index is passed to its callMethod
     * right after the dialog closes; the -1 means no row starts selected.
     */
    public static void sourceSelection(final Context cn, CharSequence[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(cn);

        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                  dialog.dismiss();
                ((MTCallbackint)cn).callMethod(item);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    public boolean checkExternalStorage() {
        return (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));
    }

    /**
     * Fetches states from the server only when the local state table exists and is empty; a null
     * cursor or any rows present means no request. On status "0" the table is cleared and refilled
     * from STMSG, which may be an array or one object. All toasts carry the prefix "561".
     */
    public void GetStateList(final Context context) {
        try {

            db = new DatabaseHelper(context);
            Cursor cursor = db.getRecordList(DatabaseHelper.sqtable_StateInfo);
            if (cursor != null) {
                if (cursor.getCount() <= 0) {
                    String strFinal = sRequestClass.getProof("GSTL");
                    final String strRequestData = soapRequestdata(strFinal, "GetStateList");
                    String url = CommonSettingGeSe.getURL() + "service.asmx";
                    StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

                        @Override
                        public void onResponse(String strResult) {
                            if (strResult != null && !strResult.isEmpty()) {
                                try {
                                    JSONObject mainJson = new JSONObject(strResult.substring(strResult.indexOf("{"), strResult.lastIndexOf("}") + 1));
                                    Log.d("jsonObject  group2", "" + mainJson);

                                    JSONObject jsonChildNode = mainJson.getJSONObject("MRRESP");
                                    String stcode = jsonChildNode.getString("STCODE");
                                    ResponseString.setStcode(stcode);

                                    // STMSG is read once as an untyped value so its type decides
                                    // the branch; if it is neither an array nor an object, the
                                    // table is still cleared and an empty list is saved.
                                    Object stmsg = jsonChildNode.get("STMSG");
                                    if (stcode.equals("0")) {
                                        ArrayList<StateData> statelist = new ArrayList<>();
                                        db.deleteData(DatabaseHelper.sqtable_StateInfo);
                                        if (stmsg instanceof JSONArray) {
                                            JSONArray jsnRespArray = jsonChildNode.getJSONArray("STMSG");
                                            for (int i = 0; i < jsnRespArray.length(); i++) {
                                                JSONObject internalObj = jsnRespArray.getJSONObject(i);
                                                StateData _oStateDetails = new StateData();
                                                _oStateDetails.setStateID(internalObj.getInt("STID"));
                                                _oStateDetails.setStateName(internalObj.getString("STNM"));
                                                statelist.add(_oStateDetails);
                                            }
                                        } else if (stmsg instanceof JSONObject) {
                                            JSONObject jsnRespObj = jsonChildNode.getJSONObject("STMSG");
                                            StateData _oStateDetails = new StateData();
                                            _oStateDetails.setStateID(jsnRespObj.getInt("STID"));
                                            _oStateDetails.setStateName(jsnRespObj.getString("STNM"));
                                            statelist.add(_oStateDetails);
                                        }

                                        db.saveState(DatabaseHelper.sqtable_StateInfo, statelist);
                                        Toast.makeText(context,"561"+"State Updated Successfully",Toast.LENGTH_LONG).show();

                                    } else {

                                        ResponseString.setStmsg(jsonChildNode.getString("STMSG"));
                                        Toast.makeText(context,"561 "+ResponseString.getStmsg(),Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.d("561", "Error: " + error.getMessage());
                            Crashlytics.logException(error);
                            // Network failures are turned into text by ErrorChecking with "561" as
                            // the service label, so the toast shows that prefix twice.
                            Toast.makeText(context,"561 "+ErrorChecking(context,"561",error),Toast.LENGTH_LONG).show();

                        }
                    }) {
                        @Override
                        public String getBodyContentType() {

                            return "application/soap+xml";
                        }

                        @Override
                        public byte[] getBody() throws AuthFailureError {

                            return strRequestData.getBytes();
                        }

                    };

                    RetryPolicy policy = new DefaultRetryPolicy(connectTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

                    jsonObjReq.setRetryPolicy(policy);
                    // Adding request to request queue
                    AppController.getInstance().addToRequestQueue(jsonObjReq, "StateList_Req");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads every row of the named table; the state id comes from the MemberId column and the name
     * from STATE_NAME, so the table passed in must have both columns.
     */
    public ArrayList<StateData> GetStateList(Context context, String tablename) {
        ArrayList<StateData> _olist = new ArrayList<>();
        db = new DatabaseHelper(context);
        Cursor cursor = db.getRecordList(tablename);
        if (cursor != null) {

            if (cursor.moveToFirst()) {
                do {
                    int stateid = cursor.getInt(cursor.getColumnIndex("MemberId"));
                    String statename = cursor.getString(cursor.getColumnIndex("STATE_NAME"));

                    StateData _oStateDetails = new StateData();
                    _oStateDetails.setStateID(stateid);
                    _oStateDetails.setStateName(statename);

                    _olist.add(_oStateDetails);
                }
                while (cursor.moveToNext());
            }
        }

        return _olist;
    }

    /**
     * Shows the home toolbar and replaces the notification click handler set in onCreate() with
     * one that uses the opposite slide animations.
     */
    public void Updatetool() {

        homefregment.setVisibility(View.VISIBLE);

        notificationhome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                move = new Intent(getPackageName() + ".NotificationList");
                startActivity(move);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });


    }

    /**
     * Writes into the static title view, so it changes the title of the BasePage that last ran
     * onCreate().
     */
    public void updateToolbarTitle(String title) {

        hometitle.setText(title);

    }
    //returns the DCIM folder when external storage is mounted, otherwise the data directory
    public File getExternalstorage(){
        // checkExternalStorage decides between the public DCIM folder and the system data
        // directory.
        File directory = null;

        if (checkExternalStorage()) {
            directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        } else {
            // The Folder on the internal storage
            directory = Environment.getDataDirectory();
        }
        return directory;
    }



    /**
     * Follows the same load-then-print flow as doWebViewPrint with a different receipt layout.
     * totalAmount fills both amount rows, the payment mode is always "Cash", and this page's
     * script does not call window.print(), so printing starts only from onPageFinished.
     */
    public void doBBPSWebViewPrint(final Context context,String transactionRef,String transactionDate,String totalAmount,String biller,String customerId,String statusVisiblity) {
        // Create a WebView object specifically for printing
        showProgressDialog(context);
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                createWebPrintJob(context, view);
                closeProgressDialog();
                mWebView = null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return false;
            }
        });
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH)+1;
        // Built the same way as in doWebViewPrint, but this receipt does not insert the value into
        // its HTML.
        String cdate= mCalendar.get(Calendar.DATE) + "/" + month + "/" + year+"/" + mCalendar.get(Calendar.HOUR_OF_DAY) + ":" + mCalendar.get(Calendar.MINUTE) + ":" + mCalendar.getActualMinimum(Calendar.SECOND);

        // Generate an HTML document on the fly:
        String html1 = "<!DOCTYPE html>\n" +
                "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title></title><style type=\"text/css\">" +
                "body " +
                "{" +
                "font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif;" +
                "        }" +
                "   .auto-style2 {" +
                "   text-align: justify;" +
                "       }" +
                "   .auto-style4 {" +
                "   text-align: right;" +
                "    height: 2px;" +
                "    margin-top: 0px;" +
                "    }" +
                "    tr {" +
                "    border-bottom: 1px solid black;" +
                "    border-collapse: collapse;" +
                "    }" +
                "    \u200b.newStyle1 {" +
                "    font-family: Georgia, \"Times New Roman\", Times, serif;" +
                "    }" +
                "    .newStyle2 {" +
                "    border-collapse: collapse; " +
                "    }" +
                "    </style>" +
                "    <script type=\"text/javascript\">" +
                "    function gotoHtml() {" +
                "        var queryString = new Array();" +
                "       if (queryString.length == 0) {" +
                "            if (window.location.search.split('?').length > 1) {" +
                "       var params = window.location.search.split('?')[1].split('&');" +
                "        for (var i = 0; i < params.length; i++) {" +
                "            var key = params[i].split('=')[0];" +
                "            var value = decodeURIComponent(params[i].split('=')[1]);" +
                "            queryString[key] = value;" +
                "        }" +
                "    }" +
                "    }" +
                "    };" +
                "    </script>" +
                "    </head>" +
                "    <table style=\"width: 500px; margin: 0px auto auto auto; border: none; height: 100px;\">" +
                "    <tr>" +
                "    <td style=\"border-bottom: none\">" +
                "    <body onload=\"gotoHtml()\">" +
                "        <table style=\"border-bottom: none;width:100%;\">" +
                "            <tr>" +
                "               <td class=\"auto-style2\">" +
                "                   <img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/icon.png\" style=\"height:70px;width:auto;\" />" +
                "                </td>" +
                "                <td class=\"auto-style2\" id=\"baLogo\" style=\"text-align:right;\">" +
                "                    <img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/BeAssured.png\" style=\"height:70px;width:auto;\" />" +
                "                </td>" +
                "            </tr>" +
                "        </table>" +
                "    </td>" +
                "    </tr>" +
                "    <tr>" +
                "    <td>" +
                "        <table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none;" +
                "margin-bottom: auto; " +
                "border-radius: 10px 10px;" +
                " height: 100px; " +
                "align:center;\">" +
                "            <tr>" +
                "                <td colspan=\"4\">" +
                "                    <hr style=\"height: -12px\" />" +
                "                </td>" +
                "            </tr>" +
                "            <tr>" +
                "               <td class=\"newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Trn No</td>" +
                "                <td class=\"auto-style2\">:</td>" +
                "                <td id=\"txtBillerName\" colspan=\"1\">" + transactionRef + "</td>" +
                "           </tr>" +
                "                <td colspan=\"4\">" +
                "                    <hr style=\"height: -12px\" />" +
                "                </td>" +
                "            </tr>" +
                "            <tr>" +
                "               <td class=\"newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Amount</td>" +
                "                <td class=\"auto-style2\">:</td>" +
                "                <td id=\"txtTID\" colspan=\"1\">" + totalAmount + "</td>" +
                "            </tr>" +
                "            <tr>" +
                "                <td colspan=\"4\">" +
                "                    <hr style=\"height: -12px\" />" +
                "                </td>" +
                "            </tr>" +
                "            <tr>" +
                "                <td class=\"newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Service Name</td>" +
                "                <td class=\"auto-style2\">:</td>" +
                "                <td id=\"txtRefId\" colspan=\"1\">" + biller + "</td>" +
                "            </tr>" +
                "            <tr id=\"lineCustName\">" +
                "                <td colspan=\"4\">" +
                "                    <hr style=\"height: -12px\" />" +
                "                </td>" +
                "            </tr>" +
                "            <tr id=\"trCustName\">" +
                "                <td class=\"newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Customer No</td>" +
                "                <td class=\"auto-style2\">:</td>" +
                "                <td id=\"txtCustName\" colspan=\"1\">" + customerId + "</td>" +
                "            </tr>" +
                "            <tr>" +
                "                <td colspan=\"4\">" +
                "                    <hr style=\"height: -12px\" />" +
                "                </td>" +
                "            </tr>" +
                "            <tr>" +
                "                <td class=\"newStyle2\" colspan=\"1\" style=\"font-family:7px;\">amount</td>" +
                "                <td class=\"auto-style2\">:</td>" +
                "                <td id=\"txtTotalAmount\">" + totalAmount + "</td>" +
                "            </tr>" +
                "            <tr>" +
                "                <td colspan=\"4\">" +
                "                    <hr style=\"height: -12px\" />" +
                "                </td>" +
                "            </tr>" +
                "            <tr>" +
                "                <td class=\"newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Transaction Date</td>" +
                "                <td class=\"auto-style2\">:</td>" +
                "                <td id=\"txtTrnDate\">" + transactionDate + "</td>" +
                "           </tr>" +
                "            <tr>" +
                "                <td colspan=\"4\">" +
                "                    <hr style=\"height: -12px\" />" +
                "                </td>" +
                "           </tr>" +
                "            <tr>" +
                "                <td class=\"newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Payment Mode</td>" +
                "                <td class=\"auto-style2\">:</td>" +
                "                <td id=\"txtTrnMode\">Cash</td>" +
                "            </tr>" +
                "           <tr>" +
                "                <td colspan=\"4\">" +
                "                    <hr style=\"height: -12px\" />" +
                "                </td>" +
                "            </tr>" +
                "            <tr>" +
                "                <td class=\"newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Transaction Status</td>" +
                "                <td class=\"auto-style2\">:</td>" +
                "                <td id=\"txtStatus\">" + statusVisiblity + "</td>" +
                "            </tr>" +
                "       </table>" +
                "    </td></tr><tr>" +
                "    <td style=\"text-align: center\" id=\"txtFooter\"><font name=\"Times new Roman\"> <span class=\"newStyle1\">Thanks for your Business !</span> </font></td>" +
                "</tr>" +
                "</table></body></html>";


                  webView.loadDataWithBaseURL(null, html1, "text/HTML", "UTF-8", null);
        // Keep a reference to WebView object until you pass the PrintDocumentAdapter
        // to the PrintManager
        mWebView = webView;
    }

    /**
     * Subclasses can override this to return false; the base class answers true.
     */
    protected boolean useToolbar() {
        return true;
    }
}
