/*
 * Page listener whose only work is copying the selected page index into
 * InstaPreviewActivity.position, the index that the delete, share and item-open listeners read.
 */
package listeners;

import androidx.viewpager.widget.ViewPager;

import com.priverex.toolkit.statussaver.activity.InstaPreviewActivity;

/**
 * Handles page callbacks from the preview ViewPager so
 * InstaPreviewActivity can keep its position index in sync.
 */
public class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    public final InstaPreviewActivity previewActivity;

    public PreviewPageChangeListener(InstaPreviewActivity instaPreviewActivity) {
        this.previewActivity = instaPreviewActivity;
    }

    /**
     * Scroll progress and scroll state are not needed, so these two callbacks are empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // For example, swiping from the first page to the second stores 1.
        this.previewActivity.position = position;
        System.out.println("Current position==" + this.previewActivity.position);
    }
}
