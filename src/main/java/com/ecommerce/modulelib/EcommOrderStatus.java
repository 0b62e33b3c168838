/*
 * Shows the member's order list. onCreate builds the screen and sends a single SOAP POST. The
 * reply is cut down to its JSON, checked for a zero status and turned into one map per order for a
 * SimpleAdapter. An error status, bad JSON and a network failure each end in a toast, and Back
 * leaves through the host's home page instead of the previous screen.
 */
package com.ecommerce.modulelib;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.sRequestClass;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reports tab "prod_ord_status": the member's e-commerce orders (ECOM_OrderStatus), one row per
 * order with its id, product, quantity, amount, date and status.
 */
public class EcommOrderStatus extends BasePage {
    /**
     * Reply keys read from each order, in the same order as the row view ids passed to
     * SimpleAdapter. The two arrays must stay aligned position by position.
     */
    private static final String[] KEYS = {"ORDID", "PRONM", "QTY", "AMT", "ORDDT", "STATUS"};
    ListView orderListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ecomm_orderstatus);
        ((TextView) findViewById(R.id.title)).setText(R.string.prod_ord_status);
        orderListview = (ListView) findViewById(R.id.order_listview);
        getOrderList();
    }

    /** Posts ECOM_OrderStatus as ProductFragment posts its list; STMSG holds one order or an array. */
    private void getOrderList() {
        // Built before the request so the getBody override returns the same bytes on every retry.
        String envelope = soapRequestdata(sRequestClass.getPaymentModelist("ECGOS"), "ECOM_OrderStatus");
        showProgressDialog(this);
        StringRequest strReq = new StringRequest(Request.Method.POST, CommonSettingGeSe.getURL() + "service.asmx",
                response -> {
                    Log.d("421", response);
                    closeProgressDialog();
                    try {
                        // The reply is a SOAP envelope with JSON inside, and taking the text from
                        // the first '{' to the last '}' drops the XML wrapper. For example,
                        // '<x>{"MRRESP":{...}}</x>' becomes the bare object. A reply with no brace
                        // throws here and ends in the catch toast.
                        JSONObject object = new JSONObject(response.substring(response.indexOf("{"),
                                response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                        ResponseString.setStcode(object.getString("STCODE"));
                        // Any status other than "0" shows the server's STMSG and leaves the list
                        // as it was.
                        if (!ResponseString.getStcode().equals("0")) {
                            ResponseString.setStmsg(object.getString("STMSG"));
                            toastValidationMessage(this, ResponseString.getStmsg(), R.drawable.error);
                            return;
                        }
                        // optJSONArray returns null when STMSG is a single object. That object is
                        // then wrapped in a one-element array, so the loop below handles both
                        // shapes.
                        JSONArray rows = object.optJSONArray("STMSG");
                        if (rows == null) {
                            rows = new JSONArray().put(object.getJSONObject("STMSG"));
                        }
                        ArrayList<HashMap<String, String>> orders = new ArrayList<>();
                        for (int i = 0; i < rows.length(); i++) {
                            HashMap<String, String> order = new HashMap<>();
                            for (String key : KEYS) {
                                // getString throws if a row lacks any key, so one incomplete order
                                // sends the whole list into the catch toast.
                                order.put(key, rows.getJSONObject(i).getString(key));
                            }
                            // Id and quantity are replaced by formatted strings only after all raw
                            // values are read. For example, QTY "2" becomes the ecom_order_qty
                            // text with 2 in it.
                            order.put("ORDID", getString(R.string.ecom_order_no, order.get("ORDID")));
                            order.put("QTY", getString(R.string.ecom_order_qty, order.get("QTY")));
                            orders.add(order);
                        }
                        orderListview.setAdapter(new SimpleAdapter(this, orders, R.layout.ecomm_order_row, KEYS,
                                new int[]{R.id.order_id, R.id.order_product, R.id.order_qty, R.id.order_amount,
                                        R.id.order_date, R.id.order_status}));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        toastValidationMessage(this, "421 " + getResources().getString(R.string.inconvinience), R.drawable.error);
                    }
                },
                error -> {
                    closeProgressDialog();
                    Crashlytics.logException(error);
                    toastValidationMessage(this, ErrorChecking(this, "421", error), R.drawable.error);
                }) {
            @Override
            public byte[] getBody() {
                return envelope.getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/soap+xml";
            }
        };
        // Allows one retry with the shared connect timeout, and the tag lets the queue cancel this
        // request by name.
        strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq, "OrderStatus_Req");
    }

    @Override
    public void onBackPressed() {
        // The Reports row finished the home page; Back returns to its Reports tab.
        Intent i = new Intent(getPackageName() + ".HomePage");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("backpage", "report");
        startActivity(i);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();
    }
}
