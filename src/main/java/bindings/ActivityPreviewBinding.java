/*
 * A binding with no observable fields and no view references; callers get only the root view from
 * the ViewDataBinding base.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of layout activity_preview. */
public class ActivityPreviewBinding extends ViewDataBinding {

    public ActivityPreviewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
