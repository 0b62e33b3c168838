/*
 * Runs a biometric check for one of three service pages (aeps, adharpay or matm) before opening
 * that page. It reads the Aadhaar number, page name and tfas flag from the launching intent, and
 * the user picks an RD device type whose package comes from a pair of parallel string arrays.
 * Submit starts a chain of two activity results: INFO confirms the device is ready, then CAPTURE
 * returns PID XML, which is kept in RDCI and shown in a confirmation dialog. Confirming posts a
 * SOAP checkout that embeds RDCI and the latitude and longitude stored in ResponseString. The
 * checkout runs twice when tfas is "1", and on success it opens the activity that matches
 * pagename. Location is fetched at startup because checkout will not send while both coordinates
 * are empty.
 */
package com.pelrovia

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.norvalia.BeansLib.ResponseString
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.dmgdesignuk.locationutils.easylocationutility.EasyLocationUtility
import com.dmgdesignuk.locationutils.easylocationutility.LocationRequestCallback
import com.pelrovia.adapter.SpinnerAdapter
import com.somesh.permissionmadeeasy.enums.Permission
import com.somesh.permissionmadeeasy.helper.PermissionHelper
import com.somesh.permissionmadeeasy.intefaces.PermissionListener
import org.json.JSONObject

/**
 * Implements PermissionListener so that the PermissionHelper built in requestPermission can report
 * results back through onPermissionsGranted and onPermissionsDenied.
 */
class DailyRegistration_Activity : BaseActivity(),PermissionListener {
    var locationUtility: EasyLocationUtility? = null
    var permissionHelper: PermissionHelper? = null
    var btnsubmit: Button? = null
    private var mWebView: WebView? = null
    var tv_adharno: TextView? = null
    var tv_mobileno: TextView? = null
    var aadharno: String? = ""
    var pagename: String? = ""
    var locationManager: LocationManager? = null
    private var criteria: Criteria? = null
    var provider: String? = null
    private var location: Location? = null
    var deviceTypes = ArrayList<String>()

    /**
     * Package of the chosen RD service app. It stays empty until a spinner position above 0 is
     * selected, and both the INFO and CAPTURE intents are limited to this package.
     */
    var RD_SERVICE_PACKAGE = ""

    /**
     * Request codes that onActivityResult uses to tell the device-info result apart from the
     * fingerprint-capture result.
     */
    private val RD_SERVICE_INFO = 7006
    private val RD_SERVICE_CAPTURE = 7000
    /**
     * PID XML returned by the capture step. It is HTML-encoded before checkout reads it and is
     * inserted as-is into the RDCI element of the request.
     */
    var RDCI = ""
    var formStepPending = true

    /**
     * Copied from the intent extra. A value of "1" makes checkout a two-pass flow (MT 10, then MT
     * 11), and the first successful response changes it to "2".
     */
    var tfas = ""


