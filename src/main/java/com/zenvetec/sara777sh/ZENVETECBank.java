package com.zenvetec.sara777sh;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Where the bank account is entered, in its shortest form.
 */
public class ZENVETECBank extends AppCompatActivity {
}
