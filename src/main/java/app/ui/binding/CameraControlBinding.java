/*
 * Binds the camera control layout. The constructor maps the inflated view tree into inherited view
 * fields, then invalidateAll sets the single dirty bit and asks for a rebind. When the framework
 * later runs executeBindings, it reads and clears the flags under the object lock. If bit 0x1 was
 * pending, it tints the images and seek bars and colors the three text views with one of two color
 * resources. That choice depends only on whether two string resources have the same content, not
 * on any variable, and setVariable accepts none.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;

/**
 * Declares no bindable variables of its own. Every view that executeBindings touches, apart from
 * mRootLayout, is an inherited field filled through the super constructor.
 */
public class CameraControlBinding extends SettingsPanelBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // Maps view IDs to slots in the mapBindings array, giving slots 13 to 19. The remaining
        // slots, 0 to 12, are found through the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutZoom, 13);
        sViewsWithIds.put(R.id.groupZoom, 14);
        sViewsWithIds.put(R.id.layoutTilt, 15);
        sViewsWithIds.put(R.id.groupTilt, 16);
        sViewsWithIds.put(R.id.spcLabelPan, 17);
        sViewsWithIds.put(R.id.groupPan, 18);
        sViewsWithIds.put(R.id.btnRegister, 19);
    }
    
    /**
     * Pending-rebind flags. Once the constructor finishes, invalidateAll has set this to 1, and it
     * stays 1 until executeBindings resets it to 0.
     */
    public long mDirtyFlags;
    /**
     * The top ConstraintLayout, taken from slot 0 of mapBindings.
     */
    @NonNull
    public final ConstraintLayout mRootLayout;
    
    /**
     * Walks root once with mapBindings into a 20-slot array, whose highest used index is 19, and
     * hands it to the private constructor, which does all the casting.
     */
    public CameraControlBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, CameraControlBinding.sViewsWithIds));
    }
    
    private CameraControlBinding(final DataBindingComponent bindingComponent, final View root, final Object[] mapBindings) {
        // Passes 19 of the 20 slots to the base constructor in its parameter order, not index
        // order; slot 0 is kept here. Each cast must match the view type in the layout, or a
        // ClassCastException is thrown at construction. The 0 means no observable fields are
        // tracked, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0, (ImageView) mapBindings[10], (ImageView) mapBindings[12], (MaterialButton) mapBindings[19], (ImageView) mapBindings[8], (ImageView) mapBindings[6], (ImageView) mapBindings[4], (ImageView) mapBindings[2], (Group) mapBindings[18], (Group) mapBindings[16], (Group) mapBindings[14], (FrameLayout) mapBindings[15], (FrameLayout) mapBindings[13], (TextView) mapBindings[11], (TextView) mapBindings[7], (TextView) mapBindings[3], (SeekBar) mapBindings[9], (SeekBar) mapBindings[5], (SeekBar) mapBindings[1], (Space) mapBindings[17]);
        // Temporary value only; invalidateAll at the end of the constructor replaces it with 1.
        this.mDirtyFlags = -1;
        // Clears the layout binding tag on each view that executeBindings later writes to. The
        // root layout is cleared further down, once its field has been assigned.
        this.logoImage.setTag((Object) null);
        this.backgroundImage.setTag((Object) null);
        this.playImage.setTag((Object) null);
        this.pauseImage.setTag((Object) null);
        this.stopImage.setTag((Object) null);
        this.menuImage.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.mRootLayout = (ConstraintLayout) mapBindings[0];
        this.mRootLayout.setTag((Object) null);
        this.brightnessSeekBar.setTag((Object) null);
        this.volumeSeekBar.setTag((Object) null);
        this.zoomSeekBar.setTag((Object) null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view later.
        root.setTag(R.id.dataBinding, (Object) this);
        // Must stay last: it sets the dirty bit and requests the first rebind only after every
        // view field has been assigned.
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        long mDirtyFlags;
        // Snapshots and clears the flags under the lock. An invalidateAll that runs during the
        // pass sets the bit again and causes a later pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The label strings are compared by content
        if ((mDirtyFlags & 0x1L) != 0x0L) {
            long n;
            if ((mDirtyFlags & 0x1L) != 0x0L) {
                n = (this.volumeSeekBar.getResources().getString(R.string.applicationLabel).equals(this.volumeSeekBar.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 262144L : 131072L);
                mDirtyFlags |= n;
            }
            if ((mDirtyFlags & 0x1L) != 0x0L) {
                n = (this.backgroundImage.getResources().getString(R.string.applicationLabel).equals(this.backgroundImage.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 1048576L : 524288L);
                mDirtyFlags |= n;
            }
            if ((mDirtyFlags & 0x1L) != 0x0L) {
                n = (this.titleText.getResources().getString(R.string.applicationLabel).equals(this.titleText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 64L : 32L);
                mDirtyFlags |= n;
            }
            if ((mDirtyFlags & 0x1L) != 0x0L) {
                n = (this.brightnessSeekBar.getResources().getString(R.string.applicationLabel).equals(this.brightnessSeekBar.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 16L : 8L);
                mDirtyFlags |= n;
            }
            if ((mDirtyFlags & 0x1L) != 0x0L) {
                n = (this.playImage.getResources().getString(R.string.applicationLabel).equals(this.playImage.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 16777216L : 8388608L);
                mDirtyFlags |= n;
            }
            if ((mDirtyFlags & 0x1L) != 0x0L) {
                n = (this.logoImage.getResources().getString(R.string.applicationLabel).equals(this.logoImage.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 1024L : 512L);
                mDirtyFlags |= n;
            }
            if ((mDirtyFlags & 0x1L) != 0x0L) {
                n = (this.subtitleText.getResources().getString(R.string.applicationLabel).equals(this.subtitleText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 16384L : 8192L);
                mDirtyFlags |= n;
            }
            if ((mDirtyFlags & 0x1L) != 0x0L) {
                n = (this.menuImage.getResources().getString(R.string.applicationLabel).equals(this.menuImage.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 4L : 2L);
                mDirtyFlags |= n;
            }
            if ((mDirtyFlags & 0x1L) != 0x0L) {
                n = (this.statusText.getResources().getString(R.string.applicationLabel).equals(this.statusText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 4096L : 2048L);
                mDirtyFlags |= n;
            }
            if ((mDirtyFlags & 0x1L) != 0x0L) {
                n = (this.stopImage.getResources().getString(R.string.applicationLabel).equals(this.stopImage.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 256L : 128L);
                mDirtyFlags |= n;
            }
            if ((mDirtyFlags & 0x1L) != 0x0L) {
                n = (this.zoomSeekBar.getResources().getString(R.string.applicationLabel).equals(this.zoomSeekBar.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 4194304L : 2097152L);
                mDirtyFlags |= n;
            }
            if ((mDirtyFlags & 0x1L) != 0x0L) {
                n = (this.pauseImage.getResources().getString(R.string.applicationLabel).equals(this.pauseImage.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 65536L : 32768L);
                mDirtyFlags |= n;
            }
        }
        // All styling happens only when bit 0x1 was in the snapshot, so a pass with no pending
        // invalidation changes no view.
        if ((mDirtyFlags & 0x1L) != 0x0L) {
            // Image, thumb and progress tint lists need API 21. On older versions this whole block
            // is skipped and only the text colors below are applied.
            if (Build.VERSION.SDK_INT >= 21) {
                // Every view picks theme_color when the two label strings have equal content,
                // and theme_color_ccv otherwise. The same test is repeated per view, so all views
                // get the same result on a given pass.
                this.logoImage.setImageTintList(ColorStateList.valueOf(this.logoImage.getResources().getString(R.string.applicationLabel).equals(this.logoImage.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource((View) this.logoImage, R.color.theme_color) : ViewDataBinding.getColorFromResource((View) this.logoImage, R.color.theme_color_ccv)));
                this.backgroundImage.setImageTintList(ColorStateList.valueOf(this.backgroundImage.getResources().getString(R.string.applicationLabel).equals(this.backgroundImage.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource((View) this.backgroundImage, R.color.theme_color) : ViewDataBinding.getColorFromResource((View) this.backgroundImage, R.color.theme_color_ccv)));
                this.playImage.setImageTintList(ColorStateList.valueOf(this.playImage.getResources().getString(R.string.applicationLabel).equals(this.playImage.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource((View) this.playImage, R.color.theme_color) : ViewDataBinding.getColorFromResource((View) this.playImage, R.color.theme_color_ccv)));
                this.pauseImage.setImageTintList(ColorStateList.valueOf(this.pauseImage.getResources().getString(R.string.applicationLabel).equals(this.pauseImage.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource((View) this.pauseImage, R.color.theme_color) : ViewDataBinding.getColorFromResource((View) this.pauseImage, R.color.theme_color_ccv)));
                this.stopImage.setImageTintList(ColorStateList.valueOf(this.stopImage.getResources().getString(R.string.applicationLabel).equals(this.stopImage.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource((View) this.stopImage, R.color.theme_color) : ViewDataBinding.getColorFromResource((View) this.stopImage, R.color.theme_color_ccv)));
                this.menuImage.setImageTintList(ColorStateList.valueOf(this.menuImage.getResources().getString(R.string.applicationLabel).equals(this.menuImage.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource((View) this.menuImage, R.color.theme_color) : ViewDataBinding.getColorFromResource((View) this.menuImage, R.color.theme_color_ccv)));
                // Each seek bar gets the same color on its thumb and on its progress track,
                // because both calls repeat the same comparison.
                this.brightnessSeekBar.setThumbTintList(ColorStateList.valueOf(this.brightnessSeekBar.getResources().getString(R.string.applicationLabel).equals(this.brightnessSeekBar.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource((View) this.brightnessSeekBar, R.color.theme_color) : ViewDataBinding.getColorFromResource((View) this.brightnessSeekBar, R.color.theme_color_ccv)));
                this.brightnessSeekBar.setProgressTintList(ColorStateList.valueOf(this.brightnessSeekBar.getResources().getString(R.string.applicationLabel).equals(this.brightnessSeekBar.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource((View) this.brightnessSeekBar, R.color.theme_color) : ViewDataBinding.getColorFromResource((View) this.brightnessSeekBar, R.color.theme_color_ccv)));
                this.volumeSeekBar.setThumbTintList(ColorStateList.valueOf(this.volumeSeekBar.getResources().getString(R.string.applicationLabel).equals(this.volumeSeekBar.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource((View) this.volumeSeekBar, R.color.theme_color) : ViewDataBinding.getColorFromResource((View) this.volumeSeekBar, R.color.theme_color_ccv)));
                this.volumeSeekBar.setProgressTintList(ColorStateList.valueOf(this.volumeSeekBar.getResources().getString(R.string.applicationLabel).equals(this.volumeSeekBar.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource((View) this.volumeSeekBar, R.color.theme_color) : ViewDataBinding.getColorFromResource((View) this.volumeSeekBar, R.color.theme_color_ccv)));
                this.zoomSeekBar.setThumbTintList(ColorStateList.valueOf(this.zoomSeekBar.getResources().getString(R.string.applicationLabel).equals(this.zoomSeekBar.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource((View) this.zoomSeekBar, R.color.theme_color) : ViewDataBinding.getColorFromResource((View) this.zoomSeekBar, R.color.theme_color_ccv)));
                this.zoomSeekBar.setProgressTintList(ColorStateList.valueOf(this.zoomSeekBar.getResources().getString(R.string.applicationLabel).equals(this.zoomSeekBar.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource((View) this.zoomSeekBar, R.color.theme_color) : ViewDataBinding.getColorFromResource((View) this.zoomSeekBar, R.color.theme_color_ccv)));
            }
            // Text colors use the same comparison but are set on every API level. For example, if
            // both strings read the same, all three text views get theme_color; if they differ by
            // a single character, all three get theme_color_ccv.
            this.titleText.setTextColor(this.titleText.getResources().getString(R.string.applicationLabel).equals(this.titleText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource((View) this.titleText, R.color.theme_color) : ViewDataBinding.getColorFromResource((View) this.titleText, R.color.theme_color_ccv));
            this.subtitleText.setTextColor(this.subtitleText.getResources().getString(R.string.applicationLabel).equals(this.subtitleText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource((View) this.subtitleText, R.color.theme_color) : ViewDataBinding.getColorFromResource((View) this.subtitleText, R.color.theme_color_ccv));
            this.statusText.setTextColor(this.statusText.getResources().getString(R.string.applicationLabel).equals(this.statusText.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource((View) this.statusText, R.color.theme_color) : ViewDataBinding.getColorFromResource((View) this.statusText, R.color.theme_color_ccv));
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int i, final Object o, final int j) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
