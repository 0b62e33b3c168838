/*
 * Lets the user pay a scanned UPI ID. onCreate fills the screen from intent extras and the session
 * values in ResponseString, starts a location fetch and wires two buttons. The verify button sends
 * the name and UPI ID to getVerify, whose reply replaces the name field. The pay button validates
 * the amount, asks for confirmation and calls GetFinalData, which posts a SOAP-wrapped XML request
 * and, on success, stores the new balance and returns to ScanQRBarcodeActivity. getLocation and
 * the LocationListener callbacks store coordinates in ResponseString, where GetFinalData reads
 * them, and onDestroy removes the location updates.
 */
package com.pelrovia;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.norvalia.AsyncLib.AsynctaskgetBalance;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.callback;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the LocationListener itself, so location callbacks arrive on this activity until
 * stopUsingGPS removes it.
 */
public class Upidetails extends BaseActivity implements LocationListener {

    EditText edtamount;
    /**
     * UPI ID taken from the "upidata" extra; it is shown in the ID field and repeated in the
     * confirmation text.
     */
    String upidetails;
    Button btnpay,btn_verify;
    AlertDialog.Builder builder;
    TextView txtbalance, txtupiid, txtcharge;
    /**
     * Editable name field; a successful getVerify overwrites it with the name returned by the
     * server.
     */
    EditText txtupiname;
    String upiname="",stmsg;
    /**
     * Last value parsed from the amount field; both click handlers write it, and the pay handler
     * requires it to be above zero before confirming.
     */
    double amount;
    ImageView imgverify;
    /**
     * Read from the "vrify" extra and false when that extra is absent.
     */
    boolean verify=true;
    View contentView,otpCustomView;
    private int OTPType=0;
    // Flag for GPS status
    boolean isGPSEnabled = false;

    // Flag for network status
    boolean isNetworkEnabled = false;

    /**
     * Cached coordinates and accuracy in metres from the most recent fix; they stay 0.0 until a
     * fix arrives.
     */
    double longitude, latitude,accurcy;;

    // Flag for whether a location can be obtained
    boolean canGetLocation = false;

    /**
     * Last fix found by getLocation; it stays null until a provider reports a last known location.
     */
    Location location; // Location

