/*
 * Concrete ToolbarBinding whose only bound behaviour is the title's background colour. Its single
 * dirty bit 0x1 is set by invalidateAll, including the call in the constructor. executeBindings
 * then paints the title background from a string-resource comparison; with no variables, nothing
 * else starts a pass that changes a view.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

public class VoiceCallToolbarBinding extends ToolbarBinding  {
	/**
	 * Slots 2 to 5 are views found by id; slot 0, the root, and slot 1, the title, come from
	 * layout tags, six slots in all.
	 */
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.btnHomeAsUp, 2);
		sViewsWithIds.put(R.id.voicecall_label, 3);
		sViewsWithIds.put(R.id.voicecallImageOnOff, 4);
		sViewsWithIds.put(R.id.startVoicecall, 5);
	}

	public final ConstraintLayout rootLayout;

	public long mDirtyFlags = -1L;

	public VoiceCallToolbarBinding(DataBindingComponent highCohesion, View viewForAdherence){
		this(highCohesion, viewForAdherence, ViewDataBinding.mapBindings(highCohesion, viewForAdherence, 6, null, sViewsWithIds));
	}

	private VoiceCallToolbarBinding(DataBindingComponent highCohesion, View viewForAdherence, Object[] statementOrder){
		super(highCohesion, viewForAdherence, 0
			, (android.widget.TextView) statementOrder[1]
			, (android.widget.ImageButton) statementOrder[2]
			, (com.google.android.material.button.MaterialButton) statementOrder[5]
			, (android.widget.ImageView) statementOrder[4]
			, (android.widget.TextView) statementOrder[3]
			);
		this.titleView.setTag(null);
		// The root ConstraintLayout is kept here because the base type has no field for it.
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) statementOrder[0];
		this.rootLayout.setTag(null);
		viewForAdherence.setTag(R.id.dataBinding, this);
		invalidateAll();
	}
	/**
	 * 0x1 is the only bit any method sets on mDirtyFlags, so assigning it marks the one binding
	 * this class performs.
	 */
	@Override
	public void invalidateAll(){
		synchronized(this){
			mDirtyFlags = 1l;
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
		// mark which color branch the title takes
		if((dirtyFlags & 0x1) != 0) {
			// Example: equal strings mark 0x4, unequal ones 0x2, on the local copy only.
			dirtyFlags |= titleView.getResources().getString(R.string.applicationLabel).equals(titleView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x4l : 0x2l;
		}
		if((dirtyFlags & 0x1) != 0){
			// The title takes the theme_color branch when both ids hold equal text.
			titleView.setBackground(new ColorDrawable(ViewDataBinding.getColorFromResource(titleView, titleView.getResources().getString(R.string.applicationLabel).equals(titleView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? R.color.theme_color : R.color.theme_color_ccv)));
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
