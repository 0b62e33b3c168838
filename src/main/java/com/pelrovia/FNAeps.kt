/*
 * Runs a fingerprint-authenticated banking transaction screen. It loads a bank list from a SOAP
 * service at start and collects the Aadhaar number, customer mobile, device type, transaction
 * type, bank and amount. It then talks to an RD service app through INFO and CAPTURE intents and
 * posts the captured PID data, with the device location, as a checkout request. Control runs from
 * the add-money button to an INFO intent, whose first reply only reveals the transaction form; the
 * confirm button sends INFO again, that reply starts CAPTURE, the capture reply opens a
 * confirmation dialog, and its OK calls aepstrnrequest. The fields BankId, bankname, amnt,
 * methodtype, RDCI, latitude, longitude and formStepPending carry state between these asynchronous
 * steps, and a successful "15" or "16" checkout resets them. Other successful checkouts are
 * printed by rendering the returned HTML in an off-screen WebView and handing it to the print
 * service.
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
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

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

import kotlinx.android.synthetic.main.fn_aeps.*

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements PermissionListener so that the PermissionHelper built in requestPermission reports
 * back through onPermissionsGranted and onPermissionsDenied; the activity's own permission request
 * in onCreate comes back through onRequestPermissionsResult instead.
 */
class FNAeps : BaseActivity(), PermissionListener {
    lateinit var pleaseWaitDialog: ProgressDialog
    /**
     * Holds the print WebView created by either npdoWebViewPrin overload from the moment its HTML
     * is loaded until onPageFinished starts the print job and sets this back to null.
     */
    private var mWebView: WebView? = null
    /**
     * Package of the RD service app for the chosen device type, taken from packageByDevice when
     * the device spinner changes and saved to preferences. Every INFO and CAPTURE intent is
     * limited to this package, and it keeps its last value when the spinner returns to position 0.
     */
    var RD_SERVICE_PACKAGE: String = ""
    /**
     * Request codes that onActivityResult uses to tell an INFO reply from a CAPTURE reply; both
     * intents go through a chooser with the same title.
     */
    private val RD_SERVICE_INFO = 7006
    private val RD_SERVICE_CAPTURE = 7000
    /**
     * Rebuilt on every confiramationdialog call, so it refers to the latest confirmation dialog.
     */
    var confirmation_dialog: Dialog? = null
    /**
     * Sent as <MT> in the checkout request. onRadioButtonClicked sets "15", "16" or "4" from the
     * transaction type, and onRDServiceInfoResponse sets "15" when it reveals the form. After
     * checkout, "15" and "16" lead to a toast and a form reset, while any other value prints
     * STMSG.
     */
    var methodtype: String = ""
    /**
     * Amount sent as <AMT>. It is parsed from etamt only when the confirm button is pressed, set
     * to 0 when balance inquiry or mini statement is chosen, and shown in the confirmation dialog.
     */
    var amnt = 0
    /**
     * Sent as <BIIN> and filled from the IIN of the bank picked in bankList. It starts nonzero, so
     * until a bank is picked the bank check passes or fails on bankname being empty; the resets
     * set it to 0.
     */
    var BankId: Long = 608112
    /**
     * Name of the picked bank, sent as <BNM> and shown in txnbank and in the confirmation dialog.
     */
    var bankname: String = ""
    /**
     * PID_DATA returned by the capture app. It is stored raw, HTML-encoded by
     * onRDServiceCaptureResponse after the confirmation dialog is built, and sent as <RDCI>; the
     * resets empty it.
     */
    var RDCI: String = ""
    var initialvalue = 0
    /**
     * Positions in sp_trntype after "All Type" is removed from the options: 0 is cash withdrawal,
     * 1 balance inquiry and 2 mini statement, matching the labels onRadioButtonClicked writes to
     * txnaction.
     */
    var balanceinqpos = 1
    var cashwithdrawpos = 0
    var Ministatementpos = 2
    val errorcode = "errorcode = \"0\" "
    /**
     * Starts true, so the first INFO reply after the add-money press reveals the form rather than
     * starting a capture.
     */
    var formStepPending = true

    /**
     * Device names from R.array.RDserviceType, index-aligned with R.array.RDservicePackage;
     * position 0 of the spinner built from this list counts as no device chosen.
     */
    var deviceTypes: ArrayList<String> = ArrayList()
    /**
     * Banks from the last successful bank-list reply, replaced wholesale by setBanklistResponse.
     * While it is empty, the add-money button refuses to continue and the INFO reply does not
     * reveal the form.
     */
    var bankArray: ArrayList<SelfBankGese> = ArrayList()
    lateinit var etamt: EditText
    /**
     * Assigned only when a bank-list reply yields at least one bank; the bankList click listener
     * dereferences it with !!.
     */
    var dadapter: SelfBankAdapter? = null
    /**
     * Coordinates as decimal strings, sent as <LAT> and <LNG>. They stay empty until getlocation
     * finds a last known fix or the location-update callback fires.
     */
    private var longitude: String = ""
    var latitude: String? = ""

    /**
     * Starts as both location permissions. getlocation replaces it with fine location only when
     * there is no last known fix, and onRequestPermissionsResult and onPermissionsGranted both
     * check whichever array is current.
     */
    private lateinit var PERMISSIONS:Array<String>
    var locationManager: LocationManager? = null
    private var criteria: Criteria? = null
    var provider: String? = null
    private var location: Location? = null

