/*
 * Callbacks for a list item dragged to a new position or swiped away.
 */
package com.solritra.cfmoneytransfer.Interface;

public interface CFonMoveAndSwipedListener {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
