/*
 * Robolectric tests of StylishTextMain: each builds the activity, types into one tab's input,
 * idles the looper so the style list rebinds, and reads row texts through value. The first covers
 * the decorator tab, copying a row and clearing; the second moves the pager to the generator tab
 * first.
 */
package com.priverex.toolkit.stylishtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.upinsta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Stylish text: the decorator and generator tabs restyle the typed text, a row copies its style, clear empties. */
@RunWith(RobolectricTestRunner.class)
public class StylishTextTest {

    private static String value(RecyclerView list, int row) {
        // Works only for a row with a bound view holder; otherwise
        // findViewHolderForAdapterPosition gives null.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.styleValue)).getText().toString();
    }

    @Test
    public void typingDecoratesTheTextAndATapCopiesAStyle() {
        StylishTextMain main = Robolectric.buildActivity(StylishTextMain.class).setup().get();
        EditText input = main.findViewById(R.id.inputText_decorator);
        RecyclerView list = main.findViewById(R.id.recycler_view_decorator);
        assertEquals(48, list.getAdapter().getItemCount());
        input.setText("abc");
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 wraps the typed text in the same border on both sides.
        assertEquals("★·.·´¯`·.·★ abc ★·.·´¯`·.·★", value(list, 0));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("★·.·´¯`·.·★ abc ★·.·´¯`·.·★", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy count in MyPrefsFile goes from its default 0 to 1.
        assertEquals(1, main.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getInt("COPIED_NUMBER", 0));
        AlertDialog copied = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(copied.isShowing());
        // The dialog confirms the copy by showing the copied text as its message.
        assertEquals("★·.·´¯`·.·★ abc ★·.·´¯`·.·★", ((TextView) copied.findViewById(android.R.id.message)).getText().toString());

        main.findViewById(R.id.btnClearTextDecorator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", input.getText().toString());
        // With the input empty, row 0 shows the style around the word preview instead.
        assertEquals("★·.·´¯`·.·★ preview ★·.·´¯`·.·★", value(list, 0));
    }

    @Test
    public void theGeneratorTabPutsEachStylesMarkAfterEveryCharacter() {
        StylishTextMain main = Robolectric.buildActivity(StylishTextMain.class).setup().get();
        ((ViewPager) main.findViewById(R.id.stylish_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = main.findViewById(R.id.inputText_fancytextgenerator);
        RecyclerView list = main.findViewById(R.id.recycler_view_generator);
        input.setText("ab");
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 puts U+0336, a combining long stroke, after each character and row 1 puts U+0332,
        // a combining low line, so ab becomes four chars.
        assertEquals("a\u0336b\u0336", value(list, 0));
        assertEquals("a\u0332b\u0332", value(list, 1));

        main.findViewById(R.id.btnClearTextGenerator).performClick();
        assertEquals("", input.getText().toString());
    }
}
