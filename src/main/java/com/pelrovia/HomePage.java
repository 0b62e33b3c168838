/*
 * Hosts the main signed-in screen. It swaps four fragments under a bottom navigation bar, reports
 * the device location to the server, and launches two payment screens on request. onCreate
 * installs a crash handler and asks for permissions that depend on the SDK level. Once all are
 * granted, getlocation reads a last known fix, or falls back to a single live fix through
 * requestPermission, and UpdateData posts it. Server calls wrap an XML request with
 * soapRequestdata and post it to OtherService.asmx. The JSON between the first "{" and the last
 * "}" of the reply is then read as MRRESP, where STCODE 0 means success. Shared state is held
 * mostly in ResponseString statics, which the location callbacks write and the later requests
 * read. A local broadcast receiver updates the ticker and balance between onResume and onPause.
 */
package com.pelrovia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norvalia.AsyncLib.AsynctaskMemberList;
import com.norvalia.AsyncLib.AsynctaskNewsTicker;
import com.norvalia.AsyncLib.AsynctaskOperatorList;
import com.norvalia.AsyncLib.AsynctaskgetBalance;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.MemebrListGeSe;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.InterfaceLib.DialogClickListener;
import com.norvalia.InterfaceLib.MemberListCallback;
import com.norvalia.InterfaceLib.callback;
import com.norvalia.InterfaceLib.operatorListCallback;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.dmgdesignuk.locationutils.easylocationutility.EasyLocationUtility;
import com.dmgdesignuk.locationutils.easylocationutility.LocationRequestCallback;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nornenix.NPHomePage;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.Fragment.ComplaintFragment;
import com.pelrovia.Fragment.HomeFragment;
import com.pelrovia.Fragment.ProfileFragment;
import com.pelrovia.Fragment.ReportFragment;
import com.pelrovia.Interfaces.clearControl;
import com.pelrovia.Interfaces.novitypaysdkControl;
import com.somesh.permissionmadeeasy.enums.Permission;
import com.somesh.permissionmadeeasy.helper.PermissionHelper;
import com.somesh.permissionmadeeasy.intefaces.PermissionListener;

import in.co.eko.ekopay.EkoPayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Implements DialogClickListener, clearControl, PermissionListener and novitypaysdkControl, so
 * other components can call back into this activity: onFinishEditDialog after a dialog,
 * onClearControl for the AEPS flow, onPermissionsGranted/Denied from PermissionHelper, and
 * selectCall/onPageControl for the access-key flow.
 */
public class HomePage extends BaseActivity implements DialogClickListener, clearControl, PermissionListener, novitypaysdkControl {

    /**
     * Static and reassigned in every onCreate, so it points at the ticker view of the most
     * recently created HomePage; the receiver and the tap handler both write through it.
     */
    static TextView textViewMarqToLeft;
    static String bal;
    /**
     * Set to 91.0 in onCreate and handed to checkUpdates, which compares it with whatever the
     * server reports.
     */
    static double versionCode; //  VersionCode Of Client-App
    /**
     * Chosen by SDK level in onCreate, but getlocation may replace it with a one-entry
     * fine-location array; onRequestPermissionsResult always re-checks whatever this field holds
     * at that moment.
     */
    String[] PERMISSIONS;
    SessionManage session;
    /**
     * Filled from the NWGAK reply in either GetAccesKey overload; only the overload taking a
     * package name forwards sessionid and accesskey to NPHomePage.
     */
    String sessionid, accesskey, accesstimeout;
    /**
     * Stays null until selectCall or onPageControl sets it from R.color.statusBarColor; the
     * GetAccesKey replies treat a null value as an empty response, so those two entry points must
     * set it before the request.
     */
    Integer colorcode;
    TextView topup;
    ImageView backarrow;
    File extBaseDir;
    DatabaseHelper db;
    RelativeLayout rootlayout;
    // Request code for the AEPS activity
    int AEPS_REQUEST_CODE = 10923;
    String imgName;
    private BottomNavigationView bottomNavigationView;
    private EasyLocationUtility locationUtility;
    /**
     * Remembers the array last given to requestPermission, so onPermissionsGranted can compare its
     * length with the accepted list and retry the same set.
     */
    private String[] mStringArray;
    private PermissionHelper permissionHelper;
    private String imei = "";
    /**
     * Request code for PermissionHelper prompts, kept apart from code 1, which the direct
     * ActivityCompat.requestPermissions calls use.
     */
    private int PERMISSIONS_REQUEST = 5000;
    String initialview = "";

