/*
 * Gson model for one video entry in the video arrays. SerializedName maps each snake_case JSON key
 * to a field, and only getters exist. Every value is kept as the raw string the server sent.
 */
package com.mad.muftitariqmasood.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {

    @SerializedName("video_id")
    @Expose
    private String videoId;

    @SerializedName("video_title")
    @Expose
    private String videoTitle;

    @SerializedName("video_description")
    @Expose
    private String videoDescription;

    /**
     * A string code, not an enum; callers compare or parse it themselves.
     */
    @SerializedName("video_type")
    @Expose
    private String videoType;

    @SerializedName("video_url")
    @Expose
    private String videoUrl;

    @SerializedName("video_thumb")
    @Expose
    private String videoThumb;

    /**
     * Kept as text; VideoDetailActivity shows it followed by " views".
     */
    @SerializedName("video_views")
    @Expose
    private String videoViews;

    /**
     * The category name and thumb are repeated on each video, so a video row can show its category
     * without a second request.
     */
    @SerializedName("category_name")
    @Expose
    private String categoryName;

    @SerializedName("category_thumb")
    @Expose
    private String categoryThumb;

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getVideoViews() {
        return videoViews;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryThumb() {
        return categoryThumb;
    }
}
