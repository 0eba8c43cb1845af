/*
 * Binds three strings into a four-view row. Each setter records its value, marks one dirty bit
 * under the instance lock and requests a rebind. executeBindings copies and clears the bits, then
 * writes each view whose own bit or the full-refresh bit 0x8 is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

/**
 * Row binding in which setLabel fills the header, setValue fills Label and setTitle fills
 * detailedAmount.
 */
public class InquiryFormBindingImpl extends InquiryFormBinding  {

	/**
	 * The slot-1 TextView, which the base type does not declare.
	 */
	public final TextView Label;

	/**
	 * Bits: 0x1 title, 0x2 label, 0x4 value, 0x8 full refresh; -1 keeps everything pending until
	 * invalidateAll resets it to 0x8.
	 */
	public long mDirtyFlags = -1L;

	public InquiryFormBindingImpl(DataBindingComponent highCohesion, View viewForAdherence){
		// No id map is passed, so all four slots come from layout tags: 0 root, 1 Label, 2
		// detailedAmount, 3 headerView.
		this(highCohesion, viewForAdherence, ViewDataBinding.mapBindings(highCohesion, viewForAdherence, 4, null, null));
	}

	private InquiryFormBindingImpl(DataBindingComponent highCohesion, View viewForAdherence, Object[] statementOrder){
		super(highCohesion, viewForAdherence, 0
			, (android.widget.TextView) statementOrder[3]
			, (android.widget.LinearLayout) statementOrder[0]
			, (android.widget.TextView) statementOrder[2]
			);
		this.headerView.setTag(null);
		this.Label = (android.widget.TextView) statementOrder[1];
		this.Label.setTag(null);
		this.detailedAmount.setTag(null);
		this.contentLayout.setTag(null);
		viewForAdherence.setTag(R.id.dataBinding, this);
		invalidateAll();
	}
	@Override
	public void invalidateAll(){
		synchronized(this){
			mDirtyFlags = 8l;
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
	public void setValue(String Value){
		this.mValueTwo = Value;
		synchronized(this){
			mDirtyFlags |= 4L;
		}
		notifyPropertyChanged(35);
		requestRebind();
	}

	@Override
	public void setTitle(String Description){
		this.mValueOne = Description;
		synchronized(this){
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(44);
		requestRebind();
	}

	@Override
	public void setLabel(String Label){
		this.mValueThree = Label;
		synchronized(this){
			mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(28);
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
		java.lang.String mValueOne = this.mValueOne;
		java.lang.String mValueThree = this.mValueThree;
		java.lang.String mValueTwo = this.mValueTwo;

		// Example: after setTitle alone dirtyFlags is 0x1, so valueOneFlags is 0x1, valueTwoFlags
		// is 0 and the 0xa test fails, leaving only detailedAmount rewritten.
		long valueOneFlags = dirtyFlags & 0x9;
		long valueTwoFlags = dirtyFlags & 0xc;
		if((dirtyFlags & 0xa) != 0){
			TextViewBindingAdapter.setText(headerView, mValueThree);
		}
		if(valueTwoFlags != 0){
			TextViewBindingAdapter.setText(Label, mValueTwo);
		}
		if(valueOneFlags != 0){
			TextViewBindingAdapter.setText(detailedAmount, mValueOne);
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 35, 44 and 28 go to setValue, setTitle and setLabel; a non-String value throws
        // ClassCastException, and other ids return false.
        if (35 == variableId) {
            setValue((String) variable);
        }
        else if (44 == variableId) {
            setTitle((String) variable);
        }
        else if (28 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
