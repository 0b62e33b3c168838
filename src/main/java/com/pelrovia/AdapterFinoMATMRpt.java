/*
 * Shows a list of FinoMATMReportGeSe transaction rows in a RecyclerView, colours each status and
 * shows a print button only when the status equals "Success", ignoring case. A print tap builds a
 * query URL from the row's transaction id and the member id and stores it in the static
 * aepsURLine. It then runs Async, which fetches the first line of that URL's response off the main
 * thread. If that line is non-empty, it is appended to aepsmainurl and loaded into a new WebView,
 * and the loaded page is sent to the system print service. aepsURLine must be set before Async is
 * constructed, because the task copies it into its own field at that moment.
 */
package com.pelrovia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

public class AdapterFinoMATMRpt  extends RecyclerView.Adapter<AdapterFinoMATMRpt.MyViewHolder>  {

    private ArrayList<FinoMATMReportGeSe> serviceArray;
    private Context context;
    private int resourceLay;
    /**
     * Base address; the line the server returns is appended to it to form the print page address.
     */
    static String aepsmainurl =  "https://www.portal.example/fronttest/";
    /**
     * Holds the last line returned by Async; empty when the fetch failed or returned nothing.
     */
    public String aepsdata = "";
    /**
     * Keeps the off-screen WebView referenced while its page loads; cleared once loading finishes
     * and the print job is created.
     */
    private WebView mWebView;
    /**
     * Shared across all rows; each print tap overwrites it, and each new Async reads it when
     * constructed.
     */
    public static String aepsURLine= "";
    /**
     * Full print page address; doaepsWebViewPrintcreditcard loads this static value, which
     * onPostExecute sets just before calling it.
     */
    static String aepsurl ;
    BaseActivity baseActivity;

    /**
     * Keeps the caller's list itself, so getItemCount and binding follow later changes to that
     * list; resourceLay must contain every view id looked up in MyViewHolder.
     */
    public AdapterFinoMATMRpt(Context context, ArrayList<FinoMATMReportGeSe> serviceArray, int resourceLay){
        this.serviceArray = serviceArray;
        this.context = context;
        this.resourceLay = resourceLay;
    }

