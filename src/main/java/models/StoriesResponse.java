/*
 * Reuses MediaResponse.Media for each story, so a story item has the same is_video, video_url and
 * display_url fields as a post item.
 */
package models;

import java.util.List;

import model.MediaResponse;

/**
 * The answer to a stories request, received by InstaIGActivity.storiesCallback: the user's current
 * stories, each with its picture (display_url) and, for a video, its video_url.
 */
public class StoriesResponse {
    public List<MediaResponse.Media> items;
}