    /**
     * The three location strings stay empty until the live-location callback in requestPermission
     * fills them; they are also copied into ResponseString.
     */
    private String longitude = "";
    private String latitude = "";
    private String accurcy = "";
    /**
     * Registered in onCreate and onResume and unregistered in onPause, so it acts on broadcasts
     * sent while the page is in the foreground.
     */
    private BroadcastReceiver update_broadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // A news update (NewsWebServiceCall) shows the ticker; a balance update (BasePage.updateHomeUI)
            // shows the balance in this page's own toolbar, as the static homebal may be another screen's.
            final boolean isNews = intent.getBooleanExtra("isNews", false);
            // The balance flag is tested on its own, not inside the news branch, so one intent can
            // carry a balance update, a news update, or both.
            if (intent.getBooleanExtra("isBal", false)) {
                ((TextView) findViewById(R.id.homebal)).setText("\u20B9\t" + ResponseString.getBal());
            }
            if (isNews) {
                final boolean isBal = intent.getBooleanExtra("isBal", false);
                // The ticker may have been hidden (GONE) in onCreate when no news was cached, so
                // it is made visible again before the text is set.
                textViewMarqToLeft.setVisibility(View.VISIBLE);
                // A TextView only scrolls as a marquee while it is selected and single-line, which
                // is why both calls come before setText.
                textViewMarqToLeft.setSelected(true);
                textViewMarqToLeft.setSingleLine(true);
                textViewMarqToLeft.setText(newsInfo);
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.homepage);

        // The handler is installed only when the current default is not already an
        // ExceptionHandler, so re-creating the activity does not replace one that is already in
        // place.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        backarrow = (ImageView) findViewById(R.id.back);
        session = new SessionManage(this);
        textViewMarqToLeft = (TextView) findViewById(R.id.home_foter);

        // The external storage directory and the image name are only stored in fields here.
        extBaseDir = getExternalstorage();
        // The image name is built from the member id, for example member id 42 gives "p42.png".
        imgName = "p" + ResponseString.getMemberId() + ".png";

        // Tapping the ticker fetches the full news list when online. On a "0" status code it
        // stores the result in newsInfo, opens NewsTickerActivity and finishes this page. When
        // offline the tap does nothing.
        textViewMarqToLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (BasePage.isInternetConnected(HomePage.this)) {
                        AsynctaskNewsTicker mShwNwInfo = new AsynctaskNewsTicker(HomePage.this, new callback() {
                            @Override
                            public void run(String result) {
                                // The progress dialog opened before the request is closed first,
                                // so it is dismissed on both the success and the error branch.
                                BasePage.closeProgressDialog();

                                // The status code is read from ResponseString after the task
                                // returns, so the task is expected to have written the current
                                // request's status there.
                                if ((ResponseString.getStcode()).equals("0")) {
                                    BaseActivity.newsInfo = result;

                                    Intent in = new Intent(HomePage.this, NewsTickerActivity.class);
                                    startActivity(in);
                                    overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                    // Finishing removes this page from the back stack, so pressing
                                    // back on the news screen does not return to this instance.
                                    finish();
                                } else {
                                    try {
                                        toastValidationMessage(HomePage.this, ResponseString.getStmsg(), R.drawable.error);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        });

                        // The dialog is shown before the task is started so that the callback's
                        // closeProgressDialog has something to close.
                        BasePage.showProgressDialog(HomePage.this);
                        mShwNwInfo.onPreExecute("GetNewsList");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        });

        {
            locationUtility = new EasyLocationUtility(HomePage.this);
            // On API 33 and above, notification and Bluetooth connect/scan permissions are
            // requested instead of the external-storage pair, which older levels still ask for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PERMISSIONS = new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.POST_NOTIFICATIONS
                        , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.CALL_PHONE};
            } else {
                PERMISSIONS = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.CALL_PHONE
                };
            }
            // When any permission is missing, the prompt uses request code 1, and location is
            // fetched later from onRequestPermissionsResult. When all are already granted,
            // getlocation runs at once.
            if (!hasPermissions(HomePage.this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(HomePage.this, PERMISSIONS, 1);
            } else {
                getlocation();
            }
        }

        enabledReceiver(HomePage.this);
        db = new DatabaseHelper(this);
        // Registers the same receiver that onResume registers again and onPause unregisters.
        registerBroadCast(this, update_broadcast, Constants.homepage_update_broadcast);
        versionCode = 91.0;
        rootlayout = (RelativeLayout) findViewById(R.id.rootLayout);
        bottomNavigationView = findViewById(R.id.bottomNavigation);

        try {
            // Both codes are parsed only when neither string is empty; otherwise Constants keeps
            // its earlier values. With "5" and "x", membertype becomes 5, the second parse throws,
            // and rtlevel keeps its old value, so the comparison below can mix old and new
            // numbers.
            if (!ResponseString.getMemberType().equalsIgnoreCase("") && !ResponseString.getRTLevel().equalsIgnoreCase("")) {
                Constants.membertype = Integer.parseInt(ResponseString.getMemberType());
                Constants.rtlevel = Integer.parseInt(ResponseString.getRTLevel());
            }

        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            Crashlytics.logException(nfe);
            Toast.makeText(this, getResources().getString(R.string.numberformaterror), Toast.LENGTH_LONG).show();
        }

