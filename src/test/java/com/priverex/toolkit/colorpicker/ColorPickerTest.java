/*
 * Covers both colour screens. In ColorPickerMain the red and green sliders set the preview and the
 * hex code, and the copy button puts the code on the static ColorPickerMain.clipboard. The
 * all-colours button starts AllColorActivity. In that screen each list row shows its colour and
 * code, and clicking a row copies the code to the system clipboard.
 */
package com.priverex.toolkit.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.upinsta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Colour picker: the sliders' colour code is copied; all colours opens the list, whose rows copy their code. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {

    @Test
    public void thePickedColoursCodeIsCopiedAndAllColoursOpensTheList() {
        ColorPickerMain picker = Robolectric.buildActivity(ColorPickerMain.class).setup().get();
        ((SeekBar) picker.findViewById(R.id.seekRed)).setProgress(255);
        ((SeekBar) picker.findViewById(R.id.seekGreen)).setProgress(128);
        // Red 255 and green 128, with blue left at 0, give hex FF, 80 and 00, so the code is
        // "#FF8000".
        assertEquals("#FF8000", ((TextView) picker.findViewById(R.id.colorCode)).getText().toString());
        assertEquals(Color.rgb(255, 128, 0), ((ColorDrawable) picker.findViewById(R.id.colorPreview).getBackground()).getColor());
        picker.findViewById(R.id.btnCopyColor).performClick();
        assertEquals("#FF8000", ColorPickerMain.clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        picker.findViewById(R.id.btnAllColors).performClick();
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(AllColorActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aColourOfTheListCopiesItsCode() {
        AllColorActivity all = Robolectric.buildActivity(AllColorActivity.class).setup().get();
        ListView list = all.findViewById(R.id.colorList);
        // Row 2 of the list is pure red, and the item click passes 2 as both position and id.
        TextView red = (TextView) list.getChildAt(2);
        assertEquals("#FF0000", red.getText().toString());
        assertEquals(Color.RED, ((ColorDrawable) red.getBackground()).getColor());
        list.performItemClick(red, 2, 2);
        ClipboardManager clipboard = (ClipboardManager) all.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#FF0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
