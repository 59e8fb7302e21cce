package com.zenvetec.sara777sh;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.time.ZoneOffset;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting for answers, drawing list rows, rows from JSON and a fixed time of day. */
public class TestHelp {

    /** Runs the main looper once, then until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** The row an adapter draws at a position, as a RecyclerView would create and bind it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static View row(RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** A list of models from a JSON array, as the server would send it. */
    public static <T> List<T> list(Class<T[]> type, String json) {
        return List.of(new Gson().fromJson(json.replace('\'', '"'), type));
    }

    /** Sets the default time zone so that the local time is about noon, whatever the hour here. */
    public static void noon() {
        long minutes = 720 - System.currentTimeMillis() / 60_000 % 1440;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) minutes * 60)));
    }
}
