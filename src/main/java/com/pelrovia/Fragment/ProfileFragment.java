/*
 * Shows the signed-in member's profile and routes its icons and labels to other screens. When the
 * view is created, each value is read once from the static ResponseString getters, along with the
 * version from CommonSettingGeSe, and written straight into its TextView; nothing here reads them
 * again while the view exists. Each click handler starts one activity and then swaps in the same
 * slide-in-from-right animation. Icons and labels mostly come in pairs that open the same screen,
 * and the complaint-status pair differs only in the extra it passes.
 */
package com.pelrovia.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrovia.BaseActivity;
import com.pelrovia.ComplaintRegister;
import com.pelrovia.ComplaintStatus;
import com.pelrovia.EditProfile;
import com.pelrovia.New_KYCUpload;
import com.pelrovia.R;
import com.pelrovia.SelfBankMaster;
import com.pelrovia.settingList;

import java.util.Objects;

public class ProfileFragment extends Fragment  {
    private Context context;
    private TextView promid, promcode, profirm, proname, promobile, proemail, probal, procommision, prodpattern, probdate, proaddress,
            procity, proparent, settings, bankdetails, aadhardt, pandt, version, complaintstatus, complaintentry;
    private Button edit_btn;
    static String footer_url="http://provider.example/";

    BaseActivity basePage;

    ImageView imgprdt, imgshopdt, imgkyc, imgebankdetails, imagesetting, imgcomplaintstatus, imgcomplaintentry;
    FloatingActionButton fab;
    ImageView backarrow;


