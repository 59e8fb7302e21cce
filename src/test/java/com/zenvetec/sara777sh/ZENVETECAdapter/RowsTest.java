/*
 * Robolectric tests that build three list adapters from JSON strings, render chosen positions and
 * check the text and colour each row shows. Each adapter gets its items from TestHelp.list and has
 * its rows produced by TestHelp.row. The tests then read child TextViews by id through the view
 * helper.
 */
package com.zenvetec.sara777sh.ZENVETECAdapter;

import static com.zenvetec.sara777sh.TestHelp.list;
import static com.zenvetec.sara777sh.TestHelp.row;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvetec.sara777sh.R;
import com.zenvetec.sara777sh.model.DashboardGameResult;
import com.zenvetec.sara777sh.model.PaymentResponseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RowsTest {

    /**
     * Robolectric's application serves as the Context for every adapter, view holder and reference
     * TextView below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private TextView view(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void chartRowsShowDigitsInColumnsAndMarkPairsInRed() {
        GameResult adapter = new GameResult(app, list(DashboardGameResult[].class,
                "[{'date':'2026-12-01','one':'123','two':'16','three':'456'},{'date':'2026-12-02','one':'789','two':'44','three':'100'},"
                        + "{'date':'2026-12-03','one':'234','two':'12','three':'567'}]"), "");
        // A three-digit value such as "123" is split into one digit per line, "1\n2\n3", in its
        // column.
        View first = row(adapter, 0);
        assertEquals("2026-12-01", view(first, R.id.date).getText().toString());
        assertEquals("1\n2\n3", view(first, R.id.one).getText().toString());
        assertEquals("4\n5\n6", view(first, R.id.three).getText().toString());
        int red = Color.parseColor("#D81010");
        // Both middle values "16" and "44" are expected in red, while "12" in the third row stays
        // plain black.
        assertEquals(red, view(first, R.id.two).getCurrentTextColor());
        assertEquals(red, view(row(adapter, 1), R.id.two).getCurrentTextColor());
        View plain = row(adapter, 2);
        assertEquals("12", view(plain, R.id.two).getText().toString());
        assertEquals(Color.BLACK, view(plain, R.id.two).getCurrentTextColor());
        // One holder is bound first to a red row and then to a plain row, so this checks that each
        // bind resets the colour instead of keeping the earlier red.
        GameResult.UserViewHolder recycled = adapter.createViewHolder(new FrameLayout(app), 0);
        adapter.bindViewHolder(recycled, 1);
        adapter.bindViewHolder(recycled, 2);
        assertEquals(Color.BLACK, view(recycled.itemView, R.id.two).getCurrentTextColor());
    }

    @Test
    public void notificationRowsShowFormattedRemarks() {
        View row = row(new NotificationsAdapter(app, list(PaymentResponseData[].class,
                "[{'remark':'<b>Bonus</b> added','date':'2026-12-01'}]")), 0);
        // The remark is treated as HTML, so the bold tags are dropped and only "Bonus added"
        // remains.
        assertEquals("Bonus added", view(row, R.id.remark).getText().toString());
        assertEquals("2026-12-01", view(row, R.id.date).getText().toString());
    }

    @Test
    public void walletRowsShowSignedColouredAmounts() {
        WalletHistoryAdapter adapter = new WalletHistoryAdapter(app, list(PaymentResponseData[].class,
                "[{'remark':'Win','date':'2026-12-01','time':'10:00','amount':'50','type':'received'},"
                        + "{'remark':'Payout','date':'2026-12-02','time':'11:00','amount':'20','type':'withdraw'}]"));
        View received = row(adapter, 0);
        // Date and time are joined with " , " between them.
        assertEquals("2026-12-01 , 10:00", view(received, R.id.date).getText().toString());
        assertEquals("+ 50", view(received, R.id.amount).getText().toString());
        assertEquals(Color.parseColor("#349738"), view(received, R.id.amount).getCurrentTextColor());
        View withdraw = row(adapter, 1);
        assertEquals("- 20", view(withdraw, R.id.amount).getText().toString());
        // A withdraw amount is only prefixed with "- " and keeps the default colour a fresh
        // TextView has.
        assertEquals(new TextView(app).getCurrentTextColor(), view(withdraw, R.id.amount).getCurrentTextColor());
    }
}
