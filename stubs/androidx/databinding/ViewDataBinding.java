// Stand-in for androidx.databinding's runtime, which is not served here: the members the app calls.
package androidx.databinding;

import android.view.View;

/** Base of the binding classes: it keeps the root view of the bound layout. */
public abstract class ViewDataBinding {
    private final View root;

    /**
     * Drops bindingComponent and localFieldCount, which the library keeps.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
