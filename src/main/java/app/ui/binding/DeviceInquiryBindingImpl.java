/*
 * Binds six string variables and a resource-chosen colour scheme to the device inquiry views,
 * using views declared by RecordSettingsBinding plus four TextViews held here. Each setter stores
 * its string, sets one bit of mDirtyFlags under the instance lock, raises its property id and
 * requests a rebind. executeBindings later takes and clears the bits and rewrites only the views
 * they select. invalidateAll sets bit 0x40, which rewrites every text and is the only trigger for
 * the tints and text colours, so colours change only on a full rebind such as the first one after
 * construction.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class DeviceInquiryBindingImpl extends RecordSettingsBinding  {
	/**
	 * Gives each id-only view its slot in the mapBindings array, slots 15 to 24; slots 0 to 14 are
	 * located by layout tags.
	 */
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.root_layout, 15);
		sViewsWithIds.put(R.id.inquiryDeviceStatus, 16);
		sViewsWithIds.put(R.id.deviceTitle, 17);
		sViewsWithIds.put(R.id.ownerTitle, 18);
		sViewsWithIds.put(R.id.modelTitle, 19);
		sViewsWithIds.put(R.id.serialTitle, 20);
		sViewsWithIds.put(R.id.firmwareTitle, 21);
		sViewsWithIds.put(R.id.deviceBarrier, 22);
		sViewsWithIds.put(R.id.inquiryShareMovie, 23);
		sViewsWithIds.put(R.id.sendInquiryButton, 24);
	}

	/**
	 * Views in slots 1, 11, 12 and 13 that the base type does not hold; each gets its text colour
	 * on a full rebind.
	 */
	public final TextView deviceTitleView;

	public final TextView ownerView;

	public final TextView modelView;

	public final TextView serialView;

	/**
	 * Bits: 0x1 duration, 0x2 dataName, 0x4 toTime, 0x8 serialText, 0x10 toDate, 0x20 fromTime,
	 * 0x40 full refresh. Starting at -1 keeps all bits pending until the constructor's
	 * invalidateAll narrows them to 0x40.
	 */
	public long mDirtyFlags = -1L;

	public DeviceInquiryBindingImpl(DataBindingComponent highCohesion, View viewForAdherence){
		// mapBindings walks the inflated tree once and fills the 25-slot array that the private
		// constructor unpacks.
		this(highCohesion, viewForAdherence, ViewDataBinding.mapBindings(highCohesion, viewForAdherence, 25, null, sViewsWithIds));
	}

	private DeviceInquiryBindingImpl(DataBindingComponent highCohesion, View viewForAdherence, Object[] statementOrder){
		// The 0 tells ViewDataBinding that no observable fields are watched, which is why
		// onFieldChange has nothing to do.
		super(highCohesion, viewForAdherence, 0
			, (androidx.constraintlayout.widget.Barrier) statementOrder[22]
			, (android.widget.TextView) statementOrder[4]
			, (android.widget.TextView) statementOrder[17]
			, (android.widget.TextView) statementOrder[8]
			, (android.widget.TextView) statementOrder[21]
			, (android.widget.RadioButton) statementOrder[2]
			, (androidx.constraintlayout.widget.ConstraintLayout) statementOrder[16]
			, (android.widget.LinearLayout) statementOrder[23]
			, (android.widget.RadioButton) statementOrder[3]
			, (com.google.android.material.textfield.TextInputEditText) statementOrder[9]
			, (android.widget.TextView) statementOrder[6]
			, (android.widget.TextView) statementOrder[19]
			, (android.widget.TextView) statementOrder[5]
			, (android.widget.TextView) statementOrder[18]
			, (android.widget.TextView) statementOrder[14]
			, (android.widget.LinearLayout) statementOrder[15]
			, (android.widget.ScrollView) statementOrder[0]
			, (com.google.android.material.button.MaterialButton) statementOrder[24]
			, (android.widget.TextView) statementOrder[7]
			, (android.widget.TextView) statementOrder[20]
			, (android.widget.CheckBox) statementOrder[10]
			);
		// Clearing the tags removes the markers mapBindings used to find these views.
		this.labelView.setTag(null);
		this.fromButton.setTag(null);
		this.firstRadio.setTag(null);
		this.secondRadio.setTag(null);
		this.deviceTitleView = (android.widget.TextView) statementOrder[1];
		this.deviceTitleView.setTag(null);
		this.ownerView = (android.widget.TextView) statementOrder[11];
		this.ownerView.setTag(null);
		this.modelView = (android.widget.TextView) statementOrder[12];
		this.modelView.setTag(null);
		this.serialView = (android.widget.TextView) statementOrder[13];
		this.serialView.setTag(null);
		this.message.setTag(null);
		this.durationLabel.setTag(null);
		this.fromLabel.setTag(null);
		this.precautionsEnd.setTag(null);
		this.scrollView.setTag(null);
		this.rateLabel.setTag(null);
		this.checkBox.setTag(null);
		// Registering under R.id.dataBinding lets the library find this binding from the root
		// view; invalidateAll comes last so the first pass sees every field assigned.
		viewForAdherence.setTag(R.id.dataBinding, this);
		invalidateAll();
	}
	/**
	 * Assigns rather than ORs: 0x40 alone makes every mask in executeBindings non-zero, so one
	 * pass rewrites all texts and colours.
	 */
	@Override
	public void invalidateAll(){
		synchronized(this){
			mDirtyFlags = 64l;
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

	/**
	 * The value is stored before the lock; the bit set inside it is what makes executeBindings
	 * write labelView. Id 29 matches the one setVariable routes here.
	 */
	@Override
	public void setSerialText(String FromDate){
		this.serialText = FromDate;
		synchronized(this){
			mDirtyFlags |= 8L;
		}
		notifyPropertyChanged(29);
		requestRebind();
	}

	/**
	 * Bit 0x1 selects fromButton; id 30 matches setVariable.
	 */
	@Override
	public void setDuration(String ButtonText){
		this.duration = ButtonText;
		synchronized(this){
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(30);
		requestRebind();
	}

	/**
	 * Bit 0x10 selects durationLabel.
	 */
	@Override
	public void setToDate(String ToDate){
		this.toDate = ToDate;
		synchronized(this){
			mDirtyFlags |= 16L;
		}
		notifyPropertyChanged(34);
		requestRebind();
	}

	/**
	 * Bit 0x20 selects fromLabel.
	 */
	@Override
	public void setFromTime(String FromTime){
		this.fromTime = FromTime;
		synchronized(this){
			mDirtyFlags |= 32L;
		}
		notifyPropertyChanged(38);
		requestRebind();
	}

	/**
	 * Bit 0x4 selects modelView's text only; its colour waits for a full rebind.
	 */
	@Override
	public void setToTime(String ToTime){
		this.toTime = ToTime;
		synchronized(this){
			mDirtyFlags |= 4L;
		}
		notifyPropertyChanged(33);
		requestRebind();
	}

	/**
	 * Bit 0x2 selects rateLabel.
	 */
	@Override
	public void setDataName(String DataName){
		this.dataName = DataName;
		synchronized(this){
			mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(41);
		requestRebind();
	}

	/**
	 * With no observable objects registered, no field change can mark this binding dirty.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId){
		return false;
	}

	/**
	 * Takes and clears the bits in one locked step, so a setter running during the pass sets a
	 * fresh bit for the next pass instead of being lost; the values are read afterwards, so the
	 * newest ones are written.
	 */
	@Override
	public void executeBindings(){
		long dirtyFlags = 0;
		synchronized(this){
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String serialText = this.serialText;
		java.lang.String ToTime = this.toTime;
		java.lang.String DataName = this.dataName;
		java.lang.String ToDate = this.toDate;
		java.lang.String FromTime = this.fromTime;
		java.lang.String ButtonText = this.duration;
		// Bits from 0x80 upward are set only in this local copy, one pair per coloured view, so
		// they never reach mDirtyFlags.
		if((dirtyFlags & 0x40) != 0){ //dirtyFlags
			// mark which color branch each view takes
			if((dirtyFlags & 0x40) != 0) {
				// Example: equal strings add 0x10000 for deviceTitleView, unequal ones 0x8000; the
				// other views use their own pairs.
				dirtyFlags |= deviceTitleView.getResources().getString(R.string.applicationLabel).equals(deviceTitleView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x10000l : 0x8000l;
			}
			if((dirtyFlags & 0x40) != 0) {
				dirtyFlags |= precautionsEnd.getResources().getString(R.string.applicationLabel).equals(precautionsEnd.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x4000l : 0x2000l;
			}
			if((dirtyFlags & 0x40) != 0) {
				dirtyFlags |= firstRadio.getResources().getString(R.string.applicationLabel).equals(firstRadio.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x40000l : 0x20000l;
			}
			if((dirtyFlags & 0x40) != 0) {
				dirtyFlags |= ownerView.getResources().getString(R.string.applicationLabel).equals(ownerView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x1000l : 0x800l;
			}
			if((dirtyFlags & 0x40) != 0) {
				dirtyFlags |= secondRadio.getResources().getString(R.string.applicationLabel).equals(secondRadio.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x100000l : 0x80000l;
			}
			if((dirtyFlags & 0x40) != 0) {
				dirtyFlags |= modelView.getResources().getString(R.string.applicationLabel).equals(modelView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x400l : 0x200l;
			}
			if((dirtyFlags & 0x40) != 0) {
				dirtyFlags |= serialView.getResources().getString(R.string.applicationLabel).equals(serialView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x400000l : 0x200000l;
			}
			if((dirtyFlags & 0x40) != 0) {
				dirtyFlags |= checkBox.getResources().getString(R.string.applicationLabel).equals(checkBox.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x100l : 0x80l;
			}
		}
		// Each mask joins one variable's bit with 0x40. Example: after setToDate alone dirtyFlags
		// is 0x10, so only toDateFlags is non-zero and only durationLabel is rewritten.
		long buttonTextFlags = dirtyFlags & 0x41;
		long dataNameFlags = dirtyFlags & 0x42;
		long toTimeFlags = dirtyFlags & 0x44;
		long toDateFlags = dirtyFlags & 0x50;
		long fromTimeFlags = dirtyFlags & 0x60;
		// 0x48 joins serialText's bit 0x8 with the full-refresh bit.
		if((dirtyFlags & 0x48) != 0){
			TextViewBindingAdapter.setText(labelView, serialText);
		}
		if(buttonTextFlags != 0){
			TextViewBindingAdapter.setText(fromButton, ButtonText);
		}
		if((dirtyFlags & 0x40) != 0){
			// Button tints on compound buttons exist only from API 21; below it the radios and
			// checkbox keep their default tint, though the checkbox's text colour is still set.
			if(android.os.Build.VERSION.SDK_INT >= 21){
				firstRadio.setButtonTintList(ColorStateList.valueOf(firstRadio.getResources().getString(R.string.applicationLabel).equals(firstRadio.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(firstRadio, R.color.pelvavio_dark_green) : ViewDataBinding.getColorFromResource(firstRadio, R.color.theme_color_ccv)));
				secondRadio.setButtonTintList(ColorStateList.valueOf(secondRadio.getResources().getString(R.string.applicationLabel).equals(secondRadio.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(secondRadio, R.color.pelvavio_dark_green) : ViewDataBinding.getColorFromResource(secondRadio, R.color.theme_color_ccv)));
				checkBox.setButtonTintList(ColorStateList.valueOf(checkBox.getResources().getString(R.string.applicationLabel).equals(checkBox.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(checkBox, R.color.pelvavio_dark_green) : ViewDataBinding.getColorFromResource(checkBox, R.color.theme_color_ccv)));
			}
			// Each view gets one colour when applicationLabel equals the other compared string and
			// theme_color_ccv otherwise, both read through that view's resources.
			deviceTitleView.setTextColor(deviceTitleView.getResources().getString(R.string.applicationLabel).equals(deviceTitleView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(deviceTitleView, R.color.pelvavio_dark_green) : ViewDataBinding.getColorFromResource(deviceTitleView, R.color.theme_color_ccv));
			ownerView.setTextColor(ownerView.getResources().getString(R.string.applicationLabel).equals(ownerView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(ownerView, R.color.pelvavio_dark_green) : ViewDataBinding.getColorFromResource(ownerView, R.color.theme_color_ccv));
			modelView.setTextColor(modelView.getResources().getString(R.string.applicationLabel).equals(modelView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(modelView, R.color.pelvavio_dark_green) : ViewDataBinding.getColorFromResource(modelView, R.color.theme_color_ccv));
			serialView.setTextColor(serialView.getResources().getString(R.string.applicationLabel).equals(serialView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(serialView, R.color.pelvavio_dark_green) : ViewDataBinding.getColorFromResource(serialView, R.color.theme_color_ccv));
			precautionsEnd.setTextColor(precautionsEnd.getResources().getString(R.string.applicationLabel).equals(precautionsEnd.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(precautionsEnd, R.color.pelvavio_dark_green) : ViewDataBinding.getColorFromResource(precautionsEnd, R.color.theme_color_ccv));
			checkBox.setTextColor(checkBox.getResources().getString(R.string.applicationLabel).equals(checkBox.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(checkBox, R.color.pelvavio_dark_green) : ViewDataBinding.getColorFromResource(checkBox, R.color.theme_color_ccv));
		}
		if(toTimeFlags != 0){
			// toTime is the model's description, shown in the Model row; message is the user's own text.
			TextViewBindingAdapter.setText(modelView, ToTime);
		}
		// On a full rebind each text is written even if its variable was never set, in which case
		// null is passed to the adapter.
		if(toDateFlags != 0){
			TextViewBindingAdapter.setText(durationLabel, ToDate);
		}
		if(fromTimeFlags != 0){
			TextViewBindingAdapter.setText(fromLabel, FromTime);
		}
		if(dataNameFlags != 0){
			TextViewBindingAdapter.setText(rateLabel, DataName);
		}
	}

    /**
     * Routes a variable id to its typed setter; the value is cast to String, so another type
     * throws ClassCastException, and an unknown id returns false with nothing changed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setSerialText((String) variable);
        }
        else if (30 == variableId) {
            setDuration((String) variable);
        }
        else if (34 == variableId) {
            setToDate((String) variable);
        }
        else if (38 == variableId) {
            setFromTime((String) variable);
        }
        else if (33 == variableId) {
            setToTime((String) variable);
        }
        else if (41 == variableId) {
            setDataName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
