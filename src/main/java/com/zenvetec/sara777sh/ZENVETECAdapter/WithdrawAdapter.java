/*
 * Shows withdrawal requests, each row with a remark, a date and time, an amount always prefixed "-
 * ", and a badge holding the payment mode. The status picks one colour scheme shared by the badge
 * background, the divider strip and the amount: "success" is green, "pending" is amber and any
 * other non-empty value is red. Every position has its own view type, so holders are not shared
 * between rows.
 */
package com.zenvetec.sara777sh.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777sh.R;
import com.zenvetec.sara777sh.api.api;
import com.zenvetec.sara777sh.model.PaymentResponseData;

import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.UserViewHolder> {


    private Context mCtx;
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;
    private api api;

    public interface OnItemClickListener {

        void onViewClick(int position, String gameId,int kind);

    }

    public WithdrawAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;

    }

    public void set_list(List<PaymentResponseData> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.withdraw_data, parent, false);

        return new UserViewHolder(view, mListener);

    }


    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final PaymentResponseData item = userList.get(position);


        holder.TextRemark.setText(item.getRemark());
        holder.TextDate.setText(item.getDate() + " , " + item.getTime());
        // The minus sign is fixed here; unlike the wallet list, no type decides it.
        holder.TextAmount.setText("- " + item.getAmount());

        // With an empty or null status the badge, the divider and the amount colour are left
        // untouched, and the mode text is not set either.
        if (!TextUtils.isEmpty(item.getStatus())) {
            if (item.getStatus().equals("success")) {

                holder.Texttype.setBackgroundResource(R.drawable.button_design3);
                holder.Texttype.setText(item.getMode());
                holder.div.setBackgroundColor(Color.parseColor("#4bab43"));
                holder.TextAmount.setTextColor(Color.parseColor("#4bab43"));
            } else if (item.getStatus().equals("pending")) {
                holder.Texttype.setBackgroundResource(R.drawable.button_design6);
                holder.Texttype.setText(item.getMode());
                holder.div.setBackgroundColor(Color.parseColor("#FFC107"));
                holder.TextAmount.setTextColor(Color.parseColor("#FFC107"));
            } else {
                holder.Texttype.setBackgroundResource(R.drawable.button_design2);
                holder.Texttype.setText(item.getMode());
                holder.div.setBackgroundColor(Color.parseColor("#ea3333"));
                holder.TextAmount.setTextColor(Color.parseColor("#ea3333"));
            }
        }


    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextRemark, TextDate, TextAmount, Texttype;
        /**
         * div is a TextView used only as a coloured strip whose background is set per status.
         */
        TextView div;

        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);


            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            Texttype = itemView.findViewById(R.id.type);
            TextAmount = itemView.findViewById(R.id.amount);
            div = itemView.findViewById(R.id.div);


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
     * One view type per position keeps each row's holder to itself.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
