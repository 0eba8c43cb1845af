/*
 * Binds a tag list screen. The superclass gets a MaterialButton, two LinearLayouts, two
 * RecyclerViews and a TextView, while ownerText, sharedText and the root layout are kept here. A
 * title set through setTitle fills ownerText; on a full rebind both ownerText and sharedText are
 * coloured according to the app's label. setTitle sets bit 1 and invalidateAll bit 2, and
 * executeBindings snapshots and clears them under the lock before touching the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TagListBinding extends DeviceListBinding {

    public long dirtyFlags;
    public final TextView ownerText;
    public final LinearLayout rootLayout2;
    public final TextView sharedText;

    /**
     * Maps the six views found by id to slots 3 to 8. Slots 0 to 2, the root, ownerText and
     * sharedText, are found through binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        sViewsWithIds = sparseArray;
        sViewsWithIds.put(R.id.ownerRoot, 3);
        sViewsWithIds.put(R.id.ownerTagList, 4);
        sViewsWithIds.put(R.id.sharedDeviceCaption, 5);
        sViewsWithIds.put(R.id.shareRoot, 6);
        sViewsWithIds.put(R.id.sharedTagList, 7);
        sViewsWithIds.put(R.id.addTagButton, 8);
    }

    public TagListBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: three tagged views plus six ids. Null means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // bindings holds the layout's views by binding index
    private TagListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, starting with the button in slot 8, not
        // slot order.
        super(bindingComponent,
                root,
                0,
                (MaterialButton) bindings[8],
                (LinearLayout) bindings[3],
                (RecyclerView) bindings[4],
                (LinearLayout) bindings[6],
                (TextView) bindings[5],
                (RecyclerView) bindings[7]);
        this.dirtyFlags = -1L;
        this.rootLayout2 = (LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.ownerText = (TextView) bindings[1];
        this.ownerText.setTag(null);
        this.sharedText = (TextView) bindings[2];
        this.sharedText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full rebind; bit 1 is left for setTitle.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int sharedColor;
        String title;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read outside the lock. A setTitle call racing with this pass sets bit 1 again, so the
        // next pass shows its value.
        title = this.mTitle;
        if ((dirtyFlags & 2L) != 0L) {
            if ((dirtyFlags & 2L) != 0L) {
                boolean ownerTextViewerApp =
                        this.ownerText.getResources().getString(R.string.applicationLabel).equals(
                                this.ownerText.getResources().getString(R.string.app_name_pelvavio_viewer));
                if (ownerTextViewerApp) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if ((dirtyFlags & 2L) != 0L) {
                boolean sharedTextViewerApp =
                        this.sharedText.getResources().getString(R.string.applicationLabel).equals(
                                this.sharedText.getResources().getString(R.string.app_name_pelvavio_viewer));
                if (sharedTextViewerApp) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        }

        // Mask 3 is title (1) or full (2). Worked example: setTitle("Tags") sets bit 1, so
        // ownerText gets the text here while the colour block under mask 2 is skipped. sharedText
        // never receives the title.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.ownerText, title);
        }

        if ((dirtyFlags & 2L) != 0L) {
            // If the resolved applicationLabel equals app_name_pelvavio_viewer, both texts take
            // theme_color_pressed; otherwise they take theme_color_ccv. This runs only on a full
            // rebind, so the colours are set once per invalidateAll.
            boolean ownerCloudCameraViewer =
                    this.ownerText.getResources().getString(R.string.applicationLabel).equals(
                            this.ownerText.getResources().getString(R.string.app_name_pelvavio_viewer));
            int ownerColor;
            if (ownerCloudCameraViewer) {
                ownerColor = getColorFromResource(this.ownerText, R.color.theme_color_pressed);
            } else {
                ownerColor = getColorFromResource(this.ownerText, R.color.theme_color_ccv);
            }
            this.ownerText.setTextColor(ownerColor);
            boolean sharedCloudCameraViewer =
                    this.sharedText.getResources().getString(R.string.applicationLabel).equals(
                            this.sharedText.getResources().getString(R.string.app_name_pelvavio_viewer));
            if (sharedCloudCameraViewer) {
                sharedColor = getColorFromResource(this.sharedText, R.color.theme_color_pressed);
            } else {
                sharedColor = getColorFromResource(this.sharedText, R.color.theme_color_ccv);
            }
            this.sharedText.setTextColor(sharedColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setTitle(String title) {
        // The value is stored in mTitle, which the executeBindings pass reads.
        this.mTitle = title;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // 24 is the same id setVariable routes to setTitle.
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (24 == variableId) {
            setTitle((String) variable);
        }
        else {
            // Any other id changes nothing and returns false.
            variableSet = false;
        }
        return variableSet;
    }

    public static TagListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_device_settings_tag_list with the default component; with attachToRoot
        // true the new view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_tag_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