    /**
     * Copies of the ResponseString values, filled once per onCreateView and used only to set the
     * matching TextViews.
     */
    private String pro_mid,pro_mcode,pro_firm,pro_name, pro_mobile, pro_email, pro_bal, pro_commision;
    private String pro_dpattern, pro_bdate, pro_firmaddress, pro_city, pro_parent, pro_aadhar, pro_pan;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.profile_fregment, container, false);
        basePage = new BaseActivity();


        // Each lookup must match an id in profile_fregment. A missing id returns null, and the
        // later setText or setOnClickListener on it would throw.
        promid = (TextView) root.findViewById(R.id.pro_mid);
        promcode = (TextView) root.findViewById(R.id.pro_mcode);
        profirm = (TextView) root.findViewById(R.id.pro_firm);
        settings = (TextView) root.findViewById(R.id.settings);
        bankdetails = (TextView) root.findViewById(R.id.bankdetails);
        proname = (TextView) root.findViewById(R.id.pro_name);
        probdate = (TextView) root.findViewById(R.id.pro_bdate);
        promobile = (TextView) root.findViewById(R.id.pro_mobile);
        proemail = (TextView) root.findViewById(R.id.pro_email);
        proaddress = (TextView) root.findViewById(R.id.pro_address);
        procity = (TextView) root.findViewById(R.id.pro_city);
        probal = (TextView) root.findViewById(R.id.pro_bal);
        procommision = (TextView) root.findViewById(R.id.pro_commision);
        prodpattern = (TextView) root.findViewById(R.id.pro_dpattern);
        proparent = (TextView) root.findViewById(R.id.pro_parent);
        edit_btn = (Button) root.findViewById(R.id.btn_myprofile);
        aadhardt = (TextView) root.findViewById(R.id.adhar_details);
        pandt = (TextView) root.findViewById(R.id.PANCard);
        version = (TextView) root.findViewById(R.id.footer_login);
        imagesetting = (ImageView) root.findViewById(R.id.settingimg);
        imgebankdetails = (ImageView) root.findViewById(R.id.bankimg);
        imgprdt =  (ImageView)root.findViewById(R.id.edit_prdt);
        imgshopdt =  (ImageView)root.findViewById(R.id.edit_shopdt);
        imgkyc =  (ImageView)root.findViewById(R.id.edit_kyc);

        complaintstatus = (TextView)root.findViewById(R.id.tvcomplaint_status);
        complaintentry = (TextView)root.findViewById(R.id.tvcompalint_entry);
        imgcomplaintstatus = (ImageView) root.findViewById(R.id.complaint_statusimg);
        imgcomplaintentry = (ImageView) root.findViewById(R.id.complaint_entryimg);

        // These reads run each time the view is created, so a recreated view shows whatever
        // ResponseString holds at that moment.
        pro_mid = ResponseString.getMemberId();
        pro_mcode = ResponseString.getMemberCode();
        pro_firm = ResponseString.getFirm();
        // First and last name are joined with nothing between them, so "A" and "B" display as
        // "AB".
        pro_name = ResponseString.getFirstName()+ResponseString.getLastName();
        pro_bdate = ResponseString.getBirthDate();
        pro_mobile   = ResponseString.getMobno();
        pro_email    = ResponseString.getFirmEmail();
        pro_firmaddress = ResponseString.getFirmAddress();
        pro_city        = ResponseString.getFirmCity();
        pro_bal         = ResponseString.getBal();
        pro_dpattern    = ResponseString.getPattern();
        pro_commision   = ResponseString.getCommision();
        pro_parent      = ResponseString.getParentFirm();
        pro_aadhar      = ResponseString.getAadharNo();
        pro_pan         = ResponseString.getPanCardNo();


        // A null from any getter leaves its field blank, since TextView shows null text as empty.
        promid.setText(pro_mid);
        // The "Version: " prefix is fixed text placed ahead of the value from CommonSettingGeSe.
        version.setText("Version: "+ CommonSettingGeSe.getVersion());
        promcode.setText(pro_mcode);
        profirm.setText(pro_firm);
        proname.setText(pro_name);
        promobile.setText(pro_mobile);
        proemail.setText(pro_email);
        probal.setText(pro_bal);
        procommision.setText(pro_commision);
        prodpattern.setText(pro_dpattern);
        probdate.setText(pro_bdate);
        proaddress.setText(pro_firmaddress);
        procity.setText(pro_city);
        proparent.setText(pro_parent);
        aadhardt.setText(pro_aadhar);
        pandt.setText(pro_pan);

        // The shop-details icon and the profile-details icon below both open EditProfile with no
        // extras.
        imgshopdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), EditProfile.class);
                startActivity(intent);
                // Called right after startActivity so the slide animations replace the default
                // transition for this launch. requireNonNull throws NullPointerException at once
                // if the fragment has no activity.
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });

        imgprdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), EditProfile.class);
                startActivity(intent);
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });

        // The KYC icon has no clickable label paired with it; it opens New_KYCUpload with no
        // extras.
        imgkyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), New_KYCUpload.class);
                startActivity(intent);
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });
        imgebankdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SelfBankMaster.class);
                // SelfBankMaster gets pagetype "home" from both of its entry points, the bank icon
                // and the bank-details label, so both open it the same way.
                intent.putExtra("pagetype", "home");
                startActivity(intent);
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

            }
        });

        imagesetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings icon and the settings label both open settingList with no extras.
                Intent intent = new Intent(getActivity(), settingList.class);
                startActivity(intent);
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });

        bankdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SelfBankMaster.class);
                intent.putExtra("pagetype", "home");
                startActivity(intent);
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

            }
        });
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), settingList.class);
                startActivity(intent);
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

            }
        });

        imgcomplaintstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ComplaintStatus.class);
                // Only the status icon passes pagetype "status". The complaintstatus text opens the
                // same screen with no extra, so both entry points may not behave the same.
                intent.putExtra("pagetype", "status");
                startActivity(intent);
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });


        complaintstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ComplaintStatus.class);
                startActivity(intent);
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });

        imgcomplaintentry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The complaint-entry icon and its label both open ComplaintRegister with no
                // extras, so, unlike the status pair, they behave alike.
                Intent intent = new Intent(getActivity(), ComplaintRegister.class);
                startActivity(intent);
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });
        complaintentry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ComplaintRegister.class);
                startActivity(intent);
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });

        return root;
    }

}
