/*
 * Runs the login screen: it fills shared app settings, opens the local database, restores
 * remembered credentials and the saved theme, and collects a device location that is later sent
 * with the login request. Location comes from a last known fix when one exists, otherwise from one
 * live update after a second permission round trip through PermissionHelper. On login the input is
 * checked, the remembered row is rewritten or cleared, and a request flagged for OTP is sent
 * through LoginLib. Its callback refreshes the push token, then opens either an OTP dialog or
 * HomePage. Footer links reuse one in-page WebView, and a six-image banner slider decorates the
 * screen.
 */
package com.pelrovia;

import android.Manifest;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.BannerImagesGeSe;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.InterfaceLib.callback;
import com.norvalia.LoginLib;
import com.norvalia.SystemBarUtils;
import com.norvalia.bannerslider.Slider;
import com.norvalia.bannerslider.adapters.SliderAdapter;
import com.norvalia.bannerslider.viewholder.ImageSlideViewHolder;
import com.norvalia.sRequestClass;
import com.crashlytics.android.Crashlytics;
import com.dmgdesignuk.locationutils.easylocationutility.EasyLocationUtility;
import com.dmgdesignuk.locationutils.easylocationutility.LocationRequestCallback;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.somesh.permissionmadeeasy.enums.Permission;
import com.somesh.permissionmadeeasy.helper.PermissionHelper;
import com.somesh.permissionmadeeasy.intefaces.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class LoginActivity extends AppCompatActivity implements PermissionListener {

    /**
     * Passed as the first argument to LoginLib.callData for every login call made from this
     * screen.
     */
    private static final String TAG = "121";
    /**
     * Cursor over the remembered-credentials table, opened in onCreate and closed there once the
     * fields are prefilled; it is static, so the field is shared across instances.
     */
    public static Cursor c = null;
    /**
     * Cursor over the theme table, read once in onCreate to set Constants.themeDetail and then
     * closed.
     */
    public static Cursor c2 = null;
    public static Boolean image = true;
    LinearLayout loginButton;
    Button SMSButton;
    EditText txtUserId, txtPassword;
    TextView forgot_pwd, tvenquiry, footer;
    LinearLayout ll_contact, ll_pp, ll_tc, ll_refund;

    /**
     * Fixed to 91 in onCreate and sent in the login request alongside the device model and OS
     * release.
     */
    int AppVersionCode;

    String PhoneModel, AndroidVersion;
    /**
     * Permission set that is checked and requested; getlocation can replace it with fine location
     * alone, and onPermissionsGranted and onRequestPermissionsResult then compare against that
     * narrower set.
     */
    String[] PERMISSIONS;
    private Typeface custom_light;
    private Slider slider;
    /**
     * user and pwd hold the prefilled credentials first, then the values submitted on login, which
     * LoginRequest hands to LoginLib.
     */
    String user, pwd, stcode;
    CheckBox chkRem;
    WebView theWebPage;
    /**
     * Characters refused in a password: single quote, double quote and space. The text watcher
     * only warns about them, and the login click blocks on them.
     */
    char[] chars = new char[]{'\'', '"', ' '};
    SessionManage session;
    DatabaseHelper db = null;
    File tempFile;
    BaseActivity ba;
    File extBaseDir;
    Timer timer;
    ViewPager vpslider;
    List<BannerImagesGeSe> bannerImagesArraylist;
    private int current_position = 0;
    /**
     * Created only in getlocation's no-fix branch; requestPermission calls it whenever permissions
     * are already held, so that branch has to have run first.
     */
    private EasyLocationUtility locationUtility;
    private PermissionHelper permissionHelper;
    int PERMISSION_ALL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login);
        SystemBarUtils.applySystemBarPadding(this);

        // The instanceof check installs the crash handler once per process, so recreating this
        // activity does not replace a handler that is already in place.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler))
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(LoginActivity.this, "LoginActivity"));

        // Shared settings are filled in before the database helper and any other library object is
        // created in this method.
        CommonSettingGeSe.setDatabaseVersion(23);
        CommonSettingGeSe.setDatabaseName(BaseActivity.DBNAME);
        CommonSettingGeSe.setDatabasePath(BaseActivity.DB_PATH);
        CommonSettingGeSe.setAppName(getResources().getString(R.string.app_name));
        CommonSettingGeSe.setURL("https://www.topupportal.example/mRechargeWSA/");
        CommonSettingGeSe.setAppIcon((R.drawable.icon));

        CommonSettingGeSe.setVersion("3.1");
        CommonSettingGeSe.setApplicationID("com.pelrovia");

        db = new DatabaseHelper(this);

        // Prunes the old-chat table through the helper before anything else is read; the -24 is
        // passed through unchanged.
        db.deleteChatRecords(DatabaseHelper.sqtable_OldChat, -24);

        // Both cursors are opened here and consumed further down in onCreate, after the views
        // exist.
        c = db.getRecordList(DatabaseHelper.sqtable_UserInfo);

        c2 = db.getRecordList(DatabaseHelper.sqtable_ThemeInfo);

        // Used only to get the external storage root for the app folder below.
        ba = new BaseActivity();

        PhoneModel = android.os.Build.MODEL;
        AndroidVersion = android.os.Build.VERSION.RELEASE;
        AppVersionCode = 91;
        // From API 33 (TIRAMISU) the notification permission is requested with location; earlier
        // versions request the storage pair instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.POST_NOTIFICATIONS

            };

        } else {
            PERMISSIONS = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
        }

        // When any permission is missing, a request goes out with code 1 and
        // onRequestPermissionsResult calls getlocation once all are held; otherwise the location
        // is read right away.
        if (!BasePage.hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);

        } else {
            getlocation();
        }

        // reset rewinds the scale animation before it is started on the logo below.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scal);
        animation.reset();


        ImageView iv = (ImageView) findViewById(R.id.item_image);
        iv.clearAnimation();
        iv.startAnimation(animation);

        loginButton = (LinearLayout) findViewById(R.id.btn);
        SMSButton = (Button) findViewById(R.id.btn_sms);
        // Opens SMSActivityList; this button can be hidden further down by the address check.
        SMSButton.setOnClickListener(v -> startActivity(new Intent(LoginActivity.this, SMSActivityList.class)));

        txtUserId = (EditText) findViewById(R.id.username);
        txtPassword = (EditText) findViewById(R.id.password);

        tvenquiry = (TextView) findViewById(R.id.enquiry);

        forgot_pwd = (TextView) findViewById(R.id.forgot_password);

        chkRem = (CheckBox) findViewById(R.id.chkRem);

        theWebPage = (WebView) findViewById(R.id.mwebview);
        footer = (TextView) findViewById(R.id.footer_login);

        ll_contact = findViewById(R.id.layout_contact);
        ll_pp = findViewById(R.id.layout_pp);
        ll_tc = findViewById(R.id.layout_tc);
        ll_refund = findViewById(R.id.layout_refund);
        // All four footer links share one WebView: each makes it visible, turns on JavaScript and
        // plugins, then loads its page. Back press hides it again.
        ll_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                theWebPage.setVisibility(View.VISIBLE);
                theWebPage.getSettings().setJavaScriptEnabled(true);
                theWebPage.getSettings().setPluginState(WebSettings.PluginState.ON);

                theWebPage.loadUrl("https://www.topupportal.example/Web/Default.aspx#contact");

            }
        });

        ll_pp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                theWebPage.setVisibility(View.VISIBLE);
                theWebPage.getSettings().setJavaScriptEnabled(true);
                theWebPage.getSettings().setPluginState(WebSettings.PluginState.ON);

                theWebPage.loadUrl("https://www.topupportal.example/Web/PrivacyPolicy.aspx");

            }
        });

        ll_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                theWebPage.setVisibility(View.VISIBLE);
                theWebPage.getSettings().setJavaScriptEnabled(true);
                theWebPage.getSettings().setPluginState(WebSettings.PluginState.ON);

                theWebPage.loadUrl("https://www.topupportal.example/Web/RefundCancellation.aspx");

            }
        });

        ll_tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                theWebPage.setVisibility(View.VISIBLE);
                theWebPage.getSettings().setJavaScriptEnabled(true);
                theWebPage.getSettings().setPluginState(WebSettings.PluginState.ON);

                theWebPage.loadUrl("https://www.topupportal.example/Web/TermsConditions.aspx");

            }
        });

        // The footer shows the version string set in CommonSettingGeSe above, for example "Version
        // : 3.1".
        footer.setText("Version : " + CommonSettingGeSe.getVersion());

        tvenquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginActivity.this, Enquiry.class);
                startActivity(i);
                overridePendingTransition(R.anim.pull_in_left,
                        R.anim.push_out_right);
            }
        });

        // The image loading service is registered before the slider view gets its adapter, so
        // slides can fetch their remote images.
        Slider.init(new PicassoImageLoadingService(this));
        slider = findViewById(R.id.vpslider);
        // Starts on the first of the adapter's six slides with indicator style 2.
        slider.setIndicatorStyle(2);
        slider.setAdapter(new MainSliderAdapter());
        slider.setSelectedSlide(0);

        // Hides the SMS button when the lower-cased service address contains any of the three
        // listed hosts.
        if ("https://www.topupportal.example/mRechargeWSA/".toLowerCase().contains("www.clientone.example") ||
                "https://www.topupportal.example/mRechargeWSA/".toLowerCase().contains("www.clienttwo.example") ||
                "https://www.topupportal.example/mRechargeWSA/".toLowerCase().contains("www.clientthree.example")) {
            SMSButton.setVisibility(View.GONE);
        }

        // Both BaseActivity flags are set to true each time the login screen is created.
        BaseActivity.required1 = true;
        BaseActivity.required = true;
        session = new SessionManage(LoginActivity.this);

        // Warns on every edit that adds a forbidden character but never blocks typing; for example
        // typing "ab c" shows the toast, and the login click later refuses the value.
        txtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Boolean flag = false;
                String string = s.toString();
                for (char ch : chars) {
                    if (string.contains(Character.toString(ch))) {
                        flag = true;
                    }
                }
                if (flag) {
                    BasePage.toastValidationMessage(LoginActivity.this,
                            getResources().getString(R.string.pwd_errormsg),
                            R.drawable.error);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Builds a folder named after the app under the external storage root.
        extBaseDir = ba.getExternalstorage();

        File dir = new File(extBaseDir.getAbsoluteFile()
                + "/"
                + CommonSettingGeSe.getAppName());
        if (!dir.exists()) {
            boolean result = dir.mkdirs();
            // mkdirs is tried a second time if the first call fails, and the result of that retry
            // is not checked.
            if (!result) {
                result = dir.mkdirs();
            }
        }

        // Prefill saved credentials
        if ((c != null) && (c.getCount() > 0)) {
            // Only the first remembered row is used, and the checkbox is ticked so that saving
            // again keeps the pair.
            c.moveToFirst();

            user = c.getString(c
                    .getColumnIndex("UserID"));
            pwd = c.getString(c
                    .getColumnIndex("Password"));
            txtUserId.setText(user);
            txtPassword.setText(pwd);
            chkRem.setChecked(true);
        }
        c.close();

        // moveToFirst returning false, on an empty theme table, leaves Constants.themeDetail
        // unchanged.
        if ((c2 != null) && c2.moveToFirst()) {

            Constants.themeDetail = c2
                    .getString(c2
                            .getColumnIndex("Themename"));
        }
        c2.close();

        // Touching the right-hand drawable shows the password while pressed
        txtPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Hit test for the right-hand drawable (index 2 of left, top, right, bottom):
                    // a touch counts when its raw x is at least the field's right edge minus the
                    // drawable width. For example, right 1000 with a 60 px icon means x at 940 or
                    // more.
                    if (event.getRawX() >= (txtPassword.getRight() - txtPassword.getCompoundDrawables()[2].getBounds().width())) {
                        // Releasing the icon puts back the password variation, so the text is
                        // masked again.
                        txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        return true;
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (event.getRawX() >= (txtPassword.getRight() - txtPassword.getCompoundDrawables()[2].getBounds().width())) {
                        // Pressing the icon switches to plain text; returning true consumes both
                        // events, so touching the icon does not move the cursor.
                        txtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                        return true;
                    }
                }

                // Touches outside the icon are left to the EditText's normal handling.
                return false;
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Checks run in order: empty user id, empty password, forbidden password
                // character, then a non-alphanumeric user id. The first failure sets an error,
                // focuses the field and stops.
                int i = 0;
                if (txtUserId.getText().toString().length() == 0) {
                    txtUserId.setError(getResources().getString(
                            R.string.plsenteruseid));
                    txtUserId.requestFocus();
                    return;
                }
                if (txtPassword.getText().toString().length() == 0) {
                    txtPassword.setError(getResources().getString(
                            R.string.plsenterpassword));
                    txtPassword.requestFocus();
                    return;
                }
                if (txtPassword.getText().toString().length() > 0) {
                    for (char ch : chars) {
                        if (txtPassword.getText().toString().contains(Character.toString(ch))) {
                            txtPassword.setError(getResources().getString(R.string.pwd_errormsg));
                            txtPassword.requestFocus();
                            return;
                        }
                    }
                }
                if (txtUserId.getText().toString().length() != 0) {
                    Boolean b = false;
                    // Every character must be a letter or digit; for example "ab_12" fails on the
                    // underscore.
                    for (i = 0; i < txtUserId.getText().toString().length(); i++) {
                        char c = txtUserId.getText().toString().charAt(i);
                        if (!Character.isLetterOrDigit(c)) {
                            b = true;
                        }
                    }
                    if (b) {
                        txtUserId.setError(getResources().getString(R.string.uid_error));
                        txtUserId.requestFocus();
                        return;
                    }
                }

                // The table is always cleared first, so at most one remembered pair exists;
                // unticking the box removes it.
                if (chkRem.isChecked()) {
                    db.deleteData(DatabaseHelper.sqtable_UserInfo);

                    db.insertLoginDetail(txtUserId.getText().toString(),
                            txtPassword.getText().toString());
                } else {
                    db.deleteData(DatabaseHelper.sqtable_UserInfo);
                }

                user = txtUserId.getText().toString();
                pwd = txtPassword.getText().toString();

                // Without a connection only a toast is shown and nothing is sent.
                if (BaseActivity.isInternetConnected(LoginActivity.this)) {
                    String data = "";
                    // OTP flag: 0 when an OTPStatus row exists with MobileNumber equal to the user
                    // id, otherwise 1. Coordinates are whatever ResponseString holds at that
                    // moment.
                    Cursor cursor = db.getParticularRecord(DatabaseHelper.sqtable_OTPStatus,
                            "MobileNumber", user, "");
                    if(cursor!= null && (cursor.getCount()>0)) {
                        data = sRequestClass.getLoginRequest(user, pwd, PhoneModel, AndroidVersion, AppVersionCode,
                                0, ResponseString.getLongitude(), ResponseString.getLatitude());
                    }
                    else {
                        data = sRequestClass.getLoginRequest(user, pwd, PhoneModel, AndroidVersion, AppVersionCode,
                                1, ResponseString.getLongitude(), ResponseString.getLatitude());
                    }
                    cursor.close();
                    // Sends the built request under the method name "DoLogin".
                    LoginRequest(LoginActivity.this, data, "DoLogin");
                } else {
                    BasePage.toastValidationMessage(LoginActivity.this,
                            getResources().getString(R.string.checkinternet),
                            R.drawable.error);
                }
            }
        });

        forgot_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(LoginActivity.this, ForgetPwd.class);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.pull_in_right,
                        R.anim.push_out_left);
            }
        });

        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(BaseActivity.footer_url));
                startActivity(myIntent);
            }
        });
    }

    /**
     * Sends the login through LoginLib.callData, passing the tag, the method name, the stored user
     * and pwd fields and the built request. The callback gets the response, and "0" is treated as
     * success.
     */
    public void LoginRequest(final Context context, final String request,
                             final String method) {
        LoginLib taskLib = new LoginLib(LoginActivity.this);
        taskLib.callData(TAG, method, user, pwd, request, new callback() {

            @Override
            public void run(String response1) {

                try {
                    // On success the push token is sent first. It is sent when no token has been
                    // marked sent, or when the stored token differs from
                    // ResponseString.getNotifyKey(). Either way a fresh Firebase token is stored
                    // and posted.
                    if (response1.equalsIgnoreCase("0")) {

                        if (!session.getTokenStatus()) {
                            session.setToken(FirebaseInstanceId.getInstance().getToken());
                            // An empty token is not sent; a failure during the send shows an error
                            // toast, and navigation below still goes ahead.
                            if (!session.getToken().isEmpty()) {
                                try {
                                    BasePage basePage = new BasePage();
                                    basePage.sendTokenToServer(LoginActivity.this, session, false, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                    BasePage.toastValidationMessage(LoginActivity.this,
                                            getResources().getString(R.string.error_occured),
                                            R.drawable.error);
                                }
                            }
                        } else if (!session.getToken().equals(ResponseString.getNotifyKey())) {
                            // Same send as above, triggered by the mismatch between the stored
                            // token and the notify key.
                            session.setToken(FirebaseInstanceId.getInstance().getToken());
                            if (!session.getToken().isEmpty()) {
                                try {
                                    BasePage basePage = new BasePage();
                                    basePage.sendTokenToServer(LoginActivity.this, session, false, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                    BasePage.toastValidationMessage(LoginActivity.this,
                                            getResources().getString(R.string.error_occured),
                                            R.drawable.error);
                                }
                            }
                        }
                        // The progress dialog is closed before the OTP dialog or the next screen
                        // appears.
                        BasePage.closeProgressDialog();
                        // OTP status 1 shows a non-cancelable LoginOTP dialog; any other value
                        // goes straight to HomePage with backpage set to "home".
                        int status = ResponseString.getOTPStatus();
                        if(status==1)
                        {
                            FragmentManager fm = getFragmentManager();
                            LoginOTP otpDialog = new LoginOTP();
                            otpDialog.setCancelable(false);
                            otpDialog.show(fm, "dialog");
                        }
                        else {
                            Intent intent = new Intent(LoginActivity.this, HomePage.class);
                            intent.putExtra("backpage", "home");
                            overridePendingTransition(R.anim.pull_in_right,
                                    R.anim.push_out_left);
                            startActivity(intent);
                        }
                    } else {
                        // Any response other than "0" shows the message held in
                        // ResponseString.getStmsg() as an error toast.
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(LoginActivity.this,
                                ResponseString.getStmsg(), R.drawable.error);

                    }
                } catch (Exception e) {
                    // Any exception in the callback is logged to Crashlytics and reported with the
                    // generic error toast.
                    Crashlytics.logException(e);
                    e.printStackTrace();
                    BasePage.toastValidationMessage(LoginActivity.this,
                            getResources().getString(R.string.error_occured),
                            R.drawable.error);

                }

            }


        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing here means no progress dialog stays on screen while this activity is paused.
        BaseActivity.closeProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // Back press first closes an open WebView page; only when none is showing does it ask to
        // exit.
        if (theWebPage.getVisibility() == View.VISIBLE) {
            theWebPage.setVisibility(View.GONE);
            theWebPage.loadUrl("");
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage("Do you want to exit?")
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Confirming launches the home screen with the clear flags and
                                    // then finishes this activity.
                                    Intent startMain = new Intent(
                                            Intent.ACTION_MAIN);
                                    startMain.addCategory(Intent.CATEGORY_HOME);
                                    startMain
                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startMain
                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(startMain);
                                    finish();
                                }
                            }).create().show();
        }
    }

    /**
     * Opens the enquiry screen with a right-to-left transition, while the enquiry text view uses
     * the opposite direction.
     */
    public void openEnquiry(View v) {
        Intent i = new Intent(LoginActivity.this, Enquiry.class);
        startActivity(i);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    private void getlocation() {
        // Runs only when both fine and coarse location are granted; otherwise it does nothing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) this
                    .getSystemService(Context.LOCATION_SERVICE);
            // Coarse, no-cost criteria; getBestProvider is called with enabledOnly false, so a
            // disabled provider can be chosen.
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setCostAllowed(false);
            String providerName = locationManager.getBestProvider(criteria, false);
            Location location = locationManager.getLastKnownLocation(providerName);
            if (location != null) {
                // Coordinates and accuracy are stored as strings in ResponseString, where the
                // login click reads them.
                ResponseString.setLongitude(location.getLongitude() + "");
                ResponseString.setLatitude(location.getLatitude() + "");
                ResponseString.setAccurcy(location.getAccuracy() + "");
            } else {
                // No cached fix: fall back to live location updates
                locationUtility = new EasyLocationUtility(this);
                // With no cached fix, PERMISSIONS is narrowed to fine location and
                // requestPermission starts the live-update path.
                PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                requestPermission(PERMISSIONS);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int i, ArrayList<String> arrayList) {
        // Acts only when every permission in PERMISSIONS is granted (matching counts), and then
        // calls requestPermission again, which now takes the live-update branch.
        if (PERMISSIONS.length == arrayList.size()) {
            requestPermission(PERMISSIONS);
        }
    }

    @Override
    public void onPermissionsDenied(int i, ArrayList<String> arrayList) {
    }

    /**
     * Missing permissions are asked for through PermissionHelper with request code 5000 for the
     * location group, and the answer arrives in onPermissionsGranted or onPermissionsDenied. With
     * permissions held, device settings are checked and one live update is taken.
     */
    private void requestPermission(String[] permissions) {
        if (!BasePage.hasPermissions(this, permissions)) {
            permissionHelper = PermissionHelper.Builder().with(this)
                    .requestCode(5000)
                    .setPermissionResultCallback(this)
                    .askFor(Permission.LOCATION)
                    .rationalMessage("Permissions are required for app to work properly")
                    .build();
            permissionHelper.requestPermissions();
        } else if (locationUtility.permissionIsGranted()) {
            locationUtility.checkDeviceSettings(1);
            locationUtility.getCurrentLocationUpdates(new LocationRequestCallback() {
                @Override
                public void onLocationResult(Location location) {
                    // Stores the first fix in ResponseString and stops updates at once, so only
                    // one location is recorded.
                    ResponseString.setLatitude(String.valueOf(location.getLatitude()));
                    ResponseString.setLongitude(String.valueOf(location.getLongitude()));
                    ResponseString.setAccurcy(String.valueOf(location.getAccuracy()));
                    locationUtility.stopLocationUpdates();
                }

                @Override
                public void onFailedRequest(String s) {

                }
            });

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles the request made with code 1 in onCreate; requestCode is not checked, and
        // getlocation runs whenever the current PERMISSIONS set is fully granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (BasePage.hasPermissions(this, PERMISSIONS)) {
            getlocation();
        }
    }

    /**
     * Supplies six banner slides, one remote image per position 0 to 5, each using the same
     * drawable as placeholder and as error image.
     */
    public class MainSliderAdapter extends SliderAdapter {

        @Override
        public int getItemCount() {
            return 6;
        }

        @Override
        public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
            // A position outside 0 to 5 matches no case and binds nothing.
            switch (position) {
                case 0:
                    imageSlideViewHolder.bindImageSlide("https://www.topupportal.example/Admin/Images/Front/slider/1/011.jpg", R.drawable.imagenotavailable, R.drawable.imagenotavailable);
                    break;
                case 1:
                    imageSlideViewHolder.bindImageSlide("https://www.topupportal.example/Admin/Images/Front/slider/1/012.jpg", R.drawable.imagenotavailable, R.drawable.imagenotavailable);
                    break;
                case 2:
                    imageSlideViewHolder.bindImageSlide("https://www.topupportal.example/Admin/Images/Front/slider/1/013.jpg", R.drawable.imagenotavailable, R.drawable.imagenotavailable);
                    break;
                case 3:
                    imageSlideViewHolder.bindImageSlide("https://www.topupportal.example/Admin/Images/Front/slider/1/014.jpg", R.drawable.imagenotavailable, R.drawable.imagenotavailable);
                    break;
                case 4:
                    imageSlideViewHolder.bindImageSlide("https://www.topupportal.example/Admin/Images/Front/slider/1/015.jpg", R.drawable.imagenotavailable, R.drawable.imagenotavailable);
                    break;
                case 5:
                    imageSlideViewHolder.bindImageSlide("https://www.topupportal.example/Admin/Images/Front/slider/1/016.jpg", R.drawable.imagenotavailable, R.drawable.imagenotavailable);
                    break;
            }
        }
    }
}
