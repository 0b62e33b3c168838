/*
 * Fills a RecyclerView with transaction report rows and prints a receipt for a row on request.
 * onBindViewHolder copies one AepsRptGeSe into the cached views of a ViewHolder. It shows the
 * print button only for certain status values. A click checks the fee field, works out a total and
 * builds a receipt HTML page with one of two builders, chosen by pagename. Each builder loads the
 * page into an offscreen WebView held in mWebView, and when the page finishes loading
 * npcreateWebPrintJob hands it to the system print service and the reference is cleared.
 */
package com.nornenix.adpter

import android.content.Context
import android.os.Build
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TableRow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nornenix.BeansLib.AepsRptGeSe
import com.nornenix.MainActivity
import com.nornenix.R

import java.util.ArrayList

/**
 * Binds a fixed list of report entries, given at construction, to rows inflated from npaeps_row,
 * and builds printable receipts from the same entries.
 */
class AdapterAepsRpt(mData: ArrayList<AepsRptGeSe>, context: Context, pagenm: String) : RecyclerView.Adapter<AdapterAepsRpt.ViewHolder>() {
    var mainActivity = MainActivity()
    /**
     * Used to read string resources, to construct the offscreen WebView and to look up the print
     * service, so it must stay set while the adapter can bind rows or print.
     */
    var context: Context? = context
    private val data = mData
    /**
     * pagename is fixed for the adapter's lifetime, so every row takes the same branch: "matm"
     * relabels the id field, hides the bank row and picks the card receipt, and any other value
     * uses the default receipt with the available balance.
     */
    private val pagename = pagenm
    /**
     * Holds the offscreen WebView while its page loads, and onPageFinished sets it back to null. A
     * second click before loading ends replaces the reference with a new WebView.
     */
    private var mWebView: WebView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself; the
        // parent is still passed so the layout params from the row XML apply.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.npaeps_row, parent, false)
        return ViewHolder(v)
    }

    /**
     * Overwrites every text field on each bind, so a recycled holder never shows values from the
     * entry it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model: AepsRptGeSe = data[position]
        holder.txtamt.text = model.amt
        holder.txttrnid.text = model.trnId
        holder.txttrndate.text = model.trndate
        holder.txtmobno.text = model.mobno
        holder.txttrntype.text = model.trntype
        holder.txtabl.text = model.abl
        holder.txttrnuid.text = model.aadharno
        holder.txtbanrefno.text = model.bref
        holder.txtbankname.text = model.banknm
        holder.txtstdis.text = model.statustext

        // The comparison is exact and case-sensitive, so only the literal "matm" switches to the
        // card layout.
        if (pagename == "matm") {
            holder.lbltrnuid.text = context!!.resources.getString(R.string.card_no)
            holder.trbankdetails.visibility = View.GONE
        }

        // Exact, case-sensitive match against three status strings, so "success" or "Failed" hides
        // the button. Both branches set visibility because holders are reused: a row that showed
        // the button for a Success entry must hide it when rebound to a failed one.
        if (((model.statustext.equals("Success")) || (model.statustext.equals("Pending")) || (model.statustext.equals("Initiated")))) {
            holder.btnshow.visibility = View.VISIBLE
        } else {
            holder.btnshow.visibility = View.GONE
        }

        // Prints a receipt for this transaction
        holder.btnshow.setOnClickListener(View.OnClickListener { v ->
            if (model.ccf!!.isNotEmpty() && model.ccf!!.matches("^[0-9]+\$".toRegex())) {
                val totalamt = (model.ccf!!.toDouble() + model.amt!!.toDouble()).toString()
                // Every field is unwrapped with !!, so a null in any field passed here throws
                // before a receipt is built. The matm route passes no balance; the other route
                // adds abl as its last argument.
                if (pagename == "matm") npdomatmWebViewPrin(model.firmnm!!, model.trnId!!, model.trntype!!, model.trndate!!, model.banknm!!, model.mobno!!, model.aadharno!!, model.bref!!, model.statustext!!, model.amt!!, model.ccf!!, totalamt) else npdoWebViewPrin(model.firmnm!!, model.trnId!!, model.trntype!!, model.trndate!!, model.banknm!!, model.mobno!!, model.aadharno!!, model.bref!!, model.statustext!!, model.amt!!, model.ccf!!, totalamt,model.abl!!)
            }
        })
    }

    /**
     * One row per list entry; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Builds the default receipt and starts loading it offscreen. The call returns before anything
     * prints, because printing runs later in the WebViewClient callback once the page has
     * rendered.
     */
    private fun npdoWebViewPrin(member: String, trid: String, trntype: String, date: String, bknm: String, custno: String, aadharno: String, rrn: String, status: String, amt: String, ccfee: String, totalamt: String,abl: String) {
        mWebView = WebView(context!!)
        mWebView!!.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load any navigation itself instead of handing it to
            // another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }

            // The print adapter takes its content from what the WebView has rendered, so the job
            // is started only here. Printing right after loadDataWithBaseURL could capture an
            // empty or partial page.
            override fun onPageFinished(view: WebView, url: String) {
                npcreateWebPrintJob(view)
                // Dropped only after the print job has been handed over, so the WebView stays
                // referenced for the whole load.
                mWebView = null
            }
        }

        // The page is one outer table: a centred logo from the app assets, then label, colon and
        // value rows, each followed by a full-width hr row, and a thank-you footer. Values are
        // inserted into the markup exactly as they appear in the entry.
        val htmlDocument = StringBuilder()

        htmlDocument.append("<" + "!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\">" +
                "<head><title>AEPS</title>" +
                "<" + "style type=\"text/css\">" +
                "body {font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif;}" +
                ".auto-style2 {text-align: justify;}" +
                ".auto-style4 {text-align: right;height: 2px;margin-top: 0px;}" +
                "tr {border-bottom: 1px solid black;border-collapse: collapse;}\u200b" +
                ".newStyle1 {font-family: Georgia, \"Times New Roman\", Times, serif;}" +
                ".newStyle2 {border-collapse: collapse;}" +
                "</" + "style></head><" + "body ><" + "table style=\"width: 500px; margin: 0px auto auto auto; border: none; height: 100px;\"><" + "tr>" +
                "<" + "td style=\"border-bottom: none\"><" + "table ><" + "tr><" + "td class=\"auto-style2\">&nbsp;</" + "td>" +
                "<" + "td class=\"auto-style2\" id=\"baLogo\" style=\"text-align:center;\">" +
                "<" + "img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/aeps_logo.png\" style=\"height:70px;width:auto;\" /></" + "td></" + "tr></" + "table></" + "td></" + "tr>" +
                "<" + "tr><" + "td><" + "table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none;margin-bottom: auto; border-radius: 10px 10px; height: 100px; align:center;\">" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height:-12px\"/></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Member</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtMember\" colspan=\"1\">$member</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction ID</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtTrnID\" colspan=\"1\">$trid</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Type</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtTrnType\">$trntype</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Date</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtTrnDate\">$date</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Name</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtBankName\" colspan=\"1\">$bknm</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer No</" + "td><" + "td class=\"auto-style2\">:</" + "td >" +
                "<" + "td id=\"txtMobileNo\" colspan=\"1\">$custno</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Aadhaar No</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtAadhaarNo\" colspan=\"1\">$aadharno</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Ref No</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtBankRefNo\" colspan=\"1\">$rrn</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Available Balance</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtBankRefNo\" colspan=\"1\">$abl</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Status</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtStatus\">$status</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Amount</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtAmount\">$amt</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer Convenience Fees</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtSCharge\">$ccfee</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Total amount</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtTotalAmount\">$totalamt</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "</" + "table></" + "td></" + "tr>" +
                "<" + "tr><" + "td style=\"text-align: center\" id=\"txtFooter\"><" + "font name=\"Times new Roman\"> <" + "span class=\"newStyle1\">Thanks for your Business !</" + "span> </" + "font></" + "td></" + "tr>" +
                "</" + "table></" + "body></" + "html>")

        // Loads the page as a UTF-8 string with no history URL. Finishing this load fires
        // onPageFinished above, which starts the print job.
        mWebView!!.loadDataWithBaseURL(null, htmlDocument.toString(), "text/HTML", "UTF-8", null)
    }

    /**
     * Card-transaction receipt that runs the same load-then-print flow. Its title is MATM, the
     * aadharno value is labelled Card No, and there is no Available Balance row.
     */
    private fun npdomatmWebViewPrin(member: String, trid: String, trntype: String, date: String, bknm: String, custno: String, aadharno: String, rrn: String, status: String, amt: String, ccfee: String, totalamt: String) {
        mWebView = WebView(context!!)
        // Same handling as the default receipt: navigations stay in the WebView, and printing
        // starts only after the page has finished loading.
        mWebView!!.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                npcreateWebPrintJob(view)
                mWebView = null
            }
        }

        val htmlDocument = StringBuilder()

        // Same table layout as the default receipt, but it references the logo asset as
        // AEPS_Logo.png rather than aeps_logo.png.
        htmlDocument.append("<" + "!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\">" +
                "<head><title>MATM</title>" +
                "<" + "style type=\"text/css\">" +
                "body {font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif;}" +
                ".auto-style2 {text-align: justify;}" +
                ".auto-style4 {text-align: right;height: 2px;margin-top: 0px;}" +
                "tr {border-bottom: 1px solid black;border-collapse: collapse;}\u200b" +
                ".newStyle1 {font-family: Georgia, \"Times New Roman\", Times, serif;}" +
                ".newStyle2 {border-collapse: collapse;}" +
                "</" + "style></head><" + "body ><" + "table style=\"width: 500px; margin: 0px auto auto auto; border: none; height: 100px;\"><" + "tr>" +
                "<" + "td style=\"border-bottom: none\"><" + "table ><" + "tr><" + "td class=\"auto-style2\">&nbsp;</" + "td>" +
                "<" + "td class=\"auto-style2\" id=\"baLogo\" style=\"text-align:center;\">" +
                "<" + "img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/AEPS_Logo.png\" style=\"height:70px;width:auto;\" /></" + "td></" + "tr></" + "table></" + "td></" + "tr>" +
                "<" + "tr><" + "td><" + "table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none;margin-bottom: auto; border-radius: 10px 10px; height: 100px; align:center;\">" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height:-12px\"/></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Member</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtMember\" colspan=\"1\">$member</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction ID</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtTrnID\" colspan=\"1\">$trid</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Type</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtTrnType\">$trntype</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Date</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtTrnDate\">$date</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer No</" + "td><" + "td class=\"auto-style2\">:</" + "td >" +
                "<" + "td id=\"txtMobileNo\" colspan=\"1\">$custno</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Card No</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtAadhaarNo\" colspan=\"1\">$aadharno</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Ref No</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtBankRefNo\" colspan=\"1\">$rrn</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Status</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtStatus\">$status</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Amount</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtAmount\">$amt</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer Convenience Fees</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtSCharge\">$ccfee</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "<" + "tr><" + "td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Total amount</" + "td><" + "td class=\"auto-style2\">:</" + "td><" + "td id=\"txtTotalAmount\">$totalamt</" + "td></" + "tr>" +
                "<" + "tr><" + "td colspan=\"4\"><" + "hr style=\"height: -12px\" /></" + "td></" + "tr>" +
                "</" + "table></" + "td></" + "tr>" +
                "<" + "tr><" + "td style=\"text-align: center\" id=\"txtFooter\"><" + "font name=\"Times new Roman\"> <" + "span class=\"newStyle1\">Thanks for your Business !</" + "span> </" + "font></" + "td></" + "tr>" +
                "</" + "table></" + "body></" + "html>")

        // Starting this load is the last step here; the print job begins in onPageFinished above.
        mWebView!!.loadDataWithBaseURL(null, htmlDocument.toString(), "text/HTML", "UTF-8", null)
    }

    /**
     * Hands a loaded WebView to the Android print framework. The print service only exists from
     * KitKat on, so on older devices nothing is printed.
     */
    private fun npcreateWebPrintJob(webView: WebView) {

        // The cast runs only inside the KitKat branch; below it printManager stays null and is
        // never used, because the print call is guarded by the same check.
        val printManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            context?.getSystemService(Context.PRINT_SERVICE) as PrintManager
        } else {
            null
        }

        // The same name labels the job in the system print queue and is passed to the adapter as
        // the document name.
        val jobName = "Document"

        // Uses the createPrintDocumentAdapter overload that takes a document name, which the
        // platform provides from Lollipop on.
        val printAdapter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.createPrintDocumentAdapter(jobName)
        } else {
            null
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Default PrintAttributes leave paper size, orientation and margins to the system
            // print dialog that print() opens, where the user can also choose to save as PDF.
            printManager!!.print(jobName, printAdapter!!, PrintAttributes.Builder().build())
        }
    }

    /**
     * Looks up each child view once when a row is inflated, so binding only assigns text and
     * visibility. Every id used here must exist in npaeps_row.
     */
    class ViewHolder(row: View) : RecyclerView.ViewHolder(row) {

        var txttrnid: TextView = row.findViewById(R.id.txt_trnid)
        var txttrntype: TextView = row.findViewById(R.id.txt_trntype)
        var txttrndate: TextView = row.findViewById(R.id.txt_trndate)
        /**
         * Shows the aadharno field, which holds the card number on "matm" pages.
         */
        var txttrnuid: TextView = row.findViewById(R.id.txt_uid)
        /**
         * Label for the field above. It is changed to the card_no string resource on "matm" pages
         * and otherwise keeps its layout text.
         */
        var lbltrnuid: TextView = row.findViewById(R.id.lbl_uid)
        var txtamt: TextView = row.findViewById(R.id.txt_amt)
        var txtmobno: TextView = row.findViewById(R.id.txt_mobno)
        var txtbanrefno: TextView = row.findViewById(R.id.txt_bankrefno)
        var txtbankname: TextView = row.findViewById(R.id.txt_bankname)
        var txtstdis: TextView = row.findViewById(R.id.txt_stdiscription)
        var txtabl: TextView = row.findViewById(R.id.txt_abl)
        /**
         * Row holding the bank details, hidden for "matm" pages.
         */
        var trbankdetails: TableRow = row.findViewById(R.id.trbankdetails)
        /**
         * Print button; its visibility depends on the entry's status, and its click listener is
         * set again on every bind so it always refers to the current entry.
         */
        var btnshow: Button = row.findViewById(R.id.npbtn_show)

        var item: View = row
    }
}
