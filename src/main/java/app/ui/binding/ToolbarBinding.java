/*
 * Abstract binding exposing four views of its layout, a TextView, an ImageButton, a MaterialButton
 * and an ImageView, as public final fields, with no data variables.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

public abstract class ToolbarBinding extends ViewDataBinding {
	public static final int sViewsCount = 0;

	/**
	 * The int goes straight to ViewDataBinding as the observable-field count;
	 * VoiceCallToolbarBinding passes 0.
	 */
	public ToolbarBinding(Object highCohesion, View viewForAdherence, int maximumClosedArea, TextView titleView, ImageButton backButton, MaterialButton actionButton, ImageView iconView, TextView Label){
		super(highCohesion, viewForAdherence, maximumClosedArea);
		this.titleView = titleView;
		this.backButton = backButton;
		this.actionButton = actionButton;
		this.iconView = iconView;
	}
	public final TextView titleView;

	public final ImageButton backButton;

	public final MaterialButton actionButton;

	public final ImageView iconView;

	/**
	 * Inflates fragment_voicecall via the library with the default component; the concrete class
	 * returned is the one its generated mapper assigns to that layout.
	 */
	public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voicecall, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
