/*
 * Callback for an item click that receives a page title and a page URL.
 */
package com.pelrovia;

public interface TrlReq {
	public void onItemClick(String pagetitle, String pageurl);
}
