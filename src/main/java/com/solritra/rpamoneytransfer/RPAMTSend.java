/*
 * Runs the whole RPA send flow on one screen. onCreate loads the gateways and builds the reusable
 * sheet views. The submit button logs the sender in, or verifies the OTP while stage is 2; login
 * then shows the sender and beneficiaries, opens enrolment, or asks for the OTP. Picking a
 * beneficiary opens the send sheet, and its button requests the charge. The parts in the reply are
 * confirmed, then each goes through senotprequest and transactionrequest, driven by the split
 * adapter, until onDone. Every request goes through post, which closes the progress dialog,
 * unwraps MRRESP and reports failures.
 */
package com.solritra.rpamoneytransfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.LocationPermissionActivity;
import com.norvalia.sRequestClass;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.solritra.rpamoneytransfer.Beans.RPABankGatewayGeSe;
import com.solritra.rpamoneytransfer.Beans.RPARecepientDetailGeSe;
import com.solritra.rpamoneytransfer.Beans.RPASplitGeSe;
import com.solritra.rpamoneytransfer.Interface.OnSplitTrnListener;
import com.solritra.rpamoneytransfer.Interface.RPAonSendListener;
import com.solritra.rpamoneytransfer.adapter.RPAAdapterBANK;
import com.solritra.rpamoneytransfer.adapter.RPARecyclerViewAdapter;
import com.solritra.rpamoneytransfer.adapter.RPASplitAMTAdapter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * RPA send screen: bank gateway choice, sender login (with enrolment and OTP verification),
 * beneficiary list, and a transfer that the server splits into parts, each sent with its own OTP.
 * Every call posts a SOAP envelope to DMRService.asmx and reads MRRESP.STCODE / STMSG.
 */
public class RPAMTSend extends LocationPermissionActivity implements RPAonSendListener, OnSplitTrnListener {

    /**
     * Code of the chosen bank gateway, sent as BNKPP with every RPA request (also by
     * RPAAddRecipient and the report adapters).
     */
    public static String sAPIbankname = "";

    private String TAG = RPAMTSend.class.getSimpleName();
    private Spinner spGateway;
    private LoadingButton btnSubmit;
    private EditText editSenderMobile, editSenderOTP, bd_sendMob, bd_sendName, bd_otp, bd_amount, bd_smspin;
    private TextView txtSenderName, txtSenderMob, txtSenderLimit, txtSenderRem, txtSenderUsed, txtNoRecp,
            txtSenderResendOTP, summaryRecpName, summaryRecpAcNo, summaryRecpBank;
    private LinearLayout senderInputLayout, senderDetailLayout;
    private RadioButton rb_imps, rb_neft;
    private RecyclerView recyclerView;
    /**
     * Inflated once in onCreate and reused by every sheet built on them. Their input fields
     * therefore keep their text between openings unless a handler clears it.
     */
    private View sendCustomView, registrationCustomView, otpCustomView, splitCustomView;
    /**
     * Each sheet is rebuilt every time it opens; these fields hold the latest instance so handlers
     * can dismiss it. They stay null until a sheet is first shown.
     */
    private BottomDialog bottomDialog, bdRegistration, btmOTPDialog, splitDialog;

