/*
 * Builds one style row per entry of MARKS when the view is created, each showing that mark applied
 * to the sample word, and hands the rows to StyleAdapter. As the user types, onTextChanged
 * rebuilds every row's value from the new text and refreshes the whole list. The row list and
 * MARKS share indexes: row i always holds the text made with MARKS[i].
 */
package app.styles;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.upinsta.R;

import app.ui.ActionClickListener;

import java.util.ArrayList;

/**
 * Shows fancy-character copies of one text: each style puts its mark after every character of
 * the input. Rows copy like the decorator's, through StyleAdapter.
 */
public class TextGeneratorFragment extends Fragment implements TextWatcher {

    public static final int DEFAULT_FLAG = 0;
    /** One mark per style: combining strokes, underlines, enclosures, or a plain separator. */
    public static final String[] MARKS = {"\u0336", "\u0332", "\u0333", "\u0335", "\u0337", "\u0338",
            "\u0334", "\u0359", "\u0324", "\u0330", "\u20de", "\u20dd", "\u0489", " ", "\u2665", "\u2605", "~", "\u00b7"};
    /**
     * Entry i belongs to MARKS[i]. onTextChanged relies on that order and on there being exactly
     * one entry per mark.
     */
    public ArrayList<StyleEntry> styles = new ArrayList<>();
    public StyleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_generator, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_generator);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The fragment keeps this field when its view is rebuilt, so it is cleared first. Without
        // that, a second onCreateView would append a second set of rows and break the index match.
        styles.clear();
        for (int i = 0; i < MARKS.length; i++) {
            // Rows are labelled by 1-based position, so MARKS[0] becomes "Style 1".
            StyleEntries.addEntry("Style " + (i + 1), generate("preview", MARKS[i]), styles);
        }
        adapter = new StyleAdapter(styles, view.getContext());
        recyclerView.setAdapter(adapter);
        TextInputEditText input = view.findViewById(R.id.inputText_fancytextgenerator);
        input.addTextChangedListener(this);
        view.findViewById(R.id.btnClearTextGenerator).setOnClickListener(new ActionClickListener(view));
        return view;
    }

    /**
     * Each character of text followed by mark.
     */
    public static String generate(String text, String mark) {
        // One builder is shared by every step of the loop, and the value kept is whatever the last
        // step returns.
        StringBuilder builder = new StringBuilder();
        String result = "";
        for (int pos = 0; pos < text.length(); pos++) {
            result = TextAppender.appendCharAndText(text, pos, builder, mark);
        }
        // Empty text runs no step, so result keeps its initial value. Per the comment above, "ab"
        // with mark "~" gives "a~b~".
        return result;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Blank input shows the sample word again, as in the decorator.
        String value = s.toString().trim().length() == 0 ? "preview" : s.toString();
        for (int i = 0; i < MARKS.length; i++) {
            // Entries are updated in place rather than replaced, so the adapter keeps working on
            // the same list object.
            styles.get(i).value = generate(value, MARKS[i]);
        }
        // Every row changes on each keystroke, so one full refresh is used rather than per-item
        // notifies.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
