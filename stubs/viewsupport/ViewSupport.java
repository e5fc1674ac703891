// Stand-in for androidx.core ViewCompat's private map of view property animators, which the copied
// Material code reads; ViewCompat has no public member for it.
package viewsupport;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap;

    private ViewSupport() {}
}
