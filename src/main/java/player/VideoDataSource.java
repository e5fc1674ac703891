/*
 * A static list shared by the code that fills it and the player screen, living as long as the
 * process.
 */
package player;

import java.util.ArrayList;

/** The list that ActivityVideoPlayer pages through; fill it before starting the screen. */
public class VideoDataSource {

    public static ArrayList<VideoItem> videos = new ArrayList<>();
}
