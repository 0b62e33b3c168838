/*
 * Reuses the SMSPrepaid form unchanged except for the service id, the "po" operator icon prefix
 * and the title.
 */
package com.pelrovia;

/**
 * Postpaid bill payment in SMS mode; see SMSPrepaid.
 */
public class SMSPostpaid extends SMSPrepaid {

    /**
     * Overrides only the hooks SMSPrepaid.onCreate reads; the send logic is inherited.
     */
    @Override
    int serviceId() {
        return R.string.postpaidserviceid;
    }

    @Override
    String iconPrefix() {
        return "po";
    }

    @Override
    int titleId() {
        return R.string.lbl_postpaidrecharge;
    }
}
