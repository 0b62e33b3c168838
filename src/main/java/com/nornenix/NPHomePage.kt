/*
 * Runs the report home. onCreate stores the host's URL and keys in the shared companion fields,
 * then sets up a service filter and three report buttons. Every request goes through
 * CommonWebservice, rows() turns each reply's STMSG into a list of objects, and the parsed rows
 * replace the adapter of the single report list. The service filter reads the local database first
 * and asks the server only when the table is empty. It then saves both service kinds and redraws
 * once utility services arrive.
 */
package com.nornenix

import android.graphics.Color
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvalia.BasePage
import com.nornenix.BeansLib.AepsRptGeSe
import com.nornenix.BeansLib.ServiceListGeSe
import com.nornenix.adpter.AdapterAepsRpt
import com.nornenix.adpter.Adapterotherutility
import com.nornenix.interface_.WebCallback

import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

/**
 * NovityPay home, opened by the host app with its session (sesionkey, accesskey, URL), app_name
 * and Colour. Lists the AePS, micro-ATM and other-utility reports; the other-utility services
 * are cached in NPDatabaseHelper and fetched once.
 */
class NPHomePage : MainActivity() {

    private lateinit var dbHelper: NPDatabaseHelper
    private lateinit var etFrom: EditText
    private lateinit var etTo: EditText
    private lateinit var spService: Spinner
    private lateinit var rvReport: RecyclerView
    private val serviceIds = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.np_homepage)

        // These must be set before any call below, because CommonWebservice reads npUrl and the
        // keys from the companion. A missing extra becomes an empty string.
        npUrl = intent.getStringExtra("URL") ?: ""
        sessionKey = intent.getStringExtra("sesionkey") ?: ""
        accessKey = intent.getStringExtra("accesskey") ?: ""

        val title = findViewById<TextView>(R.id.np_title)!!
        title.text = intent.getStringExtra("app_name")
        // A missing Colour extra uses the default shade. Any value given must be in a form
        // Color.parseColor accepts, such as "#RRGGBB".
        title.setBackgroundColor(Color.parseColor(intent.getStringExtra("Colour") ?: "#ef755d"))

        etFrom = findViewById(R.id.np_fromdate)!!
        etTo = findViewById(R.id.np_todate)!!
        spService = findViewById(R.id.np_service)!!
        rvReport = findViewById(R.id.np_rptlist)!!
        rvReport.layoutManager = LinearLayoutManager(this)
        // Both fields start at today's date in BasePage's format, and dates() sends them as typed.
        val today = BasePage.convertDatetoString(Date())
        etFrom.setText(today)
        etTo.setText(today)

        dbHelper = NPDatabaseHelper(this, "NovityPay", null, 1)
        showServices()

        findViewById<Button>(R.id.np_aepsrpt)!!.setOnClickListener { getAepsReport("AEPS", "aeps") }
        findViewById<Button>(R.id.np_matmrpt)!!.setOnClickListener { getAepsReport("MATM", "matm") }
        findViewById<Button>(R.id.np_utilityrpt)!!.setOnClickListener { getUtilityReport() }
    }

    // STMSG holds one row as an object or several as an array.
    private fun rows(resp: JSONObject): ArrayList<JSONObject> {
        val list = ArrayList<JSONObject>()
        // get throws if STMSG is absent. A value of any other type, such as a plain message
        // string, yields an empty list.
        val stmsg = resp.get("STMSG")
        if (stmsg is JSONArray) {
            for (i in 0 until stmsg.length()) list.add(stmsg.getJSONObject(i))
        } else if (stmsg is JSONObject) {
            list.add(stmsg)
        }
        return list
    }

    /**
     * Fills the service filter from the cache; an empty cache is filled first from
     * NPWA_GetServiceList (UBFL 1 = other-utility service).
     */
    private fun showServices() {
        // The spinner position maps to serviceIds by index. Position 0 is "All Services" with id
        // "0", and each cached row adds one name and its id at the same index.
        val cursor = dbHelper.getNPAllRecord(dbHelper.sqtable_NPOtherServiceList)
        val names = arrayListOf("All Services")
        serviceIds.clear()
        serviceIds.add("0")
        if (cursor != null) {
            while (cursor.moveToNext()) {
                serviceIds.add(cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.COLUMN_NPServiceId)))
                names.add(cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.COLUMN_NPServiceName)))
            }
            cursor.close()
        }
        spService.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, names)
        // More than the "0" entry means the cache already had rows, so no request is made. An
        // empty cache triggers one fetch.
        if (serviceIds.size > 1) return

        CommonWebservice("<REQTYPE>NPWAGSL</REQTYPE>", "NPWA_GetServiceList", "AppService.asmx", this, object : WebCallback {
            override fun onWebCallback(s: String) {
                val resp = JSONObject(s)
                if (resp.getInt("STCODE") != 0) {
                    toastValidationMessagenew(this@NPHomePage, resp.getString("STMSG"), R.drawable.nperror)
                    return
                }
                val utility = ArrayList<ServiceListGeSe>()
                val operators = ArrayList<ServiceListGeSe>()
                for (row in rows(resp)) {
                    val ser = ServiceListGeSe()
                    ser.serviceId = row.getString("SRID")
                    ser.serviceName = row.getString("SRNM")
                    ser.smsCode = row.getString("SMSC")
                    ser.servicetype = row.getString("SRTP")
                    ser.oprID = row.getString("OPID")
                    ser.servicemode = row.getString("SRMD")
                    ser.ubFlag = row.getInt("UBFL")
                    ser.remarks = row.getString("RMKS")
                    // Rows with UBFL 1 go to the utility table and every other value goes to the
                    // operator table. For example, a row with UBFL 2 is saved as an operator.
                    if (ser.ubFlag == 1) utility.add(ser) else operators.add(ser)
                }
                // Both tables are cleared before saving, so the reply fully replaces the cached
                // lists rather than adding duplicates.
                dbHelper.deleteData(dbHelper.sqtable_NPOtherServiceList)
                dbHelper.deleteData(dbHelper.sqtable_NPOperatorList)
                dbHelper.saveRecord(dbHelper.sqtable_NPOtherServiceList, utility)
                dbHelper.saveRecord(dbHelper.sqtable_NPOperatorList, operators)
                // Redrawing only when utility rows arrived avoids a loop. With none, showServices
                // would find the cache empty again and fetch once more.
                if (utility.isNotEmpty()) showServices()
            }
        })
    }

    /**
     * Dates go into the XML as typed and only trimmed, with no format check here.
     */
    private fun dates(): String {
        return "<FDT>" + etFrom.text.toString().trim() + "</FDT><TDT>" + etTo.text.toString().trim() + "</TDT>"
    }

    // type AEPS or MATM; pagenm "matm" switches AdapterAepsRpt to the card layout and receipt.
    private fun getAepsReport(type: String, pagenm: String) {
        // Both report buttons share this call, and only TYPE and the adapter mode differ.
        CommonWebservice("<REQTYPE>NPWAAEPSRPT</REQTYPE><TYPE>$type</TYPE>" + dates(), "NPWA_AEPSReport", "AppService.asmx", this, object : WebCallback {
            override fun onWebCallback(s: String) {
                val resp = JSONObject(s)
                if (resp.getInt("STCODE") != 0) {
                    toastValidationMessagenew(this@NPHomePage, resp.getString("STMSG"), R.drawable.nperror)
                    return
                }
                val list = ArrayList<AepsRptGeSe>()
                for (row in rows(resp)) {
                    val rpt = AepsRptGeSe()
                    // Each row must carry all twelve keys. getString throws on a missing one, and
                    // CommonWebservice then shows its generic error toast.
                    rpt.trnId = row.getString("TRID")
                    rpt.trntype = row.getString("TRTP")
                    rpt.trndate = row.getString("TRDT")
                    rpt.firmnm = row.getString("FRNM")
                    rpt.banknm = row.getString("BKNM")
                    rpt.mobno = row.getString("CSMN")
                    rpt.aadharno = row.getString("ADNO")
                    rpt.bref = row.getString("BRRN")
                    rpt.amt = row.getString("TAMT")
                    rpt.ccf = row.getString("CCFE")
                    rpt.abl = row.getString("AVBL")
                    rpt.statustext = row.getString("TRST")
                    list.add(rpt)
                }
                // The new adapter replaces whatever report was shown before, including a report of
                // another kind.
                rvReport.adapter = AdapterAepsRpt(list, this@NPHomePage, pagenm)
            }
        })
    }

    // Rows open the receipt dialog of Adapterotherutility.
    private fun getUtilityReport() {
        // coerceAtLeast(0) covers the -1 position a Spinner reports with nothing selected. It
        // falls back to the All entry with id "0".
        val serviceId = serviceIds[spService.selectedItemPosition.coerceAtLeast(0)]
        CommonWebservice("<REQTYPE>NPWAUBTRP</REQTYPE><SRID>$serviceId</SRID>" + dates(), "NPWA_UBTrnReport", "AppService.asmx", this, object : WebCallback {
            override fun onWebCallback(s: String) {
                val resp = JSONObject(s)
                if (resp.getInt("STCODE") != 0) {
                    toastValidationMessagenew(this@NPHomePage, resp.getString("STMSG"), R.drawable.nperror)
                    return
                }
                val list = ArrayList<ServiceListGeSe>()
                for (row in rows(resp)) {
                    val trn = ServiceListGeSe()
                    // Only the transaction group of ServiceListGeSe is filled here, plus
                    // serviceName for display.
                    trn.trnId = row.getString("TRID")
                    trn.serviceName = row.getString("SRNM")
                    trn.cumob = row.getString("CSMN")
                    trn.trndate = row.getString("TRDT")
                    trn.amt = row.getString("TAMT")
                    trn.stmsg = row.getString("TRST")
                    list.add(trn)
                }
                rvReport.adapter = Adapterotherutility(list, this@NPHomePage)
            }
        })
    }
}