    /**
     * Created by getlocation only when the last known location is null; requestPermission
     * dereferences it with !!, so it has to be set before that method's second branch runs.
     */
    var locationUtility: EasyLocationUtility? = null
    var permissionHelper: PermissionHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before the synthetic view properties and findViewById calls
        // below, all of which read from it.
        setContentView(R.layout.fn_aeps)
        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed() }
        updateToolbarTitle(resources.getString(R.string.aeps))

        findViewById<EditText>(R.id.et_amount)
        etamt = findViewById(R.id.et_walletamount)



        // packageByDevice pairs each device name with the package at the same index, so
        // RDservicePackage needs at least as many entries as RDserviceType or the loop throws an
        // index error. For example, if deviceTypes[2] is "X", then packageByDevice["X"] is
        // servicePackages[2].
        val packageByDevice = HashMap<String, String>()
        val servicePackages = resources.getStringArray(R.array.RDservicePackage).toCollection(ArrayList())

        deviceTypes = resources.getStringArray(R.array.RDserviceType).toCollection(ArrayList())
        val actionOption = resources.getStringArray(R.array.AepsTrnOption).toCollection(ArrayList())

        // After this removal, the list positions are the ones that cashwithdrawpos, balanceinqpos
        // and Ministatementpos are compared against.
        actionOption.remove("All Type")

        for (i in deviceTypes.indices){
            packageByDevice[deviceTypes[i]] = servicePackages[i]
        }
        serviceOption.adapter = SpinnerAdapter(this@FNAeps, R.layout.listview_raw, R.id.desc, deviceTypes)
        sp_trntype.adapter = SpinnerAdapter(this@FNAeps, R.layout.listview_raw, R.id.desc, actionOption)

        PERMISSIONS = arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        // If either location permission is missing, both are requested with code 1 and getlocation
        // waits for onRequestPermissionsResult; otherwise the location is read at once.
        if (!PERMISSIONS.all { ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1)
        } else {
            getlocation()
        }


        // restore the device type saved by the service spinner
        val savedService = getPreferences(MODE_PRIVATE).getString(getString(R.string.selectedservies), "")
        // The saved value is a package name, so the match is made against servicePackages. Index i
        // then selects the device name at the same index in serviceOption, because both arrays are
        // aligned. If no package matches, the spinner keeps its default selection.
        for (i in servicePackages.indices){

            if(savedService == servicePackages[i].toString()){

                serviceOption.setSelection(i)
            }


        }

        // Picking a suggestion copies that bank's IIN and name into BankId and bankname and shows
        // the name in both bankList and txnbank. A bank with a null name, or an empty adapter,
        // clears the two views but leaves BankId and bankname as they were.
        bankList.onItemClickListener =
            AdapterView.OnItemClickListener { parent, v, position, id ->
                if (dadapter!!.count > 0) {
                    val bankSdata: SelfBankGese = dadapter!!.getItem(position)!!

                    if (bankSdata.bankName != null) {
                        BankId = bankSdata.bankId.toLong()
                        bankname = bankSdata.bankName
                        bankList.setText(bankname)
                        txnbank.text = bankname
                    } else {
                        bankList.setText("")
                        txnbank.text = ""
                    }
                } else {
                    bankList.setText("")
                    txnbank.text = ""
                }
            }

        // Position 0 counts as no device. Only a real selection updates RD_SERVICE_PACKAGE and
        // saves it under the selectedservies key, which the restore loop above reads on the next
        // onCreate.
        serviceOption.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                if (position>0) {
                    var selected: String = serviceOption.selectedItem.toString()
                    // The selected name is a key of packageByDevice by construction, so the !! holds
                    // as long as the two arrays line up.
                    RD_SERVICE_PACKAGE = packageByDevice[selected]!!
                    val sharedPref = getPreferences(Context.MODE_PRIVATE) ?: return
                    with(sharedPref.edit()) {
                        putString(getString(R.string.selectedservies), RD_SERVICE_PACKAGE)
                        apply()
                    }

                } else {
                    // Going back to position 0 clears the bank label only; RD_SERVICE_PACKAGE
                    // keeps its last value.
                    txnbank.text = ""
                }

            }
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }

        // Every selection change goes through onRadioButtonClicked, which sets methodtype and the
        // amount views. This includes setSelection calls made by the resets and by
        // onRDServiceInfoResponse whenever they change the position.
        sp_trntype.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onRadioButtonClicked(position)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
        // Second step of the flow, used once the form is revealed. It checks the inputs in a fixed
        // order, stops at the first failure with a toast, and otherwise sends INFO again. Because
        // formStepPending is false by then, that INFO reply starts the fingerprint capture.
        buttonConfirm.setOnClickListener{
            val amtLength= etamt.text.toString().length

            // Non-digit or overflowing text, for example "12.5" or more than 10 digits, gives 0.
            // An empty field leaves amnt at its previous value.
            if(amtLength>0){amnt = etamt.text.toString().toIntOrNull() ?: 0}
            if (et_uid.text.toString().isEmpty()) {
                BaseActivity.toastValidationMessage(this, resources.getString(R.string.plsenteraaharno), R.drawable.error)
                et_uid.requestFocus()
            } else if(serviceOption.selectedItemPosition==0) {
                BaseActivity.toastValidationMessage(this, "Please Select Device Type", R.drawable.error)
                serviceOption.requestFocus()
            } else if (et_mobile.text.isNotEmpty() && et_mobile.text.toString().length==10){
                // selectedItemPosition is negative only when the spinner has no selection, for
                // example with an empty adapter.
                if(sp_trntype.selectedItemPosition<0){
                    BaseActivity.toastValidationMessage(this@FNAeps, "Please Select Action", R.drawable.error)
                }else if(!chkAgentConsent.isChecked()){
                    BaseActivity.toastValidationMessage(this@FNAeps, "Please Accept Agent Consent.", R.drawable.error)

                }else if(!chkCustomerConsent.isChecked()){
                    BaseActivity.toastValidationMessage(this@FNAeps, "Please Accept Customer Consent.", R.drawable.error)
                }else{

                    // A bank counts as picked when bankname is non-empty and BankId is nonzero;
                    // the resets clear both.
                    if(bankname=="" || BankId==0.toLong()){
                        BaseActivity.toastValidationMessage(this@FNAeps, "Please Select Bank", R.drawable.error)
                        bankList.requestFocus()
                    }else{
                        // Only cash withdrawal needs an amount. For example, etamt "0" gives amnt
                        // 0 and the correct-amount toast, while "500" gives amnt 500 and sends
                        // INFO.
                        if(sp_trntype.selectedItemPosition==cashwithdrawpos){
                            if(etamt.text.toString().isEmpty()){
                                BaseActivity.toastValidationMessage(this, resources.getString(R.string.plsenteramnt), R.drawable.error)
                                etamt.requestFocus()
                            }
                            else if(amnt<=0)
                            {
                                BaseActivity.toastValidationMessage(this, resources.getString(R.string.plsentercrectamnt), R.drawable.error)
                                etamt.requestFocus()
                            }
                            else if(bankname=="" || BankId==0.toLong()){
                                BaseActivity.toastValidationMessage(this@FNAeps, "Please Select Bank", R.drawable.error)
                                bankList.requestFocus()
                            }else{
                                // The INFO intent is limited to RD_SERVICE_PACKAGE and wrapped in
                                // a chooser, and its reply returns to onActivityResult under
                                // RD_SERVICE_INFO. A failure to start it is only printed to the
                                // log.
                                try {
                                    val intent2 = Intent("in.gov.uidai.rdservice.fp.INFO")
                                    intent2.setPackage(RD_SERVICE_PACKAGE)
                                    startActivityForResult(Intent.createChooser(intent2,"Select app for fingerprint capture"),RD_SERVICE_INFO)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        }else{
                            // Balance inquiry and mini statement skip the amount checks and go
                            // straight to INFO.
                            try {
                                val intent2 = Intent("in.gov.uidai.rdservice.fp.INFO")
                                intent2.setPackage(RD_SERVICE_PACKAGE)
                                startActivityForResult(Intent.createChooser(intent2, "Select app for fingerprint capture"), RD_SERVICE_INFO)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }


                }
            }else{
                BaseActivity.toastValidationMessage(this, resources.getString(R.string.plsentermobileno), R.drawable.error)
                et_uid.requestFocus()
            }
        }

        // Each quick-amount view writes a preset string resource into etamt; amnt is parsed from
        // that text only when the confirm button is pressed.
        fivehundred.setOnClickListener {
            etamt.setText(resources.getString(R.string._500))
        }
        thousand.setOnClickListener {
            etamt.setText(resources.getString(R.string._1500))
        }
        hundred.setOnClickListener {
            etamt.setText(resources.getString(R.string._1000))
        }
        txt_twothousand.setOnClickListener {
            etamt.setText(resources.getString(R.string._2000))
        }
        txt_threethousand.setOnClickListener {
            etamt.setText(resources.getString(R.string._3000))
        }
        txt_fivethousand.setOnClickListener {
            etamt.setText(resources.getString(R.string._5000))
        }
        // The bank list loads asynchronously. Until it arrives, bankArray stays empty and the
        // add-money button refuses to proceed.
        getBankList()

        // First step of the flow. After checking the Aadhaar number, mobile length, device type
        // and that the bank list has loaded, it sends INFO; what the reply does then depends on
        // formStepPending in onRDServiceInfoResponse.
        npaepsaddmoney_btn.setOnClickListener {

            if (et_uid.text.toString().isEmpty()) {
                BaseActivity.toastValidationMessage(this, resources.getString(R.string.plsenteraaharno), R.drawable.error)
                et_uid.requestFocus()
            } else if (et_mobile.text.isNotEmpty() && et_mobile.text.toString().length==10){
                if(serviceOption.selectedItemPosition==0) {
                    BaseActivity.toastValidationMessage(this, "Please Select Device Type", R.drawable.error)
                    serviceOption.requestFocus()
                } else if(bankArray.size==0){
                    BaseActivity.toastValidationMessage(this, "Bank List is Not Found Please Try After Some time", R.drawable.error)
                    serviceOption.requestFocus()
                }else {
                    try {
                        val intent2 = Intent("in.gov.uidai.rdservice.fp.INFO")
                        intent2.setPackage(RD_SERVICE_PACKAGE)
                        startActivityForResult(Intent.createChooser(intent2,"Select app for fingerprint capture"),RD_SERVICE_INFO)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }else{
                BaseActivity.toastValidationMessage(this, resources.getString(R.string.plsentermobileno), R.drawable.error)
                et_uid.requestFocus()
            }
        }

    }

    /**
     * Builds an MRREQ XML request of type FNAGBL with the trimmed values of
     * ResponseString.getMobno and getSmspwd. It wraps the request with soapRequestdata under the
     * operation name FNAEPS_GetBankList and posts it as a SOAP body; the reply is handled in the
     * listener callbacks. Without a connection, it only shows a toast and sends nothing.
     */
    private fun getBankList() {
        if (!BaseActivity.isInternetConnected(this)) {
            BaseActivity.toastValidationMessage(this, resources.getString(R.string.checkinternet), R.drawable.error)
        } else {
            BaseActivity.showProgressDialog(this)
            val sbData = StringBuilder()
            sbData.append("<MRREQ>")
            sbData.append("<REQTYPE>FNAGBL</REQTYPE>")
            sbData.append("<MOBILENO>").append(ResponseString.getMobno().trim()).append("</MOBILENO>")
            sbData.append("<SMSPWD>").append(ResponseString.getSmspwd().trim()).append("</SMSPWD>")
            sbData.append("</MRREQ>")

            val postdata: String = soapRequestdata(sbData.toString(),"FNAEPS_GetBankList")
            AndroidNetworking.post("https://www.service-host.example/mRechargeWSA/DMRService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(postdata.toByteArray())
                .setTag("FNAEPS_GetBankList")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(object : StringRequestListener {

                    override fun onResponse(response: String) {
                        if (response.isNotEmpty()) {
                            try {
                                // The JSON payload sits inside the SOAP envelope, so it is cut
                                // from the first "{" to the last "}" inclusive. For
                                // <r>{"MRRESP":{...}}</r> this leaves {"MRRESP":{...}}. A reply
                                // with no "{" makes substring throw, which lands in the catch
                                // below and shows the error toast.
                                val data: String = response.substring(
                                    response.indexOf("{"),
                                    response.lastIndexOf("}") + 1
                                )
                                val respJson = JSONObject(data)
                                val resObj: JSONObject = respJson.getJSONObject("MRRESP")
                                setBanklistResponse(resObj)
                                BaseActivity.closeProgressDialog()
                            } catch (e: java.lang.Exception) {
                                BaseActivity.closeProgressDialog()
                                e.printStackTrace()
                                BaseActivity.toastValidationMessage(
                                    this@FNAeps,
                                    resources.getString(R.string.error_occured),
                                    R.drawable.error
                                )
                            }
                        }
                    }

                    // Code, body and detail are logged only when errorCode is nonzero; in every
                    // case the progress dialog closes and the generic error toast appears.
                    override fun onError(error: ANError) {
                        if (error.errorCode != 0) {
                            Log.d(
                                "PayUMoneySDK Sample",
                                error.errorCode.toString() + "-" + error.errorBody + "-" + error.errorDetail
                            )
                        }
                        BaseActivity.closeProgressDialog()
                        BaseActivity.toastValidationMessage(
                            this@FNAeps,
                            resources.getString(R.string.error_occured),
                            R.drawable.error
                        )
                    }
                })
        }
    }

    /**
     * STCODE 0 means success; any other code shows STMSG as a toast and keeps the previous list
     * and adapter.
     */
    private fun setBanklistResponse(banklistResponse: JSONObject) {

        try {
            val stcode = banklistResponse.getInt("STCODE")
            val stmsg = banklistResponse.getString("STMSG")

            if (stcode == 0) {
                // bankArray is replaced before parsing, so an exception partway through an array
                // leaves only the banks read so far, and the catch shows the exception message.
                bankArray = ArrayList()

                val xx = banklistResponse.get("STMSG")
                // STMSG may be a JSONArray of banks, a single JSONObject for one bank, or another
                // value, which is shown as a toast. Each bank object supplies IIN, read as a Long
                // into bankId, and BANKNAME; for example,
                // [{"IIN":123,"BANKNAME":"A"},{"IIN":456,"BANKNAME":"B"}] gives two entries.
                if (xx is JSONArray) {
                    val jarr = banklistResponse.getJSONArray("STMSG")
                    for (i in 0 until jarr.length()) {
                        val jobjd: JSONObject = jarr.getJSONObject(i)
                        val bankSdata = SelfBankGese()
                        bankSdata.bankId = jobjd.getLong("IIN")
                        bankSdata.bankName = jobjd.getString("BANKNAME")
                        bankArray.add(bankSdata)
                    }
                } else if (xx is JSONObject) {
                    val jobjd: JSONObject = banklistResponse.getJSONObject("STMSG")
                    val bankSdata = SelfBankGese()
                    bankSdata.bankId = jobjd.getLong("IIN")
                    bankSdata.bankName = jobjd.getString("BANKNAME")
                    bankArray.add(bankSdata)
                } else {
                    BaseActivity.toastValidationMessage(
                        this,
                        banklistResponse.getString("STMSG"),
                        R.drawable.error
                    )
                }
                // The adapter is replaced only when at least one bank was parsed.
                if (bankArray.size > 0) {
                    dadapter = SelfBankAdapter(this@FNAeps, R.layout.listview_raw, bankArray)
                    bankList.setAdapter(dadapter)
                }
            } else {
                BaseActivity.toastValidationMessage(this, stmsg, R.drawable.error)
            }
        } catch (e: Exception) {
            // Missing keys such as IIN or BANKNAME throw a JSONException and end here, in a toast
            // with the exception text.
            e.printStackTrace()
            BaseActivity.toastValidationMessage(this, e.message.toString(), R.drawable.error)
        }
    }

    /**
     * Runs only from the OK button of the confirmation dialog, after a capture has filled RDCI. It
     * sends an FNACO request carrying methodtype, Aadhaar number, bank IIN and name, amount, PID
     * data, coordinates and customer mobile, wrapped by soapRequestdata under FNAEPS_Checkout.
     */
    private fun aepstrnrequest() {
        try {
            if (BaseActivity.isInternetConnected(this)) {
                BaseActivity.showProgressDialog(this)
                val sbData = StringBuilder()
                sbData.append("<MRREQ>")
                sbData.append("<REQTYPE>FNACO</REQTYPE>")
                sbData.append("<MOBILENO>").append(ResponseString.getMobno().trim())
                    .append("</MOBILENO>")
                sbData.append("<SMSPWD>").append(ResponseString.getSmspwd().trim())
                    .append("</SMSPWD>")
                sbData.append("<MT>").append(methodtype).append("</MT>")
                sbData.append("<UID>").append(et_uid.text).append("</UID>")
                sbData.append("<BIIN>").append(BankId).append("</BIIN>")
                sbData.append("<BNM>").append(bankname).append("</BNM>")
                sbData.append("<AMT>").append(amnt).append("</AMT>")
                // RDCI was passed through TextUtils.htmlEncode after the capture, so the PID XML
                // arrives as escaped text inside <RDCI> rather than as nested elements.
                sbData.append("<RDCI>").append(RDCI).append("</RDCI>")
                // latitude and longitude are empty strings when no location was found, giving
                // empty LAT and LNG tags.
                sbData.append("<LAT>").append(latitude).append("</LAT>")
                sbData.append("<LNG>").append(longitude).append("</LNG>")
                sbData.append("<CUMOBILENO>").append(et_mobile.text).append("</CUMOBILENO>")
                sbData.append("</MRREQ>")

                val postdata: String = soapRequestdata(sbData.toString(),"FNAEPS_Checkout")
                AndroidNetworking.post("https://www.service-host.example/mRechargeWSA/DMRService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(postdata.toByteArray())
                    .setTag("FNAEPS_Checkout")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(object : StringRequestListener {

                        override fun onResponse(response: String) {
                            if (response.isNotEmpty()) {
                                try {
                                    val data: String = response.substring(
                                        response.indexOf("{"),
                                        response.lastIndexOf("}") + 1
                                    )
                                    val respJson = JSONObject(data)
                                    val resObj: JSONObject = respJson.getJSONObject("MRRESP")
                                    var stcode: Int = resObj.getInt("STCODE")
                                    var stmsg: String = resObj.getString("STMSG")
                                    // For STCODE 0, methodtype decides the reply shape. With "15"
                                    // or "16", STMSG is a JSON object read field by field; with
                                    // any other value (the code sets "4" for mini statement),
                                    // STMSG is taken as HTML and printed.
                                    if (stcode == 0) {
                                        if (methodtype !="15" && methodtype!="16"){
                                            npdoWebViewPrin(stmsg)
                                        }else{
                                            // A missing MSG, TRID, TRDATE, RRN or AAB makes
                                            // getString throw a JSONException, which the inner
                                            // NullPointerException catch does not take. It reaches
                                            // the outer catch, which shows the generic error toast
                                            // and leaves the form unreset.
                                            val jMsg: JSONObject = resObj.getJSONObject("STMSG")
                                            try {
                                                // Each field starts on a new line of the toast text,
                                                // in the order message, transaction id, date, RRN
                                                // and AAB.
                                                val toastmsg = "Message :" + jMsg.getString("MSG") + " \nTrn ID :" + jMsg.getString("TRID") + " \nTrn Date :   " + jMsg.getString("TRDATE")+ "  \nRRN :  " + jMsg.getString("RRN") +
                                                        "   \nAccount Bal : "+ jMsg.getString("AAB") +" "

                                                if(sp_trntype.selectedItemPosition==cashwithdrawpos){
                                                    var amountshow : String = toastmsg + "AMOUNT :  " + amnt
                                                }
                                                BaseActivity.toastValidationMessage(this@FNAeps, toastmsg, R.drawable.success)


                                                // After a successful 15 or 16 transaction, the form
                                                // goes back to its initial state: fields are
                                                // cleared, ids are zeroed, the add-money button is
                                                // shown again and formStepPending is true.
                                                formStepPending = true
                                                et_uid.setText("")
                                                et_mobile.setText("")
                                                bankList.setText("")
                                                et_walletamount.setText("")
                                                sp_trntype.setSelection(0)
                                                serviceOption.setSelection(0)
                                                txnaction.text = ""
                                                txnbank.text = ""
                                                BankId = 0
                                                RDCI = ""
                                                bankname = ""
                                                amnt = 0
                                                methodtype =""

                                                // Visibility returns to the first-step layout: of
                                                // the two buttons only add-money is shown, and the
                                                // transaction spinner and bank panel stay hidden
                                                // until the next INFO reply reveals them.
                                                npaepsaddmoney_btn.visibility = View.VISIBLE
                                                buttonConfirm.visibility = View.GONE
                                                sp_trntype.visibility = View.GONE
                                                llbank.visibility = View.GONE

                                            }catch (e: NullPointerException){
                                                e.printStackTrace()
                                                BaseActivity.toastValidationMessage(
                                                    this@FNAeps,
                                                    resources.getString(R.string.error_occured),
                                                    R.drawable.error
                                                )
                                            }
                                        }
                                    }else{
                                        // A nonzero STCODE shows STMSG as an error toast and keeps
                                        // the form values; pressing confirm again runs INFO and
                                        // CAPTURE again, so a fresh fingerprint replaces RDCI.
                                        BaseActivity.toastValidationMessage(this@FNAeps, resObj.getString("STMSG"), R.drawable.error)
                                    }
                                    // The progress dialog closes here for both STCODE branches;
                                    // for printed replies, the print job starts later, from the
                                    // WebView's onPageFinished.
                                    BaseActivity.closeProgressDialog()
                                } catch (e: java.lang.Exception) {
                                    BaseActivity.closeProgressDialog()
                                    e.printStackTrace()
                                    BaseActivity.toastValidationMessage(
                                        this@FNAeps,
                                        resources.getString(R.string.error_occured),
                                        R.drawable.error
                                    )
                                }
                            }
                        }

                        override fun onError(error: ANError) {
                            // A nonzero code logs code, body and detail; a zero code logs only the
                            // detail.
                            if (error.getErrorCode() != 0) {
                                // received error from server
                                Log.d("PayUMoneySDK Sample",error.getErrorCode().toString() + "-" + error.getErrorBody() + "-" + error.getErrorDetail())
                            } else {
                                Log.d("PayUMoneySDK Sample",error.getErrorDetail())
                            }



                            BaseActivity.closeProgressDialog()
                            BaseActivity.toastValidationMessage(
                                this@FNAeps,
                                resources.getString(R.string.error_occured),
                                R.drawable.error
                            )
                        }
                    })
            } else{
                // Without a connection no request is sent, and the form and RDCI keep their
                // values.
                BaseActivity.toastValidationMessage(
                    this@FNAeps,
                    resources.getString(R.string.checkinternet),
                    R.drawable.error
                )

            }

        }catch (e: Exception){
            // Exceptions thrown while building or queuing the request are only logged, with no
            // toast.
            e.printStackTrace()
        }

    }
    /**
     * Calls the inherited back handling first, then starts HomePage with the extra "backpage" set
     * to "home" and a slide transition; the toolbar back arrow uses the same path.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val upIntent = Intent(this, HomePage::class.java)
        upIntent.putExtra("backpage","home")
        startActivity(upIntent)
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }
    /**
     * Maps a transaction-type position to the label in txnaction, the visibility of the amount
     * field and quick-amount rows, and methodtype. For example, position 1 sets "Balance Inquiry"
     * and methodtype "16", hides the amount views and zeroes amnt, so <AMT> is sent as 0.
     */
    private fun onRadioButtonClicked(position: Int) {

        if (position == cashwithdrawpos) {
            txnaction.text = "Cash Withdraw"
            etamt.visibility = View.VISIBLE
            trbankdetails.visibility = View.VISIBLE
            bankList.visibility = View.VISIBLE
            // Cash withdrawal shows the amount views and leaves any text already in etamt, which
            // the confirm button parses later.
            methodtype = "15"
            lltvamtref1.visibility = View.VISIBLE
            lltvamtref2.visibility = View.VISIBLE
            bankList.requestFocus()

        } else if (position == balanceinqpos) {
            txnaction.text = "Balance Inquiry"
            etamt.visibility = View.GONE
            trbankdetails.visibility = View.VISIBLE
            bankList.visibility = View.VISIBLE
            methodtype = "16"
            lltvamtref1.visibility = View.GONE
            lltvamtref2.visibility = View.GONE
            etamt.setText("")
            amnt=0
            bankList.requestFocus()

        } else if (position == Ministatementpos) {
            txnaction.text = "Mini Statement"
            etamt.visibility = View.GONE
            trbankdetails.visibility = View.VISIBLE
            bankList.visibility = View.VISIBLE
            methodtype = "4"
            lltvamtref1.visibility = View.GONE
            lltvamtref2.visibility = View.GONE
            etamt.setText("")
            amnt=0
            bankList.requestFocus()

        }
        else if (position == 0) {
            methodtype = "15"
            etamt.setText("")
            sp_trntype.setSelection(0)
            npaepsaddmoney_btn.visibility= View.VISIBLE
            buttonConfirm.visibility = View.GONE
            et_uid.setText("")
            et_mobile.setText("")
            bankList.setText("")
            bankname = ""
            BankId = 0
            amnt = 0
            RDCI = ""
            et_mobile.setText("")
            serviceOption.setSelection(0)
            llbank.visibility = View.GONE
            et_uid.requestFocus()
            formStepPending = true
        }

    }
    /**
     * Routes RD service replies by request code. An OK result with data goes to the capture or
     * info handler, and an OK result without data is ignored. A non-OK result shows a toast naming
     * the failed step, and other request codes get the generic toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == RD_SERVICE_CAPTURE) {
                if (data != null) {
                    onRDServiceCaptureResponse(data);
                }
            } else if (requestCode == RD_SERVICE_INFO) {
                if (data != null) {
                    onRDServiceInfoResponse(data);
                }
            }

        } else {
            if (requestCode == RD_SERVICE_CAPTURE) {
                BaseActivity.toastValidationMessage(this@FNAeps,"Fingerprint capture failed! , please try again",R.drawable.error)
            } else if (requestCode == RD_SERVICE_INFO) {
                BaseActivity.toastValidationMessage(this@FNAeps,"Service Discovery Failed! , please try again",R.drawable.error)
            }else{
                BaseActivity.toastValidationMessage(this@FNAeps,"Something went wrong! , please try again",R.drawable.error)
            }
        }


    }

    /**
     * Reads the PID_DATA extra into RDCI. An empty value shows a retry toast, and a null extras
     * bundle does nothing.
     */
    private fun onRDServiceCaptureResponse(data: Intent) {
        val b: Bundle? = data.extras
        if (b != null) {
            RDCI = b.getString("PID_DATA","")
            if (RDCI != "" && RDCI.isNotEmpty()) {
                try {

                    // The dialog shows the current txnaction label, the picked bank name and amnt,
                    // which is 0 for balance inquiry and mini statement.
                    val trnType = txnaction.text.toString()
                    var bankName = bankname
                    var amount = amnt
                    if(sp_trntype.selectedItemPosition==cashwithdrawpos){
                        val amountText = "Amount : " + amnt
                        amount = amnt
                    }
                    confiramationdialog(this@FNAeps,trnType,bankName,amount)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    BaseActivity.toastValidationMessage(
                        this@FNAeps,
                        resources.getString(R.string.error_occured),
                        R.drawable.error
                    )
                }

                // Encoding happens after the dialog is shown, but aepstrnrequest runs only when OK
                // is tapped, after this method has returned, so it always sends the encoded value;
                // for example, "<PidData>" becomes "&lt;PidData&gt;".
                RDCI = TextUtils.htmlEncode(RDCI)

            } else {
                BaseActivity.toastValidationMessage(this@FNAeps, "Empty data capture , please try again", R.drawable.error)
            }

        }
    }

    /**
     * Handles the INFO reply. A RD_SERVICE_INFO value containing NOTREADY shows the status toast,
     * an empty value shows the other status toast, and a usable value either reveals the form or
     * starts a capture depending on formStepPending. A null extras bundle shows a plain toast.
     */
    private fun onRDServiceInfoResponse(data: Intent) {
        val b = data.extras
        var additionalInfo = ""
        if (b != null) {
            val serviceinfo = b.getString("RD_SERVICE_INFO","")
            if(serviceinfo != null){
                if(serviceinfo.contains("NOTREADY")){
                    BaseActivity.toastValidationMessage(this, getString(R.string.rdservicestatus), R.drawable.error)
                }else {
                    val serviceinfo = b.getString("RD_SERVICE_INFO", "")
                    if (serviceinfo != null && serviceinfo != "" && serviceinfo.length != 0) {
                        // formStepPending acts as a two-step switch. On the first INFO reply (formStepPending true) the
                        // reply only reveals the transaction form and sets formStepPending to false. Every
                        // later INFO reply goes on to start a fingerprint CAPTURE. Code that
                        // clears the form sets formStepPending back to true, so the next add-money press
                        // again only reveals the form.
                        if (formStepPending) {
                            // The form is revealed only while the bank panel is still hidden and
                            // the bank list has loaded. Otherwise formStepPending stays true and nothing
                            // changes on screen.
                            if( llbank.visibility == View.GONE && bankArray.size>0)
                            {
                                npaepsaddmoney_btn.visibility = View.GONE
                                buttonConfirm.visibility = View.VISIBLE
                                sp_trntype.visibility = View.VISIBLE
                                llbank.visibility = View.VISIBLE
                                // setSelection updates the position at once, so the check below
                                // holds and the withdrawal layout and methodtype "15" are set
                                // right here. The spinner listener then also runs
                                // onRadioButtonClicked if the position actually changed.
                                sp_trntype.setSelection(cashwithdrawpos)

                                    if(sp_trntype.selectedItemPosition==cashwithdrawpos){
                                        txnaction.text = "Cash Withdraw"
                                        etamt.visibility = View.VISIBLE
                                        lltvamtref1.visibility = View.VISIBLE
                                        lltvamtref2.visibility = View.VISIBLE
                                        methodtype = "15"
                                    }
                                formStepPending = false
                            }

                        }else{
                            try {
                                // The CAPTURE intent goes to the same RD service package, and its
                                // reply comes back under RD_SERVICE_CAPTURE to
                                // onRDServiceCaptureResponse.
                                val intent2 = Intent("in.gov.uidai.rdservice.fp.CAPTURE")
                                intent2.setPackage(RD_SERVICE_PACKAGE)
                                // pass the device's additional_info as custom options
                                try {
                                    // DEVICE_INFO is searched for the text between
                                    // <additional_info> and </additional_info>, and that text is
                                    // copied into CustOpts. If the closing tag is missing, indexOf
                                    // gives -1 and substring throws. The catch then keeps
                                    // everything after the opening tag. If the opening tag is
                                    // absent, additionalInfo stays empty.
                                    val dataset = b.getString("DEVICE_INFO","")
                                    if (dataset.contains("<additional_info>")) {
                                        additionalInfo = try{
                                            // For DEVICE_INFO
                                            // "<a><additional_info><P/></additional_info></a>",
                                            // this step leaves "<P/></additional_info></a>" and
                                            // the next one leaves "<P/>".
                                            dataset.substring(dataset.indexOf("<additional_info>") + "<additional_info>".length)
                                        }catch (e:Exception){
                                            e.printStackTrace()
                                            dataset
                                        }
                                        additionalInfo = try{
                                            additionalInfo.substring(0,additionalInfo.indexOf("</additional_info>"))
                                        }catch (e:Exception){
                                            e.printStackTrace()
                                            additionalInfo
                                        }
                                    }
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }
                                // PID_OPTIONS is a fixed PidOptions XML; only CustOpts changes,
                                // carrying the additional_info text taken from DEVICE_INFO, or
                                // nothing when none was found.
                                intent2.putExtra("PID_OPTIONS",
                                    "<PidOptions ver=\"1.0\">"
                                            + "<Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" otp=\"\" wadh=\"\" posh=\""+ "UNKNOWN" + "\"/>"
                                            + "<CustOpts>"+ additionalInfo +"</CustOpts>"
                                            + "</PidOptions>")

                                startActivityForResult(Intent.createChooser(intent2,"Select app for fingerprint capture"),RD_SERVICE_CAPTURE)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }


                    } else {
                        BaseActivity.toastValidationMessage(
                            this,
                            getString(R.string.rdservicestatusother),
                            R.drawable.error
                        )
                    }
                }

            }
        }else{
            Toast.makeText(this,"b null ",Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Wraps the HTML returned in STMSG in a page with a fixed stylesheet and loads it into a
     * WebView that is never attached to the screen. When the page finishes loading,
     * npcreateWebPrintJob sends it to the system print service.
     */
    private fun npdoWebViewPrin(sTable: String) {
        val webView = WebView(this)
        webView.webViewClient = (object : WebViewClient() {
            // Returning false lets the WebView handle any navigation itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
            // Printing waits for this callback so that the page content is in place before the
            // print adapter is created; the reference in mWebView is dropped afterwards.
            override fun onPageFinished(view: WebView, url: String) {
                npcreateWebPrintJob(view)
                mWebView = null
            }
        })
        val htmlContent = "<!DOCTYPE html>" +
                "<html xmlns=\"http://www.w3.org/1999/xhtml\">" +
                "<head>" +
                "<title></title>" +
                "<style type=\"text/css\">\n" +
                " body {font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif \n" +
                " }\n" +
                ".auto-style2 { text-align: justify; }\n" +
                ".auto-style4 {text-align: right;height: 2px;margin-top: 0px; }\n" +
                "tr { border-bottom: 1px solid black;border-collapse: collapse; }\n" +
                "\u200B" +
                ".newStyle1 {font-family: Georgia, \"Times New Roman\", Times, serif \n" +
                "}\n" +
                ".newStyle2 {\n" +
                "border-collapse: collapse;\n" +
                " }\n" +
                "</style>" +
                "<script type=\"text/javascript\"></script>\n" +
                "</head>\n" +
                "<body onload=\"gotoHtml()\">\n" +
                sTable +
                "</body>\n" +
                "</html>"
        webView.loadDataWithBaseURL(null, htmlContent, "text/HTML", "UTF-8", null)
        // mWebView keeps the view referenced while loading continues after this method returns.
        mWebView = webView
    }

    /**
     * Gets PrintManager on API 19 and later and a print adapter from the WebView on API 21 and
     * later. It then starts a job named "Document" with default PrintAttributes, and the system
     * print dialog takes over from there.
     */
    private fun npcreateWebPrintJob(webView: WebView) {
        val printManager: PrintManager? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSystemService(Context.PRINT_SERVICE) as PrintManager
        } else null
        var printAdapter: PrintDocumentAdapter? = null

        // Create a print job with name and adapter instance
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            printAdapter = webView.createPrintDocumentAdapter("Document")
        }
        val jobName = "Document"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printManager!!.print(jobName, printAdapter!!, PrintAttributes.Builder().build())
        }
    }


    /**
     * Base64.DEFAULT wraps output at 76 characters and ends it with a newline, so "abc" encodes to
     * "YWJj\n"; the text is turned into bytes as UTF-8, Kotlin's default for toByteArray.
     */
    fun encodeBase64(encodeMe: String): String {
        return Base64.encodeToString(encodeMe.toByteArray(), Base64.DEFAULT)
    }

    private fun GetReceipt(tid: String) {
    }

    /**
     * Reads a receipt reply. With STCODE 0 and an object in STMSG, every field is read, trimmed
     * and passed to the receipt overload of npdoWebViewPrin; otherwise STMSG is shown as an error
     * toast.
     */
    private fun setreceiptresponse(resObj: JSONObject) {

        try {
            val stcode = resObj.getInt("STCODE")

            if (stcode == 0) {

                val stmsg = resObj.get("STMSG")
                if (stmsg is JSONObject) {
                    val jobjd: JSONObject = resObj.getJSONObject("STMSG")
                    // The total is AMT plus CCF as Doubles, printed with toString, so AMT "100"
                    // and CCF "5" give "105.0". A non-numeric value throws NumberFormatException,
                    // which the catch only logs; amount and charges themselves keep their raw
                    // trimmed text.
                    val amt = jobjd.getString("AMT").toDouble()
                    val charge = jobjd.getString("CCF").toDouble()
                    val total = amt + charge
                    val member = jobjd.getString("FRNM").trim()
                    val trnId = jobjd.getString("TRNID").trim()
                    val trnType = jobjd.getString("TRNTYP").trim()
                    val trnDate = jobjd.getString("TRNDATE").trim()
                    val bankName = jobjd.getString("BKNM").trim()
                    val mobno = jobjd.getString("CMOBNO").trim()
                    val aadhaarNo = jobjd.getString("UIDVID").trim()
                    val bankRefNo = jobjd.getString("BRNO").trim()
                    val status = jobjd.getString("STATUS").trim()
                    val amount  = jobjd.getString("AMT").trim()
                    val charges = jobjd.getString("CCF").trim()
                    val totalamt  = total.toString()
                    var abl  = jobjd.getString("ABL").trim()
                    npdoWebViewPrin(
                        member,
                        trnId,
                        trnType,
                        trnDate,
                        bankName,
                        mobno,
                        aadhaarNo,
                        bankRefNo,
                        status,
                        amount,
                        charges,
                        totalamt,
                        abl
                    )
                } else {
                    BaseActivity.toastValidationMessage(this@FNAeps, resObj.getString("STMSG"), R.drawable.error)
                }
            } else {
                BaseActivity.toastValidationMessage(this, resObj.getString("STMSG"), R.drawable.error)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a fixed receipt table with member, transaction, bank, customer, balance, status and
     * amount rows, placing each argument into its cell. It then prints through the same off-screen
     * WebView path as the single-argument overload, with the logo read from the app's assets.
     */
    private fun npdoWebViewPrin(
        member: String,
        trnId: String,
        trnType: String,
        trnDate: String,
        bankName: String,
        mobno: String,
        aadhaarNo: String,
        bankRefNo: String,
        status: String,
        amount: String,
        charges: String,
        totalamt: String,
        abl: String
    ) {
        val webView = WebView(this)
        webView.webViewClient = (object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
            override fun onPageFinished(view: WebView, url: String) {
                npcreateWebPrintJob(view)
                mWebView = null
            }
        })
        val htmlcontent = "<!DOCTYPE html>" +
                "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>AEPS</title><style type=\"text/css\">body {font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif;}" +
                ".auto-style2 {text-align: justify;}" +
                ".auto-style4 {text-align: right;height: 2px;margin-top: 0px;}tr {border-bottom: 1px solid black;border-collapse: collapse;}" +
                "\u200B" +
                ".newStyle1 {font-family: Georgia, \"Times New Roman\", Times, serif;}.newStyle2 {border-collapse: collapse;}</style></head><body >" +
                "<table style=\"width: 500px; margin: 0px auto auto auto; border: none; height: 100px;\">" +
                "<tr><td style=\"border-bottom: none\">" +
                "<table ><tr><td class=\"auto-style2\">&nbsp;</td><td class=\"auto-style2\" id=\"baLogo\" style=\"text-align:center;\"><img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/AEPS_Logo.png\" style=\"height:70px;width:auto;\" /></td></tr></table></td></tr>" +
                "<tr><td><table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none;margin-bottom: auto; border-radius: 10px 10px; height: 100px; align:center;\">" +
                "<tr><td colspan=\"4\"><hr style=\"height:-12px\"/></td></tr>" +
                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Member</td><td class=\"auto-style2\">:</td><td id=\"txtMember\" colspan=\"1\">"+ member + "</td></tr>" +
                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction ID</td><td class=\"auto-style2\">:</td><td id=\"txtTrnID\" colspan=\"1\">"+ trnId +"</td></tr>" +
                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Type</td><td class=\"auto-style2\">:</td><td id=\"txtTrnType\">"+ trnType +"</td></tr>" +
                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Date</td><td class=\"auto-style2\">:</td><td id=\"txtTrnDate\">"+ trnDate +"</td></tr>" +
                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Name</td><td class=\"auto-style2\">:</td><td id=\"txtBankName\" colspan=\"1\">"+ bankName +"</td></tr>" +
                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer No</td><td class=\"auto-style2\">:</td >" +
                "<td id=\"txtMobileNo\" colspan=\"1\">"+ mobno + "</td></tr>" +
                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Aadhaar No</td><td class=\"auto-style2\">:</td><td id=\"txtAadhaarNo\" colspan=\"1\">"+ aadhaarNo +"</td></tr>" +
                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Ref No</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">"+ bankRefNo +"</td></tr>" +

                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Available Balance</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">"+ abl +"</td></tr>" +
                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +


                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Status</td><td class=\"auto-style2\">:</td><td id=\"txtStatus\">"+ status +"</td></tr>" +
                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Amount</td><td class=\"auto-style2\">:</td><td id=\"txtAmount\">"+ amount +"</td></tr>" +
                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer Convenience Fees</td><td class=\"auto-style2\">:</td><td id=\"txtSCharge\">"+ charges +"</td></tr>" +
                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Total amount</td><td class=\"auto-style2\">:</td><td id=\"txtTotalAmount\">"+ totalamt +"</td></tr>" +
                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                "</table>" +
                "</td></tr>" +
                "<tr><td style=\"text-align: center\" id=\"txtFooter\"><font name=\"Times new Roman\"> <span class=\"newStyle1\">Thanks for your Business !</span> </font></td></tr></table></body></html>"
        webView.loadDataWithBaseURL(null, htmlcontent, "text/HTML", "UTF-8", null)
        mWebView = webView
    }

    /**
     * Rechecks the current PERMISSIONS array rather than grantResults, whatever the request code.
     * With all granted, it reads the location; otherwise it shows the settings dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (PERMISSIONS.all { ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            getlocation()
        }else{
            displayNeverAskAgainDialog()
        }
    }

    /**
     * Does nothing unless both location permissions are granted. It asks LocationManager for the
     * best provider under coarse-accuracy, no-cost criteria, including disabled providers, and
     * uses that provider's last known fix. With no fix, it creates EasyLocationUtility, narrows
     * PERMISSIONS to fine location and hands over to requestPermission.
     */
    private fun getlocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {


            locationManager = getSystemService(LOCATION_SERVICE) as LocationManager

            criteria = Criteria()

            criteria!!.accuracy = Criteria.ACCURACY_COARSE
            criteria!!.isCostAllowed = false

            provider = locationManager!!.getBestProvider(
                criteria!!,
                false
            )!!


            location = locationManager!!.getLastKnownLocation(provider!!)
            if (location != null) {

                // Coordinates are stored as Double.toString text, for example "12.9716".
                latitude = location!!.latitude.toString()
                longitude = location!!.longitude.toString()
            } else {
                locationUtility = EasyLocationUtility(this)
                PERMISSIONS = arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)
                requestPermission(PERMISSIONS)

            }

        }
    }

    /**
     * Takes one of two routes. It either builds a PermissionHelper that asks for the LOCATION
     * permission group with request code 5000 and reports to this activity, or, when
     * locationUtility says permission is granted, checks device location settings and starts
     * location updates.
     */
    private fun requestPermission(permissions: Array<String>) {


        if (BaseActivity.hasPermissions(this, permissions.toString())) {



            permissionHelper = PermissionHelper.Buildernew()
                .with(this)
                .requestCode(5000)
                .setPermissionResultCallback(this)
                .askFor(Permission.LOCATION)
                .rationalMessage("Permissions are required for app to work properly")
                .build()


            permissionHelper!!.requestPermissions()
        }else{

            if (locationUtility!!.permissionIsGranted()) {
                locationUtility!!.checkDeviceSettings(1)


                // The first update writes longitude and latitude and then stops updates. Failed
                // requests are ignored, and the coordinates stay empty.
                locationUtility!!.getCurrentLocationUpdates(object : LocationRequestCallback{
                    override fun onLocationResult(currLocation: Location) {
                        longitude = currLocation.longitude.toString()
                        latitude = currLocation.latitude.toString()
                        locationUtility!!.stopLocationUpdates()



                    }

                    override fun onFailedRequest(result: String?) {

                    }
                })

            }
        }
    }


    /**
     * The dialog cannot be dismissed by back or an outside touch. Its only button opens this app's
     * details page in system settings under request code 100, whose result arrives in
     * onActivityResult.
     */
    private fun displayNeverAskAgainDialog() {
        val builder = AlertDialog.Builder(this@FNAeps)
        builder.setMessage("All Permissions are required for app to work properly. Please permit the permission through "
                + "Settings screen.\n\nSelect Permissions -> Enable permission")
        builder.setCancelable(false)

        builder.setPositiveButton("Permit Manually") { dialog, which ->
            dialog.dismiss()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivityForResult(intent, 100)
        }
        builder.show()
    }

    /**
     * When the helper reports as many accepted permissions as PERMISSIONS holds, requestPermission
     * runs again to continue toward the location update.
     */
    override fun onPermissionsGranted(requestCode: Int, acceptedPermissionList: ArrayList<String>?) {
        if (PERMISSIONS.size == acceptedPermissionList!!.size)
            requestPermission(PERMISSIONS)
    }

    override fun onPermissionsDenied(requestCode: Int, deniedPermissionList: ArrayList<String>?) {
        TODO("Not yet implemented")
    }

    /**
     * Shows the transaction type, bank name and amount in a title-less dialog with a transparent
     * window background. OK dismisses it and posts the checkout through aepstrnrequest. Cancel
     * only dismisses, leaving RDCI and the form as they are, so the next confirm press runs INFO
     * and CAPTURE again.
     */
    fun confiramationdialog(c: Context,type: String,bankname: String,amount:Int)
    {
        try{
            confirmation_dialog = Dialog(c)
            confirmation_dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            confirmation_dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            confirmation_dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            confirmation_dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            confirmation_dialog!!.setContentView(R.layout.confirmation_layout)
            confirmation_dialog!!.setCancelable(true)

            val tv_type = confirmation_dialog!!.findViewById<TextView>(R.id.tv_type)
            val tv_bankname = confirmation_dialog!!.findViewById<TextView>(R.id.tv_bankname)
            val tv_amount = confirmation_dialog!!.findViewById<TextView>(R.id.tv_amount)

            val ok = confirmation_dialog!!.findViewById<Button>(R.id.btnok)
            val cancel = confirmation_dialog!!.findViewById<Button>(R.id.btncancel)

            tv_type.setText(type)
            tv_bankname.setText(bankname)
            tv_amount.setText(amount.toString())

            ok.setOnClickListener {
                confirmation_dialog!!.dismiss()
                aepstrnrequest()
            }
            cancel.setOnClickListener {
                confirmation_dialog!!.dismiss()
            }
            // This final setCancelable(false) overrides the earlier true, so the dialog closes
            // only through its two buttons.
            confirmation_dialog!!.setCancelable(false)
            confirmation_dialog!!.show()



        }catch (e: ClassCastException){
            e.printStackTrace()
            BaseActivity.toastValidationMessage(c, c.resources.getString(R.string.error_occured), R.drawable.error)
        }
    }



}
