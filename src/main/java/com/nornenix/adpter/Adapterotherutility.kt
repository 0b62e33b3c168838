/*
 * Shows a list of transactions by ID and, on tap, opens a detail dialog whose download button
 * fetches receipt data and prints it as an HTML receipt. Control runs from onBindViewHolder to
 * nptrncharge_dialog, through the CommonWebservice callback into setrecieptlist, then
 * npdoWebViewPrin, and finally npcreateWebPrintJob from onPageFinished. The adapter's context and
 * mainActivity serve every step. mWebView holds the off-screen WebView only between the start of
 * its page load and the handoff to printing. A print job is created only after the page has
 * finished loading.
 */
package com.nornenix.adpter

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nornenix.BeansLib.ServiceListGeSe
import com.nornenix.MainActivity
import com.nornenix.R
import com.nornenix.interface_.WebCallback

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * Adapter over a caller-supplied list of ServiceListGeSe, one row per element in list order; the
 * same list object is read on every bind and size query.
 */
class Adapterotherutility(private val data: ArrayList<ServiceListGeSe>, context: Context): RecyclerView.Adapter<Adapterotherutility.ViewHolder>() {
    /**
     * Holds the off-screen receipt WebView while its page loads, so the unattached view stays
     * reachable until onPageFinished clears it.
     */
    private var mWebView: WebView? = null
    /**
     * Nullable but dereferenced with !! when a row is clicked and when the receipt WebView is
     * built, so it must be non-null by then.
     */
    var context: Context? = context
    /**
     * A new instance made here, not the hosting activity; used only to call
     * toastValidationMessagenew and CommonWebservice, each of which is passed this adapter's
     * context explicitly.
     */
    var mainActivity = MainActivity()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the adapter's own context rather than parent.context, and attachToRoot is
        // false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.serlistrpt_npcustom_row,parent,false)
        return ViewHolder(view)
    }
    /**
     * Caches the transaction ID view and keeps the row root so onBindViewHolder can set a click
     * listener on the whole row.
     */
    class ViewHolder(row: View): RecyclerView.ViewHolder(row) {
        var nps_txttrnno: TextView = row.findViewById(R.id.nps_tranid)
        var item: View = row

    }

    /**
     * Each bind shows the element's trnId and replaces the row's click listener, so a recycled row
     * always opens the dialog for its current element.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val ser: ServiceListGeSe = data[position]
            holder.nps_txttrnno.text=ser.trnId
            holder.item.setOnClickListener { nptrncharge_dialog(context!!, ser) }
    }

    override fun getItemCount(): Int {
       return data.size
    }

    /**
     * Turns the receipt service reply into printed output; totalamt and sercharge come from the
     * dialog's amount calculation, not from the reply.
     */
    fun setrecieptlist(jsonObject: JSONObject?, list: ServiceListGeSe, totalamt: String,sercharge: String){
        try {

            // STCODE 0 means success, and then STMSG is read as an object; jsonObject must be
            // non-null, because the !! throws before the try can handle anything.
            if (jsonObject!!.getInt("STCODE")==0) {
                // Fifteen string fields are read next; any missing key throws JSONException, which
                // skips printing and is only logged below.
                val Trnmsg:JSONObject = jsonObject.getJSONObject("STMSG")

                val npfirm = Trnmsg.getString("FRNM")
                val nptrndate = Trnmsg.getString("TRDT")
                val npbname = Trnmsg.getString("BLNM")
                val npbid = Trnmsg.getString("BLID")
                val nptid = Trnmsg.getString("TRID")
                val nptmode = Trnmsg.getString("TRMD")
                val mnpcname = Trnmsg.getString("CSNM")
                val npbperiod = Trnmsg.getString("BLPR")
                val npbno = Trnmsg.getString("BLNO")
                val npbdate = Trnmsg.getString("BLDT")
                val npddate = Trnmsg.getString("DUDT")
                val npchnnel = Trnmsg.getString("INCH")
                val npano = Trnmsg.getString("APNO")
                val npstatus= Trnmsg.getString("TRST")
                val nprefmob= Trnmsg.getString("RFMN")

                // Arguments are positional, so sercharge lands in npcfee (printed as the
                // convenience fee) and nptmode in npttype (printed as the payment mode).
                npdoWebViewPrin(list,totalamt,npfirm,nptrndate,npbid,nptid,nptmode,mnpcname,npbperiod,npbno,npbdate,npddate,sercharge,npbname,npchnnel,npano,npstatus,nprefmob)

            }else{
                // On a non-zero STCODE, STMSG is expected to be a plain string and is shown as an
                // error toast; no receipt is built.
                mainActivity.toastValidationMessagenew(context,jsonObject.getString("STMSG") , R.drawable.nperror)
            }
        }catch (e: JSONException) {
            // A parse failure is only logged; the user sees no message and nothing is printed.
            e.printStackTrace()
        }
    }

    /**
     * Builds a fresh dialog on each row tap, showing the element's stored fields and an input for
     * an extra amount added on top of list.amt.
     */
    private fun nptrncharge_dialog(context: Context,list: ServiceListGeSe) {

        val dialog = Dialog(context, R.style.NPDialogAnimation)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back press and outside touches do not close the dialog; only the cancel button dismisses
        // it, and the download button leaves it open.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.np_trncharge)
        val npttrnid = dialog.findViewById<TextView>(R.id.txttrnid)
        val nptservicename = dialog.findViewById<TextView>(R.id.txtsername)
        val nptcusomob = dialog.findViewById<TextView>(R.id.txtcid)
        val npttrndate = dialog.findViewById<TextView>(R.id.txttrndate)
        val nptstatus = dialog.findViewById<TextView>(R.id.txtstatus)
        val nptamt = dialog.findViewById<TextView>(R.id.txtamt)
        val etAmt = dialog.findViewById<EditText>(R.id.et_amt)

        val npdndbtn = dialog.findViewById<Button>(R.id.downlaod_btn)
        val npcnclbtn = dialog.findViewById<Button>(R.id.cancle_btn)
        nptamt.text = list.amt
        nptservicename.text = list.serviceName
        npttrnid.text = list.trnId
        nptcusomob.text = list.cumob
        npttrndate.text = list.trndate
        nptstatus.text = list.stmsg
        // Amounts are computed at click time, so they reflect whatever is in et_amt when the
        // button is pressed.
        npdndbtn.setOnClickListener {
            var tpamt:String = list.amt!!
            var addprcamt: String="0"

           // Empty input keeps tpamt equal to list.amt unchanged and the charge at "0".
           if(etAmt.text.toString() != ""){
               addprcamt = etAmt.text.toString()
               // Example: list.amt "100" and input "15.5" give tpamt "115.5" and addprcamt "15.5";
               // "100" plus "15" gives "115.0" because Double.toString is used. Non-numeric text
               // such as "12a" throws NumberFormatException, and a null list.amt fails on the !!.
               tpamt = (list.amt!!.toDouble() + addprcamt.toDouble()).toString()

           }
            // Sends an XML-fragment request carrying the transaction's trnId to the
            // NPWA_UBTrnRecData method; the reply string arrives in onWebCallback.
            mainActivity.CommonWebservice("<REQTYPE>NPWAUBTRD</REQTYPE><TNO>" + list.trnId + "</TNO>", "NPWA_UBTrnRecData",
                "AppService.asmx", context, object : WebCallback {
                    override fun onWebCallback(s: String) {
                        // JSONObject(s) is constructed before setrecieptlist's try block, so a
                        // reply that is not valid JSON throws here rather than being logged there.
                        setrecieptlist(JSONObject(s), list, tpamt, addprcamt)
                    }
                })
        }
        npcnclbtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    // Builds the receipt page and prints it once loaded.
    private fun npdoWebViewPrin(list: ServiceListGeSe,totalamt: String, npfirm: String, nptrndate: String, npbid: String,
                                nptid: String, npttype: String, mnpcname: String , npbperiod: String, npbno: String,
                                npbdate: String, npddate: String, npcfee: String, npbname: String, npchnnel: String, npano: String,
                                npstatus: String, nprefmob: String) {

        // A new WebView is created for each print and is never attached to a layout; it exists
        // only to render and print the receipt.
        val webView = WebView(context!!)
        webView.webViewClient = object : WebViewClient() {
            // Printing must wait for this callback, because the print adapter renders whatever the
            // WebView has loaded at that moment.
            override fun onPageFinished(view: WebView, url: String) {
                npcreateWebPrintJob(view)
                // Releases the reference taken when loading started, once the print job has been
                // handed to PrintManager.
                mWebView = null
            }

            // Returning false lets the WebView load any navigated URL itself instead of passing it
            // to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
        }

        // Each receipt row is label, colon and value, separated by hr rows; every dynamic value
        // goes through npHtml, so characters like < or & in server data appear as text instead of
        // markup. The Bill Amount row shows list.amt, while Customer Convenience Fees and Total
        // amount show the dialog-derived sercharge and totalamt. The logo is loaded from the app's
        // assets folder.
        val html_page = "<!DOCTYPE html>" +
                "<html xmlns=\"http://www.w3.org/1999/xhtml\">" +
                "<head><title></title><style type=\"text/css\">" +
                "\n body {"+
                "font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif \n }\n" +
                ".auto-style2 { text-align: justify; }\n" +
                ".auto-style4 {"+
                "text-align: right;"+
                "height: 2px;"+
                "margin-top: 0px; }\n" +
                "tr { border-bottom: 1px solid black;border-collapse: collapse; }\n" +
                "\u200B.newStyle1 {"+
                "font-family: Georgia, \"Times New Roman\", Times, serif \n"+
                "}\n"+
                ".newStyle2 {\n"+
                "border-collapse: collapse;\n"+
                " }\n"+
                "</style><script type=\"text/javascript\"></script>\n</head>\n"+
                "<body onload=\"gotoHtml()\">\n"+
                "<table style=\"width: 400px; margin: 0px auto auto auto; border: none; height: 100px;\">\n"+
                "<tr>\n"+
                "<td style=\"border-bottom: none\">\n"+
                "<table style=\"border-bottom: none;width:100%;\">\n"+
                "<tr>\n"+
                "<td class=\"auto-style2\">&nbsp;</td>\n"+
                "<td class=\"auto-style2\" id=\"baLogo\" style=\"text-align:right;\">\n"+
                "<img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/bbps.png\" style=\"width:100px; height:34px;\" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "</table>\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td>\n"+
                "<table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none;margin-bottom: auto; border-radius: 10px 10px; height: 100px; align:center;\">\n"+
                "<tr>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px \" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Firm Name</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" txtfirmname \"  style=\"font-family:7px;\">"+npHtml(npfirm)+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px\" />\n"+
                "</td>\n"+
                "</tr>\n"+

                "<tr>\n"+
                "<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Biller Name</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" txtBillerName\" style=\"font-family:7px;\">"+npHtml(npbname)+"</td>\n"+
                "</tr>\n"+

                "<tr>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px\" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td class=\" newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Biller ID</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" txtBillerId \" style=\"font-family:7px;\">"+npHtml(npbid)+"</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px \" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<tr>\n"+
                "<td class=\" newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Customer No</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" txtcusmob\" style=\"font-family:7px;\">"+npHtml(list.cumob)+"</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px \" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<tr>\n"+
                "<td class=\" newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Transaction ID</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" txttrnId \" style=\"font-family:7px;\">"+npHtml(nptid)+"</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px \" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td class=\" newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Customer Name</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" trCustName \" style=\"font-family:7px;\">"+npHtml(mnpcname)+"</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px \" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<tr>\n"+
                "<td class=\" newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Mobile Number</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" txtMobileNo \" style=\"font-family:7px;\">"+npHtml(nprefmob)+"</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px \" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<tr id=\" trBillDate \">\n"+
                "<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Bill Date</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" txtBillDate \" style=\"font-family:7px;\">"+npHtml(npbdate)+"</td>\n"+
                "</tr>\n"+
                "<tr id=\" lineBillperiod \">\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px \" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr id=\" trBillPeriod \">\n"+
                "<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Bill Period</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" txtBillPeriod \" style=\"font-family:7px;\">"+npHtml(npbperiod)+"</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 3 px \" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Bill Number</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" txtBillNo \" style=\"font-family:7px;\">"+npHtml(npbno)+"</td>\n"+
                "</tr>\n<tr id=\" tdDD \">\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px \" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr id=\" trDueDate \">\n"+
                "<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Due Date</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" txtDueDate \"style=\"font-family:7px;\">"+npHtml(npddate)+"</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px \" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Bill Amount</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" txtBillAmount \"style=\"font-family:7px;\">"+npHtml(list.amt)+"</td>\n"+
                "</tr>\n<tr>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px \" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Customer Convenience Fees</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" txtSCharge \"style=\"font-family:7px;\">"+npHtml(npcfee)+"</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px \" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Total amount</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" txtTotalAmount \" style=\"font-family:7px;\">"+npHtml(totalamt)+"</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px \" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Transaction Date And Time</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" txtTrnDate \" style=\"font-family:7px;\">"+npHtml(nptrndate)+"</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px \" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Initiating Channel</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" txtInitChannel \" style=\"font-family:7px;\">"+npHtml(npchnnel)+"</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px \" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Payment Mode</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\"txtTrnMode\" style=\"font-family:7px;\">"+npHtml(npttype)+"</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "</td>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\"height : - 12 px \" />\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td class=\" newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Transaction Status</td>\n"+
                "<td class=\"auto -style2\">:</td>\n"+
                "<td id=\" txtStatus\" style=\"font-family:7px;\">"+npHtml(npstatus)+"</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td colspan=\"4\">\n"+
                "<hr style=\" height : - 12 px\"/>\n"+
                "</td>\n"+
                "</tr>\n"+
                "<tr>\n"+
                "<td class=\" newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Approval Number</td>\n"+
                "<td class=\" auto -style2\">:</td>\n"+
                "<td id=\" txtApprovalNo \" style=\"font-family:7px;\">"+npHtml(npano)+"</td>\n"+
                "</tr>\n"+
                "</table>\n"+
                "</td>\n"+
                "</tr>\n" +
                "        </tr>\n"+
                "<td style=\" text -align: center\" id=\"txtFooter\"><font name=\"Times new Roman\"> <span class=\"newStyle1\">Thanks for your Business !</span> </font></td>\n" +
                "        </tr>\n" +
                "    </table>\n" +
                "</body>\n" +
                "</html>"

        // Loading is asynchronous; control returns immediately, and printing continues later in
        // onPageFinished.
        webView.loadDataWithBaseURL(null, html_page, "text/HTML", "UTF-8", null)

        // Set after loading starts; onPageFinished sets it back to null.
        mWebView = webView
    }
    /**
     * Kotlin's Any?.toString() turns null into the text "null", so a missing field prints as
     * "null" instead of failing; the result is HTML-escaped by TextUtils.htmlEncode.
     */
    private fun npHtml(value: Any?): String = TextUtils.htmlEncode(value.toString())

    /**
     * Creates a print adapter from the loaded WebView and submits it to the system print service,
     * which shows the platform print UI.
     */
    private fun npcreateWebPrintJob(webView: WebView) {
        var printManager: PrintManager? = null
        // The same name labels both the document adapter and the print job.
        val jobName = "Document"
        // PrintManager is fetched only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printManager = context?.getSystemService(Context.PRINT_SERVICE) as PrintManager
        }
        var printAdapter: PrintDocumentAdapter? = null
        // The createPrintDocumentAdapter(String) overload is used only on API 21 and above; below
        // that, printAdapter stays null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            printAdapter = webView.createPrintDocumentAdapter(jobName)
        }
        // Default PrintAttributes leave paper size, orientation and margins to the user in the
        // system print dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printManager!!.print(jobName, printAdapter!!, PrintAttributes.Builder().build())
        }
    }

}
