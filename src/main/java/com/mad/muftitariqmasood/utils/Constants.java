/*
 * Holds app-wide mutable statics shared between screens: the endpoint base, the loaded settings,
 * the stream status and selection, and the last video list.
 */
package com.mad.muftitariqmasood.utils;

import com.mad.muftitariqmasood.pojo.Setting;
import com.mad.muftitariqmasood.pojo.Video;

public class Constants {

    /**
     * Not final: request URLs are built from it on every call, so tests point it at a local
     * server.
     */
    public static String BASE_URL = "https://content.example/app/";

    public static Setting SETTINGS;

    public static int STREAM_COUNT = 0;

    public static int ADS_COUNT = 0;

    public static Video[] VIDEOS_DATA;

    public static int STREAM_TYPE;

    public static String STREAM_URL;
}
