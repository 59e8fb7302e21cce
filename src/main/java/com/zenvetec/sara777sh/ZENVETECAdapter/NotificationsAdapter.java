/*
 * Shows a list of notices, each row holding a remark rendered from HTML and its date. set_list
 * swaps the list and redraws every row, and no click handling is wired to the rows.
 */
package com.zenvetec.sara777sh.ZENVETECAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777sh.R;
import com.zenvetec.sara777sh.model.PaymentResponseData;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.UserViewHolder> {


    private Context mCtx;
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {

        void onViewClick(int position, String gameId,int kind);

    }

    public NotificationsAdapter(Context mCtx, List<PaymentResponseData> userList) {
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
        View view = LayoutInflater.from(mCtx).inflate(R.layout.notification_data, parent, false);

        return new UserViewHolder(view, mListener);

    }


    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final PaymentResponseData item = userList.get(position);


        // Html.fromHtml turns markup in the remark into styled text, so tags such as bold show as
        // formatting rather than as literal text; the date is shown exactly as given.
        holder.TextRemark.setText(Html.fromHtml(item.getRemark()));
        holder.TextDate.setText(item.getDate());


    }

    @Override
    public int getItemCount() {
        return userList.size();
    }


    /**
     * Holds the remark and date views, found once when the row is inflated.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextRemark, TextDate;


        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);


            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);


        }
    }


}
