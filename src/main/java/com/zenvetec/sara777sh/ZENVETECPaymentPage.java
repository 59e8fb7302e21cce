package com.zenvetec.sara777sh;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Where a payout account is entered, in its shortest form: it shows the mode it was opened for
 * ("nameapp") as its title.
 */
public class ZENVETECPaymentPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("nameapp"));
    }
}
