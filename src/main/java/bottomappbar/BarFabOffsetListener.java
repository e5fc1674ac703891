package bottomappbar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BarFabOffsetListener extends FloatingActionButton.a_2
{
    public final BottomAppBar bar;
    public final int translationMode;
    
    public BarFabOffsetListener(final BottomAppBar bar, final int translationMode) {
        this.bar = bar;
        this.translationMode = translationMode;
    }
    
    /**
     * The translation is set from bar.B before the inner listener is registered through m.
     */
    public void a(final FloatingActionButton floatingActionButton) {
        final BottomAppBar bar = this.bar;
        floatingActionButton.setTranslationX(bar.B(this.translationMode));
        floatingActionButton.m(new FloatingActionButton.a_2() {
            // This callback reaches BottomAppBar.x through the outer listener's bar.
            public void b(final FloatingActionButton floatingActionButton) {
                BottomAppBar.x(BarFabOffsetListener.this.bar);
            }
        }, true);
    }
}
