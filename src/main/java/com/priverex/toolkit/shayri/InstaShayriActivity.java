/*
 * Lists the quotes of one category, chosen by the "id_cat" extra, and copies a tapped quote to the
 * clipboard. onCreate sets up the toolbar with an up arrow and a vertical list, loads the string
 * array for the category, and hands it to QuoteListAdapter with this activity as its listener. The
 * adapter then calls onQuoteCopy. Up navigation and the home menu item both route to
 * onBackPressed.
 */
package com.priverex.toolkit.shayri;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.upinsta.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import adapters.QuoteListAdapter;

public class InstaShayriActivity extends AppCompatActivity implements QuoteListAdapter.QuoteListAdapterListener {
    public RecyclerView quotesList;
    public String[] quotes;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poets_manage);

        Toolbar toolbar = findViewById(R.id.tags_toolbar);
        // Toolbar setup is skipped when the layout has no such view. requireNonNull throws if no
        // support action bar is available after setSupportActionBar.
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        quotesList = findViewById(R.id.tags);
        // Tells RecyclerView that changes to the list's contents do not change its own size.
        quotesList.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        quotesList.setLayoutManager(lm);
        // Defaults to 1 when the extra is missing. Values 0 to 8 map to sms_0 to sms_8; any other
        // value leaves quotes null for QuoteListAdapter.
        int categoryId = getIntent().getIntExtra("id_cat", 1);
        if (categoryId == 0) {
            quotes = getResources().getStringArray(R.array.sms_0);
        } else if (categoryId == 1) {
            quotes = getResources().getStringArray(R.array.sms_1);
        } else if (categoryId == 2) {
            quotes = getResources().getStringArray(R.array.sms_2);
        } else if (categoryId == 3) {
            quotes = getResources().getStringArray(R.array.sms_3);
        } else if (categoryId == 4) {
            quotes = getResources().getStringArray(R.array.sms_4);
        } else if (categoryId == 5) {
            quotes = getResources().getStringArray(R.array.sms_5);
        } else if (categoryId == 6) {
            quotes = getResources().getStringArray(R.array.sms_6);
        } else if (categoryId == 7) {
            quotes = getResources().getStringArray(R.array.sms_7);
        } else if (categoryId == 8) {
            quotes = getResources().getStringArray(R.array.sms_8);
        }

        QuoteListAdapter quotesAdapter = new QuoteListAdapter(this, quotes);
        // Set after construction so that taps reach onQuoteCopy.
        quotesAdapter.listener = this;
        quotesList.setAdapter(quotesAdapter);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks up navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so every menu selection counts as handled, though only home
        // acts.
        return true;
    }

    @Override
    public void onQuoteCopy(String quote) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // "quote" is the clip's label. The new clip replaces the current primary clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("quote", quote));
        // Confirms the copy with a short toast.
        Toast.makeText(this, R.string.copied_title, Toast.LENGTH_SHORT).show();
    }
}
