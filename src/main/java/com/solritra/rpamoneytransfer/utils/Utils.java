/*
 * Forwards card setup to the finomoneytransfer package's Utils, and subclasses its LibraryObject
 * with the same constructor, so cards from either package take the same setup path.
 */
package com.solritra.rpamoneytransfer.utils;

import android.view.View;

/**
 * Menu card helpers for the horizontal pager; the card itself is set up as in the Fino module.
 */
public class Utils {

    public static void setupItem(View view, LibraryObject card) {
        com.solritra.finomoneytransfer.utils.Utils.setupItem(view, card);
    }

    public static class LibraryObject extends com.solritra.finomoneytransfer.utils.Utils.LibraryObject {
        public LibraryObject(int res, String title) {
            super(res, title);
        }
    }
}
