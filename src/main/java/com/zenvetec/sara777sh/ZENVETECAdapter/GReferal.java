/*
 * Lists dashboard games as RecyclerView rows, each with a name, a blinking result and a market
 * status, and turns a tap on the play control into an Activity launch. onBindViewHolder works out
 * the status once per bind from market_status and the open and close clock times. The click
 * handler reads that bound copy rather than working it out again, so a tap acts on the state from
 * the row's last bind. The para value given at construction picks which game screen a tap opens.
 */
package com.zenvetec.sara777sh.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777sh.MMAPPSGGameStage;
import com.zenvetec.sara777sh.ZENVETECGameStage;
import com.zenvetec.sara777sh.R;
import com.zenvetec.sara777sh.api.api;
import com.zenvetec.sara777sh.model.DashboardGame;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GReferal extends RecyclerView.Adapter<GReferal.UserViewHolder> {


    private Context mCtx;
    private List<DashboardGame> userList;
    private OnItemClickListener mListener;
    private api api;
    /**
     * A value of "1" selects ZENVETECGameStage and forwards itself as an extra. Any other value
     * selects MMAPPSGGameStage with no "para" extra.
     */
    String para;
    public interface OnItemClickListener {

        void onViewClick(int position, String gameId,int kind);

    }

    public GReferal(Context mCtx, List<DashboardGame> userList,String para) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.para = para;
    }

    /**
     * Swaps in a new list and redraws every row; the adapter keeps the list reference passed here
     * rather than copying it.
     */
    public void set_list(List<DashboardGame> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to the
        // parent, while the parent's layout params still apply.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.greferal, parent, false);

        return new UserViewHolder(view, mListener);

    }


    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final DashboardGame item = userList.get(position);


        holder.TextName.setText(item.getGame_name());


        holder.TextResult.setText(item.getResult());



        // A rebound holder may still be blinking from an earlier result, so an empty result stops
        // the animation rather than leaving it running.
        if (item.getResult() == null || item.getResult().isEmpty()) {
            holder.TextResult.clearAnimation();
        } else {
            // Fades from invisible to full over 500 ms after a 20 ms delay, then reverses without
            // end, so the result blinks about once a second.
            Animation anim = new AlphaAnimation(0.0f, 1f);
            anim.setDuration(500);
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            holder.TextResult.startAnimation(anim);
        }

        // Stays empty for a holiday row; otherwise "1" means running and "2" means closed.
        String status = "";

        // Now and the market times all go through the same HH:mm pattern, so they land on the same
        // base day and only the clock times are compared.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Calendar calendar = Calendar.getInstance();
        String currentTimeStr = sdf.format(calendar.getTime());

        // A market_status of "0" shows as a holiday whatever the clock says.
        if (item.getMarket_status().equals("0")) {
            holder.TextStatus.setText(mCtx.getString(R.string.holiday));
            holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
        }
        else{
            try {
                Date CurrentTime = sdf.parse(currentTimeStr);
                Date OpenTime = sdf.parse(item.getOpen_time());
                Date CloseTime = sdf.parse(item.getClose_time());

                // Both bounds are strict. With open 10:00 and close 12:00, 11:30 is running, but
                // 10:00 and 12:00 count as closed. A close time earlier than the open time, as
                // past midnight, never shows running.
                if (CurrentTime.after(OpenTime) && CurrentTime.before(CloseTime)) {
                    status = "1";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_running));
                    holder.TextStatus.setTextColor(Color.parseColor("#088E0C"));
                } else {
                    status = "2";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                    holder.TextStatus.setTextColor(Color.parseColor("#971307"));
                }
            } catch (ParseException e) {
                // An open or close time that does not parse counts as closed.
                e.printStackTrace();
                status = "2";
                holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                holder.TextStatus.setTextColor(Color.parseColor("#971307"));
            }
        }
        // The click lambda below needs an effectively final copy of status.
        String finalStatus = status;

        holder.PlayGame.setOnClickListener(view -> {

            // Holiday is checked first, because a holiday row leaves finalStatus empty and would
            // otherwise pass the closed check below.
            if(item.getMarket_status().equals("0")){
                Vibrator v = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(100);
                Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
                return;
            }

            if(finalStatus.equals("2")){
                Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
                Vibrator v = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(100);
                return;
            }
            if(para.equals("1")){
                // Both screens receive the game name and the open and close times as extras.
                Intent i = new Intent(mCtx, ZENVETECGameStage.class);
                i.putExtra("gamename", item.getGame_name());
                i.putExtra("opentime", item.getOpen_time());
                i.putExtra("closetime", item.getClose_time());
                i.putExtra("para", para);
                // NEW_TASK lets startActivity work even when mCtx is not an Activity context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(i);

            }
            else {
                Intent i = new Intent(mCtx, MMAPPSGGameStage.class);
                i.putExtra("gamename", item.getGame_name());
                i.putExtra("opentime", item.getOpen_time());
                i.putExtra("closetime", item.getClose_time());
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(i);
            }

        });


    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Looks up the four views the bind step writes to, once per inflated row.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView Texttime1, TextName, TextStatus, TextResult, Texttime2;
        ImageView TextChart, close;
        TextView PlayGame;


        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);

            TextName = itemView.findViewById(R.id.gamename1);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            PlayGame = itemView.findViewById(R.id.playGame);

        }
    }


    /**
     * Returns the position itself as the id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position gets its own view type, so each row inflates its own holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
