/*
 * A binding for the story cell that exposes nothing beyond its root; StoryListAdapter finds the
 * cell's views itself by id.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of layout items_whatsapp_view. */
public class ItemsWhatsappViewBinding extends ViewDataBinding {

    public ItemsWhatsappViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
