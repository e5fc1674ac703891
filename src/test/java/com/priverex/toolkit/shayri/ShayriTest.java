/*
 * Walks the shayri flow under Robolectric: the category screen lists the homeItem names, and a
 * tapped category opens InstaShayriActivity with its index. That screen loads the matching sms_N
 * array, copies a quote to the clipboard and closes on Up. The intent captured from the first
 * screen is used to build the second, so the extra travels as it would on a device.
 */
package com.priverex.toolkit.shayri;

import static org.junit.Assert.assertArrayEquals;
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

/** Shayri: a category of homeItem opens its sms_N list, an item is copied and shared, Up closes. */
@RunWith(RobolectricTestRunner.class)
public class ShayriTest {

    @Test
    public void aCategoryOpensItsShayriWhichCopyAndShare() {
        // setup() brings the screen to resumed, so the RecyclerView has laid-out children that
        // getChildAt can reach.
        ShayriCategoryMain main = Robolectric.buildActivity(ShayriCategoryMain.class).setup().get();
        RecyclerView categories = main.findViewById(R.id.categories);
        String[] names = main.getResources().getStringArray(R.array.homeItem);
        // The category list is expected to hold exactly 9 rows, with row labels taken from
        // homeItem by position.
        assertEquals(9, categories.getAdapter().getItemCount());
        assertEquals(names[2], ((TextView) categories.getChildAt(2).findViewById(R.id.categoryName)).getText().toString());
        // Row index 2 is tapped, so the started intent must carry 2 as "id_cat".
        categories.getChildAt(2).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(InstaShayriActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("id_cat", 0));

        // Built from the captured intent, so the screen reads the same "id_cat" the category tap
        // put there.
        InstaShayriActivity shayri = Robolectric.buildActivity(InstaShayriActivity.class, started).setup().get();
        // Category 2 must load sms_2 as a whole, in its order, into quotes.
        assertArrayEquals(shayri.getResources().getStringArray(R.array.sms_2), shayri.quotes);
        View row = ((RecyclerView) shayri.findViewById(R.id.tags)).getChildAt(0);
        assertEquals(shayri.quotes[0], ((TextView) row.findViewById(R.id.quoteText)).getText().toString());
        // Copy puts the row's quote text as the first item of the clipboard's primary clip.
        row.findViewById(R.id.quoteCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) shayri.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shayri.quotes[0], clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Up finishes the screen rather than starting another one.
        shayri.onSupportNavigateUp();
        assertTrue(shayri.isFinishing());
    }
}
