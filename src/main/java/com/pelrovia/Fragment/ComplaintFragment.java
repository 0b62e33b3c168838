/*
 * Builds the menu list for the fragment_complaint screen from the member type and the rights that
 * ResponseString returns, then hands it to AdapterComplaint inside a vertical RecyclerView. Each
 * row's title comes from a string resource, and the adapter matches taps by that same text, so a
 * new row needs both a title here and a matching branch there. The fragment also shows the
 * outstanding amount in its header. It holds the static bean that AdapterComplaint fills from the
 * gateway status call.
 */
package com.pelrovia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.pelrovia.Beans.OnlinetopupGese;
import com.pelrovia.Beans.listview_data;
import com.pelrovia.R;

import java.util.ArrayList;

public class ComplaintFragment extends Fragment {

    RecyclerView reportList;
    /**
     * Field-initialized list. If onCreateView runs again on the same fragment, for example after
     * returning from the back stack, the list is cleared before rows are added again.
     */
    ArrayList<listview_data> reportArray = new ArrayList<listview_data>();

    /**
     * Static and shared. AdapterComplaint writes the gateway flags into this one instance and its
     * dialog reads them back, so the values outlive any single fragment until the next status
     * call.
     */
    static OnlinetopupGese onlinetopupGese = new OnlinetopupGese();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complaint, container, false);
        reportArray.clear();

        reportList = (RecyclerView) view.findViewById(R.id.complaint_recycler_view);

        TextView os = view.findViewById(R.id.os);
        // The value is concatenated as it is; a null shows up as the text "null".
        os.setText("Outstanding: " + ResponseString.getOutstanding());


        String topuprcvtxt = getActivity().getResources().getString(R.string.topuprcv);
        String pgstl = getActivity().getResources().getString(R.string.pgsettelment);
        String pgstlrpt = getActivity().getResources().getString(R.string.pgsettelmentrpt);
        // Used only in the else branch below.
        String aepstlrpt = getResources().getString(R.string.aeps_settlement_report);

        // Member types at or above rtlevel get this ordering. Rights are checked with
        // HomeFragment.checkArray against ResponseString.getRights. For example, holding only
        // right 435 yields topuprequest, addmoney, scanandpay, topuprcv, pgsettelment and
        // pgsettelmentrpt.
        if (Constants.membertype >= Constants.rtlevel) {

            if(HomeFragment.checkArray(ResponseString.getRights(),"493"))
            {
                listview_data model = new listview_data(R.drawable.scanqr, getContext().getResources().getString(R.string.upi_phonepe));
                reportArray.add(model);

                model = new listview_data(R.drawable.wallet, getContext().getResources().getString(R.string.addmoney2));

                reportArray.add(model);
            }
            listview_data model = new listview_data(R.drawable.topuprequest,getActivity().getResources().getString(R.string.topuprequest));
            reportArray.add(model);

                if (HomeFragment.checkArray(ResponseString.getRights(),"435")){

                model = new listview_data(R.drawable.upi, getContext().getResources().getString(R.string.addmoney));
                reportArray.add(model);

                model = new listview_data(R.drawable.ic_scanpay, getContext().getResources().getString(R.string.scanandpay));
                reportArray.add(model);
            }
            model = new listview_data(R.drawable.payment_receive, topuprcvtxt);
            reportArray.add(model);

            model = new listview_data(R.drawable.aepssettalment, pgstl);
            reportArray.add(model);

            model = new listview_data(R.drawable.aepssettlementreport, pgstlrpt);
            reportArray.add(model);
        }
        else {

            // Either of the two codes enables both rows gated by phpay. Here upi_phonepe goes
            // before topuprequest and addmoney2 after it, whereas the branch above puts both
            // first.
            Boolean phpay = HomeFragment.checkArray(ResponseString.getRights(),"223") || HomeFragment.checkArray(ResponseString.getRights(),"323");

            if (phpay)
            {
                listview_data model = new listview_data(R.drawable.scanqr, getContext().getResources().getString(R.string.upi_phonepe));
                reportArray.add(model);
            }
            listview_data model = new listview_data(R.drawable.topuprequest,getActivity().getResources().getString(R.string.topuprequest));
            reportArray.add(model);
            if (phpay)
            {
                model = new listview_data(R.drawable.wallet, getContext().getResources().getString(R.string.addmoney2));

                reportArray.add(model);
            }
            // Adds the same pair of rows as the 435 check above, granted here by either of two
            // other codes.
            if (HomeFragment.checkArray(ResponseString.getRights(),"320")|| HomeFragment.checkArray(ResponseString.getRights(),"220")) {

                model = new listview_data(R.drawable.upi, getContext().getResources().getString(R.string.addmoney));
                reportArray.add(model);

                model = new listview_data(R.drawable.ic_scanpay, getContext().getResources().getString(R.string.scanandpay));
                reportArray.add(model);
            }
            // Only this branch adds the aeps_settlement_report row. With no rights at all it shows
            // five rows: topuprequest, aeps_settlement_report, topuprcv, pgsettelment and
            // pgsettelmentrpt.
            model = new listview_data(R.drawable.aepssettlementreport, aepstlrpt);
            reportArray.add(model);

            model = new listview_data(R.drawable.payment_receive, topuprcvtxt);
            reportArray.add(model);

            model = new listview_data(R.drawable.aepssettalment, pgstl);
            reportArray.add(model);

            model = new listview_data(R.drawable.aepssettlementreport, pgstlrpt);
            reportArray.add(model);
        }

        // getContext becomes the adapter's context, which AdapterComplaint casts to Activity when
        // it navigates.
        AdapterComplaint adapter = new AdapterComplaint(getContext(), reportArray);

        reportList.setLayoutManager(new LinearLayoutManager(getContext()));
        reportList.setItemAnimator(new DefaultItemAnimator());
        reportList.setAdapter(adapter);

        return view;
    }
}
