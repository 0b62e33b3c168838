/*
 * Exercises the shop flow end to end against the shared backend. shop signs in and waits until the
 * product list holds three rows; buy clicks one row and builds the purchase screen from the intent
 * that click started; fill completes its form. The tests then submit and check the reply dialog
 * against the backend's balances and transaction list. Because backend state is shared across test
 * classes, balances are read just before acting and compared as differences, and the one test that
 * overwrites a balance restores it in a finally block.
 */
package com.pelrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ecommerce.modulelib.EcommBasePage;
import com.ecommerce.modulelib.EcommOrderStatus;
import com.ecommerce.modulelib.ProductBuy;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.math.BigDecimal;

import backend.Backend;
import backend.Txn;

/** E-commerce: the home tile "E-commerce" opens the shop; a product row opens ProductBuy. */
public class EcommerceTest extends AppTest {

    /** Signs in as retail01 and taps the E-commerce tile; the shop once its products have loaded. */
    static EcommBasePage shop() {
        HomePage h = AepsTest.home();
        // The tile is chosen by the label text of R.string.ecommerce, so changing that string
        // changes what is tapped.
        AepsTest.tap(h, h.getString(R.string.ecommerce));
        EcommBasePage shop = AepsTest.open(h, EcommBasePage.class);
        ListView list = shop.findViewById(R.id.product_listview);
        // The list fills asynchronously from the server reply. Waiting for exactly three rows
        // means a changed product catalogue times out here instead of failing an assertion.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return shop;
    }

    @Test
    public void shopListsProductsWithThumbnails() {
        ListView list = shop().findViewById(R.id.product_listview);
        // getView with a null convertView inflates a fresh row, so its texts can be read without
        // the list ever being laid out.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Earphones E2", ((TextView) row.findViewById(R.id.product_name)).getText().toString());
        assertEquals("299.00", ((TextView) row.findViewById(R.id.product_price)).getText().toString());
        assertEquals("30.00", ((TextView) row.findViewById(R.id.product_charge)).getText().toString());
        // The expected file lies in the app-name folder under BasePage's external storage
        // directory.
        File thumb = new File(new BasePage().getExternalstorage(), CommonSettingGeSe.getAppName() + "/ecom_3_thumb.png");
        // Existence alone is not enough, because the file can appear before its bytes are written;
        // the second wait checks it is non-empty.
        until(thumb::exists);
        until(() -> thumb.length() > 0);
    }

    /** Taps the product row in the shop; the ProductBuy screen it opens for result 6000. */
    static ProductBuy buy(int row) {
        EcommBasePage shop = shop();
        ListView list = shop.findViewById(R.id.product_listview);
        // The same index is passed as position and id, and the click goes through the list's
        // item-click listener.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Only the last activity started for a result is returned. Checking its request code
        // confirms that the row click started it.
        ShadowActivity.IntentForResult r = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(6000, r.requestCode);
        // The result is never delivered back to the shop; each test works only on the purchase
        // screen.
        return Robolectric.buildActivity(ProductBuy.class, r.intent).setup().get();
    }

    static void fill(ProductBuy buy, String quantity) {
        type(buy, R.id.buy_quantity, quantity);
        type(buy, R.id.buy_name, "Asha Patil");
        type(buy, R.id.buy_mobile, "9822000001");
        type(buy, R.id.buy_address, "4 Station Road");
        type(buy, R.id.buy_pincode, "411001");
        type(buy, R.id.buy_city, "Pune");
    }

    @Test
    public void buyingPlacesTheOrderAndLowersTheBalance() {
        ProductBuy buy = buy(1);
        assertEquals("Power Bank 10000", ((TextView) buy.findViewById(R.id.buy_product_name)).getText().toString());

        // Quantity is cleared first so the empty-quantity check fires before the others.
        // Submitting with everything filled except the address then shows the name/address/city
        // check is separate.
        type(buy, R.id.buy_quantity, "");
        assertEquals("Please enter the quantity", WalletTest.reply(() -> buy.findViewById(R.id.buy_submit).performClick()));
        fill(buy, "2");
        type(buy, R.id.buy_address, "");
        assertEquals("Please enter name, address and city",
                WalletTest.reply(() -> buy.findViewById(R.id.buy_submit).performClick()));

        // The balance is read just before the successful submit, so orders placed by other tests
        // do not affect the difference.
        BigDecimal before = Backend.member("retail01").balance;
        type(buy, R.id.buy_address, "4 Station Road");
        String msg = WalletTest.reply(() -> buy.findViewById(R.id.buy_submit).performClick());
        assertTrue(msg, msg.startsWith("Order placed successfully"));
        // compareTo is used instead of equals so the check ignores scale; for example 1440.0 and
        // 1440.00 compare as equal.
        assertEquals(0, before.subtract(new BigDecimal("1440.00")).compareTo(Backend.member("retail01").balance));
        // The newest transaction in the shared list is taken as this order, which relies on
        // nothing else being recorded in between.
        Txn t = Txn.ALL.get(Txn.ALL.size() - 1);
        assertEquals("E-commerce", t.serviceName);
        assertEquals("2", t.extra.get("QTY"));
        // The order number in the reply must be the id the backend gave the transaction.
        assertTrue(msg.contains("Order No. " + t.id));
    }

    @Test
    public void orderBeyondTheBalanceIsRefused() {
        ProductBuy buy = buy(0);
        int orders = Txn.ALL.size();
        BigDecimal saved = Backend.member("retail01").balance;
        // The balance is set below the order cost so the server refuses. The saved value is
        // restored in finally even when an assertion fails, since other test classes see the same
        // member.
        Backend.member("retail01").balance = new BigDecimal("999.00");
        try {
            fill(buy, "1");
            assertEquals("Insufficient balance", WalletTest.reply(() -> buy.findViewById(R.id.buy_submit).performClick()));
            assertEquals(0, new BigDecimal("999.00").compareTo(Backend.member("retail01").balance));
            // An unchanged transaction count shows that no order was recorded for the refused
            // purchase.
            assertEquals(orders, Txn.ALL.size());
        } finally {
            Backend.member("retail01").balance = saved;
        }
    }

    /** Reports tab "Product Order Status": the order just placed, with its amount. */
    @Test
    public void orderStatusListsTheOrderPlaced() {
        ProductBuy buy = buy(2);
        fill(buy, "1");
        // The reply text is not checked; the call only waits for the order to complete.
        WalletTest.reply(() -> buy.findViewById(R.id.buy_submit).performClick());
        Txn t = Txn.ALL.get(Txn.ALL.size() - 1);

        ListView list = WalletTest.open(EcommOrderStatus.class).findViewById(R.id.order_listview);
        until(() -> list.getAdapter() != null);
        // Row 0 must be the order just placed, so the list has to show the newest order first.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Order No. " + t.id, ((TextView) row.findViewById(R.id.order_id)).getText().toString());
        assertEquals("Earphones E2", ((TextView) row.findViewById(R.id.order_product)).getText().toString());
        assertEquals("Quantity: 1", ((TextView) row.findViewById(R.id.order_qty)).getText().toString());
        assertEquals("180.00", ((TextView) row.findViewById(R.id.order_amount)).getText().toString());
        assertEquals("Success", ((TextView) row.findViewById(R.id.order_status)).getText().toString());
    }

    @Test
    public void noOrdersShowsTheServersMessage() {
        home("dist01", "Dt1234");
        // This user has no orders. The server's message becomes the dialog text and is compared as
        // is.
        assertEquals("No orders found", WalletTest.reply(() -> WalletTest.open(EcommOrderStatus.class)));
    }
}
