/*
 * Plain field classes whose names follow the service's JSON keys, plus the step that queues the
 * files with the system DownloadManager. The instance download turns a post into a flat list of
 * items, and the static overload builds one request per item. Once a request is enqueued the
 * system service does the transfer, so these methods return before any file is saved.
 */
package model;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import utils.MediaOpener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The service's answer for a post, reel or IGTV link asked with "?__a=1": graphql.shortcode_media,
 * whose edge_sidecar_to_children holds the items of a multi-item post.
 */
public class MediaResponse {
    public Graphql graphql;

    public static class Graphql {
        public Media shortcode_media;
    }

    public static class Media {
        public boolean is_video;
        public String video_url;
        public String display_url;
        public Children edge_sidecar_to_children;
    }

    public static class Children {
        public List<Edge> edges;
    }

    public static class Edge {
        public Media node;
    }

    /**
     * Hands each media item (every child of a multi-item post) to the system DownloadManager, to
     * be saved in folder, one of MediaOpener's, as .mp4 for a video and .jpg for an image.
     */
    public void download(Context context, File folder) {
        Media media = graphql.shortcode_media;
        List<Media> items = new ArrayList<>();
        // A multi-item post is replaced by its children, so the parent's own display_url is not
        // queued; an empty edges list queues nothing.
        if (media.edge_sidecar_to_children != null) {
            for (Edge edge : media.edge_sidecar_to_children.edges) {
                items.add(edge.node);
            }
        } else {
            items.add(media);
        }
        download(context, folder, items);
    }

    /** Hands items to the system DownloadManager, named by the time and their index, into folder. */
    public static void download(Context context, File folder, List<Media> items) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // One millisecond timestamp T for the whole batch plus the index keeps names unique within
        // it: a photo and a video child become T_0.jpg and T_1.mp4.
        long time = System.currentTimeMillis();
        for (int i = 0; i < items.size(); i++) {
            Media item = items.get(i);
            String name = time + "_" + i + (item.is_video ? ".mp4" : ".jpg");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(item.is_video ? item.video_url : item.display_url));
            request.setTitle(name);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Only folder's name is used, so postsDirectory gives Pictures/<rootDir
            // name>/Posts/T_0.jpg; any folder is mapped by its name under rootDir, wherever it
            // actually lies.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
                    MediaOpener.rootDir.getName() + "/" + folder.getName() + "/" + name);
            manager.enqueue(request);
        }
    }
}
