/*
 * Shows one category of quotes as a vertical list and puts a chosen quote on the system clipboard.
 * onCreate reads the "id_cat" string extra from the launching Intent and picks the string-array
 * resource whose name ends in that id ("0" selects p_eng; "n" selects p_engn, up to "100"). It
 * wraps that array in a QuoteListAdapter and installs it on the RecyclerView. The activity
 * registers itself as the adapter's listener, so the copy callback onQuoteCopy runs here and ends
 * with a short toast. Up navigation is routed to the ordinary back behaviour, whether the tap
 * reaches onOptionsItemSelected or onSupportNavigateUp.
 */
package com.priverex.toolkit.quotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.upinsta.R;

import androidx.appcompat.app.AppCompatActivity;

import adapters.QuoteListAdapter;

import java.util.Objects;

/**
 * Implements the adapter's listener interface so that this activity can be assigned to
 * adapter.listener in onCreate. Its one callback here is onQuoteCopy.
 */
public class InstaQuotesActivity extends AppCompatActivity implements QuoteListAdapter.QuoteListAdapterListener {
    /**
     * Assigned in onCreate from the inflated layout and null before that; public, so other code
     * can reach the list directly.
     */
    public RecyclerView recyclerView;
    /**
     * Keeps the extra exactly as received, possibly null. It is only compared as text and never
     * parsed as a number.
     */
    public String categoryId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the findViewById calls below, because they search the view tree that
        // this call inflates.
        setContentView(R.layout.activity_quotes_manage);

