/*
 * Builds role-specific home-screen menus and runs the login request that supplies the data they
 * depend on. callData posts the encrypted login payload, parses the MRRESP object into
 * ResponseString, saves it in the session, sets Constants.membertype and Constants.rtlevel, then
 * passes the status code to the callback. setHashMap maps each menu code to a MenuDetail holding a
 * name and a drawable. setFunctions then keeps only the codes found in the login rights and
 * publishes them as HomepageGeSe lists on Constants. A LoginLib must be constructed first so the
 * static context is set, and setHashMap must run before setFunctions.
 */
package com.norvalia;

import android.content.Context;

import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.HomepageGeSe;
import com.norvalia.BeansLib.MenuDetail;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.InterfaceLib.callback;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginLib extends BasePage {

    /**
     * Shared by all instances and by the static methods: each constructor call replaces it, and
     * setHashMap, setFunctions and the request callbacks read whatever was assigned last.
     */
    static Context context;


    public LoginLib(Context context) {
        this.context = context;
    }


    /**
     * Scratch references reused across loop iterations; each iteration creates a new MenuDetail,
     * so every map entry is a distinct object.
     */
    static MenuDetail sd_md, dt_md, rt_md, rt_mb, rt_mu, rt_mt;
    /**
     * Keyed by menu code; filled by setHashMap and read by setFunctions to look up the name and
     * drawable of each permitted code.
     */
    static HashMap<String, MenuDetail> SDMenu, DTMenu, RTMenuDefault, RTBankingMenu, RTUtilityMenu,
            RTMenuTravel;
    /**
     * Filtered buffers filled from slot 0 in menu order with permitted entries only; trailing
     * slots keep null or 0, which the publishing loops in setFunctions skip.
     */
    static String[] nameFetch, BankingnameFetch, UtilitynameFetch, TravelnameFetch;
    static int[] drawableFetch, BankingdrawableFetch, UtilitydrawableFetch, TraveldrawableFetch;
    static HomepageGeSe hgese;

    /**
     * Builds a fresh map for each role, pairing the name at index i with the drawable at index i
     * under the code at index i. The name, drawable and code lists must therefore be parallel, and
     * the drawable and code lists at least as long as the name list. Super distributor and
     * distributor share one drawable list, and each call replaces all six maps.
     */
    public static void setHashMap() {
        /*Super Distributor*/
        SDMenu = new HashMap<>();
        String[] sdMenu = addedSDHomeList(context);
        for (int i = 0; i < sdMenu.length; i++) {
            sd_md = new MenuDetail();
            sd_md.setMenuName(sdMenu[i]);
            sd_md.setImageId(SDDTDrwableList()[i]);
            // A repeated code overwrites the earlier entry, so the map can hold fewer entries than
            // there are names.
            SDMenu.put(SDMenuCode()[i], sd_md);
        }

        /*Distributor*/
        DTMenu = new HashMap<>();
        String[] dtMenu = addedDTHomeList(context);
        for (int i = 0; i < dtMenu.length; i++) {
            dt_md = new MenuDetail();
            dt_md.setMenuName(dtMenu[i]);
            dt_md.setImageId(SDDTDrwableList()[i]);
            DTMenu.put(DTMenuCode()[i], dt_md);
        }

        /*Retailer*/
        RTMenuDefault = new HashMap<>();
        String[] rtMenuDe = addedRTHomeList(context);
        for (int i = 0; i < rtMenuDe.length; i++) {
            rt_md = new MenuDetail();
            rt_md.setMenuName(rtMenuDe[i]);
            rt_md.setImageId(RTDrwableListThemeDefault()[i]);
            RTMenuDefault.put(RTMenuCode()[i], rt_md);
        }

        /*Retailer banking*/
        RTBankingMenu = new HashMap<>();
        String[] rtMenu = addedRTBankingList(context);
        for (int i = 0; i < rtMenu.length; i++) {
            rt_mb = new MenuDetail();
            rt_mb.setMenuName(rtMenu[i]);
            rt_mb.setImageId(RTDrwableListThemeBankink()[i]);
            RTBankingMenu.put(RTBankingMenuCode()[i], rt_mb);
        }

        /*Retailer utility*/
        RTUtilityMenu = new HashMap<>();
        String[] rtMenuU = addedRTUtilityList(context);
        for (int i = 0; i < rtMenuU.length; i++) {
            rt_mu = new MenuDetail();
            rt_mu.setMenuName(rtMenuU[i]);
            rt_mu.setImageId(RTDrwableListThemeUtility()[i]);
            RTUtilityMenu.put(RTUtilityMenuCode()[i], rt_mu);
        }

        /*Retailer travel*/
        RTMenuTravel = new HashMap<>();
        String[] rtMenuT = addedRTTravelList(context);
        for (int i = 0; i < rtMenuT.length; i++) {
            rt_mt = new MenuDetail();
            rt_mt.setMenuName(rtMenuT[i]);
            rt_mt.setImageId(RTDrwableListThemeTravel()[i]);
            RTMenuTravel.put(RTTravelMenuCode()[i], rt_mt);
        }

    }

    /**
     * Chooses a branch by comparing Constants.membertype with Constants.rtlevel, filters each menu
     * by ResponseString.getRights(), then rebuilds the Constants lists. It needs callData to have
     * set the rights and both levels, and setHashMap to have built the maps.
     */
    public static void setFunctions() {

        // Example: with rtlevel 3, a membertype of 3 or more takes the retailer branch, 1 takes
        // super distributor and 2 takes distributor; a value such as 0 matches no branch and
        // leaves the buffers from an earlier call.
        if (Constants.membertype >= Constants.rtlevel) {
            String[] menu = addedRTHomeList(context);
            nameFetch = new String[menu.length];
            // The drawable buffer is sized from the drawable list while the name buffer is sized
            // from the menu list; the later loop reads drawableFetch at every index of nameFetch,
            // so the drawable list must be at least as long.
            drawableFetch = new int[RTDrwableListThemeDefault().length];
            int n = 0;
            for (int i = 0; i < menu.length; i++) {

                // n advances only on a match, so permitted entries are packed to the front.
                // Example: four codes where the rights contain only codes 0 and 2 give nameFetch =
                // [name0, name2, null, null].
                if (checkArray(ResponseString.getRights(), RTMenuCode()[i])) {
                    MenuDetail obj = null;

                    // Relies on setHashMap having stored every code in RTMenuCode(); a code
                    // without an entry makes obj null.
                    obj = RTMenuDefault.get(RTMenuCode()[i]);

                    nameFetch[n] = obj.getMenuName();
                    drawableFetch[n] = obj.getImageId();
                    n++;
                }
            }
            String[] menuBanking = addedRTBankingList(context);
            BankingnameFetch = new String[menuBanking.length];
            BankingdrawableFetch = new int[RTDrwableListThemeBankink().length];
            // n is reset so each section's buffers start again at slot 0.
            n = 0;
            for (int i = 0; i < menuBanking.length; i++) {

                if (checkArray(ResponseString.getRights(), RTBankingMenuCode()[i])) {
                    MenuDetail obj = null;
                    obj = RTBankingMenu.get(RTBankingMenuCode()[i]);
                    BankingnameFetch[n] = obj.getMenuName();
                    BankingdrawableFetch[n] = obj.getImageId();
                    n++;
                }
            }
            String[] menuUtility = addedRTUtilityList(context);
            UtilitynameFetch = new String[menuUtility.length];
            UtilitydrawableFetch = new int[RTDrwableListThemeUtility().length];
            n = 0;
            for (int i = 0; i < menuUtility.length; i++) {

                if (checkArray(ResponseString.getRights(), RTUtilityMenuCode()[i])) {
                    MenuDetail obj = null;
                    obj = RTUtilityMenu.get(RTUtilityMenuCode()[i]);
                    UtilitynameFetch[n] = obj.getMenuName();
                    UtilitydrawableFetch[n] = obj.getImageId();
                    n++;
                }
            }
            String[] menuTravel = addedRTTravelList(context);
            TravelnameFetch = new String[menuTravel.length];
            TraveldrawableFetch = new int[RTDrwableListThemeTravel().length];
            n = 0;
            for (int i = 0; i < menuTravel.length; i++) {

                if (checkArray(ResponseString.getRights(), RTTravelMenuCode()[i])) {
                    MenuDetail obj = null;
                    obj = RTMenuTravel.get(RTTravelMenuCode()[i]);
                    TravelnameFetch[n] = obj.getMenuName();
                    TraveldrawableFetch[n] = obj.getImageId();
                    n++;
                }
            }

        } else if (Constants.membertype == Constants.rtlevel - 2) {
            String[] menu = addedSDHomeList(context);
            nameFetch = new String[menu.length];
            drawableFetch = new int[SDDTDrwableList().length];
            int n = 0;
            for (int i = 0; i < menu.length; i++) {

                if (checkArray(ResponseString.getRights(), SDMenuCode()[i])) {
                    MenuDetail obj;

                    obj = SDMenu.get(SDMenuCode()[i]);

                    nameFetch[n] = obj.getMenuName();
                    drawableFetch[n] = obj.getImageId();
                    n++;

                }
            }

        } else if (Constants.membertype == Constants.rtlevel - 1) {
            String[] menu = addedDTHomeList(context);
            nameFetch = new String[menu.length];
            drawableFetch = new int[SDDTDrwableList().length];

            int n = 0;
            for (int i = 0; i < menu.length; i++) {

                if (checkArray(ResponseString.getRights(), DTMenuCode()[i])) {
                    MenuDetail obj;
                    obj = DTMenu.get(DTMenuCode()[i]);
                    nameFetch[n] = obj.getMenuName();
                    drawableFetch[n] = obj.getImageId();
                    n++;

                }
            }

        }

        // Turns the packed home buffer into Constants.finalArray, replacing any earlier list.
        // Entries with a null name or a zero drawable id are the unfilled trailing slots and are
        // dropped, so the list holds exactly the permitted items in menu order.
        int imlen = nameFetch.length;
        Constants.finalArray = new ArrayList<>();
        for (int j = 0; j < imlen; j++) {

            if (nameFetch[j] == null || drawableFetch[j] == 0) {
                continue;
            } else {
                hgese = new HomepageGeSe();
                hgese.setName(nameFetch[j]);
                hgese.setDrawableId(drawableFetch[j]);
                Constants.finalArray.add(hgese);
            }
        }

        // The banking list is rebuilt only for retailers; for other member types
        // Constants.bankingArray keeps its previous value.
        if (Constants.membertype >= Constants.rtlevel) {
            imlen = BankingnameFetch.length;
            Constants.bankingArray = new ArrayList<>();
            for (int k = 0; k < imlen; k++) {
                if (BankingnameFetch[k] == null || BankingdrawableFetch[k] == 0) {
                    continue;
                } else {
                    hgese = new HomepageGeSe();
                    hgese.setName(BankingnameFetch[k]);
                    hgese.setDrawableId(BankingdrawableFetch[k]);
                    Constants.bankingArray.add(hgese);
                }
            }
        }

        // The utility and travel lists are rebuilt for every member type from buffers that only
        // the retailer branch above refills.
        imlen = UtilitynameFetch.length;
        Constants.utilityArray = new ArrayList<>();
        for (int l = 0; l < imlen; l++) {
            if (UtilitynameFetch[l] == null || UtilitydrawableFetch[l] == 0) {
                continue;
            } else {
                hgese = new HomepageGeSe();
                hgese.setName(UtilitynameFetch[l]);
                hgese.setDrawableId(UtilitydrawableFetch[l]);
                Constants.utilityArray.add(hgese);
            }
        }

        imlen = TravelnameFetch.length;
        Constants.travelArray = new ArrayList<>();
        for (int m = 0; m < imlen; m++) {
            if (TravelnameFetch[m] == null || TraveldrawableFetch[m] == 0) {
                continue;
            } else {
                hgese = new HomepageGeSe();
                hgese.setName(TravelnameFetch[m]);
                hgese.setDrawableId(TraveldrawableFetch[m]);
                Constants.travelArray.add(hgese);
            }
        }

    }

    /**
     * Assigned anew on each successful login response.
     */
    SessionManage session;

    /**
     * Shows the progress dialog and POSTs cryptLib as the only form field to the configured base
     * URL + "service.asmx/" + option, tagged "Send_Login". user and pwd are not sent; they are
     * stored only after a success code. methodName is used only to build the network error
     * message, and the callback receives the server status code.
     */
    public void callData(String methodName, String option, final String user, final String pwd,
                         final String cryptLib, final callback callback) {

        showProgressDialog(context);
        try {
            // Example: an option of "Login" with a base URL ending in a slash gives base +
            // "service.asmx/Login".
            final String URL = CommonSettingGeSe.getURL() + "service.asmx/" + option;

            StringRequest strReq = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // Cancels any other queued request with the same tag, so only this login
                    // response is handled.
                    AppController.getInstance().getRequestQueue().cancelAll("Send_Login");
                    // For a null or empty body the callback is not invoked.
                    if (response != null && !response.isEmpty()) {
                        try {
                            // Keeps the text from the first '{' to the last '}' so that any
                            // wrapper around the JSON is dropped; with no '{' present, indexOf
                            // gives -1, substring throws, and the general catch handles it.
                            response = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                            JSONObject responseObject = new JSONObject(response);
                            JSONObject MRRESPObj = responseObject.getJSONObject("MRRESP");
                            ResponseString.setStmsg(MRRESPObj.getString("STMSG"));
                            ResponseString.setStcode(MRRESPObj.getString("STCODE"));
                            // "0" means success. Any other code skips the field copy but still
                            // reaches the callback with that code.
                            if (ResponseString.getStcode().equals("0")) {
                                session = new SessionManage(context);
                                ResponseString.setLoginId(user);
                                ResponseString.setLoginPassword(pwd);
                                // The whole response JSON is persisted under the current-login
                                // key.
                                session.setbankstrinf(SessionManage.PREF_KEY_CURRENT_LOG, responseObject.toString());
                                // Split on commas without trimming, so "A, B" yields " B", which
                                // checkArray will not match against the code "B".
                                String[] rights = MRRESPObj.getString("MRIGHTS").split(",");
                                // Each getString, getInt and getBoolean below throws JSONException
                                // when its key is missing, which stops the remaining assignments
                                // and the callback, while the fields already set keep their new
                                // values.
                                ResponseString.setBal(MRRESPObj.getString("BAL"));
                                ResponseString.setMemberCode(MRRESPObj.getString("MEMBERCODE"));
                                ResponseString.setFirstName(MRRESPObj.getString("FNAME"));
                                ResponseString.setLastName(MRRESPObj.getString("LNAME"));
                                ResponseString.setBirthDate(MRRESPObj.getString("BDATE"));
                                ResponseString.setCommision(MRRESPObj.getString("COMM"));
                                ResponseString.setFirmCity(MRRESPObj.getString("CITY"));
                                ResponseString.setFirmEmail(MRRESPObj.getString("EMAIL"));
                                ResponseString.setPattern(MRRESPObj.getString("PATTERN"));
                                ResponseString.setFirm(MRRESPObj.getString("FIRM"));
                                ResponseString.setFirmAddress(MRRESPObj.getString("ADD"));
                                ResponseString.setMobno(MRRESPObj.getString("MOBNO"));
                                ResponseString.setSmspwd(MRRESPObj.getString("SMSPWD"));
                                ResponseString.setSmsto(MRRESPObj.getString("SMSTO"));
                                ResponseString.setMembertype(MRRESPObj.getString("MEMBERTYPE"));
                                ResponseString.setMemberId(MRRESPObj.getString("MEMBERID"));
                                ResponseString.setLoginLogId(MRRESPObj.getString("LOGINLOGID"));
                                ResponseString.setRequiredSmsPin(MRRESPObj.getBoolean("SMSPINREQ"));
                                ResponseString.setCUmobile(MRRESPObj.getString("CUNO"));
                                ResponseString.setCUemail(MRRESPObj.getString("CUEMAIL"));
                                ResponseString.setCUsite(MRRESPObj.getString("CUSITE"));
                                ResponseString.setCUadd1(MRRESPObj.getString("CUADD1"));
                                ResponseString.setCUadd2(MRRESPObj.getString("CUADD2"));
                                ResponseString.setCUadd3(MRRESPObj.getString("CUADD3"));
                                ResponseString.setCUcity(MRRESPObj.getString("CUCITY"));
                                ResponseString.setCUstate(MRRESPObj.getString("CUSTATE"));
                                ResponseString.setParentId(MRRESPObj.getString("PARENTID"));
                                ResponseString.setParentFirm(MRRESPObj.getString("PARENTFIRM"));
                                ResponseString.setRTLevel(MRRESPObj.getString("RTLEVEL"));
                                ResponseString.setChatTitle(MRRESPObj.getString("CWT"));
                                // A constant, not read from the response.
                                ResponseString.setThemeRequired("0");
                                ResponseString.setchatTimeInterval(MRRESPObj.getString("CTI"));
                                ResponseString.setVersion(MRRESPObj.getString("VER"));
                                ResponseString.setMVersion(MRRESPObj.getString("MVER"));
                                ResponseString.setPath(MRRESPObj.getString("PATH"));
                                ResponseString.setPGAvailable(MRRESPObj.getString("PGS"));
                                ResponseString.setOutstanding(MRRESPObj.getString("OS"));
                                ResponseString.setAadharNo(MRRESPObj.getString("AN"));
                                ResponseString.setPanCardNo(MRRESPObj.getString("PCN"));
                                ResponseString.setStateID(MRRESPObj.getInt("STID"));
                                ResponseString.setPincode(MRRESPObj.getString("PC"));
                                ResponseString.setDMR(MRRESPObj.getInt("WT"));
                                ResponseString.setChannelID(MRRESPObj.getInt("CHN"));
                                ResponseString.setKycS(MRRESPObj.getString("KYCS"));
                                ResponseString.setKycM(MRRESPObj.getString("KYCM"));
                                ResponseString.setCuccn(MRRESPObj.getString("CCN"));
                                // Only 1 enables CTC status; any other integer disables it.
                                int mT = MRRESPObj.getInt("CTCS");
                                if (mT == 1) {
                                    ResponseString.setCTCStatus(true);
                                } else {
                                    ResponseString.setCTCStatus(false);
                                }
                                // GLE, OTP and DEVID are optional, defaulting to 0, 0 and an empty
                                // string.
                                if (MRRESPObj.has("GLE")) {
                                    ResponseString.setLocation(MRRESPObj.getInt("GLE"));
                                } else {
                                    ResponseString.setLocation(0);
                                }
                                if (MRRESPObj.has("OTP")) {
                                    ResponseString.setOTPStatus(MRRESPObj.getInt("OTP"));
                                } else {
                                    ResponseString.setOTPStatus(0);
                                }
                                // Rights are stored only after every required field has parsed, so
                                // a failure above leaves the previous rights in place for
                                // setFunctions.
                                ResponseString.setRights(rights);
                                if (MRRESPObj.has("DEVID")) {
                                    ResponseString.setNotifyKey(MRRESPObj.getString("DEVID"));
                                } else {
                                    ResponseString.setNotifyKey("");
                                }
                                // These two values choose the branch in setFunctions. A
                                // non-numeric string throws NumberFormatException, which the
                                // general catch handles.
                                Constants.membertype = Integer.parseInt(ResponseString.getMemberType());
                                Constants.rtlevel = Integer.parseInt(ResponseString.getRTLevel());
                                session.setString(SessionManage.PREFS_CustomerNumber, ResponseString.getCUmobile());
                            }
                            // Reached for success and for non-zero codes alike, but not after any
                            // exception above.
                            callback.run(ResponseString.getStcode());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            closeProgressDialog();
                            toastValidationMessage(context, context.getResources().getString(R.string.inconvinience), R.drawable.error);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            closeProgressDialog();
                            toastValidationMessage(context, context.getResources().getString(R.string.inconvinience), R.drawable.error);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            closeProgressDialog();
                            toastValidationMessage(context, context.getResources().getString(R.string.inconvinience), R.drawable.error);
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError e) {
                    // Network and HTTP failures land here. The message text comes from
                    // ErrorChecking, given methodName and the Volley error.
                    Crashlytics.logException(e);
                    closeProgressDialog();
                    toastValidationMessage(context, ErrorChecking(context, methodName, e), R.drawable.error);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put(Constants.REQUESTATTR, cryptLib);
                    return params;
                }
            };
            // Allows one retry. In Volley the timeout grows by timeout × multiplier per retry, so
            // a connectTimeout of 30000 ms gives 60000 ms for the retry.
            RetryPolicy policy = new DefaultRetryPolicy(Constants.connectTimeout, 1, 1f);
            strReq.setRetryPolicy(policy);
            AppController.getInstance().addToRequestQueue(strReq, "Send_Login");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search using equals. arr must not be null; a null toCheckValue matches only a null
     * element.
     */
    public static boolean checkArray(String[] arr, String toCheckValue) {
        return Arrays.asList(arr).contains(toCheckValue);
    }

}