    var serviceOption: Spinner? = null
    private lateinit var  PERMISSIONS: Array<String>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.daily_registration)


        val backbtn = findViewById<ImageView>(R.id.back)

        backbtn.setOnClickListener { onBackPressed() }
        tv_adharno = findViewById(R.id.tv_adharno)
        tv_mobileno = findViewById(R.id.tv_mobileno)
        btnsubmit = findViewById(R.id.btnsubmit)
        serviceOption=findViewById(R.id.SpinnerFinoService)

        val intent = intent
        aadharno = intent.getStringExtra("aadharno")

        // The tfas and pagename extras are required; if either is missing, the !! throws a
        // NullPointerException while the activity is being created.
        tfas = intent.getStringExtra("tfas")!!

        pagename = intent.getStringExtra("pagename")!!
        tv_adharno!!.text = aadharno.toString()
        tv_mobileno!!.text = ResponseString.getMobno()

        // The toolbar title changes only when pagename equals one of the three known page strings;
        // any other value keeps the default title.
        if(pagename!! == resources.getString(R.string.aeps)){
            updateToolbarTitle(resources.getString(R.string.aeps))
        }
        if(pagename!! == resources.getString(R.string.adharpay)){
            updateToolbarTitle(resources.getString(R.string.adharpay))

        }
        if(pagename!! == resources.getString(R.string.matm)){
            updateToolbarTitle(resources.getString(R.string.matm))

        }

        // With both location permissions already granted, the location is read straight away;
        // otherwise the system permission dialog is shown with request code 1.
        PERMISSIONS= arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (!hasPermissions(this, *PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1)
        } else {
            getlocation()
        }



        // Maps each display name to its package by index, so namearray[i] is paired with
        // packagearray[i]. The package array must be at least as long as the name array, or the
        // loop throws.
        val detailservice:HashMap<String,String> = HashMap()
        val namearray = resources.getStringArray(R.array.RDserviceType)
        val packagearray = resources.getStringArray(R.array.RDservicePackage)
        deviceTypes=  ArrayList<String>(listOf(*namearray))

        for(i in namearray.indices){

            detailservice[namearray[i]] = packagearray[i]

        }



        val adapter = SpinnerAdapter(this, R.layout.listview_raw, R.id.desc, deviceTypes)
        serviceOption!!.adapter = adapter

        serviceOption!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is treated as a placeholder. For example, choosing position 2 looks
                // up namearray[2] and sets RD_SERVICE_PACKAGE to packagearray[2].
                if (position>0) {


                    val selectservice = serviceOption!!.selectedItem.toString()

                    RD_SERVICE_PACKAGE = detailservice[selectservice]!!

                    // Saves the chosen package in this activity's private preferences under the
                    // selectedservies key. Nothing in this class reads that value back.
                    val sharedPref = getPreferences(Context.MODE_PRIVATE)?:return
                    with(sharedPref.edit()) {
                        putString(getString(R.string.selectedservies) , RD_SERVICE_PACKAGE)

                        apply()
                    }

                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {

            }
        }




        btnsubmit!!.setOnClickListener(View.OnClickListener {

            val selectedPosition = serviceOption!!.selectedItemPosition
            // Blocks submit while the placeholder is still selected, so RD_SERVICE_PACKAGE is
            // never empty when the INFO intent is built.
            if (selectedPosition == 0) {

                toastValidationMessage(this@DailyRegistration_Activity,"Please Select Device Type",R.drawable.error)
                serviceOption!!.requestFocus()
                return@OnClickListener
            }


            try {
                // The device is first queried with the INFO action. The capture intent is sent
                // only after onRDServiceInfoResponse finds the device ready.
                val rdsintent = Intent("in.gov.uidai.rdservice.fp.INFO")
                rdsintent.setPackage(RD_SERVICE_PACKAGE)
                startActivityForResult(
                    Intent.createChooser(rdsintent, "Select app for fingerprint capture"),
                    RD_SERVICE_INFO
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })


    }

    /**
     * A RESULT_OK with data is dispatched by request code, and a RESULT_OK with null data is
     * ignored. Any other result code shows a toast chosen by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RD_SERVICE_CAPTURE) {
                if (data != null) {
                    onRDServiceCaptureResponse(data)

                }
            } else if (requestCode == RD_SERVICE_INFO) {
                if (data != null) {
                    onRDServiceInfoResponse(data)
                }
            }
        } else {
            when (requestCode) {
                RD_SERVICE_CAPTURE -> {

                    toastValidationMessage(this@DailyRegistration_Activity,"Fingerprint capture failed! , please try again",R.drawable.error)
                }
                RD_SERVICE_INFO -> {

                    toastValidationMessage(this@DailyRegistration_Activity,"Service Discovery Failed! , please try again",R.drawable.error)
                }
                else -> {

                    toastValidationMessage(this@DailyRegistration_Activity,"Something went wrong! , please try again",R.drawable.error)
                }
            }
        }
    }

    /**
     * Reads PID_DATA from the capture result. Missing extras leave RDCI unchanged and show
     * nothing.
     */
    private fun onRDServiceCaptureResponse(data: Intent) {
        val b = data.extras
        if (b != null) {
            RDCI = b.getString("PID_DATA", "")


            // An empty PID string means nothing was captured, so no confirmation dialog is shown.
            if (RDCI != "" && RDCI.isNotEmpty()) {
                try {
                    // The dialog text repeats the mobile and Aadhaar numbers currently displayed
                    // so the user can check them before the request is sent.
                    val msg = "Please Confirm Transaction" + "\n               " + "Mobile No : " + tv_mobileno!!.text.toString() + "\n               " + "Aadhar No :  " + tv_adharno!!.text + "\n               "

                    confiramationdialog(this, msg)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    toastValidationMessage(this@DailyRegistration_Activity,  resources.getString(R.string.error_occured) ,R.drawable.error)
                }






                // The encoding runs right after show() returns. The OK button can only be tapped
                // later on the main thread, so AepsCheckout always sees the encoded RDCI.
                RDCI = TextUtils.htmlEncode(RDCI)


            } else {

                toastValidationMessage(this@DailyRegistration_Activity,"Empty data capture , please try again",R.drawable.error)
            }

        }
    }

    /**
     * Handles the INFO result. A status that is not NOTREADY and not empty leads to building and
     * starting the capture intent.
     */
    private fun onRDServiceInfoResponse(data: Intent) {
        val b = data.extras
        var customOptions = ""
        if (b != null) {
            var rdServiceInfo: String? = b.getString("RD_SERVICE_INFO", "")

            when {
                rdServiceInfo == null -> {

                }
                // A device status string containing NOTREADY means the scanner cannot capture, so
                // the flow stops here.
                rdServiceInfo.contains("NOTREADY") -> {
                    toastValidationMessage(this@DailyRegistration_Activity,getString(R.string.rdservicestatus),R.drawable.error)
                }
                else -> {
                    rdServiceInfo = b.getString("RD_SERVICE_INFO", "");

                    if (rdServiceInfo != null && rdServiceInfo.isNotEmpty()) {

                        try {



                            val rdservicecaptureintent = Intent("in.gov.uidai.rdservice.fp.CAPTURE")
                            rdservicecaptureintent.setPackage(RD_SERVICE_PACKAGE)

                            try {
                                val deviceInfo: String = b.getString("DEVICE_INFO", "")

                                // Pass the device's additional_info block through as custom options
                                if (deviceInfo.contains("<" + "additional_info" + ">")) {
                                    // The opening tag "<additional_info>" is 17 characters long,
                                    // so adding 17 to its index skips past the tag and keeps only
                                    // the content after it.
                                    customOptions = deviceInfo.substring(deviceInfo.indexOf("<" + "additional_info" + ">") + 17)
                                    // Cuts the text at the closing tag, leaving just the inner
                                    // block. That block is placed inside CustOpts below.
                                    customOptions = customOptions.substring(0, customOptions.indexOf("</" + "additional_info" + ">"))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // Requests a single fingerprint (fCount 1) with no iris or face
                            // captures and a timeout of 20000. Any additional_info taken from the
                            // device is passed back inside CustOpts.
                            rdservicecaptureintent.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\">" +
                                    "<Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" " +
                                    "pidVer=\"2.0\" timeout=\"20000\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\"/>" +
                                    "<CustOpts>" + customOptions + "</CustOpts></PidOptions>")
                            // The captured PID comes back to onActivityResult under
                            // RD_SERVICE_CAPTURE.
                            startActivityForResult(Intent.createChooser(rdservicecaptureintent, "Select app for fingerprint capture"), RD_SERVICE_CAPTURE)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        toastValidationMessage(this@DailyRegistration_Activity,getString(R.string.rdservicestatusother),R.drawable.error)
                    }

                }
            }
        } else {
            // Reached when the INFO result carries no extras at all.
            Toast.makeText(this@DailyRegistration_Activity, "b null ", Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Shows a confirmation dialog that displays only the given text, because the bank, amount and
     * type views are hidden. OK starts the checkout; Cancel just closes the dialog.
     */
    fun confiramationdialog(c: Context, type: String) {
        try {
            val dialog = Dialog(c)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.confirmation_layout)
            dialog.setCancelable(true)
            val layout_type = dialog.findViewById<LinearLayout>(R.id.layout_type)
            val txttype = dialog.findViewById<TextView>(R.id.txttype)
            val layout_bank = dialog.findViewById<LinearLayout>(R.id.layout_bank)
            val layout_amount = dialog.findViewById<LinearLayout>(R.id.layout_amount)
            val tv_type = dialog.findViewById<TextView>(R.id.tv_type)
            val tv_bankname = dialog.findViewById<TextView>(R.id.tv_bankname)
            val tv_amount = dialog.findViewById<TextView>(R.id.tv_amount)
            val btnok = dialog.findViewById<Button>(R.id.btnok)
            val btncancel = dialog.findViewById<Button>(R.id.btncancel)

            layout_bank.visibility = View.GONE
            layout_amount.visibility = View.GONE
            txttype.text = type
            tv_type.visibility = View.GONE
            btnok.setOnClickListener {
                dialog.dismiss()
                AepsCheckout()
            }

            btncancel.setOnClickListener { dialog.dismiss() }

            // This replaces the earlier setCancelable(true), so the back key and outside taps do
            // not close the dialog; only the two buttons do.
            dialog.setCancelable(false)
            dialog.show()
        } catch (ue: ClassCastException) {
            ue.printStackTrace()
            toastValidationMessage(c, c.resources.getString(R.string.error_occured) ,R.drawable.error)
        }
    }



    /**
     * Builds and posts the checkout request. On success it either runs itself again for the second
     * pass or opens the page activity.
     */
    private fun AepsCheckout() {
        val latitude = ResponseString.getLatitude()
        val longitude = ResponseString.getLongitude()

        // The request is skipped only when both coordinates are empty. This branch starts a
        // location fetch and returns without retrying, so the user has to confirm again from a new
        // capture.
        if (latitude == "" && longitude == "") {
            getlocation()
            return
        }

        if (!isInternetConnected(this@DailyRegistration_Activity)) {
            toastValidationMessage(this@DailyRegistration_Activity, resources.getString(R.string.checkinternet) ,R.drawable.error)
            return
        }

       showProgressDialog(this@DailyRegistration_Activity)


       // tfas "1" sends MT 10 first; on success the checkout is repeated with MT 11
       val  soapReq: String = if(tfas == "1"){
         "<MRREQ><REQTYPE>FNACO</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim { it <= ' ' } + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim { it <= ' ' } +
                "</SMSPWD><MT>10</MT><UID>" + TextUtils.htmlEncode(tv_adharno!!.text.toString()) + "</UID><BIIN></BIIN><BNM></BNM><AMT>0</AMT><RDCI>" +
                RDCI + "</RDCI><LAT>" + latitude + "</LAT><LNG>" + longitude + "</LNG><CUMOBILENO>" + TextUtils.htmlEncode(tv_mobileno!!.text.toString()) +
                "</CUMOBILENO></MRREQ>"


       }
        else{
         "<MRREQ><REQTYPE>FNACO</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim { it <= ' ' } + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim { it <= ' ' } +
                "</SMSPWD><MT>11</MT><UID>" + TextUtils.htmlEncode(tv_adharno!!.text.toString()) + "</UID><BIIN></BIIN><BNM></BNM><AMT>0</AMT><RDCI>" +
                RDCI + "</RDCI><LAT>" + latitude + "</LAT><LNG>" + longitude + "</LNG><CUMOBILENO>" + TextUtils.htmlEncode(tv_mobileno!!.text.toString()) +
                "</CUMOBILENO></MRREQ>"
        }






        // soapRequestdata turns the request XML and the FNAEPS_Checkout operation name into the
        // body that is posted below.
        val soap_req = soapRequestdata(soapReq, "FNAEPS_Checkout")

        // Sends the body as raw bytes with a SOAP content type. The tag names this request so it
        // can be found by that tag.
        AndroidNetworking.post("https://api.service.example/mRechargeWSA/DMRService.asmx")
            .setContentType("application/soap+xml")
            .addByteBody(soap_req.toByteArray())
            .setTag("FNAEPS_Checkout")
            .setPriority(Priority.HIGH)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String) {


                    if (response.isNotEmpty()) {

                        closeProgressDialog()
                        try {
                            // Takes the JSON between the first "{" and the last "}" in the SOAP
                            // reply. For example, <r>{"MRRESP":{"STCODE":"0"}}</r> yields STCODE
                            // "0", which counts as success.
                            var status_responce = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)
                            status_responce = JSONObject(status_responce).getJSONObject("MRRESP").getString("STCODE")

                            if (status_responce == "0") {

                                // After the first successful pass, tfas becomes "2" and the
                                // recursive call sends the MT 11 request with the same RDCI and
                                // coordinates.
                                if(tfas == "1"){
                                  tfas = "2"
                                AepsCheckout()
                                }
                                else {

                                    // Each matching branch opens its page activity and finishes
                                    // this one, so pressing back does not return to the capture
                                    // screen.
                                    if (pagename!! == resources.getString(R.string.aeps)){

                                        val intent = Intent(this@DailyRegistration_Activity,FNAeps::class.java)
                                        startActivity(intent)
                                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                                        finish()


                                    }

                                    if(pagename!! == resources.getString(R.string.adharpay)) {
                                     val intent = Intent(this@DailyRegistration_Activity,FNAadharPay::class.java)
                                        startActivity(intent)
                                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                                        finish()

                                    }

                                    if(pagename!! == resources.getString(R.string.matm)){
                                        val intent = Intent(this@DailyRegistration_Activity,FinoMATM::class.java)
                                        startActivity(intent)
                                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                                        finish()

                                    }


                                }

                            } else {


                                // On a non-zero status code, the same JSON block is parsed again
                                // to show the server's STMSG text.
                                val  message=JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)).getJSONObject("MRRESP").getString("STMSG")
                                toastValidationMessage(this@DailyRegistration_Activity,message,R.drawable.error)

                            }
                            closeProgressDialog()

                        } catch (e: Exception) {
                            closeProgressDialog()
                            e.printStackTrace()

                                 toastValidationMessage(this@DailyRegistration_Activity,resources.getString(R.string.error_occured),R.drawable.error)

                        }

                    }
                }

                // Network or HTTP failures log the error code, body and detail when a code is
                // present, then close the progress dialog and show a generic error.
                override fun onError(anError: ANError) {
                    if (anError.errorCode != 0) {
                        Log.d("PayUMoneySDK Sample", anError.errorCode.toString() + "-" + anError.errorBody + "-" + anError.errorDetail)
                    }
                    closeProgressDialog()

                    toastValidationMessage(this@DailyRegistration_Activity,resources.getString(R.string.error_occured),R.drawable.error)
                }
            })

    }



    /**
     * Wraps sTable in an HTML page and loads it into an off-screen WebView; printing starts only
     * once the page has finished loading. mWebView keeps a reference to the WebView until
     * onPageFinished clears it.
     */
    private fun npdoWebViewPrin(sTable: String) {

        val webView = WebView(this)

        webView.webViewClient = object: WebViewClient() {

            // Returning false lets the WebView load any navigated URL itself instead of passing it
            // to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                npcreateWebPrintJob(view)
                mWebView = null
            }
        }
        var sBody = "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title></title>"
        sBody += "<style type=\"text/css\">\n"
        sBody += " body {font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif \n }\n"
        sBody += ".auto-style2 { text-align: justify; }\n"
        sBody += ".auto-style4 {text-align: right;height: 2px;margin-top: 0px; }\n"
        sBody += "tr { border-bottom: 1px solid black;border-collapse: collapse; }\n"
        sBody += "\u200b.newStyle1 {font-family: Georgia, \"Times New Roman\", Times, serif \n}\n"
        sBody += ".newStyle2 {\n"
        sBody += "border-collapse: collapse;\n"
        sBody += " }\n"
        sBody += "</style>"
        //Java Script Section start from here..
        sBody += "<script type=\"text/javascript\">"
        sBody += "</script>\n"
        sBody += "</head>\n<body onload=\"gotoHtml()\">\n"
        sBody += sTable
        sBody += "</body>"
        sBody += "\n</html>"


        // With a null base URL, relative links in sTable have no base to resolve against; the
        // markup is read as UTF-8.
        webView.loadDataWithBaseURL(null, sBody, "text/HTML", "UTF-8", null);
        mWebView = webView
    }

    //create a webview print job adapter
    @SuppressLint("NewApi")
    private fun npcreateWebPrintJob(webView:WebView) {
        // PrintManager is only requested on KitKat or later. On older versions this method does
        // nothing.
        val printManager = if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSystemService(PRINT_SERVICE) as PrintManager
        }else{
            null

        }
        var printAdapter:PrintDocumentAdapter? = null
        // The createPrintDocumentAdapter overload that takes a job name is used only on Lollipop
        // or later.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            printAdapter = webView.createPrintDocumentAdapter("Document")
        }
        // Create a print job with name and adapter instance
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printManager!!.print("Document", printAdapter!!, PrintAttributes.Builder().build())
        }

    }

    /**
     * super closes this activity; HomePage is then started with backpage set to home, using a
     * slide-from-left transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        val intent = Intent(this@DailyRegistration_Activity, HomePage::class.java)
        intent.putExtra("backpage", "home")
        startActivity(intent)

        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }

   /**
    * Runs only when both location permissions are granted. It stores the last known coarse fix in
    * ResponseString, or falls back to live updates through requestPermission when no fix is
    * cached.
    */
   private fun getlocation() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            criteria = Criteria()
            criteria!!.accuracy = Criteria.ACCURACY_COARSE
            criteria!!.isCostAllowed = false


            // Passing false for enabledOnly can return a disabled provider, whose last known
            // location may be null. That case falls through to the live-update branch.
            provider = locationManager!!.getBestProvider(criteria!!, false)!!
            location = locationManager!!.getLastKnownLocation(provider!!)
            if (location != null) {

                val latitude = location!!.latitude.toString()
                val longitude = location!!.longitude.toString()

                ResponseString.setLongitude(longitude)
                ResponseString.setLatitude(latitude)
            } else {

                locationUtility= EasyLocationUtility(this)
                // Narrows PERMISSIONS to fine location only. onPermissionsGranted compares the
                // accepted list against this array's size.
                PERMISSIONS= arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                requestPermission(PERMISSIONS)


            }
        }
    }

    /**
     * When every entry in PERMISSIONS is accepted (for example, 1 of 1), requestPermission runs
     * again, now takes its granted branch and starts location updates.
     */
    override fun onPermissionsGranted(
        requestCode: Int,
        acceptedPermissionList: ArrayList<String>?
    ) {
        if(PERMISSIONS.size==acceptedPermissionList!!.size){
            requestPermission(PERMISSIONS)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, deniedPermissionList: ArrayList<String>?) {
        TODO("Not yet implemented")
    }

    /**
     * Either asks the helper for the location permission group or, if it is already held, starts
     * live updates through locationUtility. Both callers run only after getlocation has created
     * locationUtility.
     */
    private fun requestPermission(permissions: Array<String>) {

        if(!hasPermissions(this@DailyRegistration_Activity, *permissions)) {
            // Uses request code 5000 with a rationale message. The outcome comes back to this
            // class through the PermissionListener callbacks.
            permissionHelper =
                PermissionHelper.Buildernew().with(this).requestCode(5000).setPermissionResultCallback(this)
                    .askFor(Permission.LOCATION)
                    .rationalMessage("Permissions are required for app to work properly").build()
            permissionHelper!!.requestPermissions()
        }
        else{
            if(locationUtility!!.permissionIsGranted()){
                locationUtility!!.checkDeviceSettings(1)
                locationUtility!!.getCurrentLocationUpdates(object : LocationRequestCallback {




                    // Stores the first fix in ResponseString and then stops updates, so only one
                    // location is recorded per request.
                    override fun onLocationResult(location: Location) {
                        val longitude = location.longitude.toString()
                        val latitude = location.latitude.toString()
                        ResponseString.setLongitude(longitude)
                        ResponseString.setLatitude(latitude)

                        locationUtility!!.stopLocationUpdates()

                    }

                    // Failures are ignored. Any previously stored coordinates stay in place, and
                    // AepsCheckout calls getlocation again if both coordinates are still empty.
                    override fun onFailedRequest(result: String?) {

                    }
                })
            }

        }





    }

}
