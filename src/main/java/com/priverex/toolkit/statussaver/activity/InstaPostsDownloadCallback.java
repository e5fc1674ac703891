package com.priverex.toolkit.statussaver.activity;

import model.MediaResponse;
import app.reflect.TypeCapture;

/**
 * Fixes MediaResponse as TypeCapture's type argument for JSON parsing.
 */
public class InstaPostsDownloadCallback extends TypeCapture<MediaResponse> {}
