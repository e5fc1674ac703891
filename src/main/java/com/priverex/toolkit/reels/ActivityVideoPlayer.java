/*
 * Shows a full-screen, vertically paged list of the videos in VideoDataSource.videos, with one
 * page per item. Each page loads its thumbnail through Glide and gives its URI to its own
 * VideoView. onCreate wires up the custom layout manager, the adapter and the like, back and page
 * listeners, then scrolls to the "position" extra. When the layout manager reports a single
 * settled page, prepareVideoAt starts that page's player, attaches the prepare, info and play
 * listeners, and fills in the view count, like count and like state for currentPosition. The
 * videoView field then links that prepared page to onPause and onResume.
 */
package com.priverex.toolkit.reels;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.upinsta.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import player.OnBackClickListener;
import player.OnLikeClickListener;
import player.OnPlayClickListener;
import player.OnPreparedVideoListener;
import player.OnShareClickListener;
import player.OnVideoInfoListener;
import player.PageSelectListener;
import player.VideoDataSource;
import player.VideoItem;

public class ActivityVideoPlayer extends AppCompatActivity {
    /**
     * onCreate replaces this with the shared VideoDataSource.videos reference, so the adapter and
     * prepareVideoAt read that same list.
     */
    public ArrayList<VideoItem> videoList = new ArrayList<>();
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    public ImageView likeButton, shareButton, backButton;
    /**
     * Index into videoList of the page on screen. It is set from the "position" extra and updated
     * by the layout manager when scrolling goes idle. prepareVideoAt reads the counts and like
     * state from this index, not from its own argument.
     */
    public int currentPosition = 0;
    /**
     * The player of the page that prepareVideoAt last started; onPause and onResume use it.
     */
    public VideoView videoView;
    public ViewPagerLayoutManager layoutManager;
    public MaterialProgressBar progressBar;
    public Activity activity;
    public TextView viewCountText, likeCountText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);
        activity = ActivityVideoPlayer.this;
        likeButton = findViewById(R.id.img_like);
        LinearLayout bottomButtons = findViewById(R.id.Llbottom);
        this.videoList = VideoDataSource.videos;

        recyclerView = findViewById(R.id.recycler);
        layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        adapter = new VideoAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        progressBar = findViewById(R.id.progress);
        shareButton = findViewById(R.id.img_Share);
        viewCountText = findViewById(R.id.txtview);
        likeCountText = findViewById(R.id.txtlike);
        backButton = findViewById(R.id.imgback);

        // The back button is shown only when the "islikevideo" extra is present; otherwise it
        // keeps the visibility set in the layout.
        if (getIntent().hasExtra("islikevideo")) {
            backButton.setVisibility(View.VISIBLE);
        }
        likeButton.setOnClickListener(new OnLikeClickListener(this));
        backButton.setOnClickListener(new OnBackClickListener(this));
        // The layout manager's idle and attach handlers both check pageListener for null, so no
        // page is prepared until this is assigned.
        layoutManager.pageListener = new PageSelectListener(this);
        try {
            // The extra is read twice with the same default of 0, so currentPosition and the
            // scroll target always agree.
            currentPosition = getIntent().getIntExtra("position", 0);
            recyclerView.scrollToPosition(getIntent().getIntExtra("position", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the page from the recycler view's first child, so it relies on a single page being
     * attached. The position argument is never read; the counts come from ins.currentPosition.
     */
    public static void prepareVideoAt(ActivityVideoPlayer ins, final int position) {
        View page = ins.recyclerView.getChildAt(0);
        final VideoView videoView = page.findViewById(R.id.video_view);
        final ImageView imgPlay = page.findViewById(R.id.img_play);
        final ImageView thumbImage = page.findViewById(R.id.img_thumb);
        // A one-element holder that starts as null and is handed to OnVideoInfoListener.
        MediaPlayer[] player = {null};
        // Stored before playback starts so that onPause and onResume act on this page's player.
        ins.videoView = videoView;
        videoView.start();

        videoView.setOnPreparedListener(new OnPreparedVideoListener(ins));
        videoView.setOnInfoListener(new OnVideoInfoListener(ins, player, thumbImage));
        imgPlay.setOnClickListener(new OnPlayClickListener(ins, videoView, imgPlay));
        // counts are shown shortened with an "m" or "k" suffix
        try {
            VideoItem item = Objects.requireNonNull(ins.videoList.get(ins.currentPosition));
            // Text that is not an integer, or that is out of int range, throws
            // NumberFormatException, and the catch below shows the raw string instead.
            long viewCount = Integer.parseInt(item.viewCount);
            // Worked example: 2,500,000 divides to 2, which is greater than 1, so it shows "2m".
            // 1,500,000 divides to 1, which is not greater than 1, so it falls to the thousands
            // branch and shows "1500k". 1,500 gives 1 thousand, which is at most 1, so it shows
            // "1500".
            ins.viewCountText.setText(Math.abs(viewCount / 1000000L) > 1L ? String.valueOf(viewCount / 1000000L) + "m" : Math.abs(viewCount / 1000L) <= 1L ? String.valueOf(viewCount) : String.valueOf(viewCount / 1000L) + "k");
        } catch (NumberFormatException e) {
            VideoItem item = Objects.requireNonNull(ins.videoList.get(ins.currentPosition));
            ins.viewCountText.setText(item.viewCount);
        }
        try {
            VideoItem item = Objects.requireNonNull(ins.videoList.get(ins.currentPosition));
            // The like count is divided by 8 before formatting. For example, 80,000 becomes 10,000,
            // which shows as "10k".
            int likeCount = Integer.parseInt(item.likeCount) / 8;
            // The thresholds match the view count but use int arithmetic. A stored value of 12,000
            // becomes 1,500 after the division; 1,500 / 1000 is 1, which is not greater than 1, so
            // it shows "1500".
            ins.likeCountText.setText(Math.abs(likeCount / 1000000) > 1 ? String.valueOf(likeCount / 1000000) + "m" : Math.abs(likeCount / 1000) > 1 ? String.valueOf(likeCount / 1000) + "k" : String.valueOf(likeCount));
        } catch (NumberFormatException e) {
            VideoItem item = Objects.requireNonNull(ins.videoList.get(ins.currentPosition));
            ins.likeCountText.setText(item.likeCount);
        }
        // The like button's selected state mirrors the liked flag of the current item.
        ins.likeButton.setSelected(ins.videoList.get(ins.currentPosition).liked);
        // The share listener is replaced each time a page is prepared, so it is created with the
        // activity whose currentPosition was just updated.
        ins.shareButton.setOnClickListener(new OnShareClickListener(ins));
    }


    /**
     * Inner class, so it reads videoList and activity from the enclosing activity.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView adds the item view itself.
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager, parent, false));
        }

        @Override
        public void onBindViewHolder( VideoViewHolder holder, int position) {
            // Glide.with(activity) ties the thumbnail requests to this activity's lifecycle.
            RequestManager requestManager = Glide.with(activity);
            VideoItem item = Objects.requireNonNull(videoList.get(position));
            requestManager.load(item.thumbnail).into(holder.thumbImage);
            // The URI goes to the bound holder's own player.
            holder.videoView.setVideoURI(Uri.parse(item.videoUrl));
        }


        @Override
        public int getItemCount() {
            // There is one page per entry in the shared video list.
            return videoList.size();
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbImage;
            public VideoView videoView;
            public VideoViewHolder( View itemView) {
                super(itemView);
                thumbImage = itemView.findViewById(R.id.img_thumb);
                videoView = itemView.findViewById(R.id.video_view);
                ImageView imgPlay = itemView.findViewById(R.id.img_play);
                RelativeLayout videoLayout = itemView.findViewById(R.id.root_view);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly, without going through the superclass back handling.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // videoView stays null until a page is prepared. Exceptions are logged so the
        // lifecycle call still completes.
        try {
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Uses the same guard as onPause: if no page has been prepared yet, the exception is
            // logged and onResume still finishes.
            videoView.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
