/*
 * Binds one DeletedMessage per chat to an item_deleted_title row and opens that chat on tap.
 * onBindViewHolder fills the title, message and avatar, then sets a click listener that starts
 * DisplayMessage with the row's title in the "title" extra. That title is the only key passed to
 * the next screen. The items list is kept by reference, as in MessageAdapter.
 */
package com.priverex.toolkit.recoverdeleted.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priverex.toolkit.recoverdeleted.DisplayMessage;
import com.upinsta.R;

import java.util.ArrayList;

import com.priverex.toolkit.recoverdeleted.models.DeletedMessage;

/** One row per chat (avatar, title, a message); a tap opens that chat's DisplayMessage. */
public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleHolder> {

    public final Context context;
    public ArrayList<DeletedMessage> items;

    public TitleAdapter(Context context, ArrayList<DeletedMessage> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_deleted_title, parent, false));
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        // final so the click listener below can capture it; each bind replaces the listener, so a
        // recycled row opens the chat it now shows.
        final DeletedMessage item = items.get(position);
        holder.title.setText(item.title);
        holder.message.setText(item.message);
        // Null bytes clear the image so a recycled row does not keep an earlier avatar.
        holder.image.setImageBitmap(item.image == null ? null
                : BitmapFactory.decodeByteArray(item.image, 0, item.image.length));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter's context starts the activity, so an Activity context keeps
                // DisplayMessage in the same task.
                context.startActivity(new Intent(context, DisplayMessage.class).putExtra("title", item.title));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView message;

        public TitleHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.titleImage);
            title = itemView.findViewById(R.id.titleText);
            message = itemView.findViewById(R.id.titleMessage);
        }
    }
}
