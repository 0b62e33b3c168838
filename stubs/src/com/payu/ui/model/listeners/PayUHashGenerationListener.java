// Stand-in for the PayU CheckoutPro SDK (com.payu.base / checkoutpro / ui), a billing service.
// Takes the hashes the merchant app computed.
package com.payu.ui.model.listeners;

import java.util.HashMap;

public interface PayUHashGenerationListener {

    void onHashGenerated(HashMap<String, String> hashes);
}
