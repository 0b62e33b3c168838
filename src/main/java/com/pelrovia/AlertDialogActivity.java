/*
 * Declares an AppCompat activity whose onCreate only calls the superclass and sets no content.
 */
package com.pelrovia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AlertDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
