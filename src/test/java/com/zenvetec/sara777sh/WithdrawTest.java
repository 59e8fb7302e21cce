/*
 * Robolectric tests of the withdraw screen against a local StubServer, whose port goes into the
 * sara777.server property. Before each test, the preferences a signed-in user has are stored:
 * token, number, wallet and withdrawable balances, minimum and maximum amounts, and withdraw hours
 * 10:00 to 14:00. The tests cover the shown texts, the toasts for an accepted request and each
 * refusal, history rows and colours, and the payout cards' intents.
 */
package com.zenvetec.sara777sh;

import static com.zenvetec.sara777sh.TestHelp.await;
import static com.zenvetec.sara777sh.TestHelp.list;
import static com.zenvetec.sara777sh.TestHelp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zenvetec.sara777sh.ZENVETECAdapter.WithdrawAdapter;
import com.zenvetec.sara777sh.model.PaymentResponseData;
import com.zenvetec.sara777sh.storage.ShareprefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    /** Stores what the sign-in flow leaves, with withdraw hours around the (fixed) noon. */
    @Before
    public void signedIn() throws Exception {
        // noon() shifts the default time zone so local time is near 12:00, inside the 10:00–14:00
        // window, whatever hour the test runs.
        TestHelp.noon();
        String[][] values = {{"TOKEN", "tok"}, {"USERNAME", "9876543210"}, {"wallet", "1500"}, {"wbalance", "1200"},
                {"MW", "100"}, {"MAW", "5000"}, {"WOPEN", "10:00"}, {"WCLOSE", "14:00"}, {"notification2", "<b>Payouts</b> daily"}};
        for (String[] value : values) {
            ShareprefManager.setExamData(value[0], value[1], app);
        }
        server = StubServer.start(0);
        // RetrofitClient reads this property each time it builds a client, so setting it before a
        // screen opens routes that screen's calls to this server.
        System.setProperty("sara777.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        server.stop(0);
        // Cleared so later tests do not point at this stopped server.
        System.clearProperty("sara777.server");
    }

    private ZENVETECWithdrawPoint open() throws InterruptedException {
        ZENVETECWithdrawPoint screen = Robolectric.buildActivity(ZENVETECWithdrawPoint.class).setup().get();
        // open() returns only once the progress view is gone, which the tests take as the sign
        // that loading has finished.
        await(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE);
        return screen;
    }

    private String submit(ZENVETECWithdrawPoint screen, String points) throws InterruptedException {
        // Resetting first makes the wait below end on this submission's toast, not an earlier one.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.name)).setText(points);
        screen.findViewById(R.id.submit).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        return ShadowToast.getTextOfLatestToast();
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void requestReachesTheServerAndShowsInTheHistory() throws Exception {
        ZENVETECWithdrawPoint screen = open();
        assertEquals("₹ 1500", text(screen.getWindow().getDecorView(), R.id.tv_balance_amount));
        assertEquals("You can withdraw only 1200", text(screen.getWindow().getDecorView(), R.id.with));
        // notification2 holds HTML, and the view must show its text with the tags removed.
        assertEquals("Payouts daily", text(screen.getWindow().getDecorView(), R.id.mtext));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mtext).getVisibility());

        ((RadioButton) screen.findViewById(R.id.pay3)).setChecked(true);
        // Checking pay3 must uncheck pay1, so the modes act as one group. The history row later
        // shows this mode as gpay.
        assertFalse(((RadioButton) screen.findViewById(R.id.pay1)).isChecked());
        assertEquals("Withdraw request of 500 sent", submit(screen, "500"));
        // After the first request is accepted, a second one on the same day must be refused.
        assertEquals("Only one withdraw allowed per day", submit(screen, "500"));

        RecyclerView history = open().findViewById(R.id.recycler_view);
        assertEquals(1, history.getAdapter().getItemCount());
        View row = row(history.getAdapter(), 0);
        assertEquals("- 500", text(row, R.id.amount));
        assertEquals("gpay", text(row, R.id.type));
        // A new request's row shows a minus before the amount and the amber #FFC107.
        assertEquals(Color.parseColor("#FFC107"), ((TextView) row.findViewById(R.id.amount)).getCurrentTextColor());
    }

    @Test
    public void refusalsNeverReachTheServer() throws Exception {
        ZENVETECWithdrawPoint screen = open();
        assertEquals("Fill Points", submit(screen, ""));
        assertEquals("Minimum Withdraw 100", submit(screen, "99"));
        assertEquals("Maximum Withdraw 5000", submit(screen, "5001"));
        // An amount beyond int range must still give the maximum message.
        assertEquals("Maximum Withdraw 5000", submit(screen, "99999999999"));
        ShareprefManager.setExamData("WOPEN", "08:00", app);
        ShareprefManager.setExamData("WCLOSE", "09:00", app);
        // Moving the stored hours to 08:00–09:00 puts noon outside them. The screen must read the
        // hours at submit time, not when it opened.
        assertEquals("Withdraw Time 08:00 to 09:00", submit(screen, "500"));
        ShareprefManager.setExamData("LAST_W_DATE", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), app);
        // With today's date in LAST_W_DATE (yyyy-MM-dd), a blank amount gets this toast rather
        // than Fill Points, so the daily check comes first.
        assertEquals("Only one withdraw allowed per day", submit(screen, ""));
        // None of the refused submissions reached the server, so a freshly opened screen's history
        // is empty.
        assertEquals(0, ((RecyclerView) open().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void historyIsColouredByStatus() {
        WithdrawAdapter adapter = new WithdrawAdapter(app, list(PaymentResponseData[].class,
                "[{'amount':'10','status':'success','mode':'paytm'},{'amount':'20','status':'failed','mode':'bank'}]"));
        // Status success colours the amount #4bab43, and failed colours it #ea3333.
        assertEquals(Color.parseColor("#4bab43"), ((TextView) row(adapter, 0).findViewById(R.id.amount)).getCurrentTextColor());
        assertEquals(Color.parseColor("#ea3333"), ((TextView) row(adapter, 1).findViewById(R.id.amount)).getCurrentTextColor());
    }

    @Test
    public void cardsOpenThePayoutPages() throws Exception {
        ZENVETECWithdrawPoint screen = open();
        String[] names = {"Add Paytm", "Add Phonepe", "Add Google Pay"};
        int[] cards = {R.id.card5, R.id.card6, R.id.card7};
        for (int i = 0; i < cards.length; i++) {
            screen.findViewById(cards[i]).performClick();
            Intent page = shadowOf(screen).getNextStartedActivity();
            // Cards 5 to 7 must pass appid 1 to 3 and a title the payment page shows. card8 opens
            // the bank screen instead.
            assertEquals(String.valueOf(i + 1), page.getStringExtra("appid"));
            assertNotNull(app.getPackageManager().resolveActivity(page, 0));
            assertEquals(names[i], Robolectric.buildActivity(ZENVETECPaymentPage.class, page).setup().get().getTitle());
        }
        screen.findViewById(R.id.card8).performClick();
        Intent bank = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZENVETECBank.class.getName(), bank.getComponent().getClassName());
        Robolectric.buildActivity(ZENVETECBank.class, bank).setup();
    }
}
