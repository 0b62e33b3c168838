/*
 * Base activity that the app's other screens build on. On creation it installs a crash handler and
 * fills the shared transaction-report date fields with today's date. It also keeps a token
 * broadcast receiver registered only while the screen is in the foreground (onResume/onPause). It
 * provides flows that screens call: logout over a Volley POST, a payment-option dialog leading to
 * a wallet recharge task, a wallet picker, receipt printing through an off-screen WebView, file
 * viewing, image-to-Base64 conversion and news fetching. Static fields such as levelDialog,
 * selectedWallet, newsInfo and Require are shared by every instance, so they outlive any single
 * screen.
 */
package com.pelrovia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppController;
import com.norvalia.AsyncLib.AsyncTaskCommon;
import com.norvalia.AsyncLib.AsynctaskNewsTicker;
import com.norvalia.AsyncLib.AsynctaskgetBalance;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.InterfaceLib.callback;
import com.norvalia.sRequestClass;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.Interfaces.clearControl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BaseActivity extends BasePage {
    CountDownTimer countDown = null;
    /**
     * Static, so one instance is shared by all screens; levelDialog is assigned just before show()
     * so that the payment-option click handler can dismiss it, and toastDialog gates callAlertBox.
     */
    static AlertDialog levelDialog, toastDialog;

    public static Boolean required = true, required1 = true;
    public static final int level = 3;
    public static final String REQUESTATTR = "sRequest";
    public static Boolean isDisplayrtype = true, isDTHDisplayrtype = false;
    public static String ServideID;

    String frmdate, todate, currentdate;
    String msg, news, newsId;
    TextView name;
    public static String mOpcode;
    RecyclerView rechargeList;

    Dialog dialog_operator;


    DatabaseHelper db;
    StringBuilder sb;

    public static String mSMSTo = "9999999999", base_tag = "B";
    /**
     * Together with DBNAME this gives a database location fixed to the com.pelrovia data
     * directory, rather than one obtained from a Context at runtime.
     */
    public static String DB_PATH = "/data/data/com.pelrovia/databases/";
    public static String DBNAME = "payeassy";
    public static ArrayList<String> newsArray;
    public static String newsInfo = "";
    public static String Require = "0";
    static String footer_url = "https://www.payservice.example/", tcLink = "";
    Calendar c;
    public static final int getContact_requestcode = 3;

    /**
     * Base for web service endpoints; logout appends "service.asmx/DoLogout" to it.
     */
    public static final String MAINURL = "https://www.payservice.example/mRechargeWSA/";

    /**
     * Keeps the receipt WebView referenced while its HTML loads; onPageFinished clears it once the
     * print job has been handed off.
     */
    private WebView mWebView;
    public static final String TAG = "PayUMoneySDK Sample";
    /**
     * Assigned in the token receiver each time a token broadcast arrives, not in onCreate.
     */
    SessionManage session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The check avoids replacing the handler on every screen's onCreate: whichever
        // ExceptionHandler was installed first stays the process-wide default.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this, "BaseActivity"));
        }
        // The receiver is registered here and again in onResume, and unregistered in onPause; how
        // repeated registration behaves depends on the inherited registerBroadCast.
        registerBroadCast(this, token_send, Constants.token_send_broadcast);


        c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so it gets +1: with an index of 2 the stored month is 3.
        TransactionReportInput.fromyear = c.get(Calendar.YEAR);
        TransactionReportInput.frommonth = c.get(Calendar.MONTH) + 1;
        TransactionReportInput.fromday = c.get(Calendar.DAY_OF_MONTH);
        // The "to" fields copy the "from" fields, so the default report range is the single
        // current day.
        TransactionReportInput.toyear = TransactionReportInput.fromyear;
        TransactionReportInput.tomonth = TransactionReportInput.frommonth;
        TransactionReportInput.today = TransactionReportInput.fromday;

        // Built without zero padding as day/month/year; with day 5 and month 3 it starts "5/3/".
        currentdate = TransactionReportInput.fromday + "/" + TransactionReportInput.frommonth
                + "/" + TransactionReportInput.fromyear;
        frmdate = currentdate;
        todate = currentdate;
    }

    /**
     * Saves the current Firebase instance token into the session and sends it to the server. The
     * broadcast's "success_dialog" and "progressNeed" extras (both default false) are passed
     * through unchanged.
     */
    BroadcastReceiver token_send = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            session = new SessionManage(context);
            session.setToken(FirebaseInstanceId.getInstance().getToken());
            try {
                sendTokenToServer(com
                                .pelrovia.BaseActivity.this
                        , session
                        , intent.getBooleanExtra("success_dialog", false)
                        , intent.getBooleanExtra("progressNeed", false));
            } catch (Exception e) {
                // Any failure while sending is logged and shown as an error message, so the
                // exception never leaves onReceive.
                e.printStackTrace();
                Crashlytics.logException(e);
                toastValidationMessage(com
                                .pelrovia.BaseActivity.this
                        , getResources().getString(R.string.error_occured)
                        , R.drawable.error);
            }
        }
    };

    String opertorID, stusId, balance, logout;
    public static String stcode;
    ArrayList<OperatorListGeSe> operatorOption;
    Object objectType;
    /**
     * One-based index of the chosen wallet, shared by all instances; walletSelection reopens on
     * the last choice and resets it to 1 on Cancel.
     */
    static int selectedWallet = 1;

    /**
     * Sets Require back to "0" before the request starts. The success and error listeners both run
     * the same local teardown, so the user is logged out on the device even if the server call
     * fails. Precondition: activity must be an Activity, because both listeners cast it to finish
     * it.
     */
    public void logout(final Context activity) {
        Require = "0";

        // Computed once up front and captured by getParams, so Volley retries send the same body.
        final String resStr = sRequestClass.getLogout();
        showProgressDialog(activity);
        StringRequest request = new StringRequest(Request.Method.POST, BaseActivity.MAINURL
                + "service.asmx/DoLogout", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Toast.makeText(activity, "Logging Out ... ", Toast.LENGTH_SHORT).show();
                // Only the success path resets this inherited counter and shows the toast; the
                // error path skips both.
                permissionNessasory = 0;
                Log.d(BaseActivity.TAG, response);
                // Clears the shared data in Constants.finalArray so that a later login does not
                // see the previous user's data.
                Constants.finalArray = null;
                // Stops NetworkStateReceiver from firing after logout; enabledReceiver is the
                // matching call that turns it back on.
                disabledReceiver(activity);
                // Cancels every queued request tagged "Logout"; that is the same tag this request
                // is queued with.
                AppController.getInstance().getRequestQueue().cancelAll("Logout");
                closeProgressDialog();
                Intent intent = new Intent(activity, LoginActivity.class);
                // CLEAR_TOP removes any activities above an existing LoginActivity; NEW_TASK is
                // included because the launch goes through a plain Context.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                ((Activity) activity).overridePendingTransition(R.anim.pull_in_left,
                        R.anim.push_out_right);
                ((Activity) activity).finish();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same teardown as the success path, so a network or server error still ends on
                // the login screen.
                VolleyLog.d(BaseActivity.TAG, "Error: " + error.getMessage());
                Constants.finalArray = null;
                disabledReceiver(activity);
                AppController.getInstance().getRequestQueue().cancelAll("Logout");
                closeProgressDialog();
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                ((Activity) activity).overridePendingTransition(R.anim.pull_in_left,
                        R.anim.push_out_right);
                ((Activity) activity).finish();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The whole request travels as a single form field keyed by REQUESTATTR
                // ("sRequest").
                Map<String, String> params = new HashMap<String, String>();
                params.put(REQUESTATTR, resStr);
                return params;
            }
        };

        // The inherited connectTimeout becomes the initial socket timeout; the retry count and
        // backoff multiplier stay at Volley's defaults.
        int MY_SOCKET_TIMEOUT_MS = connectTimeout;
        request.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "Logout");


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    //enable the network broadcast receiver
    public static void enabledReceiver(Context context) {
        ComponentName receiver = new ComponentName(context, NetworkStateReceiver.class);
        PackageManager pm = context.getPackageManager();

        // The enabled state set through PackageManager persists across app restarts; DONT_KILL_APP
        // keeps the running process alive while the state changes.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    //disable the network broadcast receiver
    public static void disabledReceiver(Context context) {
        ComponentName receiver = new ComponentName(context, NetworkStateReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void callAlertBox(final Context c, final String msg) {
        // Posted to the UI thread, so it can be called from background callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A message is shown only when toastDialog already exists and is not currently
                // showing; while it is null, calls are silently dropped.
                if (toastDialog != null && !toastDialog.isShowing()) {
                    toastValidationMessage(c, msg, R.drawable.error);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // Together with onResume this means token broadcasts are handled only while the screen is
        // in the foreground.
        if (token_send != null)
            unregisterBroadCast(this, token_send);

        super.onPause();


    }

    @Override
    protected void onResume() {
        if (token_send != null)
            registerBroadCast(this, token_send, Constants.token_send_broadcast);

        super.onResume();
    }


    /**
     * Offers a single-choice list whose wallet label includes the current balance from
     * ResponseString. The list has no OK button, so tapping an item runs its flow immediately and
     * then dismisses the dialog.
     */
    public void paymentOption(final Context activity, final String custMobno, final double txtAmount,
                              final String msgtype, final String methodname, final String oprcode) {


        final CharSequence[] opt = {"Wallet Rs " + ResponseString.getBal(), "Online Payment"};


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Select Payment Option");
        builder.setSingleChoiceItems(opt, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // 0 = pay from wallet, 1 = online payment gateway
                switch (item) {
                    case 0:
                        RechargesWebServiceCall(activity
                                , custMobno
                                , txtAmount
                                , msgtype
                                , methodname
                                , oprcode);


                        break;
                    // The online route ignores the caller's methodname and always passes
                    // "PGPaymentProcess".
                    case 1:

                        OnlinePaymentWebServiceCall(activity, custMobno
                                , txtAmount
                                , msgtype
                                , "PGPaymentProcess"
                                , oprcode);
                        break;
                }

                // Relies on levelDialog having been assigned at creation; since it is static, a
                // newer payment dialog would replace the one referenced here.
                levelDialog.dismiss();
            }
        });
        levelDialog = builder.create();
        levelDialog.show();

    }


    /**
     * When online, it starts AsynctaskgetBalance with the recharge details and passes methodName
     * to onPreExecute. The callback reads ResponseString's status: "0" shows a result dialog, and
     * anything else calls selectCall(0) on the host and shows the server message as an error.
     * Precondition: context must implement clearControl, or the callback's casts fail.
     */
    public void RechargesWebServiceCall(final Context context,
                                        final String custmobno, final double dblamt, final String msgtype,
                                        String methodName, final String opcode) {
        try {

            if (isInternetConnected(context)) {


                new AsynctaskgetBalance(context, new callback() {
                            @Override
                            public void run(String response) {
                                if (ResponseString.getStcode().equals("0")) {
                                    dialog_operator = new Dialog(context);

                                    // Both branches make the window background transparent, so
                                    // only the customview layout's own background is visible.
                                    if (Build.VERSION.SDK_INT >= 19) {
                                        Objects.requireNonNull(dialog_operator
                                                .getWindow()).setBackgroundDrawable(
                                                new ColorDrawable(Color.TRANSPARENT));
                                    } else {
                                        dialog_operator.getWindow().setBackgroundDrawable(
                                                new ColorDrawable(Color.TRANSPARENT));
                                    }

                                    // Must come before setContentView; Android throws if a window
                                    // feature is requested after the content is set.
                                    dialog_operator.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog_operator.setContentView(R.layout.customview);
                                    dialog_operator.setCancelable(true);

                                    TextView dialogTitle = dialog_operator
                                            .findViewById(R.id.app_name);
                                    TextView msg = dialog_operator.findViewById(R.id.txtmsg);

                                    Button dialogButton = dialog_operator.findViewById(R.id.buttonOk);
                                    Button report = dialog_operator
                                            .findViewById(R.id.buttonreport);


                                    dialogTitle.setText(R.string.app_name);
                                    msg.setText(ResponseString.getStmsg());
                                    dialogButton.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // Dismisses the dialog first and then asks the host
                                            // screen to clear its inputs through clearControl.
                                            dialog_operator.dismiss();
                                            ((clearControl) context).onClearControl();
                                        }
                                    });

                                    report.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // Launched from this activity rather than from
                                            // context, and the result dialog stays open behind the
                                            // report screen.
                                            Intent in = new Intent(com
                                                    .pelrovia.BaseActivity.this
                                                    , ReportActivity.class);
                                            startActivity(in);
                                        }
                                    });
                                    // Refreshes home-screen data before the dialog appears.
                                    updateHomeUI(context);

                                    dialog_operator.show();
                                } else {
                                    ((clearControl) context).selectCall(0);
                                    toastValidationMessage(context, ResponseString.getStmsg()
                                            , R.drawable.error);
                                }
                            }

                        }
                        , custmobno, dblamt, 0, msgtype, opcode, "BALANCE", "DISCOUNT"
                        , "TRUE").onPreExecute(methodName);
            } else {
                // When offline, only a short Toast is shown and no task starts, so the host is not
                // told through clearControl.
                Toast.makeText(context, getResources().getString(R.string.checkinternet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Only exceptions raised while starting the task land here; the callback runs later,
            // outside this try.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    public void OnlinePaymentWebServiceCall(final Context context,
                                            final String custmobno, final double dblamt, final String msgtype,
                                            String methodName, final String opcode) {

        try {

            if (!isInternetConnected(context)) {
                Toast.makeText(context, getResources().getString(R.string.checkinternet), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Runs AsyncTaskCommon with methodName and statusMsg, passing param to onPreExecute. Whatever
     * the response contains, the callback shows statusMsg with the error icon. When offline, the
     * same dialog-style message shows the check-internet text instead of a Toast.
     */
    public void cancelWebserviceCall(final Context c, String param
            , String methodName, final String statusMsg) {
        try {

            if (isInternetConnected(c)) {
                new AsyncTaskCommon(c, new callback() {
                    @Override
                    public void run(String response) {
                        toastValidationMessage(c, statusMsg, R.drawable.error);
                    }
                }, methodName, statusMsg).onPreExecute(param);
            } else {
                toastValidationMessage(c, getResources().getString(R.string.checkinternet)
                        , R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }


    /**
     * Builds a receipt page from the nine values and loads it into an off-screen WebView. Printing
     * starts only from onPageFinished, so the print job is created after the content has loaded.
     */
    public void doMatmPrint(final Context context, final String txnno, final String txndate,
                            final String custmno, final String status, final String cardno,
                            final String availbal, final String trnType, final String bankrefno) {

        mWebView = new WebView(context);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load any navigation itself instead of handing
                // it to another app.
                return false;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // Uses the view passed to the callback, which stays valid after the field is
                // cleared on the next line.
                createWebPrintJob(context, view);
                mWebView = null;
            }

        });


        // Generate an HTML document on the fly:
        String strhtml = "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head>"
                + "<title></title><style type=\"text/css\" media=\"print\">\n" + "        @page {\n"
                + "            size: auto; /* auto is the initial value */\n"
                + "            margin: 0mm; /* this affects the margin in the printer settings */\n" + "        }\n\n"
                + "        html {\n" + "            background-color: #FFFFFF;\n"
                + "            margin: 0px; /* this affects the margin on the html before sending to printer */\n"
                + "        }\n" + "    </style>\n" + "    <style type=\"text/css\">\n" + "        .auto-style2 {\n"
                + "            text-align: justify;\n" + "        }\n\n" + "        .auto-style4 {\n"
                + "            text-align: right;\n" + "            height: 2px;\n"
                + "            margin-top: 0px;\n" + "        }\n\n" + "        tr {\n"
                + "            border-bottom: 1px solid black;\n" + "            border-collapse: collapse;\n"
                + "        }\n\n" + "         . newStyle1 {\n"
                + "            font-family: Georgia, \"Times New Roman\", Times, serif;\n" + "        }\n\n"
                + "        .newStyle2 {\n" + "            border-collapse: collapse;\n" + "        }\n"
                + "    </style>\n" + "</head>\n" + "<body onload=\"gotoHtml()\">\n"
                + "    <table style=\"width: auto; margin: 0px auto auto auto; "
                + "border: none; height: 100%;\">\n" + "        <tr style=\"border: none;\">\n"
                + "            <td class=\"auto-style2\" style=\"text-align:center;\">\n"
                + "                <img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/icon"
                + ".png\" style=\"width:100px; height:34px;\" />\n" + "            </td>\n" + "        </tr>\n"
                + "        <tr style=\"border: none;\">\n"
                + "            <td class=\"auto-style2\" style=\"text-align:center;\">\n"
                + "                <h5 class=\"auto-style4\" style=\"text-align:center;\">" + "</h5>\n"
                + "                <div style=\"height: 15px; width:100%;\">\n"
                + "                    <h4 class=\"auto-style4\" style=\"text-align:center;\">\n"
                + "                        <b><font color=\"blue\"><i>PAYMENT RECEIPT</i> </font></b>\n"
                + "                    </h4>\n" + "                </div>\n" + "            </td>\n"
                + "        </tr>\n" + "        <tr>\n" + "            <td>\n"
                + "                <table style=\"width: 250px; padding: 3px 3px 3px 3px; border-top: none; border: 1px solid black; margin-bottom: auto; border-radius: 10px 10px; align:center;\">\n"
                + "                    <tr style=\"border: none;padding:0px;\">\n"
                + "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Txn No.</td>\n"
                + "                        <td class=\"auto-style2\">:</td>\n"
                + "                        <td id=\"txtTID\" colspan=\"2\" style=\"font-size: 14px;\">" + txnno
                + "</td>\n" + "                    </tr>\n" + "                    <tr style=\"border: 0px;\">\n"
                + "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Txn Date</td>\n"
                + "                        <td class=\"auto-style2\">:</td>\n"
                + "                        <td id=\"txtTxDate\" style=\"font-size: 14px;\">" + txndate + "</td>\n"
                + "                    </tr>\n" + "                    <tr style=\"border: none;padding:0px;\">\n"
                + "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Trn Type</td>\n"
                + "                        <td class=\"auto-style2\">:</td>\n"
                + "                        <td id=\"txtSN\" style=\"font-size: 14px;\">" + trnType + "</td>\n"
                + "                    </tr>\n" + "                    <tr style=\"border: 0px;\">\n"
                + "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Cust ID/No </td>\n"
                + "                        <td class=\"auto-style2\">:</td>\n"
                + "                        <td id=\"txtCustMob\" style=\"font-size: 14px;\">" + custmno + "</td>\n"
                + "                    </tr>\n" + "                           <tr style=\"border: 0px;\">\n"
                + "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Bank Ref No</td>\n"
                + "                        <td class=\"auto-style2\">:</td>\n"
                + "                        <td id=\"txtCustMob\" style=\"font-size: 14px;\">" + bankrefno + "</td>\n"
                + "                    </tr>\n" + "                           <tr style=\"border: 0px;\">\n"
                + "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Card No</td>\n"
                + "                        <td class=\"auto-style2\">:</td>\n"
                + "                        <td id=\"txtCustMob\" style=\"font-size: 14px;\">" + cardno + "</td>\n"
                + "                    </tr>\n" + "                           <tr style=\"border: 0px;\">\n"
                + "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Available Balance</td>\n"
                + "                        <td class=\"auto-style2\">:</td>\n"
                + "                        <td id=\"txtCustMob\" style=\"font-size: 14px;\">" + availbal + "</td>\n"
                + "                    </tr>\n" + "                    <tr style=\"border: 0px;\">\n"
                + "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Status</td>\n"
                + "                        <td class=\"auto-style2\">:</td>\n"
                + "                        <td id=\"txtStatus\" style=\"font-size: 14px;\">" + status + "</td>\n"
                + "                    </tr>\n" + "                </table>\n" + "            </td>\n"
                + "        </tr>\n" + "        <tr>\n" + "            <td style=\"text-align: center\" "
                + "id=\"txtFooter\">\n" + "                <font name=\"Times new Roman\"> "
                + "<span class=\"newStyle1\"></span> </font>\n" + "            </td>\n" + "        </tr>\n"
                + "    </table>\n" + "</body>\n" + "</html>";

        mWebView.loadDataWithBaseURL(null, strhtml, "text/HTML", "UTF-8", null);


    }


    /**
     * Gets the PrintManager on API 19 and above and builds the adapter with
     * createPrintDocumentAdapter(String), which needs API 21. It then submits a job named
     * "Document" with default print attributes, so the user picks printer and paper in the system
     * dialog.
     */
    private void createWebPrintJob(Context context, WebView mWebView) {
        PrintManager printManager = null;
        PrintDocumentAdapter printAdapter = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            printAdapter = mWebView.
                    createPrintDocumentAdapter("Document");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printManager.print("Document", printAdapter,
                            new PrintAttributes.Builder().build());
        }
    }


    // close keyboard
    public void closeKeyboard(Activity activity) {
        // If no view in the given activity has focus, there is no window token to use and the
        // method returns without hiding anything.
        View view = activity.getCurrentFocus();
        if (view != null) {
            // The input method service comes from this activity, not from the activity passed in.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * selectedWallet is one-based while the list is zero-based: tapping the third item stores 3,
     * and OK then calls selectCall(3) on the host. The dialog cannot be cancelled by back or
     * outside taps, so it closes only through OK or Cancel.
     */
    public void walletSelection(final Context context, final CharSequence[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Wallet Selection");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((clearControl) context).selectCall(selectedWallet);
            }

        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel discards any tapped choice and restores wallet 1, so the next dialog
                // opens on the first item.
                selectedWallet = 1;
                dialog.dismiss();

            }
        });


        // Pre-selects the stored choice: selectedWallet 1 checks item 0.
        builder.setSingleChoiceItems(items, selectedWallet - 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedWallet = which + 1;
            }
        });

        AlertDialog alert = builder.create();
        alert.show();


    }


    public void showFile(File file, Context context) {
        try {
            Uri intentUri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The type is chosen by a substring match on the whole path string, with image
            // extensions checked before ".pdf"; any other file is sent with no MIME type.
            if (file.toString().contains(".jpeg") || file.toString().contains(".jpg")
                    || file.toString().contains(".png")) {
                intent.setDataAndType(intentUri, "image/*");
            } else if (file.toString().contains(".pdf")) {
                intent.setDataAndType(intentUri, "application/pdf");
            } else {
                intent.setData(intentUri);
            }
            ((Activity) context).startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            toastValidationMessage(context, "File supported application is not installed " +
                    "in your device", R.drawable.error);
            Crashlytics.logException(e);
        } catch (NullPointerException e) {
            e.printStackTrace();
            toastValidationMessage(context, context.getResources().getString(R.string.error_occured)
                    , R.drawable.error);
            Crashlytics.logException(e);
        }
    }


    public String ConvertImagetoBase64(String imgpath, Bitmap.CompressFormat compressFormat,
                                       int compressquality) {
        try {
            ByteArrayOutputStream outstr = new ByteArrayOutputStream();
            // decodeFile yields null for unreadable or non-image files; in that case the user sees
            // "Invalid Image" and the method returns an empty string.
            Bitmap myimage = BitmapFactory.decodeFile(imgpath);
            String bitmap_string = "";
            if (myimage != null) {
                // Compresses at quality 100 in the caller's format; with Base64.DEFAULT the output
                // is wrapped with line breaks.
                myimage.compress(compressFormat, 100, outstr);
                byte[] byar = outstr.toByteArray();
                bitmap_string = Base64.encodeToString(byar, Base64.DEFAULT);
            } else {
                Toast.makeText(com.pelrovia.BaseActivity.this, "Invalid Image", Toast.LENGTH_LONG).show();
            }
            return bitmap_string;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns an empty string, the same result as an invalid image, so callers
            // cannot tell the two cases apart.
            return "";
        }
    }


    public void NewsWebServiceCall(final Context context) {
        // Both are replaced with new empty instances before the request, so earlier contents are
        // gone even if the call fails or the device is offline.
        sb = new StringBuilder();
        newsArray = new ArrayList<String>();
        try {

            // The news reaches HomePage's ticker through its "home_bal_update" receiver (isNews).
            if (isInternetConnected(context)) {
                new AsynctaskNewsTicker(context, result -> {
                    // newsInfo is updated and the broadcast sent only when the shared status is
                    // "0"; on any other status the previous newsInfo stays in place.
                    if (ResponseString.getStcode().equals("0")) {
                        newsInfo = result;
                        LocalBroadcastManager.getInstance(context).sendBroadcast(
                                new Intent(Constants.homepage_update_broadcast).putExtra("isNews", true));
                    }
                }).onPreExecute("GetNewsList");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
