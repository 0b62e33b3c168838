/*
 * Provides the shared request path of these screens. CommonWebservice wraps a request body with
 * the session keys held in the companion, posts it as SOAP and passes the unwrapped JSON status
 * object to a callback. The companion values are process-wide, so the screen that sets them must
 * run before any request. Every instance reads the same keys, including instances created only as
 * helpers.
 */
package com.nornenix

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.norvalia.BasePage
import com.nornenix.interface_.WebCallback

import org.json.JSONObject

/**
 * Base page of the NovityPay screens. The session the host app hands over is kept in the
 * companion, so helpers made with MainActivity() (as the adapters do) send it too.
 */
open class MainActivity : AppCompatActivity() {

    companion object {
        var npUrl = ""
        var sessionKey = ""
        var accessKey = ""
    }

    fun toastValidationMessagenew(context: Context?, message: String, alertType: Int) {
        BasePage.toastValidationMessage(context, message, alertType)
    }

    /**
     * Sends reqXml (the request's own elements) with the session as SOAP method `method` to
     * npUrl + asmx, and hands the reply's MRRESP object to callback.
     */
    fun CommonWebservice(reqXml: String, method: String, asmx: String, context: Context, callback: WebCallback) {
        // Offline calls stop here with a toast and never reach the callback.
        if (!BasePage.isInternetConnected(context)) {
            toastValidationMessagenew(context, context.resources.getString(R.string.checkinternet), R.drawable.nperror)
            return
        }
        BasePage.showProgressDialog(context)

        // Session and access keys are HTML-escaped so a '<' or '&' in them cannot break the XML.
        // reqXml is inserted as it is and must already be well formed.
        val request = "<MRREQ>" + reqXml + "<SESSIONID>" + TextUtils.htmlEncode(sessionKey) + "</SESSIONID><ACCESSKEY>" +
                TextUtils.htmlEncode(accessKey) + "</ACCESSKEY></MRREQ>"
        val envelope = BasePage().soapRequestdata(request, method)

        AndroidNetworking.post(npUrl + asmx)
            .setContentType("application/soap+xml")
            .addByteBody(envelope.toByteArray())
            .setTag(method)
            .setPriority(Priority.HIGH)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String) {
                    BasePage.closeProgressDialog()
                    try {
                        // The text from the first '{' to the last '}' is the JSON inside the SOAP
                        // reply. A reply without braces or MRRESP throws and shows the generic
                        // error toast, and so does an exception thrown by the callback itself.
                        val resp = JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)).getJSONObject("MRRESP")
                        callback.onWebCallback(resp.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        toastValidationMessagenew(context, context.resources.getString(R.string.error_occured), R.drawable.nperror)
                    }
                }

                override fun onError(anError: ANError) {
                    Log.d(method, anError.errorCode.toString() + "-" + anError.errorDetail)
                    BasePage.closeProgressDialog()
                    toastValidationMessagenew(context, context.resources.getString(R.string.error_occured), R.drawable.nperror)
                }
            })
    }
}
