/*
 * Base activity for the money-transfer screens: it applies system bar padding on creation, offers
 * error and success dialogs titled with the app name, and prints a transaction receipt. Printing
 * runs in steps: doWebViewPrint shows a progress dialog, builds an HTML receipt with each field
 * HTML-escaped, loads it into an off-screen WebView and keeps that WebView in mWebView. When the
 * page finishes loading, createWebPrintJob hands the WebView's print adapter to the system
 * PrintManager. The progress dialog is then closed and the reference dropped.
 */
package com.solritra.finomoneytransfer;

import android.content.Context;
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
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.SystemBarUtils;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Screens that extend this class, such as FNMReportActivity, get the dialogs and receipt printing
 * as instance methods.
 */
public class FNBasePage extends AppCompatActivity {
    /**
     * Holds the receipt WebView from just after its load starts until onPageFinished has created
     * the print job. It is a single field, so a second print started before the first finishes
     * replaces the reference.
     */
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call super.onCreate before setContentView, so this padding is applied before
        // their layout is set.
        SystemBarUtils.applySystemBarPadding(this);
    }

    /**
     * The title comes from CommonSettingGeSe.getAppName() and the button text from the passed
     * context's string resources. The dialog is built non-cancelable, and its button handler is
     * empty, so pressing the button runs no code from this class.
     */
    public void showErrorDialog(Context context, String msg) {
        new AwesomeErrorDialog(context)
                .setTitle(CommonSettingGeSe.getAppName())
                .setMessage(msg)
                .setColoredCircle(R.color.dialogErrorBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                .setCancelable(false)
                .setButtonText(context.getString(R.string.dialog_ok_button))
                .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                .setButtonText(context.getString(R.string.dialog_ok_button))
                .setErrorButtonClick(() -> {
                })
                .show();
    }

    /**
     * Built like showErrorDialog but with the success colors and icon; the positive button's
     * Closure is empty, so pressing it runs no code from this class.
     */
    public void showSuccessDialog(Context context, String msg){
        new AwesomeSuccessDialog(context)
                .setTitle(CommonSettingGeSe.getAppName())
                .setMessage(msg)
                .setColoredCircle(R.color.dialogSuccessBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_success, R.color.white)
                .setCancelable(false)
                .setPositiveButtonText(context.getString(R.string.dialog_ok_button))
                .setPositiveButtonbackgroundColor(R.color.dialogSuccessBackgroundColor)
                .setPositiveButtonTextColor(R.color.white)
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                })
                .show();
    }

    /**
     * trnIds and utrNumber are comma-separated lists matched by position, one receipt row per id,
     * while Amount, DateTime and status repeat on every row. The other values fill the header,
     * sender and beneficiary tables. A WebView is created and loaded here, so the call has to run
     * on the main thread. The context must also be able to supply the print service.
     */
    public void doWebViewPrint(final Context context, final String utrNumber, final String trnIds, final String SenderName,
                               final String SenderMobile, final String BeneficiaryName, final String BeneficiaryMobile,
                               final String Bank, final String AccountNumber, final String Amount,
                               final String DateTime, final String status, final String TrasMode) {

        // Create a WebView object specifically for printing
        BasePage.showProgressDialog(context);
        // The WebView is never added to a layout; it exists only to render the receipt for
        // printing.
        WebView webView = new WebView(context);

        // The client is set before any content is loaded, so onPageFinished is sure to reach it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow any navigation itself instead of handing
                // the URL to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The print job is created from the finished page first. Then the progress dialog
                // shown at the start of doWebViewPrint is closed, and mWebView is cleared because
                // the page has now been handed to PrintManager.
                createWebPrintJob(context, view);
                BasePage.closeProgressDialog();
                mWebView = null;
            }
        });
        // The footer date and time are taken in this fixed zone rather than the device's own zone.
        String timeZoneId = "Asia/Calcutta";
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added for the printed month.
        int month = cal.get(Calendar.MONTH) + 1;

        // Numbers are not zero-padded, and the day string ends with a slash. The footer therefore
        // prints day, month and year, each followed by "/", and then the time directly after.
        String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH)) + "/" + String.valueOf(month)
                + "/" + String.valueOf(year) + "/";
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        int minutes = cal.get(Calendar.MINUTE);
        // The seconds part is Calendar's minimum for SECOND, which is 0, so hour 9 and minute 7
        // print as "9:7:0".
        String time = String.valueOf(hours) + ":" + String.valueOf(minutes) + ":"
                + cal.getActualMinimum(Calendar.SECOND);
        StringBuilder builder = new StringBuilder();
        // This first block holds the page head and the header, sender and beneficiary tables, with
        // values from ResponseString and the parameters escaped. It stops inside the transaction
        // table after the column headings, so the rows appended below land in that table, and the
        // later append has to close it.
        builder.append("<!DOCTYPE html>\n" +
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
                "            var IsTwo = " + escapeHtml(trnIds) + ".split(\",\");\n" +
                "            $.each(IsTwo, function (index, " + escapeHtml(trnIds) + ") {\n" +
                "                if (TrnID != \"\" && TrnID != 0) {\n" +
                "                    var newtd = '<tr><td style=\"text-align:center;width:13%;font-weight:bold;\">'  " + escapeHtml(trnIds) + "  '</td>';\n" +
                "                    newtd += '<td style=\"text-align:center;width:27%;font-weight:bold;\">' " + escapeHtml(DateTime) + " '</td>';\n" +
                "                    newtd += '<td id=\"Amount\" style=\"text-align:center;width:20%;font-weight:bold;\">' " + escapeHtml(Amount) + " '</td>';\n" +
                "                    newtd += '<td id=\"UTRNo\" style=\"text-align:center;width:20%;font-weight:bold;\">' " + escapeHtml(utrNumber) + " '</td>';\n" +
                "                    newtd += '<td id=\"txtStatus\" style=\"text-align:center;width:20%;font-weight:bold;\">' " + escapeHtml(status) + " '</td></tr>';\n" +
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
                "                <h5>Customer Care : <span id=\"txtCCare\">" + escapeHtml(ResponseString.getCuccn()) + "</span></h5>\n" +
                "            </td>\n" +
                "            <td>\n" +
                "                <div style=\"width:40%;\"><img id=\"imageLogo\" alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/icon.png\" style=\"width:150px; height:100px; style=\"padding:30px\" /></div>\n" +
                "            </td>\n" +
                "            <td>\n" +
                "                <h5><span id=\"txtFirmName\">" + escapeHtml(ResponseString.getFirm()) + "</span></h5>\n" +
                "                <h5><i>Mobile No : </i><span id=\"txtMobileNo\">" + escapeHtml(ResponseString.getMobno()) + "</span></h5>\n" +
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
                "            <td id=\"SenderName\" style=\"width:25%;font-weight:bold;\">" + escapeHtml(SenderName) + "</td>\n" +
                "\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Sender Mobile</td>\n" +
                "            <td id=\"SenderMobie\" style=\"width:25%;font-weight:bold;\">" + escapeHtml(SenderMobile) + "</td>\n" +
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
                "            <td colspan=\"3\" id=\"RecipientName\" style=\"width:25%;font-weight:bold;\">" + escapeHtml(BeneficiaryName) + "</td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"height:12px\"></div>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Bank Name </td>\n" +
                "            <td id=\"BankName\" style=\"width:25%;font-weight:bold;\">" + escapeHtml(Bank) + "</td>\n" +
                "\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Account No </td>\n" +
                "            <td id=\"Account\" style=\"width:25%;font-weight:bold;\">" + escapeHtml(AccountNumber) + "</td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"height:12px\"></div>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Trn Mode</td>\n" +
                "            <td id=\"txtChannel\" style=\"width:25%;font-weight:bold;\">" + escapeHtml(TrasMode) + "</td>\n" +
                "\n" +
                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Trn Amount </td>\n" +
                "            <td id=\"txtBatchAmt\" style=\"width:25%;font-weight:bold;\">" + escapeHtml(Amount) + "</td>\n" +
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
                "        </tr>\n");

        // String.valueOf turns a null list into the text "null", which gives one row. For example,
        // trnIds "101,102" with utrNumber "U1" gives two rows, and the second has an empty UTR
        // cell. UTR values beyond the number of ids are not printed.
        String[] trnIdList = String.valueOf(trnIds).split(",");
        String[] utrNoList = String.valueOf(utrNumber).split(",");
        for (int i = 0; i < trnIdList.length; i++) {
            // A transaction may not have a UTR number for every id yet
            String utrNo = i < utrNoList.length ? utrNoList[i] : "";
            builder.append("<tr>\n" +
                    "<td style=\"width:13%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;" + escapeHtml(trnIdList[i]) + "</td>\n" +
                    "<td style=\"width:27%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;" + escapeHtml(DateTime) + "</td>\n" +
                    "<td style=\"width:20%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;" + escapeHtml(Amount) + "</td>\n" +
                    "<td style=\"width:20%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;" + escapeHtml(utrNo) + "</td>\n" +
                    "<td style=\"width:20%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;" + escapeHtml(status) + "</td>\n" +
                    "</tr>\n");
        }
        // Closes the transaction table and adds the footer with the firm name from ResponseString
        // and the day and time built above.
        builder.append("    </table>\n" +
                "    <table style=\"width: 100%;height:50px;\">\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <div style=\"text-align: right;font-weight:bold;\" id=\"txtFooter\">Printed By " + escapeHtml(ResponseString.getFirm()) + "at " + day + time + "<font name=\"Times new Roman\"> <span class=\"newStyle1\"></span> </font></div>\n" +
                "</td>\n" +
                "</tr>\n" +
                "</table>\n" +
                "</body>\n" +
                "</html>"
        );
        String htmlDocument = builder.toString();
        // The document is passed as a string with no base or history URL. Loading is asynchronous,
        // so printing waits for onPageFinished instead of starting here.
        webView.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8", null);

