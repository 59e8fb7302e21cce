/*
 * Lists dashboard games with a name, a blinking result, two formatted times and a market status,
 * and handles taps on the play and close icons. Status is worked out on each bind from
 * market_status and the close time alone, and the play handler reads that bound value. One
 * TextToSpeech engine, made lazily on the first bind and shared by all rows, announces a closed
 * market. The sss value given at construction gates the play icon: only "0" lets a tap do
 * anything.
 */
package com.zenvetec.sara777sh.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777sh.ZENVETECGameStage;
import com.zenvetec.sara777sh.R;
import com.zenvetec.sara777sh.model.DashboardGame;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Referal extends RecyclerView.Adapter<Referal.UserViewHolder> {


    private Context mCtx;
    private List<DashboardGame> userList;
    String sss;
    /**
     * Null until the first bind, then reused by every row afterwards.
     */
    TextToSpeech textToSpeech;

    public Referal(Context mCtx, List<DashboardGame> userList, String sss) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.sss = sss;
    }

    public void set_list(List<DashboardGame> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.referal, parent, false);

        return new UserViewHolder(view);

    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final DashboardGame item = userList.get(position);

        holder.TextName.setText(item.getGame_name());
        holder.TextResult.setText(item.getResult());
        holder.TextTime1.setText(formatTime(item.getTime1()));
        holder.TextTime2.setText(formatTime(item.getTime2()));

        // Blinking result
        if (item.getResult() == null || item.getResult().isEmpty()) {
            holder.TextResult.clearAnimation();
        } else {
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            holder.TextResult.startAnimation(anim);
        }

        // Text to Speech: one engine for the whole list, made on the first bind.
        if (textToSpeech == null) textToSpeech = new TextToSpeech(mCtx, status -> {
            // Any status but ERROR counts as ready, and only then is UK English chosen.
            if (status != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(Locale.UK);
            }
        });

        // Market Status Check
        String status = "";
        // Only the close time is checked, so a non-holiday market reads as running from midnight
        // until it closes, including before it opens.
        if (!item.getMarket_status().equals("0")) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            try {
                Date closeTime = sdf.parse(item.getClose_time());
                Calendar calendar = Calendar.getInstance();
                // The hour and minute are joined without padding, e.g. 9:05 gives "9:5", and
                // parsed with the same pattern so both dates sit on the same base day.
                Date currentTime = sdf.parse(calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));

                // before is strict, so at exactly the close minute the market shows closed.
                if (currentTime.before(closeTime)) {
                    status = "1";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_running));
                    holder.TextStatus.setTextColor(Color.parseColor("#088E0C"));
                } else {
                    status = "2";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                    holder.TextStatus.setTextColor(Color.parseColor("#971307"));
                }
            } catch (ParseException e) {
                // A close time that does not parse counts as closed.
                e.printStackTrace();
                status = "2";
                holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                holder.TextStatus.setTextColor(Color.parseColor("#971307"));
            }
        } else {
            holder.TextStatus.setText(mCtx.getString(R.string.holiday));
            holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
        }

        // The click lambda below needs an effectively final copy of status.
        String finalStatus = status;

        // Play Game Clicked
        holder.PlayImage.setOnClickListener(view -> {
            // Any sss other than "0" makes the play icon do nothing.
            if (!sss.equals("0")) return;

            if (!item.getMarket_status().equals("0")) {
                if (finalStatus.equals("2")) {
                    vibrate();
                    Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
                    // QUEUE_FLUSH drops any speech still playing, so repeated taps do not stack up
                    // announcements.
                    textToSpeech.speak(mCtx.getString(R.string.market_close_speak), TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                    intent.putExtra("gamename", item.getGame_name());
                    intent.putExtra("opentime", item.getOpen_time());
                    intent.putExtra("closetime", item.getClose_time());
                    // para is always "0" here, unlike GReferal, which forwards its own value.
                    intent.putExtra("para", "0");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mCtx.startActivity(intent);
                }
            } else {
                // A holiday row toasts market_off rather than market_close and is not spoken.
                vibrate();
                Toast.makeText(mCtx, mCtx.getString(R.string.market_off), Toast.LENGTH_SHORT).show();
            }
        });

        // Close icon clicked
        holder.close.setOnClickListener(view -> {
            // The close icon reacts the same way whatever the market state.
            vibrate();
            Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextName, TextStatus, TextResult, TextTime1, TextTime2;
        ImageView PlayImage, close;

        public UserViewHolder(View itemView) {
            super(itemView);

            TextName = itemView.findViewById(R.id.gamename1);
            TextTime1 = itemView.findViewById(R.id.time1);
            TextTime2 = itemView.findViewById(R.id.time2);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            PlayImage = itemView.findViewById(R.id.play_image);
            close = itemView.findViewById(R.id.close);
        }
    }

    // Utility method to format time like 4023 to 40:23
    private String formatTime(String time) {
        // null gives an empty string, and a value with a colon is taken as already formatted.
        if (time == null) return "";
        time = time.trim();

        if (time.contains(":")) return time;

        if (time.length() == 4) {
            return time.substring(0, 2) + ":" + time.substring(2);
        } else if (time.length() == 3) {
            // Three digits get a leading zero, e.g. "930" becomes "09:30"; any other length, such
            // as "12345", comes back trimmed but otherwise unchanged.
            return "0" + time.charAt(0) + ":" + time.substring(1);
        }

        return time;
    }

    private void vibrate() {
        Vibrator v = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService can return null, and then no vibration happens; each buzz lasts 100 ms.
        if (v != null) v.vibrate(100);
    }
}