    @Override
    public AdapterFinoMATMRpt.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(resourceLay, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {



        // The bound position indexes serviceArray; it is always a valid index while binding.
        final FinoMATMReportGeSe item = serviceArray.get(position);

        holder.txttrno.setText(item.getTrno());
        holder.txttrndate.setText(item.getTrndate());
        holder.txtrrn.setText(item.getRrn());
        holder.txtcardno.setText(item.getCardno());
        holder.txtabbal.setText(item.getAbbal());
        holder.txtamount.setText(item.getAmount());
        holder.txtdisc_p.setText(item.getDisc_p());
        holder.txtdisc_r.setText(item.getDisc_r());
        holder.txtstatus.setText(item.getStatus());
        holder.txtmode.setText(item.getMode());
        holder.txttid.setText(item.gettrnid());
        holder.txtchipdata.setText(item.getChd());
        holder.txtfmno.setText(item.getmobno());

        // Rows are recycled, so the button is hidden first; otherwise a row that last showed a
        // Success item would keep its print button.
        holder.btnprint.setVisibility(View.GONE);
        // getStatus must not return null here. The branches are tried in order and the first
        // case-insensitive match wins; for example "success" gets dark green and a visible print
        // button.
        if(item.getStatus().equalsIgnoreCase("PENDING")){
            holder.txtstatus.setTextColor(Color.BLUE);
            holder.txtstatus.setText(item.getStatus());
        }else if(item.getStatus().equalsIgnoreCase("Success")){
            holder.txtstatus.setTextColor(Color.rgb(0,100,0)); //DarkGreen
            holder.txtstatus.setText(item.getStatus());
            holder.btnprint.setVisibility(View.VISIBLE);

        }else if(item.getStatus().equalsIgnoreCase("Failed")){
            holder.txtstatus.setTextColor(Color.RED);
            holder.txtstatus.setText(item.getStatus());
        }else if(item.getStatus().equalsIgnoreCase("Hold")){
            holder.txtstatus.setTextColor(Color.YELLOW);
            holder.txtstatus.setText(item.getStatus());
        }else if(item.getStatus().equalsIgnoreCase("Refunded")){
            holder.txtstatus.setTextColor(Color.MAGENTA);
            holder.txtstatus.setText(item.getStatus());
        }else if(item.getStatus().equalsIgnoreCase("Under Queue")){
            holder.txtstatus.setTextColor(Color.CYAN);
            holder.txtstatus.setText(item.getStatus());
        }
        else{
            holder.txtstatus.setText(item.getStatus());
        }
        // The listener is replaced on every bind and captures this row's item, so a recycled view
        // prints the item it now shows.
        holder.btnprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                baseActivity = new BaseActivity();

                // Uri.encode escapes the id values so reserved characters such as '&' or spaces
                // cannot break the query string.
                aepsURLine = "https://www.portal.example/fronttest/FMATMTrnRep.aspx?Call=SETR&TID="+Uri.encode(item.gettrnid())+"&MID="+ Uri.encode(String.valueOf(ResponseString.getMemberId()));
                // Clears the shared static result before the new fetch starts.
                Async.result = "";
                // onPostExecute runs on the main thread after doInBackground, so it can start the
                // WebView from here.
                new Async() {
                    @Override
                    protected void onPostExecute(Object o) {
                // Read once the GET has finished; an empty string means no print page is loaded.
                aepsdata = o != null ? (String) o : "";
                if(!aepsdata.equals("")){

                    // The returned line is treated as a path relative to aepsmainurl; for a line
                    // "R.aspx?n=5" the page loaded is aepsmainurl followed by "R.aspx?n=5".
                    aepsurl =aepsmainurl+ aepsdata;
                    doaepsWebViewPrintcreditcard(aepsurl);
                }
                    }
                }.execute();
            }
        });
    }

    /**
     * Shows a progress dialog, then loads the print page in a WebView that is never attached to a
     * layout. The dialog closes only in onPageFinished, so a page that never finishes leaves it
     * open.
     */
    @SuppressLint("JavascriptInterface")
    public void doaepsWebViewPrintcreditcard(String creditcardurl) {
        BasePage.showProgressDialog(context);
        WebView webView = new WebView(context);

        if (Build.VERSION.SDK_INT >= 19) {
            // chromium, enable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            // older android version, disable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // JavaScript and DOM storage are turned on so the page's scripts can run; file access is
        // turned off.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView follow redirects and links itself instead of
                // handing them to another app.
                return false;

            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Printing starts only after the page has finished loading, so the print adapter
                // sees the rendered content.
                aepscreateWebPrintJob(context, view);
                BasePage.closeProgressDialog();
                mWebView = null;
            }
        });

        webView.loadUrl(aepsurl);

        mWebView = webView;

    }
    @Override
    public int getItemCount() {
        // The row count follows the list's current size; changes to the list need a notify call to
        // reach the screen.
        return serviceArray.size();
    }

    /**
     * Looks up each row's views once per inflated row; an id missing from resourceLay leaves its
     * field null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView txttrno,txttrndate,txtrrn,txtcardno,txtabbal,txtamount;
        TextView txtdisc_p,txtdisc_r,txtstatus,txttid,txtmode,txtfmno,txtchipdata;
        Button btnprint;
        public MyViewHolder(View view) {
            super(view);
            txttrno = view.findViewById(R.id.trn_id);
            txttrndate = view.findViewById(R.id.trn_date);
            txtrrn = view.findViewById(R.id.trn_rrn);
            txtcardno = view.findViewById(R.id.trn_cardno);
            txtabbal = view.findViewById(R.id.trn_abbal);
            txtamount = view.findViewById(R.id.trn_amt);
            txtdisc_p = view.findViewById(R.id.disc_P);
            txtdisc_r = view.findViewById(R.id.disc_R);
            txtstatus = view.findViewById(R.id.status);
            txttid = view.findViewById(R.id.trnid);
            txtmode = view.findViewById(R.id.txt_mode);
            txtfmno = view.findViewById(R.id.txt_finomobno);
            txtchipdata = view.findViewById(R.id.txt_chd);
            btnprint = view.findViewById(R.id.btn_print);

        }
    }

    /**
     * The print service is obtained only on API 19 and above, and the WebView's named print
     * adapter only on API 21 and above. The job is named "Document" and uses default print
     * attributes.
     */
    private void aepscreateWebPrintJob(Context context, WebView webView) {

        PrintManager printManager = null;
        if (Build.VERSION.SDK_INT >= 19) {
            printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        }
        PrintDocumentAdapter printAdapter = null;
        if (Build.VERSION.SDK_INT >= 21) {
            printAdapter = webView.createPrintDocumentAdapter("Document");
        }
        if (Build.VERSION.SDK_INT >= 19) {
            printManager.print("Document", printAdapter, new PrintAttributes.Builder().build());
        }
    }

    /**
     * Raw AsyncTask: doInBackground returns the first response line, or null when an IOException
     * occurs.
     */
    public static class Async extends AsyncTask {

        /**
         * Static, so it is shared by all tasks and holds the line from the latest fetch that
         * succeeded; data() returns it.
         */
        public static String result = "";
        /**
         * Copied from aepsURLine when the task object is created, so later taps do not change a
         * task that is already running.
         */
        private final String urlLine = aepsURLine;
        public static String data(){
            return result ;
        }

        @Override
        protected Object doInBackground(Object[] params) {

            try {

                // Uses the aepsURLine value captured when the task was created.
                URL url = new URL(urlLine);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                InputStream inputStream = url.openStream();
                Scanner scanner = new Scanner(inputStream);
                // Only the first line of the response is read; it replaces result and is returned.
                String line = scanner.nextLine();
                result = line;
                return line;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A null return reaches onPostExecute, which turns it into an empty string and so
            // skips printing.
            return null;
        }
    }
}
