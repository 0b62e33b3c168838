package backend;

import backend.Backend.Handler;

import java.util.Map;

/** Wallet: top-up requests, transfers, vouchers, add money, settlements and bank accounts (issue 5). */
final class WalletMethods {

    private WalletMethods() {
    }

    static void register(Map<String, Handler> methods) {
    }
}
