/*
 * Shows wallet transactions, each row with a remark, a date and time joined by " , ", and an
 * amount whose sign and colour come from the transaction type. set_list swaps the list and redraws
 * all rows, and no click handling is wired to them.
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

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.UserViewHolder> {


    private Context mCtx;
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;
    private api api;

    public interface OnItemClickListener {

        void onViewClick(int position, String gameId,int kind);

    }

    public WalletHistoryAdapter(Context mCtx, List<PaymentResponseData> userList) {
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
        View view = LayoutInflater.from(mCtx).inflate(R.layout.wallet_data, parent, false);

        return new UserViewHolder(view, mListener);

    }


    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final PaymentResponseData item = userList.get(position);


        holder.TextRemark.setText(item.getRemark());
        // String concatenation turns a null date or time into the word "null" on this line.
        holder.TextDate.setText(item.getDate() + " , " + item.getTime());
        // With an empty or null type the amount view is left untouched, so it shows neither a sign
        // nor this item's amount.
        if (!TextUtils.isEmpty(item.getType())) {
            // Only a type of exactly "received" gets "+ " and green. Any other non-empty type gets
            // "- " with the layout's colour, the one the date keeps.
            if (item.getType().equals("received")) {
                holder.TextAmount.setText("+ " + item.getAmount());
                holder.TextAmount.setTextColor(Color.parseColor("#349738"));
            } else {
                holder.TextAmount.setText("- " + item.getAmount());
                holder.TextAmount.setTextColor(holder.TextDate.getTextColors());
            }
        }


    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextRemark, TextDate, TextAmount;

        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);


            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            TextAmount = itemView.findViewById(R.id.amount);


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
     * Each position gets its own view type, so a holder is rebound only to its own position, though
     * set_list may put another row there.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
