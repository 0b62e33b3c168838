/*
 * Binds a list of AepsreportGese transaction records into RecyclerView rows and turns a successful
 * row into a printed receipt. onBindViewHolder fills each row and adjusts labels and visibility
 * according to the constructor's sertype code ("43", "25" or "52"). It also colors the status and
 * wires a download button and a tap-to-show charge toggle. A download click on a "43" row builds
 * receipt HTML in doaepsWebViewPrint; on a "25" or "52" row it builds a receipt query, appends it
 * to aepsmainurl and loads the result through doaepsWebViewPrintcreditcard. Either way an
 * offscreen WebView is held in the mWebView field until onPageFinished hands it to a print job and
 * clears the field; the static aepsURLine and the instance field newadhar are shared by every row,
 * so each click rebuilds them before use.
 */
package com.pelrovia;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.pelrovia.Beans.Currancy;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.TimeZone;

public class AepsreportAdapter extends RecyclerView.Adapter<AepsreportAdapter.ReportViewHolder> {

    public String data = "";
    public String aepsdata = "";
    public static String URLine = "https://www.receipts-portal.example/web/CommonTrnRep.aspx?Call=SETR&TID=";
    /**
     * Holds the relative receipt path and query from the latest download click. It is static, so
     * every adapter instance sees the same last value; DownloadPDFmage also reads it as the URL to
     * fetch.
     */
    public static String aepsURLine = "";
    public static String creditURLine = "";
    private List<AepsreportGese> mList;
    private Context con;
    /**
     * Static receipt text. doaepsWebViewPrint declares a local of the same name and
     * DownloadPDFmage has its own field, so among the shown methods only
     * doaepsWebViewPrintcreditcard touches this one, clearing it.
     */
    public static String result = "";
    /**
     * Keeps the offscreen WebView reachable while its page loads. Both print methods set it, and
     * each onPageFinished sets it back to null once the print job has been handed the page.
     */
    private WebView mWebView;
    /**
     * Base that relative receipt paths are appended to; aepsurl holds the joined URL built in
     * DownloadPDFmage.onPostExecute.
     */
    static String aepsurl, aepsmainurl = "https://www.receipts-portal.example/web/";
    static String mid, trnid;

    String trn;
    private BasePage baseP = new BasePage();
    private String sertype;
    /**
     * Aadhaar text with the "UID:" prefix removed. A single field serves all rows, so each bind
     * overwrites it, and the click handler recomputes it from the clicked row before use.
     */
    String newadhar = "";

    /**
     * sertype fixes the branch used for every row this adapter binds. It is compared with equals,
     * so a null sertype makes onBindViewHolder throw NullPointerException.
     */
    public AepsreportAdapter(ArrayList<AepsreportGese> mList, Context con, String sertype) {
        this.mList = mList;
        this.con = con;
        this.sertype = sertype;
    }