    /**
     * Kept in a field so stopUsingGPS can later remove this listener from the same manager.
     */
    protected LocationManager locationManager;

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upidetails);

        ImageView iv_back = (ImageView)findViewById(R.id.back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        updateToolbarTitle(getResources().getString(R.string.scanpay));
        // One builder shared for the success dialog that GetFinalData shows.
        builder = new AlertDialog.Builder(this);

        btnpay = (Button)findViewById(R.id.btn_pay);
        btn_verify=findViewById(R.id.btn_verify);
        edtamount = findViewById(R.id.amount_edt);
        txtbalance = (TextView) findViewById(R.id.txt_currentbal);
        txtupiid = (TextView) findViewById(R.id.txt_upiid);
        txtupiname = (EditText) findViewById(R.id.txt_upiname);
        imgverify=findViewById(R.id.img_verify);
        txtcharge = (TextView) findViewById(R.id.txt_charge);


        Intent i = getIntent();
        // getStringExtra gives null for a missing key, and a TextView shows setText(null) as an
        // empty field.
        upidetails = i.getStringExtra("upidata");
        upiname=i.getStringExtra("uname");
        verify=i.getBooleanExtra("vrify",false);

        // Shows the balance as last stored in ResponseString; nothing is fetched here.
        txtbalance.setText(ResponseString.getBal());
        txtupiid.setText(upidetails);
        txtupiname.setText(upiname);

        final String[] recharge_permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        // Location is read only when hasPermissions reports the location permissions as held.
        // Otherwise the system prompt is shown with request code 1, and no fetch happens in this
        // call.
        if (!hasPermissions(Upidetails.this, recharge_permissions)) {
            ActivityCompat.requestPermissions(Upidetails.this, recharge_permissions, 1);
        } else {
            getLocation();

        }

        // Runs only when longitude, latitude and accuracy in ResponseString are all still empty,
        // repeating the permission check and fetch. If any one of them already holds a value, the
        // block is skipped.
        if(ResponseString.getLongitude().isEmpty()&&ResponseString.getLatitude().isEmpty()&&ResponseString.getAccurcy().isEmpty())
        {
            final String[] recharge_permissions1 = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };

            if (!hasPermissions(Upidetails.this, recharge_permissions1)) {
                ActivityCompat.requestPermissions(Upidetails.this, recharge_permissions1, 1);
            } else {
                getLocation();

            }
        }

        // Pay flow: validate the input, confirm it in a dialog, then send the payment.
        btnpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The amount is parsed only when the field is non-empty. Text like "." is
                // rejected with the correct-amount message.
                if(edtamount.getText().toString().length()!=0){
                    try {
                        amount = Double.parseDouble(edtamount.getText().toString());
                    } catch (NumberFormatException e) {
                        toastValidationMessage(Upidetails.this, getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
                        return;
                    }
                }
                else{

                    // The name is checked only when the amount is empty. An empty name, or one
                    // shorter than three characters such as "Al", shows a message, moves focus to
                    // the name field and stops the click.
                    if(txtupiname.getText().toString().length()==0)
                    {
                        toastValidationMessage(Upidetails.this,"Please Enter Name",R.drawable.error);
                        txtupiname.requestFocus(0);
                        return;
                    }
                    else if(txtupiname.getText().toString().length()<3)
                    {
                        toastValidationMessage(Upidetails.this,"Please Enter Name",R.drawable.error);
                        txtupiname.requestFocus(0);
                        return;
                    }

                }
                // An empty amount reaches this point only after the name passed, so the user is
                // then asked for an amount. A parsed value such as "0" or "-5" falls through to
                // the next check instead.
                if (edtamount.getText().toString().length() == 0) {
                    toastValidationMessage(Upidetails.this, getResources().getString(R.string.plsenteramnt), R.drawable.error);
                }
                else if (amount <= 0) {
                    toastValidationMessage(Upidetails.this, getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
                }


                else
                {
                    // The strings captured here are what the Yes button sends, so the request
                    // carries the typed text rather than the parsed double.
                    final String amount=edtamount.getText().toString();
                    final String upiId=txtupiid.getText().toString();

                    // Text shown for confirmation; the name appears in it but is not part of the
                    // payment request.
                    String commMsg = "UPi ID : "+upidetails+"\nName : "+txtupiname.getText().toString()+"\nAmount :"+edtamount.getText().toString();

                    new AwesomeInfoDialog(Upidetails.this)
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage(commMsg)
                            .setColoredCircle(R.color.dialogInfoBackgroundColor)
                            .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                            .setCancelable(true)
                            .setPositiveButtonText(getString(R.string.dialog_yes_button))
                            .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                            .setPositiveButtonTextColor(R.color.white)
                            .setNegativeButtonText(getString(R.string.dialog_no_button))
                            .setNegativeButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                            .setNegativeButtonTextColor(R.color.white)
                            .setPositiveButtonClick(new Closure(
                            ) {
                                @Override
                                public void exec() {
                                    // Only Yes sends the payment; No just closes the dialog.
                                    GetFinalData(amount,upiId);
                                }
                            })
                            .setNegativeButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();


                }

            }
        });

        // Verify flow: the name checks run only when the amount field is empty, so with an amount
        // typed the name is sent whatever its length. A typed amount must still parse, or the
        // click stops with the correct-amount message.
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(edtamount.getText().toString().length()!=0){
                    try {
                        amount = Double.parseDouble(edtamount.getText().toString());
                    } catch (NumberFormatException e) {
                        toastValidationMessage(Upidetails.this, getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
                        return;
                    }
                }
                else{

                    if(txtupiname.getText().toString().length()==0)
                    {
                        toastValidationMessage(Upidetails.this,"Please Enter Name",R.drawable.error);
                        txtupiname.requestFocus(0);
                        return;
                    }
                    else if(txtupiname.getText().toString().length()<3)
                    {
                        toastValidationMessage(Upidetails.this,"Please Enter Name",R.drawable.error);
                        txtupiname.requestFocus(0);
                        return;
                    }

                }

                final String uname=txtupiname.getText().toString();
                final String uamount=edtamount.getText().toString();
                final String upiId=txtupiid.getText().toString();

                // Only the name and the UPI ID are sent for verification; it never reads the
                // amount.
                getVerify(uname,upiId);

            }
        });


    }
    /**
     * Sends the payment for amount and upiId together with the session mobile number, SMS password
     * and stored location strings, then handles the reply. Amount and UPI ID pass through xmlText;
     * the location values are inserted exactly as stored.
     */
    private void GetFinalData(final String amount,final String upiId) {
        final String strRequest = "<MRREQ><REQTYPE>PEAPOUTR</REQTYPE><MOBILENO>" + ResponseString.getMobno() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd() + "</SMSPWD><AMT>" + xmlText(amount) + "</AMT><UPIID>" + xmlText(upiId) + "</UPIID><LG>"+ ResponseString.getLongitude()+"</LG><LT>"+ResponseString.getLatitude()+"</LT><GAC>"+ResponseString.getAccurcy()+"</GAC></MRREQ>";
        // soapRequestdata from the base class wraps the XML for the PEAPO_UPITransaction
        // operation.
        String requestBody = soapRequestdata(strRequest, "PEAPO_UPITransaction");

        // The progress dialog opened here is closed in both onResponse and onError.
        showProgressDialog(this);

        AndroidNetworking.post("https://www.paysvc.example/mRechargeWSA/OtherService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(requestBody.getBytes())
                .setTag("PEAPO_UPITransaction")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        closeProgressDialog();

                        // An empty body closes the progress dialog and shows nothing else.
                        if(!response.isEmpty())
                        {
                            try {
                                JSONObject jsonObject = null;
                                int st;

                                // The JSON sits inside the SOAP text and is cut from the first '{'
                                // to the last '}' inclusive. For "<r>{"MRRESP":{}}</r>", start is
                                // 3 and end is 16, so substring(3, 16) yields the JSON. When there
                                // is no '{', start is -1, substring throws, and the catch shows
                                // the error message.
                                int start = response.indexOf("{");
                                int end = response.lastIndexOf("}")+1;

                                jsonObject = new JSONObject(response.substring(start, end));
                                jsonObject = jsonObject.getJSONObject("MRRESP");

                                // STCODE 0 means success; any other code shows STMSG as an error
                                // toast. getInt and getString throw when a key is missing, which
                                // also lands in the catch.
                                st = jsonObject.getInt("STCODE");

                                final String stmsg = jsonObject.getString("STMSG");

                                if (st == 0) {

                                    builder.setTitle(R.string.app_name);
                                    builder.setIcon(R.drawable.success);
                                    builder.setMessage(stmsg);
                                    // Captured so the OK handler can still read BALANCE after this
                                    // reply handler has returned.
                                    final JSONObject finalJsonObject1 = jsonObject;
                                    // The OK handler makes its button unclickable and dismisses
                                    // the dialog. It then clears the fields, stores the new
                                    // balance, refreshes it in the background and navigates away.
                                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE).setClickable(false);
                                            dialogInterface.dismiss();

                                            txtupiname.setText("");
                                            txtupiid.setText("");
                                            edtamount.setText("");
                                            txtupiname.setText("");

                                            try {
                                                // The BALANCE from the reply is stored first, so
                                                // readers of ResponseString see it before the
                                                // background refresh finishes. A missing key is only
                                                // printed.
                                                ResponseString.setBal(finalJsonObject1.getString("BALANCE"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            // Background balance refresh whose callback updates
                                            // the home screen UI; it is started by calling
                                            // onPreExecute("GetBalance") directly.
                                            new AsynctaskgetBalance(Upidetails.this, new callback() {
                                                @Override
                                                public void run(String str) {

                                                    BasePage.updateHomeUI(Upidetails.this);

                                                }
                                            }, "", 0, 0, "", "", "BALANCE", "DISCOUNT", "FALSE").onPreExecute("GetBalance");

                                            // CLEAR_TOP removes any activities above an existing
                                            // ScanQRBarcodeActivity, and finish closes this
                                            // screen.
                                            Intent intent = new Intent(Upidetails.this, ScanQRBarcodeActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();

                                        }
                                    });
                                    // The dialog cannot be cancelled, so leaving it goes through
                                    // the OK button and its navigation.
                                    builder.setCancelable(false);
                                    builder.show();


                                } else {

                                    // On a non-zero code the fields keep what the user entered.
                                    toastValidationMessage(Upidetails.this, stmsg, R.drawable.error);
                                    closeProgressDialog();

                                }
                                closeProgressDialog();

                            } catch (Exception ex) {
                                // Parsing failures, including a reply without braces or with
                                // missing keys, end here with the generic error.
                                closeProgressDialog();
                                ex.printStackTrace();
                                toastValidationMessage(Upidetails.this, getResources().getString(R.string.error_occured), R.drawable.error);

                            }

                        }

                    }
                    @Override
                    public void onError(ANError error) {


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

                        // Every network or server failure is logged first and then ends with the
                        // generic error toast.
                        closeProgressDialog();
                        toastValidationMessage(Upidetails.this, getResources().getString(R.string.error_occured), R.drawable.error);

                    }
                });

    }

    /**
     * Shows a PIN dialog over ctx that cannot be cancelled. Submit dismisses it only when the PIN
     * is non-empty and passes checkSMSPin, and Cancel dismisses it. A valid PIN triggers nothing
     * else in this method. A ClassCastException while building the dialog shows the generic error
     * instead.
     */
    private void Toastsmspindialog(String msg,final Context ctx) {

        try {
            final Dialog dialog_main_submenu = new Dialog(ctx);
            dialog_main_submenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_main_submenu.setContentView(R.layout.sms_pinlayout);
            // The window background is made transparent so that only the layout itself is drawn;
            // requireNonNull throws if the dialog has no window.
            Objects.requireNonNull(dialog_main_submenu.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog_main_submenu.setCancelable(false);

            final EditText pin = dialog_main_submenu.findViewById(R.id.pPin);
            final Button btn_okay = dialog_main_submenu.findViewById(R.id.btnsubmit);
            final Button btn_cancel = dialog_main_submenu.findViewById(R.id.btn_cancel);

            btn_okay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String spin = pin.getText().toString();

                    if (pin.getText().toString().length() == 0) {
                        Toast.makeText(Upidetails.this, "Please Enter SMS Pin", Toast.LENGTH_SHORT).show();
                    } else if (!checkSMSPin(Upidetails.this, spin)) {
                        Toast.makeText(Upidetails.this, ErrorSMSPin, Toast.LENGTH_SHORT).show();
                        pin.requestFocus();

                    } else {

                        dialog_main_submenu.dismiss();
                    }


                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_main_submenu.dismiss();
                }
            });

            dialog_main_submenu.show();
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            BasePage.toastValidationMessage(ctx, ctx.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }

    /**
     * Reads the last known position and subscribes this activity to updates. With GPS on, the
     * network provider is tried first, and GPS only if that gave no fix. Each fix found is written
     * to ResponseString as strings. Exceptions, such as a SecurityException without location
     * permission, are printed, and the current location field is returned.
     */
    public Location getLocation() {
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

            // Getting GPS status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With GPS off, only the settings dialog is offered; the network provider is not
            // consulted, no updates are requested, and location stays as it was.
            if (!isGPSEnabled) {
                // GPS provider is disabled
                showSettingsAlert();
            } else {
                this.canGetLocation = true;
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    // Updates come at most every 60000 ms (1000*60*1) and after 10 metres of
                    // movement, and are delivered to onLocationChanged.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, (LocationListener) this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            accurcy = location.getAccuracy();
                            // String.valueOf turns 12.5 into "12.5"; these strings become the LG,
                            // LT and GAC fields of the payment request.
                            ResponseString.setLongitude(String.valueOf(longitude));
                            ResponseString.setLatitude(String.valueOf(latitude));
                            ResponseString.setAccurcy(String.valueOf(accurcy));
                        }
                    }
                }
                //get the location by gps
                if (isGPSEnabled) {
                    // GPS is asked only when the network pass left location null, for example when
                    // the network provider is off or has no cached fix.
                    if (location == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, (LocationListener) this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                accurcy = location.getAccuracy();
                                ResponseString.setLongitude(String.valueOf(longitude));
                                ResponseString.setLatitude(String.valueOf(latitude));
                                ResponseString.setAccurcy(String.valueOf(accurcy));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    /**
     * Stop using GPS listener
     * Calling this function will stop using GPS in your app
     * */
    public void stopUsingGPS(){
        // The manager is null when getLocation never ran, for example before permission was
        // granted; then nothing is removed.
        if(locationManager != null){
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Function to get latitude
     * */
    public double getLatitude(){
        // Falls back to the cached field, which is 0.0 if no fix was ever received.
        if(location != null){
            latitude = location.getLatitude();
        }

        // return latitude
        return latitude;
    }

    /**
     * Function to get longitude
     * */
    public double getLongitude(){
        // Same fallback as getLatitude: the cached value, 0.0 without any fix.
        if(location != null){
            longitude = location.getLongitude();
        }

        // return longitude
        return longitude;
    }

    /**
     * Function to check GPS/wifi enabled
     * @return boolean
     * */
    public boolean canGetLocation() {
        // True once getLocation has seen GPS enabled; nothing in this class sets it back to false.
        return this.canGetLocation;
    }

    /**
     * Function to show settings alert dialog
     * On pressing Settings button will lauch Settings Options
     * */
    public void showSettingsAlert(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Upidetails.this);

        // Setting Dialog Title
        alertDialog.setTitle("GPS settings");

        // Setting Dialog Message
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                // Opens the system location settings screen from the dialog's Settings button.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only latitude is refreshed from a new fix; longitude and accuracy keep their earlier
        // values, both here and in ResponseString.
        double altitude = location.getAltitude();
        latitude = location.getLatitude();
        this.latitude=latitude;
        ResponseString.setLatitude(String.valueOf(latitude));
    }

    @Override
    public void onLocationChanged(List<Location> locations) {
        // The default implementation passes each location in the batch to
        // onLocationChanged(Location).
        LocationListener.super.onLocationChanged(locations);
    }

    @Override
    public void onFlushComplete(int requestCode) {
        LocationListener.super.onFlushComplete(requestCode);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LocationListener.super.onStatusChanged(provider, status, extras);
    }

    @Override
    public void onProviderEnabled(String provider) {
        LocationListener.super.onProviderEnabled(provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        LocationListener.super.onProviderDisabled(provider);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before teardown so the location manager stops calling into this
        // activity.
        stopUsingGPS();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Back, from the toolbar icon or the system, always returns to ScanQRBarcodeActivity,
        // clearing activities above it.
        Intent i = new Intent(Upidetails.this, ScanQRBarcodeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * Escapes user text before it is put into the XML request, and turns null into an empty
     * string. For example, "a<b" becomes "a&lt;b".
     */
    private static String xmlText(String value) {
        return value == null ? "" : TextUtils.htmlEncode(value);
    }

    /**
     * Asks the server for the account name behind a UPI ID. RNM is the name sent, upiId is the UPI
     * ID. On success the name field is filled with the returned RNM.
     */
    private void getVerify(String RNM,String upiId)
    {
        String strRequest;

        try {
            // Without a connection, a message is shown and no request is built.
            if (!BasePage.isInternetConnected(Upidetails.this)) {

                BasePage.toastValidationMessage(Upidetails.this, this.getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            }


            strRequest = "<MRREQ><REQTYPE>PEAPOUV</REQTYPE><MOBILENO>"+ ResponseString.getMobno()+"</MOBILENO><SMSPWD>"+ResponseString.getSmspwd()+"</SMSPWD><BN>"+xmlText(RNM)+"</BN><UPIID>"+xmlText(upiId)+"</UPIID></MRREQ>";

            // The XML is wrapped for PEAPO_UPIVerify through a new BasePage instance and posted to
            // the configured base URL from CommonSettingGeSe plus OtherService.asmx.
            String requestBody=new BasePage().soapRequestdata(strRequest,"PEAPO_UPIVerify");

            BasePage.showProgressDialog(Upidetails.this);
            AndroidNetworking.post(CommonSettingGeSe.getURL()+"OtherService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(requestBody.getBytes())
                    .setTag("PEAPO_UPIVerify")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            BasePage.closeProgressDialog();

                            if (!response.isEmpty()) {

                                try {

                                    JSONObject jsonObject = null;

                                    {
                                        // Same slicing as in GetFinalData, from the first '{' to
                                        // the last '}'. A reply without braces throws and shows
                                        // the common error.
                                        int start = response.indexOf("{");
                                        int end = response.lastIndexOf("}") + 1;
                                        response = response.substring(start, end);
                                        jsonObject = new JSONObject(response);
                                        jsonObject = jsonObject.getJSONObject("MRRESP");
                                        int Code=jsonObject.getInt("STCODE");
                                        BasePage.closeProgressDialog();
                                        Log.d("Kestrel",jsonObject.toString());
                                        // On code 0 the server's RNM replaces the name field.
                                        // STMSG, RNM and IFSC are each read with getString before
                                        // that, so a success reply missing any of them goes to the
                                        // catch and leaves the field unchanged.
                                        if(Code==0)
                                        {
                                            String msg=jsonObject.getString("STMSG");
                                            String accountName=jsonObject.getString("RNM");
                                            String ifsc=jsonObject.getString("IFSC");

                                            txtupiname.setText(accountName);

                                            BasePage.toastValidationMessage(Upidetails.this,"Verify Scusseful \n"+jsonObject.getString("STMSG"), R.drawable.success);
                                        }
                                        else {

                                            BasePage.toastValidationMessage(Upidetails.this, jsonObject.getString("STMSG"), R.drawable.error);
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    BasePage.toastValidationMessage(Upidetails.this, Upidetails.this.getResources().getString(R.string.common_error), R.drawable.error);

                                }
                            }
                        }
                        @Override
                        public void onError(ANError error) {
                            // An error only closes the progress dialog; no message is shown.
                            int v = error.getErrorCode();
                            BasePage.closeProgressDialog();

                        }
                    });
        } catch (Exception e) {
            // Failures before the request is sent, such as while building it, are only printed.
            e.printStackTrace();

        }
    }
}
