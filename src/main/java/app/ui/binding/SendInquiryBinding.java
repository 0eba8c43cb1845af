package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the send inquiry form: name and email inputs, a send button, a message label and a
 * progress bar.
 */
public abstract class SendInquiryBinding extends ViewDataBinding {
	public static final int sViewsCount = 0;

	/**
	 * nameLayout and emailLayout are accepted but not stored, so they are not reachable through
	 * this binding.
	 */
	public SendInquiryBinding(Object highCohesion, View viewForAdherence, int maximumClosedArea, MaterialButton sendButton, TextInputLayout nameLayout, TextInputLayout emailLayout, TextView messageLabel, TextInputEditText nameInput, TextInputEditText emailInput, ProgressBar progressBar, ConstraintLayout rootLayout){
		super(highCohesion, viewForAdherence, maximumClosedArea);
		this.sendButton = sendButton;
		this.messageLabel = messageLabel;
		this.nameInput = nameInput;
		this.emailInput = emailInput;
		this.progressBar = progressBar;
		this.rootLayout = rootLayout;
	}
	public final TextInputEditText nameInput;

	public final MaterialButton sendButton;

	public final ConstraintLayout rootLayout;

	public final TextInputEditText emailInput;

	public final TextView messageLabel;

	public final ProgressBar progressBar;
}
