package com.zenvetec.sara777sh;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A market's game stage, in its shortest form: it shows the market it was opened for
 * ("gamename") as its title.
 */
public class MMAPPSGGameStage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("gamename"));
    }
}
