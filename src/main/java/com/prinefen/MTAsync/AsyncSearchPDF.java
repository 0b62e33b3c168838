/*
 * Scans external storage on a background thread for PDF files and hands the outcome to a callback.
 * onPreExecute resets the shared lists and shows a progress dialog. doInBackground walks the
 * directory tree and publishes names and paths to PDFDetailsGeSe. onPostExecute passes "success"
 * or "fail" to the callback before closing the dialog.
 */
package com.prinefen.MTAsync;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.norvalia.BasePage;
import com.norvalia.InterfaceLib.callback;
import com.crashlytics.android.Crashlytics;
import com.prinefen.MTBeans.PDFDetailsGeSe;

import java.io.File;
import java.util.ArrayList;

public class AsyncSearchPDF extends AsyncTask<String, Void, String> {
    Context context;
    /**
     * Static, so all instances share these lists; a new scan clears the previous one's results.
     */
    static ArrayList<String> pdf_paths;
    static ArrayList<String> pdf_names;
    callback call;
    BasePage bp;

    public AsyncSearchPDF(Context ct, callback call) {
        this.context = ct;
        this.call = call;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        bp = new BasePage();
        pdf_paths = new ArrayList<String>();
        pdf_names = new ArrayList<String>();
        BasePage.showProgressDialog(context);
    }

    @Override
    protected String doInBackground(String... params) {

        Search_Dir(Environment.getExternalStorageDirectory());
        // Results are published only when at least one PDF was found; on "fail" PDFDetailsGeSe
        // keeps its earlier values.
        if (pdf_names.size() > 0 && pdf_paths.size() > 0) {
            PDFDetailsGeSe.setPDFNames(pdf_names);
            PDFDetailsGeSe.setPDFPaths(pdf_paths);
            return "success";
        } else {
            return "fail";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // A callback exception is printed and swallowed, so the dialog below still closes.
            call.run(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BasePage.closeProgressDialog();
    }

    void Search_Dir(File dir) {
        String pdfPattern = ".pdf";

        try {
            // A null from listFiles skips that entry. Each call catches its own exceptions, so a
            // failure in a subdirectory does not stop its parent's loop.
            if (dir != null && dir.listFiles() != null) {
                for (File file : dir.listFiles()) {
                    if (file.isFile()) {
                        // The match is case-sensitive: "bill.pdf" is collected, "bill.PDF" is not.
                        if (file.getName().endsWith(pdfPattern)) {
                            pdf_names.add(file.getName());
                            pdf_paths.add(file.getAbsolutePath());
                        }
                    } else {
                        Search_Dir(file);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

}
