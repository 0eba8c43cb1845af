/*
 * Abstract single-TextView binding that keeps the label string in mLabel for a subclass to write
 * into textView when setLabel is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleLineBinding extends ViewDataBinding {

	public SingleLineBinding(Object highCohesion, View viewForAdherence, int maximumClosedArea, TextView textView){
		super(highCohesion, viewForAdherence, maximumClosedArea);
		this.textView = textView;
	}
	public abstract void setLabel(String Label);

	public final TextView textView;

	public String mLabel;
}
