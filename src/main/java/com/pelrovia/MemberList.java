/*
 * Shows the stored member list in a RecyclerView and narrows it as the user types. memberArray
 * keeps the full list. Each change to the search box builds a new filtered list from it and swaps
 * in a fresh adapter, so clearing the box brings every member back. Back returns to HomePage.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.MemebrListGeSe;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.AdapterMemberList;

import java.util.ArrayList;

/**
 * Lists the distributor's child members stored at login (GetMemberList, table ChildUserInfo),
 * filtered by the search text on firm, member name, code or mobile.
 */
public class MemberList extends BaseActivity {
    RecyclerView listMember;
    EditText etSearch;
    /**
     * The full list, loaded once in onCreate; filtering never changes it.
     */
    ArrayList<MemebrListGeSe> memberArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberlist);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.lbl_memberlst));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listMember = (RecyclerView) findViewById(R.id.listMemberlist);
        listMember.setLayoutManager(new LinearLayoutManager(this));
        etSearch = (EditText) findViewById(R.id.dialog_et_member);

        memberArray = GetList(this);
        showList(memberArray);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Query and fields are both lower-cased, so the match ignores case. After trim, a
                // blank box matches every member, because String.contains is true for an empty
                // argument.
                String text = s.toString().trim().toLowerCase();
                ArrayList<MemebrListGeSe> filtered = new ArrayList<MemebrListGeSe>();
                for (MemebrListGeSe m : memberArray) {
                    // A member matches if any one of the four fields holds the text. For example,
                    // "98" matches mobile "9876543210" and also code "MD98".
                    if (contains(m.getFirmName(), text) || contains(m.getMemberName(), text)
                            || contains(m.getMemberCode(), text) || contains(m.getMobileNo(), text)) {
                        filtered.add(m);
                    }
                }
                showList(filtered);
            }
        });
    }

    /**
     * A null field counts as no match instead of throwing.
     */
    private static boolean contains(String value, String text) {
        return value != null && value.toLowerCase().contains(text);
    }

    private void showList(ArrayList<MemebrListGeSe> list) {
        // Builds a new adapter on every call instead of updating the old one, so each keystroke
        // redraws the whole list.
        listMember.setAdapter(new AdapterMemberList(this, list, R.layout.memberlist_custom_row));
    }

    @Override
    public void onBackPressed() {
        finish();
        // CLEAR_TOP returns to an existing HomePage below this screen instead of adding another;
        // backpage "home" is passed along to it.
        Intent intent = new Intent(MemberList.this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "home");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
