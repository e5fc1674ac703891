// Stand-in for androidx.databinding's runtime, which is not served here: the members the app calls.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Makes the binding class of a layout from its inflated views. */
public abstract class DataBinderMapper {
    /**
     * Unlike androidx's DataBinderMapper, this stub has no getLayoutId or convertBrIdToString.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /** The mappers of the libraries this one's layouts come from. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
