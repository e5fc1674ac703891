/*
 * Follows the hashtag flow end to end. HashtagMain must have the odb.sqlite database in place
 * after setup. Its category list opens TagsActivity with the category's id as an int extra.
 * TagsActivity lists that category's tag lines, copies one to the clipboard and finishes on Up.
 * The intent captured from the first screen is reused to build the second, so the id arrives
 * exactly as the app sends it.
 */
package com.priverex.toolkit.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.upinsta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Hashtags: the asset database is copied, a category opens its tags, a tag is copied, Up closes. */
@RunWith(RobolectricTestRunner.class)
public class HashtagTest {

    @Test
    public void aCategoryOpensItsTagsWhichCopy() {
        HashtagMain main = Robolectric.buildActivity(HashtagMain.class).setup().get();
        assertTrue(main.getDatabasePath("odb.sqlite").exists());
        RecyclerView categories = main.findViewById(R.id.categories);
        // Row 1 is the Food category, and its id must come through as the int 2.
        assertEquals("Food", ((TextView) categories.getChildAt(1).findViewById(R.id.hashtagName)).getText().toString());
        categories.getChildAt(1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TagsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("id_cat", 0));

        TagsActivity tags = Robolectric.buildActivity(TagsActivity.class, started).setup().get();
        RecyclerView list = tags.findViewById(R.id.tags);
        // Category 2 holds two tag lines. The first line is checked and then copied.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("#food #foodgram #foodlife", ((TextView) row.findViewById(R.id.tagText)).getText().toString());
        row.findViewById(R.id.tagCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) tags.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#food #foodgram #foodlife", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tags.onSupportNavigateUp();
        assertTrue(tags.isFinishing());
    }
}
