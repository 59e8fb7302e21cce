/*
 * Robolectric tests of the support chat. A question picked in the spinner must appear as the
 * user's row, followed by the bot's HTTP reply as the next row. The questions come from the
 * ZENVETECLogin preferences. The bot's requests reach a local HttpServer through the JVM proxy
 * properties, and failures must show as text in the bot's row.
 */
package com.zenvetec.sara777sh;

import static com.zenvetec.sara777sh.TestHelp.await;
import static com.zenvetec.sara777sh.TestHelp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Set;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    private HttpServer server;
    private ZENVETECSupport screen;

    @Before
    public void signedIn() {
        // The spinner lists these after a "Select Query" entry, so two stored questions give three
        // items. Set.of has no fixed order, so the test reads the items back rather than assuming
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("ZENVETECLogin", Context.MODE_PRIVATE).edit()
                .putStringSet("questions", Set.of("How do I withdraw?", "When is payout?")).commit();
    }

    @After
    public void stop() {
        server.stop(0);
        // The proxy properties are JVM-wide, so they are cleared after each test to keep later
        // HTTP calls direct.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The bot's address stays as the app writes it: the JVM's proxy setting leads it to the server. */
    private void botAt(HttpServer server) {
        this.server = server;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        screen = Robolectric.buildActivity(ZENVETECSupport.class).setup().get();
    }

    /**
     * Selecting a spinner position is what sends a question. This waits until the chat holds at
     * least the given number of rows, then returns each row's text as the adapter draws it.
     */
    private String[] ask(int question, int rows) throws InterruptedException {
        Spinner spinner = screen.findViewById(R.id.idEdtMessage);
        spinner.setSelection(question);
        RecyclerView chat = screen.findViewById(R.id.idRVChats);
        await(() -> chat.getAdapter().getItemCount() >= rows);
        String[] texts = new String[chat.getAdapter().getItemCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) row(chat.getAdapter(), i).findViewById(R.id.idTVMessage)).getText().toString();
        }
        return texts;
    }

    @Test
    public void questionsGetTheBotsReplies() throws Exception {
        botAt(StubServer.start(0));
        Spinner spinner = screen.findViewById(R.id.idEdtMessage);
        assertEquals(3, spinner.getCount());
        assertEquals("Select Query", spinner.getItemAtPosition(0));
        String first = (String) spinner.getItemAtPosition(1);
        String second = (String) spinner.getItemAtPosition(2);

        String[] rows = ask(1, 2);
        // After a question is asked, the query view must be hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.query).getVisibility());
        assertEquals(first, rows[0]);
        assertTrue(rows[1].contains(first));
        rows = ask(2, 4);
        assertEquals(4, rows.length);
        assertEquals(second, rows[2]);
        assertTrue(rows[3].contains(second));
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(R.id.idRVChats)).getAdapter();
        // Rows 2 and 3 are the second question and its reply: view type 0 for the user's row and 1
        // for the bot's.
        assertEquals(0, adapter.getItemViewType(2));
        assertEquals(1, adapter.getItemViewType(3));
    }

    @Test
    public void errorsShowAsTheBotsRow() throws Exception {
        HttpServer down = StubServer.start(0);
        // A started-then-stopped server leaves a port with nothing listening, so the connection
        // fails and the bot row must read No Internet Connection.
        down.stop(0);
        botAt(down);
        assertEquals("No Internet Connection", ask(1, 2)[1]);

        // This server answers with an empty JSON object, which must show as No response.
        HttpServer noAnswer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noAnswer.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        noAnswer.start();
        botAt(noAnswer);
        assertEquals("No response", ask(1, 2)[1]);
        // Picking position 0, the Select Query prompt, must send nothing, so the chat still holds
        // its two rows after the looper runs.
        assertEquals(2, ask(0, 2).length);
    }
}
