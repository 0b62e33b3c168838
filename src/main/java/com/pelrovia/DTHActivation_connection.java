/*
 * Drives a cascade of spinners for a new DTH connection. Choosing an operator sets serviceId and
 * calls loadActivationDetail, which empties every dependent spinner and refills box type,
 * connection type and language from the reply. A change of box or connection type calls
 * loadOffers, and choosing an offer shows its amount and description. Each spinner position
 * indexes the array the spinner was built from, and position 0 is never accepted as a choice.
 * Submit runs validate, then confirm shows a summary, and only CONFIRM calls send; after success,
 * OK clears the customer fields but keeps the operator and box choices.
 */
package com.pelrovia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.norvalia.AsyncLib.AsyncDTHActivationConnection;
import com.norvalia.AsyncLib.AsyncDTHOfferList;
import com.norvalia.AsyncLib.AsyncTaskCommon;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ActivationDetails;
import com.norvalia.BeansLib.DTHOffer;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.StateData;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.DTHConnectionCallback;
import com.norvalia.InterfaceLib.DTHofferCallback;
import com.norvalia.InterfaceLib.callback;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.SPAdapterRecharge;
import com.pelrovia.adapter.SPStateAdapter;

import java.util.ArrayList;

/**
 * New DTH connection for a customer: pick the DTH operator, then its box type, connection type and
 * language (DA_GetActivationDetail), then an offer for that box and connection
 * (DA_GetOfferList), fill in the customer's details and send DA_TransactionRequest.
 */
public class DTHActivation_connection extends BaseActivity {
    Spinner oprList, boxType, connectionType, languange, offerPack, state;
    EditText fname, lname, mobile, email, address, city, pincode;
    TextView oamount, odisc;
    LinearLayout offerLayout;
    Button btnSubmit;

