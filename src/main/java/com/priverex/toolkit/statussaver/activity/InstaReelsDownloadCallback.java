package com.priverex.toolkit.statussaver.activity;

import model.MediaResponse;
import com.google.gson.reflect.TypeToken;

/**
 * Its type is passed to Gson.fromJson in InstaReelsDownload's response callback.
 */
public class InstaReelsDownloadCallback extends TypeToken<MediaResponse> {
}
