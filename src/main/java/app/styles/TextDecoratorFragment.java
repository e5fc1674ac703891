/*
 * Builds a screen that lists 48 decorated text styles, each a fixed frame of symbols around a
 * word, and rewrites all of them as the user types. onCreateView fills the shared decorators list
 * with entries that show a placeholder word. It hands that list to a StyleAdapter on a
 * RecyclerView and attaches an InputWatcher to the input field. On each text change the watcher
 * overwrites every entry's value by position with its frame around the typed text, then tells the
 * adapter to redraw. Because the list and adapter are fragment fields shared by both paths,
 * onCreateView must fill the list before the watcher can run.
 */
package app.styles;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.upinsta.R;

import app.ui.ViewClickListener;
import util.TextFormatter;

import java.util.ArrayList;

/**
 * The fields live on the fragment instance, so they outlive any one view; a fragment's view can be
 * destroyed and created again while the instance stays.
 */
public class TextDecoratorFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Position carries meaning: index i is the entry the watcher rewrites with frame i. Inserting,
     * removing or reordering entries in onCreateView therefore shifts every later style onto
     * another frame.
     */
    public ArrayList<StyleEntry> decorators = new ArrayList<>();
    /**
     * A new adapter is assigned each time the view is created, and the watcher reads this field
     * when it fires, so it always notifies the most recent adapter. The field is null until the
     * first onCreateView.
     */
    public StyleAdapter adapter;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // savedInstanceState is null the first time the view is created, so this logs "null" then;
        // nothing in it is read.
        Log.d("onCreateView: ", "onCreateView: " + savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing container still lets the root's layout params be resolved.
        View view = inflater.inflate(R.layout.fragment_text_decorators, container, false);
        RecyclerView recycler_view_decorator = view.findViewById(R.id.recycler_view_decorator);
        // This tells RecyclerView that changes to the entries never change its own size, so
        // redrawing rows does not re-measure the list.
        recycler_view_decorator.setHasFixedSize(true);
        // With no orientation given, LinearLayoutManager lays the rows out in one vertical column.
        recycler_view_decorator.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // the view can be created again for the same fragment, so start from an empty list
        decorators.clear();
        // Each entry starts with the word preview inside its frame, which is also the text the
        // watcher falls back to for blank input. Entries are appended in call order, from index 0
        // for Style 1 to index 47 for Style 48.
        StyleEntries.addEntry("Style 1", "★·.·´¯`·.·★ preview ★·.·´¯`·.·★", decorators);
        StyleEntries.addEntry("Style 2", "▁ ▂ ▄ ▅ ▆ ▇ █ preview █ ▇ ▆ ▅ ▄ ▂ ▁", decorators);
        StyleEntries.addEntry("Style 3", "°°°·.°·..·°¯°·._.· preview ·._.·°¯°·.·° .·°°°", decorators);
        StyleEntries.addEntry("Style 4", "¸,ø¤º°`°º¤ø,¸¸,ø¤º° preview °º¤ø,¸¸,ø¤º°`°º¤ø,¸", decorators);
        StyleEntries.addEntry("Style 5", "ıllıllı preview ıllıllı", decorators);
        StyleEntries.addEntry("Style 6", "•?((¯°·._.• preview •._.·°¯))؟•", decorators);
        StyleEntries.addEntry("Style 7", "▌│█║▌║▌║ preview ║▌║▌║█│▌", decorators);
        StyleEntries.addEntry("Style 8", "×º°”˜`”°º× preview ×º°”˜`”°º×", decorators);
        StyleEntries.addEntry("Style 9", "•]••´º´•» preview «•´º´••[•", decorators);
        StyleEntries.addEntry("Style 10", "*•.¸♡ preview ♡¸.•*", decorators);
        StyleEntries.addEntry("Style 11", "╰☆☆ preview ☆☆╮", decorators);
        StyleEntries.addEntry("Style 12", ".•°¤*(¯`★´¯)*¤° preview °¤*(¯´★`¯)*¤°•.", decorators);
        StyleEntries.addEntry("Style 13", "(¯´•._.• preview •._.•´¯)", decorators);
        StyleEntries.addEntry("Style 14", "¸„.-•~¹°”ˆ˜¨ preview ¨˜ˆ”°¹~•-.„¸", decorators);
        StyleEntries.addEntry("Style 15", "░▒▓█ preview █▓▒░", decorators);
        StyleEntries.addEntry("Style 16", "░▒▓█►─═  preview ═─◄█▓▒░", decorators);
        StyleEntries.addEntry("Style 17", "★彡 preview 彡★", decorators);
        StyleEntries.addEntry("Style 18", "•´¯`•. preview .•´¯`•", decorators);
        StyleEntries.addEntry("Style 19", "§.•´¨'°÷•..× preview ×,.•´¨'°÷•..§", decorators);
        StyleEntries.addEntry("Style 20", "•°¯`•• preview ••´¯°•", decorators);
        StyleEntries.addEntry("Style 21", "(¯`·.¸¸.·´¯`·.¸¸.-> preview <-.¸¸.·´¯`·.¸¸.·´¯)", decorators);
        StyleEntries.addEntry("Style 22", "|!¤*'~``~'*¤!| preview |!¤*'~``~'*¤!|", decorators);
        StyleEntries.addEntry("Style 23", "•._.••´¯``•.¸¸.•` preview `•.¸¸.•´´¯`••._.•", decorators);
        StyleEntries.addEntry("Style 24", "¸„.-•~¹°”ˆ˜¨ preview ¨˜ˆ”°¹~•-.„¸", decorators);
        StyleEntries.addEntry("Style 25", "(¯´•._.• preview •._.•´¯)", decorators);
        StyleEntries.addEntry("Style 26", "••¤(`×[¤ preview ¤]×´)¤••", decorators);
        StyleEntries.addEntry("Style 27", "•´¯`•» preview «•´¯`•", decorators);
        StyleEntries.addEntry("Style 28", " .o0×X×0o. preview .o0×X×0o.", decorators);
        StyleEntries.addEntry("Style 29", "¤¸¸.•´¯`•¸¸.•..>> preview <<..•.¸¸•´¯`•.¸¸¤", decorators);
        StyleEntries.addEntry("Style 30", "—(••÷[ preview ]÷••)—", decorators);
        StyleEntries.addEntry("Style 31", "¸,ø¤º°`°º¤ø,¸ preview ¸,ø¤º°`°º¤ø,¸", decorators);
        StyleEntries.addEntry("Style 32", "`•.¸¸.•´´¯`••._.• preview •._.••`¯´´•.¸¸.•`", decorators);
        StyleEntries.addEntry("Style 33", ",-*' ^ '~*-.,_,.-*~ preview ~*-.,_,.-*~' ^ '*-,", decorators);
        StyleEntries.addEntry("Style 34", "`•.,¸¸,.•´¯ preview ¯`•.,¸¸,.•´", decorators);
        StyleEntries.addEntry("Style 35", "↤↤↤↤↤ preview ↦↦↦↦↦", decorators);
        StyleEntries.addEntry("Style 36", "➶➶➶➶➶ preview ➷➷➷➷➷", decorators);
        StyleEntries.addEntry("Style 37", "↫↫↫↫↫ preview ↬↬↬↬↬", decorators);
        StyleEntries.addEntry("Style 38", "·.¸¸.·♩♪♫ preview ♫♪♩·.¸¸.·", decorators);
        StyleEntries.addEntry("Style 39", "╚»★«╝ preview ╚»★«╝", decorators);
        StyleEntries.addEntry("Style 40", "]|I{•------» preview «------•}I|[", decorators);
        StyleEntries.addEntry("Style 41", "▀▄▀▄▀▄ preview ▄▀▄▀▄▀", decorators);
        StyleEntries.addEntry("Style 42", "(-_-) preview (-_-)", decorators);
        StyleEntries.addEntry("Style 43", "•´¯`•. preview .•´¯`•", decorators);
        StyleEntries.addEntry("Style 44", "-漫~*'¨¯¨'*·舞~ preview ~舞*'¨¯¨'*·~漫-", decorators);
        StyleEntries.addEntry("Style 45", "๑۞๑,¸¸,ø¤º°`°๑۩ preview ๑۩ ,¸¸,ø¤º°`°๑۞๑", decorators);
        StyleEntries.addEntry("Style 46", ".•°¤*(¯`★´¯)*¤° preview °¤*(¯´★`¯)*¤°•.", decorators);
        StyleEntries.addEntry("Style 47", "••.•´¯`•.•• preview ••.•´¯`•.••", decorators);
        // The last entry is built with the StyleEntry constructor rather than addEntry. It still
        // lands at index 47, the last index the watcher writes.
        decorators.add(new StyleEntry("Style 48", "¤¸¸.•´¯`•¸¸.•..>> preview <<..•.¸¸•´¯`•.¸¸¤"));
        // The adapter receives the same list object that the watcher later changes in place
        // through each entry's value field.
        adapter = new StyleAdapter(decorators, view.getContext());
        recycler_view_decorator.setAdapter(adapter);
        EditText inputText_decorator = view.findViewById(R.id.inputText_decorator);
        // The watcher is registered only after adapter is assigned, so its notifyDataSetChanged
        // call has an adapter from the first keystroke. Each newly created view gets its own
        // EditText and its own watcher.
        inputText_decorator.addTextChangedListener(new InputWatcher());
        // The listener receives the fragment's root view, not the button that was clicked.
        view.findViewById(R.id.btnClearTextDecorator).setOnClickListener(new ViewClickListener(view));
        return view;
    }

    /**
     * Rebuilds every preview from the current input. It writes indices 0 to 47 directly, so the
     * list must hold at least 48 entries, in the same order they were added in onCreateView.
     * Otherwise a style gets the wrong frame or get throws IndexOutOfBoundsException.
     */
    public class InputWatcher implements TextWatcher {

        /**
         * This fires on every edit to the field, including each typed or deleted character, and
         * rebuilds all 48 values each time. In the log the four arguments run together with no
         * separator. For example, typing b after a gives s "ab", start 1, before 0, count 1, which
         * logs "ab101".
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d("onTextChanged: ", "onTextChanged: " + s + start + before + count);
            // Only the blank check trims; non-blank input is framed exactly as typed. For example,
            // " hi " keeps its outer spaces, so a space sits on each side of the frame's own
            // separator space.
            String value = s.toString();
            // Empty or whitespace-only input shows the placeholder. For example, "" and "   " both
            // have a trimmed length of 0 and become "preview". This returns the entries to the
            // same word they were created with, instead of leaving empty frames.
            if (value.trim().length() == 0) {
                value = "preview";
            }
            // Each prefix and suffix here repeats the frame used in onCreateView, with "preview"
            // replaced by the input. A changed frame has to be edited in both places, or the first
            // keystroke switches the style to a different look.
            decorators.get(0).value = TextFormatter.concat("★·.·´¯`·.·★ ", value, " ★·.·´¯`·.·★");
            decorators.get(1).value = TextFormatter.concat("▁ ▂ ▄ ▅ ▆ ▇ █ ", value, " █ ▇ ▆ ▅ ▄ ▂ ▁");
            decorators.get(2).value = TextFormatter.concat("°°°·.°·..·°¯°·._.· ", value, " ·._.·°¯°·.·° .·°°°");
            decorators.get(3).value = TextFormatter.concat("¸,ø¤º°`°º¤ø,¸¸,ø¤º° ", value, " °º¤ø,¸¸,ø¤º°`°º¤ø,¸");
            decorators.get(4).value = TextFormatter.concat("ıllıllı ", value, " ıllıllı");
            decorators.get(5).value = TextFormatter.concat("•?((¯°·._.• ", value, " •._.·°¯))؟•");
            decorators.get(6).value = TextFormatter.concat("▌│█║▌║▌║ ", value, " ║▌║▌║█│▌");
            decorators.get(7).value = TextFormatter.concat("×º°”˜`”°º× ", value, " ×º°”˜`”°º×");
            decorators.get(8).value = TextFormatter.concat("•]••´º´•» ", value, " «•´º´••[•");
            decorators.get(9).value = TextFormatter.concat("*•.¸♡ ", value, " ♡¸.•*");
            decorators.get(10).value = TextFormatter.concat("╰☆☆ ", value, " ☆☆╮");
            decorators.get(11).value = TextFormatter.concat(".•°¤*(¯`★´¯)*¤° ", value, " °¤*(¯´★`¯)*¤°•.");
            decorators.get(12).value = TextFormatter.concat("(¯´•._.• ", value, " •._.•´¯)");
            decorators.get(13).value = TextFormatter.concat("¸„.-•~¹°”ˆ˜¨ ", value, " ¨˜ˆ”°¹~•-.„¸");
            decorators.get(14).value = TextFormatter.concat("░▒▓█ ", value, " █▓▒░");
            // The prefix ends in two spaces, matching the frame of Style 16 as it was added in
            // onCreateView.
            decorators.get(15).value = TextFormatter.concat("░▒▓█►─═  ", value, " ═─◄█▓▒░");
            decorators.get(16).value = TextFormatter.concat("★彡 ", value, " 彡★");
            decorators.get(17).value = TextFormatter.concat("•´¯`•. ", value, " .•´¯`•");
            decorators.get(18).value = TextFormatter.concat("§.•´¨'°÷•..× ", value, " ×,.•´¨'°÷•..§");
            decorators.get(19).value = TextFormatter.concat("•°¯`•• ", value, " ••´¯°•");
            decorators.get(20).value = TextFormatter.concat("(¯`·.¸¸.·´¯`·.¸¸.-> ", value, " <-.¸¸.·´¯`·.¸¸.·´¯)");
            decorators.get(21).value = TextFormatter.concat("|!¤*'~``~'*¤!| ", value, " |!¤*'~``~'*¤!|");
            decorators.get(22).value = TextFormatter.concat("•._.••´¯``•.¸¸.•` ", value, " `•.¸¸.•´´¯`••._.•");
            decorators.get(23).value = TextFormatter.concat("¸„.-•~¹°”ˆ˜¨ ", value, " ¨˜ˆ”°¹~•-.„¸");
            decorators.get(24).value = TextFormatter.concat("(¯´•._.• ", value, " •._.•´¯)");
            decorators.get(25).value = TextFormatter.concat("••¤(`×[¤ ", value, " ¤]×´)¤••");
            decorators.get(26).value = TextFormatter.concat("•´¯`•» ", value, " «•´¯`•");
            decorators.get(27).value = TextFormatter.concat(" .o0×X×0o. ", value, " .o0×X×0o.");
            decorators.get(28).value = TextFormatter.concat("¤¸¸.•´¯`•¸¸.•..>> ", value, " <<..•.¸¸•´¯`•.¸¸¤");
            decorators.get(29).value = TextFormatter.concat("—(••÷[ ", value, " ]÷••)—");
            decorators.get(30).value = TextFormatter.concat("¸,ø¤º°`°º¤ø,¸ ", value, " ¸,ø¤º°`°º¤ø,¸");
            decorators.get(31).value = TextFormatter.concat("`•.¸¸.•´´¯`••._.• ", value, " •._.••`¯´´•.¸¸.•`");
            decorators.get(32).value = TextFormatter.concat(",-*' ^ '~*-.,_,.-*~ ", value, " ~*-.,_,.-*~' ^ '*-,");
            decorators.get(33).value = TextFormatter.concat("`•.,¸¸,.•´¯ ", value, " ¯`•.,¸¸,.•´");
            decorators.get(34).value = TextFormatter.concat("↤↤↤↤↤ ", value, " ↦↦↦↦↦");
            decorators.get(35).value = TextFormatter.concat("➶➶➶➶➶ ", value, " ➷➷➷➷➷");
            decorators.get(36).value = TextFormatter.concat("↫↫↫↫↫ ", value, " ↬↬↬↬↬");
            decorators.get(37).value = TextFormatter.concat("·.¸¸.·♩♪♫ ", value, " ♫♪♩·.¸¸.·");
            decorators.get(38).value = TextFormatter.concat("╚»★«╝ ", value, " ╚»★«╝");
            decorators.get(39).value = TextFormatter.concat("]|I{•------» ", value, " «------•}I|[");
            decorators.get(40).value = TextFormatter.concat("▀▄▀▄▀▄ ", value, " ▄▀▄▀▄▀");
            decorators.get(41).value = TextFormatter.concat("(-_-) ", value, " (-_-)");
            decorators.get(42).value = TextFormatter.concat("•´¯`•. ", value, " .•´¯`•");
            decorators.get(43).value = TextFormatter.concat("-漫~*'¨¯¨'*·舞~ ", value, " ~舞*'¨¯¨'*·~漫-");
            decorators.get(44).value = TextFormatter.concat("๑۞๑,¸¸,ø¤º°`°๑۩ ", value, " ๑۩ ,¸¸,ø¤º°`°๑۞๑");
            decorators.get(45).value = TextFormatter.concat(".•°¤*(¯`★´¯)*¤° ", value, " °¤*(¯´★`¯)*¤°•.");
            decorators.get(46).value = TextFormatter.concat("••.•´¯`•.•• ", value, " ••.•´¯`•.••");
            // Index 47 is the highest one written. With 48 entries this covers the whole list, but
            // a list of 47 or fewer throws here after the earlier entries have already been
            // changed.
            decorators.get(47).value = TextFormatter.concat("¤¸¸.•´¯`•¸¸.•..>> ", value, " <<..•.¸¸•´¯`•.¸¸¤");
            // tell the adapter's observers that the entries changed
            adapter.notifyDataSetChanged();
        }

        /**
         * Only logs; no state is read or changed before the edit.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            Log.d("beforeTextChanged: ", "beforeTextChanged: " + s + start + before + count);
        }

        /**
         * Only logs. The previews were already rebuilt in onTextChanged, which runs before this
         * for the same edit.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            Log.d("afterTextChanged: ", "afterTextChanged: " + editable);
        }
    }

}