    /**
     * Each list lines up with its spinner: names builds the adapter from the list in order, so
     * spinner position p shows element p, and send reads the ids with get(position).
     */
    ArrayList<OperatorListGeSe> operatorArray;
    ArrayList<ActivationDetails> boxArray = new ArrayList<>(), connectionArray = new ArrayList<>(),
            languageArray = new ArrayList<>();
    ArrayList<DTHOffer> offerArray = new ArrayList<>();
    ArrayList<StateData> stateArray;
    /**
     * Empty until an operator is selected. It stays empty when the operator list is empty, which
     * validate rejects.
     */
    String serviceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dthactivation_connection);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.dth_activation));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        oprList = (Spinner) findViewById(R.id.oprList);
        boxType = (Spinner) findViewById(R.id.boxType);
        connectionType = (Spinner) findViewById(R.id.connectionType);
        languange = (Spinner) findViewById(R.id.languange);
        offerPack = (Spinner) findViewById(R.id.offerPack);
        state = (Spinner) findViewById(R.id.state);
        fname = (EditText) findViewById(R.id.fname);
        lname = (EditText) findViewById(R.id.lname);
        mobile = (EditText) findViewById(R.id.mobile);
        email = (EditText) findViewById(R.id.email);
        address = (EditText) findViewById(R.id.address);
        city = (EditText) findViewById(R.id.city);
        pincode = (EditText) findViewById(R.id.pincode);
        oamount = (TextView) findViewById(R.id.oamount);
        odisc = (TextView) findViewById(R.id.odisc);
        offerLayout = (LinearLayout) findViewById(R.id.offer_layout);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        offerLayout.setVisibility(View.GONE);

        // DTH operators from the service list saved at login.
        operatorArray = OperatorList(this, getResources().getString(R.string.dthserviceid), "d", "");
        oprList.setAdapter(new SPAdapterRecharge(this, R.layout.rpa_spinner_item_row, operatorArray, "d"));
        oprList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner reports its initial selection once it is laid out, so this also runs
                // when the screen opens and loads details for the first operator.
                serviceId = operatorArray.get(position).getServiceId();
                loadActivationDetail();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // One listener is shared by both spinners, so changing either refetches offers; loadOffers
        // itself waits until both have a real choice.
        AdapterView.OnItemSelectedListener offerTrigger = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadOffers();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        boxType.setOnItemSelectedListener(offerTrigger);
        connectionType.setOnItemSelectedListener(offerTrigger);

        offerPack.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the "Select" row
                if (position > 0) {
                    // offerArray and the offer adapter are built in the same order, so the
                    // position indexes the chosen offer.
                    oamount.setText(offerArray.get(position).getOfferAmount());
                    odisc.setText(offerArray.get(position).getOfferDisc());
                    offerLayout.setVisibility(View.VISIBLE);
                } else {
                    // Back on position 0, the previous offer's details are hidden.
                    offerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // States come from the local database table rather than the server; an empty table blocks
        // submission in validate.
        stateArray = GetStateList(this, DatabaseHelper.sqtable_StateInfo);
        state.setAdapter(new SPStateAdapter(this, R.layout.listview_raw, stateArray));

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    confirm();
                }
            }
        });
    }

    /**
     * Called on every operator selection and makes one DA_GetActivationDetail request for
     * serviceId.
     */
    private void loadActivationDetail() {
        // Everything that depends on the operator is reset before the request, so a box,
        // connection, language or offer from the previous operator can't be submitted after a
        // switch. Empty adapters make those spinners report position -1, which loadOffers and
        // validate reject.
        boxArray = new ArrayList<>();
        connectionArray = new ArrayList<>();
        languageArray = new ArrayList<>();
        boxType.setAdapter(names(new ArrayList<String>()));
        connectionType.setAdapter(names(new ArrayList<String>()));
        languange.setAdapter(names(new ArrayList<String>()));
        offerArray = new ArrayList<>();
        offerPack.setAdapter(names(new ArrayList<String>()));
        offerLayout.setVisibility(View.GONE);
        // When offline, the form stays emptied until another operator is picked.
        if (!isInternetConnected(this)) {
            BasePage.toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
            return;
        }
        try {
            new AsyncDTHActivationConnection(this, new DTHConnectionCallback() {
                @Override
                public void run(ArrayList<ActivationDetails> result) {
                    // Success is read from ResponseString, not from result, which this callback
                    // leaves unused; the three lists come from static fields on
                    // AsyncDTHActivationConnection.
                    if (!"0".equals(ResponseString.getStcode())) {
                        BasePage.toastValidationMessage(DTHActivation_connection.this, ResponseString.getStmsg(), R.drawable.error);
                        return;
                    }
                    boxArray = AsyncDTHActivationConnection.bglArray;
                    connectionArray = AsyncDTHActivationConnection.ctlArray;
                    languageArray = AsyncDTHActivationConnection.lglArray;
                    // Names are added in list order so that adapter positions match the arrays
                    // above.
                    ArrayList<String> boxes = new ArrayList<>(), connections = new ArrayList<>(), languages = new ArrayList<>();
                    for (ActivationDetails a : boxArray) {
                        boxes.add(a.getBoxTypeName());
                    }
                    for (ActivationDetails a : connectionArray) {
                        connections.add(a.getConnectionName());
                    }
                    for (ActivationDetails a : languageArray) {
                        languages.add(a.getLanguangeName());
                    }
                    boxType.setAdapter(names(boxes));
                    connectionType.setAdapter(names(connections));
                    languange.setAdapter(names(languages));
                }
            }, serviceId).onPreExecute("DA_GetActivationDetail");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    // Offers depend on the box and connection type, so they load once both are chosen.
    private void loadOffers() {
        offerArray = new ArrayList<>();
        offerPack.setAdapter(names(new ArrayList<String>()));
        offerLayout.setVisibility(View.GONE);
        int box = boxType.getSelectedItemPosition();
        int con = connectionType.getSelectedItemPosition();
        // No request is made unless both positions are above 0 and inside their lists. For
        // example, box position 2 with a two-entry boxArray returns here, as does -1 from an empty
        // spinner.
        if (box <= 0 || con <= 0 || box >= boxArray.size() || con >= connectionArray.size()) {
            return;
        }
        if (!isInternetConnected(this)) {
            BasePage.toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
            return;
        }
        try {
            // The request takes serviceId plus the box and connection ids at the chosen positions;
            // the language choice plays no part in which offers load.
            new AsyncDTHOfferList(this, new DTHofferCallback() {
                @Override
                public void run(ArrayList<DTHOffer> result) {
                    if (!"0".equals(ResponseString.getStcode())) {
                        BasePage.toastValidationMessage(DTHActivation_connection.this, ResponseString.getStmsg(), R.drawable.error);
                        return;
                    }
                    // The reply replaces the list wholesale, and the adapter is rebuilt from it so
                    // positions match.
                    offerArray = result;
                    ArrayList<String> offers = new ArrayList<>();
                    for (DTHOffer o : offerArray) {
                        offers.add(o.getOfferName());
                    }
                    offerPack.setAdapter(names(offers));
                }
            }, serviceId, boxArray.get(box).getBoxTypeId(), connectionArray.get(con).getConnectionId())
                    .onPreExecute("DA_GetOfferList");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Each call makes a new adapter over the given list; setting it on a spinner replaces the old
     * choices.
     */
    private ArrayAdapter<String> names(ArrayList<String> list) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Returns true when the field is blank, after putting an error on it and focusing it. Chained
     * with ||, checking stops at the first blank field, so with both names empty only fname shows
     * an error.
     */
    private boolean empty(EditText et, String msg) {
        if (et.getText().toString().trim().isEmpty()) {
            et.setError(msg);
            et.requestFocus();
            return true;
        }
        return false;
    }

    private boolean validate() {
        // Null or empty means no operator was ever selected.
        if (serviceId == null || serviceId.isEmpty()) {
            BasePage.toastValidationMessage(this, getResources().getString(R.string.plsselectoperatoroption), R.drawable.error);
            return false;
        }
        // Position 0 and -1 (an empty list) are both rejected for each of the three spinners.
        if (boxType.getSelectedItemPosition() <= 0 || connectionType.getSelectedItemPosition() <= 0
                || languange.getSelectedItemPosition() <= 0) {
            BasePage.toastValidationMessage(this, "Please select box type, connection type and language", R.drawable.error);
            return false;
        }
        if (offerPack.getSelectedItemPosition() <= 0) {
            BasePage.toastValidationMessage(this, "Please select an offer", R.drawable.error);
            return false;
        }
        if (empty(fname, getResources().getString(R.string.plsenterfname))
                || empty(lname, getResources().getString(R.string.plsenterlname))) {
            return false;
        }
        // Only the length is checked: the untrimmed text must be exactly ten characters, so a
        // leading space counts toward it.
        if (mobile.getText().toString().length() != 10) {
            mobile.setError(getResources().getString(R.string.plsenterdigitmobno));
            mobile.requestFocus();
            return false;
        }
        String mail = email.getText().toString().trim();
        // Email is optional; its format is checked only when something was typed.
        if (!mail.isEmpty() && !isValidEmail(mail)) {
            email.setError(getResources().getString(R.string.plsenteremailformat));
            email.requestFocus();
            return false;
        }
        if (empty(address, getResources().getString(R.string.plsenteradres))
                || empty(city, getResources().getString(R.string.plsentercitynm))
                || empty(pincode, "Please enter pincode")) {
            return false;
        }
        // -1 means nothing is selected; an empty state list fails even if a position is reported.
        if (state.getSelectedItemPosition() < 0 || stateArray.isEmpty()) {
            BasePage.toastValidationMessage(this, "Please Select State", R.drawable.error);
            return false;
        }
        return true;
    }

    /**
     * Builds a plain-text summary from the current selections; nothing is sent until CONFIRM is
     * pressed.
     */
    private void confirm() {
        // The offer is taken once here and captured for the CONFIRM handler; validate has already
        // ensured its position is above 0.
        final DTHOffer offer = offerArray.get(offerPack.getSelectedItemPosition());
        String msg = "Operator : " + operatorArray.get(oprList.getSelectedItemPosition()).getServiceName()
                + "\nOffer : " + offer.getOfferName() + "\nAmount : " + offer.getOfferAmount()
                + "\nCustomer : " + fname.getText().toString().trim() + " " + lname.getText().toString().trim()
                + "\nMobile : " + mobile.getText().toString();
        new AlertDialog.Builder(this).setTitle(R.string.app_name).setIcon(R.drawable.confirmation)
                .setMessage(msg).setCancelable(false)
                .setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        send(offer);
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void send(DTHOffer offer) {
        // Checked again at the moment the request goes out, after the confirm dialog.
        if (!isInternetConnected(this)) {
            BasePage.toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
            return;
        }
        try {
            // The box, connection and language ids are re-read from the current spinner positions,
            // which validate required to be above 0.
            String box = boxArray.get(boxType.getSelectedItemPosition()).getBoxTypeId();
            String con = connectionArray.get(connectionType.getSelectedItemPosition()).getConnectionId();
            String lang = languageArray.get(languange.getSelectedItemPosition()).getLanguangeId();
            String stateId = String.valueOf(stateArray.get(state.getSelectedItemPosition()).getStateID());
            // AsyncTaskCommon's DA_TransactionRequest sends its "firm" field as the request's FIRM
            // element; here it carries the customer's address. One connection per request.
            new AsyncTaskCommon(this, new callback() {
                @Override
                public void run(String result) {
                    // Only "0" counts as success; the message in both branches comes from
                    // ResponseString.
                    if ("0".equals(result)) {
                        // Called only after a successful request, before the result dialog
                        // appears.
                        BasePage.updateHomeUI(DTHActivation_connection.this);
                        new AlertDialog.Builder(DTHActivation_connection.this).setTitle(R.string.app_name)
                                .setMessage(ResponseString.getStmsg()).setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The form clears only through OK, since the dialog cannot
                                        // be cancelled.
                                        clearForm();
                                    }
                                }).show();
                    } else {
                        BasePage.toastValidationMessage(DTHActivation_connection.this, ResponseString.getStmsg(), R.drawable.error);
                    }
                }
            }, fname.getText().toString().trim(), address.getText().toString().trim(), "",
                    lname.getText().toString().trim(), mobile.getText().toString(), email.getText().toString().trim(),
                    serviceId, box, con, lang, "1", stateId, pincode.getText().toString().trim(),
                    offer.getOfferId(), city.getText().toString().trim(), "").onPreExecute("DA_TransactionRequest");
        } catch (Exception e) {
            // Any exception while gathering the values or starting the request is only logged and
            // reported; the user sees nothing.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Clears only the customer fields and the offer. Operator, box, connection, language and state
     * stay set, so a second connection with the same setup needs only new customer details and an
     * offer. Setting the offer to 0 fires its listener when the position changes, which hides the
     * offer details.
     */
    private void clearForm() {
        fname.setText("");
        lname.setText("");
        mobile.setText("");
        email.setText("");
        address.setText("");
        city.setText("");
        pincode.setText("");
        offerPack.setSelection(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog left from a request when the screen leaves the foreground.
        closeProgressDialog();
    }

    @Override
    public void onBackPressed() {
        finish();
        Intent intent = new Intent(DTHActivation_connection.this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // HomePage receives backpage "home", and CLEAR_TOP reuses an existing HomePage in the
        // task.
        intent.putExtra("backpage", "home");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
