/*
 * Reuses the SMSPrepaid form, changing only the service id, the "d" operator icon prefix and the
 * title.
 */
package com.pelrovia;

/**
 * DTH recharge in SMS mode; see SMSPrepaid.
 */
public class SMSDTH extends SMSPrepaid {

    /**
     * Overrides only the hooks SMSPrepaid.onCreate reads; the send logic is inherited.
     */
    @Override
    int serviceId() {
        return R.string.dthserviceid;
    }

    @Override
    String iconPrefix() {
        return "d";
    }

    @Override
    int titleId() {
        return R.string.lbl_dthrecharge;
    }
}
