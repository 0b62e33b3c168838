/*
 * Tests for the RPA money-transfer screens reached from RPAMoneyTransferHome as a retailer.
 * Opening screens, sheets, dialog text, balance and transfer lists all come from
 * FinoCfTransferTest's static helpers. Each test goes through a screen and then checks the state
 * that RpaTransferMethods keeps, such as senders, beneficiaries and OTP refs, along with the
 * wallet balance and the "rpa" Txn records. item, child and batchItem reach into recycler views
 * for rows and adapter items that are not otherwise readable.
 */
package com.pelrovia;

import static com.pelrovia.FinoCfTransferTest.balance;
import static com.pelrovia.FinoCfTransferTest.next;
import static com.pelrovia.FinoCfTransferTest.open;
import static com.pelrovia.FinoCfTransferTest.pickBank;
import static com.pelrovia.FinoCfTransferTest.press;
import static com.pelrovia.FinoCfTransferTest.row;
import static com.pelrovia.FinoCfTransferTest.sheet;
import static com.pelrovia.FinoCfTransferTest.shown;
import static com.pelrovia.FinoCfTransferTest.text;
import static com.pelrovia.FinoCfTransferTest.transfers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.rpamoneytransfer.RPAAddRecipient;
import com.solritra.rpamoneytransfer.RPAMTRefund;
import com.solritra.rpamoneytransfer.RPAMTReport;
import com.solritra.rpamoneytransfer.RPAMTSend;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import backend.FinoCfTransferMethods.Beneficiary;
import backend.FinoCfTransferMethods.Sender;
import backend.RpaTransferMethods;
import backend.Txn;

/** Money transfer, RPA flavour: from the home tile "mtransfer4" (RPAMoneyTransferHome) as a retailer. */
public class RpaTransferTest extends AppTest {

    /** The send screen once its gateway list has loaded. */
    static RPAMTSend send() {
        // Goes in through the home screen's send tile. The test waits for exactly two gateways,
        // which the enrol test relies on when it picks index 1.
        RPAMTSend send = open(RPAMoneyTransferHome.class, R.id.llsend, RPAMTSend.class);
        Spinner gateways = send.findViewById(R.id.sp_gateway);
        until(() -> gateways.getAdapter() != null && gateways.getAdapter().getCount() == 2);
        return send;
    }

    static void login(Activity send, String mobile) {
        FinoCfTransferTest.login(send, mobile);
    }

