/*
 * Binds a list of DeletedMessage objects to item_deleted_message rows in a RecyclerView.
 * onCreateViewHolder inflates a row, and MessageHolder looks up its three views once.
 * onBindViewHolder then fills them from the item at that position and decodes the avatar bytes on
 * every bind. The constructor keeps the caller's list, not a copy, so later changes to it appear
 * once the adapter is notified.
 */
package com.priverex.toolkit.recoverdeleted.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.upinsta.R;

import java.util.ArrayList;

import com.priverex.toolkit.recoverdeleted.models.DeletedMessage;

/** The kept messages of one chat: avatar, text and time of each. */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

    public final Context context;
    public ArrayList<DeletedMessage> items;

    public MessageAdapter(Context context, ArrayList<DeletedMessage> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView add the row itself while the parent still
        // supplies the layout params.
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_deleted_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        DeletedMessage item = items.get(position);
        holder.message.setText(item.message);
        holder.timings.setText(item.timings);
        // A null blob clears the image, so a recycled row never keeps another message's avatar;
        // decodeByteArray also returns null for bytes it cannot decode.
        holder.image.setImageBitmap(item.image == null ? null
                : BitmapFactory.decodeByteArray(item.image, 0, item.image.length));
    }

    @Override
    public int getItemCount() {
        // Read from items on each call, so the count follows the list.
        return items.size();
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView message;
        public final TextView timings;

        public MessageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.messageImage);
            message = itemView.findViewById(R.id.messageText);
            timings = itemView.findViewById(R.id.messageTime);
        }
    }
}
