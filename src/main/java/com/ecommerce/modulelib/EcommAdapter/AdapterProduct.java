/*
 * Binds product records to list rows and fills each row's thumbnail, either from a file already
 * under the app's folder in external storage or by asking the service for it. getView reuses or
 * builds a listHolder, sets the text views, then checks the expected file path with
 * isInsideImageDir; on a miss it posts a SOAP envelope through Volley. The reply callback cuts the
 * JSON out of the response, puts the file name and base64 data into shared fields, and setImage
 * saves and loads them into the row. setImage also depends on extBaseDir, which getView sets
 * first, so the order getView, reply, setImage must hold.
 */
package com.ecommerce.modulelib.EcommAdapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ecommerce.modulelib.EcommBeans.ProductGeSe;
import com.ecommerce.modulelib.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ArrayAdapter receives the same list as data, so its count and getItem work on one list.
 */
public class AdapterProduct extends ArrayAdapter<ProductGeSe> {
    ArrayList<ProductGeSe> data = null;
    String TAG;
    /**
     * One holder field is shared by all rows. Async callbacks point it back at the holder of the
     * row that asked for the image before they use it.
     */
    listHolder holder = null;
    Context context;
    int layoutResourceId;
    /**
     * Request state lives in fields shared by every row. Overlapping requests overwrite each
     * other's envelope, fileName, fileType and base64String, so each request keeps its own copy of
     * the envelope for getBody, and setImage runs straight after the reply sets the rest.
     */
    String url, fileType, fileName, methodName, envelope, resStr, base64String, resString;
    File extBaseDir;
    JSONObject jsonObject, object;
    BasePage basePage;

    public AdapterProduct(Context context, int layoutResourceId, ArrayList<ProductGeSe> list) {
        super(context, layoutResourceId, list);
        // Used as the log tag for both the raw reply and Volley errors.
        TAG = "461";
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = list;
        // BasePage supplies the external storage dir, the SOAP envelope builder and the
        // base64-to-file save used below.
        basePage = new BasePage();
    }

