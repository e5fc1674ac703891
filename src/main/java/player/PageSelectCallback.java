/*
 * Single-method callback; implementers get the released page's position and an isNext flag.
 */
package player;

/** Told by ViewPagerLayoutManager when a page leaves the screen. */
public interface PageSelectCallback {

    void onPageRelease(boolean isNext, int position);
}