// Keep a reference to WebView object until you pass the PrintDocumentAdapter
// to the PrintManager
        mWebView = webView;
    }

    /**
     * Escapes text for HTML through TextUtils.htmlEncode, so "A&B" becomes "A&amp;B" and a "<"
     * cannot open a tag. A null value becomes the literal text "null" and never reaches
     * htmlEncode.
     */
    private static String escapeHtml(String value) {
        return value == null ? "null" : TextUtils.htmlEncode(value);
    }

    /**
     * Sends the rendered page to the system print service under the job name "Document" with
     * default print attributes, leaving paper and printer choices to the system print dialog. It
     * runs from onPageFinished, after the page has loaded, because the adapter prints what the
     * WebView currently shows.
     */
    private void createWebPrintJob(Context context, WebView webView) {

        // Get a PrintManager instance
        PrintManager printManager = null;
        // printManager stays null below KitKat. The same version check guards the print call at
        // the end, so the print call is never reached while it is null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            printManager = (PrintManager) context.getSystemService( Context.PRINT_SERVICE);
        }
        PrintDocumentAdapter printAdapter = null;
        // createPrintDocumentAdapter(String) needs API 21; the manifest's minSdkVersion is 21, so
        // the adapter is always set.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            printAdapter = webView.createPrintDocumentAdapter("Document");
        }

        // Create a print job with name and adapter instance
        String jobName =  "Document";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
        }
    }

}