        // May be null if the layout has no view with this id. In that case no action bar is
        // installed and the up arrow is not shown.
        Toolbar toolbar = findViewById(R.id.tags_toolbar);
        if (toolbar != null) {
            // Installs the toolbar as the action bar, so the getSupportActionBar calls that follow
            // configure this toolbar and its home button.
            getDelegate().setSupportActionBar(toolbar);
            // Throws NullPointerException here if getSupportActionBar() returns null. The second getSupportActionBar() call on the
            // next line is not checked again.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Unlike the toolbar, this view is used without a null check, so the layout must contain
        // R.id.tags.
        recyclerView = findViewById(R.id.tags);
        // Tells RecyclerView that changes to the adapter's contents do not change the list's own
        // size, so it can skip re-measuring itself on each update.
        recyclerView.setHasFixedSize(true);
        // Vertical and not reversed: the array's first entry is drawn at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Left uninitialised on purpose. Every branch of the chain below assigns it, which Java's
        // definite-assignment rule requires before the read of adapter.listener further down.
        QuoteListAdapter adapter;
        // getStringExtra returns null when the launching Intent carries no "id_cat" extra.
        categoryId= getIntent().getStringExtra("id_cat");
        // Putting the literal first means a null categoryId makes equals return false instead of
        // throwing. The match is on exact text, so "7" selects p_eng7 while "07" or " 7" match
        // nothing. For example, "42" fails the tests for "0" through "41", then selects p_eng42.
        // Id "0" maps to p_eng with no suffix, and every other id maps to p_eng followed by the
        // same digits.
        if ("0".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng));
        else  if ("1".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng1));
        else  if ("2".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng2));
        else  if ("3".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng3));
        else  if ("4".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng4));
        else  if ("5".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng5));
        else  if ("6".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng6));
        else  if ("7".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng7));
        else  if ("8".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng8));
        else   if ("9".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng9));
        else   if ("10".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng10));
        else   if ("11".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng11));
        else   if ("12".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng12));
        else   if ("13".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng13));
        else   if ("14".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng14));
        else   if ("15".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng15));
        else   if ("16".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng16));
        else   if ("17".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng17));
        else   if ("18".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng18));
        else   if ("19".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng19));
        else   if ("20".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng20));
        else   if ("21".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng21));
        else   if ("22".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng22));
        else   if ("23".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng23));
        else   if ("24".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng24));
        else  if ("25".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng25));
        else  if ("26".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng26));
        else  if ("27".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng27));
        else   if ("28".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng28));
        else   if ("29".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng29));
        else   if ("30".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng30));
        else   if ("31".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng31));
        else   if ("32".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng32));
        else   if ("33".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng33));
        else   if ("34".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng34));
        else   if ("35".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng35));
        else   if ("36".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng36));
        else  if ("37".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng37));
        else  if ("38".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng38));
        else   if ("39".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng39));
        else   if ("40".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng40));
        else   if ("41".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng41));
        else   if ("42".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng42));
        else   if ("43".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng43));
        else   if ("44".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng44));
        else   if ("45".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng45));
        else   if ("46".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng46));
        else   if ("47".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng47));
        else   if ("48".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng48));
        else   if ("49".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng49));
        else   if ("50".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng50));
        else   if ("51".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng51));
        else   if ("52".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng52));
        else   if ("53".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng53));
        else   if ("54".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng54));
        else   if ("55".equals(categoryId))
            adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng55));
        else {
            // Carries the same chain on for ids "56" to "100" inside the final else block.
            // Behaviour is identical to continuing the flat chain. When no id matches, including a
            // null categoryId, the last else assigns null.
            if ("56".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng56));
            else
            if ("57".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng57));
            else
            if ("58".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng58));
            else
            if ("59".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng59));
            else
            if ("60".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng60));
            else
            if ("61".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng61));
            else
            if ("62".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng62));
            else
            if ("63".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng63));
            else
            if ("64".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng64));
            else
            if ("65".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng65));
            else
            if ("66".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng66));
            else
            if ("67".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng67));
            else
            if ("68".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng68));
            else
            if ("69".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng69));
            else
            if ("70".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng70));
            else
            if ("71".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng71));
            else
            if ("72".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng72));
            else
            if ("73".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng73));
            else
            if ("74".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng74));
            else
            if ("75".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng75));
            else
            if ("76".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng76));
            else
            if ("77".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng77));
            else
            if ("78".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng78));
            else
            if ("79".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng79));
            else
            if ("80".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng80));
            else
            if ("81".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng81));
            else
            if ("82".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng82));
            else
            if ("83".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng83));
            else
            if ("84".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng84));
            else
            if ("85".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng85));
            else
            if ("86".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng86));
            else
            if ("87".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng87));
            else
            if ("88".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng88));
            else
            if ("89".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng89));
            else
            if ("90".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng90));
            else
            if ("91".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng91));
            else
            if ("92".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng92));
            else
            if ("93".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng93));
            else
            if ("94".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng94));
            else
            if ("95".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng95));
            else
            if ("96".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng96));
            else
            if ("97".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng97));
            else
            if ("98".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng98));
            else
            if ("99".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng99));
            else
            if ("100".equals(categoryId))
                adapter = new QuoteListAdapter(this, getResources().getStringArray(R.array.p_eng100));
            else
                adapter = null;
        }



        // Registers this activity as the adapter's callback target, which is how onQuoteCopy below
        // comes to be invoked for this list.
        adapter.listener = this;

        // Attaches the chosen adapter, after which the RecyclerView uses it to create and bind the
        // rows for the selected array.
        recyclerView.setAdapter(adapter);


    }

    /**
     * Adds nothing to the default. By that default the activity finishes and the previous screen
     * comes back; the up handlers below reuse it for the same effect.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) button is handled. Any other item also falls through to return true
        // and is reported as consumed.
        switch (item.getItemId()) {
            // android.R.id.home is the framework id the action bar uses for its up/home button,
            // enabled in onCreate by setDisplayHomeAsUpEnabled.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returning true marks the selection as handled, so the framework does not pass it on for
        // further default handling.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Calls back navigation rather than navigating to a declared parent, so the up arrow
        // behaves the same as the back button. It also behaves the same as the home case in
        // onOptionsItemSelected.
        onBackPressed();
        return true;
    }

    /**
     * Receives a quote's text through the QuoteListAdapterListener callback. It copies that string
     * unchanged and shows confirmation to the user.
     */
    @Override
    public void onQuoteCopy(String quote) {
        // CLIPBOARD_SERVICE is the Context constant for the system clipboard; the cast is needed
        // because getSystemService returns Object.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Replaces whatever is currently on the primary clipboard. "quote" is only the clip's
        // descriptive label, while the pasted content is the quote string itself.
        clipboard.setPrimaryClip(ClipData.newPlainText("quote", quote));
        // Confirms the copy with the copied_title string resource, shown for the short toast
        // duration.
        Toast.makeText(this, R.string.copied_title, Toast.LENGTH_SHORT).show();
    }
}
