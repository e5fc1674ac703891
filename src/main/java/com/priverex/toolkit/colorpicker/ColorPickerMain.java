/*
 * Mixes a colour from three sliders and shows it as a swatch and a hex code. onCreate finds the
 * views, registers this activity as the listener of all three sliders and calls showColor once, so
 * the swatch and code match the sliders' starting positions before any move. Every later slider
 * change calls showColor again, which rereads all three sliders. The copy button reads the code
 * back from codeView, so the clipboard always gets whatever showColor last wrote there.
 */
package com.priverex.toolkit.colorpicker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.upinsta.R;

import app.ui.ViewClickListener;

import java.util.Objects;

/**
 * Colour picker: red, green and blue sliders show a colour and its #RRGGBB code, which the copy
 * button puts on the clipboard. Another button opens the list of all colours.
 */
public class ColorPickerMain extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    public static ClipboardManager clipboard;
    public SeekBar red, green, blue;
    public View preview;
    public TextView codeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker);
        Toolbar toolbar = findViewById(R.id.color_toolbar);
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            // requireNonNull throws at once if setting the toolbar produced no action bar, rather
            // than failing on the next line.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Stored in a static field that the copy button's lambda reads when it is clicked.
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        red = findViewById(R.id.seekRed);
        green = findViewById(R.id.seekGreen);
        blue = findViewById(R.id.seekBlue);
        preview = findViewById(R.id.colorPreview);
        codeView = findViewById(R.id.colorCode);
        red.setOnSeekBarChangeListener(this);
        green.setOnSeekBarChangeListener(this);
        blue.setOnSeekBarChangeListener(this);
        findViewById(R.id.btnCopyColor).setOnClickListener(v -> {
            String code = codeView.getText().toString();
            clipboard.setPrimaryClip(ClipData.newPlainText("color", code));
            Toast.makeText(this, getString(R.string.color_copied, code), Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.btnAllColors).setOnClickListener(new ViewClickListener(this));
        showColor();
    }

    public void showColor() {
        // Color.rgb takes each part as 0 to 255 and sets alpha to 255; slider progress is passed
        // unchanged, so the sliders' range decides the channel values.
        int color = Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
        preview.setBackgroundColor(color);
        // The mask drops the alpha byte and %06X pads with zeros: red 255, green 128, blue 0 gives
        // 0xFFFF8000, masked 0xFF8000, shown as #FF8000; all zero gives #000000.
        codeView.setText(String.format("#%06X", color & 0xFFFFFF));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so changes set in code update the display as drags do.
        showColor();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar behaves like Back; returning true marks it handled.
        onBackPressed();
        return true;
    }
}
