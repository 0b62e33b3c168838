/*
 * Runs an Aadhaar Pay cash transaction: it loads banks from a SOAP service, validates the form,
 * drives an external fingerprint RD service app through INFO and CAPTURE intents, and posts an
 * FNACO checkout carrying the captured PID data. Button handlers in onCreate start those intents,
 * and onActivityResult routes each reply to onRDServiceInfoResponse or onRDServiceCaptureResponse,
 * which leads to confiramationdialog and then aepstrnrequest. Fields such as BankId, bankname,
 * amnt, RDCI, methodtype and formStepPending carry state across these callbacks until a successful
 * checkout clears them. Coordinates gathered at start are kept in ResponseString for the checkout,
 * and receipt helpers print HTML through a WebView that is never added to the layout.
 */
package com.pelrovia

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.app.ActivityCompat

import com.norvalia.BeansLib.ResponseString
import com.norvalia.BeansLib.SelfBankGese
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.dmgdesignuk.locationutils.easylocationutility.EasyLocationUtility
import com.dmgdesignuk.locationutils.easylocationutility.LocationRequestCallback
import com.pelrovia.adapter.SelfBankAdapter
import com.pelrovia.adapter.SpinnerAdapter
import com.somesh.permissionmadeeasy.enums.Permission
import com.somesh.permissionmadeeasy.helper.PermissionHelper
import com.somesh.permissionmadeeasy.intefaces.PermissionListener

import org.json.JSONArray
import org.json.JSONObject

/**
 * Aadhaar Pay screen, run as a two-step flow. The first button checks the fingerprint RD service
 * and then reveals the bank and amount fields. The confirm button checks the service again and
 * then captures the fingerprint. The capture result opens a confirmation dialog, and its OK button
 * sends the FNACO checkout request. The `formStepPending` flag records which step comes next.
 */
class FNAadharPay : BaseActivity(), PermissionListener {
    /**
     * Amount field. It stays hidden until a ready INFO reply opens the second step, and a
     * successful checkout hides it again.
     */
    lateinit var etamt: EditText
    /**
     * Bank selection section. Its visibility also marks the step: onRDServiceInfoResponse opens
     * the second step only while this section is GONE.
     */
    lateinit var llbank: LinearLayout

    lateinit var pleaseWaitDialog: ProgressDialog

    /**
     * Package of the RD service app chosen in the device spinner, looked up through detailservice.
     * Both the INFO and the CAPTURE intents are restricted to this package, so it must be set
     * before either button reaches discovery.
     */
    var RD_SERVICE_PACKAGE = ""
    /**
     * Request codes that onActivityResult uses to tell a discovery reply from a fingerprint
     * capture reply. Any other code falls through to the generic error message.
     */
    private val RD_SERVICE_INFO = 7006
    private val RD_SERVICE_CAPTURE = 7000
    /**
     * Value for the MT tag of the checkout request. It is empty until a ready INFO reply opens the
     * second step, and a successful checkout empties it again.
     */
    var methodtype = ""
    /**
     * IIN of the selected bank, copied from the picked list item and sent as BIIN. Zero means no
     * bank has been picked, and the confirm button rejects that.
     */
    var BankId: Long = 0
    var bankname = ""
    private var mWebView: WebView? = null

    /**
     * Amount in whole units. It is parsed from etamt only when the confirm button is pressed and
     * is sent unchanged as AMT.
     */
    var amnt = 0
    /**
     * PID block returned by the capture app. onRDServiceCaptureResponse HTML-encodes it before the
     * checkout inserts it into the RDCI tag.
     */
    var RDCI = ""

    /**
     * Dialog built anew for each capture. Its OK button is the only path to aepstrnrequest.
     */
    var confirmation_dialog: Dialog? = null

    var balanceinqpos: Int = 1
    var Ministatementpos: Int = 2
    val errorcode = "errorcode = \"0\" "
    /**
     * Step flag read in onRDServiceInfoResponse. When true, the next ready INFO reply opens the
     * bank and amount step; when false, it goes on to fingerprint capture. The same INFO intent
     * therefore means different things depending on this value.
     */
    var formStepPending = true

    /**
     * Device type labels from resources. Index 0 acts as the placeholder: both buttons reject
     * spinner position 0, and the selection listener ignores it.
     */
    var deviceTypes: ArrayList<String> = ArrayList<String>()

    /**
     * Banks parsed from the last successful list response. setBanklistResponse replaces it with a
     * new list on each STCODE 0 reply, and an empty list blocks the first-step button.
     */
    var bankArray: ArrayList<SelfBankGese> = ArrayList<SelfBankGese>()
    /**
     * Adapter over bankArray for the bank AutoCompleteTextView. The item click listener maps its
     * positions straight to bank entries.
     */
    var dadapter: SelfBankAdapter? = null


    /**
     * Location objects used by getlocation. The readings end up as strings in latitude and
     * longitude and are copied into ResponseString.
     */
    var locationManager: LocationManager? = null
    private var location: Location? = null
    private var criteria: Criteria? = null
    var provider: String? = null
    private var longitude = ""
    var latitude: String? = ""
    var initialvalue = 0
    /**
     * Permissions checked by hasPermissions. They start as fine and coarse location, but
     * getlocation narrows them to fine location alone when no last known location exists. That
     * changes what onRequestPermissionsResult and onPermissionsGranted test.
     */
    private lateinit var PERMISSIONS: Array<String>
    var permissionHelper: PermissionHelper? = null
    var cashwithdrawpos = 0
    /**
     * Created only in the fallback path of getlocation. requestPermission dereferences it with !!,
     * so that method relies on getlocation having taken that path first.
     */
    var locationUtility: EasyLocationUtility? = null

