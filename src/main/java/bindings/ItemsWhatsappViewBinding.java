package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.upinsta.R;

/** The views of layout items_whatsapp_view. */
public class ItemsWhatsappViewBinding extends ViewDataBinding {
    public final ImageView thumbnail;
    public final ImageView playIcon;

    public ItemsWhatsappViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        thumbnail = root.findViewById(R.id.pc);
        playIcon = root.findViewById(R.id.iv_play);
    }
}
