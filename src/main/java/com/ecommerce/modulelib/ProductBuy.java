/*
 * Collects quantity and delivery details for the product held in ProductGeSe's static slot. Each
 * field is checked in turn, and the first failing check stops with a toast. When all checks pass
 * and the device is online, it computes the order amount and hands eight values to
 * AsyncTaskCommon. Its callback either shows the server message in a blocking dialog before
 * closing, or shows it as an error toast.
 */
package com.ecommerce.modulelib;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvalia.AsyncLib.AsyncTaskCommon;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.callback;
import com.ecommerce.modulelib.EcommBeans.ProductGeSe;

/**
 * Order form for ProductGeSe.getSelectedProduct(). The order goes out as ECOM_ProductBuy; on
 * success the server's message is shown and the screen closes with RESULT_OK.
 */
public class ProductBuy extends BasePage {
    EditText etQuantity, etName, etMobile, etAddress, etPincode, etCity;
    ProductGeSe product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ecomm_productbuy);
        // Read once at creation, so the screen keeps this reference even if the static slot
        // changes later.
        product = ProductGeSe.getSelectedProduct();

        ((TextView) findViewById(R.id.buy_product_name)).setText(product.getProduct_name());
        ((TextView) findViewById(R.id.buy_product_price)).setText("Price: " + product.getProduct_dealer_price()
                + "   MRP: " + product.getProduct_mrp() + "   Shipping: " + product.getProduct_shipping_charge());
        etQuantity = (EditText) findViewById(R.id.buy_quantity);
        etName = (EditText) findViewById(R.id.buy_name);
        etMobile = (EditText) findViewById(R.id.buy_mobile);
        etAddress = (EditText) findViewById(R.id.buy_address);
        etPincode = (EditText) findViewById(R.id.buy_pincode);
        etCity = (EditText) findViewById(R.id.buy_city);

        ((Button) findViewById(R.id.buy_submit)).setOnClickListener(v -> buy());
    }

    private void buy() {
        String quantity = etQuantity.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String pincode = etPincode.getText().toString().trim();
        String city = etCity.getText().toString().trim();

        // An empty field is rejected before parsing, and a value of 0 or below fails the same
        // check. For example, "0" gives the quantity toast.
        if (quantity.isEmpty() || Integer.parseInt(quantity) < 1) {
            toastValidationMessage(this, "Please enter the quantity", R.drawable.error);
            return;
        }
        if (name.isEmpty() || address.isEmpty() || city.isEmpty()) {
            toastValidationMessage(this, "Please enter name, address and city", R.drawable.error);
            return;
        }
        // Only lengths are checked here, so a 9 character mobile or a 5 character pincode is
        // rejected, but content is not inspected.
        if (mobile.length() != 10) {
            toastValidationMessage(this, "Please enter a 10 digit mobile number", R.drawable.error);
            return;
        }
        if (pincode.length() != 6) {
            toastValidationMessage(this, "Please enter a 6 digit pincode", R.drawable.error);
            return;
        }
        // Connectivity is checked last, after all field checks, so input errors are reported even
        // when offline.
        if (!isInternetConnected(this)) {
            toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
            return;
        }

        // Amount to pay: dealer price per piece plus the shipping charge.
        double amount = Double.parseDouble(product.getProduct_dealer_price()) * Integer.parseInt(quantity)
                + Double.parseDouble(product.getProduct_shipping_charge());

        callback result = new callback() {
            @Override
            public void run(String stcode) {
                // Both branches show ResponseString's message, but only status "0" leads to the
                // dialog.
                if (stcode.equals("0")) {
                    // Back and outside taps cannot dismiss the dialog, so the only way out is OK.
                    // OK returns RESULT_OK to the caller and closes the screen.
                    new AlertDialog.Builder(ProductBuy.this)
                            .setTitle(R.string.app_name)
                            .setMessage(ResponseString.getStmsg())
                            .setCancelable(false)
                            .setPositiveButton("OK", (dialog, which) -> {
                                setResult(RESULT_OK);
                                finish();
                            })
                            .show();
                } else {
                    toastValidationMessage(ProductBuy.this, ResponseString.getStmsg(), R.drawable.error);
                }
            }
        };
        // AsyncTaskCommon's slots for ECOM_ProductBuy: product id, quantity, amount, name, mobile,
        // address, pincode, city.
        new AsyncTaskCommon(this, result, String.valueOf(product.getProduct_id()), quantity, String.valueOf(amount),
                name, mobile, address, pincode, city, "").onPreExecute("ECOM_ProductBuy");
    }
}
