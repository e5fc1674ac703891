package com.priverex.toolkit.statussaver.activity;

import model.MediaResponse;
import com.google.gson.reflect.TypeToken;

/**
 * Fixes MediaResponse as TypeToken's type argument for JSON parsing.
 */
public class InstaPostsDownloadCallback extends TypeToken<MediaResponse> {}
