/*
 * Shows the About screen by copying text fields and link targets from the shared settings object
 * into the layout's views. Nothing is fetched over the network here, so the screen shows only what
 * was loaded before it opened.
 */
package com.mad.muftitariqmasood;

import android.os.Bundle;

import com.mad.muftitariqmasood.pojo.Setting;
import com.mad.muftitariqmasood.utils.Constants;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Menu index 4 checks the fifth bottom-navigation item, so tapping that item again starts
        // nothing.
        setUpFrame(R.layout.activity_about, getString(R.string.about), 4);

        Setting setting = Constants.SETTINGS;
        // When settings are absent, the views keep their layout defaults and the four buttons get
        // no click listener.
        if (setting != null) {
            setText(R.id.about_app_name, setting.getAppName());
            setText(R.id.about_app_tagline, setting.getAppTagline());
            setText(R.id.about_app_description, setting.getAppDescription());
            setText(R.id.about_app_contact, setting.getAppContact());
            setText(R.id.about_app_email, setting.getAppEmail());
            setLink(R.id.btn_facebook, setting.getAppFacebookLink());
            setLink(R.id.btn_twitter, setting.getAppTwitterLink());
            setLink(R.id.btn_youtube, setting.getAppYoutubeLink());
            setLink(R.id.btn_website, setting.getAppWebsiteLink());
        }
    }
}