    /**
     * Inflates one row with attachToRoot false, because RecyclerView attaches the returned view
     * itself.
     */
    @Override
    public AepsreportAdapter.ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.aeps_credit_report_row, parent, false);

        return new ReportViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ReportViewHolder holder, final int position) {
        // Rows need non-null AcBal, StatusText and AadharNo (for "25" and "52"): the replace and
        // equalsIgnoreCase calls below throw NullPointerException otherwise.
        final AepsreportGese list = mList.get(position);

        holder.Tv_TrnID.setText(list.getTrnID());
        holder.Tv_TrnDate.setText(list.getTrnDate());

        holder.Tv_CustMobile.setText(list.getCustMobile());
        holder.Tv_Rrn.setText(list.getRrn());
        holder.Tv_Bankname.setText(list.getBankname());
        holder.Tv_Aadharno.setText(list.getAadharNo());
        holder.Tv_Cardholder.setText(list.getUdf3());
        holder.Tv_Amount.setText(list.getAmount());
        holder.Tv_ACbal.setText(list.getAcBal());
        // Removes every "ACC Bal:" occurrence, e.g. "ACC Bal:1520.50" becomes "1520.50". The
        // stripped text replaces the raw value set just above and is also captured for the receipt
        // query.
        String newACCbalString = list.getAcBal().replace("ACC Bal:", "");
        holder.Tv_ACbal.setText(newACCbalString);
        trn = holder.Tv_ACbal.getText().toString();
        // E.g. a Discount_P of "1.5" shows as "1.5%" and a Discount_R of "12" as "Rs : 12".
        holder.Tv_Discount_P.setText(list.getDiscount_P() + "%");
        holder.Tv_Discount_R.setText("Rs : " + list.getDiscount_R());
        // Because sertype never changes, a recycled holder goes through the same branch as before,
        // so the visibility set here stays consistent across rows. "43" hides the balance layout,
        // relabels the number as a card number and shows the cardholder row.
        if (sertype.equals("43")) {

            holder.layaccbal.setVisibility(View.GONE);
            holder.Tv_Aadharno.setText(list.getAadharNo());
            holder.txtaadharno.setText(con.getResources().getString(R.string.txt_cardno));
            holder.trcardhdnm.setVisibility(View.VISIBLE);


        }
        // For "25" the "UID:" prefix is removed, e.g. "UID:1234" becomes "1234". The label
        // switches to the UID string, and both the cardholder row and the charge layout are
        // hidden.
        if (sertype.equals("25")) {
            newadhar = list.getAadharNo().replace("UID:", "");
            holder.Tv_Aadharno.setText(newadhar);
            holder.txtaadharno.setText(con.getResources().getString(R.string.uid));
            holder.trcardhdnm.setVisibility(View.GONE);
            holder.layout_showcharge.setVisibility(View.GONE);

        }

        // For "52" only the prefix is stripped; labels and visibility stay as the inflated layout
        // sets them.
        if(sertype.equals("52")) {
            newadhar = list.getAadharNo().replace("UID:", "");
            holder.Tv_Aadharno.setText(newadhar);

        }


        // Matching ignores case, so "SUCCESS" and "success" both get the dark green rgb(0, 100,
        // 0). A status outside these six only has its text set and keeps whatever text color the
        // view already has.
        if (list.getStatusText().equalsIgnoreCase("PENDING")) {

            holder.Tv_StatusText.setTextColor(Color.BLUE);
            holder.Tv_StatusText.setText(list.getStatusText());

        } else if (list.getStatusText().equalsIgnoreCase("Success")) {

            holder.Tv_StatusText.setTextColor(Color.rgb(0, 100, 0));
            holder.Tv_StatusText.setText(list.getStatusText());

        } else if (list.getStatusText().equalsIgnoreCase("Failed")) {

            holder.Tv_StatusText.setTextColor(Color.RED);
            holder.Tv_StatusText.setText(list.getStatusText());

        } else if (list.getStatusText().equalsIgnoreCase("Hold")) {

            holder.Tv_StatusText.setTextColor(Color.parseColor("#CA9400"));
            holder.Tv_StatusText.setText(list.getStatusText());

        } else if (list.getStatusText().equalsIgnoreCase("Refunded")) {

            holder.Tv_StatusText.setTextColor(Color.MAGENTA);
            holder.Tv_StatusText.setText(list.getStatusText());

        } else if (list.getStatusText().equalsIgnoreCase("Under Queue")) {

            holder.Tv_StatusText.setTextColor(Color.CYAN);
            holder.Tv_StatusText.setText(list.getStatusText());

        } else {

            holder.Tv_StatusText.setText(list.getStatusText());

        }

        // Only successful transactions offer a receipt. The else branch resets visibility because
        // a recycled holder may have shown the button for an earlier row.
        if (list.getStatusText().equalsIgnoreCase("Success")) {
            holder.imgdownload.setVisibility(View.VISIBLE);
        } else {
            holder.imgdownload.setVisibility(View.GONE);
        }


     // Computed once per bind and captured by the click listener, together with membername, which
     // joins the first and last names from ResponseString with one space.
     String wordamount= Currancy.convertToIndianCurrency(list.getAmount());
        String membername=ResponseString.getFirstName() + " " + ResponseString.getLastName();

        holder.imgdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Udf1 is passed to the receipt as the transaction type.
                String TransTYPE=list.getUdf1();
                // Recomputed here because newadhar is shared and may hold the value of whichever
                // row was bound last.
                newadhar = list.getAadharNo().replace("UID:", "");
                holder.Tv_ACbal.getText().toString();
                if (sertype.equals("43")) {
                    // The "43" receipt uses the raw AadharNo, prefix not stripped, as the card
                    // number and passes an empty account balance.
                    doaepsWebViewPrint(con,list.getTrnID(),list.getTrnDate(),list.getCustMobile(),list.getBankname(),list.getStatusText(),list.getAmount(),list.getAadharNo(),"",list.getRrn(),TransTYPE,sertype);
                }

                if (sertype.equals("25")) {
                    // Rebuilt on every click from the clicked row, newadhar included. Values are
                    // concatenated without URL encoding, so
                    // spaces or '&' in a bank name or firm address pass into the query as is.
                    aepsURLine = "AadhaarpayRec.html?SerPro=Aeps&TrnID=" + list.getTrnID() + "&CustID=" + list.getCustMobile() + "&BankNM=" + list.getBankname() + "&BankRefNo=" + list.getRrn() + "&AadhaarNo=" + newadhar + " &Accountbal=" +newACCbalString+ "&Amount=" + list.getAmount() + "&TransDate=" + list.getTrnDate() + "&Status=" + list.getStatusText() + "&CCare=" + ResponseString.getMobno()+"&FirmName="+ResponseString.getFirm()+"&AccBal="+newACCbalString+"&BankName="+list.getBankname()+"&AmtToWord="+wordamount+"&TrnRefID="+list.getTRNRef()+"&MemberName="+membername+"&FirmAddress="+ResponseString.getFirmAddress();
                    doaepsWebViewPrintcreditcard(aepsmainurl + aepsURLine);
                }
// Builds the same query as "25" except that SerPro is "Aadhar Pay", with a literal space in the
// value.
if (sertype.equals("52")){
    aepsURLine = "AadhaarpayRec.html?SerPro=Aadhar Pay&TrnID=" + list.getTrnID() + "&CustID=" + list.getCustMobile() + "&BankNM=" + list.getBankname() + "&BankRefNo=" + list.getRrn() + "&AadhaarNo=" + newadhar + " &Accountbal=" + newACCbalString + "&Amount=" + list.getAmount() + "&TransDate=" + list.getTrnDate() + "&Status=" + list.getStatusText() + "&CCare=" + ResponseString.getMobno() + "&FirmName=" + ResponseString.getFirm() + "&AccBal=" + newACCbalString + "&BankName=" + list.getBankname() + "&AmtToWord=" + wordamount + "&TrnRefID=" + list.getTRNRef() + "&MemberName=" + membername + "&FirmAddress=" + ResponseString.getFirmAddress();
    doaepsWebViewPrintcreditcard(aepsmainurl+ aepsURLine);
                } }
        });



        // Reset on every bind so that a recycled holder starts with the charge hidden behind its
        // show link.
        holder.tvshowcharge.setVisibility(View.VISIBLE);
        holder.tv_trncharge.setVisibility(View.GONE);
        // Tapping the link swaps it for the charge text, and tapping the charge text swaps back.
        // Each listener captures this row's holder and record.
        holder.tvshowcharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tvshowcharge.setVisibility(View.GONE);
                holder.tv_trncharge.setVisibility(View.VISIBLE);
                holder.tv_trncharge.setText(list.getCharge());
            }
        });

        holder.tv_trncharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tvshowcharge.setVisibility(View.VISIBLE);
                holder.tv_trncharge.setVisibility(View.GONE);

            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per record. mList is the caller's list as passed in, so changes to it appear
        // only after the caller notifies the adapter.
        return mList.size();
    }


    /**
     * Looks up every row view once per inflation, so binding does not repeat findViewById calls.
     */
    static class ReportViewHolder extends RecyclerView.ViewHolder {

        private TextView Tv_TrnID, Tv_TrnDate, Tv_CustMobile, Tv_Rrn, Tv_Bankname, Tv_Aadharno, Tv_Cardholder, Tv_Amount, Tv_ACbal, Tv_Discount_P, Tv_Discount_R, Tv_StatusText, txtaadharno,tvshowcharge,tv_trncharge;
        Button imgdownload;

        LinearLayout layaccbal, trcardhdnm, layout_showcharge;

        ReportViewHolder(View itemView) {
            super(itemView);

            Tv_TrnID = (TextView) itemView.findViewById(R.id.trn_id);
            Tv_TrnDate = (TextView) itemView.findViewById(R.id.trn_date);
            Tv_CustMobile = (TextView) itemView.findViewById(R.id.cust_no);
            Tv_Rrn = (TextView) itemView.findViewById(R.id.Rrn);
            Tv_Bankname = (TextView) itemView.findViewById(R.id.bankname);
            Tv_Aadharno = (TextView) itemView.findViewById(R.id.adharno);
            Tv_Cardholder = (TextView) itemView.findViewById(R.id.caedholdername);
            Tv_Amount = (TextView) itemView.findViewById(R.id.amount);
            Tv_ACbal = (TextView) itemView.findViewById(R.id.abbal);
            Tv_Discount_P = (TextView) itemView.findViewById(R.id.Discount_P);
            Tv_Discount_R = (TextView) itemView.findViewById(R.id.Discount_R);
            Tv_StatusText = (TextView) itemView.findViewById(R.id.status);
            txtaadharno = (TextView) itemView.findViewById(R.id.txtaadharno);
            imgdownload = (Button) itemView.findViewById(R.id.downloadrecip);
            layaccbal = (LinearLayout) itemView.findViewById(R.id.layaccbal);
            trcardhdnm = (LinearLayout) itemView.findViewById(R.id.trcardhdnm);
            tvshowcharge = (TextView)itemView.findViewById(R.id.tvshowcharge);
            tv_trncharge = (TextView)itemView.findViewById(R.id.tv_trncharge);
            layout_showcharge = (LinearLayout)itemView.findViewById(R.id.layout_showcharge);

        }
    }

    // Reads the receipt path from aepsURLine and prints the page it points to
    private class DownloadPDFmage extends AsyncTask<String, Void, String> {

        ProgressDialog mProgressDialog;
        String result;

        /**
         * The constructor value is returned unchanged only if doInBackground never reaches its
         * read. A successful read overwrites it, and an IOException returns "" instead.
         */
        public DownloadPDFmage(String strres) {
            this.result = strres;
        }


        /**
         * Runs on the UI thread before doInBackground, so the dialog is showing before the network
         * call starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(con);
            // Set progressdialog title
            mProgressDialog.setTitle("Download Image");
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        /**
         * Runs off the UI thread, which is where the network request has to happen.
         */
        @Override
        protected String doInBackground(String... arg0) {
            try {
                // aepsURLine must be absolute here. A value without a scheme makes the URL
                // constructor throw MalformedURLException, which is an IOException, so the task
                // returns an empty string.
                URL url = new URL(aepsURLine);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.setRequestMethod("GET");
                conn.connect();
                // The Scanner reads from a new stream opened by url.openStream(), not from conn.
                // Only the first line of the body is kept, as the relative receipt path.
                Scanner inStream = new Scanner(url.openStream());
                result = inStream.nextLine();

            } catch (IOException e) {
                // Log exception
                e.printStackTrace();
                return "";
            }
            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // E.g. a first line "AadhaarpayRec.html?TrnID=1" is appended to aepsmainurl. An
                // empty result loads and prints the base page itself.
                aepsurl = aepsmainurl + result;

                // This call only starts loading, so the dialog below is dismissed before the page
                // finishes; BasePage's own dialog covers the load.
                doaepsWebViewPrintcreditcard(aepsurl);

            } catch (Exception ex) {

                ex.printStackTrace();
            }
            // Close progressdialog
            mProgressDialog.dismiss();
        }
    }
    /**
     * Builds the receipt HTML from the passed values and prints it once the WebView has rendered
     * it. Values are inserted into the markup as is, with no escaping, so a '<' or '&' in a bank
     * name becomes part of the HTML. Only rechtype "43" or "25" adds rows beyond the common set.
     */
    public void doaepsWebViewPrint(Context context, String trnid, String TrnDate, String UID, String BankNM, String Status, String Amount,String adharno,String AcBal,String BankRefno,String trntype,String rechtype) {

        String  result;
        // Shown before loading starts and closed in onPageFinished, after the print job has been
        // created.
        BasePage.showProgressDialog(context);

        final WebView mWebView = new WebView(context);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                // Printing waits until the page has finished loading. The order is: start the
                // print job, close the dialog, then drop the shared reference.
                createWebPrintJob(context,view);
                BasePage.closeProgressDialog();
                AepsreportAdapter.this.mWebView = null;

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false; // let the WebView load the URL itself
            }
        });
        // The time is read in the Asia/Calcutta zone whatever the device zone is.
        final Calendar cal = Calendar.getInstance(TimeZone
                .getTimeZone("Asia/Calcutta"));

        int temp_year = cal.get(Calendar.YEAR);
        // month starts with 0 in java
        int temp_month = cal.get(Calendar.MONTH) + 1;
        int temp_day = cal.get(Calendar.DAY_OF_MONTH);
        // hour is on the 24-hour clock (HOUR_OF_DAY).
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        // getActualMinimum returns the smallest valid value, 0, not the current second, so the
        // seconds part is always 0.
        int second = cal.getActualMinimum(Calendar.SECOND);

        // Parts are joined with no zero padding: day 5 of month index 2 at 9:07 gives "5/3/", then
        // the year, then "/9:7:0".
        String mydate = temp_day + "/" + temp_month + "/" + temp_year + "/"
                + hour + ":" + minute + ":" + second;

        result="";

        // This first part opens the document, the styles and the table, and adds the rows every
        // receipt gets: transaction number, date, customer ID, bank name and bank reference
        // number. The customer care span holds fixed text.
        result="<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "    <title>Payment Receipt</title>\n" +
                "    <style>\n" +
                "        body {\n" +
                "            font-family: Arial, sans-serif;\n" +
                "            text-align: center;\n" +
                "        }\n" +
                "        .receipt-container {\n" +
                "            width: 300px;\n" +
                "            margin: auto;\n" +
                "            border: 1px solid black;\n" +
                "            padding: 10px;\n" +
                "            border-radius: 10px;\n" +
                "        }\n" +
                "        .receipt-header img {\n" +
                "            width: 100px;\n" +
                "            height: 34px;\n" +
                "        }\n" +
                "        table {\n" +
                "            width: 100%;\n" +
                "            border-collapse: collapse;\n" +
                "            margin-top: 10px;\n" +
                "        }\n" +
                "        td {\n" +
                "            padding: 5px;\n" +
                "            font-size: 12px;\n" +
                "        }\n" +
                "        tr {\n" +
                "            border-bottom: 1px solid black;\n" +
                "        }\n" +
                "        .note {\n" +
                "            font-size: 10px;\n" +
                "            margin-top: 10px;\n" +
                "        }\n" +
                "    </style>\n" +
                "</head>\n" +
                "<body>\n" +
                "    <div class=\"receipt-container\">\n" +
                "        <div class=\"receipt-header\">\n" +
                "            <img src=\"file:///android_asset/images/icon.png\" alt=\"Brightline\">\n" +
                "            <h3>PAYMENT RECEIPT</h3>\n" +
                "            <p>Customer Care: <span id=\"txtCCare\">undefined</span></p>\n" +
                "        </div>\n" +
                "        <table>\n" +
                "            <tr style=\"border: none;padding:0px;\">\n" +
                "                            <td class=\"newStyle2\" style=\"font-size: 12px;\"> Txn No.</td>\n" +
                "                            <td class=\"auto-style2\">:</td>\n" +
                "                            <td id=\"TrnID\" colspan=\"2\" style=\"font-size: 12px;\">"+trnid+"</td>\n" +
                "                        </tr>\n" +
                "                        <tr style=\"border: 0px;\">\n" +
                "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Txn Date</td>\n" +
                "                            <td class=\"auto-style2\">:</td>\n" +
                "                            <td id=\"txtTxDate\" colspan=\"2\" style=\"font-size: 12px;\">"+TrnDate+"</td>\n" +
                "                        </tr>\n" +
                "                        <tr style=\"border: none;\">\n" +
                "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Cust ID/No</td>\n" +
                "                            <td class=\"auto-style2\">:</td>\n" +
                "                            <td id=\"CustomerID\" style=\"font-size: 12px;\">"+UID+"</td>\n" +
                "                        </tr>\n" +
                "                        <tr style=\"border: none;\" id=\"divBankName\">\n" +
                "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Bank Name</td>\n" +
                "                            <td class=\"auto-style2\">:</td>\n" +
                "                            <td id=\"BankNM\" style=\"font-size: 12px;\">"+BankNM+"</td>\n" +
                "                        </tr>\n" +
                "                        <tr style=\"border: none;\">\n" +
                "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Bank Ref No</td>\n" +
                "                            <td class=\"auto-style2\">:</td>\n" +
                "                            <td id=\"BankReferenceNo\" style=\"font-size: 12px;\">"+BankRefno+"</td></tr>\n";

        // The second test never changes the result, since "43" can never also equal "25". This
        // block and the next run only for their own code. Rows added here go inside the table
        // that the first part leaves open.
        if (rechtype.equals("43") && !rechtype.equals("25")){
           result=result+ "                <tr style=\"border: none;\" id=\"divAdharNo\">\n" +
                    "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Credit Card No</td>\n" +
                    "                            <td class=\"auto-style2\">:</td>\n" +
                    "                            <td id=\"AadhaarNo\" style=\"font-size: 12px;\">"+adharno+"</td>\n" +
                    "                        </tr>\n";
        }

        if (rechtype.equals("25") && !rechtype.equals("43")){
           result=result+ "                        <tr style=\"border: none;\" id=\"divAdharNo\">\n" +
                    "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Aadhaar No</td>\n" +
                    "                            <td class=\"auto-style2\">:</td>\n" +
                    "                            <td id=\"AadhaarNo\" style=\"font-size: 12px;\">"+adharno+"</td>\n" +
                    "                        </tr>\n" +
                    "                        <tr style=\"border: none;\" id=\"divAccBal\">\n" +
                    "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Account Bal</td>\n" +
                    "                            <td class=\"auto-style2\">:</td>\n" +
                    "                            <td id=\"Accountbal\" style=\"font-size: 12px;\">"+AcBal+"</td>\n" +
                    "                        </tr>\n";
        }

        // Always appended for every sertype, after the optional card or Aadhaar rows. The closing
        // tags in this block close the table and the document, with the note after the table.
        result=result+    "                        <tr style=\"border: none;\">\n" +
                "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Amount</td>\n" +
                "                            <td class=\"auto-style2\">:</td>\n" +
                "                            <td id=\"Amount\" style=\"font-size: 12px;\">"+Amount+"</td>\n" +
                "                        </tr>\n" +
                "                        <tr style=\"border: none;\">\n" +
                "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Status</td>\n" +
                "                            <td class=\"auto-style2\">:</td>\n" +
                "                            <td id=\"txtStatus\" style=\"font-size: 12px;\">"+Status+"</td>\n" +
                "                        </tr>\n" +
                "                        <!--<tr style=\"border: none;\">\n" +
                "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Transaction Type</td>\n" +
                "                            <td class=\"auto-style2\">:</td>\n" +
                "                            <td id=\"txtType\" style=\"font-size: 12px;\">"+trntype+"</td>\n" +
                "                        </tr>-->\n" +
                "                    </table>\n" +
                "                </td>\n" +
                "            </tr>\n" +
                "            <tr>\n" +
                "                <td style=\"text-align: right; font-size:10px;\" id=\"txtFooter\">\n" +
                "                    <font name=\"Times new Roman\">\n" +
                "                        <p class=\"newStyle1\"></p>\n" +
                "                    </font>\n" +
                "                </td>\n" +
                "            </tr>\n" +
                "        </table>\n" +
                "        <p class=\"note\">Note: Payment may take 24 hours to reflect in your statement.<br>Thanks for your business!</p>\n" +
                "    </div>\n" +
                "</body>\n" +
                "</html>\n";

        // A null base URL loads the string itself as the page. Loading is asynchronous, so this
        // returns at once and printing happens in onPageFinished.
        mWebView.loadDataWithBaseURL(
                null,
                result,
                "text/HTML",
                "UTF-8",
                null);
        // Storing the WebView keeps it reachable until printing starts. A second click before then
        // replaces this reference with the newer WebView.
        this.mWebView = mWebView;

    }
    /**
     * Loads a receipt page from a full URL into an offscreen WebView and prints it when loading
     * finishes. Unlike doaepsWebViewPrint, it uses the adapter's own context and first clears the
     * static result and the aepsdata field.
     */
    public void doaepsWebViewPrintcreditcard(String Url) {
        result = "";
        aepsdata="";
        BasePage.showProgressDialog(con);

        final WebView mWebView = new WebView(con);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.getSettings().setLoadWithOverviewMode(false);
        // Wide viewport with overview mode off lays the page out at its own viewport width instead
        // of zooming out to fit the content.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                // The view passed in is the WebView that finished loading, so the print job gets
                // the rendered receipt before the reference is dropped.
                aepscreateWebPrintJob(con,view);
                BasePage.closeProgressDialog();
                AepsreportAdapter.this.mWebView = null;


            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false; // let the WebView load the URL itself
            }
        });
        // Returns immediately; the page loads in the background and onPageFinished triggers the
        // print.
        mWebView.loadUrl(Url);
        this.mWebView = mWebView;
    }

    /**
     * Same as createWebPrintJob, but called for URL-loaded receipts. createPrintDocumentAdapter(String)
     * requires LOLLIPOP, which the manifest's minSdkVersion 21 guarantees.
     */
    private void aepscreateWebPrintJob(Context context,WebView mWebView) {

        // Get a PrintManager instance
        PrintManager printManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        }

        PrintDocumentAdapter printAdapter = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            printAdapter = mWebView.createPrintDocumentAdapter("Document");
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Starts a print job named "Document" with default attributes, which opens the system
            // print dialog for the loaded page.
            printManager.print("Document", printAdapter, new PrintAttributes.Builder().build());
        }


    }

    /**
     * Runs the same steps as aepscreateWebPrintJob; it is called for the HTML receipt built
     * locally in doaepsWebViewPrint.
     */
    private void createWebPrintJob(Context context,WebView mWebView) {

        // Get a PrintManager instance
        PrintManager printManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        }

        PrintDocumentAdapter printAdapter = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            printAdapter = mWebView.createPrintDocumentAdapter("Document");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The job name and attributes match the URL-loaded receipt, so both kinds of receipt
            // open the same print dialog.
            printManager.print("Document", printAdapter, new PrintAttributes.Builder().build());
        }


    }
}
