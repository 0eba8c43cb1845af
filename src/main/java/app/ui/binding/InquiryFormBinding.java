/*
 * Abstract binding for the item_preference_credit_card_statement_day layout, holding its root
 * LinearLayout, two TextViews and three string fields that a subclass fills through setValue,
 * setTitle and setLabel before writing them to the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class InquiryFormBinding extends ViewDataBinding {
	public static final int sViewsCount = 0;

	public InquiryFormBinding(Object highCohesion, View viewForAdherence, int maximumClosedArea, TextView headerView, LinearLayout contentLayout, TextView detailedAmount){
		super(highCohesion, viewForAdherence, maximumClosedArea);
		this.headerView = headerView;
		this.contentLayout = contentLayout;
		this.detailedAmount = detailedAmount;
	}
	public final LinearLayout contentLayout;

	public final TextView headerView;
	public final TextView detailedAmount;

	public abstract void setValue(String Value);

	public abstract void setTitle(String Description);

	public abstract void setLabel(String Label);

	public String mValueTwo;
	public String mValueOne;
	public String mValueThree;

	/**
	 * Inflates through the library with its default component; the concrete binding returned is
	 * the one the library's generated mapper assigns to this layout.
	 */
	public static InquiryFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.item_preference_credit_card_statement_day, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
