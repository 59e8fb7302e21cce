/*
 * Binds one result-chart row per DashboardGameResult: the date, the "one" and "three" values
 * stacked one character per line, and the middle "two" value coloured by a fixed set of pairs.
 * Rows carry no click handling, and the view holder only caches the four views it writes to.
 * set_list replaces the whole list and redraws it.
 */
package com.zenvetec.sara777sh.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777sh.R;
import com.zenvetec.sara777sh.api.api;
import com.zenvetec.sara777sh.model.DashboardGameResult;

import java.util.List;

public class GameResult extends RecyclerView.Adapter<GameResult.UserViewHolder> {


    private Context mCtx;
    private List<DashboardGameResult> userList;
    private OnItemClickListener mListener;
    private api api;
    String ins;
    public interface OnItemClickListener {

        void onViewClick(int position, String gameId,int kind);

    }

    public GameResult(Context mCtx, List<DashboardGameResult> userList,String ins) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.ins = ins;
    }

    public void set_list(List<DashboardGameResult> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.chart_new, parent, false);

        return new UserViewHolder(view, mListener);

    }


    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final DashboardGameResult item = userList.get(position);
        // split("") breaks each value into one-character pieces, so "123" gives 1, 2 and 3, which
        // the binds below show as three stacked lines.
        String one[]= item.getOne().split("");
        String three[]= item.getThree().split("");

        item.getDate().split("-");

        holder.TextDate.setText(item.getDate());


        // When a value is empty its view is not written, so it keeps whatever text it already had.
        if (!TextUtils.isEmpty(item.getOne())) {
            holder.Textone.setText(  one[0] + "\n" + one[1] + "\n" + one[2] );
        }

        if (!TextUtils.isEmpty(item.getThree())) {
            holder.Textthree.setText(three[0] + "\n" + three[1] + "\n" +  three[2]);
        }

        // An empty two leaves both the text and the colour of its view as they were.
        if (!TextUtils.isEmpty(item.getTwo())) {
            holder.Texttwo.setText(item.getTwo());
            String two = item.getTwo();
            // Red marks pairs whose digits are equal (00, 11 … 99) or differ by five around the
            // ten digits (05, 16 … 94, 50 … 61). Other values get the layout's black back, which a
            // recycled holder may have lost.
            if(two.equals("05") || two.equals("16") || two.equals("27") || two.equals("38") || two.equals("49")
                    || two.equals("50") || two.equals("61") || two.equals("72") || two.equals("83") || two.equals("94")
                    || two.equals("00") || two.equals("11") || two.equals("22") || two.equals("33") || two.equals("44")
                    ||two.equals("55") || two.equals("66") || two.equals("77") || two.equals("88") || two.equals("99")){
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            } else {
                holder.Texttwo.setTextColor(Color.parseColor("#000000"));
            }
        }


    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Caches the date, one, two and three views so that each bind skips findViewById.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextDate, Textone, Texttwo, Textthree;
        ImageView ImageViews;


        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);

            TextDate = itemView.findViewById(R.id.date);
            Textone = itemView.findViewById(R.id.one);
            Texttwo = itemView.findViewById(R.id.two);
            Textthree = itemView.findViewById(R.id.three);

        }
    }




}
