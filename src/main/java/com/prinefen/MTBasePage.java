/*
 * Base activity for the money-transfer screens: it applies system bar padding on creation and
 * holds shared helpers for the bank list, menu data, KYC reset, navigation, unit conversion and
 * receipt printing. The bank list is read from the local database. The menu data is six labels and
 * six icons. The KYC reset clears the static form state. The launchers are static and take the
 * calling Activity, so any activity can use them; each one starts its screen for a result with its
 * own request code and a slide animation, except the enquiry launcher, which shows a dialog.
 * Printing builds an HTML receipt and loads it into an off-screen WebView held in mWebView, then
 * hands it to the system print service once the page finishes loading, closing the progress dialog
 * opened at the start.
 */
package com.prinefen;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.EKOBankGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.SystemBarUtils;
import com.prinefen.MTBeans.AddKYCDetailGeSe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Extended by MTRefundActivity, MTReportActivity and MoneyTransferRefund, which get the system bar
 * padding through their super.onCreate calls and can call the print and list helpers directly.
 */
public class MTBasePage extends AppCompatActivity {

    /**
     * Reassigned on every GetEKOBankList call, so each call opens a new helper instead of reusing
     * the previous one.
     */
    DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Placed in the base onCreate so every subclass gets the padding; each subclass here calls
        // super.onCreate before setContentView.
        SystemBarUtils.applySystemBarPadding(this);

    }

    /**
     * Builds one EKOBankGeSe per row of the EKOBank table, in cursor order, and returns an empty
     * list rather than null when the cursor is null or holds no rows.
     */
    public ArrayList<EKOBankGeSe> GetEKOBankList(Context ctx) {
        ArrayList<EKOBankGeSe> BankList = new ArrayList<EKOBankGeSe>();
        db = new DatabaseHelper(ctx);

        Cursor cur = db.getRecordList(DatabaseHelper.sqtable_EKOBank);

        // moveToFirst is checked along with the count so the do-while starts only on a valid first
        // row; the loop then runs once per row until moveToNext returns false.
        if ((cur != null) && (cur.getCount() > 0) && cur.moveToFirst()) {
            do {
                EKOBankGeSe Bank = new EKOBankGeSe();
                Bank.setBankId(cur.getString(cur.getColumnIndex("BankID")));
                Bank.setBankcode(cur.getString(cur.getColumnIndex("BankCode")));
                Bank.setBankName(cur.getString(cur.getColumnIndex("BankName")));
                Bank.setIFSCStatus(cur.getInt(cur.getColumnIndex("IFSCStatus")));
                Bank.setChannels(cur.getInt(cur.getColumnIndex("Channels")));
                // Stored as a boolean where only a stored 1 becomes true, so 0, 2 or any other
                // value gives false.
                Bank.setVerification(cur.getInt(cur.getColumnIndex("Verifications")) == 1);
                Bank.setMasterIFSC(cur.getString(cur.getColumnIndex("MasterIFSC")));

                BankList.add(Bank);

            } while (cur.moveToNext());

        }

        return BankList;
    }

    /**
     * Menu labels kept parallel to gridViewImages: the label at index i pairs with the icon at the
     * same index, e.g. index 2 "Send Money" with send_money. Both arrays hold six entries, so
     * adding, removing or reordering one entry needs the same change in the other.
     */
    public static String[] gridViewStrings = {
            "Sender Enroll",
            "Upload KYC",
            "Send Money",
            "Enquiry",
            "Refund",
            "Report"
    };

    public static int[] gridViewImages = {
            R.drawable.registration,
            R.drawable.upload_kyc,
            R.drawable.send_money,
            R.drawable.enquiry,
            R.drawable.refund,
            R.drawable.reports
    };

    /**
     * Returns the shared KYC form to its start state: the status becomes
     * Constants.withoutKYC_status and each proof, extension, PDF name, photo, UCN and number field
     * listed here becomes the empty string. The setters are static, so this reset is seen by every
     * screen that reads AddKYCDetailGeSe.
     */
    public static void nullKYCDetails() {
        AddKYCDetailGeSe.setKYC(Constants.withoutKYC_status);
        AddKYCDetailGeSe.setProof1Ext("");
        AddKYCDetailGeSe.setProof2Ext("");
        AddKYCDetailGeSe.setProof3Ext("");
        AddKYCDetailGeSe.setProof1("");
        AddKYCDetailGeSe.setProof2("");
        AddKYCDetailGeSe.setCustPhoto("");
        AddKYCDetailGeSe.setProofValue("");
        AddKYCDetailGeSe.setProofType("");
        AddKYCDetailGeSe.setPDFFileName1("");
        AddKYCDetailGeSe.setPDFFileName2("");
        AddKYCDetailGeSe.setPDFFileName3("");
        AddKYCDetailGeSe.setProofPinPwd("");
        AddKYCDetailGeSe.setUCN("");
        AddKYCDetailGeSe.setadharback("");
        AddKYCDetailGeSe.setadharbackExt("");
        AddKYCDetailGeSe.setadharproof("");
        AddKYCDetailGeSe.setadharExt("");
        AddKYCDetailGeSe.setform60eExt("");
        AddKYCDetailGeSe.setform60("");
        AddKYCDetailGeSe.setadharNo("");

    }

    /**
     * The activity launchers share one pattern. They start the target for a result with a request
     * code from Constants, which lets the caller's onActivityResult tell which screen returned.
     * They then call overridePendingTransition, which must follow the start call to replace the
     * default transition with the slide animation.
     */
    public static void startRegistrationActivity(Activity activity) {

        Intent reg_intent = new Intent(activity, MoneyTransferRegistration.class);
        activity.startActivityForResult(reg_intent, Constants.MT_Reg_RequestCode);
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    public static void startAddKYCActivity(Activity activity) {

        Intent AddKYCintent = new Intent(activity, MoneyTransferAddKYCDetail.class);
        AddKYCintent.putExtra("from", "MTH");
        activity.startActivityForResult(AddKYCintent, Constants.kyc_code);
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /**
     * Shows the enquiry dialog instead of starting an activity, so no request code or transition
     * applies; it uses the framework FragmentManager from android.app and the fragment tag
     * "dialog".
     */
    public static void startEnquiryActivity(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        CustomDialogMTInquiry Inquirydialog = new CustomDialogMTInquiry();
        Inquirydialog.show(manager, "dialog");
    }

    public static void startMTReportActivity(Activity activity, String Title) {
        Intent MTreportintent = new Intent(activity, MoneyTransferReport.class);
        // The Title goes in the "tag" extra; MTReportActivity uses the same key with "Money
        // Transfer Report" when it navigates back to MoneyTransferReport.
        MTreportintent.putExtra("tag", Title);
        activity.startActivityForResult(MTreportintent, Constants.MT_Report_RequestCode);
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    public static void startMTRefundActivity(Activity activity) {

        Intent Refunditent = new Intent(activity, MoneyTransferRefund.class);
        activity.startActivityForResult(Refunditent, Constants.MT_Refund_RequestCode);
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    public static void startMTSendActivity(Activity activity) {

        Intent BCintent = new Intent(activity, MoneyTransferSend.class);
        activity.startActivityForResult(BCintent, Constants.MT_Send_RequestCode);
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    public static float dpToPixels(int dp, Context context) {
        // Scales by the display density, so 16 dp at density 2.0 gives 32.0 px; the float result
        // is not rounded.
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    /**
     * Keeps the print WebView reachable while its page loads; onPageFinished sets it back to null
     * after handing the view to createWebPrintJob.
     */
    private WebView mWebView;

    /**
     * A null input comes back as null, and string concatenation then writes it as the text "null".
     * Otherwise TextUtils.htmlEncode replaces characters such as &, <, > and quotes with entities,
     * e.g. "A&B" becomes "A&amp;B".
     */
    private static String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * strTxnID, strUTR and strAmount may each hold several comma-separated values, one per
     * transaction, while the other arguments are shared by all rows. The method returns before
     * anything is printed: the print job starts from onPageFinished once the WebView has loaded
     * the generated HTML.
     */
    public void doWebViewPrint(final Context context, final String strUTR, final String strTxnID, final String strSenderName, final String strSenderMobile, final String strRecipientName, final String strAccountType, final String strBankName, final String strAccount, final String strAmount, final String strTxnTime, final String strStatus, final String strMode) {

        // Closed in onPageFinished after the print job is created, so the dialog stays up for the
        // whole page load.
        BasePage.showProgressDialog(context);

        WebView wv = new WebView(context);
        wv.setWebViewClient(new WebViewClient() {

            // Returning false lets the WebView handle any navigation itself instead of passing it
            // to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            // Runs when the page finishes loading, so the print adapter is built from the rendered
            // receipt. Clearing mWebView afterwards drops the reference kept for the load.
            public void onPageFinished(WebView view, String url) {

                createWebPrintJob(context, view);
                BasePage.closeProgressDialog();
                mWebView = null;

            }

        });

        Calendar calendar = Calendar.getInstance();
        // The date and time fields are read in the Asia/Calcutta zone, whatever zone the device
        // uses.
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added; a MONTH value of 2 is printed as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        // Built as day/month/year/hour:minute:second with no zero padding. For example, day 5,
        // month 3, hour 14 and minute 7 give "5/3/<year>/14:7:" followed by the second field. Used
        // only in the footer text.
        String DateTime = String.valueOf(calendar.get(Calendar.DATE)) + "/" + String.valueOf(month) + "/" + String.valueOf(year) + "/" + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.getActualMinimum(Calendar.SECOND);

        String mydata = "";
        // Holds the page head, the header table with the customer care number, firm name and
        // mobile number from ResponseString, the sender and beneficiary tables, and the opening of
        // the tbltrn table with its column headings. The transaction rows and the closing tags are
        // appended after the loop. Each caller-supplied value goes through escapeHtml before it is
        // joined in.
        mydata = "<!DOCTYPE html>\n" +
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
                "            /*margin-top: 50px;*/\n" +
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
                "\n" +
                "        @media only screen and (min-width: 400px) {\n" +
                "            imageLogo {\n" +
                "                margin-left: 165px;\n" +
                "            }\n" +
                "        }\n" +
                "    </style>\n" +
                "    <script src=\"https://cdnjs.cloudflare.com/ajax/libs/jquery/3.5.1/jquery.js\"></script>\n" +
                "    <script type=\"text/javascript\">\n" +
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
                "            var IsTwo = " + escapeHtml(strTxnID) + ".split(\",\");\n" +
                "            $.each(IsTwo, function (index, " + escapeHtml(strTxnID) + ") {\n" +
                "                if (TrnID != \"\" && TrnID != 0) {\n" +
                "                    var newtd = '<tr><td style=\"text-align:center;width:13%;font-weight:bold;\">'  " + escapeHtml(strTxnID) + "  '</td>';\n" +
                "                    newtd += '<td style=\"text-align:center;width:27%;font-weight:bold;\">' " + escapeHtml(strTxnTime) + " '</td>';\n" +
                "                    newtd += '<td id=\"Amount\" style=\"text-align:center;width:20%;font-weight:bold;\">' " + escapeHtml(strAmount) + " '</td>';\n" +
                "                    newtd += '<td id=\"UTRNo\" style=\"text-align:center;width:20%;font-weight:bold;\">' " + escapeHtml(strUTR) + " '</td>';\n" +
                "                    newtd += '<td id=\"txtStatus\" style=\"text-align:center;width:20%;font-weight:bold;\">' " + escapeHtml(strStatus) + " '</td></tr>';\n" +
                "                    $('#tbltrn tr:last').after(newtd);\n" +
                "                }\n" +
                "            });\n" +
                "\n" +
                "            window.print();\n" +
                "        };\n" +
                "    </script>\n" +
                "</head>\n" +
                "<body onload=\"gotoHtml()\">\n" +
                "    <table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none; border: 1px solid black; margin-bottom: auto; border-radius: 10px 10px; align:center;\">\n" +
                "        <tr>\n" +
                "            <td style=\"width:29%\">\n" +
                "                <h5><span id=\"txtURL\"></span></h5>\n" +
                "                <h5>Customer Care : <span id=\"txtCCare\">" + escapeHtml(com.norvalia.BeansLib.ResponseString.getCuccn()) + "</span></h5>\n" +
                "            </td>\n" +
                "            <td>\n" +
                "                <div style=\"width:40%;\"><img id=\"imageLogo\" alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/icon.png\" style=\"width:150px; height:100px; style=\"padding:30px\" /></div>\n" +
                "            </td>\n" +
                "            <td>\n" +
                "                <h5><span id=\"txtFirmName\">" + escapeHtml(com.norvalia.BeansLib.ResponseString.getFirm()) + "</span></h5>\n" +
                "                <h5><i>Mobile No : </i><span id=\"txtMobileNo\">" + escapeHtml(com.norvalia.BeansLib.ResponseString.getMobno()) + "</span></h5>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "    </table>\n" +
                "    <table style=\"width: 100%;\">\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"height:30px\"></div>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td style=\"text-align:center;font-size:20px;font-weight:bold;\">\n" +
                "                Sender Details\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "    </table>\n" +
                "    <table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none; border: 1px solid black; margin-bottom: auto; align:center;\">\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"height:12px\"></div>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Sender Name</td>\n" +
                "            <td id=\"SenderName\" style=\"width:25%;font-weight:bold;\">" + escapeHtml(strSenderName) + "</td>\n" +
                "\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Sender Mobile</td>\n" +
                "            <td id=\"SenderMobie\" style=\"width:25%;font-weight:bold;\">" + escapeHtml(strSenderMobile) + "</td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"height:12px\"></div>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "    </table>\n" +
                "    <table style=\"width: 100%;\">\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"height:12px\"></div>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td style=\"text-align:center;font-weight:bold;font-size:20px;\">\n" +
                "                Beneficiary Details\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "    </table>\n" +
                "    <table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none; border: 1px solid black; margin-bottom: auto; align:center;\">\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"height:12px\"></div>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Beneficiary Name </td>\n" +
                "            <td colspan=\"3\" id=\"RecipientName\" style=\"width:25%;font-weight:bold;\">" + escapeHtml(strRecipientName) + "</td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"height:12px\"></div>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Bank Name </td>\n" +
                "            <td id=\"BankName\" style=\"width:25%;font-weight:bold;\">" + escapeHtml(strBankName) + "</td>\n" +
                "\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Account No </td>\n" +
                "            <td id=\"Account\" style=\"width:25%;font-weight:bold;\">" + escapeHtml(strAccount) + "</td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"height:12px\"></div>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Trn Mode</td>\n" +
                "            <td id=\"txtChannel\" style=\"width:25%;font-weight:bold;\">" + escapeHtml(strMode) + "</td>\n" +
                "\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Trn Amount </td>\n" +
                "            <td id=\"txtBatchAmt\" style=\"width:25%;font-weight:bold;\">" + escapeHtml(strAmount) + "</td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"height:12px\"></div>\n" +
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
                "            <td style=\"text-align:center;font-weight:bold;font-size:20px;\">\n" +
                "                Transaction Details\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "    </table>\n" +
                "    <table id=\"tbltrn\" rules=\"all\" style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none; border: 1px solid black; margin-bottom: auto; align:center;\">\n" +
                "        <tr>\n" +
                "            <td style=\"width:13%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;Trn ID</td>\n" +
                "            <td style=\"width:27%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;Date and Time</td>\n" +
                "            <td style=\"width:20%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;Amount</td>\n" +
                "            <td style=\"width:20%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;UTR No</td>\n" +
                "            <td style=\"width:20%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;Status</td>\n" +
                "        </tr>\n";

        // The three lists are split the same way and read by the same index, so strUTR and
        // strAmount need at least as many comma-separated parts as strTxnID, or the loop throws
        // ArrayIndexOutOfBoundsException. A null strTxnID, strUTR or strAmount throws
        // NullPointerException here.
        String[] strTransactionID = strTxnID.split(",");
        String[] strUTRNO = strUTR.split(",");
        String[] strAmntVal = strAmount.split(",");

        // Adds one row per transaction ID. For example, strTxnID "101,102", strUTR "U1,U2" and
        // strAmount "500,300" give a row with 101, 500 and U1 and a row with 102, 300 and U2, both
        // with the same time and status.
        for (int i = 0; i < strTransactionID.length; i++) {
            mydata += "<tr>\n" +
                    "<td style=\"width:13%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;" + escapeHtml(strTransactionID[i]) + "</td>\n" +
                    "<td style=\"width:27%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;" + escapeHtml(strTxnTime) + "</td>\n" +
                    "<td style=\"width:20%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;" + escapeHtml(strAmntVal[i]) + "</td>\n" +
                    "<td style=\"width:20%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;" + escapeHtml(strUTRNO[i]) + "</td>\n" +
                    "<td style=\"width:20%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;" + escapeHtml(strStatus) + "</td>\n" +
                    "</tr>\n";
        }
        // Closes tbltrn and adds the footer with the firm name and the DateTime built above.
        mydata += "    </table>\n" +
                "    <table style=\"width: 100%;height:50px;\">\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"text-align: right;font-weight:bold;\" id=\"txtFooter\">Printed By " + escapeHtml(com.norvalia.BeansLib.ResponseString.getFirm()) + "at " + DateTime + "<font name=\"Times new Roman\"> <span class=\"newStyle1\"></span> </font></div>\n" +
                "</td>\n" +
                "</tr>\n" +
                "</table>\n" +
                "</body>\n" +
                "</html>";

        // Loading is asynchronous, so printing waits for onPageFinished instead of running right
        // after this call.
        wv.loadDataWithBaseURL(null, mydata, "text/HTML", "UTF-8", null);

        // Keep a reference to WebView object until you pass the PrintDocumentAdapter
        // to the PrintManager
        mWebView = wv;
    }

    /**
     * Start a print job for the content of a WebView
     *
     * @param c  - Context
     * @param ow - WebView
     **/
    private void createWebPrintJob(Context c, WebView ow) {
        PrintDocumentAdapter printAdapter = null;
        PrintManager printManager = null;
        // The print service is requested only from KITKAT on, the API level where PrintManager was
        // added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printManager = (PrintManager) c
                    .getSystemService(Context.PRINT_SERVICE);
        }

        // Get a print adapter instance
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The createPrintDocumentAdapter overload that takes a job name exists only from
            // LOLLIPOP on.
            printAdapter = ow.createPrintDocumentAdapter("Document");
        }

        // Starts the system print flow with default PrintAttributes; the user picks the printer
        // and options in the system print dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Create a print job with name and adapter instance
            printManager.print("Document", printAdapter,
                    new PrintAttributes.Builder().build());
        }
    }

}
