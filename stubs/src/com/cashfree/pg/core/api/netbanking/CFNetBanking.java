// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// The bank chosen for a net-banking payment (not used: no bank is contacted).
package com.cashfree.pg.core.api.netbanking;

public class CFNetBanking {

    public static class CFNetBankingBuilder {

        public CFNetBankingBuilder setBankCode(int bankCode) {
            return this;
        }

        public CFNetBanking build() {
            return new CFNetBanking();
        }
    }
}
