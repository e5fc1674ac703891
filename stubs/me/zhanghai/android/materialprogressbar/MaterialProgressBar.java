/*
 * Stand-in for me.zhanghai.android:materialprogressbar's MaterialProgressBar, which no registry
 * reachable here serves: a plain framework ProgressBar under the library's name, enough for the
 * layouts that declare it and the code that shows and hides it.
 */
package me.zhanghai.android.materialprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Reads none of the library's mpb_ attributes, so its drawables never apply.
 */
public class MaterialProgressBar extends ProgressBar {

    public MaterialProgressBar(Context context) {
        super(context);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