    /** The laid-out row of a recycler view whose view id shows the text. */
    static View item(RecyclerView rv, int id, String value) {
        // Measuring at 1080 by 8000 pixels and laying out binds rows as child views, since
        // getChildCount counts only laid-out children. A row lying wholly below 8000 pixels is not
        // found.
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null && t.getText().toString().equals(value)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + value);
    }

    @Test
    public void senderEnrolsWithTheChosenGatewayAndOtp() {
        // sAPIbankname is a static field, so the wait reads the gateway the screen stored, not the
        // spinner's own selection.
        RPAMTSend send = send();
        ((Spinner) send.findViewById(R.id.sp_gateway)).setSelection(1);
        until(() -> RPAMTSend.sAPIbankname.equals("PAYTM"));
        // A nine-digit number is refused with a "10 Digit" message. The ten-digit number that
        // follows is not registered yet, which leads to the register sheet.
        login(send, "985559999");
        assertTrue(shown().contains("10 Digit"));
        press("OK");

        login(send, "9855599991");
        assertTrue(shown().contains("not registered"));
        press("OK");
        Dialog reg = sheet(R.id.bottomDialog_register);
        ((TextView) reg.findViewById(R.id.SenderFName)).setText("Rahul Menon");
        reg.findViewById(R.id.bottomDialog_register).performClick();
        Dialog otp = sheet(R.id.resendOTPTxt);
        ((TextView) otp.findViewById(R.id.benOTP)).setText(RpaTransferMethods.sender("9855599991").otp);
        otp.findViewById(R.id.bottomDialog_submit).performClick();
        assertTrue(shown().contains("verified successfully"));
        until(() -> text(send, R.id.sender_name).equals("Rahul Menon"));
        assertTrue(RpaTransferMethods.sender("9855599991").verified);
    }

    @Test
    public void beneficiaryIsVerifiedWithTheSendersOtpThenAdded() {
        RPAMTSend send = send();
        login(send, "9855500001");
        // Reading the Farhan Ali row first means the beneficiary list is on screen before add is
        // pressed.
        row(send, "Farhan Ali");
        send.findViewById(R.id.add_recepient).performClick();
        RPAAddRecipient add = next(send, RPAAddRecipient.class);
        assertEquals("9855500001", text(add, R.id.rec_mobno));
        pickBank(add, "ICICI Bank");
        // Verify with no account number must be refused before any charge is made.
        add.findViewById(R.id.btnVerify).performClick();
        assertTrue(shown().contains("Please Enter Account No"));
        press("OK");

        BigDecimal before = balance();
        FinoCfTransferTest.type(add, R.id.acno, "70310000002");
        add.findViewById(R.id.btnVerify).performClick();
        Dialog verify = sheet(R.id.tv_kyc_submit);
        ((TextView) verify.findViewById(R.id.et_otp)).setText(RpaTransferMethods.otp(RpaTransferMethods.lastOtpRef()));
        verify.findViewById(R.id.tv_kyc_submit).performClick();
        assertTrue(shown().contains("Account verified"));
        press("OK");
        assertEquals("Pooja Nair", text(add, R.id.rec_name));
        // Verifying an account costs 3.00 from the wallet. The name Pooja Nair comes back from the
        // verification and is not typed.
        assertEquals(before.subtract(new BigDecimal("3.00")), balance());

        add.findViewById(R.id.btnSubmit).performClick();
        Dialog otp = sheet(R.id.resendOTPTxt);
        Sender s = RpaTransferMethods.sender("9855500001");
        // The beneficiary just added is taken to be the last in the sender's list, and its status
        // turns to 1 after its OTP.
        Beneficiary b = s.beneficiaries.get(s.beneficiaries.size() - 1);
        ((TextView) otp.findViewById(R.id.benOTP)).setText(b.otp);
        otp.findViewById(R.id.bottomDialog_submit).performClick();
        assertTrue(shown().contains("Beneficiary added successfully"));
        press("OK");
        assertEquals(1, b.status);
    }

    @Test
    public void amountOverThePartCapIsSentInPartsEachWithItsOtp() {
        RPAMTSend send = send();
        login(send, "9855500001");
        row(send, "Farhan Ali").findViewById(R.id.btnSend).performClick();
        Dialog sheet = sheet(R.id.bottomDialog_send);
        ((TextView) sheet.findViewById(R.id.send_amount)).setText("1200");
        ((TextView) sheet.findViewById(R.id.smsPin)).setText("3333");
        sheet.findViewById(R.id.bottomDialog_send).performClick();
        // 1200 splits into parts of 500, 500 and 200, each with a 10.00 charge, so the wallet
        // falls by 1230.00.
        assertTrue(shown().contains("500.00 (Charge 10.00)\n500.00 (Charge 10.00)\n200.00 (Charge 10.00)"));
        BigDecimal before = balance();
        int count = transfers("rpa").size();
        press("Yes");

        RecyclerView parts = sheet(R.id.recycler_view_split).findViewById(R.id.recycler_view_split);
        for (int i = 0; i < 3; i++) {
            int part = i;
            String ref = RpaTransferMethods.lastOtpRef();
            // Each part asks for its own OTP. Checking that the latest ref changed proves a new
            // one was issued before it is read.
            child(parts, i).findViewById(R.id.btn_sendotp).performClick();
            until(() -> child(parts, part).findViewById(R.id.transfer_layout).getVisibility() == View.VISIBLE);
            assertTrue(!RpaTransferMethods.lastOtpRef().equals(ref));
            View row = child(parts, i);
            ((TextView) row.findViewById(R.id.edt_otp)).setText(RpaTransferMethods.otp(RpaTransferMethods.lastOtpRef()));
            row.findViewById(R.id.btn_transfer).performClick();
            // Waits until the transfer count has grown by one for each part done, so the next part
            // starts only after this one is recorded.
            until(() -> transfers("rpa").size() == count + part + 1);
        }
        assertTrue(shown().contains("Transaction Successful"));
        List<Txn> sent = transfers("rpa").subList(count, count + 3);
        // All three parts share one batch number, and the first carries the whole 1200.00 as BAMT.
        assertEquals(1, sent.stream().map(t -> t.extra.get("BNO")).collect(Collectors.toSet()).size());
        assertEquals("1200.00", sent.get(0).extra.get("BAMT"));
        assertEquals(before.subtract(new BigDecimal("1230.00")), balance());
    }

    @Test
    public void reportShowsBatchRowsWithInquiryAndPrint() {
        RPAMTReport report = open(RPAMoneyTransferHome.class, R.id.llreport, RPAMTReport.class);
        report.findViewById(R.id.btSubmit).performClick();
        // BT201 is a seeded batch, and the row is found by its transaction id.
        Txn part = transfers("rpa").stream().filter(t -> "BT201".equals(t.extra.get("BNO"))).findFirst().get();
        View row = item(report.findViewById(R.id.recycler_view_report), R.id.mt_trnid, part.id);
        assertEquals("Success", viewText(row, R.id.mt_status));
        com.solritra.rpamoneytransfer.RPAMTCardsClass.CardItem shown = batchItem(report, part.id);
        assertEquals("BT201", shown.getBatchNo());
        assertEquals(part.extra.get("BTID"), shown.getBTrnID());
        // The adapter item carries the batch fields that the row does not show, and the batch
        // amount is 7000.00.
        assertEquals("7000.00", shown.getBatchAmount());
        // The inquiry button reports the status of that one transaction in a dialog.
        row.findViewById(R.id.loading_btn).performClick();
        assertTrue(shown().contains("Trn ID " + part.id + ": Success"));
        press("OK");
        row.findViewById(R.id.download).performClick();
    }

    @Test
    public void refundsAFailedTransfer() {
        RPAMTRefund refund = open(RPAMoneyTransferHome.class, R.id.llrefund, RPAMTRefund.class);
        refund.findViewById(R.id.btSubmit).performClick();
        // The first Failed transfer is refunded. Its status changes on the same Txn object, and
        // the wallet gets back the amount plus the fee from its extras.
        Txn failed = transfers("rpa").stream().filter(t -> t.status.equals("Failed")).findFirst().get();
        BigDecimal before = balance();
        item(refund.findViewById(R.id.recycler_view_report), R.id.mt_trnid, failed.id).findViewById(R.id.loading_btn).performClick();
        assertTrue(shown().contains("refunded"));
        assertEquals("Refunded", failed.status);
        assertEquals(before.add(failed.amount).add(new BigDecimal(failed.extra.get("fee"))), balance());
    }

    /** The laid-out row at the position. */
    static View child(RecyclerView rv, int position) {
        // Waits for more items than the position. The row at index position is that adapter
        // position only while every row from 0 fits in the 8000-pixel layout.
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.getChildAt(position);
    }

    /** The report row's item as the adapter holds it. */
    static com.solritra.rpamoneytransfer.RPAMTCardsClass.CardItem batchItem(Activity report, String trnId) {
        try {
            Object adapter = ((RecyclerView) report.findViewById(R.id.recycler_view_report)).getAdapter();
            // mData is read by reflection, and each element must be a CardItem or the cast fails.
            // Reflection errors become AssertionError so the test fails.
            java.lang.reflect.Field f = adapter.getClass().getDeclaredField("mData");
            f.setAccessible(true);
            for (Object o : (List<?>) f.get(adapter)) {
                com.solritra.rpamoneytransfer.RPAMTCardsClass.CardItem c = (com.solritra.rpamoneytransfer.RPAMTCardsClass.CardItem) o;
                if (c.getTransactionID().equals(trnId)) return c;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no item " + trnId);
    }

    /**
     * Throws if the view holds no TextView with that id.
     */
    static String viewText(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