        try {
            // Shows the KYC message once. Setting Require to "1" stops it from showing again on
            // later onCreate calls for as long as that value persists.
            if (Require.equals("0") && ResponseString.getkycS().equals("0")) {

                toastValidationMessage(HomePage.this, ResponseString.getkycM(), R.drawable.error);
                Require = "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Members whose type is at least rtlevel get the operator list and an update check.
            // Others get the member list and an update check. For example, membertype 5 and
            // rtlevel 5 take the operator branch. The required1 and required flags make each
            // branch run once while they stay false.
            if (Constants.membertype >= Constants.rtlevel) {
                if (required1) {
                    // Clearing the table right before the count check means the fetch below runs
                    // whenever the delete leaves no rows, so the cached operator list is refreshed
                    // on this path rather than reused.
                    db.deleteData(DatabaseHelper.sqtable_OperatorList);
                    Cursor data = db.getRecordList(DatabaseHelper.sqtable_OperatorList);
                    if (data == null || data.getCount() <= 0) {
                        // The callback body is empty, so this page does not use the returned list;
                        // the strings passed in are the column names given to the task.
                        AsynctaskOperatorList operatorListTask = new AsynctaskOperatorList(HomePage.this, new operatorListCallback() {
                            @Override
                            public void run(ArrayList<OperatorListGeSe> list) {

                            }
                        }, "SERVICEID", "SERVICENAME", "SMSCODE", "SERVICETYPE", "SERVICEMODE", "OPERATORID", true);
                        operatorListTask.onPreExecute("GetServiceList");
                    }

                    // The update check runs after the list request is started, whether or not a
                    // fetch was needed.
                    checkUpdates(HomePage.this, versionCode);
                    required1 = false;
                }
            } else {
                if (required) {
                    try {
                        new AsynctaskMemberList(HomePage.this, new MemberListCallback() {
                            @Override
                            public void run(ArrayList<MemebrListGeSe> list) {

                            }
                        }, "FIRMNAME", "MEMBERNAME", "MOBILENO", "COMMISSION", "BALANCE", "MEMBERID", "MEMBERCODE", "DMRBAL").onPreExecute("GetMemberList");


                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    // The same update check as the other branch, made after the member list
                    // request is started.
                    checkUpdates(HomePage.this, versionCode);
                    required = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // With no cached news, the ticker is hidden and NewsWebServiceCall is started. Otherwise
        // the cached text is shown as a marquee right away.
        if (newsInfo.equals("")) {
            textViewMarqToLeft.setVisibility(View.GONE);
            NewsWebServiceCall(this);
        } else {
            textViewMarqToLeft.setSelected(true);
            textViewMarqToLeft.setSingleLine(true);
            textViewMarqToLeft.setText(newsInfo);
        }
        // Must run before the setSelectedItemId calls below. Selecting an item triggers the
        // listener installed here, and that listener is what loads the fragment.
        setupBottomNavigation();

        try {
            GetStateList(HomePage.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The "backpage" extra chooses the starting tab. A null or empty value means home, and a
        // value not listed selects no tab, so no fragment is loaded from here.
        initialview = getIntent().getStringExtra("backpage");
        if (initialview == null || initialview.isEmpty()) {
            bottomNavigationView.setSelectedItemId(R.id.nav_home);
        } else {
            switch (initialview) {
                case "support":
                    bottomNavigationView.setSelectedItemId(R.id.nav_support);
                    break;
                case "report":
                    bottomNavigationView.setSelectedItemId(R.id.nav_reports);
                    break;
                case "profile":
                    bottomNavigationView.setSelectedItemId(R.id.nav_profile);
                    break;
                case "home":
                    bottomNavigationView.setSelectedItemId(R.id.nav_home);
                    break;

            }
        }

    }

    /**
     * Prepares the bottom bar. It removes shift mode, installs the listener that maps each item to
     * a fragment, and then shows every item unchecked until onCreate selects one.
     */
    private void setupBottomNavigation() {

        // Remove shift mode to make all items visible
        BottomNavigationViewHelper.removeShiftMode(bottomNavigationView);

        // Set listener for navigation item selection
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Each known item refreshes the toolbar with Updatetool, hides the back
                        // arrow and replaces the fragment container. Returning true lets the bar
                        // mark the item as selected. Any other id returns false and leaves the
                        // selection unchanged.
                        switch (item.getItemId()) {
                            case R.id.nav_home:
                                Updatetool();
                                backarrow.setVisibility(View.GONE);
                                loadHomeFragment();
                                return true;
                            case R.id.nav_profile:
                                Updatetool();
                                backarrow.setVisibility(View.GONE);
                                loadProfileFragment();
                                return true;
                            case R.id.nav_reports:
                                Updatetool();
                                backarrow.setVisibility(View.GONE);
                                loadReportFragment();
                                return true;
                            case R.id.nav_support:
                                Updatetool();
                                backarrow.setVisibility(View.GONE);
                                loadComplaintFragment();
                                return true;
                        }
                        return false;
                    }
                });

        // Uncheck all menu items
        BottomNavigationMenuView menuView =
                (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
            itemView.setChecked(false);
        }
    }

    /**
     * Sends an NWGAK request carrying the mobile number, SMS password and device id. On success it
     * stores the session id, access key and timeout in fields. Unlike the overload that takes a
     * package name, it starts no other screen. selectCall calls it.
     */
    private void GetAccesKey() {
        try {
            if (BasePage.isInternetConnected(HomePage.this)) {
                BasePage.showProgressDialog(this);

                String value = ResponseString.getNotifyKey();
                // Collapses each double hyphen in the notify key, for example "ab--cd" becomes
                // "ab-cd", before it is sent as the device id.
                String actual_dvrid = value.replace("--", "-");

                final String soapstring = "<MRREQ><REQTYPE>NWGAK</REQTYPE><MOBILENO>" + ResponseString.getMobno()
                        + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd() + "</SMSPWD>"
                        + "<DID>" + actual_dvrid + "</DID>"
                        + "</MRREQ>";

                // soapRequestdata receives both the request XML and the method name
                // "NWLA_GetAccessKey", which is also used as the network tag below.
                final String postBodyString = HomePage
                        .this.soapRequestdata(soapstring, "NWLA_GetAccessKey");
                AndroidNetworking.post(CommonSettingGeSe.getURL() + "OtherService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(postBodyString.getBytes())
                        .setTag("NWLA_GetAccessKey")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                // An empty body skips all handling, so the progress dialog opened
                                // above stays up until onPause closes it.
                                if (!response.isEmpty()) {
                                    try {
                                        BasePage.closeProgressDialog();
                                        // Keeps everything from the first "{" through the last
                                        // "}", so "<x>{"MRRESP":{...}}</x>" becomes
                                        // "{"MRRESP":{...}}". With no brace present, indexOf
                                        // returns -1 and substring throws, which the catch turns
                                        // into the common error toast.
                                        String xmlResult = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                        JSONObject obj = new JSONObject(xmlResult);
                                        JSONObject tmpObj = obj.getJSONObject("MRRESP");

                                        // getInt throws when STCODE is missing or not numeric,
                                        // which also leads to the catch.
                                        if (tmpObj.getInt("STCODE") == 0) {
                                            String msg = tmpObj.getString("STMSG");

                                            sessionid = tmpObj.getString("SESSIONID");
                                            accesskey = tmpObj.getString("ACCESSKEY");
                                            accesstimeout = tmpObj.getString("ACCESSTO");

                                            // JSONObject.getString throws rather than returning
                                            // null when a key is missing, so a missing field goes
                                            // to the catch instead; of these checks, colorcode is
                                            // the one that can actually be null here.
                                            if (sessionid == null || accesskey == null || accesstimeout == null || colorcode == null) {
                                                BasePage.toastValidationMessage(HomePage.this, "Empty Response", R.drawable.error);
                                            }
                                        } else {
                                            BasePage.toastValidationMessage(HomePage.this, tmpObj.getString("STMSG"), R.drawable.error);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        BasePage.toastValidationMessage(HomePage.this, HomePage.this.getResources().getString(R.string.common_error), R.drawable.error);
                                    }
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                // handle error
                                if (error.getErrorCode() != 0) {
                                    // received error from server
                                    // error.getErrorCode() - the error code from server
                                    // error.getErrorBody() - the error body from server
                                    // error.getErrorDetail() - just a ANError detail
                                    Log.d("PayUMoneySDK Sample", "onError errorCode : " + error.getErrorCode());
                                    Log.d("PayUMoneySDK Sample", "onError errorBody : " + error.getErrorBody());
                                    Log.d("PayUMoneySDK Sample", "onError errorDetail : " + error.getErrorDetail());
                                } else {
                                    // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                                    Log.d("PayUMoneySDK Sample", "onError errorDetail : " + error.getErrorDetail());
                                }
                                // Network failures close the dialog and show the generic error;
                                // the details are only written to the debug log.
                                BasePage.closeProgressDialog();
                                BasePage.toastValidationMessage(HomePage.this, HomePage.this.getResources().getString(R.string.common_error), R.drawable.error);
                            }
                        });

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Each tab loader builds a new fragment and replaces the container contents without adding to
     * the back stack, so switching tabs does not pile up entries for the back button.
     */
    private void loadProfileFragment() {
        ProfileFragment fragment = new ProfileFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();

    }

    private void loadHomeFragment() {
        Fragment fragment = new HomeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();

    }

    private void loadReportFragment() {
        Fragment fragment = new ReportFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();

    }

    private void loadComplaintFragment() {
        Fragment fragment = new ComplaintFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();

    }


    @Override
    public void onBackPressed() {

        // Back never goes straight back. It asks for confirmation, "yes" calls logout for this
        // activity, and "no" (a null listener) only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage("Do you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        logout(HomePage.this);
                    }
                }).create().show();
    }

    @Override
    protected void onResume() {
        // Paired with the unregister in onPause, so the receiver is attached whenever the page
        // returns to the foreground.
        registerBroadCast(this, update_broadcast, Constants.homepage_update_broadcast);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Besides detaching the receiver, this closes any progress dialog left open by a request
        // that is still pending or returned an empty body.
        unregisterBroadCast(this, update_broadcast);
        closeProgressDialog();
        super.onPause();
    }

    @Override
    public void onFinishEditDialog() {
        // Reads the outcome of the dialog's request from ResponseString. A "0" status shows the
        // server message in an OK dialog and refreshes the home UI. Any other status shows the
        // message as an error toast.
        if ((ResponseString.getStcode()).equals("0")) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomePage.this);

            alertDialog.setTitle(R.string.app_name);
            alertDialog.setMessage((ResponseString.getStmsg()));
            alertDialog.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            // The home UI is refreshed before the dialog is shown, so the new values are already
            // in place behind it.
            updateHomeUI(this);
            alertDialog.show();

        } else {
            BasePage.toastValidationMessage(HomePage.this, ResponseString.getStmsg(), R.drawable.error);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1236 is handled here. The status and message extras are toasted first,
        // then checked to decide whether to reload the balance.
        if (requestCode == 1236) {
            toastValidationMessage(this, data.getStringExtra("StatusCode") + " - " + data.getStringExtra("Message"), R.drawable.error);
            // java.util.Objects is only available from API 19, which is why the comparison is
            // guarded by this level check.
            if (Build.VERSION.SDK_INT >= 19) {
                String resultStatusCode = data.getStringExtra("StatusCode");
                String resultMessage = data.getStringExtra("Message");

                // Objects.equals is null-safe for the status. When the status is not "102",
                // requireNonNull throws on a missing message. Either a "102" status or a message
                // containing "Success" reloads the balance.
                if (Objects.equals(resultStatusCode, "102") || Objects.requireNonNull(resultMessage).contains("Success")) {
                    setaepsBalance();
                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, ArrayList<String> acceptedPermissionList) {
        // Retries only when every requested permission was accepted. For example, one asked and
        // one accepted calls requestPermission again, which now finds them granted and starts
        // location updates.
        if (mStringArray.length == acceptedPermissionList.size())
            requestPermission(mStringArray);
    }

    /**
     * Stores the array, then either asks for the location group through PermissionHelper with code
     * 5000, or, when already granted, checks device settings and requests live location updates.
     */
    private void requestPermission(String[] stringArray) {
        mStringArray = stringArray;
        if (!hasPermissions(this, stringArray)) {
            permissionHelper = PermissionHelper.Builder()
                    .with(HomePage.this)
                    .requestCode(PERMISSIONS_REQUEST)
                    .setPermissionResultCallback(HomePage.this)
                    .askFor(Permission.LOCATION)
                    .rationalMessage("Permissions are required for app to work properly")
                    .build();
            permissionHelper.requestPermissions();

        } else {
            if (locationUtility.permissionIsGranted()) {
                locationUtility.checkDeviceSettings(1);
                locationUtility.getCurrentLocationUpdates(new LocationRequestCallback() {
                    @Override
                    public void onLocationResult(Location location) {
                        // The fix is stored both in this activity's fields and in ResponseString,
                        // because UpdateData and the later NPHomePage launch read it from
                        // ResponseString.
                        longitude = String.valueOf(location.getLongitude());
                        latitude = String.valueOf(location.getLatitude());
                        accurcy = String.valueOf(location.getAccuracy());
                        // do here with the values
                        ResponseString.setLatitude(latitude);
                        ResponseString.setLongitude(longitude);
                        ResponseString.setAccurcy(accurcy);
                        // The server is told about the fix before updates are stopped, so one
                        // update from this request is reported.
                        UpdateData();

                        // manually stop receiving location updates, if required
                        locationUtility.stopLocationUpdates();
                    }

                    @Override
                    public void onFailedRequest(String result) {

                    }
                });

            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, ArrayList<String> rejectedPermissionList) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores the request code and the results array and re-checks the whole PERMISSIONS
        // field. So a location-only prompt from selectCall proceeds only if every entry in the
        // field's current array is granted.
        if (hasPermissions(this, PERMISSIONS)) {
            getlocation();
        }
    }

    /**
     * Requires both fine and coarse location; otherwise it returns without doing anything. It
     * first tries the last known location of the best coarse, no-cost provider. With no cached fix
     * it falls back to a live fix through requestPermission.
     */
    private void getlocation() {
        {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);

                criteria.setCostAllowed(false);

                // Passing false for enabledOnly may return a provider that is switched off, whose
                // last known location is then usually null, so the fallback branch below is taken.
                String provider = locationManager.getBestProvider(criteria, false);
                @SuppressLint("MissingPermission") Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    // The coordinates are stored as strings by appending an empty string to the
                    // doubles, for example 12.97 becomes "12.97".
                    ResponseString.setLatitude(location.getLatitude() + "");
                    ResponseString.setLongitude(location.getLongitude() + "");
                    ResponseString.setAccurcy(location.getAccuracy() + "");
                    UpdateData();
                } else {
                    // A fresh utility is created, and PERMISSIONS is narrowed to fine location
                    // only; later onRequestPermissionsResult checks will see this narrower array.
                    locationUtility = new EasyLocationUtility(HomePage.this);
                    PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                    requestPermission(PERMISSIONS);
                }
                return;
            }
        }
    }

    /**
     * Reports the location to the server with an UL request. The request carries the mobile
     * number, SMS password, login log id, latitude and longitude, and an empty IMEI element.
     */
    private void UpdateData() {

        try {
            // Sends when at least one coordinate is non-empty; both callers set latitude and
            // longitude together, so in practice both are present.
            if (!ResponseString.getLatitude().isEmpty() || !ResponseString.getLongitude().isEmpty()) {
                final String soapstring = "<MRREQ><REQTYPE>UL</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() +
                        "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><LID>" + ResponseString.getLoginlogId() + "</LID>" +
                        "<LAT>" + ResponseString.getLatitude() + "</LAT><LONG>" + ResponseString.getLongitude() + "</LONG>" +
                        "<IMEI></IMEI></MRREQ>";

                final String postBodyString = HomePage.this.soapRequestdata(soapstring, "UpdateLog");

                AndroidNetworking.post(CommonSettingGeSe.getURL() + "OtherService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(postBodyString.getBytes())
                        .setTag("UpdateLog")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                if (!response.isEmpty()) {
                                    try {
                                        String xmlResult = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                        JSONObject obj = new JSONObject(xmlResult);
                                        Log.d("PayUMoneySDK Sample", obj + "");
                                        JSONObject tmpObj = obj.getJSONObject("MRRESP");

                                        // A zero status sets BasePage.permissionNessasory to 1 for
                                        // other screens to read. The dialog close calls here are
                                        // not matched by a show in this method; they close any
                                        // dialog another request left open.
                                        if (tmpObj.getInt("STCODE") == 0) {
                                            BasePage.closeProgressDialog();
                                            BasePage.permissionNessasory = 1;
                                        }
                                        BasePage.closeProgressDialog();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        BasePage.closeProgressDialog();
                                    }
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                // handle error
                                if (error.getErrorCode() != 0) {
                                    // received error from server
                                    // error.getErrorCode() - the error code from server
                                    // error.getErrorBody() - the error body from server
                                    // error.getErrorDetail() - just a ANError detail
                                    Log.d("PayUMoneySDK Sample", "onError errorCode : " + error.getErrorCode());
                                    Log.d("PayUMoneySDK Sample", "onError errorBody : " + error.getErrorBody());
                                    Log.d("PayUMoneySDK Sample", "onError errorDetail : " + error.getErrorDetail());
                                } else {
                                    // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                                    Log.d("PayUMoneySDK Sample", "onError errorDetail : " + error.getErrorDetail());
                                }
                                // Failures are only logged; no message is shown for a location
                                // report that did not go through.
                                BasePage.closeProgressDialog();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a non-cancelable dialog whose only button opens this app's system settings page with
     * request code 100. onActivityResult here does nothing for code 100.
     */
    private void displayNeverAskAgainDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("All Permissions are required for app to work properly." +
                " Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission");
        builder.setCancelable(false);
        builder.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 100);
            }
        });
        builder.show();
    }

    /**
     * When online, reloads the balance with AsynctaskgetBalance. The callback writes a balance
     * sentence into msg and calls BasePage.setOnlyBalance to show the new value.
     */
    protected void setaepsBalance() {


        try {
            if (isInternetConnected(this)) {
                AsynctaskgetBalance getBalance = new AsynctaskgetBalance(HomePage.this, new callback() {
                    @Override
                    public void run(String result) {
                        msg = "Your Current Balance is " + ResponseString.getBal();
                        BasePage.setOnlyBalance();
                    }
                }, "", 0.0, 0, "", "", "BALANCE", "DISCOUNT", "FALSE");
                getBalance.onPreExecute("GetBalance");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }

    }

    @Override
    public void onClearControl() {
        // Offline use shows the check-internet error without sending anything; otherwise the
        // dialog is shown before the AEP request is posted.
        if (!BasePage.isInternetConnected(this)) {
            toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
        } else {
            showProgressDialog(this);

            final String soapstring = "<MRREQ><REQTYPE>AEP</REQTYPE><MOBILENO>" + ResponseString.getMobno()
                    + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd() + "</SMSPWD></MRREQ>";

            final String postBodyString = soapRequestdata(soapstring, "AEPSParameter");
            AndroidNetworking.post(CommonSettingGeSe.getURL() + "OtherService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(postBodyString.getBytes())
                    .setTag("AEPSParameter")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (!response.isEmpty()) {
                                try {
                                    String xmlResult = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    JSONObject obj = new JSONObject(xmlResult);
                                    JSONObject tmpObj = obj.getJSONObject("MRRESP");
                                    int status = tmpObj.getInt("STCODE");
                                    // The dialog is closed before branching, so both the success
                                    // and the status-error outcomes dismiss it.
                                    BasePage.closeProgressDialog();
                                    if (status == 0) {
                                        // On success STMSG holds an object of AEPS settings, not
                                        // text. If the server sends a string instead,
                                        // getJSONObject throws and the generic error toast is
                                        // shown.
                                        JSONObject jsonObject = tmpObj.getJSONObject("STMSG");
                                        Intent intent = new Intent(HomePage.this, EkoPayActivity.class);
                                        Bundle posData = new Bundle();
                                        // Each value is copied into the bundle keys EkoPayActivity
                                        // reads. getString throws for any missing key, so a
                                        // partial reply reaches the catch and no activity is
                                        // started.
                                        posData.putString("environment", "production");
                                        posData.putString("product", "aeps");
                                        posData.putString("secret_key_timestamp", jsonObject.getString("SKT"));
                                        posData.putString("secret_key", jsonObject.getString("SK"));
                                        posData.putString("developer_key", jsonObject.getString("DK"));
                                        posData.putString("initiator_id", jsonObject.getString("IID"));
                                        posData.putString("callback_url", jsonObject.getString("ACBU"));
                                        posData.putString("user_code", jsonObject.getString("UC"));
                                        posData.putString("initiator_logo_url", jsonObject.getString("ILU"));
                                        posData.putString("partner_name", jsonObject.getString("SN"));
                                        posData.putString("language", jsonObject.getString("LNG"));
                                        intent.putExtras(posData);
                                        // The AEPS screen is started with AEPS_REQUEST_CODE, so
                                        // its result arrives in onActivityResult with that code.
                                        startActivityForResult(intent, AEPS_REQUEST_CODE);
                                    } else {
                                        // On a non-zero status STMSG is read as plain text and
                                        // shown as an error toast.
                                        BasePage.toastValidationMessage(HomePage.this, tmpObj.getString("STMSG"), R.drawable.error);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    BasePage.toastValidationMessage(HomePage.this, "Error Occured, Please try again later", R.drawable.error);
                                }
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            // handle error
                            if (error.getErrorCode() != 0) {
                                // received error from server
                                // error.getErrorCode() - the error code from server
                                // error.getErrorBody() - the error body from server
                                // error.getErrorDetail() - just a ANError detail
                                Log.d("AepsLog", "onError errorCode : " + error.getErrorCode());
                                Log.d("AepsLog", "onError errorBody : " + error.getErrorBody());
                                Log.d("AepsLog", "onError errorDetail : " + error.getErrorDetail());
                            } else {
                                // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                                Log.d("AepsLog", "onError errorDetail : " + error.getErrorDetail());
                            }
                            BasePage.closeProgressDialog();
                            // Network failures here use a fixed English message instead of the
                            // common_error string the other requests use.
                            BasePage.toastValidationMessage(HomePage.this, "Error Occured, Please try again later", R.drawable.error);
                        }
                    });
        }
    }

    @Override
    public void selectCall(int call) {

        // A location is requested only when latitude, longitude and accuracy are all empty. The
        // request uses code 1, or getlocation when permission is already held. This step is
        // asynchronous, so the access-key request below can go out before any fix arrives.
        if (ResponseString.getLongitude().isEmpty() && ResponseString.getLatitude().isEmpty() && ResponseString.getAccurcy().isEmpty()) {
            final String[] PERMISSIONS = {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION};
            if (!hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
            } else {
                getlocation();
            }
        }

        // colorcode is set before the request because the reply handler treats a null colorcode as
        // an empty response.
        colorcode = getResources().getColor(R.color.statusBarColor);
        GetAccesKey();
    }

    /**
     * Sends the same NWGAK request as the overload with no parameters. When every value is
     * present, it also starts NPHomePage for a result with the session key, access key, app name
     * and the current ResponseString location.
     */
    private void GetAccesKey(String packagename) {
        try {
            if (BasePage.isInternetConnected(HomePage.this)) {

                BasePage.showProgressDialog(this);

                String value = ResponseString.getNotifyKey();
                String Longitude = ResponseString.getLongitude();
                String Latitude = ResponseString.getLatitude();
                // The same double-hyphen collapse as in the other overload, so both send the
                // device id in the same form.
                String actual_dvrid = value.replace("--", "-");

                final String soapstring = "<MRREQ><REQTYPE>NWGAK</REQTYPE><MOBILENO>" + ResponseString.getMobno()
                        + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd() + "</SMSPWD>"
                        + "<DID>" + actual_dvrid + "</DID>"
                        + "</MRREQ>";


                final String postBodyString = HomePage
                        .this.soapRequestdata(soapstring, "NWLA_GetAccessKey");
                AndroidNetworking.post(CommonSettingGeSe.getURL() + "OtherService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(postBodyString.getBytes())
                        .setTag("NWLA_GetAccessKey")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                if (!response.isEmpty()) {
                                    try {
                                        // The dialog is closed before parsing, so it is dismissed
                                        // even when the parse fails and the catch shows the common
                                        // error.
                                        BasePage.closeProgressDialog();
                                        String xmlResult = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                        JSONObject obj = new JSONObject(xmlResult);
                                        JSONObject tmpObj = obj.getJSONObject("MRRESP");

                                        if (tmpObj.getInt("STCODE") == 0) {
                                            String msg = tmpObj.getString("STMSG");

                                            sessionid = tmpObj.getString("SESSIONID");
                                            accesskey = tmpObj.getString("ACCESSKEY");
                                            accesstimeout = tmpObj.getString("ACCESSTO");

                                            // Only reaches the launch when colorcode was set,
                                            // since getString either returns a value or throws
                                            // into the catch.
                                            if (sessionid == null || accesskey == null || accesstimeout == null || colorcode == null) {
                                                BasePage.toastValidationMessage(HomePage.this, "Empty Response", R.drawable.error);
                                            } else {
                                                Intent intent = new Intent(HomePage.this, NPHomePage.class);
                                                intent.putExtra("sesionkey", sessionid);
                                                intent.putExtra("app_name", getResources().getString(R.string.app_name));
                                                intent.putExtra("accesskey", accesskey);
                                                // The location comes from ResponseString at reply
                                                // time, so it is empty strings if no fix has arrived
                                                // yet.
                                                intent.putExtra("Latitude", ResponseString.getLatitude());
                                                intent.putExtra("Longitude", ResponseString.getLongitude());
                                                intent.putExtra("Accuracy", ResponseString.getAccurcy());
                                                // The service address and the colour extra are fixed
                                                // strings here. colorcode is only part of the null
                                                // check and is not passed on.
                                                intent.putExtra("URL", "https://api.novitypay.com/NPWAPI/");
                                                intent.putExtra("Colour", "#ef755d");
                                                // The result comes back to onActivityResult under
                                                // Constants.nps_result_code, which that method does
                                                // not handle.
                                                startActivityForResult(intent, Constants.nps_result_code);
                                            }
                                        } else {
                                            BasePage.toastValidationMessage(HomePage.this, tmpObj.getString("STMSG"), R.drawable.error);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        BasePage.toastValidationMessage(HomePage.this, HomePage.this.getResources().getString(R.string.common_error), R.drawable.error);
                                    }
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                // handle error
                                if (error.getErrorCode() != 0) {
                                    // received error from server
                                    // error.getErrorCode() - the error code from server
                                    // error.getErrorBody() - the error body from server
                                    // error.getErrorDetail() - just a ANError detail
                                    Log.d("PayUMoneySDK Sample", "onError errorCode : " + error.getErrorCode());
                                    Log.d("PayUMoneySDK Sample", "onError errorBody : " + error.getErrorBody());
                                    Log.d("PayUMoneySDK Sample", "onError errorDetail : " + error.getErrorDetail());
                                } else {
                                    // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                                    Log.d("PayUMoneySDK Sample", "onError errorDetail : " + error.getErrorDetail());
                                }
                                BasePage.closeProgressDialog();
                                BasePage.toastValidationMessage(HomePage.this, HomePage.this.getResources().getString(R.string.common_error), R.drawable.error);
                            }
                        });

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public void onPageControl(String packagename) {
        // Sets colorcode first, for the same null check as in selectCall, then runs the overload
        // that launches NPHomePage.
        colorcode = getResources().getColor(R.color.statusBarColor);
        GetAccesKey(packagename);
    }
}
