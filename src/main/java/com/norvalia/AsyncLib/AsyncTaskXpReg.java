/*
 * Submits a customer registration with personal, address, document and bank details plus a loan
 * amount, and passes the server's status code to a callbackxp. The constructor copies every value
 * into fields, most of them static and so shared by all instances; onPreExecute then stores the
 * SOAP method name, shows a progress dialog and calls doInBackground. That method builds an XML
 * request with each text value XML-escaped, wraps it in a SOAP envelope and queues a Volley POST.
 * The reply handler pulls STCODE and STMSG from the JSON inside the response, saves both in
 * ResponseString, closes the dialog and calls the callback; every failure path closes the dialog
 * and shows a toast prefixed "821".
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.callbackxp;
import com.norvalia.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;

public class AsyncTaskXpReg {
    private Context context;
    BasePage ba;
    callbackxp call;
    public static String methodName;
    public static String resString;
    public static String envelope;
    public static String resStr;
    /**
     * Hold the code and message from the most recent reply; ResponseString gets the same two
     * values.
     */
    public static String stcode, stmsg;
    public static String data;

    /**
     * Static, so the last constructed instance decides what any later request sends.
     */
    public static String fname,lname,midname1,panno,aadharno,email,mobile,gender,
            dob,upselectedFT,upselectedF,panselectedFT,panselectedF,aafrselectedFT,aafrselectedF,aabrselectedFT,
            aabrselectedF,residenceStatus,addres1,addres2,land,city,pinno,resinc,bkname,bkhoname,accno,ifsc,branch,pdc1,pdc2;
    /**
     * Appended to the XML without escaping: state as an int, loanamt through Double.toString, so
     * 50000 is sent as "50000.0" and 12000000 as "1.2E7".
     */
    public int state;
    public double loanamt;

    /**
     * The constructor sends nothing; it only copies arguments, and a request starts only when
     * onPreExecute is called.
     */
    public AsyncTaskXpReg(Context ctx,callbackxp call, String fname, String lname, String midname1, String panno, String aadharno,
                          String email, String mobile, String gender, String dob, String upselectedFT, String upselectedF,
                          String panselectedFT, String panselectedF, String aafrselectedFT, String aafrselectedF, String aabrselectedFT,
                          String aabrselectedF, String residenceStatus, String addres1, String addres2, String land,
                          String city, String pinno, int state, String resinc, String bkname,
                          String bkhoname, String accno, String ifsc, String branch, String pdc1, String pdc2,double loanamt){
        this.context=ctx;
        this.fname = fname;
        this.lname = lname;
        this.midname1 = midname1;
        this.panno = panno;
        this.aadharno = aadharno;
        this.email = email;
        this.mobile = mobile;
        this.gender = gender;
        this.dob = dob;
        this.call=call;
        this.upselectedFT = upselectedFT;
        this.upselectedF = upselectedF;
        this.panselectedFT = panselectedFT;
        this.panselectedF = panselectedF;
        this.aafrselectedFT = aafrselectedFT;
        this.aafrselectedF = aafrselectedF;
        this.aabrselectedFT = aabrselectedFT;
        this.aabrselectedF = aabrselectedF;
        this.residenceStatus = residenceStatus;
        this.addres1 = addres1;
        this.addres2 = addres2;
        this.land = land;
        this.city = city;
        this.pinno = pinno;
        this.state = state;
        this.resinc = resinc;
        this.bkname = bkname;
        this.bkhoname = bkhoname;
        this.accno = accno;
        this.ifsc = ifsc;
        this.branch = branch;
        this.pdc1 = pdc1;
        this.pdc2 = pdc2;
        this.loanamt = loanamt;

    }
    /**
     * Creates ba before doInBackground, which needs it for the envelope and for error messages.
     */
    public void onPreExecute(String mname) {
        methodName = mname;
        ba = new BasePage();
        BasePage.showProgressDialog(context);
        doInBackground();
    }
    /**
     * The first fifteen values are trimmed before escaping, so they must be non-null; the later
     * values are not trimmed, and a null among them is sent as the text "null".
     */
    protected void doInBackground() {
        // Each free-text value goes through xmlEscape so characters like '&' or '<' can't break
        // the request XML; for example "A&B" is sent as "A&amp;B".
        resStr = "<MRREQ>"
                + "<REQTYPE>XPC</REQTYPE>"
                + "<MOBILENO>" + xmlEscape(ResponseString.getMobno().trim()) +"</MOBILENO>"
                + "<SMSPWD>"+ xmlEscape(ResponseString.getSmspwd().trim()) +"</SMSPWD>"
                + "<FNAME>" + xmlEscape(fname.trim()) + "</FNAME>"
                + "<MNAME>" + xmlEscape(midname1.trim()) + "</MNAME>"
                + "<LNAME>" + xmlEscape(lname.trim()) + "</LNAME>"
                + "<DOB>" + xmlEscape(dob.trim()) + "</DOB>"
                + "<GNDR>" + xmlEscape(gender.trim()) + "</GNDR>"
                + " <PANNO>" + xmlEscape(panno.trim()) + "</PANNO>"
                + "<ADHRNO>" + xmlEscape(aadharno.trim()) + "</ADHRNO>"
                + "<EMAIL>" + xmlEscape(email.trim()) + "</EMAIL>"
                + "<CONO>" + xmlEscape(mobile.trim()) + "</CONO>"
                + "<CUP>" + xmlEscape(upselectedF.trim()) + "</CUP>"
                + "<CUT>" + xmlEscape(upselectedFT.trim()) + "</CUT>"
                + "<PI>" + xmlEscape(panselectedF.trim()) + "</PI>"
                + "<PT>" + xmlEscape(panselectedFT.trim()) + "</PT>"
                + "<AFI>" + xmlEscape(aafrselectedF.trim()) + "</AFI>"
                + "<AFT>" + xmlEscape(aafrselectedFT.trim()) + "</AFT>"
                + "<ABT>" + xmlEscape(aabrselectedFT.trim()) + "</ABT>"
                + "<ABI>" + xmlEscape(aabrselectedF.trim()) + "</ABI>"
                + "<RESTATUS>" + xmlEscape(residenceStatus) + "</RESTATUS>"
                + "<ADDR1>" + xmlEscape(addres1) + "</ADDR1>"
                + "<ADDR2>" + xmlEscape(addres2) + "</ADDR2>"
                + "<LANDMARK>" + xmlEscape(land) + "</LANDMARK>"
                + "<CITY>" + xmlEscape(city) + "</CITY>"
                + "<PINCODE>" + xmlEscape(pinno) + "</PINCODE>"
                + "<STATE>" + state + "</STATE>"
                + "<RESINCE>" + xmlEscape(resinc) + "</RESINCE>"
                + "<BANKNAME>" + xmlEscape(bkname) + "</BANKNAME>"
                + "<ACCNAME>" + xmlEscape(bkhoname) + "</ACCNAME>"
                + "<ACCNO>" + xmlEscape(accno) + "</ACCNO>"
                + "<IFSC>" + xmlEscape(ifsc) + "</IFSC>"
                + "<BRANCH>" + xmlEscape(branch) + "</BRANCH>"
                + "<PDC1>" + xmlEscape(pdc1) + "</PDC1>"
                + "<PDC2>" + xmlEscape(pdc2) + "</PDC2>"
                + "<LOANAMT>" + loanamt + "</LOANAMT>" + "</MRREQ>";
        // Wraps the request XML in the SOAP envelope for methodName; getBody sends this static
        // value.
        envelope = ba.soapRequestdata(resStr,methodName);
        try {

            // Registration uses "OtherService.asmx" under the configured base URL.
            String mRequest = CommonSettingGeSe.getURL() + "OtherService.asmx";
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    mRequest, new Response.Listener<String>() {



                @Override
                public void onResponse(final String response) {


                    Log.d("821", response);
                    // Drops any other requests still queued under the same tag as this one.
                    AppController.getInstance().getRequestQueue().cancelAll("TaskCmn_Req");
                    resString = response;

                    // An empty or null reply closes the progress dialog and shows the error toast;
                    // the callback is not called.
                    if (resString != null && !resString.isEmpty()) {
                        try {
                            // Takes the text from the first '{' to the last '}'; with no '{'
                            // substring throws and the catch shows the error toast.
                            JSONObject jsonObject = new JSONObject(resString.substring(resString.indexOf("{"),resString.lastIndexOf("}") + 1));
                            Log.d("jsonObject asynctask2", "" + jsonObject);
                            JSONObject object = jsonObject.getJSONObject("MRRESP");

                            // If either STCODE or STMSG is absent, getString throws and the
                            // callback is not called.
                            stcode = object.getString("STCODE");
                            stmsg = object.getString("STMSG");
                            ResponseString.setStmsg(stmsg);
                            ResponseString.setStcode(stcode);

                            BasePage.closeProgressDialog();
                            // The callback gets only the code; the message is available from stmsg
                            // or ResponseString.
                            call.run(stcode);

                        } catch (Exception e) {
                            // Any parse failure logs to Crashlytics, closes the dialog and shows
                            // the "821" toast instead of calling back.
                            e.printStackTrace();
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context,
                                    "821  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        }



                    } else {
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context,
                                "821  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server errors get their message from ErrorChecking under code
                    // "821".
                    VolleyLog.d("821", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    BasePage.toastValidationMessage(context, ba.ErrorChecking(context, "821", error), R.drawable.error);
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // Encoded with the platform default charset.
                    return envelope.getBytes();
                }


                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }

            };

            // Uses Constants.connectTimeout as the initial timeout, with Volley's default retry
            // count and backoff multiplier.
            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The tag matches the one cancelled in onResponse.
            AppController.getInstance().addToRequestQueue(strReq, "TaskCmn_Req");

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }

    }

    /**
     * Replaces the five XML special characters with entities and copies all other characters
     * unchanged, e.g. "O'Neil <x>" becomes "O&apos;Neil &lt;x&gt;".
     */
    private static String xmlEscape(String s) {
        // String.valueOf turns null into "null", so this method itself never throws on null input.
        String v = String.valueOf(s);
        // Sized to the input length; the builder grows when entities make the result longer.
        StringBuilder sb = new StringBuilder(v.length());
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
