/*
 * Lists Video items with a title, a category name, a video thumbnail and a category thumbnail, and
 * routes each tap through an optional interstitial ad before acting on it. Tapping a row reports a
 * view to UpdateViewService, stores the stream type and URL in static fields of Constants, and
 * opens the matching player. Tapping the info button hands the whole array to VideoDetailActivity
 * along with the row index. Both taps share the static counter Constants.ADS_COUNT and read ad
 * settings from Constants.SETTINGS, so the settings must be loaded before any tap. playStream and
 * videoThumbUrl are static and can be used without an adapter instance.
 */
package com.mad.muftitariqmasood.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mad.muftitariqmasood.ExoPlayerActivity;
import com.mad.muftitariqmasood.R;
import com.mad.muftitariqmasood.VideoDetailActivity;
import com.mad.muftitariqmasood.YtPlayerActivity;
import com.mad.muftitariqmasood.pojo.Video;
import com.mad.muftitariqmasood.services.UpdateViewService;
import com.mad.muftitariqmasood.utils.Constants;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideosViewHolder> {

    private Context context;
    private Video[] data;
    private int layout;
    /**
     * Holds the interstitial being loaded; each tap that triggers an ad replaces it with a new
     * instance, and the listener reads this field when the ad loads.
     */
    private InterstitialAd mInterstitialAd;

    public VideosAdapter(Context context, Video[] data, int layout) {
        this.context = context;
        this.data = data;
        this.layout = layout;
    }

    @NonNull
    @Override
    public VideosViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout,null);
        return new VideosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideosViewHolder videosViewHolder, final int position) {

        final Video selectedItem = data[position];
        videosViewHolder.videoTitle.setText(selectedItem.getVideoTitle());
        videosViewHolder.videoCategoryTitle.setText(selectedItem.getCategoryName());
        Glide.with(context).load(Uri.parse(videoThumbUrl(selectedItem))).into(videosViewHolder.videoThumb);
        // The category thumbnail uses the same image path as CategoriesAdapter, while the video
        // thumbnail above depends on the video type.
        String imageUrl = "http://apps.media-host.example/app/images/"+selectedItem.getCategoryThumb();
        Glide.with(context).load(Uri.parse(imageUrl)).into(videosViewHolder.videoCategoryThumb);
        videosViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When admob is "1", each tap increments the shared counter. Once the counter
                // reaches the display-after setting it resets and an ad loads, and navigation
                // waits until the ad is closed or fails to load. For example, with display-after
                // "3", taps one and two navigate at once and tap three loads an ad first. Taps on
                // other rows and on info buttons count toward the same total.
                if(Constants.SETTINGS.getAdmob().equals("1")) {
                    Constants.ADS_COUNT++;
                    if (Constants.ADS_COUNT >=
                            Integer.valueOf(Constants.SETTINGS.getAdmobIntrestitialAdDisplayAfter())) {
                        Constants.ADS_COUNT = 0;
                        mInterstitialAd = new InterstitialAd(context);
                        mInterstitialAd.setAdUnitId(Constants.SETTINGS.getAdmobIntrestitialId());
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // The load result arrives later through the listener set next, so in this
                        // branch navigation only runs from those callbacks.
                        mInterstitialAd.loadAd(adRequest);
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                }
                            }
                            @Override
                            public void onAdFailedToLoad(int i) {
                               toDoOnItemViewClicked(selectedItem);
                            }
                            @Override
                            public void onAdClosed() {
                               toDoOnItemViewClicked(selectedItem);
                            }
                        });

                    } else {
                        toDoOnItemViewClicked(selectedItem);
                    }
                }else{
                    toDoOnItemViewClicked(selectedItem);
                }
            }
        });
        // Same ad flow and shared counter as the row tap, but it ends in the detail screen instead
        // of playback.
        videosViewHolder.videoInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Constants.SETTINGS.getAdmob().equals("1")) {
                    Constants.ADS_COUNT++;
                    if (Constants.ADS_COUNT >=
                            Integer.valueOf(Constants.SETTINGS.getAdmobIntrestitialAdDisplayAfter())) {
                        Constants.ADS_COUNT = 0;
                        mInterstitialAd = new InterstitialAd(context);
                        mInterstitialAd.setAdUnitId(Constants.SETTINGS.getAdmobIntrestitialId());
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                }
                            }
                            @Override
                            public void onAdFailedToLoad(int i) {
                               toDoOnInfoBtnClicked(position,data);
                            }
                            @Override
                            public void onAdClosed() {
                               toDoOnInfoBtnClicked(position,data);
                            }
                        });

                    } else {
                        toDoOnInfoBtnClicked(position,data);
                    }
                }else{
                    toDoOnInfoBtnClicked(position,data);
                }
            }
        });
    }

    /**
     * For type "0" the URL is a path on the app's image host built from the stored thumb name. Any
     * other type treats the video URL as a YouTube link and takes its "v" query parameter as the
     * video id to build the YouTube mqdefault thumbnail. For example, a URL whose query is
     * v=abc123 yields the thumbnail for abc123.
     */
    public static String videoThumbUrl(Video selectedItem)
    {
        if(selectedItem.getVideoType().equals("0"))
        {
            return "http://apps.media-host.example/app/images/"+selectedItem.getVideoThumb();
        }else{
            return "https://img.youtube.com/vi/"+Uri.parse(selectedItem.getVideoUrl()).getQueryParameter("v")+"/mqdefault.jpg";
        }
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    /**
     * The array is passed through the static Constants.VIDEOS_DATA and only the index goes in the
     * Intent, so the receiving screen depends on both.
     */
    private void toDoOnInfoBtnClicked(int pos,Video[] data)
    {
        Constants.VIDEOS_DATA = data;
        Intent i = new Intent(context, VideoDetailActivity.class);
        i.putExtra("pos",pos);
        context.startActivity(i);
    }

    private void toDoOnItemViewClicked(Video selectedItem)
    {
        // Queues work through UpdateViewService.enqueueWork with the video id under "vid" before
        // playback starts.
        Intent intent = new Intent(context, UpdateViewService.class);
        intent.putExtra("vid",selectedItem.getVideoId());
        UpdateViewService.enqueueWork(context,intent);
        // Integer.valueOf throws on a non-numeric video type; the parsed value feeds the 0/1 check
        // in playStream.
        Constants.STREAM_TYPE = Integer.valueOf(selectedItem.getVideoType());
        Constants.STREAM_URL = selectedItem.getVideoUrl();

        playStream(context);
    }


    public static void playStream(Context context)
    {
        if(Constants.STREAM_TYPE == 1)
        {
            context.startActivity(new Intent(context, YtPlayerActivity.class));
        }else if(Constants.STREAM_TYPE == 0)
        {
            context.startActivity(new Intent(context, ExoPlayerActivity.class));
        }else{
            Toast.makeText(context,"Invalid Video Type",Toast.LENGTH_SHORT).show();
        }
    }
    public class VideosViewHolder extends RecyclerView.ViewHolder {
        TextView videoTitle,videoCategoryTitle;
        ImageView videoThumb,videoCategoryThumb,videoInfoBtn;
        public VideosViewHolder(@NonNull View itemView) {
            super(itemView);
            videoTitle = itemView.findViewById(R.id.video_title);
            videoCategoryTitle = itemView.findViewById(R.id.video_category_title);
            videoThumb = itemView.findViewById(R.id.video_thumb);
            videoCategoryThumb = itemView.findViewById(R.id.video_category_thumb);
            videoInfoBtn = itemView.findViewById(R.id.video_info_btn);
        }
    }
}
