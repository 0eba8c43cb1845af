/*
 * Binds a device-list screen to a CameraListViewModel so that a progress bar is visible while the
 * view model's loading state holds true and gone otherwise. The constructor picks six views out of
 * the inflated layout, hands the list, filter container, guideline layout and swipe-refresh view
 * to the parent binding, and schedules a first full bind. Setting the view model or a change of
 * its loading-state LiveData raises bits in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the lock and applies the visibility once per pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.camera.list.CameraListViewModel;
import com.primeapp.cloudcamera.R;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

public class DeviceListBinding2 extends ListRefreshBinding  {
    /**
     * Maps layout ids to slots in the array built by mapBindings; slots 0 and 1 are not listed
     * here and are read as the root layout and progress bar in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.device_list, 3);
        sViewsWithIds.put(R.id.sort_guideline, 4);
        sViewsWithIds.put(R.id.filter_fragment_layout, 5);
    }
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    public long mDirtyFlags = -1L;
    public DeviceListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observable local fields, matching the single field 0
     * used for the loading state.
     */
    private DeviceListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (SwipeRefreshLayout) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets the data binding library
        // return this same instance for that view later.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first pass sets the progress bar visibility even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 0x4 alone suffices, since executeBindings treats any
            // bit in 0x7 as a reason to redo all its work.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading-state LiveData registered in executeBindings; any other id
        // reports no change.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelLoadingState((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(MutableLiveData<Boolean> object, int fieldId) {
        // Only fieldId 0 counts as a value change; returning true makes the base class schedule a
        // rebind, false leaves the binding clean.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CameraListViewModel viewModel) {
        // The view model is written before bit 0x2 is raised so the next pass reads it; a null
        // view model is allowed and yields View.GONE.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces variable id 60, the same id that setVariable routes here.
        notifyPropertyChanged(60);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraListViewModel viewModel = this.viewModel;
        int viewModelViewVISIBLEViewGONE = 0;
        boolean viewModelLoadingStateGetValue1 = false;
        LiveData viewModelLoadingState = null;
        Boolean viewModelLoadingStateGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // register viewModel.loadingState as local field 0; a null LiveData releases the
                // old listener, so the previous view model no longer marks this binding dirty.
                updateLiveDataRegistration(0, viewModelLoadingState);

                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateGetValue = (Boolean) viewModelLoadingState.getValue();
                }

                // safeUnbox turns a null Boolean into false, so no view model, a null LiveData or
                // an unset value all give false; for example null gives View.GONE, while true
                // gives View.VISIBLE.
                viewModelLoadingStateGetValue1 = ViewDataBinding.safeUnbox(viewModelLoadingStateGetValue);

            if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelLoadingStateGetValue1) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
            }
                    // read viewModel.loadingState.getValue() ? View.VISIBLE : View.GONE
                    viewModelViewVISIBLEViewGONE = ((viewModelLoadingStateGetValue1) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(viewModelViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 60 is handled; the return value tells the caller whether this layout declares
        // that variable.
        if (60 == variableId) {
            setViewModel((CameraListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
