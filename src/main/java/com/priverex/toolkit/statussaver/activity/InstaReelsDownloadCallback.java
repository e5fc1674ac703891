package com.priverex.toolkit.statussaver.activity;

import model.MediaResponse;
import app.reflect.TypeCapture;

/**
 * Its type is passed to JsonMapper.parse in InstaReelsDownload's response callback.
 */
public class InstaReelsDownloadCallback extends TypeCapture<MediaResponse> {
}
