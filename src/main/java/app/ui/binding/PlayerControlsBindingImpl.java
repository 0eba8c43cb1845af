package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.primeapp.cloudcamera.R;

/**
 * Binding for the player controls layout; it has no variables, so executeBindings only clears the
 * flags.
 */
public class PlayerControlsBindingImpl extends CalendarControllerBinding {

    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array passed to
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.guideController, 1);
        sViewsWithIds.put(R.id.btnSettings, 2);
        sViewsWithIds.put(R.id.land_title_text, 3);
        sViewsWithIds.put(R.id.btnBackEvent, 4);
        sViewsWithIds.put(R.id.btnBack15, 5);
        sViewsWithIds.put(R.id.btnPlayPause, 6);
        sViewsWithIds.put(R.id.btnForward15, 7);
        sViewsWithIds.put(R.id.btnNextEvent, 8);
        sViewsWithIds.put(R.id.btnReplaySpeed, 9);
        sViewsWithIds.put(R.id.btnToLive, 10);
        sViewsWithIds.put(R.id.tglShowTimeline, 11);
    }

    public PlayerControlsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 12 slots: slot 0 is the root constraint layout and 1 to 11 come from the id table above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, PlayerControlsBindingImpl.sViewsWithIds));
    }

    // The views are looked up once and handed to the superclass.
    private PlayerControlsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Nulls fill superclass views this layout does not contain; every index must match the
        // slot given in sViewsWithIds, for example btnPlayPause at 6. The buttons go to the fields
        // the controller reads them by, as in the portrait layout: btnSettings as nextButton (the
        // settings click), btnBack15 as prevButton, btnForward15 as zoomOutButton.
        super(bindingComponent, view, 0, null, (ImageButton) bindings[2], (ImageButton) bindings[4], (ImageButton) bindings[5], null, null, null, (ImageButton) bindings[8], (ImageButton) bindings[6], (ImageButton) bindings[9], (ImageButton) bindings[7], (ImageButton) bindings[10], null, null, (View) bindings[1], null, null, (TextView) bindings[3], null, null, (AppCompatToggleButton) bindings[11], null, null);
        this.mDirtyFlags = -1;

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
