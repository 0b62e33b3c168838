/*
 * Activity that takes a customer mobile number, an amount and a payment mode, asks a SOAP web
 * service either for the charge slabs of that mode or for a new Cashfree order, and then runs
 * Cashfree checkout and reports the result back. getParameters sends one request shape whose CHG
 * value comes from chgflag, and the same flag decides how the reply is read. With 2 the reply
 * fills the charge table in the RecyclerView. With 3 it stores the order id and session token and
 * shows a confirm dialog that calls doDropCheckoutPayment. The SDK then calls onPaymentVerify or
 * onPaymentFailure, which post the outcome through GetTransactionUpdate, clear the form and reload
 * charges. The fields chgflag, stusId, Token, OId and reqjson carry state between these steps, and
 * Token and OId must come from an order reply before any payment method runs.
 */
package com.pelrovia;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AdapterLib.AdapterChargeDetails;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CFChargeGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.cashfree.pg.api.CFPaymentGatewayService;
import com.cashfree.pg.core.api.CFCorePaymentGatewayService;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.netbanking.CFNetBanking;
import com.cashfree.pg.core.api.netbanking.CFNetBankingPayment;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.webcheckout.CFWebCheckoutPayment;
import com.cashfree.pg.core.api.webcheckout.CFWebCheckoutTheme;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.api.CFPaymentComponent;
import com.cashfree.pg.ui.api.upi.intent.CFIntentTheme;
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckout;
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckoutPayment;
import com.pelrovia.Interfaces.clearControl;
import com.pelrovia.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the checkout callback on CFPaymentGatewayService in onCreate, so the two
 * payment result methods below handle checkouts started through that service.
 */
public class NewCashFreePG extends BaseActivity implements clearControl, CFCheckoutResponseCallback {
    Spinner  spinnerpaymentmode;
    Button btn_payment;
    JSONObject reqjson;
    EditText edt_amt, edt_mob;
    AlertDialog.Builder builder;
    /**
     * Maps each visible payment-mode label to the id at the same index in PaymentModeId; filled
     * once in onCreate and read on every spinner pick or Pay tap.
     */
    HashMap<String, String> detailStatus;
    /**
     * Dpattern holds the selected label, OId and Token come from the order reply and form the
     * Cashfree session, and CusMobileNo is captured only when an order is requested.
     */
    String OId,Token,CusMobileNo,apppid,callbackurl,CusEmailId,CusName,ONote,Amount,Dpattern;
    /**
     * Rows for the charge table: one header row, then one row per CHGDET entry; replaced with a
     * new list on each charge reply, and static, so it belongs to the class rather than to one
     * activity instance.
     */
    public static ArrayList<CFChargeGeSe> chgreportArray;
    CFChargeGeSe cfchgSetterGetter;
    RecyclerView rvcharges_recycler_view;
    /**
     * Separate BaseActivity object used only to call soapRequestdata in getParameters;
     * GetTransactionUpdate calls the inherited method instead.
     */
    BaseActivity baseActivity = new BaseActivity();
    /**
     * Set only when the Pay button's amount text parses; the request itself sends the raw field
     * text, not this value.
     */
    Double OAmount = 0.0;
    /**
     * Fixed bank code used only by doNetBankingPayment; its digit count is what
     * hasValidNetBankingInputs checks.
     */
    private final int bankCode = 3003;
    /**
     * Request mode sent as CHG and read again when the reply arrives: 2 asks for the charge list,
     * 3 creates an order. onCreate sets 2 before its first request, so this initial 3 is replaced
     * before any request reads it.
     */
    short chgflag=3;


