/*
 * Looks up the web screen's action button, title, pull-to-refresh container and WebView once, from
 * the root, when the binding is built. Callers reach them through these final fields instead of
 * repeated lookups. An id missing from the layout leaves its field null.
 */
package bindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.upinsta.R;

/** The views of layout activity_webviews. */
public class ActivityWebviewsBinding extends ViewDataBinding {
    public final TextView actionButton;
    public final TextView titleView;
    public final SwipeRefreshLayout refreshLayout;
    public final WebView webView;

    public ActivityWebviewsBinding(DataBindingComponent component, View root) {
        // The 0 tells the base class there are no observable fields to track.
        super(component, root, 0);
        actionButton = root.findViewById(R.id.actionButton);
        titleView = root.findViewById(R.id.titleView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        webView = root.findViewById(R.id.webView);
    }
}
