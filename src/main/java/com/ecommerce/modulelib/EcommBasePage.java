/*
 * Starts the e-commerce home screen with a right-to-left slide and builds its content: a title
 * and, on first creation only, one list fragment added to the container.
 */
package com.ecommerce.modulelib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.norvalia.BasePage;

/**
 * E-commerce home: the product list of every category (cat_id 0) in a ProductFragment. Its rows
 * open ProductBuy for result 6000.
 */
public class EcommBasePage extends BasePage {

    public static void startHomeActivity(Activity activity) {
        activity.startActivity(new Intent(activity, EcommBasePage.class));
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ecomm_basepage);
        ((TextView) findViewById(R.id.title)).setText(R.string.ecommerce);

        // After a configuration change the fragment manager restores the existing fragment, so
        // adding another one here would stack a second list.
        if (savedInstanceState == null) {
            ProductFragment fragment = new ProductFragment();
            Bundle args = new Bundle();
            args.putInt("cat_id", 0);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.ecomm_container, fragment).commit();
        }
    }
}
