/*
 * Launcher screen that shows activity_main_screen and wires two buttons, withdraw and support,
 * each starting its own activity with no extras.
 */
package com.zenvetec.sara777sh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher screen: it opens the withdraw and the support screens.
 */
public class ZENVETECMain_Screen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, or the findViewById lookups below return null and
        // setOnClickListener throws.
        setContentView(R.layout.activity_main_screen);
        findViewById(R.id.withdraw).setOnClickListener((View view) -> {
            startActivity(new Intent(ZENVETECMain_Screen.this, ZENVETECWithdrawPoint.class));
        });
        findViewById(R.id.support).setOnClickListener((View view) -> {
            startActivity(new Intent(ZENVETECMain_Screen.this, ZENVETECSupport.class));
        });
    }
}