    /**
     * Wires the form, registers the checkout callback and fills the mode spinner, then requests
     * the charge list before any mode has been chosen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashfreepg);
        detailStatus = new HashMap<>();
        builder = new AlertDialog.Builder(this);

        spinnerpaymentmode = (Spinner) findViewById(R.id.sp_payment_mode);
        edt_amt = (EditText) findViewById(R.id.edtamount);
        btn_payment = (Button) findViewById(R.id.buttonpayment);
        edt_mob = (EditText) findViewById(R.id.edt_Customermobile);
        rvcharges_recycler_view = findViewById(R.id.charges_recycler_view);

        updateToolbarTitle(getResources().getString(R.string.cashfree));

        ImageView back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        try {
            //Should be called before any hit to checkout flow
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this);
        } catch (CFException e) {
            // A CFException here is only printed and onCreate carries on with the rest of the
            // setup.
            e.printStackTrace();
        }

        // The label and id arrays are paired by index, so PaymentModeId must be at least as long
        // as PaymentModeOption or the loop throws ArrayIndexOutOfBoundsException.
        final String[] PaymentArray = getResources().getStringArray(R.array.PaymentModeOption);
        String[] PaymentId = getResources().getStringArray(R.array.PaymentModeId);
        List<String> paymentstatuslist = new ArrayList<String>(Arrays.asList(PaymentArray));
        for (int i = 0; i < PaymentArray.length; i++) {
            detailStatus.put(PaymentArray[i], PaymentId[i]);
        }
        // The adapter shows only the labels; the matching id is looked up through detailStatus
        // when a label is picked.
        SpinnerAdapter adapter = new  SpinnerAdapter(this,
                R.layout.listview_raw, R.id.desc, paymentstatuslist);
        spinnerpaymentmode.setAdapter(adapter);
        spinnerpaymentmode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder entry, so it neither changes the mode nor sends a
                // request; any other pick reloads the charges for that mode.
                if (position > 0) {
                    Dpattern = spinnerpaymentmode.getSelectedItem().toString();
                    stusId = detailStatus.get(Dpattern);

                    // Setting 2 makes the reply fill the charge table instead of creating an
                    // order.
                    chgflag=2;
                    getParameters();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replies check chgflag when they arrive, so setting it here also changes how a
                // charge reply that is still in flight gets read, even if validation below stops
                // this tap.
                chgflag=3;
                   // Checks run in the order mobile, amount, mode, and only the first missing
                   // value is reported.
                   if (edt_mob.getText().toString().length() == 0) {
                        edt_mob.requestFocus();
                        BasePage.toastValidationMessage(NewCashFreePG.this, getResources().getString(R.string.plsentermobileno), R.drawable.error);

                    } else if (edt_amt.getText().toString().length() == 0) {
                        edt_amt.requestFocus();
                        BasePage.toastValidationMessage(NewCashFreePG.this, getResources().getString(R.string.plsenteramnt), R.drawable.error);
                    } else if (spinnerpaymentmode.getSelectedItemPosition() == 0) {
                        BasePage.toastValidationMessage(NewCashFreePG.this, "Select Payment Mode", R.drawable.error);
                    } else {
                        // Reads the selected label again so that stusId matches the spinner at the
                        // moment Pay is tapped.
                        Dpattern = spinnerpaymentmode.getSelectedItem().toString();
                        stusId = detailStatus.get(Dpattern);
                        // The amount is known to be non-empty here because of the check above.
                        // parseDouble still throws on text like ".", so such text is rejected with
                        // the amount message.
                        if(Objects.requireNonNull(edt_amt.getText()).toString().length() != 0) {
                            try {
                                OAmount = Double.parseDouble(edt_amt.getText().toString());
                            } catch (NumberFormatException e) {
                                edt_amt.requestFocus();
                                BasePage.toastValidationMessage(NewCashFreePG.this, getResources().getString(R.string.plsenteramnt), R.drawable.error);
                                return;
                            }
                        }
                        try {
                            // selectedWallet is sent as the WT element, and 1 is the only value
                            // this activity sets.
                            selectedWallet = 1;
                                getParameters();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
            }
        });

        // Initial load: fetches the charge table as soon as the screen opens.
        chgflag=2;
        getParameters();
    }

    /**
     * Builds one XML request, wraps it in a SOAP envelope and posts it while a progress dialog is
     * shown. The reply is parsed from the outermost braces of the body. With STCODE 0 and chgflag
     * 3, the order fields are stored and a confirm dialog opens. With STCODE 0 and chgflag 2, the
     * charge table is rebuilt. Any other STCODE shows STMSG as an error.
     */
    public void getParameters() {
       // Only an order request captures the mobile number, so the confirm dialog shows the number
       // as it stood when Pay was tapped.
       if(chgflag==3)
           CusMobileNo= edt_mob.getText().toString();
        builder = new AlertDialog.Builder(NewCashFreePG.this);
        String input = "";
        input = input + "<MRREQ>";
        input = input + "<REQTYPE>CFPGTRN</REQTYPE>";
        input = input + "<MOBILENO>" + ResponseString.getMobno() + "</MOBILENO>";
        input = input + "<SMSPWD>" + ResponseString.getSmspwd() + "</SMSPWD>";
        // Text typed by the user goes through escapeXml so that characters such as < or & cannot
        // break the XML; MOBILENO, SMSPWD, WT, MODE and CHG are inserted as they are.
        input = input + "<AMT>" + escapeXml(edt_amt.getText().toString()) + "</AMT>" ;
        input = input + "<WT>" + selectedWallet + "</WT>";
        input = input + "<CUMOBILE>" + escapeXml(edt_mob.getText().toString()) + "</CUMOBILE>";
        input = input + "<MODE>" + stusId + "</MODE>";
        input = input + "<CHG>" + chgflag + "</CHG>";
        input = input + "</MRREQ>";

        // The operation name passed here is also used as the request tag, and the envelope is
        // posted as raw bytes with the SOAP 1.2 content type.
        String envelop = baseActivity.soapRequestdata(input, "CFPG_Transaction");
        showProgressDialog(NewCashFreePG.this);
        AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/Otherservice.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(envelop.getBytes())
                .setTag("CFPG_Transaction")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        BasePage.closeProgressDialog();
                        // An empty body only closes the dialog; no message is shown.
                        if (!response.isEmpty()) {
                            try {

                                BasePage.closeProgressDialog();


                                // Takes the text from the first { to the last } inclusive, which
                                // pulls the JSON out of the SOAP envelope; for example
                                // <r>{"MRRESP":{...}}</r> yields {"MRRESP":{...}}. With no brace,
                                // indexOf gives -1, substring throws, and the catch below shows
                                // the generic error.
                                JSONObject obj = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                                JSONObject nobj = obj.getJSONObject("MRRESP");

                                int stcode = nobj.getInt("STCODE");
                                // STMSG is read as text first so it can be shown on failure; on
                                // success the same key must hold an object, which is read just
                                // below.
                                String stmsg = nobj.getString("STMSG");
                                if (stcode == 0) {
                                    BasePage.closeProgressDialog();
                                    JSONObject nobj1 = nobj.getJSONObject("STMSG");

                                    // chgflag is read at reply time, so it reflects the latest
                                    // value set by the spinner, the Pay button or a payment
                                    // callback.
                                    if (chgflag == 3) {
                                        OId = nobj1.getString("ORDID");
                                        callbackurl = nobj1.getString("NOTURL");
                                        apppid = nobj1.getString("APPID");
                                        CusEmailId = nobj1.getString("EMAIL");
                                        Token = nobj1.getString("TOKEN");
                                    }else
                                        chgreportArray = new ArrayList<>();
                                    // For a charge reply the list has just been replaced with an
                                    // empty one, so rows from an earlier reply never mix in.
                                    if (chgflag == 3) {
                                        BasePage.closeProgressDialog();

                                        // The dialog uses the stored mobile number but reads the
                                        // amount field again at this point.
                                        final String confirmMessage = "Mobile No.: " + CusMobileNo + "\nAmount : " +
                                                edt_amt.getText().toString();

                                        builder.setTitle(R.string.app_name);
                                        builder.setIcon(R.drawable.confirmation);
                                        builder.setMessage(confirmMessage);
                                        builder.setPositiveButton("CONFIRM",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                                                                .setClickable(false);
                                                        // The positive button is made unclickable first so
                                                        // that a quick second tap cannot start a second
                                                        // checkout; stusId, the mode id, picks which
                                                        // checkout modes are offered.
                                                        dialog.dismiss();
                                                        doDropCheckoutPayment(stusId);
                                                    }
                                                });
                                        builder.setNegativeButton("CANCEL",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                        // Not cancelable, so only CONFIRM or CANCEL closes the
                                        // dialog.
                                        builder.setCancelable(false);
                                        builder.show();


                                    }else {

                                        // CHGDET may be an array or a single object, and each case
                                        // is handled below; any other type leaves the list empty,
                                        // so the table shows no rows.
                                        objectType = nobj1.get("CHGDET");

                                        if (objectType instanceof JSONArray) {
                                            BasePage.closeProgressDialog();
                                            JSONArray jsonArray = nobj1.getJSONArray("CHGDET");
                                            // The do-while reads index 0 before it checks the
                                            // length, so an empty CHGDET array makes
                                            // getJSONObject(0) throw and the catch shows the
                                            // generic error. The header row is added only when j
                                            // is 0, so two entries give three rows.
                                            int j = 0;
                                            do {

                                                if (j == 0) {
                                                    cfchgSetterGetter = new CFChargeGeSe();
                                                    cfchgSetterGetter.settype("Mode");
                                                    cfchgSetterGetter.setsubtype("");
                                                    cfchgSetterGetter.setminamt("");
                                                    cfchgSetterGetter.setmaxamt("Slab");
                                                    cfchgSetterGetter.setchgtype("");
                                                    cfchgSetterGetter.setchgamt("Charges");

                                                    chgreportArray.add(cfchgSetterGetter);
                                                }

                                                cfchgSetterGetter = new CFChargeGeSe();
                                                JSONObject jObject = jsonArray.getJSONObject(j);

                                                cfchgSetterGetter.settype(jObject.getString("TYPE"));
                                                cfchgSetterGetter.setsubtype(jObject.getString("SUBT"));
                                                cfchgSetterGetter.setminamt(jObject.getString("MINAMT"));
                                                cfchgSetterGetter.setmaxamt(jObject.getString("MAXAMT"));
                                                cfchgSetterGetter.setchgtype(jObject.getString("CHGTYPE"));
                                                cfchgSetterGetter.setchgamt(jObject.getString("CHGAMT"));

                                                chgreportArray.add(cfchgSetterGetter);
                                                j = j + 1;

                                            } while (j < jsonArray.length());

                                        } else if (objectType instanceof JSONObject) {
                                            BasePage.closeProgressDialog();
                                            // Single-object case: the same header row, then the
                                            // one entry, giving two rows.
                                            cfchgSetterGetter = new CFChargeGeSe();
                                            cfchgSetterGetter.settype("Mode");
                                            cfchgSetterGetter.setsubtype("");
                                            cfchgSetterGetter.setminamt("");
                                            cfchgSetterGetter.setmaxamt("Slab");
                                            cfchgSetterGetter.setchgtype("");
                                            cfchgSetterGetter.setchgamt("Charges");

                                            chgreportArray.add(cfchgSetterGetter);

                                            JSONObject jObject = nobj1.getJSONObject("CHGDET");

                                            cfchgSetterGetter = new CFChargeGeSe();

                                            cfchgSetterGetter.settype(jObject.getString("TYPE"));
                                            cfchgSetterGetter.setsubtype(jObject.getString("SUBT"));
                                            cfchgSetterGetter.setminamt(jObject.getString("MINAMT"));
                                            cfchgSetterGetter.setmaxamt(jObject.getString("MAXAMT"));
                                            cfchgSetterGetter.setchgtype(jObject.getString("CHGTYPE"));
                                            cfchgSetterGetter.setchgamt(jObject.getString("CHGAMT"));

                                            chgreportArray.add(cfchgSetterGetter);

                                        }

                                        BasePage.closeProgressDialog();
                                        // A new adapter and layout manager are set on every charge
                                        // reply; the old adapter is not updated.
                                        AdapterChargeDetails chargeDetails = new AdapterChargeDetails(NewCashFreePG.this, chgreportArray, R.layout.chgdetails_custom_row);
                                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(NewCashFreePG.this);
                                        rvcharges_recycler_view.setLayoutManager(mLayoutManager);
                                        rvcharges_recycler_view.setItemAnimator(new DefaultItemAnimator());
                                        rvcharges_recycler_view.setAdapter(chargeDetails);
                                    }
                                } else {
                                    // A non-zero STCODE shows the server's own STMSG text.
                                    BasePage.toastValidationMessage(NewCashFreePG.this, stmsg, R.drawable.error);
                                    BasePage.closeProgressDialog();
                                }
                                BasePage.closeProgressDialog();

                            } catch (Exception e) {
                                // A missing key or a wrong type in the reply makes getInt,
                                // getString or getJSONObject throw, and that lands here as well.
                                BasePage.closeProgressDialog();
                                e.printStackTrace();
                                BasePage.toastValidationMessage(NewCashFreePG.this, getResources().getString(R.string.error_occured), R.drawable.error);
                            }
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        BasePage.closeProgressDialog();

                        int errType = error.getErrorCode();
                        // Network and HTTP failures show the same generic message as a reply that
                        // cannot be parsed.
                        BasePage.toastValidationMessage(NewCashFreePG.this, getResources().getString(R.string.error_occured), R.drawable.error);

                    }

                });

    }

    /**
     * Starts a net-banking payment on the stored order for the fixed bankCode, and only when
     * hasValidNetBankingInputs passes. It needs Token and OId from an order reply.
     */
    public void doNetBankingPayment() {

        if (hasValidNetBankingInputs()) {

            try {
                CFSession cfSession = new CFSession.CFSessionBuilder()
                                .setEnvironment(CFSession.Environment.PRODUCTION)
                                .setPaymentSessionID(Token)
                                .setOrderId(OId)
                                    .build();

                // reqjson holds the session token and order id under the keys SessinId and OrrId.
                // GetTransactionUpdate sends it as REQ when the result comes back, so it is
                // rebuilt here before doPayment, and the same is done in each payment method.
                HashMap<String, Object> map = new HashMap<>();
                map.put("SessinId", Token);
                map.put("OrrId", OId);

                reqjson = new JSONObject(map);

                CFNetBanking cfNetBanking =
                        new CFNetBanking.CFNetBankingBuilder()
                                .setBankCode(bankCode)
                                .build();

                CFNetBankingPayment cfNetBankingPayment =
                        new CFNetBankingPayment.CFNetBankingPaymentBuilder()
                                .setSession(cfSession)
                                .setCfNetBanking(cfNetBanking)
                                .build();

                CFCorePaymentGatewayService gatewayService = CFCorePaymentGatewayService.getInstance();
                // This uses CFCorePaymentGatewayService, whereas the other payment methods use
                // CFPaymentGatewayService, the service on which onCreate registers the callback.
                gatewayService.doPayment(this, cfNetBankingPayment);

            } catch (CFException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks only the digit count of bankCode, and reports failure by logging and returning false
     * rather than by throwing; for example 3003 becomes "3003", length 4, so it passes.
     */
    public boolean hasValidNetBankingInputs() throws IllegalArgumentException {
        String bankCodeValue = String.valueOf(bankCode);
        if (bankCodeValue.length() != 4) {
            Log.e("NET_BANKING VALIDATION", "Enter a Valid 4 digit Bank Code");
            return false;
        }

        return true;
    }

    /**
     * Opens Cashfree's drop-in checkout limited to the modes matching a mode id: nb gives net
     * banking, upi gives UPI, wallet gives wallets and emi gives EMI, while dc, cc, ccc, ppc and
     * paypal all give cards. Any other id builds a component with no modes added. The parameter
     * hides the Dpattern field and must not be null, because equals is called on it and the
     * resulting NullPointerException is not caught by the CF catch blocks.
     */
    public void doDropCheckoutPayment(String Dpattern) {

        try {
            // The session uses the PRODUCTION environment with Token and OId taken from the last
            // order reply.
            CFSession cfSession = new CFSession.CFSessionBuilder()
                    .setEnvironment(CFSession.Environment.PRODUCTION)
                    .setPaymentSessionID(Token)
                    .setOrderId(OId)
                    .build();

            HashMap<String, Object> map = new HashMap<>();
            map.put("SessinId", Token);
            map.put("OrrId", OId);

            reqjson = new JSONObject(map);

            // One theme is built here and shared by every branch below.
            CFTheme cfTheme = new CFTheme.CFThemeBuilder()
                    .setNavigationBarBackgroundColor("#fc2678")
                    .setNavigationBarTextColor("#ffffff")
                    .setButtonBackgroundColor("#fc2678")
                    .setButtonTextColor("#ffffff")
                    .setPrimaryTextColor("#000000")
                    .setSecondaryTextColor("#000000")
                    .build();

            if (Dpattern.equals("nb")) {
                //Set Drop Payment Modes
                CFPaymentComponent paymentComponent = new CFPaymentComponent.CFPaymentComponentBuilder()
                        .add(CFPaymentComponent.CFPaymentModes.NB)
                        .build();
                CFDropCheckoutPayment cfDropCheckoutPayment = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                        .setSession(cfSession)
                        .setCFUIPaymentModes(paymentComponent)
                        .setCFNativeCheckoutUITheme(cfTheme)
                        .build();


                CFPaymentGatewayService gatewayService = CFPaymentGatewayService.getInstance();
                gatewayService.doPayment(this, cfDropCheckoutPayment);
            } else if (Dpattern.equals("dc")) {
                //Set Drop Payment Modes
                CFPaymentComponent paymentComponent = new CFPaymentComponent.CFPaymentComponentBuilder()
                        .add(CFPaymentComponent.CFPaymentModes.CARD)
                        .build();
                CFDropCheckoutPayment cfDropCheckoutPayment = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                        .setSession(cfSession)
                        .setCFUIPaymentModes(paymentComponent)
                        .setCFNativeCheckoutUITheme(cfTheme)
                        .build();

                CFPaymentGatewayService gatewayService = CFPaymentGatewayService.getInstance();
                gatewayService.doPayment(this, cfDropCheckoutPayment);
            } else if (Dpattern.equals("cc")) {
                //Set Drop Payment Modes
                CFPaymentComponent paymentComponent = new CFPaymentComponent.CFPaymentComponentBuilder()
                        .add(CFPaymentComponent.CFPaymentModes.CARD)
                        .build();
                CFDropCheckoutPayment cfDropCheckoutPayment = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                        .setSession(cfSession)
                        .setCFUIPaymentModes(paymentComponent)
                        .setCFNativeCheckoutUITheme(cfTheme)
                        .build();


                CFPaymentGatewayService gatewayService = CFPaymentGatewayService.getInstance();
                gatewayService.doPayment(this, cfDropCheckoutPayment);
            } else if (Dpattern.equals("wallet")) {
                //Set Drop Payment Modes
                CFPaymentComponent paymentComponent = new CFPaymentComponent.CFPaymentComponentBuilder()
                        .add(CFPaymentComponent.CFPaymentModes.WALLET)
                        .build();
                CFDropCheckoutPayment cfDropCheckoutPayment = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                        .setSession(cfSession)
                        .setCFUIPaymentModes(paymentComponent)
                        .setCFNativeCheckoutUITheme(cfTheme)
                        .build();


                CFPaymentGatewayService gatewayService = CFPaymentGatewayService.getInstance();
                gatewayService.doPayment(this, cfDropCheckoutPayment);
            } else if (Dpattern.equals("upi")) {
                //Set Drop Payment Modes
                CFPaymentComponent paymentComponent = new CFPaymentComponent.CFPaymentComponentBuilder()
                        .add(CFPaymentComponent.CFPaymentModes.UPI)
                        .build();
                CFDropCheckoutPayment cfDropCheckoutPayment = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                        .setSession(cfSession)
                        .setCFUIPaymentModes(paymentComponent)
                        .setCFNativeCheckoutUITheme(cfTheme)
                        .build();


                CFPaymentGatewayService gatewayService = CFPaymentGatewayService.getInstance();
                gatewayService.doPayment(this, cfDropCheckoutPayment);
            } else if (Dpattern.equals("emi")) {
                //Set Drop Payment Modes
                CFPaymentComponent paymentComponent = new CFPaymentComponent.CFPaymentComponentBuilder()
                        .add(CFPaymentComponent.CFPaymentModes.EMI)
                        .build();
                CFDropCheckoutPayment cfDropCheckoutPayment = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                        .setSession(cfSession)
                        .setCFUIPaymentModes(paymentComponent)
                        .setCFNativeCheckoutUITheme(cfTheme)
                        .build();


                CFPaymentGatewayService gatewayService = CFPaymentGatewayService.getInstance();
                gatewayService.doPayment(this, cfDropCheckoutPayment);
            } else if (Dpattern.equals("ccc")) {
                //Set Drop Payment Modes
                CFPaymentComponent paymentComponent = new CFPaymentComponent.CFPaymentComponentBuilder()
                        .add(CFPaymentComponent.CFPaymentModes.CARD)
                        .build();
                CFDropCheckoutPayment cfDropCheckoutPayment = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                        .setSession(cfSession)
                        .setCFUIPaymentModes(paymentComponent)
                        .setCFNativeCheckoutUITheme(cfTheme)
                        .build();


                CFPaymentGatewayService gatewayService = CFPaymentGatewayService.getInstance();
                gatewayService.doPayment(this, cfDropCheckoutPayment);
            } else if (Dpattern.equals("ppc")) {
                //Set Drop Payment Modes
                CFPaymentComponent paymentComponent = new CFPaymentComponent.CFPaymentComponentBuilder()
                        .add(CFPaymentComponent.CFPaymentModes.CARD)
                        .build();
                CFDropCheckoutPayment cfDropCheckoutPayment = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                        .setSession(cfSession)
                        .setCFUIPaymentModes(paymentComponent)
                        .setCFNativeCheckoutUITheme(cfTheme)
                        .build();


                CFPaymentGatewayService gatewayService = CFPaymentGatewayService.getInstance();
                gatewayService.doPayment(this, cfDropCheckoutPayment);
            } else if (Dpattern.equals("paypal")) {
                //Set Drop Payment Modes
                CFPaymentComponent paymentComponent = new CFPaymentComponent.CFPaymentComponentBuilder()
                        .add(CFPaymentComponent.CFPaymentModes.CARD)
                        .build();
                CFDropCheckoutPayment cfDropCheckoutPayment = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                        .setSession(cfSession)
                        .setCFUIPaymentModes(paymentComponent)
                        .setCFNativeCheckoutUITheme(cfTheme)
                        .build();

                //PAYPAL
                CFPaymentGatewayService gatewayService = CFPaymentGatewayService.getInstance();
                gatewayService.doPayment(this, cfDropCheckoutPayment);
            } else {
                //Set Drop Payment Modes
                CFPaymentComponent paymentComponent = new CFPaymentComponent.CFPaymentComponentBuilder()
                        .build();
                CFDropCheckoutPayment cfDropCheckoutPayment = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                        .setSession(cfSession)
                        .setCFUIPaymentModes(paymentComponent)
                        .setCFNativeCheckoutUITheme(cfTheme)
                        .build();


                CFPaymentGatewayService gatewayService = CFPaymentGatewayService.getInstance();
                gatewayService.doPayment(this, cfDropCheckoutPayment);
            }
        } catch (CFInvalidArgumentException e) {
            e.printStackTrace();
        } catch (CFException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts Cashfree's web checkout for the stored order with only the navigation bar themed;
     * like the other payment methods it needs Token and OId and rebuilds reqjson first.
     */
    public void dowebDropCheckoutPayment() {
        try {
            CFSession cfSession = new CFSession.CFSessionBuilder()
                            .setEnvironment(CFSession.Environment.PRODUCTION)
                            .setPaymentSessionID(Token)
                            .setOrderId(OId)
                            .build();

            HashMap<String, Object> map = new HashMap<>();
            map.put("SessinId", Token);
            map.put("OrrId", OId);

            reqjson = new JSONObject(map);

            CFWebCheckoutTheme cfWebCheckoutTheme = new CFWebCheckoutTheme.CFWebCheckoutThemeBuilder()
                    .setNavigationBarBackgroundColor("#fc2678")
                    .setNavigationBarTextColor("#ffffff")
                    .build();

            CFWebCheckoutPayment cfWebCheckoutPayment = new CFWebCheckoutPayment.CFWebCheckoutPaymentBuilder()
                            .setSession(cfSession)
                            .setCFWebCheckoutUITheme(cfWebCheckoutTheme)
                            .build();
            CFPaymentGatewayService gatewayService = CFPaymentGatewayService.getInstance();
            gatewayService.doPayment(this, cfWebCheckoutPayment);
        } catch (CFInvalidArgumentException e) {
            e.printStackTrace();
        } catch (CFException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts UPI intent checkout for the stored order. An invalid argument is printed and also
     * shown as a toast with the exception text; other CF exceptions are only printed.
     */
    public void doUPIIntentCheckoutPayment() {
        try {
            CFSession cfSession = new CFSession.CFSessionBuilder()
                    .setEnvironment(CFSession.Environment.PRODUCTION)
                    .setPaymentSessionID(Token)
                    .setOrderId(OId)
                    .build();

            HashMap<String, Object> map = new HashMap<>();
            map.put("SessinId", Token);
            map.put("OrrId", OId);

            reqjson = new JSONObject(map);

            CFIntentTheme cfIntentTheme = new CFIntentTheme.CFIntentThemeBuilder()
                    .setPrimaryTextColor("#000000")
                    .build();

            // Puts two apps from the SDK's app enum first in the list, then sets the order of two
            // more apps by their package names.
            CFUPIIntentCheckout cfupiIntentCheckout = new CFUPIIntentCheckout.CFUPIIntentBuilder()
                    .setOrder(Arrays.asList(
                            CFUPIIntentCheckout.CFUPIApps.BHIM,
                            CFUPIIntentCheckout.CFUPIApps.PHONEPE
                    ))
                    .setOrderUsingPackageName(
                            Arrays.asList(
                                    "com.dreamplug.androidapp",
                                    "in.org.npci.upiapp"
                            )
                    )
                    .build();

            CFUPIIntentCheckoutPayment cfupiIntentCheckoutPayment = new CFUPIIntentCheckoutPayment.CFUPIIntentPaymentBuilder()
                    .setSession(cfSession)
                    .setCfUPIIntentCheckout(cfupiIntentCheckout)
                    .setCfIntentTheme(cfIntentTheme)
                    .build();

            CFPaymentGatewayService gatewayService = CFPaymentGatewayService.getInstance();
            gatewayService.doPayment(this, cfupiIntentCheckoutPayment);
        } catch (CFInvalidArgumentException e) {
            e.printStackTrace();
            Toast.makeText(this,e.toString(),Toast.LENGTH_SHORT).show();
        } catch (CFException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a checkout result to the server. rec is a status text, either Sucess or the SDK
     * error message, and orderId is the id passed to the callback. It sends reqjson as REQ, so a
     * payment method must have run first. With STCODE 0 it moves the spinner to position 5 and
     * shows STMSG as a success message.
     */
    private void GetTransactionUpdate(String rec,String orderId) {

        String input = "";

        input = input + "<MRREQ>";
        input = input + "<REQTYPE>CFPGTRNU</REQTYPE>";
        // No progress dialog is opened here, but the reply still closes any open one, such as the
        // dialog from the charge request that the callbacks start at the same time.
        input = input + "<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>";
        input = input + "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>";
        input = input + "<REQ>" + reqjson.toString() + "</REQ>";
        input = input + "<REC>" + escapeXml(rec) + "</REC>";
        input = input + "<ORDID>" + escapeXml(orderId) + "</ORDID>";

        input = input + "</MRREQ>";
        // Uses the inherited soapRequestdata, not the baseActivity object used by getParameters.
        String envelop = soapRequestdata(input, "CFPG_TransactionUpdate");
        AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/OtherService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(envelop.getBytes())
                .setTag("CFPG_TransactionUpdate")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        BasePage.closeProgressDialog();
                        if (!response.isEmpty()) {
                            try {
                                JSONObject obj = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                                JSONObject nobj = obj.getJSONObject("MRRESP");
                                int stcode = nobj.getInt("STCODE");
                                String stmsg = nobj.getString("STMSG");
                                if (stcode == 0) {
                                    BasePage.closeProgressDialog();
                                    // The callbacks have reset the spinner to 0, so moving it to 5
                                    // changes the selection, and the listener from onCreate then
                                    // sets that mode and fetches its charges.
                                    spinnerpaymentmode.setSelection(5);
                                    BasePage.toastValidationMessage(NewCashFreePG.this, stmsg, R.drawable.success);

                                } else {
                                    BasePage.toastValidationMessage(NewCashFreePG.this, stmsg, R.drawable.error);
                                    BasePage.closeProgressDialog();
                                }

                                BasePage.closeProgressDialog();

                            } catch (Exception e) {
                                BasePage.closeProgressDialog();
                                e.printStackTrace();
                                BasePage.toastValidationMessage(NewCashFreePG.this, getResources().getString(R.string.error_occured), R.drawable.error);
                            }

                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        BasePage.closeProgressDialog();
                        if (error.getErrorCode() != 0) {
                            // received ANError from server
                            // error.getErrorCode() - the ANError code from server
                            // error.getErrorBody() - the ANError body from server
                            // error.getErrorDetail() - just a ANError detail
                            Log.d("PayUMoneySDK Sample", error.getErrorCode() + "-" + error.getErrorBody() + "-" + error.getErrorDetail());

                        } else {
                            // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                            Log.d("PayUMoneySDK Sample", error.getErrorDetail());
                        }
                        // In both error cases the details are only logged, and the user sees the
                        // generic message.
                        BasePage.toastValidationMessage(NewCashFreePG.this, getResources().getString(R.string.error_occured), R.drawable.error);

                    }

                });
    }

    /**
     * Goes to HomePage instead of the previous screen: CLEAR_TOP removes activities above an
     * existing HomePage, and finish closes this one.
     */
    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent(this, HomePage.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra("backpage", "home");
        // This uses the same key as the line above, so it replaces that value and HomePage
        // receives backpage = support.
        mIntent.putExtra("backpage", "support");



        startActivity(mIntent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();//finishing activity
    }

    /**
     * Success callback; s is passed on as the order id. The form is cleared first and the result
     * is reported with the status Sucess. chgflag is then set to 2 before getParameters, so the
     * follow-up request only reloads charges, with an empty amount and mobile, and does not create
     * a new order.
     */
    @Override
    public void onPaymentVerify(String s) {
        Log.e("onPaymentVerify","verifyPayment triggered");
        edt_amt.setText("");
        edt_mob.setText("");
        // Position 0 is ignored by the spinner listener, so this reset sends no request on its
        // own.
        spinnerpaymentmode.setSelection(0);

        GetTransactionUpdate("Sucess",s);
        Toast.makeText(this, "onPaymentVerify", Toast.LENGTH_LONG).show();
        chgflag=2;
        stusId="";
        getParameters();

    }

    /**
     * Failure callback. It clears the form like onPaymentVerify, reports the SDK message as the
     * status only when that message is non-null, shows it in a toast and reloads charges.
     */
    @Override
    public void onPaymentFailure(CFErrorResponse cfErrorResponse, String s) {

        String errorDetails = cfErrorResponse.getMessage();

        edt_amt.setText("");
        edt_mob.setText("");
        spinnerpaymentmode.setSelection(0);

        if (errorDetails != null)
            GetTransactionUpdate(errorDetails,s);

        Toast.makeText(this,cfErrorResponse.getMessage(),Toast.LENGTH_LONG).show();
        chgflag=2;
        // Unlike onPaymentVerify, stusId becomes null here, and the string concatenation in
        // getParameters writes that as the text null inside MODE.
        stusId=null;
        getParameters();
    }


    /**
     * Replaces the five XML special characters with entities. & is replaced first so that the
     * entities made by later steps are not escaped again; for example a<b&c becomes a&lt;b&amp;c.
     * String.valueOf turns null into the text null instead of throwing.
     */
    private static String escapeXml(String value) {
        return String.valueOf(value)
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    /**
     * Required by clearControl; this screen clears nothing here.
     */
    @Override
    public void onClearControl() {

    }

    /**
     * Ignores its argument and sends the request again with whatever value chgflag currently
     * holds.
     */
    @Override
    public void selectCall(int i) {
        getParameters();
    }
}
