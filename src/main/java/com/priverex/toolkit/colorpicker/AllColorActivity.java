/*
 * onCreate installs the optional toolbar as the action bar with an up button. It then binds the
 * colour code array to a ListView through an ArrayAdapter whose getView paints each row in the
 * colour it names. A tap on a row puts that code on the clipboard and shows a toast, and
 * onSupportNavigateUp sends the up button to back navigation.
 */
package com.priverex.toolkit.colorpicker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import com.upinsta.R;

import java.util.Objects;

/**
 * Lists the colour codes of R.array.color_codes on their own colour; a tap copies the code.
 */
public class AllColorActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_color);
        Toolbar toolbar = findViewById(R.id.all_color_toolbar);
        // When the layout has no toolbar view, the up button is not set up.
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        String[] codes = getResources().getStringArray(R.array.color_codes);
        ListView list = findViewById(R.id.colorList);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, codes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row is recoloured on every call, because convertView may be a recycled row
                // that still shows another entry's colours.
                TextView row = (TextView) super.getView(position, convertView, parent);
                // parseColor throws IllegalArgumentException for a code it cannot read, so every
                // array entry must be a colour string such as "#FF5722".
                int color = Color.parseColor(codes[position]);
                row.setBackgroundColor(color);
                // dark text on light colours, light text on dark ones
                row.setTextColor(ColorUtils.calculateLuminance(color) > 0.4 ? Color.BLACK : Color.WHITE);
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clip holds the raw code, and the toast formats R.string.color_copied with that
            // same code.
            clipboard.setPrimaryClip(ClipData.newPlainText("color", codes[position]));
            Toast.makeText(this, getString(R.string.color_copied, codes[position]), Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves the same as back; returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }
}
