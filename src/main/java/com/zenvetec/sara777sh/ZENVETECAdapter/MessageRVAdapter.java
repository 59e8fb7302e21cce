/*
 * Turns a list of chat messages into RecyclerView rows. getItemViewType picks 0 for sender "user"
 * and 1 for any other sender. onCreateViewHolder inflates the user or bot layout for that type,
 * and onBindViewHolder writes the message text into the row's idTVMessage view. The adapter keeps
 * the list it was given, so items the owner adds show once the adapter is notified.
 */
package com.zenvetec.sara777sh.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777sh.R;
import com.zenvetec.sara777sh.model.MessageModel;

import java.util.ArrayList;

/**
 * Adapter for chat rows: the user's messages and the bot's, each in its own row layout.
 */
public class MessageRVAdapter extends RecyclerView.Adapter<MessageRVAdapter.MessageViewHolder> {

    /**
     * The caller's own list, not a copy: its owner appends to it and then notifies this adapter.
     */
    private ArrayList<MessageModel> messageModalArrayList;
    private Context context;

    public MessageRVAdapter(ArrayList<MessageModel> messageModalArrayList, Context context) {
        this.messageModalArrayList = messageModalArrayList;
        this.context = context;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 0 and 1 come from getItemViewType. 0 gets user_msg and any other value gets
        // bot_msg.
        int layout = viewType == 0 ? R.layout.user_msg : R.layout.bot_msg;
        return new MessageViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.message.setText(messageModalArrayList.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        return messageModalArrayList.size();
    }

    /**
     * 0 for the user's messages, 1 for every other sender, the bot.
     */
    @Override
    public int getItemViewType(int position) {
        // The comparison is case-sensitive, so a sender of "User" gets type 1, the bot's row.
        return messageModalArrayList.get(position).getSender().equals("user") ? 0 : 1;
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView message;

        public MessageViewHolder(View itemView) {
            super(itemView);
            // Both row layouts must hold a TextView with id idTVMessage, because the holder looks
            // it up the same way for either type.
            message = itemView.findViewById(R.id.idTVMessage);
        }
    }
}
