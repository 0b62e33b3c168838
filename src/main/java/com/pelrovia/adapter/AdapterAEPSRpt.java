/*
 * Binds AePS report rows to a RecyclerView and prints a receipt for successful ones. Each row
 * copies fields from an OfflineReportGeSe bean into its text views and shows a download button
 * only when the status is Success. Tapping the button opens a progress dialog, builds an HTML
 * receipt and loads it into an offscreen WebView. When loading finishes, the page goes to the
 * Android print framework and the dialog is closed. The mWebView field holds the WebView between
 * those two steps.
 */
package com.pelrovia.adapter;

import android.content.Context;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.OfflineReportGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.pelrovia.R;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Classes : AdapterAEPSRpt
 * Stocks Methods : onCreateViewHolder, onBindViewHolder, getItemCount
 * User Defined Methods : doaepsWebViewPrint, createWebPrintJob
 * @see : Class used to bind event with newly generated aeps report list .
 * */

public class AdapterAEPSRpt extends RecyclerView.Adapter<AdapterAEPSRpt.MyViewHolder> {
    /*BasePage class object*/
    private BasePage baseP = new BasePage();

    /*Context &*/
    Context context;
    /**
     * Row data, kept as the caller's list. getItemCount and onBindViewHolder read it directly, so
     * the caller must notify the adapter after changing it.
     */
    private List<OfflineReportGeSe> serviceArray;

    /*int variables*/
    int layoutResourceId;

    /*WebView object*/
    private WebView mWebView;

