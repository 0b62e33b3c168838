/*
 * Builds the report menu as a vertical RecyclerView list of icon and title entries. onCreateView
 * loads every localized title first, then parses the member type and RT level from ResponseString
 * into the shared static fields on Constants. It compares those two values to pick one of two
 * fixed lists. In the longer list, three entries are added only when the rights array from
 * ResponseString.getRights() contains a given code, which checkArray tests. The finished list goes
 * to AdapterReportList.
 */
package com.pelrovia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.crashlytics.android.Crashlytics;
import com.pelrovia.Beans.listview_data;
import com.pelrovia.R;
import com.pelrovia.adapter.AdapterReportList;

import java.util.ArrayList;
import java.util.Arrays;

public class ReportFragment extends Fragment {

    RecyclerView reportList;
    /**
     * Rebuilt from scratch on every onCreateView, so entries never pile up when the view is
     * recreated.
     */
    ArrayList<listview_data> reportArray;

    /**
     * Linear search through a fixed-size list view of the array, using String.equals, so the match
     * is exact and case-sensitive; a null array makes Arrays.asList throw NullPointerException.
     */
    public static boolean checkArray(String[] arr, String toCheckValue) {
        return Arrays.asList(arr).contains(toCheckValue);
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_report, container, false);

        reportList = (RecyclerView) rootView.findViewById(R.id.report_recycler_view);
        reportArray = new ArrayList<>();

        // getActivity() must be non-null here, so the fragment has to be attached when its view is
        // created; all titles are fetched before either branch uses them.
        String lblMyLedgerT = getActivity().getResources().getString(R.string.lbl_myledger);
        String lblmemberledgerT = getActivity().getResources().getString(R.string.lbl_memberledger);
        String lbltopuplistT = getActivity().getResources().getString(R.string.topuplist);
        String trnreportT = getActivity().getResources().getString(R.string.trnreport);
        String discounntmatrixtitle = getActivity().getResources().getString(R.string.discount_matrix);
        String offlineservicesT = getActivity().getResources().getString(R.string.offlineservicesreport);
        String ecomordstatustitle = getActivity().getResources().getString(R.string.prod_ord_status);
        String memberdiscledgerT = getActivity().getResources().getString(R.string.lbl_memberdiscledger);
        String insuranceT = getActivity().getResources().getString(R.string.insurance);
        String finomatmrptT = getActivity().getResources().getString(R.string.finomatmrpt);
        String ccreportT = getActivity().getResources().getString(R.string.ccreport);
        String aepsreportTF = getActivity().getResources().getString(R.string.aepsreport_f);
        String aepsreportTE = getActivity().getResources().getString(R.string.aepsreport_e);
        String rechargestatusT = getActivity().getResources().getString(R.string.trnstatus);
        String aadharpayreportT = getActivity().getResources().getString(R.string.aadhapayreport);
        String scanpayqrreportT = getActivity().getResources().getString(R.string.scanpayreport);

        try {
            // Both strings must be non-empty before either is parsed; otherwise Constants keeps
            // whatever membertype and rtlevel it already held. If the second parse throws,
            // membertype has already been updated while rtlevel keeps its old value.
            if (!ResponseString.getMemberType().equalsIgnoreCase("") && !ResponseString.getRTLevel().equalsIgnoreCase("")) {
                Constants.membertype = Integer.parseInt(ResponseString.getMemberType());
                Constants.rtlevel = Integer.parseInt(ResponseString.getRTLevel());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Example: membertype 5 and rtlevel 3 give the long report list; membertype 2 and rtlevel
        // 3 give the four ledger-style entries in the else branch.
        if (Constants.membertype >= Constants.rtlevel) {

            listview_data report = new listview_data(R.drawable.transactionstatus, rechargestatusT);
            reportArray.add(report);
            report = new listview_data(R.drawable.recharge_list, trnreportT);
            reportArray.add(report);
            report = new listview_data(R.drawable.offlineservices, offlineservicesT);
            reportArray.add(report);
            // Each rights check adds its entry only when that exact code string is present; the
            // order of additions here is the order shown on screen.
            Boolean r = checkArray(ResponseString.getRights(), "465");
            if (r) {
                report = new listview_data(R.drawable.aeps, aepsreportTF);
                reportArray.add(report);
            }
            // This entry is added regardless of rights, while the entry above it depends on the
            // rights check.
            report = new listview_data(R.drawable.aeps, aepsreportTE);
            reportArray.add(report);
            r = checkArray(ResponseString.getRights(), "448");
            if (r) {
                report = new listview_data(R.drawable.matm, finomatmrptT);
                reportArray.add(report);
            }
            r = checkArray(ResponseString.getRights(), "467");
            if (r) {
                report = new listview_data(R.drawable.aadharpay, aadharpayreportT);
                reportArray.add(report);
            }
            report = new listview_data(R.drawable.creditcard, ccreportT);
            reportArray.add(report);
            report = new listview_data(R.drawable.mlist, lblMyLedgerT);
            reportArray.add(report);
            report = new listview_data(R.drawable.discountmatrix, discounntmatrixtitle);
            reportArray.add(report);
            report = new listview_data(R.drawable.ecommerce_report, ecomordstatustitle);
            reportArray.add(report);
            report = new listview_data(R.drawable.mlist, insuranceT);
            reportArray.add(report);
            report = new listview_data(R.drawable.scanqr, scanpayqrreportT);
            reportArray.add(report);
        } else {
            // The lower-level list always has exactly these four entries, with no rights checks.
            listview_data report = new listview_data(R.drawable.ledger, lblMyLedgerT);
            reportArray.add(report);
            report = new listview_data(R.drawable.myledger, lblmemberledgerT);
            reportArray.add(report);
            report = new listview_data(R.drawable.wallet, lbltopuplistT);
            reportArray.add(report);
            report = new listview_data(R.drawable.discountmatrix, discounntmatrixtitle);
            reportArray.add(report);
        }

        // The adapter receives this list itself, so the list must be complete before it is
        // attached.
        AdapterReportList adapterReportList = new AdapterReportList(getContext(), reportArray);

        // LinearLayoutManager defaults to a vertical layout, giving a single column of report
        // entries.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        reportList.setLayoutManager(mLayoutManager);
        reportList.setItemAnimator(new DefaultItemAnimator());
        reportList.setAdapter(adapterReportList);

        return rootView;
    }

}
