/*
 * Robolectric tests of app-wide wiring. The launcher intent must resolve to the main screen, and
 * its buttons must start activities the manifest declares. A language stored in preferences must
 * change both the app's configuration locale and the JVM default. The preference helpers must
 * return defaults for missing keys and round-trip stored values, and clear must empty
 * my_shared_preff while exam data survives.
 */
package com.zenvetec.sara777sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zenvetec.sara777sh.storage.ShareprefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherStartsTheAppAndOpensWithdrawAndSupport() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher component and the application class are both checked, so the test runs
        // against the app as the manifest declares it.
        assertEquals(ZENVETECMain_Screen.class.getName(), launch.getComponent().getClassName());
        assertTrue(app instanceof MyApp);

        ZENVETECMain_Screen screen = Robolectric.buildActivity(ZENVETECMain_Screen.class, launch).setup().get();
        screen.findViewById(R.id.withdraw).performClick();
        Intent withdraw = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZENVETECWithdrawPoint.class.getName(), withdraw.getComponent().getClassName());
        screen.findViewById(R.id.support).performClick();
        Intent support = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZENVETECSupport.class.getName(), support.getComponent().getClassName());
        // resolveActivity returns null for an activity the manifest lacks, so this checks that
        // both targets are declared, not just named in intents.
        assertTrue(app.getPackageManager().resolveActivity(withdraw, 0) != null
                && app.getPackageManager().resolveActivity(support, 0) != null);
    }

    @Test
    public void storedLanguageAppliesToTheApp() {
        Locale device = Locale.getDefault();
        MyApp plain = new MyApp();
        // attachBaseContext is called directly, so the app's resources come from the context it
        // builds. With no language stored, the locale must stay the device's.
        plain.attachBaseContext(app);
        assertEquals(device, plain.getResources().getConfiguration().getLocales().get(0));

        ShareprefManager.setExamData("language", "hi", app);
        MyApp hindi = new MyApp();
        hindi.attachBaseContext(app);
        try {
            assertEquals("hi", hindi.getResources().getConfiguration().getLocales().get(0).getLanguage());
            // The stored language also replaces the JVM default locale, which outlives this test,
            // so the finally block restores it for the tests that follow.
            assertEquals("hi", Locale.getDefault().getLanguage());
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void storedValuesRoundTripAndMissingOnesHaveDefaults() {
        // Defaults for keys never set: -1 for ints, null for strings, false for booleans.
        assertEquals(-1, ShareprefManager.getDefaults("count", app));
        assertNull(ShareprefManager.getExamData("name", app));
        assertFalse(ShareprefManager.getBool("on", app));

        ShareprefManager.setDefaults("count", 7, app);
        ShareprefManager.setExamData("name", "asha", app);
        ShareprefManager.setBool("on", true, app);
        assertEquals(7, ShareprefManager.getDefaults("count", app));
        assertEquals("asha", ShareprefManager.getExamData("name", app));
        assertTrue(ShareprefManager.getBool("on", app));

        // Writes a key straight into my_shared_preff so clear has something to remove. The last
        // assert shows exam data is kept apart from that file and survives clear.
        app.getSharedPreferences("my_shared_preff", Context.MODE_PRIVATE).edit().putString("user", "x").commit();
        ShareprefManager.getInstance(app).clear();
        assertFalse(app.getSharedPreferences("my_shared_preff", Context.MODE_PRIVATE).contains("user"));
        assertEquals("asha", ShareprefManager.getExamData("name", app));
    }
}
