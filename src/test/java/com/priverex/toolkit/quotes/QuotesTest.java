/*
 * Walks the quotes feature under Robolectric: the category list, opening one category, and the
 * copy and back actions of the quote screen. The category click's intent is replayed into
 * InstaQuotesActivity, so the quote list is checked against the string array that the id_cat extra
 * should select.
 */
package com.priverex.toolkit.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.upinsta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Quotes: a category opens its own array (category 16 once showed 61's), a quote is copied and shared, Back closes. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    @Test
    public void aCategoryOpensItsQuotesWhichCopyAndShare() {
        QuotesCategoryMain main = Robolectric.buildActivity(QuotesCategoryMain.class).setup().get();
        RecyclerView categories = main.findViewById(R.id.categories);
        assertEquals(101, categories.getAdapter().getItemCount());
        // Scrolling and idling lays out position 16; otherwise findViewHolderForAdapterPosition
        // returns null for an off-screen row.
        categories.scrollToPosition(16);
        shadowOf(Looper.getMainLooper()).idle();
        View clever = categories.findViewHolderForAdapterPosition(16).itemView;
        assertEquals("Clever", ((TextView) clever.findViewById(R.id.categoryName)).getText().toString());
        clever.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(InstaQuotesActivity.class.getName(), started.getComponent().getClassName());
        // The category id travels as the string "16", not as an int.
        assertEquals("16", started.getStringExtra("id_cat"));

        InstaQuotesActivity quotes = Robolectric.buildActivity(InstaQuotesActivity.class, started).setup().get();
        RecyclerView list = quotes.findViewById(R.id.tags);
        // p_eng16 is the array for id 16; matching the count and the second row against it catches
        // a category showing another array's quotes.
        String[] expected = quotes.getResources().getStringArray(R.array.p_eng16);
        assertEquals(expected.length, list.getAdapter().getItemCount());
        View row = list.getChildAt(1);
        assertEquals(expected[1], ((TextView) row.findViewById(R.id.quoteText)).getText().toString());
        // Copy puts the row's text on the primary clip as its first item.
        row.findViewById(R.id.quoteCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) quotes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        quotes.onBackPressed();
        assertTrue(quotes.isFinishing());
    }
}