    /**
     * Wires the screen once. It builds the device map and spinner, starts the location check,
     * installs the bank, spinner, button and amount chip listeners, and requests the bank list.
     * The second-step views are revealed later by onRDServiceInfoResponse.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fn_aadharpay)
        findViewById<ImageView>(R.id.back).setOnClickListener() {
            onBackPressed()
        }
        updateToolbarTitle(resources.getString(R.string.adharpay))
        val et_uid = findViewById<EditText>(R.id.et_uid)
        etamt = findViewById<View>(R.id.et_walletamount) as EditText
        llbank =  findViewById<View>(R.id.llbank) as LinearLayout

        // Maps each device label to its RD service package by position. The two resource arrays
        // are paired index by index, so they must keep the same length and order: label 2 maps to
        // package 2, and a package array shorter than the label array makes servicepkg[i] throw.
        val detailservice = HashMap<String, String>()
        val servicetype = resources.getStringArray(R.array.RDserviceType)
        val servicepkg = resources.getStringArray(R.array.RDservicePackage)
        deviceTypes = ArrayList<String>(servicetype.toList())
        var stateOption1 = resources.getStringArray(R.array.AepsTrnOption)
        var stateOption = ArrayList<String>(stateOption1.toList())
        stateOption.remove("All Type")

        for (i in servicetype.indices) {
            detailservice[servicetype[i]] = servicepkg[i]
        }
        // The spinner lists labels only. The package is resolved from detailservice later, when
        // the user selects an item.
        val adapterService =
            SpinnerAdapter(this, R.layout.listview_raw, R.id.desc, deviceTypes)
        findViewById<Spinner>(R.id.serviceOption).setAdapter(adapterService)

        PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Without both location permissions, the system prompt is shown with request code 1 and
        // onRequestPermissionsResult continues the flow. With both granted, getlocation runs
        // immediately.
        if (!hasPermissions(this@FNAadharPay, *PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1)
        } else {
            getlocation()
        }

        for (i in servicepkg.indices) {
            if (getSharedPreferences(
                    this@FNAadharPay.getString(R.string.selectedservies),
                    Context.MODE_PRIVATE
                ).equals(servicepkg[i].toString())
            ) {
                findViewById<Spinner>(R.id.serviceOption).setSelection(i)
            }
        }


        // Copies the picked bank into BankId and bankname and mirrors the name into txnbank. The
        // checkout uses these fields, not the text box, so typing a name without picking an entry
        // leaves them unchanged.
        findViewById<AutoCompleteTextView>(R.id.bankList).setOnItemClickListener { parent, view, position, id ->
            if (dadapter!!.getCount() > 0) {
                val selectedItem = dadapter!!.getItem(position)
                if (selectedItem!!.bankName != null) {
                    BankId = selectedItem.bankId
                    bankname = selectedItem.bankName.toString()
                    findViewById<AutoCompleteTextView>(R.id.bankList).setText(bankname)
                    findViewById<TextView>(R.id.txnbank)?.setText(bankname)
                } else {
                    (findViewById<AutoCompleteTextView>(R.id.bankList)).setText("")
                    (findViewById<TextView>(R.id.txnbank)).setText("")
                }
            } else {
                (findViewById<AutoCompleteTextView>(R.id.bankList)).setText("")
                (findViewById<TextView>(R.id.txnbank)).setText("")
            }
        }


        // Resolves the chosen label to its package and saves it in this activity's private
        // preferences under the selectedservies string key. apply writes asynchronously, so the
        // intents use the in-memory RD_SERVICE_PACKAGE.
        findViewById<Spinner>(R.id.serviceOption).setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?, selectedItemView: View?,
                position: Int, id: Long
            ) {
                // Position 0 is the placeholder. Choosing it only clears the bank label and leaves
                // RD_SERVICE_PACKAGE at any earlier value; both buttons refuse position 0 before
                // any intent uses that value.
                if (position > 0) {
                    val data = (findViewById<Spinner>(R.id.serviceOption)).selectedItem.toString()
                    RD_SERVICE_PACKAGE = detailservice[data]!!
                    val sharedPref = getPreferences(Context.MODE_PRIVATE) ?: return

                    with(sharedPref.edit()) {
                        putString(
                            getString(R.string.selectedservies),
                            RD_SERVICE_PACKAGE
                        )
                        apply()
                    }
                } else {
                    (findViewById<TextView>(R.id.txnbank)).setText("")
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        })



        // Confirm button for the second step. The checks run in this order: Aadhaar number, device
        // type, a 10-digit mobile number, a selected bank, an amount above zero, then both consent
        // boxes. Only then does it re-run RD service discovery, which (with formStepPending false) leads on
        // to the capture.
        findViewById<Button>(R.id.buttonConfirm).setOnClickListener {
            // amnt is parsed before validation so the later amount checks can test it. An empty
            // field leaves the previous value in place, and text that is not a whole number within
            // Int range makes toInt throw NumberFormatException.
            if (etamt.getText().toString().length > 0) {
                amnt = etamt.getText().toString().toInt()
            }
            // Only emptiness is tested for the Aadhaar number. Its length and its characters are
            // not checked here.
            if ((findViewById<EditText>(R.id.et_uid)).getText().toString().length == 0) {
                toastValidationMessage(
                    this,
                    resources.getString(R.string.plsenteraaharno),
                    R.drawable.error
                )
                (findViewById<EditText>(R.id.et_uid)).requestFocus()
                return@setOnClickListener
            } else if ((findViewById<Spinner>(R.id.serviceOption)).getSelectedItemPosition() == 0) {

                toastValidationMessage(this, "Please Select Device Type", R.drawable.error)
                (findViewById<Spinner>(R.id.serviceOption)).requestFocus()
                return@setOnClickListener

            } else if ((findViewById<EditText>(R.id.et_mobile))?.getText().toString().length == 0 || (findViewById<EditText>(
                    R.id
                        .et_mobile
                ))?.getText().toString().length != 10
            ) {

                // This branch runs whenever the mobile number is not exactly 10 characters long.
                // The characters themselves are not checked.
                toastValidationMessage(
                    this,
                    resources.getString(R.string.plsentermobileno),
                    R.drawable.error
                )
                (findViewById<EditText>(R.id.et_uid)).requestFocus()
                return@setOnClickListener
            } else if (bankname != "" && BankId != 0L) {

                if (etamt!!.getText().toString().length == 0) {
                    toastValidationMessage(
                        this,
                        resources.getString(R.string.plsenteramnt),
                        R.drawable.error
                    )
                    etamt!!.requestFocus()
                } else if (amnt <= 0) {
                    // Worked case: entering 0 gives amnt 0 and is rejected here, while 500 passes
                    // on to the consent checks.
                    toastValidationMessage(
                        this,
                        resources.getString(R.string.plsentercrectamnt),
                        R.drawable.error
                    )
                    etamt!!.requestFocus()
                } else {
                    // Both consent boxes must be ticked. Each missing one shows its own message
                    // and stops the flow before discovery.
                    if(!findViewById<AppCompatCheckBox>(R.id.chkAgentConsent).isChecked)
                    {
                        toastValidationMessage(
                            this,
                            "Please Accept Agent Consent.",
                            R.drawable.error
                        )
                    }
                    else if(!findViewById<AppCompatCheckBox>(R.id.chkCustomerConsent).isChecked)
                    {
                        toastValidationMessage(
                            this,
                            "Please Accept Customer Consent.",
                            R.drawable.error
                        )
                    }
                    else {
                        // Discovery uses the standard RD service INFO action, restricted to the
                        // chosen package. The reply comes back in onActivityResult under
                        // RD_SERVICE_INFO, and any exception while launching is only logged.
                        try {
                            val intent = Intent("in.gov.uidai.rdservice.fp.INFO")
                            intent.setPackage(RD_SERVICE_PACKAGE.toString())
                            startActivityForResult(
                                Intent.createChooser(
                                    intent,
                                    "Select app for fingerprint capture"
                                ), RD_SERVICE_INFO
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                toastValidationMessage(
                    this,
                    "Please Select Bank",
                    R.drawable.error
                )
                findViewById<AutoCompleteTextView>(R.id.bankList).requestFocus()
                return@setOnClickListener
            }
        }
        // Amount chips. Each one writes a preset string resource into etamt. The text becomes amnt
        // only when confirm is pressed, so a chip on its own changes nothing else.
        findViewById<TextView>(R.id.fivehundred).setOnClickListener(View.OnClickListener {
            etamt.setText(resources.getString(R.string._500))
        })
        findViewById<TextView>(R.id.thousand).setOnClickListener {
            etamt.setText(resources.getString(R.string._1500))
        }
        findViewById<TextView>(R.id.hundred).setOnClickListener {
            etamt.setText(resources.getString(R.string._1000))
        }
        findViewById<TextView>(R.id.txt_twothousand).setOnClickListener {
            etamt.setText(resources.getString(R.string._2000))
        }
        findViewById<TextView>(R.id.txt_threethousand).setOnClickListener {
            etamt.setText(resources.getString(R.string._3000))
        }
        findViewById<TextView>(R.id.txt_fivethousand).setOnClickListener {
            etamt.setText(resources.getString(R.string._5000))
        }
        // The bank list is requested once per activity creation. If that request fails, the
        // first-step button keeps refusing until the screen is opened again.
        getBankList()
        // First-step button. It validates the Aadhaar number, the mobile number and the device
        // type, and requires a loaded bank list. It then runs RD service discovery, whose reply
        // (with formStepPending true) opens the bank and amount step.
        findViewById<Button>(R.id.npaepsaddmoney_btn).setOnClickListener(View.OnClickListener {
            if ((findViewById<EditText>(R.id.et_uid)).getText().toString().length == 0) {
                toastValidationMessage(
                    this,
                    resources.getString(R.string.plsenteraaharno),
                    R.drawable.error
                )
                (findViewById<EditText>(R.id.et_uid))?.requestFocus()
                return@OnClickListener
            } else if ((findViewById<EditText>(R.id.et_mobile))?.getText().toString().length == 0 || (findViewById<EditText>(
                    R.id
                        .et_mobile
                ))?.getText().toString().length != 10
            ) {
                toastValidationMessage(
                    this,
                    resources.getString(R.string.plsentermobileno),
                    R.drawable.error
                )
                (findViewById<EditText>(R.id.et_uid))?.requestFocus()
                return@OnClickListener
            } else if ((findViewById<Spinner>(R.id.serviceOption))?.getSelectedItemPosition() == 0) {

                toastValidationMessage(this, "Please Select Device Type", R.drawable.error)
                (findViewById<Spinner>(R.id.serviceOption))?.requestFocus()
                return@OnClickListener

            } else if (bankArray!!.size == 0) {

                // The bank list must have loaded before the second step can open, because the bank
                // field gets its entries from dadapter.
                toastValidationMessage(this, "Bank List is Not Found Please Try After Some time", R.drawable.error)
                (findViewById<Spinner>(R.id.serviceOption))?.requestFocus()
                return@OnClickListener

            } else {
                // Same discovery intent as the confirm button. With formStepPending true, its
                // reply opens the second step instead of starting a capture.
                try {
                    val intent = Intent("in.gov.uidai.rdservice.fp.INFO")
                    intent.setPackage(RD_SERVICE_PACKAGE.toString())
                    startActivityForResult(
                        Intent.createChooser(
                            intent,
                            "Select app for fingerprint capture"
                        ), RD_SERVICE_INFO
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

    }

    /**
     * Fetches the bank list with an FNAGBL request. Without a connection it shows a toast and
     * returns without retrying. Otherwise a progress dialog stays up until the reply or the error
     * has been handled.
     */
    private fun getBankList() {
        if (isInternetConnected(this)) {
            showProgressDialog(this)
        } else {
            toastValidationMessage(
                this,
                resources.getString(R.string.checkinternet),
                R.drawable.error
            )
            return
        }

        // The request XML carries the stored mobile number and SMS password from ResponseString.
        // Each is trimmed of leading and trailing characters at or below a space.
        val strbanklistreq =
            "<MRREQ><REQTYPE>FNAGBL</REQTYPE><MOBILENO>" + ResponseString.getMobno()
                .trim { it <= ' ' } + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd()
                .trim { it <= ' ' } + "</SMSPWD></MRREQ>"
        // soapRequestdata receives the inner XML together with the FNAEPS_GetBankList method name,
        // and its result is sent as the raw body.
        val strRequest = soapRequestdata(strbanklistreq, "FNAEPS_GetBankList")

        // Posted as application/soap+xml bytes. The tag names the request inside
        // AndroidNetworking, and the high priority places it ahead of normal-priority requests in
        // the library's queue.
        val apiService = AndroidNetworking.post("https://www.paygateway.example/mRechargeWSA/DMRService.asmx")
            .setContentType("application/soap+xml")
            .addByteBody(strRequest.toByteArray())
            .setTag("FNAEPS_GetBankList")
            .setPriority(Priority.HIGH)
            .build()

        apiService.getAsString(object : StringRequestListener {
            override fun onResponse(response: String) {
                if (response.isNotEmpty()) {
                    try {
                        // The JSON payload sits inside the SOAP reply, so everything from the
                        // first '{' to the last '}' is cut out. For example,
                        // <r>{"MRRESP":{"STCODE":0}}</r> yields {"MRRESP":{"STCODE":0}}. A reply
                        // with no braces makes indexOf return -1, substring throws, and the catch
                        // shows the generic error.
                        val resfinal = response.substring(
                            response.indexOf("{"),
                            response.lastIndexOf("}") + 1
                        )

                        val jsonResponse = JSONObject(resfinal)
                        val jsonRno = jsonResponse.getJSONObject("MRRESP")
                        // The list is applied before the progress dialog closes, so the adapter is
                        // already in place when the screen becomes usable again.
                        setBanklistResponse(jsonRno)
                        closeProgressDialog()
                    } catch (e: Exception) {
                        closeProgressDialog()
                        e.printStackTrace()
                        toastValidationMessage(
                            this@FNAadharPay,
                            resources.getString(R.string.error_occured),
                            R.drawable.error
                        )
                    }
                }
            }

            override fun onError(anError: ANError) {
                // Details are logged only for a nonzero errorCode. In every case the dialog is
                // closed and the generic error toast is shown.
                if (anError.errorCode != 0) {
                    Log.d(
                        "PayUMoneySDK Sample", anError.errorCode.toString() + "-" +
                                anError.errorBody + "-" + anError.errorDetail
                    )
                }
                closeProgressDialog()
                toastValidationMessage(
                    this@FNAadharPay,
                    resources.getString(R.string.error_occured),
                    R.drawable.error
                )
            }
        })
    }
    /**
     * Parses the MRRESP object. STCODE 0 means success, and STMSG may then be an array of banks, a
     * single bank object or a plain message string. Any other STCODE shows STMSG as an error.
     */
    private fun setBanklistResponse(jsonObject: JSONObject) {
        try {
            val STCode = jsonObject.getInt("STCODE")
            val strtxt = jsonObject.getString("STMSG")
            if (STCode == 0) {
                // A fresh list is made before parsing, so a success reply replaces the old list
                // instead of adding to it. If a later entry lacks IIN or BANKNAME, getLong or
                // getString throws and the catch shows the message. bankArray then keeps the
                // entries read so far, without a new adapter.
                bankArray = ArrayList<SelfBankGese>()
                val checkobj = jsonObject.get("STMSG")
                if (checkobj is JSONArray) {
                    val jsonArray = jsonObject.getJSONArray("STMSG")

                    val c = jsonArray.length()
                    for (i in 0 until c) {
                        val json_data = jsonArray.getJSONObject(i)
                        val bank = SelfBankGese()
                        bank.bankId = json_data.getLong("IIN")
                        bank.bankName = json_data.getString("BANKNAME")
                        bankArray.add(bank)
                    }
                } else if (checkobj is JSONObject) {

                    // A single bank comes back as an object instead of a one-element array. For
                    // example, STMSG {"IIN":1,"BANKNAME":"A"} gives one entry with bankId 1.
                    val json_data = jsonObject.getJSONObject("STMSG")
                    val bank = SelfBankGese()
                    bank.bankId = json_data.getLong("IIN")
                    bank.bankName = json_data.getString("BANKNAME")
                    bankArray.add(bank)
                } else {
                    // STCODE 0 with a string STMSG carries no banks. The text is shown as an error
                    // and bankArray stays empty.
                    toastValidationMessage(this, jsonObject.getString("STMSG"), R.drawable.error)
                }

                // The adapter is replaced only when banks were read. An empty result leaves any
                // earlier adapter attached.
                if (bankArray.size > 0) {
                    dadapter = SelfBankAdapter(this, R.layout.listview_raw, bankArray)
                    (findViewById<AutoCompleteTextView>(R.id.bankList)).setAdapter(dadapter)
                }

            } else {
                toastValidationMessage(this, strtxt, R.drawable.error)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            toastValidationMessage(this, e.message.toString(), R.drawable.error)
        }
    }


    /**
     * Sends the FNACO checkout. It is built from the cached step fields, the form's Aadhaar and
     * mobile text, and the coordinates in ResponseString. The outer try covers only building and
     * queuing the request; reply handling has its own catches.
     */
    private fun aepstrnrequest() {
        // Coordinates come from ResponseString, which getlocation or the location callback fills.
        // If neither has run, whatever ResponseString already holds is sent.
        val lat = ResponseString.getLatitude()
        val lng = ResponseString.getLongitude()
        try {
            if (isInternetConnected(this)) {
                showProgressDialog(this)
            } else {
                toastValidationMessage(
                    this,
                    resources.getString(R.string.checkinternet),
                    R.drawable.error
                )
                return
            }
            // UID, bank name and customer mobile pass through htmlEncode, which escapes XML
            // special characters. RDCI was already encoded when it was captured. methodtype,
            // BankId and amnt are inserted as they are.
            val strRequestapieps =
                "<MRREQ><REQTYPE>FNACO</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim { it <= ' ' } +
                        "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd()
                    .trim { it <= ' ' } + "</SMSPWD><MT>" + methodtype + "</MT><UID>" +
                        TextUtils.htmlEncode((findViewById<EditText>(R.id.et_uid)).text.toString()) + "</UID><BIIN>" + BankId +
                        "</BIIN><BNM>" + TextUtils.htmlEncode(bankname) + "</BNM><AMT>" + amnt + "</AMT><RDCI>" + RDCI +
                        "</RDCI><LAT>" + lat + "</LAT><LNG>" + lng + "</LNG><CUMOBILENO>" +
                        TextUtils.htmlEncode((findViewById<EditText>(R.id.et_mobile)).text.toString()) + "</CUMOBILENO></MRREQ>"

            val strRequest = soapRequestdata(strRequestapieps, "FNAEPS_Checkout")

            val apiService = AndroidNetworking.post("https://www.paygateway.example/mRechargeWSA/DMRService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(strRequest.toByteArray())
                .setTag("FNAEPS_Checkout")
                .setPriority(Priority.HIGH)
                .build()

            apiService.getAsString(object : StringRequestListener {
                override fun onResponse(response: String) {

                    if (response.isNotEmpty()) {
                        try {
                            // Same brace extraction as in the bank list reply.
                            val resfinal = response.substring(
                                response.indexOf("{"),
                                response.lastIndexOf("}") + 1
                            )

                            val jsonResponse = JSONObject(resfinal)
                            val jsonRno = jsonResponse.getJSONObject("MRRESP")
                            val STCode = jsonRno.getInt("STCODE")
                            val strtxt = jsonRno.getString("STMSG")
                            // On STCODE 0, STMSG must be an object with MSG, TRID, TRDATE, RRN and
                            // AAB. A missing key or a string STMSG raises JSONException, which the
                            // inner NullPointerException catch does not take. The outer catch then
                            // closes the dialog and shows the generic error, and the form is not
                            // reset.
                            if (STCode == 0) {
                                val jsonresponse = jsonRno.getJSONObject("STMSG")
                                try {
                                    var resp =
                                        "Message :" + jsonresponse.getString("MSG").toString() +
                                                " \nTrn ID :" + jsonresponse.getString("TRID")
                                            .toString() +
                                                " \nTrn Date :   " + jsonresponse.getString(
                                            "TRDATE"
                                        ).toString() + "  " +
                                                "\nRRN :  " + jsonresponse.getString("RRN")
                                            .toString() +
                                                "   \nAccount Bal : " + jsonresponse.getString("AAB")
                                            .toString() + " "

                                    // The success toast lists the message, transaction ID, date,
                                    // RRN and balance exactly as returned.
                                    toastValidationMessage(
                                        this@FNAadharPay,
                                        resp,
                                        R.drawable.success
                                    )

                                    // After a successful transaction every field and cached value
                                    // is cleared and the first-step layout is restored. formStepPending
                                    // returns to true so that the next INFO reply starts a new
                                    // flow at the bank and amount step.
                                    formStepPending = true
                                    (findViewById<EditText>(R.id.et_uid)).setText("")
                                    (findViewById<EditText>(R.id.et_mobile)).setText("")
                                    (findViewById<AutoCompleteTextView>(R.id.bankList)).setText("")
                                    (findViewById<EditText>(R.id.et_walletamount)).setText("")
                                    (findViewById<Spinner>(R.id.serviceOption)).setSelection(0)
                                    (findViewById<TextView>(R.id.txnaction)).setText("")
                                    (findViewById<TextView>(R.id.txnbank)).setText("")
                                    BankId= 0
                                    RDCI = ""
                                    bankname = ""
                                    amnt = 0
                                    methodtype =""
                                    (findViewById<Button?>(R.id.npaepsaddmoney_btn)!!).visibility =
                                        View.VISIBLE
                                    (findViewById<Button>(R.id.buttonConfirm)).visibility = View.GONE

                                    llbank.visibility = View.GONE
                                    etamt.visibility = View.GONE
                                    (findViewById<LinearLayout?>(R.id.lltvamtref1)!!).visibility =
                                        View.GONE
                                    (findViewById<LinearLayout?>(R.id.lltvamtref2)!!).visibility =
                                        View.GONE

                                } catch (e: NullPointerException) {
                                    e.printStackTrace()
                                    toastValidationMessage(
                                        this@FNAadharPay,
                                        resources.getString(R.string.error_occured),
                                        R.drawable.error
                                    )
                                }
                            } else {
                                // A nonzero STCODE shows the server's STMSG and leaves the form
                                // filled. formStepPending stays false, so pressing confirm again
                                // leads straight back to capture.
                                toastValidationMessage(
                                    this@FNAadharPay,
                                    jsonRno.getString("STMSG"),
                                    R.drawable.error
                                )
                            }
                            // The dialog closes only after the outcome is shown. The catch below
                            // closes it when parsing fails.
                            closeProgressDialog()
                        } catch (e: Exception) {
                            closeProgressDialog()
                            e.printStackTrace()
                            toastValidationMessage(
                                this@FNAadharPay,
                                resources.getString(R.string.error_occured),
                                R.drawable.error
                            )
                        }
                    }
                }

                override fun onError(anError: ANError) {
                    // Logs either the status, body and detail or, for errorCode 0, only the
                    // detail. The user sees the same generic toast either way.
                    when {
                        anError.errorCode != 0 -> {
                            Log.d(
                                "PayUMoneySDK Sample", (anError.errorCode).toString() + "-" +
                                        (anError.errorBody) + "-" + anError.errorDetail
                            )
                        }
                        else -> {
                            Log.d("PayUMoneySDK Sample", anError.getErrorDetail())
                        }
                    }
                    closeProgressDialog()
                    toastValidationMessage(
                        this@FNAadharPay,
                        resources.getString(R.string.error_occured),
                        R.drawable.error
                    )
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * super.onBackPressed runs first. HomePage is then started with backpage set to home and a
     * slide animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val go_back = Intent(this@FNAadharPay, HomePage::class.java)
        go_back.putExtra("backpage", "home")
        startActivity(go_back)
        overridePendingTransition(
            R.anim.pull_in_left,
            R.anim.push_out_right
        )
    }

    /**
     * Routes results by request code. A RESULT_OK reply with null data is ignored without any
     * message. Non-OK results show a message for capture or discovery; any other code, such as 100
     * from the settings screen when it returns without RESULT_OK, gets the generic one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == RD_SERVICE_CAPTURE) {
                if (data != null) {
                    onRDServiceCaptureResponse(data)
                }
            } else if (requestCode == RD_SERVICE_INFO) {
                if (data != null) {
                    onRDServiceInfoResponse(data)
                }
            }
        } else if (requestCode == RD_SERVICE_CAPTURE) {
            toastValidationMessage(
                this,
                "Fingerprint capture failed! , please try again",
                R.drawable.error
            )
        } else if (requestCode == RD_SERVICE_INFO) {
            toastValidationMessage(
                this,
                "Service Discovery Failed! , please try again",
                R.drawable.error
            )
        } else {
            toastValidationMessage(
                this,
                "Something went wrong! , please try again",
                R.drawable.error
            )
        }
    }


    /**
     * Reads PID_DATA from the capture reply. A non-empty value opens the confirmation dialog with
     * the cached bank and amount. An empty value shows a message and leaves RDCI empty, and
     * missing extras do nothing.
     */
    private fun onRDServiceCaptureResponse(data: Intent) {
        val extras = data.getExtras()
        if (extras != null) {
            RDCI = extras.getString("PID_DATA", "")
            if (RDCI != "" && RDCI.length != 0) {
                try {
                    confiramationdialog(this, "AadhaarPay", bankname, amnt)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    toastValidationMessage(
                        this,
                        resources.getString(R.string.error_occured),
                        R.drawable.error
                    )
                }
                // show() returns at once, so this encoding runs before the user can press OK.
                // aepstrnrequest, which runs only from that click, therefore reads the encoded
                // form.
                RDCI = TextUtils.htmlEncode(RDCI)
            } else {
                toastValidationMessage(
                    this,
                    "Empty data capture , please try again",
                    R.drawable.error
                )
            }

        }
    }

    /**
     * Handles the RD service INFO reply. A status containing NOTREADY stops the flow. Otherwise
     * the formStepPending flag chooses between opening the bank and amount step and launching the fingerprint
     * capture.
     */
    private fun onRDServiceInfoResponse(data: Intent) {
        val extras = data.getExtras()
        if (extras != null) {
            var serviceInfo = extras.getString("RD_SERVICE_INFO", "")
            if (serviceInfo != null) {
                // The status text is checked as a substring, so any RD_SERVICE_INFO containing
                // NOTREADY stops here. A READY status does not contain it and continues.
                if (serviceInfo .contains("NOTREADY")) {

                    toastValidationMessage(
                        this@FNAadharPay,
                        getString(R.string.rdservicestatus),
                        R.drawable.error
                    )
                } else {
                    serviceInfo = extras.getString("RD_SERVICE_INFO", "")

                    // Reached for an absent or empty RD_SERVICE_INFO, because getString with a
                    // default returns the empty string when the key is missing.
                    if (serviceInfo == null || serviceInfo == "" || serviceInfo.length == 0) {
                        toastValidationMessage(
                            this@FNAadharPay,
                            getString(R.string.rdservicestatusother),
                            R.drawable.error
                        )
                    } else {
                        if (formStepPending) {
                            // The step opens only when the bank section is still hidden and banks
                            // have loaded. If either test fails, formStepPending stays true and nothing
                            // visible changes.
                            if ((llbank!!.visibility == View.GONE) && bankArray!!.size > 0) {
                                (findViewById<Button?>(R.id.npaepsaddmoney_btn)!!).visibility =
                                    View.GONE
                                (findViewById<Button>(R.id.buttonConfirm)).visibility = View.VISIBLE

                                llbank.visibility = View.VISIBLE
                                etamt.visibility = View.VISIBLE
                                (findViewById<LinearLayout?>(R.id.lltvamtref1)!!).visibility =
                                    View.VISIBLE
                                (findViewById<LinearLayout?>(R.id.lltvamtref2)!!).visibility =
                                    View.VISIBLE
                                // Capture, and with it the checkout, is reachable only after
                                // formStepPending turns false here, so MT is always 5 when
                                // aepstrnrequest runs.
                                methodtype = "5"

                                formStepPending = false
                            }
                        } else {
                            // Capture branch. It builds a CAPTURE intent for the same package,
                            // with PID options that embed the device's additional info.
                            try {
                                var devInf = ""
                                val intent = Intent("in.gov.uidai.rdservice.fp.CAPTURE")
                                intent.setPackage(RD_SERVICE_PACKAGE.toString())

                                // pass the device's additional_info block on as custom PID options
                                try {
                                    val deviceInfo = extras.getString("DEVICE_INFO", "")
                                    if (deviceInfo.contains("<additional_info>")) {
                                        devInf = deviceInfo
                                        // 17 is the length of <additional_info>, so the cut starts
                                        // just past the opening tag. For example,
                                        // <x><additional_info><Param/></additional_info></x> gives
                                        // <Param/></additional_info></x> here and <Param/> after
                                        // the next cut. Without a closing tag, indexOf returns -1,
                                        // substring throws, and devInf keeps everything after the
                                        // opening tag.
                                        devInf = devInf.substring(
                                            devInf.indexOf("<additional_info>") + 17
                                        )
                                        try {
                                            devInf = devInf.substring(
                                                0,
                                                devInf.indexOf("</additional_info>")
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }


                                // devInf fills CustOpts. It stays empty when DEVICE_INFO had no
                                // additional_info block or the key was missing.
                                intent.putExtra(
                                    "PID_OPTIONS",
                                    "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\"/><CustOpts>$devInf</CustOpts></PidOptions>"
                                )
                                // The capture reply returns under RD_SERVICE_CAPTURE and reaches
                                // onRDServiceCaptureResponse.
                                startActivityForResult(
                                    Intent.createChooser(
                                        intent,
                                        "Select app for fingerprint capture"
                                    ), RD_SERVICE_CAPTURE
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                    }
                }
            }

        } else {
            // Shown when the INFO reply carries no extras. The step state is left unchanged.
            Toast.makeText(this, "b null ", Toast.LENGTH_LONG).show()
        }
    }
    /**
     * Wraps an HTML fragment in a page and prints it once loading finishes. The WebView is kept in
     * mWebView so it stays referenced until onPageFinished, which starts the print job and then
     * drops the reference.
     */
    private fun npdoWebViewPrin(sTable: String?) {
        val mWebView = WebView(this)
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                npcreateWebPrintJob(view)
                this@FNAadharPay.mWebView = null
            }

            // Returning false lets this WebView load any navigation itself instead of handing it
            // to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
        }
        val htmlDocument =
            "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title></title><style type=\"text/css\">\n body {font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif \n }\n.auto-style2 { text-align: justify; }\n.auto-style4 {text-align: right;height: 2px;margin-top: 0px; }\ntr { border-bottom: 1px solid black;border-collapse: collapse; }\n\u200B.newStyle1 {font-family: Georgia, \"Times New Roman\", Times, serif \n}\n.newStyle2 {\nborder-collapse: collapse;\n }\n</style><script type=\"text/javascript\"></script>\n</head>\n<body onload=\"gotoHtml()\">\n$sTable" +
                    "</body>\n</html>"
        mWebView.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8", null)
        this.mWebView = mWebView
    }

    /**
     * Creates a print job named Document from the WebView's print adapter, with default print
     * attributes, and the system print UI takes over from there. The print service and the WebView
     * adapter calls are gated by API level.
     */
    private fun npcreateWebPrintJob(webView: WebView) {
        val printManager: PrintManager? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getSystemService(Context.PRINT_SERVICE) as PrintManager
        } else {
            null
        }
        var printAdapter: PrintDocumentAdapter? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            printAdapter = webView.createPrintDocumentAdapter("Document")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printManager!!.print(
                "Document", printAdapter!!,
                PrintAttributes.Builder().build()
            )
        }
    }


    /**
     * Encodes the string's bytes in the platform default charset, which is UTF-8 on Android.
     * Base64.DEFAULT wraps lines, so the result ends with a newline: abc gives YWJj followed by a
     * line break.
     */
    fun encodeBase64(encodeMe: String): String {
        val ba = encodeMe.toByteArray()
        return Base64.encodeToString(ba, Base64.DEFAULT)
    }

    private fun GetReceipt(tid: String) {


    }
    /**
     * Turns a receipt reply into printable values. STCODE 0 with an object STMSG is printed, while
     * a string STMSG or a nonzero STCODE is shown as an error. Any exception, such as a missing
     * key or a non-numeric amount, is only logged.
     */
    private fun setreceiptresponse(jsonObject: JSONObject) {
        try {
            val STCode = jsonObject.getInt("STCODE")

            if (STCode == 0) {

                if (jsonObject.get("STMSG") is JSONObject) {
                    val json_data = jsonObject.getJSONObject("STMSG")

                    var amount = json_data.getString("AMT")
                    var dbAmount = amount.toDouble()
                    var ccfText = json_data.getString("CCF")
                    var ccf = ccfText.toDouble()
                    // Total is the amount plus the convenience fee as doubles. For example, AMT
                    // 1000 and CCF 10.5 give 1010.5, and with CCF 0 the text becomes 1000.0
                    // because Double.toString keeps one decimal place.
                    var Total = dbAmount + ccf
                    var MemName = json_data.getString("FRNM")
                    var MemName1 = MemName.trim()

                    var Trnid = json_data.getString("TRNID")
                    var Trnid1 = Trnid.trim()

                    var TrnType = json_data.getString("TRNTYP")
                    var TrnType1 = TrnType.trim()

                    var TrnDate = json_data.getString("TRNDATE")
                    var rchrgdate1 = TrnDate.trim()

                    var BKNM = json_data.getString("BKNM")
                    var BKNM1 = BKNM.trim()

                    var CMOBNO = json_data.getString("CMOBNO")
                    var CMOBNO1 = CMOBNO.trim()

                    var UIDVID = json_data.getString("UIDVID")
                    var UIDVID1 = UIDVID.trim()

                    var BRNO = json_data.getString("BRNO")
                    var BRNO1 = BRNO.trim()

                    var STATUS = json_data.getString("STATUS")
                    var STATUS1 = STATUS.trim()

                    var AMT = json_data.getString("AMT")
                    var AMT1 = AMT.trim()

                    var CCF1 = json_data.getString("CCF")
                    var CCF2 = CCF1.trim()

                    var TOTAMT = Total.toString()

                    var ABL = json_data.getString("ABL")
                    var ABL1 = ABL.trim()

                    // Each value is trimmed before printing. The argument order must match the
                    // parameter order of the receipt overload below, since all of them are plain
                    // strings.
                    npdoWebViewPrin(
                        MemName1, Trnid1, TrnType1, rchrgdate1, BKNM1, CMOBNO1, UIDVID1, BRNO1, STATUS1,
                        AMT1, CCF2, TOTAMT, ABL1
                    )
                } else {
                    toastValidationMessage(this, jsonObject.getString("STMSG"), R.drawable.error)
                }
            } else {
                toastValidationMessage(this, jsonObject.getString("STMSG"), R.drawable.error)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a fixed receipt table with the logo from the app's assets. Its rows run member,
     * transaction ID, type, date, bank, customer number, Aadhaar number, bank reference, available
     * balance, status, amount, convenience fee and total. The page is printed once loading
     * finishes, with the WebView held in mWebView until then, as in the single-argument overload.
     */
    private fun npdoWebViewPrin(
        member: String,
        trid: String,
        trntype: String,
        date: String,
        bknm: String,
        custno: String,
        aadharno: String,
        rrn: String,
        status: String,
        amt: String,
        ccfee: String,
        totalamt: String,
        abl: String
    ) {
        val mWebView = WebView(this@FNAadharPay)
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                npcreateWebPrintJob(view)
                this@FNAadharPay.mWebView = null
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
        }
        var htmlDocument = StringBuilder()
        htmlDocument.append("<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>AEPS</title><style type=\"text/css\">body {font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif;}.auto-style2 {text-align: justify;}.auto-style4 {text-align: right;height: 2px;margin-top: 0px;}tr {border-bottom: 1px solid black;border-collapse: collapse;}\u200B.newStyle1 {font-family: Georgia, \"Times New Roman\", Times, serif;}.newStyle2 {border-collapse: collapse;}</style></head><body ><table style=\"width: 500px; margin: 0px auto auto auto; border: none; height: 100px;\"><tr><td style=\"border-bottom: none\"><table ><tr><td class=\"auto-style2\">&nbsp;</td><td class=\"auto-style2\" id=\"baLogo\" style=\"text-align:center;\"><img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/AEPS_Logo.png\" style=\"height:70px;width:auto;\" /></td></tr></table></td></tr><tr><td><table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none;margin-bottom: auto; border-radius: 10px 10px; height: 100px; align:center;\"><tr><td colspan=\"4\"><hr style=\"height:-12px\"/></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Member</td><td class=\"auto-style2\">:</td><td id=\"txtMember\" colspan=\"1\">" + member + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction ID</td><td class=\"auto-style2\">:</td><td id=\"txtTrnID\" colspan=\"1\">" + trid + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Type</td><td class=\"auto-style2\">:</td><td id=\"txtTrnType\">" + trntype + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Date</td><td class=\"auto-style2\">:</td><td id=\"txtTrnDate\">" + date + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Name</td><td class=\"auto-style2\">:</td><td id=\"txtBankName\" colspan=\"1\">" + bknm + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer No</td><td class=\"auto-style2\">:</td ><td id=\"txtMobileNo\" colspan=\"1\">" + custno + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Aadhaar No</td><td class=\"auto-style2\">:</td><td id=\"txtAadhaarNo\" colspan=\"1\">" + aadharno + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Ref No</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">" + rrn + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Available Balance</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">" + abl + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Status</td><td class=\"auto-style2\">:</td><td id=\"txtStatus\">" + status + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Amount</td><td class=\"auto-style2\">:</td><td id=\"txtAmount\">" + amt + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer Convenience Fees</td><td class=\"auto-style2\">:</td><td id=\"txtSCharge\">")
        htmlDocument.append(ccfee)
        htmlDocument.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Total amount</td><td class=\"auto-style2\">:</td><td id=\"txtTotalAmount\">" + totalamt + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr></table></td></tr><tr><td style=\"text-align: center\" id=\"txtFooter\"><font name=\"Times new Roman\"> <span class=\"newStyle1\">Thanks for your Business !</span> </font></td></tr></table></body></html>")
        mWebView.loadDataWithBaseURL(null, htmlDocument.toString(), "text/HTML", "UTF-8", null)
        this@FNAadharPay.mWebView = mWebView
    }


    /**
     * Runs for any permission result delivered to this activity. It rechecks the current
     * PERMISSIONS array and then either reads the location or shows the dialog that sends the user
     * to app settings.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (hasPermissions(this@FNAadharPay, *PERMISSIONS)) {
            getlocation()
        } else {
            displayNeverAskAgainDialog()
        }
    }


    /**
     * Reads a location only when both permissions are granted. It picks the best coarse, no-cost
     * provider, counting disabled providers too because enabledOnly is false, and uses that
     * provider's last known location. The !! on the provider name throws if no provider matches.
     */
    private fun getlocation() {
        if (ActivityCompat.checkSelfPermission(
                this@FNAadharPay,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this@FNAadharPay,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            locationManager =
                getSystemService(Context.LOCATION_SERVICE) as LocationManager
            criteria = Criteria()
            criteria!!.accuracy = Criteria.ACCURACY_COARSE
            criteria!!.isCostAllowed = false
            // getting the name of the provider that meets the criteria
            provider = locationManager!!.getBestProvider(criteria!!, false)!!
            location = locationManager!!.getLastKnownLocation(provider!!)

            // A cached location is converted to strings and stored in ResponseString, where the
            // checkout request reads it.
            if (location != null) {

                latitude = location!!.latitude.toString()
                longitude = location!!.longitude.toString()
                ResponseString.setLatitude(latitude)
                ResponseString.setLongitude(longitude)

            } else {

                // With no cached location, a live update is requested through EasyLocationUtility
                // after PERMISSIONS is narrowed to fine location only.
                locationUtility = EasyLocationUtility(this@FNAadharPay)
                PERMISSIONS = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                requestPermission(PERMISSIONS)
            }
        }
    }

    /**
     * Takes one of two paths. One starts the permission helper flow with request code 5000, whose
     * results come back to onPermissionsGranted and onPermissionsDenied in this activity. The
     * other runs when the utility already holds permission: it checks the device location settings
     * and waits for an update.
     */
    private fun requestPermission(permission: Array<out String?>) {
        if (hasPermissions(this@FNAadharPay, permission.toString())) {
            permissionHelper = PermissionHelper.Buildernew().with(this@FNAadharPay)
                .requestCode(5000)
                .setPermissionResultCallback(this@FNAadharPay)
                .askFor(Permission.LOCATION)
                .rationalMessage("Permissions are required for app to work properly")
                .build()
            permissionHelper!!.requestPermissions()
        } else {
            if (locationUtility!!.permissionIsGranted()) {
                locationUtility!!.checkDeviceSettings(1)
                // The first location received is stored in ResponseString, and updates are then
                // stopped so only one reading is taken.
                locationUtility!!.getCurrentLocationUpdates(object : LocationRequestCallback {
                    override fun onLocationResult(location: Location) {
                        longitude = location.longitude.toString()
                        latitude = location.latitude.toString()
                        ResponseString.setLatitude(latitude)
                        ResponseString.setLongitude(longitude)
                        locationUtility!!.stopLocationUpdates()
                    }

                    // A failed request leaves the stored coordinates unchanged.
                    override fun onFailedRequest(result: String) {
                    }
                })
            }
        }
    }

    /**
     * Non-cancelable dialog whose only button opens this app's details in Settings. Returning from
     * there arrives in onActivityResult with request code 100.
     */
    private fun displayNeverAskAgainDialog() {
        val alertBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
        alertBuilder.setMessage("All Permissions are required for app to work properly. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission")
        alertBuilder.setCancelable(false)
        alertBuilder.setPositiveButton(
            "Permit Manually"
        ) { dialog, which ->
            dialog.dismiss()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri: Uri = Uri.fromParts("package", getPackageName(), null)
            intent.data = uri
            startActivityForResult(intent, 100)
        }
        alertBuilder.show()
    }

    /**
     * Calls requestPermission again only when the granted list has as many entries as PERMISSIONS,
     * for example one entry after getlocation has narrowed it to fine location.
     */
    override fun onPermissionsGranted(requestCode: Int, acceptedPermissionList: ArrayList<String>?) {
        if (PERMISSIONS.size == acceptedPermissionList!!.size) {
            requestPermission(PERMISSIONS)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, deniedPermissionList: ArrayList<String>?) {
        TODO("Not yet implemented")
    }

    /**
     * Shows the transaction type, bank and amount before anything is sent. OK dismisses the dialog
     * and calls aepstrnrequest. Cancel only dismisses it and keeps RDCI and the other fields, so a
     * new capture can follow.
     */
    fun confiramationdialog(c: Context, type: String, bankname: String, amount: Int) {
        try {
            confirmation_dialog = Dialog(c)
            // requestWindowFeature has to run before setContentView; the platform throws an
            // AndroidRuntimeException when a feature is requested after content is added.
            confirmation_dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            confirmation_dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            confirmation_dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            confirmation_dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            confirmation_dialog!!.setContentView(R.layout.confirmation_layout)
            confirmation_dialog!!.setCancelable(true)
            val tv_type = confirmation_dialog!!.findViewById<View>(R.id.tv_type) as TextView
            val tv_bankname = confirmation_dialog!!.findViewById<View>(R.id.tv_bankname) as TextView
            val tv_amount = confirmation_dialog!!.findViewById<View>(R.id.tv_amount) as TextView
            val btnok = confirmation_dialog!!.findViewById<View>(R.id.btnok) as Button
            val btncancel = confirmation_dialog!!.findViewById<View>(R.id.btncancel) as Button
            tv_type.text = type
            tv_bankname.text = bankname
            tv_amount.text = amount.toString()

            btnok.setOnClickListener {
                confirmation_dialog!!.dismiss()
                aepstrnrequest()
            }
            btncancel.setOnClickListener { confirmation_dialog!!.dismiss() }
            // This final setCancelable(false) overrides the earlier true, so back presses and
            // touches outside the dialog do not close it. Only the two buttons do.
            confirmation_dialog!!.setCancelable(false)
            confirmation_dialog!!.show()
        }
        catch (ex : ClassCastException)
        {
            // Only a ClassCastException from the view casts is caught here, and the error toast
            // uses the context that was passed in.
            ex.printStackTrace()
            toastValidationMessage(
                c,
                c.resources.getString(R.string.error_occured),
                R.drawable.error
            )
        }
    }


}
