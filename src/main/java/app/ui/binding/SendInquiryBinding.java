/*
 * Abstract binding that keeps the form's views in public final fields and inflates its layout with
 * the library's default component; it declares no data variables.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.primeapp.cloudcamera.R;

/**
 * Base for the login form (fragment_login): email and password inputs, the login button, the link
 * to the password reset and a progress bar.
 */
public abstract class SendInquiryBinding extends ViewDataBinding {
	public static final int sViewsCount = 0;

	/**
	 * Arguments are renamed on storage: sendButton becomes btnLogin, messageLabel
	 * linkToPasswordForgotten, nameInput loginEmail, emailInput loginPassword and progressBar
	 * progressLogin.
	 */
	public SendInquiryBinding(Object highCohesion, View viewForAdherence, int maximumClosedArea, MaterialButton sendButton, TextInputLayout nameLayout, TextInputLayout emailLayout, TextView messageLabel, TextInputEditText nameInput, TextInputEditText emailInput, ProgressBar progressBar, ConstraintLayout rootLayout){
		super(highCohesion, viewForAdherence, maximumClosedArea);
		this.btnLogin = sendButton;
		this.linkToPasswordForgotten = messageLabel;
		this.loginEmail = nameInput;
		this.loginPassword = emailInput;
		this.progressLogin = progressBar;
		this.rootLayout = rootLayout;
	}
	public final TextInputEditText loginEmail;

	public final MaterialButton btnLogin;

	public final ConstraintLayout rootLayout;

	public final TextInputEditText loginPassword;

	public final TextView linkToPasswordForgotten;

	public final ProgressBar progressLogin;

	/**
	 * The returned binding is created by the library's generated mapper for this layout;
	 * attachToRoot decides whether the inflated view is added to root.
	 */
	public static SendInquiryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
