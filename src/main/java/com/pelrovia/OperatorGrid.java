/*
 * Shows the operators for one bill or recharge category, picked by the "TAG" intent extra, and
 * lets the user filter them by name. onCreate maps the tag to a toolbar title, a service-type id
 * from string resources and a short prefix. It then loads the operators for that service type,
 * sorts them by name and hands them, with the prefix and tag, to OprGridViewAdapter. Typing three
 * or more characters queries the local operator table and swaps in an adapter over the matches,
 * and clearing the field restores the full list. When storage permissions are already granted, a
 * session flag guards a one-time deletion of cached operator images, and Back always returns to
 * HomePage.
 */
package com.pelrovia;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.HelperLib.SessionManage;
import com.pelrovia.adapter.OprGridViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class OperatorGrid extends BaseActivity {

    private RecyclerView recyclerView;
    private OprGridViewAdapter mAdapter;
    /**
     * Full operator list for the current service type, sorted by name in onCreate. The search
     * watcher rebuilds the adapter from it when the field is cleared, so it must stay unfiltered
     * after onCreate.
     */
    private ArrayList<OperatorListGeSe> OprList;
    /**
     * Service-type id read from a string resource for the chosen category. It is used to load the
     * list and, unquoted, in the search query's ServiceType comparison.
     */
    private String ServiceType = "";
    TextView non;
    private File extBaseDir;
    /**
     * Short category code passed to OperatorList and to the adapter. The value "pr" also makes the
     * search read the PLANS_LINK column.
     */
    private String prefix = "";
    DatabaseHelper dbHelper;
    EditText  search_operator;
    RelativeLayout relMain;
    LinearLayout cust;
    String oprType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operator_list);

        ImageView cmdBack = (ImageView) findViewById(R.id.back);
        search_operator = findViewById(R.id.dialog_et_operator);
        cmdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        non = (TextView) findViewById(R.id.none);

        recyclerView = findViewById(R.id.recycler_view);
        // This two-column grid manager is replaced by a LinearLayoutManager when the adapter is
        // attached below, so the list finally shows as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        cust = (LinearLayout)findViewById(R.id.cust);
        Intent oprCat = getIntent();
        // The "TAG" extra must be present, because equalsIgnoreCase is called on it directly and a
        // missing extra stops onCreate with a NullPointerException.
        oprType = oprCat.getStringExtra("TAG");

       // Each branch compares the tag case-insensitively and sets title, ServiceType and prefix
       // together. Prepaid and postpaid are matched against literal words and the rest against
       // string resources, and the first match wins.
       if(oprType.equalsIgnoreCase("prepaid")) {
            updateToolbarTitle("Mobile Recharge");
            ServiceType = getResources().getString(R.string.prepaidserviceid);
            prefix = "pr";

        }
        else if(oprType.equalsIgnoreCase("postpaid")) {
            updateToolbarTitle("Postpaid");
            ServiceType = getResources().getString(R.string.postpaidserviceid);
            prefix = "po";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.electricity))) {
            updateToolbarTitle(getResources().getString(R.string.electricity));
            ServiceType = getResources().getString(R.string.electricityserviceid);
            prefix = "ele";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.gas))) {
            updateToolbarTitle(getResources().getString(R.string.gas));
            ServiceType = getResources().getString(R.string.gasserviceid);
            prefix = "gas";

        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.emi))) {
            updateToolbarTitle(getResources().getString(R.string.emi));
            ServiceType = getResources().getString(R.string.emiserviceid);
            prefix = "emi";

        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.lbl_landline))) {
            updateToolbarTitle(getResources().getString(R.string.lbl_landline));
            ServiceType = getResources().getString(R.string.landserviceid);
            prefix = "land";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.internet))) {
            updateToolbarTitle(getResources().getString(R.string.internet));
            ServiceType = getResources().getString(R.string.internetserviceid);
            prefix = "int";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.lbl_waterbill))) {
            updateToolbarTitle(getResources().getString(R.string.lbl_waterbill));
            ServiceType = getResources().getString(R.string.waterserviceid);
            prefix = "water";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.fasttag))) {
            updateToolbarTitle(getResources().getString(R.string.fasttag));
            ServiceType = getResources().getString(R.string.fasttagid);
            prefix = "fasttag";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.housingsociety))) {
            updateToolbarTitle(getResources().getString(R.string.housingsociety));
            ServiceType = getResources().getString(R.string.housingsocietysid);
            prefix = "hsociety";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.hospital))) {
            updateToolbarTitle(getResources().getString(R.string.hospital));
            ServiceType = getResources().getString(R.string.hospitalsid);
            prefix = "hospital";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.municipalservice))) {
            updateToolbarTitle(getResources().getString(R.string.municipalservice));
            ServiceType = getResources().getString(R.string.municipalservicesid);
            prefix = "munisrc";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.loan))) {
            updateToolbarTitle(getResources().getString(R.string.loan));
            ServiceType = getResources().getString(R.string.loansid);
            prefix = "loan";
        }
        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.entertainment))) {
            updateToolbarTitle(getResources().getString(R.string.entertainment));
            ServiceType = getResources().getString(R.string.entertainmentsid);
            prefix = "entertainment";
        }
        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.otherutility))) {
            updateToolbarTitle(getResources().getString(R.string.otherutility));
            ServiceType = getResources().getString(R.string.otherutilitysid);
            prefix = "otheruti";
        }
        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.otherservice))) {
            updateToolbarTitle(getResources().getString(R.string.otherservice));
            ServiceType = getResources().getString(R.string.otherservicesid);
            prefix = "othersrc";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.travelsub))) {
            updateToolbarTitle(getResources().getString(R.string.travelsub));
            ServiceType = getResources().getString(R.string.travelsubsid);
            prefix = "travelsub";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.eductionfess))) {
            updateToolbarTitle(getResources().getString(R.string.eductionfess));
            ServiceType = getResources().getString(R.string.educationfeesid);
            prefix = "edu";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.cabletv))) {
            updateToolbarTitle(getResources().getString(R.string.cabletv));
            ServiceType = getResources().getString(R.string.cabletvid);
            prefix = "cable";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.municipaltaxes))) {
            updateToolbarTitle(getResources().getString(R.string.municipaltaxes));
            ServiceType = getResources().getString(R.string.municipaltaxesid);
            prefix = "municipaltaxes";
        }
        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.subscriptionservices))) {
            updateToolbarTitle(getResources().getString(R.string.subscriptionservices));
            ServiceType = getResources().getString(R.string.subscriptiobfeessid);
            prefix = "subfees";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.broadbandbill))) {
            updateToolbarTitle(getResources().getString(R.string.broadbandbill));
            ServiceType = getResources().getString(R.string.broadbandbillid);
            prefix = "broadband";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.loanrepayment))) {
            updateToolbarTitle(getResources().getString(R.string.loanrepayment));
            ServiceType = getResources().getString(R.string.loanrepaymentid);
            prefix = "loanrepay";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.creditcard))) {
            updateToolbarTitle(getResources().getString(R.string.creditcard));
            ServiceType = getResources().getString(R.string.creditcardid);
            prefix = "credit";
        }

        else if(oprType.equalsIgnoreCase(getResources().getString(R.string.insurancepayment))) {
            updateToolbarTitle(getResources().getString(R.string.insurancepayment));
            ServiceType = getResources().getString(R.string.insurancepaymentid);
            prefix = "insurancepay";
        }

        else {
            // Any tag that matches no branch above ends up here and is treated as DTH with prefix
            // "d".
            updateToolbarTitle("DTH Recharge");
            ServiceType = getResources().getString(R.string.dthserviceid);
            prefix = "d";
        }

        String[] PERMISSIONS = {                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE        };
        int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
        // When either storage permission is missing, the request is made and the image cleanup is
        // skipped for this launch. The operator list below still loads either way.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            session = new SessionManage(OperatorGrid.this);
            // The session key "0" defaults to "0" until the cleanup below has completed once,
            // after which it holds "1".
            String test = session.getString("0", "0");
            // One-time cleanup of cached operator images, then mark it as done
            if (test.equals("0")) {
                try {
                    // Lists the utility services returned by getUtilityServices, not only the
                    // current category, so cached images for all of them are removed in one pass.
                    OprList = getUtilityServices(OperatorGrid.this, true);
                    File[] folder = new File[OprList.size()];

                    for (int i = 0; i < OprList.size(); i++) {
						String serviceid = OprList.get(i).getServiceId();
						extBaseDir = getExternalstorage();
						File extFileDir = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName());
						boolean dirStatus = extFileDir.exists();
						if (dirStatus) {
							// The image path is <external storage>/<app name>/<serviceId>.jpg, so
							// a service id of 12 maps to .../12.jpg. It is only checked when the
							// app folder exists, and a missing file is skipped.
							File deletfile = new File(
									extBaseDir.getAbsoluteFile()
											+ "/"
											+ CommonSettingGeSe.getAppName()
											+ "/"
											+ OprList.get(i).getServiceId()
											+ ".jpg");
							if (deletfile.exists())
								deletfile.delete();
						}
					}
                    // The flag is written only after the loop finishes. If one of the caught
                    // exceptions stops the loop, the flag stays "0" and the cleanup runs again on
                    // the next launch with granted permissions.
                    session.setString1("0", "1");

                } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                    indexOutOfBoundsException.printStackTrace();
                } catch (NullPointerException n) {
                    n.printStackTrace();
                }
            }

        }

        // Whatever the cleanup above put in OprList is discarded here, and the list is reloaded
        // for the current ServiceType and prefix.
        OprList = new ArrayList<>();
        if (prefix.equals("pr")){
            OprList = OperatorList(this, ServiceType,prefix,"OperatorGrid");
        }else{
            OprList = OperatorList(this, ServiceType,prefix,"OperatorGrid");
        }
        // An empty result only reveals the "none" text. An adapter over the empty list is still
        // attached below, so the search field keeps working.
        if (OprList.isEmpty()) {
            non.setVisibility(View.VISIBLE);
        }
        final Comparator<OperatorListGeSe> OptSort = new Comparator<OperatorListGeSe>() {
            @Override
            public int compare(OperatorListGeSe operatorListGeSe, OperatorListGeSe t1) {
                // Sorts by name ignoring case, so "airtel" comes before "BSNL", where a plain
                // compareTo would put all uppercase names first.
                return operatorListGeSe.getServiceName().compareToIgnoreCase(t1.getServiceName());
            }
        };
        Collections.sort(OprList, OptSort);
        // The adapter receives prefix and oprType so each row knows which category it belongs to.
        // The same arguments are passed every time the adapter is rebuilt below.
        mAdapter = new OprGridViewAdapter(OperatorGrid.this,    R.layout.gridview_operator_row, OprList, prefix,oprType);

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(OperatorGrid.this));
        recyclerView.setAdapter(mAdapter);

        search_operator.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs before every change to the text, re-enabling focus on the search field each
                // time.
                search_operator.setFocusable(true);
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                String SearchText = charSequence.toString();

                // The length of the whole current text decides whether a search runs, not the
                // number of characters just typed.
                int mlen = SearchText.length();

                if (OprList != null) {
                    // Searches start at three characters. At one or two characters, nothing is
                    // queried and whatever list is currently shown stays on screen.
                    if (mlen >= 3) {
                        Cursor cursor = null;
                        try {
                            // A new DatabaseHelper is created on every qualifying keystroke, and
                            // it is closed again in the finally block.
                            dbHelper = new DatabaseHelper(OperatorGrid.this);
                            // Single quotes in the typed text are doubled, so abc's becomes abc''s
                            // in the query. The LIKE pattern with % on both sides matches the text
                            // anywhere in ServiceName.
                            cursor = dbHelper.getData("Select * From " + DatabaseHelper.sqtable_OperatorList + " Where ServiceName like '%" + SearchText.replace("'", "''") + "%'AND ServiceType="+ServiceType, DatabaseHelper.sqtable_OperatorList);

                            ArrayList<OperatorListGeSe> opList = new ArrayList<OperatorListGeSe>();

                            // Rows are added in cursor order without the name sort applied to the
                            // full list, so search results can appear in a different order.
                            if (cursor != null && cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                do {
                                    String OperatorID = cursor.getString(cursor.getColumnIndex("OperatorID"));
                                    String ServiceName = cursor.getString(cursor.getColumnIndex("ServiceName"));
                                    String SMSCode = cursor.getString(cursor.getColumnIndex("SMSCode"));
                                    String ServiceID = cursor.getString(cursor.getColumnIndex("ServiceID"));
                                    String plans_link = "";
                                    // PLANS_LINK is read only for prepaid operators. Every other
                                    // category stores an empty link in the row object.
                                    if (prefix.equalsIgnoreCase("pr"))
                                        plans_link = cursor.getString(cursor.getColumnIndex("PLANS_LINK"));

                                    OperatorListGeSe opsts = new OperatorListGeSe();
                                    opsts.setServiceName(ServiceName);
                                    opsts.setSMSCode(SMSCode);
                                    opsts.setOprID(OperatorID);
                                    opsts.setServiceId(ServiceID);
                                    opsts.setPlansLink(plans_link);

                                    opList.add(opsts);

                                } while (cursor.moveToNext());
                                // A fresh adapter over the matches replaces the current one,
                                // together with a new linear layout manager, instead of updating
                                // the existing adapter.
                                mAdapter = new OprGridViewAdapter(OperatorGrid.this, R.layout.gridview_operator_row, opList, prefix,oprType);
                                recyclerView.setHasFixedSize(false);
                                recyclerView.setLayoutManager(new LinearLayoutManager(OperatorGrid.this));
                                recyclerView.setAdapter(mAdapter);
                            } else {
                                // When nothing matches, the previously shown list stays and this
                                // toast is shown. It repeats on each further keystroke while the
                                // text still matches nothing.
                                BasePage.toastValidationMessage(OperatorGrid.this, "Operator Not Found,Please try after sometime or Invalid Operator Character", R.drawable.error);
                            }


                        } catch (Exception e) {
                            // Any failure in the query or while reading columns is only printed,
                            // and the list on screen is left as it was.
                            e.printStackTrace();
                        } finally {
                            // The cursor is closed only if the query returned one, while the
                            // helper is always closed because it was created earlier in the try
                            // block.
                            if (cursor != null) {
                                cursor.close();
                            }
                            dbHelper.close();
                        }

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field rebuilds the adapter over the full sorted OprList, undoing
                // any search. Text of one or two characters does not restore it.
                if (search_operator.getText().toString().equals("")) {

                    try {
                        mAdapter = new OprGridViewAdapter(OperatorGrid.this, R.layout.gridview_operator_row, OprList, prefix,oprType);
                        recyclerView.setHasFixedSize(false);
                        recyclerView.setLayoutManager(new LinearLayoutManager(OperatorGrid.this));
                        recyclerView.setAdapter(mAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });



    }


    @Override
    public void onBackPressed() {
        // Back starts HomePage with CLEAR_TOP and the extra "backpage" set to "home", rather than
        // just returning to the previous screen. It then finishes this screen with a slide
        // animation.
        Intent intent = new Intent(OperatorGrid.this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "home");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();

    }

}
