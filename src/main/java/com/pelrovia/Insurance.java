/*
 * Opens an insurance provider's web page inside a WebView, logged in with credentials supplied by
 * the server. onCreate calls GetEasyPolicy, which posts a GEP SOAP request. On STCODE 0 the
 * response's URL, username, password and agent ID are used to set up the WebView and POST a form
 * to that URL. The options menu offers sign-out or the last recharge status, and back navigation
 * goes to HomePage.
 */
package com.pelrovia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.net.URLEncoder;

import org.json.JSONObject;

public class Insurance extends BaseActivity {

    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);

        webView=findViewById(R.id.web_view);

        GetEasyPolicy();
    }


    /**
     * Builds the request from the stored mobile number and SMS password and sends it in
     * soapRequestdata's GetEasyPolicy envelope. Unlike the other requests, it opens the progress
     * dialog without first checking for a connection. Parsing and error outcomes close the dialog;
     * only a non-zero STCODE shows a toast.
     */
    private void GetEasyPolicy() {
        try {
            showProgressDialog(Insurance.this);

            String url = "https://www.paydesk.example/mRechargeWSA/OtherService.asmx";
            String request = "<MRREQ>" +
                    "<REQTYPE>GEP</REQTYPE>" +
                    "<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" +
                    "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>" +
                    "</MRREQ>";

            final String REQPostData = soapRequestdata(request, "GetEasyPolicy");
            AndroidNetworking.post(url)
                    .setContentType("application/soap+xml")
                    .addByteBody(REQPostData.getBytes())
                    .setTag("GetEasyPolicy")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (!response.isEmpty()) {
                                try {
                                    // Same brace-based extraction of the JSON from the SOAP
                                    // envelope. Here a missing brace or bad JSON is only logged
                                    // and the dialog is closed, with no message to the user.
                                    String rpdata = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    JSONObject jsonObj = new JSONObject(rpdata);

                                    JSONObject obj = new JSONObject();
                                    if (jsonObj != null) {
                                        jsonObj = jsonObj.getJSONObject("MRRESP");
                                        int status = jsonObj.getInt("STCODE");

                                        if (status == 0) {
                                            obj = jsonObj.getJSONObject("STMSG");
                                            // Must run before postUrl so that JavaScript and the
                                            // WebViewClient are already in place for the first
                                            // page load.
                                            initmWebView();
                                           // Each value is URL-encoded as UTF-8 so that '&' or '='
                                           // inside a value cannot split the form. For example, a
                                           // password "a&b" is sent as "a%26b".
                                           String mPostData = "username="+ URLEncoder.encode(obj.getString("APIUSERNAME"),"UTF-8")+"&password="+URLEncoder.encode(obj.getString("APIPASSWORD"),"UTF-8")+"&agentId="+URLEncoder.encode(obj.getString("APIAGENTID"),"UTF-8");
                                            String actionUrl=obj.getString("APIURL");
                                            // Loads actionUrl with a POST whose body is the
                                            // encoded form. getBytes uses the platform charset,
                                            // which is UTF-8 on Android; the encoded text is ASCII
                                            // in any case.
                                            webView.postUrl(actionUrl, mPostData.getBytes());
                                            closeProgressDialog();
                                        }
                                        else {
                                            BasePage.toastValidationMessage(Insurance.this, jsonObj.getString("STMSG"), R.drawable.error);
                                            closeProgressDialog();
                                        }

                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    closeProgressDialog();
                                }


                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            closeProgressDialog();

                        }
                    });


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Enables JavaScript and sets a WebViewClient whose URL override loads each clicked link in
     * this same WebView rather than an external browser. The page-start, page-finish and error
     * overrides only call super.
     */
    private void initmWebView() {
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView the navigation was handled by the loadUrl call
                // above.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        final MenuInflater menuInflater = getMenuInflater();
        // Members whose type is at or above Constants.rtlevel get menu_rt; all others get
        // menu_signout.
        if (Constants.membertype >= Constants.rtlevel) {
            menuInflater.inflate(R.menu.menu_rt, menu);
        } else {
            menuInflater.inflate(R.menu.menu_signout, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the sign-out and last recharge status items are handled. Every item, handled or
        // not, returns true.
        switch (item.getItemId()) {

            case R.id.action_signout: {
                logout(Insurance.this);
                break;
            }
            case R.id.action_recharge_status: {
                lastRechargeStatus(Insurance.this);
                break;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent in = new Intent(Insurance.this, HomePage.class);
        in.putExtra("backpage", "home");
        startActivity(in);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