    @Override
    public ProductGeSe getItem(int position) {
        // Reads straight from data, so the position must be within 0..size-1 or ArrayList throws
        // IndexOutOfBoundsException.
        return data.get(position);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // The context given to the constructor must be an Activity, or this cast throws
            // ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // attachToRoot is false: parent only supplies layout params and the ListView adds the
            // row itself.
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.imgIcon = (ImageView) row.findViewById(R.id.product_img);
            holder.txtTitle = (TextView) row.findViewById(R.id.product_name);
            holder.txtMRP = (TextView) row.findViewById(R.id.product_price);
            holder.txtDiscount = (TextView) row.findViewById(R.id.product_discount);
            holder.txtCharge = (TextView) row.findViewById(R.id.product_charge);
            holder.txtDescription = (TextView) row.findViewById(R.id.description);
            row.setTag(holder);
        } else {
            // A recycled row already carries its holder in its tag, so findViewById runs once per
            // inflated row.
            holder = (listHolder) row.getTag();
        }
        final ProductGeSe list = data.get(position);
        // Every text view is set on each call, because a recycled row still shows the previous
        // product's values.
        holder.txtTitle.setText(list.getProduct_name());
        holder.txtMRP.setText(list.getProduct_mrp());
        holder.txtDiscount.setText(list.getProduct_discount());
        holder.txtCharge.setText(list.getProduct_shipping_charge());
        holder.txtDescription.setText(list.getItemDescription());
        // Refreshed on every call; isInsideImageDir and setImage read this field later.
        extBaseDir = basePage.getExternalstorage();
        // Example: base dir /sd, app name Shop and thumb name a.jpg give /sd/Shop/a.jpg.
        File file = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + list.getThumbImageName());

        // A thumb name such as ../a.jpg resolves outside the app folder and fails the first test,
        // so the image is fetched instead of read.
        if (isInsideImageDir(file) && file.exists()) {
            list.setThumbImageFile(file);
            Picasso.get()
                    .load(file)
                    .resize(150, 150)
                    .placeholder(R.drawable.imagenotavailable)
                    .error(R.drawable.imagenotavailable)
                    .into(holder.imgIcon);
        } else {

            methodName = "ECOM_GetProductImage";
            // Builds the request for this row's product id with the code ECGPI and argument 1,
            // then wraps it in the envelope for methodName.
            resStr = sRequestClass.getImage("ECGPI", data.get(position).getProduct_id(), 1);
            envelope = basePage.soapRequestdata(resStr, methodName);
            // Callbacks and getBody use these captured copies; the fields may belong to another
            // row by then.
            final String rowEnvelope = envelope;
            final listHolder rowHolder = holder;
            try {
                // The endpoint is the configured base URL plus service.asmx.
                url = CommonSettingGeSe.getURL() + "service.asmx";
                StringRequest strReq = new StringRequest(Request.Method.POST,
                        url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        holder = rowHolder;
                        Log.d(TAG, response);
                        resString = response;
                        try {
                            if (resString != null && !resString.isEmpty()) {

                                // Keeps text from the first { to the last } inclusive, dropping
                                // the SOAP XML around the JSON; with no { the substring call
                                // throws and the generic catch shows the placeholder.
                                jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));
                                Log.d("jsonObject  group2", jsonObject + "");
                                object = jsonObject.getJSONObject("MRRESP");
                                String ss = object.getString("STCODE");
                                ResponseString.setStcode((object.getString("STCODE")));
                                // Code 0 is the success case; STMSG is then an object whose TFN
                                // goes into fileName and TI into base64String.
                                if (ss.equals("0")) {

                                    JSONObject stmsg = object.getJSONObject("STMSG");
                                    fileName = stmsg.getString("TFN");
                                    // fileType keeps the dot: a.jpg gives .jpg; a name with no dot
                                    // makes indexOf return -1 and substring throw.
                                    fileType = fileName.substring(fileName.indexOf("."));
                                    Toast.makeText(context, fileType, Toast.LENGTH_LONG).show();
                                    base64String = stmsg.getString("TI");
                                    // setImage must run here, before another reply overwrites
                                    // fileName, fileType and base64String; it returns null on
                                    // failure, which is then stored on the product.
                                    list.setThumbImageFile(setImage());
                                } else {

                                    // Any other code stores STMSG as a string and shows the
                                    // placeholder instead of an image.
                                    ResponseString.setStmsg((object.getString("STMSG")));
                                    // getDrawable(int, Theme) exists from API 21; earlier versions
                                    // use the one-argument form.
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                        holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.imagenotavailable, null));
                                    } else {
                                        holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.imagenotavailable));
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            // Bad JSON or a missing MRRESP, STCODE, STMSG, TFN or TI key lands
                            // here.
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.imagenotavailable, null));
                            } else {
                                holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.imagenotavailable));
                            }
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.imagenotavailable, null));
                            } else {
                                holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.imagenotavailable));
                            }
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Points the shared holder at the requesting row before showing the
                        // placeholder on a network or server error.
                        holder = rowHolder;
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        Crashlytics.logException(error);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.imagenotavailable, null));
                        } else {
                            holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.imagenotavailable));
                        }
                    }
                }) {
                    /**
                     * Sends the SOAP envelope as the request body
                     */
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        return rowEnvelope.getBytes();
                    }

                    @Override
                    public String getBodyContentType() {
                        // Matches the SOAP 1.2 envelope sent in getBody.
                        return "application/soap+xml";
                    }
                };
                // Timeout comes from Constants.connectTimeout, with one retry and Volley's default
                // backoff multiplier.
                strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                AppController.getInstance().addToRequestQueue(strReq);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                // Reached if building or queuing the request throws; the row shows the placeholder
                // at once.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.imagenotavailable, null));
                } else {
                    holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.imagenotavailable));
                }
            }
        }
        return row;
    }

    /**
     * Checks that fileName stays inside the app folder, writes base64String through
     * saveToFileAndUri and loads the result at 150x150 into holder.imgIcon; any exception,
     * including the name check, shows the placeholder and returns null.
     */
    private File setImage() {

        File fileset = null;

        try {
            // Uses the same folder test as the cache lookup in getView, so a TFN like ../x.jpg
            // throws before anything is written.
            if (!isInsideImageDir(new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + fileName))) {
                throw new IOException("Invalid file name: " + fileName);
            }
            fileset = basePage.saveToFileAndUri(base64String, fileName, fileType);
            Picasso.get()
                    .load(fileset)
                    .resize(150, 150)
                    .placeholder(R.drawable.imagenotavailable)
                    .error(R.drawable.imagenotavailable)
                    .into(holder.imgIcon);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.imagenotavailable, null));
            } else {
                holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.imagenotavailable));
            }
        }
        return fileset;
    }

    /**
     * Canonical paths resolve .. and symbolic links before comparing; appending the separator
     * rejects the folder itself and siblings, e.g. dir /sd/Shop refuses /sd/Shop2/a.jpg. An
     * IOException counts as outside.
     */
    private boolean isInsideImageDir(File file) {
        File dir = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName());
        try {
            return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Per-row view references, stored in the row tag so recycled rows skip the lookups.
     */
    public static class listHolder {
        TextView txtTitle, txtMRP, txtDiscount, txtCharge, txtDescription;
        ImageView imgIcon;
    }
}
