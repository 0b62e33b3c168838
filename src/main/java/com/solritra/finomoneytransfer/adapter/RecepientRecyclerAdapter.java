/*
 * Every server call goes through post. It checks connectivity, shows the shared progress dialog,
 * sends a SOAP body to DMRService.asmx, and passes on only replies with STCODE 0. parseList and
 * parseRecepient turn a reply's STMSG into beans built by the flavour's newRecepient. items grows
 * only through setItems and is emptied by removeItems, and an optional footer row follows the last
 * item. The private deleteRecepient and verifyRecepient overloads do the network work, while the
 * protected and abstract ones of the same names only receive the result.
 */
package com.solritra.finomoneytransfer.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.sRequestClass;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.solritra.finomoneytransfer.FNBasePage;
import com.solritra.finomoneytransfer.Interface.RecepientRow;
import com.solritra.finomoneytransfer.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Beneficiary list of the logged-in sender, for each money-transfer flavour (FNRecyclerViewAdapter,
 * CFRecyclerViewAdapter, RPARecyclerViewAdapter give its row layout, requests and host callbacks). A
 * row's send button hands its position to selectRecepient; the verify button (rows that have one) of a
 * beneficiary still waiting for its OTP sends the OTP again, asks for it, submits it and hands the new
 * list to verifyRecepient; its delete button asks for confirmation, sends the flavour's delete request
 * and hands the reply (OTP needed, or the new list) to deleteRecepient.
 */
