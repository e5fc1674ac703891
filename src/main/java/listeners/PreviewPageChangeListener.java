package listeners;

import androidx.viewpager.widget.ViewPager;

import com.priverex.toolkit.statussaver.activity.InstaPreviewActivity;

/**
 * Handles page callbacks from the preview ViewPager so
 * InstaPreviewActivity can keep its position index in sync.
 */
public class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Writes the activity's public position field, which the delete, open and share listeners read
     * as the current item.
     */
    public final InstaPreviewActivity previewActivity;

    public PreviewPageChangeListener(InstaPreviewActivity instaPreviewActivity) {
        this.previewActivity = instaPreviewActivity;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        // The index is stored as given, without checking it against previewFiles.
        this.previewActivity.position = i;
        System.out.println("Current position==" + this.previewActivity.position);
    }
}
