package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.upinsta.R;

/** The views of layout activity_preview. */
public class ActivityPreviewBinding extends ViewDataBinding {
    public final ViewPager vpView;
    public final ImageView imDelete;
    public final ImageView imShare;
    public final ImageView imWhatsappShare;
    public final ImageView imClose;

    public ActivityPreviewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        vpView = root.findViewById(R.id.vp_view);
        imDelete = root.findViewById(R.id.imDelete);
        imShare = root.findViewById(R.id.imShare);
        imWhatsappShare = root.findViewById(R.id.imWhatsappShare);
        imClose = root.findViewById(R.id.im_close);
    }
}