public abstract class RecepientRecyclerAdapter<T extends RecepientRow> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types. The footer type belongs only to the position just past the last item.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Accent colours, indexed by the setColor value minus one.
     */
    private static final int[] COLORS = {R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow};

    /**
     * The subclasses cast this to their listener, so it is the hosting screen. It also owns every
     * alert dialog built here.
     */
    protected Context context;
    private final int rowLayout;
    private final String deleteMethod;
    /** The verify requests: resend type and method, submit type and method; null for rows without verify. */
    private final String[] verifyCalls;
    private ArrayList<T> items = new ArrayList<>();
    private boolean showFooter = false;
    private int color = 0;
    /**
     * Taken from the runtime class, so logs name the flavour, for example FNRecyclerViewAdapter.
     */
    private String TAG = getClass().getSimpleName();

    protected RecepientRecyclerAdapter(Context context, int rowLayout, String deleteMethod, String... verifyCalls) {
        this.context = context;
        this.rowLayout = rowLayout;
        this.deleteMethod = deleteMethod;
        // With no verify strings this stays null, and onBindViewHolder then never wires the verify
        // button, so indices 0 to 3 are never read. A flavour that passes any strings must pass
        // all four.
        this.verifyCalls = verifyCalls.length == 0 ? null : verifyCalls;
    }

    /**
     * Called once for each parsed recipient, so the base code can build the flavour's bean without
     * knowing its class.
     */
    protected abstract T newRecepient();

    /** The sender's mobile, as the flavour's session keeps it. */
    protected abstract String senderMobile();

    /**
     * Returns the request body that deleteRecepient posts under deleteMethod.
     */
    protected abstract String deleteRequest(String recepientNo);

    /**
     * Receives the adapter position as read when the send button is tapped.
     */
    protected abstract void selectRecepient(int position);

    /** The new list after a verified OTP; only flavours whose rows verify (verifyCalls given) get one. */
    protected void verifyRecepient(ArrayList<T> list) {
    }

    /**
     * Host side of a delete. It gets either otpRequired 1, the reply's OTP and a null list, or 0,
     * "" and the new list.
     */
    protected abstract void deleteRecepient(String recepientNo, int otpRequired, String otp, ArrayList<T> list);

    public void setItems(ArrayList<T> data) {
        // Appends rather than replaces. Calling it twice with 3 rows each shows 6 rows unless
        // removeItems runs in between.
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void removeItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows a loading row under the list.
     */
    public void addFooter() {
        showFooter = true;
        notifyDataSetChanged();
    }

    public void removeFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    /**
     * Picks the accent colour of the beneficiary names; 0 keeps the layout's colour.
     */
    public void setColor(int color) {
        this.color = color;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, position 3 is the footer. getItemCount only reaches that position while
        // showFooter is true.
        return position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size() + (showFooter ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer is a bare ProgressBar created in code, not an inflated layout.
            return new FooterViewHolder(new ProgressBar(parent.getContext()));
        }
        // Inflates with the parent but without attaching, so the row gets the RecyclerView's
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new RecepientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer holders get nothing bound.
        if (!(viewHolder instanceof RecepientViewHolder)) {
            return;
        }
        final RecepientViewHolder holder = (RecepientViewHolder) viewHolder;
        // The bean is captured at bind time, so verify and delete act on this recipient number
        // even if the list changes later.
        final T item = items.get(position);
        holder.txtName.setText(item.getRecepientName());
        holder.txtMob.setText(item.getRecepientMob());
        holder.txtAcNo.setText(item.getRecepientAcNo());
        holder.txtBank.setText(item.getRecepientBank());
        holder.txtIFSC.setText(item.getRecepientIFSC());
        // The colour index is (color − 1) mod 4: setColor(1) gives blue, 4 gives yellow and 5
        // wraps back to blue. Values of 0 or below leave the text colour as it is.
        if (color > 0) {
            holder.txtName.setTextColor(ContextCompat.getColor(context, COLORS[(color - 1) % COLORS.length]));
        }

        holder.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time instead of using the bound position, so it
                // still matches after rows move without a rebind.
                selectRecepient(holder.getAdapterPosition());
            }
        });

        if (verifyCalls != null) {
            // Set on every bind because holders are reused. A row whose ASTATUS is not 0 would
            // otherwise keep a reused button's visibility.
            holder.btnVerify.setVisibility(item.getAPIStatus() == 0 ? View.VISIBLE : View.GONE);
            holder.btnVerify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the private String overload, which does the resend and submit round
                    // trip.
                    verifyRecepient(item.getRecepientNo());
                }
            });
        }

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks first. The negative button has no listener, so it just closes the dialog
                // and sends nothing.
                new AlertDialog.Builder(context)
                        .setTitle(CommonSettingGeSe.getAppName())
                        .setMessage("Are you sure you want to delete this?")
                        .setPositiveButton(context.getString(R.string.dialog_yes_button), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteRecepient(item.getRecepientNo());
                            }
                        })
                        .setNegativeButton(context.getString(R.string.dialog_no_button), null)
                        .show();
            }
        });
    }

    private void deleteRecepient(final String recepientNo) {
        // Posts the flavour's delete body. Only STCODE 0 replies reach the callback below.
        post(deleteRequest(recepientNo), deleteMethod, new Reply() {
            @Override
            public void run(JSONObject jsonObject) throws Exception {
                // OTPREQ 1: the delete waits for the OTP entered in the sender screen
                if (jsonObject.optInt("OTPREQ", 0) == 1) {
                    // The OTP defaults to "" when the reply has none, and the list is null, so the
                    // host must not read it in this case.
                    deleteRecepient(recepientNo, 1, jsonObject.optString("OTP", ""), null);
                    return;
                }
                // Without an OTP request the reply's STMSG is the updated list. A non-list STMSG
                // gives an empty list.
                deleteRecepient(recepientNo, 0, "", parseList(jsonObject));
            }
        });
    }

    private void verifyRecepient(final String recepientNo) {
        // Read once, so the resend and the later submit send the same sender number.
        final String senderMob = senderMobile();
        // Step one resends the OTP, with the OTP part empty.
        post(sRequestClass.getNTDDetail(verifyCalls[0], senderMob, recepientNo, ""), verifyCalls[1], new Reply() {
            @Override
            public void run(JSONObject jsonObject) throws Exception {
                final EditText editOTP = new EditText(context);
                editOTP.setHint(R.string.transfer_otp);
                // Pre-filled with the OTP from the reply, or left empty if the reply has none.
                editOTP.setText(jsonObject.optString("OTP", ""));
                new AlertDialog.Builder(context)
                        .setTitle(CommonSettingGeSe.getAppName())
                        .setMessage(jsonObject.getString("STMSG"))
                        .setView(editOTP)
                        .setPositiveButton(context.getString(R.string.dialog_ok_button), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the typed text as it is, even empty. The server's STCODE
                                // decides whether it was accepted.
                                post(sRequestClass.getNTDDetail(verifyCalls[2], senderMob, recepientNo, editOTP.getText().toString()),
                                        verifyCalls[3], new Reply() {
                                            @Override
                                            public void run(JSONObject jsonObject) throws Exception {
                                                // Only an accepted submit reaches here, and its
                                                // STMSG is parsed as the new list for the host.
                                                verifyRecepient(parseList(jsonObject));
                                            }
                                        });
                            }
                        })
                        .setNegativeButton(context.getString(R.string.dialog_no_button), null)
                        .show();
            }
        });
    }

    /**
     * May throw. post catches anything thrown here and shows the common error.
     */
    private interface Reply {
        void run(JSONObject jsonObject) throws Exception;
    }

    /** Posts the request; a reply with STCODE 0 goes to the callback, any other shows its STMSG. */
    private void post(String request, String method, final Reply reply) {
        // Without a connection an error dialog is shown and the callback never runs.
        if (!BasePage.isInternetConnected(context)) {
            new FNBasePage().showErrorDialog(context, context.getString(R.string.checkinternet));
            return;
        }
        // Closed again in both onResponse and onError, so every path that sends a request also
        // hides the dialog.
        BasePage.showProgressDialog(context);
        // The body is the SOAP envelope from soapRequestdata for this request and method. The
        // method name is also used as the request tag.
        AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(new BasePage().soapRequestdata(request, method).getBytes())
                .setTag(method)
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        BasePage.closeProgressDialog();
                        try {
                            // Keeps the text from the first "{" to the last "}". For example,
                            // "<x>{"MRRESP":{…}}</x>" yields the inner JSON. With no "{" the index
                            // is −1, substring throws and the common error is shown.
                            String str_json = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                            // The reply object must sit under MRRESP. Without it getJSONObject
                            // throws and the catch below handles it.
                            JSONObject jsonObject = new JSONObject(str_json).getJSONObject("MRRESP");
                            // A nonzero STCODE shows the server's STMSG and skips the callback.
                            if (jsonObject.getInt("STCODE") != 0) {
                                new FNBasePage().showErrorDialog(context, jsonObject.getString("STMSG"));
                                return;
                            }
                            // The callback runs inside this try, so its exceptions also end in the
                            // common error dialog.
                            reply.run(jsonObject);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            new FNBasePage().showErrorDialog(context, context.getString(R.string.common_error));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network failures are logged with the error detail, and the user only
                        // sees the common error.
                        Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                        BasePage.closeProgressDialog();
                        new FNBasePage().showErrorDialog(context, context.getString(R.string.common_error));
                    }
                });
    }

    private ArrayList<T> parseList(JSONObject jsonObject) throws Exception {
        ArrayList<T> list = new ArrayList<>();
        // STMSG may be an array of recipients, a single recipient object, or something else such
        // as a message.
        Object item = jsonObject.get("STMSG");
        if (item instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) item;
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(parseRecepient(jsonArray.getJSONObject(i)));
            }
        } else if (item instanceof JSONObject && ((JSONObject) item).has("RNO")) {
            list.add(parseRecepient((JSONObject) item));
        }
        return list;
    }

    private T parseRecepient(JSONObject item_i) throws Exception {
        T recepientDetail = newRecepient();
        // All eight keys are required. A missing one makes getString or getInt throw, and the
        // whole reply then fails with the common error.
        recepientDetail.setRecepientNo(item_i.getString("RNO"));
        recepientDetail.setRecepientId(item_i.getString("RID"));
        recepientDetail.setRecepientName(item_i.getString("RNM"));
        recepientDetail.setRecepientMob(item_i.getString("RMNO"));
        recepientDetail.setRecepientBank(item_i.getString("RBNM"));
        recepientDetail.setRecepientIFSC(item_i.getString("RIFSC"));
        recepientDetail.setRecepientAcNo(item_i.getString("RACNO"));
        // ASTATUS 0 later makes the verify button show for this row.
        recepientDetail.setAPIStatus(item_i.getInt("ASTATUS"));
        return recepientDetail;
    }

    /**
     * Looks up the row views once per holder. The text views, btnSend and btnDelete are used on
     * every bind, so each flavour's layout must have those ids.
     */
    static class RecepientViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtMob, txtAcNo, txtBank, txtIFSC;
        Button btnSend, btnVerify, btnDelete;

        RecepientViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.recepient_name);
            txtMob = view.findViewById(R.id.recepient_mobno);
            txtAcNo = view.findViewById(R.id.recepient_acno);
            txtBank = view.findViewById(R.id.recepient_bank);
            txtIFSC = view.findViewById(R.id.recepient_ifsc);
            btnSend = view.findViewById(R.id.btnSend);
            btnVerify = view.findViewById(R.id.btnVerify);
            // In the layouts the delete button carries the id cancel_recepient.
            btnDelete = view.findViewById(R.id.cancel_recepient);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View view) {
            super(view);
        }
    }
}
