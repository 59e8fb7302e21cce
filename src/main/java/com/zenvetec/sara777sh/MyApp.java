package com.zenvetec.sara777sh;

import android.app.Application;
import android.content.Context;

public class MyApp extends Application {
    // Wraps the base context with LocaleHelper so the
    // selected locale applies to the whole application.
        @Override
        protected void attachBaseContext ( Context base){
            // Runs before any activity exists, so all of them start with the chosen locale.
            super.attachBaseContext(LocaleHelper.onAttach(base));
        }

}
