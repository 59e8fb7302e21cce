package com.zenvetec.sara777sh;

import android.content.Context;
import android.content.res.Configuration;

import com.zenvetec.sara777sh.storage.ShareprefManager;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Returns the context with the language stored under "language" applied. With none stored,
     * the device's language stays.
     */
    public static Context onAttach(Context context) {
        String language = ShareprefManager.getExamData("language", context);
        if (language == null) {
            return context;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
