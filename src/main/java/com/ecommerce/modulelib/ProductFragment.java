/*
 * Shows the products of one category in a ListView and opens ProductBuy for the row tapped.
 * onCreateView reads cat_id from the arguments and calls getProductList; updateView switches the
 * category and fetches again. getProductList posts a SOAP request through Volley tagged
 * CategoryList_Req, and the reply builds a new productArray from STMSG, whether that is an array
 * or a single object, which setProductAdaper wraps in a new AdapterProduct. A tapped product is
 * passed on through ProductGeSe.setSelectedProduct instead of intent extras. Pending requests with
 * that tag are cancelled before each new fetch and in onDestroyView.
 */
package com.ecommerce.modulelib;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.sRequestClass;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.ecommerce.modulelib.EcommAdapter.AdapterProduct;
import com.ecommerce.modulelib.EcommBeans.ProductGeSe;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductFragment extends Fragment {
    private ListView product_listview;
    ArrayList<ProductGeSe> productArray;
    /**
     * Only stored and returned through setTags and getTags; nothing else in this class reads it.
     */
    int position = 0;
    /**
     * Read when getProductList builds the request, so it must be set before each fetch.
     */
    private int categoryID;
    /**
     * Created in onCreateView; if getProductList runs earlier, the null basePage throws inside its
     * try, which only logs, and no request is sent.
     */
    private BasePage basePage;
    /**
     * Replaced after each successful reply; the click handler reads rows from it.
     */
    AdapterProduct mAdapter;

    public void setTags(int pos) {
        position = pos;
    }

    public int getTags() {
        return position;
    }

    public void updateView(String newText) {
        // newText must be an integer string such as 12, or parseInt throws NumberFormatException,
        // which is not caught here.
        categoryID = Integer.parseInt(newText);
        getProductList();
        new BasePage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_fragment_layout, container, false);
        product_listview = (ListView) view.findViewById(R.id.product_listview);
        Bundle bundle = this.getArguments();
        // getArguments must not be null; a missing cat_id key gives 0.
        categoryID = bundle.getInt("cat_id");

        // Must exist before getProductList, which builds the envelope with it.
        basePage = new BasePage();
        getProductList();
        product_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // mAdapter is set only after the first reply, and until then the list has no
                // adapter and no rows to tap.
                ProductGeSe selected = mAdapter.getItem(i);
                ProductGeSe.setSelectedProduct(selected);
                Intent intent = new Intent(getActivity(), ProductBuy.class);
                // Started from the host activity with code 6000, so the result reaches the
                // activity's onActivityResult.
                getActivity().startActivityForResult(intent, 6000);
            }
        });

        return view;
    }

    private void getProductList() {
        try {
            String URL = CommonSettingGeSe.getURL() + "service.asmx";

            // Wraps the request for categoryID, code ECGPL, in an envelope for
            // ECOM_GetProductList.
            String myResquestString = sRequestClass.getProduct("ECGPL", categoryID);
            String envelope = basePage.soapRequestdata(myResquestString, "ECOM_GetProductList");

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("451", response);

                    try {
                        JSONObject jsonObject = null;
                        JSONObject object = null;
                        // Same cut as in AdapterProduct: the text from the first { to the last }
                        // is parsed as JSON.
                        jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                        Log.d("jsonObject", jsonObject + "");

                        object = jsonObject.getJSONObject("MRRESP");
                        ResponseString.setStcode((object.getString("STCODE")));
                        // Reads back the code just stored; only 0 builds a product list.
                        if (ResponseString.getStcode().equals("0")) {
                            // A fresh list each time, so the adapter already shown keeps its old
                            // list until it is replaced.
                            productArray = new ArrayList<>();
                            // STMSG is an array for several products and an object for one; any
                            // other type leaves the list empty.
                            Object stmsg = object.get("STMSG");

                            if (stmsg instanceof JSONArray) {
                                JSONArray products = object.getJSONArray("STMSG");
                                for (int i = 0; i < products.length(); i++) {
                                    JSONObject product = products.getJSONObject(i);
                                    ProductGeSe productObject = new ProductGeSe();
                                    // Each getInt or getString throws JSONException on a missing
                                    // key, which drops the whole reply and keeps the old adapter.
                                    productObject.setCategory_id(product.getInt("CATID"));
                                    productObject.setCategory_name(product.getString("CATNM"));
                                    productObject.setProduct_id(product.getInt("PROID"));
                                    productObject.setProduct_name(product.getString("PRONM"));
                                    productObject.setProduct_dealer_price(product.getString("DLRPRC"));
                                    productObject.setProduct_mrp(product.getString("MRP"));
                                    productObject.setProduct_discount(product.getString("DISC"));
                                    productObject.setProduct_shipping_charge(product.getString("SHPCHG"));
                                    productObject.setThumbImageName(product.getString("TFN"));
                                    productObject.setImageName(product.getString("IFN"));
                                    productObject.setImageName(product.getString("IFN"));
                                    productObject.setItemDescription(product.getString("DSC"));
                                    productArray.add(productObject);
                                }


                            } else if (stmsg instanceof JSONObject) {
                                JSONObject product = object.getJSONObject("STMSG");
                                ProductGeSe productObject = new ProductGeSe();
                                productObject.setCategory_id(product.getInt("CATID"));
                                productObject.setCategory_name(product.getString("CATNM"));
                                productObject.setProduct_id(product.getInt("PROID"));
                                productObject.setProduct_name(product.getString("PRONM"));
                                productObject.setProduct_dealer_price(product.getString("DLRPRC"));
                                productObject.setProduct_mrp(product.getString("MRP"));
                                productObject.setProduct_discount(product.getString("DISC"));
                                productObject.setProduct_shipping_charge(product.getString("SHPCHG"));
                                productObject.setThumbImageName(product.getString("TFN"));
                                productObject.setImageName(product.getString("IFN"));
                                productObject.setItemDescription(product.getString("DSC"));
                                productArray.add(productObject);
                            }

                            // An empty result also replaces the adapter, so an empty list is shown
                            // instead of stale rows.
                            if (productArray != null)
                                setProductAdaper();

                        } else {

                            // A non-zero code carries STMSG as a message, which is stored and
                            // shown in an error toast.
                            ResponseString.setStmsg((object.getString("STMSG")));
                            BasePage.toastValidationMessage(getContext(), ResponseString.getStmsg(), R.drawable.error);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The error toast is the inconvinience string with a 451 prefix.
                        BasePage.toastValidationMessage(getActivity(), "451 " + getResources().getString(R.string.inconvinience), R.drawable.error);
                        Crashlytics.logException(e);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        BasePage.toastValidationMessage(getActivity(), "451 " + getResources().getString(R.string.inconvinience), R.drawable.error);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("451", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    // ErrorChecking turns the Volley error into the toast text, with 451 as its
                    // code.
                    BasePage.toastValidationMessage(getContext(), basePage.ErrorChecking(getContext(), "451", error), R.drawable.error);
                }
            }) {
                /**
                 * Sends the SOAP envelope as the request body
                 */
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // envelope is the local built above for this call's category.
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };
            // Timeout comes from Constants.connectTimeout, with one retry and Volley's default
            // backoff multiplier.
            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // A request still pending for an earlier category is cancelled before the new one.
            AppController.getInstance().getRequestQueue().cancelAll("CategoryList_Req");
            AppController.getInstance().addToRequestQueue(strReq, "CategoryList_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    protected void setProductAdaper() {
        // Builds a new adapter over the row_products layout each time, so the list redraws from
        // position 0.
        mAdapter = new AdapterProduct(getContext(), R.layout.row_products, productArray);
        product_listview.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter and cancelling the tagged request keep a late reply from reaching
        // views that no longer exist.
        product_listview.setAdapter(null);
        AppController.getInstance().getRequestQueue().cancelAll("CategoryList_Req");
        super.onDestroyView();
    }
}
