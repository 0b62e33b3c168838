/*
 * Fetches a report path for the logged-in member, loads that page in a WebView, and hands it to
 * the system print service. onCreate rebuilds the request URL with the current member id and runs
 * the nested Async task, which stores the first line of the server's reply in a static field.
 * onPostExecute reads that line back and, if it is non-empty, appends it to the report site's base
 * path and loads the page. When the page finishes loading, a print job named "Document" is started
 * and the WebView reference is dropped.
 */
package com.pelrovia;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvalia.BeansLib.ResponseString;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class TrnReportRceipt extends BaseActivity {
    static WebView aepspdfview;
    static String aepsurl;
    /**
     * Rebuilt each time the screen is created, so it holds the member id of the current login.
     */
    public static String aepsURLine = "https://www.reports.example/fronttest/CommonTrnRep.aspx?Call=SETR&TID=197&MID="+ResponseString.getMemberId();
    /**
     * Raw AsyncTask whose only output is the static result field, read through data();
     * doInBackground returns null, so the value does not travel through onPostExecute's argument.
     */
    public static class Async extends AsyncTask {

        /**
         * Static, so every Async run shares it; it starts as an empty string.
         */
        public static String result="";

        public static String data()
        {
            return result;

        }

        @Override
        protected Object doInBackground(Object... params) {


            try {
                URL url = new URL(aepsURLine);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                // only the first line of the response is stored
                Scanner inStream = new Scanner(url.openStream());
                // Replaces the previous value of the static field.
                result = inStream.nextLine();

            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    public String aepsdata="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aepsreport_rceipt);
        getIntent();

        aepspdfview = (WebView)findViewById(R.id.web_viewfaq);

        aepsURLine = "https://www.reports.example/fronttest/CommonTrnRep.aspx?Call=SETR&TID=197&MID="+ResponseString.getMemberId();
        new Async() {
            @Override
            protected void onPostExecute(Object o) {
                // runs on the main thread after doInBackground has written the result
                aepsdata=Async.data();
                // An empty first line means nothing is loaded or printed and no progress dialog is
                // shown.
                if(!aepsdata.equals("")) {
                    aepsurl = "https://www.reports.example/fronttest/" + aepsdata;
                    doaepsWebViewPrintcreditcard(aepsurl);
                }
            }
        }.execute();
    }

    public void doaepsWebViewPrintcreditcard(String url) {

        // The dialog opened here is closed in onPageFinished once the print job has been
        // requested.
        showProgressDialog(this);
        aepspdfview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load every link and redirect itself.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // aepspdfview is set to null after the first print, so any later onPageFinished
                // call returns here and the print job starts at most once per loaded view.
                if (aepspdfview == null) {
                    return;
                }
                aepscreateWebPrintJob();

                closeProgressDialog();
                aepspdfview = null;
            }
        });
        aepspdfview.loadUrl(url);
    }

    private void aepscreateWebPrintJob() {
        PrintManager printManager = null;
        // PrintManager is fetched only on API 19 and above; the print call below uses the same
        // check, so printManager is never used while null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            printManager = (PrintManager) this
                    .getSystemService(Context.PRINT_SERVICE);

        }
        PrintDocumentAdapter printAdapter = null;
        // The named print adapter is created only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            printAdapter = aepspdfview.createPrintDocumentAdapter("Document");
        }

        String jobName = "Document";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printManager.print(jobName, printAdapter,
                    new PrintAttributes.Builder().build());
        }
    }

}
