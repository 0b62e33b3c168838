/*
 * Fills the horizontal pager's menu cards. LibraryObject carries a card's icon resource and title,
 * and setupItem writes them into the item_icon and item_title views of an inflated page. CFUtils
 * reuses both, so a change here also changes the CashFree cards.
 */
package com.solritra.finomoneytransfer.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritra.finomoneytransfer.R;

/**
 * Menu card helpers for the horizontal pager: a card holds an icon and a title.
 */
public class Utils {

    /**
     * Puts the card's icon and title into a view inflated from the pager's item layout.
     */
    public static void setupItem(View view, LibraryObject card) {
        ImageView imgIcon = view.findViewById(R.id.item_icon);
        TextView txtTitle = view.findViewById(R.id.item_title);
        // res is passed to setImageResource, so it must be a drawable resource id.
        imgIcon.setImageResource(card.getRes());
        txtTitle.setText(card.getTitle());
    }

    /**
     * Immutable card data. Both fields are set only in the constructor.
     */
    public static class LibraryObject {
        private int res;
        private String title;

        public LibraryObject(int res, String title) {
            this.res = res;
            this.title = title;
        }

        public int getRes() {
            return res;
        }

        public String getTitle() {
            return title;
        }
    }
}
