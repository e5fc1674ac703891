/*
 * Mutable data holder; the counts are kept as display strings, and the like button changes liked
 * in place.
 */
package player;

/** One page of the video pager: its thumbnail and video addresses, its counts and its like state. */
public class VideoItem {

    public String thumbnail;
    public String videoUrl;
    public String viewCount;
    public String likeCount;
    public boolean liked;
}
