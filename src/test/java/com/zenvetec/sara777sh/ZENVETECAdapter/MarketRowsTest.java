/*
 * Robolectric tests of the market-list adapters GReferal and Referal on three markets at a forced
 * local noon: Kalyan with status 0 (holiday), Milan open 10:00–14:00, and Sridevi, whose
 * 08:00–09:00 hours have passed. Each row's label and colour must follow that state. A play tap on
 * the open market must start a game stage carrying the market's details, and a tap on a closed or
 * holiday one must show a toast and start nothing.
 */
package com.zenvetec.sara777sh.ZENVETECAdapter;

import static com.zenvetec.sara777sh.TestHelp.list;
import static com.zenvetec.sara777sh.TestHelp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.zenvetec.sara777sh.MMAPPSGGameStage;
import com.zenvetec.sara777sh.R;
import com.zenvetec.sara777sh.TestHelp;
import com.zenvetec.sara777sh.ZENVETECGameStage;
import com.zenvetec.sara777sh.model.DashboardGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarketRowsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Records activities started through the application context, which is the context the
     * adapters are built with here.
     */
    private final ShadowApplication started = shadowOf(app);
    private List<DashboardGame> markets;

    /** A holiday, an open and a closed market, at (about) noon. */
    @Before
    public void markets() {
        TestHelp.noon();
        markets = list(DashboardGame[].class, "[{'game_name':'Kalyan','result':'123-6','market_status':'0','open_time':'10:00','close_time':'14:00'},"
                + "{'game_name':'Milan','result':'','market_status':'1','open_time':'10:00','close_time':'14:00','time1':'930','time2':'1715'},"
                + "{'game_name':'Sridevi','market_status':'1','open_time':'08:00','close_time':'09:00'}]");
    }

    private TextView label(View row) {
        return row.findViewById(R.id.availble);
    }

    private String tap(View row, int id) {
        ShadowToast.reset();
        row.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void gReferalLabelsMarketsAndOpensTheGameStage() {
        GReferal adapter = new GReferal(app, markets, "1");
        // Holiday, running and closed rows use #BD2014, #088E0C and #971307, in that order.
        int[] colours = {Color.parseColor("#BD2014"), Color.parseColor("#088E0C"), Color.parseColor("#971307")};
        int[] labels = {R.string.holiday, R.string.market_running, R.string.market_close};
        for (int i = 0; i < 3; i++) {
            assertEquals(app.getString(labels[i]), label(row(adapter, i)).getText().toString());
            assertEquals(colours[i], label(row(adapter, i)).getCurrentTextColor());
        }

        // A tap on the open market must show no toast and start the stage. The intent carries
        // gamename, opentime, closetime, and the adapter's third constructor argument as para.
        assertNull(tap(row(adapter, 1), R.id.playGame));
        Intent stage = started.getNextStartedActivity();
        assertEquals(ZENVETECGameStage.class.getName(), stage.getComponent().getClassName());
        assertEquals("Milan", stage.getStringExtra("gamename"));
        assertEquals("10:00", stage.getStringExtra("opentime"));
        assertEquals("14:00", stage.getStringExtra("closetime"));
        assertEquals("1", stage.getStringExtra("para"));
        assertEquals("Milan", Robolectric.buildActivity(ZENVETECGameStage.class, stage).setup().get().getTitle());

        // With "2" instead of "1" as the third argument, the same tap must open MMAPPSGGameStage
        // rather than ZENVETECGameStage.
        tap(row(new GReferal(app, markets, "2"), 1), R.id.playGame);
        Intent other = started.getNextStartedActivity();
        assertEquals(MMAPPSGGameStage.class.getName(), other.getComponent().getClassName());
        assertEquals("Milan", Robolectric.buildActivity(MMAPPSGGameStage.class, other).setup().get().getTitle());

        // The holiday market and the past market both get the market_close toast on tap.
        assertEquals(app.getString(R.string.market_close), tap(row(adapter, 0), R.id.playGame));
        assertEquals(app.getString(R.string.market_close), tap(row(adapter, 2), R.id.playGame));
        // null means no started activity is left unread, so neither closed tap started one.
        assertNull(started.getNextStartedActivity());
    }

    @Test
    public void referalFormatsTimesAndRefusesClosedMarkets() {
        Referal adapter = new Referal(app, markets, "0");
        View open = row(adapter, 1);
        TextToSpeech engine = adapter.textToSpeech;
        // time1 and time2 arrive as 930 and 1715 and must show in HH:mm form, as 09:30 and 17:15.
        assertEquals("09:30", ((TextView) open.findViewById(R.id.time1)).getText().toString());
        assertEquals("17:15", ((TextView) open.findViewById(R.id.time2)).getText().toString());
        assertEquals(app.getString(R.string.market_running), label(open).getText().toString());
        assertEquals(app.getString(R.string.holiday), label(row(adapter, 0)).getText().toString());

        assertNull(tap(open, R.id.play_image));
        Intent stage = started.getNextStartedActivity();
        assertEquals(ZENVETECGameStage.class.getName(), stage.getComponent().getClassName());
        assertEquals("0", stage.getStringExtra("para"));

        View closed = row(adapter, 2);
        // Binding another row must keep the adapter's TextToSpeech engine, so one engine serves
        // all rows.
        assertSame(engine, adapter.textToSpeech);
        assertEquals(app.getString(R.string.market_close), label(closed).getText().toString());
        // A play tap on the closed Sridevi row must toast market_close and speak
        // market_close_speak. The holiday Kalyan row toasts market_off instead.
        assertEquals(app.getString(R.string.market_close), tap(closed, R.id.play_image));
        assertEquals(app.getString(R.string.market_close_speak), shadowOf(adapter.textToSpeech).getLastSpokenText());
        assertEquals(app.getString(R.string.market_off), tap(row(adapter, 0), R.id.play_image));
        // The open row's close view also toasts market_close.
        assertEquals(app.getString(R.string.market_close), tap(open, R.id.close));

        // With "1" as the third argument, a play tap on the open market must show no toast and
        // start no activity.
        assertNull(tap(row(new Referal(app, markets, "1"), 1), R.id.play_image));
        assertNull(started.getNextStartedActivity());
    }
}