    /**
     * Resource is the row layout id inflated for every row. It must contain every view id that
     * MyViewHolder looks up.
     */
    public AdapterAEPSRpt(Context context,
                             List<OfflineReportGeSe> serviceArray,
                             int Resource) {
        this.serviceArray = serviceArray;
        this.context=context;
        this.layoutResourceId = Resource;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Looks up each row view once per holder, so binding only sets text. Every id must exist in
     * the row layout, or the matching field is null when bound.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView txtTrnNo, txtCustNo , txtTrnDate, txtAmount, txtStatus,
                txtRemark, txtServiceType, txtBankRef,txtadharno, txtBankCode;

        Button imgdownload;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTrnNo=(TextView) itemView.findViewById(R.id.trn_id);
            txtCustNo=(TextView) itemView.findViewById(R.id.cust_no);
            imgdownload=(Button)  itemView.findViewById(R.id.downloadrecip);
            txtTrnDate=(TextView) itemView.findViewById(R.id.trn_date);
            txtAmount=(TextView) itemView.findViewById(R.id.amount);
            txtStatus=(TextView) itemView.findViewById(R.id.status);
            txtServiceType=(TextView) itemView.findViewById(R.id.service_type);
            txtBankCode=(TextView) itemView.findViewById(R.id.bank_code);
            txtBankRef=(TextView) itemView.findViewById(R.id.bank_refno);
            txtRemark=(TextView)itemView.findViewById(R.id.remarks);
            txtadharno=(TextView)itemView.findViewById(R.id.adharno);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Uses the position argument, which is always a valid index for the row being bound.
        final OfflineReportGeSe list = serviceArray.get(position);
        holder.txtTrnNo.setText(list.getTrnNo());
        holder.txtTrnDate.setText(list.getTrnDate());
        holder.txtCustNo.setText(list.getCustomerMob());
        holder.txtAmount.setText(list.getAmount());
        holder.txtServiceType.setText(list.getServiceType());
        holder.txtCustNo.setText(list.getCustomerMob());
        holder.txtStatus.setText(list.getStatusText());
        // Several views show bean fields under other names: remarks shows getCustomerEmail, bank
        // ref shows getBillNo, bank code shows getCustomerName, and the Aadhaar view shows
        // getService.
        holder.txtRemark.setText(list.getCustomerEmail());
        holder.txtBankRef.setText(list.getBillNo());
        holder.txtBankCode.setText(list.getCustomerName());
        holder.txtadharno.setText(list.getService());
        // The comparison ignores case, so "SUCCESS" or "success" also show the button. The else
        // branch is needed because recycled holders keep the visibility set for an earlier row.
        if(list.getStatusText().equalsIgnoreCase("Success")){
            holder.imgdownload.setVisibility(View.VISIBLE);
        }else {
            holder.imgdownload.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, so a click prints this row's bean, captured in the
        // final variable list.
        holder.imgdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments follow the row's labels: getService fills the Aadhaar slot,
                // getCustomerName fills the bank code, and getBillNo fills the bank reference,
                // matching the bound views.
                doaepsWebViewPrint(context,list.getTrnNo(),list.getTrnDate(),list.getServiceType(),
                        list.getCustomerMob(),list.getStatusText(),list.getAmount(),
                        list.getService(),list.getCustomerName(),list.getBillNo());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; an empty list shows no rows.
        return serviceArray.size();
    }

    /**
     * Shows a progress dialog, then renders the receipt asynchronously. The dialog stays up until
     * onPageFinished fires, which starts printing and closes it. A second call before the first
     * page finishes replaces mWebView with the newer WebView.
     */
    public void doaepsWebViewPrint(final Context context, String trnId, String trnDate, String serviceType, String CustomerID, String status, String amount,
                                   String AadhaaarNo, String BankCode, String BankRef) {
        BasePage.showProgressDialog(context);
        // Create a WebView object specifically for printing
        WebView webView = new WebView(context);
        // The client's callbacks drive the rest of the flow; loading alone prints nothing until
        // onPageFinished runs.
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load any link itself instead of handing it to
                // another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Printing starts only here, after the HTML has finished loading, so the print
                // adapter sees the complete receipt.
                createWebPrintJob(context,view);
                BasePage.closeProgressDialog();
                // Clears the reference set at the end of doaepsWebViewPrint; the print job has
                // already been handed its adapter.
                mWebView = null;
            }
        });



        // Timestamp for the receipt footer, read in the Asia/Calcutta zone whatever the device's
        // own zone is.
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        int yr = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the +1 makes the first month print as 1.
        int  month=calendar.get(Calendar.MONTH)+1;
        int  date =calendar.get(Calendar.DAY_OF_MONTH);
        int dMin=calendar.get(Calendar.MINUTE);
        // HOUR_OF_DAY gives the 24-hour clock, from 0 to 23.
        int hr24=calendar.get(Calendar.HOUR_OF_DAY);
        int second = calendar.get(Calendar.SECOND);

        // Parts are not zero-padded and are joined as day/month/year/time. For example, hour 9,
        // minute 7 and second 3 give 9:7:3 at the end.
        String acdt = String.valueOf(date)+"/"+String.valueOf(month)+"/"+String.valueOf(yr)+"/"+String.valueOf(hr24)+":"+String.valueOf(dMin)+":"+String.valueOf((second));


        // Receipt page: a dark header with the app logo from the asset folder and the customer
        // care number and site from ResponseString, then a table of label and value pairs for the
        // transaction, then a footer with the firm name and the timestamp built above.
        String htmlDocument = "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n"
                +"<head>\n"
                +"    <title></title>\n"
                +"    <style type=\"text/css\">\n"
                +"        .auto-style2 {\n"
                +"            text-align: justify;\n"
                +"        }\n"
                +"\n"
                +"        .auto-style4 {\n"
                +"            text-align: right;\n"
                +"            height: 2px;\n"
                +"            /*margin-top: -71px;*/\n"
                +"            font-size: 20px;\n"
                +"        }\n"
                +"\n"
                +"        .auto-style5 {\n"
                +"            text-align: right;\n"
                +"            height: 4px;\n"
                +"            margin-top: 50px;\n"
                +"            font-size: 15px;\n"
                +"        }\n"
                +"\n"
                +"        tr {\n"
                +"            border-bottom: 1px solid black;\n"
                +"            border-collapse: collapse;\n"
                +"        }\n"
                +"\n"
                +"        \u200b.newStyle1 {\n"
                +"            font-family: Georgia, \"Times New Roman\", Times, serif;\n"
                +"        }\n"
                +"\n"
                +"        .newStyle2 {\n"
                +"            border-collapse: collapse;\n"
                +"        }\n"
                +"    </style>\n"
                +"    <script type=\"text/javascript\">\n"
                +"        function gotoHtml() {\n"
                +"            var queryString = new Array();\n"
                +"            if (queryString.length == 0) {\n"
                +"                if (window.location.search.split('?').length > 1) {\n"
                +"                    var params = window.location.search.split('?')[1].split('&');\n"
                +"                    for (var i = 0; i < params.length; i++) {\n"
                +"                        var key = params[i].split('=')[0];\n"
                +"                        var value = decodeURIComponent(params[i].split('=')[1]);\n"
                +"                        queryString[key] = value;\n"
                +"                    }\n"
                +"                }\n"
                +"            }\n"
                +"        };\n"
                +"    </script>\n"
                +"</head>\n"
                +"<body onload=\"gotoHtml()\">\n"
                +"    <table style=\"width: 100%; background-color:#330404; padding: 3px 3px 3px 3px; border-top: none; border: 1px solid black; margin-bottom: auto; border-radius: 10px 10px; align:center;\">\n"
                +"        <tr>\n"
                +"            <td>\n"
                +"                <div style=\"width:40%;\"><img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/icon.png\" style=\"width:150px; height:100px;  /></div>\n"
                +"                <div style=\"width:60%\"><h5 id=\"txtFooter\"></h5></div>\n"
                +"            </td>\n"
                +"            <td>\n"
                +"                <h5 class=\"auto-style4\" style=\"color:white;\"><i>PAYMENT RECEIPT</i></h5>\n"
                +"                <h5 class=\"auto-style5\" style=\"color:white;\">Customer Care : <span id=\"txtCCare\">"+ResponseString.getCuccn()+"</span></h5>\n"
                +"                <h5 class=\"auto-style5\" style=\"color:white;\"><span id=\"txtURL\">"+ResponseString.getCUsite()+"</span></h5>\n"
                +"            </td>\n"
                +"        </tr>\n"
                +"    </table>\n"
                +"\n"
                +"    <table style=\"width: 100%;\">\n"
                +"        <tr>\n"
                +"            <td>\n"
                +"                <div style=\"height:12px\"></div>\n"
                +"            </td>\n"
                +"        </tr>\n"
                +"        <tr>\n"
                +"            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Transaction ID </td>\n"
                +"            <td id=\"TrnID\" style=\"width:25%;font-weight:bold;\">"+trnId+"</td>\n"
                +"\n"
                +"            <td style=\"width:25%;font-size:20px;font-weight:500;\">Service Type </td>\n"
                +"            <td id=\"ServiceType\" style=\"width:25%;font-weight:bold;\">"+serviceType+"</td>\n"
                +"        </tr>\n"
                +"        <tr>\n"
                +"            <td>\n"
                +"                <div style=\"height:12px\"></div>\n"
                +"            </td>\n"
                +"        </tr>\n"
                +"        <tr>\n"
                +"            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Customer ID </td>\n"
                +"            <td id=\"CustomerID\" style=\"width:25%;font-weight:bold;\">"+CustomerID+"</td>\n"
                +"\n"
                +"            <td style=\"width:25%;font-size:20px;font-weight:500;\">Bank Code </td>\n"
                +"            <td id=\"BankCode\" style=\"width:25%;font-weight:bold;\">"+BankCode+"</td>\n"
                +"        </tr>\n"
                +"        <tr>\n"
                +"            <td>\n"
                +"                <div style=\"height:12px\"></div>\n"
                +"            </td>\n"
                +"        </tr>\n"
                +"        <tr>\n"
                +"            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Bank Ref No </td>\n"
                +"            <td id=\"BankReferenceNo\" style=\"width:25%;font-weight:bold;\">"+BankRef+"</td>\n"
                +"\n"
                +"            <td style=\"width:25%;font-size:20px;font-weight:500;\">Aadhaar No </td>\n"
                +"            <td id=\"AadhaarNo\" style=\"width:25%;font-weight:bold;\">"+AadhaaarNo+"</td>\n"
                +"        </tr>\n"
                +"        <tr>\n"
                +"            <td>\n"
                +"                <div style=\"height:12px\"></div>\n"
                +"            </td>\n"
                +"        </tr>\n"
                +"        <tr>\n"
                +"            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Amount </td>\n"
                +"            <td id=\"Amount\" style=\"width:25%;font-weight:bold;\">"+amount+"</td>\n"
                +"\n"
                +"            <td style=\"width:25%;font-size:20px;font-weight:500;\">Status </td>\n"
                +"            <td id=\"txtStatus\" style=\"width:25%;font-weight:bold;\">"+status+"</td>\n"
                +"        </tr>\n"
                +"        <tr>\n"
                +"            <td>\n"
                +"                <div style=\"height:12px\"></div>\n"
                +"            </td>\n"
                +"        </tr>\n"
                +"        <tr>\n"
                +"            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Trn Date </td>\n"
                +"            <td id=\"txtTxDate\" style=\"width:25%;font-weight:bold;\">"+trnDate+"</td>\n"
                +"            <td></td>\n"
                +"            <td></td>\n"
                +"        </tr>\n"
                +"        <tr>\n"
                +"                <div style=\"text-align: right;font-weight:bold;\" id=\"txtFooter\">Printed By "+ResponseString.getFirm()+"at "+acdt+"<font name=\"Times new Roman\"> <span class=\"newStyle1\"></span> </font></div>\n"
                +"        </tr>\n"
                +"    </table>\n"
                +"</body>\n"
                +"</html>";

        // Keep a reference to WebView object until you pass the PrintDocumentAdapter
        // to the PrintManager
        webView.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8", null);

        mWebView= webView;
    }

    /**
     * Gets the system PrintManager and a print adapter for the loaded page, then starts a print
     * job named "Document" with default attributes, which opens the system print dialog. Each call
     * is guarded by the API level it needs: the print service from KitKat, and the adapter
     * overload that takes a document name from Lollipop.
     */
    private void createWebPrintJob(final Context context, WebView mWebView) {
        // Get a PrintManager instance
        PrintManager printManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);

        // Get a print adapter instance
        PrintDocumentAdapter printAdapter = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            printAdapter = mWebView.createPrintDocumentAdapter("Document");


        // Create a print job with name and adapter instance
        String jobName = "Document";
        // printManager is non-null only when this same KitKat check passed above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            printManager.print(jobName, printAdapter,
                    new PrintAttributes.Builder().build());
    }
}
