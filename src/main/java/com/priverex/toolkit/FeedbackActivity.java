/*
 * Shows the feedback screen and connects its controls: the toolbar back button gets an
 * ActionClickListener, and the send button gets a FeedbackSendListener that holds the input field
 * so it can read the text when the button is clicked.
 */
package com.priverex.toolkit;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.upinsta.R;

import app.ui.ActionClickListener;
import app.ui.FeedbackSendListener;

public class FeedbackActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_feedback);
		findViewById(R.id.tb_back).setOnClickListener(new ActionClickListener(this));
		EditText editText = findViewById(R.id.input_text_feedback);

		FeedbackSendListener listener = new FeedbackSendListener(this, editText);
		findViewById(R.id.btn_send_feedback).setOnClickListener(listener);
	}
}
