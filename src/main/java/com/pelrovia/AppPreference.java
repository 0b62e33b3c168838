package com.pelrovia;

/**
 * Checkout preferences of the PayU top-up screen. PayUPGActivity creates one but reads nothing from
 * it: the checkout runs with PayU's defaults.
 */
public class AppPreference {
}
