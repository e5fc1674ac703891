/*
 * Handles a tap on a style row. It copies the row's value text to the clipboard, then bumps the
 * adapter's copy counter and saves it, then shows a dialog repeating the copied text. The counter
 * is saved under the same preferences file and key that StyleAdapter's constructor reads, so the
 * count survives restarts.
 */
package app.styles;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.upinsta.R;

import java.util.Objects;

public final class CopyClickListener implements View.OnClickListener {

	public final StyleAdapter owner;
	public final StyleAdapter.StyleViewHolder holder;
	public final Context context;
	
	public CopyClickListener(StyleAdapter owner, StyleAdapter.StyleViewHolder holder, Context context) {
		this.owner = owner; this.holder = holder; this.context = context;
	}
	
	@Override
	public final void onClick(View view) {
		Objects.requireNonNull(owner);
		ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("label", holder.valueView.getText());
		clipboard.setPrimaryClip(clip);
		// Incremented before saving so the stored value includes this copy; apply() writes in the
		// background.
		owner.copyCount++;

		SharedPreferences preferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor writer = preferences.edit();
		writer.putInt("COPIED_NUMBER", owner.copyCount);
		writer.apply();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		AlertDialog dialog = builder.create();
		dialog.setTitle(R.string.copied_title);
		dialog.setMessage(holder.valueView.getText());
		String ok = context.getResources().getString(R.string.ok_on_dialog);
		// Uses the shared listener, which just closes the dialog.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, ok, DismissListener.instance);
		
		dialog.show();
	}
}
