/*
 * Builds the home screen's icon grids, choosing one of two layouts by comparing
 * Constants.membertype with Constants.rtlevel. Below that level, three fixed lists of
 * listview_data are built on the spot and shown through AdapterHomeIcon, and the travel card and
 * the recharge and utility labels are hidden. At or above it, the grids show the static lists held
 * in Constants through AdapterHomeTopIcon, in grids that never scroll vertically; LoginLib fills
 * those lists only when one of them is still null. The same three RecyclerViews carry different
 * lists in each layout, and both layouts end with the same three-item contact and complaint grid.
 */
package com.pelrovia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.HomepageGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.LoginLib;
import com.pelrovia.Beans.listview_data;
import com.pelrovia.R;
import com.pelrovia.adapter.AdapterHomeIcon;
import com.pelrovia.adapter.AdapterHomeTopIcon;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeFragment extends Fragment  {
    private RecyclerView homeList,home_top_list,home_second_list;
    private RecyclerView  dtrecyclerview, homerecy,travel_recycler_view;
    ArrayList<listview_data> homeiconArray, homeiconsecondArray, hometopiconArray;
    ArrayList<HomepageGeSe> homearray;

    TextView txtmt, txtstatus,txtrecharge,txtxutility, textmember, texttopup;
    RelativeLayout rltxt_travel;
    LinearLayout rtlinerly, linearly;
    /**
     * Scratch reference reused for every entry. Each assignment creates a new object before it is
     * added, so no list holds the same instance twice.
     */
    listview_data lv;
    /**
     * Same scratch use as lv, but for HomepageGeSe entries; it also carries the LIC entry in the
     * higher-level layout.
     */
    HomepageGeSe lv1;
    CardView card_viewtavel, dtcard;



    /**
     * Wraps the array as a fixed-size list and tests membership with equals, so a match must be
     * exact and case-sensitive: checkArray(new String[]{"7","12"}, "12") gives true, while "012"
     * gives false. A null array makes Arrays.asList throw NullPointerException, and a null findMe
     * matches only a null element.
     */
    public static boolean checkArray(String[] numbers, String findMe)
    {
        return Arrays.asList(numbers).contains(findMe);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        homeList = (RecyclerView) root.findViewById(R.id.home_recycler_view_top);
        home_top_list = (RecyclerView) root.findViewById(R.id.home_recycler_view_one);
        home_second_list = (RecyclerView) root.findViewById(R.id.home_recycler_view);

        txtmt = (TextView)root.findViewById(R.id.text_mt);
        txtrecharge = (TextView)root.findViewById(R.id.text_recharge);
        txtxutility = (TextView)root.findViewById(R.id.text_utility);
        textmember = (TextView)root.findViewById(R.id.txtmember);
        texttopup = (TextView)root.findViewById(R.id.texttopup);
        homerecy = (RecyclerView)root.findViewById(R.id.home_recycler_view_status);
        travel_recycler_view = (RecyclerView) root.findViewById(R.id.travel_recycler_view);
        card_viewtavel = (CardView) root.findViewById(R.id.card_viewtavel);
        rltxt_travel =(RelativeLayout) root.findViewById(R.id.rltxt_travel);

        txtstatus = (TextView) root.findViewById(R.id.text_mt_status);

        // A member type below rtlevel gets the fixed member-management and top-up grids. Any equal
        // or higher type gets the service grids from the shared Constants lists.
        if(Constants.membertype < Constants.rtlevel) {

            card_viewtavel.setVisibility(View.GONE);
            rltxt_travel.setVisibility(View.GONE);
            txtxutility.setVisibility(View.GONE);
            txtrecharge.setVisibility(View.GONE);
            txtmt.setVisibility(View.VISIBLE);
            texttopup.setVisibility(View.VISIBLE);
            textmember.setVisibility(View.VISIBLE);

            homeiconArray = new ArrayList<>();
            lv = new listview_data(R.drawable.registration, getContext().getResources().getString(R.string.txt_Registration));
            homeiconArray.add(lv);

            lv = new listview_data(R.drawable.mlist, getContext().getResources().getString(R.string.lbl_memberlst));
            homeiconArray.add(lv);

            lv = new listview_data(R.drawable.ic_list_outstanding, getContext().getResources().getString(R.string.moutstanding));
            homeiconArray.add(lv);

            // Three entries in a four-column grid fill one row and leave one cell empty.
            AdapterHomeIcon lst = new AdapterHomeIcon(getContext(), homeiconArray);
            homeList.setLayoutManager(new GridLayoutManager(getContext(), 4));
            homeList.setItemAnimator(new DefaultItemAnimator());
            homeList.setAdapter(lst);
            homeiconsecondArray = new ArrayList<>();

            lv = new listview_data(R.drawable.topuptrnsfer, getContext().getResources().getString(R.string.txt_topup));
            homeiconsecondArray.add(lv);

            lv = new listview_data(R.drawable.memberdebit, getContext().getResources().getString(R.string.txt_mdebit));
            homeiconsecondArray.add(lv);

            lv = new listview_data(R.drawable.trnstatus, getContext().getResources().getString(R.string.trnstatus));
            homeiconsecondArray.add(lv);

            lv = new listview_data(R.drawable.voucher, getContext().getResources().getString(R.string.txt_voucher));
            homeiconsecondArray.add(lv);

            lv = new listview_data(R.drawable.voucher_summary, getContext().getResources().getString(R.string.txt_vouchersummary));
            homeiconsecondArray.add(lv);

            lv = new listview_data(R.drawable.topupreqlist, getActivity().getResources().getString(R.string.topuprequestlist));
            homeiconsecondArray.add(lv);

            // Six entries over four columns lay out as two rows, four and then two.
            AdapterHomeIcon lst1 = new AdapterHomeIcon(getContext(), homeiconsecondArray);
            home_top_list.setLayoutManager(new GridLayoutManager(getContext(), 4));
            home_top_list.setItemAnimator(new DefaultItemAnimator());
            home_top_list.setAdapter(lst1);

            hometopiconArray = new ArrayList<>();
            lv = new listview_data(R.drawable.topup, getContext().getResources().getString(R.string.aeps_settelment));
            hometopiconArray.add(lv);

            // This adapter feeds home_second_list, not home_top_list. In the other layout this
            // same view shows bankingArray.
            AdapterHomeIcon home_top_adapter = new AdapterHomeIcon(getContext(), hometopiconArray);
            home_second_list.setLayoutManager(new GridLayoutManager(getContext(),4));
            home_second_list.setItemAnimator(new DefaultItemAnimator());
            home_second_list.setAdapter(home_top_adapter);
        }
        else
        {
            card_viewtavel.setVisibility(View.VISIBLE);
            rltxt_travel.setVisibility(View.VISIBLE);
            txtxutility.setVisibility(View.VISIBLE);
            txtrecharge.setVisibility(View.VISIBLE);
            textmember.setVisibility(View.GONE);
            texttopup.setVisibility(View.GONE);
            txtmt.setVisibility(View.VISIBLE);

            // The setup runs only while one of these lists is null, so later view creations reuse
            // the lists once LoginLib has built them. Because the LIC entry is added inside this
            // block, it is appended once rather than on every recreation of the view.
            if(Constants.finalArray == null || Constants.utilityArray == null || Constants.bankingArray == null)
            {
                // setHashMap comes before setFunctions. The code below assumes bankingArray,
                // finalArray and utilityArray are non-null once these calls return.
                LoginLib.setHashMap();
                LoginLib.setFunctions();

                // right "443" enables the LIC entry in the banking menu
                Boolean lic_rights = checkArray(ResponseString.getRights(), "443");
                if (lic_rights) {
                    lv1 = new HomepageGeSe();
                    // The label is resolved now and stored as a string, so it keeps the language
                    // that was active when the lists were first filled.
                    lv1.setName(getResources().getString(R.string.lic));
                    lv1.setDrawableId(R.drawable.lic);
                    // bankingArray is a shared static list, so this entry stays in it for later
                    // views that reuse the list.
                    Constants.bankingArray.add(lv1);
                }
            }

            // An empty list leaves this RecyclerView with no adapter or layout manager, so it
            // shows nothing.
            if(!Constants.bankingArray.isEmpty()) {

                AdapterHomeTopIcon lst = new AdapterHomeTopIcon(getContext(), Constants.bankingArray);
                // Overriding canScrollVertically to false keeps the grid from scrolling vertically
                // on its own.
                home_second_list.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                    @Override
                    public boolean canScrollVertically() { return false; }
                });
                home_second_list.setItemAnimator(new DefaultItemAnimator());
                home_second_list.setAdapter(lst);
            }

            // finalArray goes into homeList, the view that holds the registration grid in the
            // other layout.
            if(!Constants.finalArray.isEmpty()) {

                AdapterHomeTopIcon lst1 = new AdapterHomeTopIcon(getContext(), Constants.finalArray);
                homeList.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                    @Override
                    public boolean canScrollVertically() { return false; }
                });
                homeList.setItemAnimator(new DefaultItemAnimator());
                homeList.setAdapter(lst1);
            }


            // utilityArray goes into home_top_list, which shows the top-up and voucher grid in the
            // lower-level layout.
            if(!Constants.utilityArray.isEmpty()) {

                AdapterHomeTopIcon lst2 = new AdapterHomeTopIcon(getContext(), Constants.utilityArray);
                home_top_list.setLayoutManager(new GridLayoutManager(getContext(),4) {
                    @Override
                    public boolean canScrollVertically() { return false; }
                });
                home_top_list.setItemAnimator(new DefaultItemAnimator());
                home_top_list.setAdapter(lst2);
            }

            // travelArray is not part of the shared-array null check, so this line needs it already
            // created by LoginLib.
            if(Constants.travelArray.size() > 0) {
                // Same four-column, non-scrolling setup as the other grids, here for the travel
                // card made visible above.
                AdapterHomeTopIcon lst3 = new AdapterHomeTopIcon(getContext(), Constants.travelArray);
                travel_recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                    @Override
                    public boolean canScrollVertically() { return false; }
                });
                travel_recycler_view.setItemAnimator(new DefaultItemAnimator());
                travel_recycler_view.setAdapter(lst3);
            }
        }

        // This list is built fresh on every call in both layouts, so it never gathers duplicates.
        // Its three entries fill exactly one row of the three-column grid below.
        homearray = new ArrayList<>();

        lv1 = new HomepageGeSe();
        lv1.setName(getResources().getString(R.string.contactus));
        lv1.setDrawableId(R.drawable.helpme);
        homearray.add(lv1);

        lv1 = new HomepageGeSe();
        lv1.setName(getResources().getString(R.string.txt_complaint_status));
        lv1.setDrawableId(R.drawable.complaint_status);
        homearray.add(lv1);

        lv1 = new HomepageGeSe();
        lv1.setName(getResources().getString(R.string.txt_complaint));
        lv1.setDrawableId(R.drawable.complaint_registration);
        homearray.add(lv1);

        AdapterHomeTopIcon lst4 = new AdapterHomeTopIcon(getContext(), homearray);
        homerecy.setLayoutManager(new GridLayoutManager(getContext(), 3));
        homerecy.setItemAnimator(new DefaultItemAnimator());
        homerecy.setAdapter(lst4);

        return root;
    }


}
