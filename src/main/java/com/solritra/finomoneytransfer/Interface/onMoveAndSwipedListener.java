/*
 * Callback for moving a list item between positions or for dismissing one by position.
 */
package com.solritra.finomoneytransfer.Interface;

public interface onMoveAndSwipedListener {

        boolean onItemMove(int fromPosition, int toPosition);
        void onItemDismiss(int position);

}
