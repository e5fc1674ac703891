/*
 * Binds a list of followed users to item_list_for_user rows through ItemListForUserBinding. Each
 * row shows the username and loads profile_pic_url with Glide. A tap calls fetchUserStories on the
 * hosting InstaIGActivity with the user's pk, so this adapter works only inside that screen.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemListForUserBinding;
import com.bumptech.glide.Glide;
import com.priverex.toolkit.statussaver.activity.InstaIGActivity;
import com.upinsta.R;
import models.UserListResponse;

import java.util.List;

/**
 * The stories screen's row of users: each shows its profile picture and user name, and a tap
 * asks for that user's stories.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {
    public Context context;
    public List<UserListResponse.User> users;
    public InstaIGActivity activity;

    public UserListAdapter(Context context, List<UserListResponse.User> users, InstaIGActivity activity) {
        this.context = context;
        this.users = users;
        this.activity = activity;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is kept on the holder, so each bind reaches the row's views without looking
        // them up again.
        ItemListForUserBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_list_for_user, parent, false);
        return new UserViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        UserListResponse.User user = users.get(position);
        holder.binding.userName.setText(user.username);
        Glide.with(context).load(user.profile_pic_url).into(holder.binding.userImage);
        // The listener captures this user's pk at bind time and is replaced on each bind, so a
        // reused row asks for the user it now shows.
        holder.itemView.setOnClickListener(v -> activity.fetchUserStories(user.pk));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be set before the user list arrives.
        return users == null ? 0 : users.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public ItemListForUserBinding binding;

        public UserViewHolder(ItemListForUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