    private BasePage basePage;
    private RPABasePage nBasePage;
    private RPASessionManager session;
    private RPARecyclerViewAdapter adapter;
    private RPASplitAMTAdapter splitAdapter;
    private ArrayList<RPABankGatewayGeSe> gatewayArray = new ArrayList<>();
    /**
     * The beneficiaries on screen; positions passed to selectRecepient index into this list.
     */
    private ArrayList<RPARecepientDetailGeSe> RecpArrayList = new ArrayList<>();
    /**
     * splitAdapter was given this same list, so parts are added and updated in place and
     * refreshdata is then called.
     */
    private ArrayList<RPASplitGeSe> splitArray = new ArrayList<>();
    /**
     * Set by selectRecepient and read by the charge and transfer requests, which send its RNO.
     */
    private RPARecepientDetailGeSe selectedRecp;
    /**
     * Set by deleteRecepient and read by the delete OTP submit and the delete OTP resend.
     */
    private String deleteRecpNo = "";
    /**
     * 1 means IMPS and 2 means NEFT, as sent in MODE. It is set when the send button passes its
     * checks and used by the charge request, its confirmation text and every part's transfer.
     */
    private int trnMode = 1;
    /**
     * 0 = sender mobile entry, 2 = waiting for the sender's verification OTP.
     */
    private int stage = 0;
    /**
     * OTP sheet purpose: 1 = verify sender, 2 = delete beneficiary.
     */
    private int OTPType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpa_mt_sendmoney);

        spGateway = findViewById(R.id.sp_gateway);
        btnSubmit = findViewById(R.id.btnSubmit);
        editSenderMobile = findViewById(R.id.senderMob);
        editSenderOTP = findViewById(R.id.senderOTP);
        txtSenderResendOTP = findViewById(R.id.resendOTPTxt);
        senderInputLayout = findViewById(R.id.senderInputLayout);
        senderDetailLayout = findViewById(R.id.senderDetailLayout);
        txtSenderName = findViewById(R.id.sender_name);
        txtSenderMob = findViewById(R.id.sender_mobile);
        txtSenderLimit = findViewById(R.id.sender_limit);
        txtSenderRem = findViewById(R.id.sender_rem);
        txtSenderUsed = findViewById(R.id.sender_used);
        txtNoRecp = findViewById(R.id.nofound);
        recyclerView = findViewById(R.id.recycler_view_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RPARecyclerViewAdapter(this);
        recyclerView.setAdapter(adapter);

        basePage = new BasePage();
        nBasePage = new RPABasePage();
        session = new RPASessionManager(this);

        // Keeps sAPIbankname on the spinner's current gateway. gatewayArray must back the
        // spinner's adapter for the positions to line up.
        spGateway.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sAPIbankname = gatewayArray.get(position).getGatewayCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Sent before the submit button is wired, so until the gateway reply arrives the submit
        // handler uses whatever sAPIbankname already holds. An empty value is refused with 'Kindly
        // Select Bank'.
        GetGatewayList();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strSenderMob = editSenderMobile.getText().toString();
                // The mobile and gateway checks run in both stages, so the OTP is never verified
                // without a 10-character mobile.
                if (strSenderMob.length() != 10) {
                    nBasePage.showErrorDialog(RPAMTSend.this, "Kindly Provide 10 Digit Sender Mobile No.");
                } else if (sAPIbankname.isEmpty()) {
                    nBasePage.showErrorDialog(RPAMTSend.this, "Kindly Select Bank");
                } else if (stage == 2) {
                    if (editSenderOTP.getText().toString().isEmpty()) {
                        nBasePage.showErrorDialog(RPAMTSend.this, "Kindly Provide OTP");
                    } else {
                        // The loader is stopped by the failure branch of VerifyCustomer or by
                        // post; on success, the later login stops it.
                        btnSubmit.startLoading();
                        VerifyCustomer(editSenderOTP.getText().toString());
                    }
                } else {
                    btnSubmit.startLoading();
                    CustomerLogin(strSenderMob);
                }
            }
        });

        txtSenderResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resends the sender verification OTP for the mobile now in the field. This link
                // is visible only in stage 2, so ResendOTP puts the returned OTP into the inline
                // field.
                ResendOTP(sRequestClass.getrpaDetail("NRCOTP", editSenderMobile.getText().toString(), "", "", sAPIbankname),
                        "RPA_ResendCOTP");
            }
        });

        findViewById(R.id.add_recepient).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is handled in onActivityResult, which reloads the sender to refresh
                // the beneficiaries.
                startActivityForResult(new Intent(RPAMTSend.this, RPAAddRecipient.class), Constants.add_recepient_code);
            }
        });

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initSendView(inflater);
        initRegistrationView(inflater);
        initOTPView(inflater);
        // The split sheet's list is set up once. splitAdapter gets this activity as its listener,
        // so its row actions come back to senotprequest, transactionrequest and onDone.
        splitCustomView = inflater.inflate(R.layout.rpa_split_custom_view, null);
        RecyclerView splitRecycler = splitCustomView.findViewById(R.id.recycler_view_split);
        splitRecycler.setLayoutManager(new LinearLayoutManager(this));
        splitAdapter = new RPASplitAMTAdapter(this, splitArray, R.layout.rpa_split_row, 0);
        splitAdapter.setonSplitTrnListener(this);
        splitRecycler.setAdapter(splitAdapter);
    }

    private void initSendView(LayoutInflater inflater) {
        sendCustomView = inflater.inflate(R.layout.rpa_send_detail_custom_view, null);
        bd_amount = sendCustomView.findViewById(R.id.send_amount);
        bd_smspin = sendCustomView.findViewById(R.id.smsPin);
        rb_imps = sendCustomView.findViewById(R.id.radioIMPS);
        rb_neft = sendCustomView.findViewById(R.id.radioNEFT);
        summaryRecpName = sendCustomView.findViewById(R.id.summary_recepient_name);
        summaryRecpAcNo = sendCustomView.findViewById(R.id.summary_recepient_acno);
        summaryRecpBank = sendCustomView.findViewById(R.id.sender_bank);
        Button cancel = sendCustomView.findViewById(R.id.bottomDialog_cancel);
        Button btnSend = sendCustomView.findViewById(R.id.bottomDialog_send);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing here keeps the amount and SMS pin from showing the next time the reused
                // view opens.
                bd_amount.setText("");
                bd_smspin.setText("");
                bottomDialog.dismiss();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strAmount = bd_amount.getText().toString();
                if (strAmount.isEmpty()) {
                    nBasePage.showErrorDialog(RPAMTSend.this, "Kindly Enter Amount");
                } else if (!bd_smspin.getText().toString().equals(ResponseString.getSmspwd())) {
                    nBasePage.showErrorDialog(RPAMTSend.this, "Kindly Check SMS Pin");
                } else {
                    // The radio choice is read only now, at send time; selectRecepient decided
                    // which option starts checked.
                    trnMode = rb_imps.isChecked() ? 1 : 2;
                    GetTransactionCharge(strAmount);
                }
            }
        });
    }

    /**
     * CustomerLogin prefills the mobile field when it opens this sheet, and the user may edit it,
     * so the register button checks it again before calling CustomerEnroll.
     */
    private void initRegistrationView(LayoutInflater inflater) {
        registrationCustomView = inflater.inflate(R.layout.rpa_registration_custom_layout, null);
        bd_sendMob = registrationCustomView.findViewById(R.id.SenderMob);
        bd_sendName = registrationCustomView.findViewById(R.id.SenderFName);
        registrationCustomView.findViewById(R.id.bottomDialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bd_sendName.setText("");
                bdRegistration.dismiss();
            }
        });
        registrationCustomView.findViewById(R.id.bottomDialog_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strSMob = bd_sendMob.getText().toString();
                String strSName = bd_sendName.getText().toString();
                if (strSMob.length() != 10) {
                    nBasePage.showErrorDialog(RPAMTSend.this, "Kindly Provide 10 Digit Sender Mobile No.");
                } else if (strSName.isEmpty()) {
                    nBasePage.showErrorDialog(RPAMTSend.this, "Kindly Provide Sender Name");
                } else {
                    CustomerEnroll(strSMob, strSName);
                }
            }
        });
    }

    /**
     * One OTP sheet (rpa_otp_custom_layout) serves sender verification and beneficiary delete.
     */
    private void initOTPView(LayoutInflater inflater) {
        otpCustomView = inflater.inflate(R.layout.rpa_otp_custom_layout, null);
        bd_otp = otpCustomView.findViewById(R.id.benOTP);
        otpCustomView.findViewById(R.id.bottomDialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bd_otp.setText("");
                btmOTPDialog.dismiss();
            }
        });
        otpCustomView.findViewById(R.id.bottomDialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = bd_otp.getText().toString();
                if (otp.isEmpty()) {
                    nBasePage.showErrorDialog(RPAMTSend.this, "Kindly Enter OTP");
                } else if (OTPType == 1) {
                    VerifyCustomer(otp);
                } else {
                    SubmitDeleteOTP(otp);
                }
            }
        });
        otpCustomView.findViewById(R.id.resendOTPTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend follows the same OTPType choice: the customer OTP for the mobile in the
                // field, or the delete OTP for deleteRecpNo under the logged-in sender.
                if (OTPType == 1) {
                    ResendOTP(sRequestClass.getrpaDetail("NRCOTP", editSenderMobile.getText().toString(), "", "", sAPIbankname),
                            "RPA_ResendCOTP");
                } else {
                    ResendOTP(sRequestClass.getrpaDetail("NROTP", senderMob(), deleteRecpNo, "", sAPIbankname),
                            "RPA_ResendROTP");
                }
            }
        });
    }

    /**
     * Mobile of the sender stored in the session at the last successful login; empty before any
     * login.
     */
    private String senderMob() {
        return session.getString(RPASessionManager.PREFS_Sender_Mob_No_KEY, "");
    }

    /**
     * Posts one RPA request and hands MRRESP to the callback; a failed call or an unreadable reply
     * shows the common error.
     */
    private void post(String request, String method, OkHttpClient client, final ReplyCallback callback) {
        String soapRequest = basePage.soapRequestdata(request, method);
        StringRequestListener listener = new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                // Closed before parsing, so every path, including a callback that throws, leaves
                // no spinner behind.
                BasePage.closeProgressDialog();
                try {
                    Log.d(TAG, response);
                    // Takes the JSON embedded in the SOAP reply, from the first '{' to the last
                    // '}'. A reply without braces, a missing MRRESP, or an exception thrown by the
                    // callback all end in the catch.
                    JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"),
                            response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                    callback.run(jsonObject);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // btnSubmit's loader is failed for every call routed through here, not only
                    // for login, because this helper does not know which button started the
                    // request.
                    btnSubmit.loadingFailed();
                    nBasePage.showErrorDialog(RPAMTSend.this, getResources().getString(R.string.common_error));
                }
            }

            @Override
            public void onError(ANError anError) {
                Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                BasePage.closeProgressDialog();
                btnSubmit.loadingFailed();
                nBasePage.showErrorDialog(RPAMTSend.this, getResources().getString(R.string.common_error));
            }
        };
        // A null client means the library's default client; only the transfer passes its own
        // client, with longer timeouts.
        if (client == null) {
            AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(soapRequest.getBytes())
                    .setTag(method)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(listener);
        } else {
            AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(soapRequest.getBytes())
                    .setTag(method)
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(client)
                    .build()
                    .getAsString(listener);
        }
    }

    /**
     * Lets each caller handle MRRESP and throw freely; post turns any throw into the common error.
     */
    private interface ReplyCallback {
        void run(JSONObject jsonObject) throws Exception;
    }

    /**
     * Loads the bank gateways into the spinner; the first one is chosen until the user picks
     * another.
     */
    private void GetGatewayList() {
        // post closes this progress dialog however the reply ends.
        BasePage.showProgressDialog(this);
        post(sRequestClass.getProof("NGGL"), "RPA_GetGatewayList", null, new ReplyCallback() {
            @Override
            public void run(JSONObject jsonObject) throws Exception {
                // On an error code the spinner keeps its previous adapter and sAPIbankname keeps
                // its previous value.
                if (jsonObject.getInt("STCODE") != 0) {
                    nBasePage.showErrorDialog(RPAMTSend.this, jsonObject.getString("STMSG"));
                    return;
                }
                gatewayArray.clear();
                Object item = jsonObject.get("STMSG");
                // A single gateway may come as one object instead of an array; wrapping it lets
                // one loop handle both.
                JSONArray jsonArray = item instanceof JSONArray ? (JSONArray) item : new JSONArray().put(item);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item_i = jsonArray.getJSONObject(i);
                    RPABankGatewayGeSe gateway = new RPABankGatewayGeSe();
                    gateway.setGatewayCode(item_i.getString("GCODE"));
                    gateway.setGatewayName(item_i.getString("GNAME"));
                    gatewayArray.add(gateway);
                }
                // The adapter is built on gatewayArray itself, so the positions the spinner
                // listener receives match its entries.
                spGateway.setAdapter(new RPAAdapterBANK(RPAMTSend.this, R.layout.spinner_item_row, gatewayArray));
                if (!gatewayArray.isEmpty()) {
                    // Picks the first gateway directly, so sAPIbankname matches what the spinner
                    // first shows without waiting for a selection callback. An empty list leaves
                    // it unchanged.
                    sAPIbankname = gatewayArray.get(0).getGatewayCode();
                }
            }
        });
    }

    /**
     * Looks up the sender and branches on STCODE. 0 shows the sender, 2 opens enrolment, 3 asks
     * for the verification OTP, and any other code shows STMSG.
     */
    private void CustomerLogin(final String strSenderMob) {
        post(sRequestClass.getrpaDetail("NCSL", strSenderMob, "", "", sAPIbankname), "RPA_CustomerLogin", null, new ReplyCallback() {
            @Override
            public void run(JSONObject jsonObject) throws Exception {
                int status = jsonObject.getInt("STCODE");
                if (status == 0) {
                    btnSubmit.loadingSuccessful();
                    // Back to stage 0, so the submit button logs in again and ResendOTP writes to
                    // the sheet's OTP field.
                    stage = 0;
                    editSenderOTP.setVisibility(View.GONE);
                    txtSenderResendOTP.setVisibility(View.GONE);
                    JSONObject json = jsonObject.getJSONObject("STMSG");
                    // Stores the sender in the session. senderMob() and the IMPS and NEFT flags
                    // read by selectRecepient come from here, so they exist only after a
                    // successful login.
                    session.setSenderDetail(json.getInt("CNO"), json.getString("CMNO"), json.getString("CNM"),
                            json.getString("LIMIT"), json.getString("RVC"), json.getInt("IMPS"), json.getInt("NEFT"));
                    txtSenderName.setText(json.getString("CNM"));
                    txtSenderMob.setText(json.getString("CMNO"));
                    txtSenderLimit.setText(json.getString("LIMIT"));
                    txtSenderRem.setText(json.getString("REM"));
                    txtSenderUsed.setText(json.getString("USED"));
                    // RECP may be absent, a single object, or an array; a missing key passes null
                    // and gives an empty list.
                    showRecepients(json.has("RECP") ? json.get("RECP") : null);
                    senderInputLayout.setVisibility(View.GONE);
                    senderDetailLayout.setVisibility(View.VISIBLE);
                } else if (status == 2) {
                    // unknown sender: enrol first
                    btnSubmit.loadingFailed();
                    nBasePage.showErrorDialog(RPAMTSend.this, jsonObject.getString("STMSG"));
                    // Prefills the registration sheet with the mobile just looked up.
                    bd_sendMob.setText(strSenderMob);
                    bdRegistration = new BottomDialog.Builder(RPAMTSend.this)
                            .setTitle(getResources().getString(R.string.ntd_registration))
                            .setIcon(CommonSettingGeSe.getAppIcon())
                            .setCancelable(false)
                            .setCustomView(registrationCustomView)
                            .build();
                    bdRegistration.show();
                } else if (status == 3) {
                    // sender not verified yet: OTP field, and the OTP is sent at once
                    btnSubmit.loadingFailed();
                    stage = 2;
                    editSenderOTP.setVisibility(View.VISIBLE);
                    txtSenderResendOTP.setVisibility(View.VISIBLE);
                    nBasePage.showErrorDialog(RPAMTSend.this, jsonObject.getString("STMSG"));
                    // The OTP is requested right away. Since stage is already 2, ResendOTP writes
                    // any OTP in the reply into the inline field.
                    ResendOTP(sRequestClass.getrpaDetail("NRCOTP", strSenderMob, "", "", sAPIbankname), "RPA_ResendCOTP");
                } else {
                    btnSubmit.loadingFailed();
                    nBasePage.showErrorDialog(RPAMTSend.this, jsonObject.getString("STMSG"));
                }
            }
        });
    }

    /**
     * Replaces the whole list from a reply value. An array gives one entry per element, an object
     * with RNO gives one entry, and anything else, including null, gives an empty list and shows
     * the 'not found' text.
     */
    private void showRecepients(Object recp) throws Exception {
        RecpArrayList.clear();
        if (recp instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) recp;
            for (int i = 0; i < jsonArray.length(); i++) {
                RecpArrayList.add(parseRecepient(jsonArray.getJSONObject(i)));
            }
        } else if (recp instanceof JSONObject && ((JSONObject) recp).has("RNO")) {
            RecpArrayList.add(parseRecepient((JSONObject) recp));
        }
        // The adapter is cleared and refilled from RecpArrayList, so positions passed to
        // selectRecepient match this list.
        adapter.removeItems();
        adapter.setItems(RecpArrayList);
        txtNoRecp.setVisibility(RecpArrayList.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(RecpArrayList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Every key is required; a missing one throws up through post, which shows the common error.
     */
    private RPARecepientDetailGeSe parseRecepient(JSONObject item_i) throws Exception {
        RPARecepientDetailGeSe recepientDetail = new RPARecepientDetailGeSe();
        recepientDetail.setRecepientNo(item_i.getString("RNO"));
        recepientDetail.setRecepientId(item_i.getString("RID"));
        recepientDetail.setRecepientName(item_i.getString("RNM"));
        recepientDetail.setRecepientMob(item_i.getString("RMNO"));
        recepientDetail.setRecepientBank(item_i.getString("RBNM"));
        recepientDetail.setRecepientIFSC(item_i.getString("RIFSC"));
        recepientDetail.setRecepientAcNo(item_i.getString("RACNO"));
        recepientDetail.setAPIStatus(item_i.getInt("ASTATUS"));
        return recepientDetail;
    }

    private void CustomerEnroll(final String strSMob, String strSName) {
        BasePage.showProgressDialog(this);
        // Built by hand. The sender name is HTML-encoded so characters such as & or < keep the XML
        // well formed; the mobile has already passed the 10-character check.
        String request = "<MRREQ><REQTYPE>NCENR</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim()
                + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><CM>" + strSMob
                + "</CM><CN>" + TextUtils.htmlEncode(strSName) + "</CN><BNKPP>" + sAPIbankname + "</BNKPP></MRREQ>";
        post(request, "RPA_CustomerEnroll", null, new ReplyCallback() {
            @Override
            public void run(JSONObject jsonObject) throws Exception {
                if (jsonObject.getInt("STCODE") != 0) {
                    nBasePage.showErrorDialog(RPAMTSend.this, jsonObject.getString("STMSG"));
                    return;
                }
                // The sheet closes only on success, so after an error the entered name is still
                // there for another try.
                bdRegistration.dismiss();
                bd_sendName.setText("");
                // VerifyCustomer and the sender resend read the mobile from editSenderMobile, so
                // it is set before the OTP sheet can use it.
                editSenderMobile.setText(strSMob);
                if (jsonObject.getInt("OTPREQ") == 1) {
                    // OTPREQ 1 opens the OTP sheet as type 1, prefilled with any OTP in the reply;
                    // otherwise the new sender is logged in at once.
                    showOTPDialog(1, "Add Customer OTP", jsonObject.optString("OTP", ""));
                } else {
                    nBasePage.showSuccessDialog(RPAMTSend.this, jsonObject.getString("STMSG"));
                    CustomerLogin(strSMob);
                }
            }
        });
    }

    /**
     * Sets OTPType before showing the sheet, because its submit and resend handlers branch on it.
     * The otp argument prefills the field and may be empty.
     */
    private void showOTPDialog(int type, String title, String otp) {
        OTPType = type;
        bd_otp.setText(otp);
        btmOTPDialog = new BottomDialog.Builder(RPAMTSend.this)
                .setTitle(title)
                .setIcon(CommonSettingGeSe.getAppIcon())
                .setCancelable(false)
                .setCustomView(otpCustomView)
                .build();
        btmOTPDialog.show();
    }

    private void VerifyCustomer(String otp) {
        BasePage.showProgressDialog(this);
        // The mobile comes from the field, not the session, because the sender has not logged in
        // yet. It is used again for the login after success.
        final String strSenderMob = editSenderMobile.getText().toString();
        post(sRequestClass.getrpaDetail("NVC", strSenderMob, "", otp, sAPIbankname), "RPA_VerifyCustomer", null, new ReplyCallback() {
            @Override
            public void run(JSONObject jsonObject) throws Exception {
                if (jsonObject.getInt("STCODE") == 0) {
                    // Null when the inline OTP field was used and no sheet was ever shown.
                    if (btmOTPDialog != null) {
                        btmOTPDialog.dismiss();
                    }
                    nBasePage.showSuccessDialog(RPAMTSend.this, jsonObject.getString("STMSG"));
                    // Logging in again loads the sender details and beneficiaries and returns to
                    // stage 0.
                    CustomerLogin(strSenderMob);
                } else {
                    btnSubmit.loadingFailed();
                    nBasePage.showErrorDialog(RPAMTSend.this, jsonObject.getString("STMSG"));
                }
            }
        });
    }

    private void ResendOTP(String request, String method) {
        post(request, method, null, new ReplyCallback() {
            @Override
            public void run(JSONObject jsonObject) throws Exception {
                // STCODE is not checked here; STMSG is shown as a toast whatever the code. The
                // OTP, empty when absent, goes to the inline field in stage 2 and to the sheet's
                // field otherwise.
                String strOTP = jsonObject.optString("OTP", "");
                if (stage == 2) {
                    editSenderOTP.setText(strOTP);
                } else {
                    bd_otp.setText(strOTP);
                }
                Toast.makeText(RPAMTSend.this, jsonObject.getString("STMSG"), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void SubmitDeleteOTP(String otp) {
        BasePage.showProgressDialog(this);
        // Uses the session sender and the deleteRecpNo set by deleteRecepient.
        post(sRequestClass.getrpaDetail("NSDBOTP", senderMob(), deleteRecpNo, otp, sAPIbankname), "RPA_SubmitDBOTP", null, new ReplyCallback() {
            @Override
            public void run(JSONObject jsonObject) throws Exception {
                if (jsonObject.getInt("STCODE") != 0) {
                    nBasePage.showErrorDialog(RPAMTSend.this, jsonObject.getString("STMSG"));
                    return;
                }
                // Dismissed and cleared only on success, so a wrong OTP can be corrected in the
                // sheet, which stays open.
                btmOTPDialog.dismiss();
                bd_otp.setText("");
                // On success STMSG holds the remaining beneficiaries, and they replace the list.
                showRecepients(jsonObject.get("STMSG"));
                nBasePage.showSuccessDialog(RPAMTSend.this, "Beneficiary Deleted Successfully");
            }
        });
    }

    @Override
    public void selectRecepient(int position) {
        // Both mode flags come from the last login; a 0 for both blocks sending altogether.
        if (session.getInt(RPASessionManager.PREFS_IMPS_Status_KEY, 0) == 0
                && session.getInt(RPASessionManager.PREFS_NEFT_Status_KEY, 0) == 0) {
            nBasePage.showErrorDialog(RPAMTSend.this, "Temporary Services Not Available");
            return;
        }
        rb_imps.setVisibility(session.getInt(RPASessionManager.PREFS_IMPS_Status_KEY, 0) == 0 ? View.GONE : View.VISIBLE);
        rb_neft.setVisibility(session.getInt(RPASessionManager.PREFS_NEFT_Status_KEY, 0) == 0 ? View.GONE : View.VISIBLE);
        // IMPS is preselected whenever it is available, and NEFT only when IMPS is off. The choice
        // is read into trnMode when Send is pressed.
        if (session.getInt(RPASessionManager.PREFS_IMPS_Status_KEY, 0) == 0) {
            rb_neft.setChecked(true);
        } else {
            rb_imps.setChecked(true);
        }
        // Must be set before the send sheet opens, because the charge and transfer requests read
        // its RNO.
        selectedRecp = RecpArrayList.get(position);
        summaryRecpName.setText(selectedRecp.getRecepientName());
        summaryRecpAcNo.setText(selectedRecp.getRecepientAcNo());
        summaryRecpBank.setText(selectedRecp.getRecepientBank());
        bottomDialog = new BottomDialog.Builder(this)
                .setTitle(getResources().getString(R.string.ntd_send_money))
                .setIcon(CommonSettingGeSe.getAppIcon())
                .setCancelable(false)
                .setCustomView(sendCustomView)
                .build();
        bottomDialog.show();
    }

    @Override
    public void deleteRecepient(String recepientNo, int isOTPRequired, String strOTP, ArrayList<RPARecepientDetailGeSe> recepientList) {
        // Stored in every case, so a later delete OTP submit or resend targets this beneficiary.
        deleteRecpNo = recepientNo;
        if (isOTPRequired == 1) {
            showOTPDialog(2, "Delete Beneficiary OTP", strOTP);
        } else {
            // Without an OTP the caller already holds the updated list, so it is copied in and the
            // adapter refilled instead of reloading.
            RecpArrayList.clear();
            RecpArrayList.addAll(recepientList);
            adapter.removeItems();
            adapter.setItems(RecpArrayList);
            txtNoRecp.setVisibility(RecpArrayList.isEmpty() ? View.VISIBLE : View.GONE);
            nBasePage.showSuccessDialog(RPAMTSend.this, "Beneficiary Deleted Successfully");
        }
    }

    /**
     * The server answers the charge request with the parts the amount is split into (AMT, CHARGE
     * each); after confirmation the parts are listed and sent one by one.
     */
    private void GetTransactionCharge(final String strAmount) {
        BasePage.showProgressDialog(this);
        // The amount is sent as typed, with the mode chosen on the sheet; the parts come back in
        // the reply.
        String request = "<MRREQ><REQTYPE>NGTC</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim()
                + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><AMT>" + strAmount
                + "</AMT><MODE>" + trnMode + "</MODE><CM>" + senderMob() + "</CM><RNO>" + selectedRecp.getRecepientNo()
                + "</RNO><BNKPP>" + sAPIbankname + "</BNKPP></MRREQ>";
        post(request, "RPA_GetTransactionCharge", null, new ReplyCallback() {
            @Override
            public void run(JSONObject jsonObject) throws Exception {
                if (jsonObject.getInt("STCODE") != 0) {
                    nBasePage.showErrorDialog(RPAMTSend.this, jsonObject.getString("STMSG"));
                    return;
                }
                splitArray.clear();
                Object item = jsonObject.get("STMSG");
                // A single part may come as one object; wrapping it keeps one loop for one or many
                // parts.
                JSONArray jsonArray = item instanceof JSONArray ? (JSONArray) item : new JSONArray().put(item);
                StringBuilder parts = new StringBuilder();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item_i = jsonArray.getJSONObject(i);
                    RPASplitGeSe split = new RPASplitGeSe();
                    split.setAmount(item_i.getString("AMT"));
                    split.setCharge(item_i.getString("CHARGE"));
                    splitArray.add(split);
                    // Adds one line per part for the confirmation: parts of 5000 with charge 25
                    // and 3000 with charge 15 give '5000 (Charge 25)' and '3000 (Charge 15)' on
                    // separate lines.
                    parts.append("\n").append(split.getAmount()).append(" (Charge ").append(split.getCharge()).append(")");
                }
                // An empty STMSG array leaves nothing to send, so the common error is shown
                // instead of the confirmation.
                if (splitArray.isEmpty()) {
                    nBasePage.showErrorDialog(RPAMTSend.this, getResources().getString(R.string.common_error));
                    return;
                }
                // The text names the recipient, the total amount and the mode, then each part, so
                // the user confirms the split before any OTP is sent.
                String strMessage = "Recpient Name : " + selectedRecp.getRecepientName() +
                        "\nBank Name : " + selectedRecp.getRecepientBank() +
                        "\nA/c no : " + selectedRecp.getRecepientAcNo() +
                        "\nAmount : " + strAmount +
                        "\nTrnMode : " + (trnMode == 1 ? "IMPS" : "NEFT") +
                        "\nTransfers :" + parts;
                new AwesomeInfoDialog(RPAMTSend.this)
                        .setTitle(CommonSettingGeSe.getAppName())
                        .setMessage(strMessage)
                        .setColoredCircle(R.color.dialogInfoBackgroundColor)
                        .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                        .setCancelable(true)
                        .setPositiveButtonText(getString(R.string.dialog_yes_button))
                        .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                        .setPositiveButtonTextColor(R.color.white)
                        .setNegativeButtonText(getString(R.string.dialog_no_button))
                        .setNegativeButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                        .setNegativeButtonTextColor(R.color.white)
                        .setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                // The send sheet is closed only on Yes; No leaves it open with the
                                // amount and pin still filled in.
                                bottomDialog.dismiss();
                                splitDialog = new BottomDialog.Builder(RPAMTSend.this)
                                        .setTitle(getResources().getString(R.string.ntd_send_money))
                                        .setIcon(CommonSettingGeSe.getAppIcon())
                                        .setCancelable(false)
                                        .setCustomView(splitCustomView)
                                        .build();
                                // Position 0 makes the first part the active one; splitArray
                                // already holds the new parts.
                                splitAdapter.refreshdata(0, splitArray);
                                splitDialog.show();
                            }
                        })
                        .setNegativeButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Sends the OTP for one part (RPA_GenerateOTP, as for the beneficiary verification).
     */
    @Override
    public void senotprequest(final int position) {
        BasePage.showProgressDialog(this);
        // Carries no amount or beneficiary, only the sender and the location values from
        // ResponseString. The OTPREF in the reply is stored on this part and sent back with its
        // transfer.
        String request = "<MRREQ><REQTYPE>NGO</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() +
                "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><CUSTOMERNO>" + senderMob() + "</CUSTOMERNO><LT>" +
                ResponseString.getLatitude() + "</LT><LG>" +
                ResponseString.getLongitude() + "</LG><GAC>" +
                ResponseString.getAccurcy() + "</GAC><BNKPP>" + sAPIbankname + "</BNKPP></MRREQ>";
        post(request, "RPA_GenerateOTP", null, new ReplyCallback() {
            @Override
            public void run(JSONObject jsonObject) throws Exception {
                // On an error code the part's OTP state is unchanged and the adapter is not
                // refreshed.
                if (jsonObject.getInt("STCODE") != 0) {
                    nBasePage.showErrorDialog(RPAMTSend.this, jsonObject.getString("STMSG"));
                    return;
                }
                // position indexes splitArray as passed by the adapter.
                splitArray.get(position).setOTPRef(jsonObject.getString("OTPREF"));
                splitArray.get(position).setIsotpsend(true);
                // Refreshing at the same position keeps this part active, now with isotpsend true.
                splitAdapter.refreshdata(position, splitArray);
            }
        });
    }

    /**
     * Transfers one part with its OTP; on success the next part becomes active.
     */
    @Override
    public void transactionrequest(final int position, String otp) {
        // The amount sent is this part's amount, not the total typed in the send sheet.
        BasePage.showProgressDialog(this);
        RPASplitGeSe split = splitArray.get(position);
        String request = "<MRREQ><REQTYPE>NTR</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim()
                + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><AMT>" + split.getAmount()
                + "</AMT><MODE>" + trnMode + "</MODE><CM>" + senderMob() + "</CM><RNO>" + selectedRecp.getRecepientNo()
                + "</RNO><LT>" + ResponseString.getLatitude() + "</LT><LG>" + ResponseString.getLongitude()
                + "</LG><GAC>" + ResponseString.getAccurcy() + "</GAC><OTPREF>" + split.getOTPRef()
                + "</OTPREF><OTP>" + otp + "</OTP><BNKPP>" + sAPIbankname + "</BNKPP></MRREQ>";
        // A separate client with three-minute connect, read and write timeouts, used only for the
        // transfer, so a slow reply is waited for longer than the library's default client would
        // wait.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(3, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES)
                .writeTimeout(3, TimeUnit.MINUTES)
                .build();
        post(request, "RPA_TransactionRequest", client, new ReplyCallback() {
            @Override
            public void run(JSONObject jsonObject) throws Exception {
                // On an error code the part is not marked transferred and the adapter is not
                // refreshed.
                if (jsonObject.getInt("STCODE") != 0) {
                    nBasePage.showErrorDialog(RPAMTSend.this, jsonObject.getString("STMSG"));
                    return;
                }
                // A successful part updates the stored balance, discount and outstanding values,
                // and the sender limit shown on screen.
                ResponseString.setBal(jsonObject.getString("BALANCE"));
                ResponseString.setCommision(jsonObject.getString("DISCOUNT"));
                ResponseString.setOutstanding(jsonObject.getString("OS"));
                txtSenderLimit.setText(jsonObject.getString("LIMIT"));
                splitArray.get(position).setIstransfer(true);
                splitArray.get(position).setMsg(jsonObject.getString("STMSG"));
                // position + 1 makes the next part active; for the last part it equals
                // splitArray.size().
                splitAdapter.refreshdata(position + 1, splitArray);
            }
        });
    }

    /**
     * All parts are transferred.
     */
    @Override
    public void onDone() {
        // Called by the split adapter. It clears the send sheet's inputs so the next transfer
        // starts empty, then refreshes the home screen values.
        splitDialog.dismiss();
        bd_amount.setText("");
        bd_smspin.setText("");
        nBasePage.showSuccessDialog(RPAMTSend.this, "Transaction Successful");
        BasePage.updateHomeUI(RPAMTSend.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add reloads the sender, which brings back the updated beneficiary
        // list. The mobile is read from the field, which holds the logged-in sender.
        if (requestCode == Constants.add_recepient_code && resultCode == RESULT_OK) {
            CustomerLogin(editSenderMobile.getText().toString());
        }
    }
}
