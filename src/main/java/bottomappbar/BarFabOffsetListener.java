package bottomappbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BarFabOffsetListener extends FloatingActionButton.OnVisibilityChangedListener
{
    public final AnimatedBottomAppBar bar;
    public final int fabAlignmentMode;
    
    public BarFabOffsetListener(final AnimatedBottomAppBar bar, final int fabAlignmentMode) {
        this.bar = bar;
        this.fabAlignmentMode = fabAlignmentMode;
    }
    
    /**
     * The translation is set from bar.getFabTranslationX before the inner listener is registered through show.
     */
    public void onHidden(final FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(this.bar.getFabTranslationX(this.fabAlignmentMode));
        floatingActionButton.show(new FloatingActionButton.OnVisibilityChangedListener() {
            // This callback reaches AnimatedBottomAppBar.dispatchAnimationEnd through the outer listener's bar.
            public void onShown(final FloatingActionButton floatingActionButton) {
                AnimatedBottomAppBar.dispatchAnimationEnd(BarFabOffsetListener.this.bar);
            }
        });
    }
}
