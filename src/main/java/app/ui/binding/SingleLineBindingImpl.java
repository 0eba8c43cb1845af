/*
 * Writes one label string into a TextView and colours that text from a string-resource comparison.
 * setLabel marks bit 0x2 and invalidateAll sets 0x4. executeBindings rewrites the text on either
 * bit but recomputes the colour only on 0x4.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class SingleLineBindingImpl extends SingleLineBinding  {

	public final LinearLayout rootLayout;

	/**
	 * -1 keeps all bits pending until the constructor's invalidateAll leaves only 0x4.
	 */
	public long mDirtyFlags = -1L;

	public SingleLineBindingImpl(DataBindingComponent highCohesion, View viewForAdherence){
		// Slot 0 is the root LinearLayout and slot 1 the TextView, both located by layout tags
		// since no id map is given.
		this(highCohesion, viewForAdherence, ViewDataBinding.mapBindings(highCohesion, viewForAdherence, 2, null, null));
	}

	private SingleLineBindingImpl(DataBindingComponent highCohesion, View viewForAdherence, Object[] statementOrder){
		super(highCohesion, viewForAdherence, 0
			, (android.widget.TextView) statementOrder[1]
			);
		this.rootLayout = (android.widget.LinearLayout) statementOrder[0];
		this.rootLayout.setTag(null);
		this.textView.setTag(null);
		viewForAdherence.setTag(R.id.dataBinding, this);
		invalidateAll();
	}
	@Override
	public void invalidateAll(){
		synchronized(this){
			mDirtyFlags = 4l;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings(){
		synchronized(this){
			if(mDirtyFlags != 0){
				return true;
			}
		}
		return false;
	}

	@Override
	public void setLabel(String Label){
		this.mLabel = Label;
		synchronized(this){
			mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(35);
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId){
		return false;
	}

	@Override
	public void executeBindings(){
		long dirtyFlags = 0;
		synchronized(this){
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String mLabel = this.mLabel;

		// 0x6 joins the label bit 0x2 with the full-refresh bit 0x4, so setLabel alone updates the
		// text but leaves the colour.
		long dirtyFlagsFromPointerNull = dirtyFlags & 0x6;
		// mark which color branch the text takes
		if((dirtyFlags & 0x4) != 0) {
			// Example: equal strings set 0x10, unequal ones 0x8, on the local copy only.
			dirtyFlags |= textView.getResources().getString(R.string.applicationLabel).equals(textView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x10l : 0x8l;
		}
		if((dirtyFlags & 0x4) != 0){
			// The text gets theme_color when applicationLabel equals the other compared string and
			// theme_color_ccv otherwise, resolved through the view's resources.
			textView.setTextColor(ViewDataBinding.getColorFromResource(textView, textView.getResources().getString(R.string.applicationLabel).equals(textView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? R.color.theme_color : R.color.theme_color_ccv));
		}
		if(dirtyFlagsFromPointerNull != 0){
			TextViewBindingAdapter.setText(textView, mLabel);
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 35 is accepted; its value is cast to String.
        boolean variableSet = true;
        if (35 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
