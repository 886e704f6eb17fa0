/*
 * Holds the app-wide settings record that Gson builds from JSON. Each field is filled from the key
 * named in its @SerializedName, and @Expose keeps the field when Gson is set to skip unannotated
 * fields. Every value, including flags, counts and ids, is a String, so callers parse or compare
 * it themselves; VideosAdapter, for example, compares admob with "1" and parses the interstitial
 * display-after value as an integer. A key absent from the JSON leaves its field null. The getters
 * and setters only read and write fields, and Gson fills the fields directly rather than through
 * the setters.
 */
package com.mad.muftitariqmasood.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Setting {
    @SerializedName("setting_id")
    @Expose
    private String settingId;

    @SerializedName("app_name")
    @Expose
    private String appName;

    @SerializedName("app_tagline")
    @Expose
    private String appTagline;

    @SerializedName("app_description")
    @Expose
    private String appDescription;

    @SerializedName("app_contact")
    @Expose
    private String appContact;

    @SerializedName("app_email")
    @Expose
    private String appEmail;

    /**
     * Kept as a string like the other fields; compare it numerically only after parsing, since
     * string order puts "10" before "9".
     */
    @SerializedName("app_version_code")
    @Expose
    private String appVersionCode;

    @SerializedName("app_update_msg")
    @Expose
    private String appUpdateMsg;

    @SerializedName("app_update_link")
    @Expose
    private String appUpdateLink;

    /**
     * Read by VideosAdapter on every video tap: only the exact string "1" turns on the
     * interstitial flow, and a null here makes that equals call throw.
     */
    @SerializedName("admob")
    @Expose
    private String admob;

    @SerializedName("admob_app_id")
    @Expose
    private String admobAppId;

    @SerializedName("admob_banner_id")
    @Expose
    private String admobBannerId;

    /**
     * Passed unchanged to InterstitialAd.setAdUnitId each time VideosAdapter builds an ad.
     */
    @SerializedName("admob_intrestitial_id")
    @Expose
    private String admobIntrestitialId;

    /**
     * A decimal-integer string compared with the shared tap counter in VideosAdapter. A value of
     * "4" shows an ad on every fourth video or info tap, and a non-numeric value throws when
     * parsed.
     */
    @SerializedName("admob_intrestitial_ad_display_after")
    @Expose
    private String admobIntrestitialAdDisplayAfter;

    @SerializedName("app_facebook_link")
    @Expose
    private String appFacebookLink;

    @SerializedName("app_twitter_link")
    @Expose
    private String appTwitterLink;

    @SerializedName("app_youtube_link")
    @Expose
    private String appYoutubeLink;

    @SerializedName("app_website_link")
    @Expose
    private String appWebsiteLink;

    @SerializedName("disable_live_stream")
    @Expose
    private String disableLiveStream;

    public String getSettingId() {
        return settingId;
    }

    public void setSettingId(String settingId) {
        this.settingId = settingId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppTagline() {
        return appTagline;
    }

    public void setAppTagline(String appTagline) {
        this.appTagline = appTagline;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getAppContact() {
        return appContact;
    }

    public void setAppContact(String appContact) {
        this.appContact = appContact;
    }

    public String getAppEmail() {
        return appEmail;
    }

    public void setAppEmail(String appEmail) {
        this.appEmail = appEmail;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppUpdateMsg() {
        return appUpdateMsg;
    }

    public void setAppUpdateMsg(String appUpdateMsg) {
        this.appUpdateMsg = appUpdateMsg;
    }

    public String getAppUpdateLink() {
        return appUpdateLink;
    }

    public void setAppUpdateLink(String appUpdateLink) {
        this.appUpdateLink = appUpdateLink;
    }

    public String getAdmob() {
        return admob;
    }

    public void setAdmob(String admob) {
        this.admob = admob;
    }

    public String getAdmobAppId() {
        return admobAppId;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    public String getAdmobBannerId() {
        return admobBannerId;
    }

    public void setAdmobBannerId(String admobBannerId) {
        this.admobBannerId = admobBannerId;
    }

    public String getAdmobIntrestitialId() {
        return admobIntrestitialId;
    }

    public void setAdmobIntrestitialId(String admobIntrestitialId) {
        this.admobIntrestitialId = admobIntrestitialId;
    }

    public String getAdmobIntrestitialAdDisplayAfter() {
        return admobIntrestitialAdDisplayAfter;
    }

    public void setAdmobIntrestitialAdDisplayAfter(String admobIntrestitialAdDisplayAfter) {
        this.admobIntrestitialAdDisplayAfter = admobIntrestitialAdDisplayAfter;
    }

    public String getAppFacebookLink() {
        return appFacebookLink;
    }

    public void setAppFacebookLink(String appFacebookLink) {
        this.appFacebookLink = appFacebookLink;
    }

    public String getAppTwitterLink() {
        return appTwitterLink;
    }

    public void setAppTwitterLink(String appTwitterLink) {
        this.appTwitterLink = appTwitterLink;
    }

    public String getAppYoutubeLink() {
        return appYoutubeLink;
    }

    public void setAppYoutubeLink(String appYoutubeLink) {
        this.appYoutubeLink = appYoutubeLink;
    }

    public String getAppWebsiteLink() {
        return appWebsiteLink;
    }

    public void setAppWebsiteLink(String appWebsiteLink) {
        this.appWebsiteLink = appWebsiteLink;
    }

    public String getDisableLiveStream() {
        return disableLiveStream;
    }

    public void setDisableLiveStream(String disableLiveStream) {
        this.disableLiveStream = disableLiveStream;
    }
}
