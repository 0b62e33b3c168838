/*
 * Single-method callback, which CommonWebservice calls only after a reply parses successfully.
 */
package com.nornenix.interface_

/**
 * Receives the MRRESP object of a NovityPay reply, as JSON text.
 */
interface WebCallback {
    fun onWebCallback(s: String)
}
