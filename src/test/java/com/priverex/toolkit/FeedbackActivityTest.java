/*
 * One test walks the screen's three paths in order on a single activity: sending with no text,
 * sending with text, then going back.
 */
package com.priverex.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.widget.EditText;

import com.upinsta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback: an empty message is refused, a message opens a mail draft, back closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendsADraftWithTheDeviceLinesRefusesAnEmptyOneAndBackCloses() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_send_feedback).performClick();
        assertEquals(feedback.getString(R.string.message_feedback_empty), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity also removes the intent it returns, so null here means the empty
        // send started nothing.
        assertNull(shadowOf(feedback).getNextStartedActivity());

        ((EditText) feedback.findViewById(R.id.input_text_feedback)).setText("Great app");
        feedback.findViewById(R.id.btn_send_feedback).performClick();
        // The started intent is a chooser, and the mail draft sits inside it under EXTRA_INTENT.
        Intent draft = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, draft.getAction());
        assertEquals(feedback.getString(R.string.feedback_email), draft.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = draft.getStringExtra(Intent.EXTRA_TEXT);
        // The body must begin with the typed text and hold a line with Build.MODEL between
        // newlines; the first argument prints the body if the check fails.
        assertTrue(body, body.startsWith("Great app") && body.contains("\nModel: " + Build.MODEL + "\n"));

        feedback.findViewById(R.id.tb_back).performClick();
        // The back control finishes the activity instead of going to another screen.
        assertTrue(feedback.isFinishing());
    }
}
