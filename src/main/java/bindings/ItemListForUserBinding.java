/*
 * Holds the user row's picture and name views, looked up by id when the binding is built.
 * UserListAdapter keeps one binding per row holder and fills these views on each bind.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.upinsta.R;

/** The views of layout item_list_for_user. */
public class ItemListForUserBinding extends ViewDataBinding {
    public final ImageView userImage;
    public final TextView userName;

    public ItemListForUserBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        userImage = root.findViewById(R.id.user_image);
        userName = root.findViewById(R.id.user_name);
    }
}
