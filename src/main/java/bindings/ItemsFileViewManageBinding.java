/*
 * Holds the file cell's thumbnail and play icon, found by id, plus the root itself typed as a
 * FrameLayout.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.upinsta.R;

/** The views of layout items_file_view_manage; the root is the clickable item. */
public class ItemsFileViewManageBinding extends ViewDataBinding {
    public final ImageView thumbnail;
    public final ImageView playIcon;
    public final FrameLayout itemContainer;

    public ItemsFileViewManageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        thumbnail = root.findViewById(R.id.pc);
        playIcon = root.findViewById(R.id.iv_play);
        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException when the binding is built.
        itemContainer = (FrameLayout) root;
    }
}
