/*
 * Binds a movie clip list item: string and int variables set through the setters are pushed into
 * text views. On each full rebind, the four buttons get a MovieClipAction tag and, from API 21, a
 * tint chosen by the app's label. Each setter stores its value, sets its own dirty bit under the
 * object's lock and requests a rebind; executeBindings then updates only the views whose bits are
 * set. summary owns bit 1, count bit 2, label bit 4 and detail bit 8, and invalidateAll sets bit
 * 16.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;
import com.pelvavio.safieviewer.screen.movie_clip.movie_clip_list.MovieClipListFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MovieClipItemBinding extends CameraDetailBinding {

    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public MovieClipItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots, all found through the views' binding tags rather than ids, so no id table is
        // passed. Null means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    // bindings holds the layout's views by binding index
    private MovieClipItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Arguments follow the superclass constructor's parameter order, not slot order, so a slot
        // change needs the matching cast moved here too.
        super(bindingComponent,
                root,
                0,
                (ImageView) bindings[3],
                (ImageButton) bindings[8],
                (ImageButton) bindings[7],
                (TextView) bindings[5],
                (ImageButton) bindings[6],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears each bound view's tag after mapping. Four of these tags are later set to
        // MovieClipAction values by executeBindings.
        this.iconView.setTag(null);
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        this.summaryView.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last, once every view is stored, so the first pass can write texts, tags and
        // tints to all of them.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 16. That bit also appears in every text mask below (17, 18, 20, 24),
            // so a full rebind refreshes every text view as well as the tags and tints.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String typeText;
        int count;
        String hint;
        String subtitle;
        String placeholder;

        synchronized (this) {
            // The snapshot and clear use the same lock as the setters, so a bit set after this
            // point survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Variables are read after the lock is released. A setter running now updates the field
        // and sets its bit again, so the next pass applies the new value too.
        subtitle = this.mSummary;
        count = this.mCount;
        hint = this.mLabel;
        placeholder = this.mDetail;
        // Bit 16 marks a full rebind; bits 1, 2, 4 and 8 mark changed variables
        if ((dirtyFlags & 16L) != 0L) {
            if ((dirtyFlags & 16L) != 0L) {
                boolean closeButtonViewerApp =
                        this.closeButton.getResources().getString(R.string.applicationLabel).equals(
                                this.closeButton.getResources().getString(R.string.app_name_pelvavio_viewer));
                if (closeButtonViewerApp) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            if ((dirtyFlags & 16L) != 0L) {
                boolean backButtonViewerApp =
                        this.backButton.getResources().getString(R.string.applicationLabel).equals(
                                this.backButton.getResources().getString(R.string.app_name_pelvavio_viewer));
                if (backButtonViewerApp) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
            if ((dirtyFlags & 16L) != 0L) {
                boolean actionButtonViewerApp =
                        this.actionButton.getResources().getString(R.string.applicationLabel).equals(
                                this.actionButton.getResources().getString(R.string.app_name_pelvavio_viewer));
                if (actionButtonViewerApp) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
        }

        // Mask 18 is count (2) or full rebind (16). Worked example: setCount(3) sets bit 2, 2 & 18
        // is nonzero, and 3 > 1 picks movie_clip_time_lapse. A count of 1, 0 or any negative value
        // picks movie_clip_movie.
        if ((dirtyFlags & 18L) != 0) {
            boolean isTimeLapse = count > 1;
            if ((dirtyFlags & 18L) != 0) {
                if (isTimeLapse) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            int typeRes;
            if (isTimeLapse) {
                typeRes = R.string.movie_clip_time_lapse;
            } else {
                typeRes = R.string.movie_clip_movie;
            }
            typeText = getRoot().getContext().getString(typeRes);
        } else {
            // typeText stays null when neither bit is set, but countView is only written under the
            // same mask 18, so that null is never shown.
            typeText = null;
        }

        if ((dirtyFlags & 16L) != 0L) {
            // Tags are written only on a full rebind, so each button keeps its MovieClipAction
            // until invalidateAll runs again.
            this.iconView.setTag(MovieClipListFragment.MovieClipAction.PLAY);
            this.backButton.setTag(MovieClipListFragment.MovieClipAction.REMOVE);
            this.closeButton.setTag(MovieClipListFragment.MovieClipAction.DOWNLOAD);
            this.actionButton.setTag(MovieClipListFragment.MovieClipAction.EDIT);
            // setImageTintList exists from API 21 on, so on older builds the three buttons keep
            // whatever tint they already had.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // If the resolved applicationLabel string equals app_name_pelvavio_viewer, the
                // button takes theme_color; otherwise it takes theme_color_ccv. The same check is
                // repeated for each of the three buttons.
                boolean backButtonCloudCameraViewer =
                        this.backButton.getResources().getString(R.string.applicationLabel).equals(
                                this.backButton.getResources().getString(R.string.app_name_pelvavio_viewer));
                int backButtonColor;
                if (backButtonCloudCameraViewer) {
                    backButtonColor = getColorFromResource(this.backButton, R.color.theme_color);
                } else {
                    backButtonColor = getColorFromResource(this.backButton, R.color.theme_color_ccv);
                }
                this.backButton.setImageTintList(ColorStateList.valueOf(backButtonColor));
                boolean closeButtonCloudCameraViewer =
                        this.closeButton.getResources().getString(R.string.applicationLabel).equals(
                                this.closeButton.getResources().getString(R.string.app_name_pelvavio_viewer));
                int closeButtonColor;
                if (closeButtonCloudCameraViewer) {
                    closeButtonColor = getColorFromResource(this.closeButton, R.color.theme_color);
                } else {
                    closeButtonColor = getColorFromResource(this.closeButton, R.color.theme_color_ccv);
                }
                this.closeButton.setImageTintList(ColorStateList.valueOf(closeButtonColor));
                boolean actionButtonCloudCameraViewer =
                        this.actionButton.getResources().getString(R.string.applicationLabel).equals(
                                this.actionButton.getResources().getString(R.string.app_name_pelvavio_viewer));
                int actionButtonColor;
                if (actionButtonCloudCameraViewer) {
                    actionButtonColor = getColorFromResource(this.actionButton, R.color.theme_color);
                } else {
                    actionButtonColor = getColorFromResource(this.actionButton, R.color.theme_color_ccv);
                }
                this.actionButton.setImageTintList(ColorStateList.valueOf(actionButtonColor));
            }
        }

        // Mask 20 is label (4) or full (16). The masks 17, 24 and 18 below pair summary, detail
        // and count with the full bit in the same way.
        if ((dirtyFlags & 20L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, hint);
        }

        if ((dirtyFlags & 17L) != 0L) {
            TextViewBindingAdapter.setText(this.summaryView, subtitle);
        }

        if ((dirtyFlags & 24L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, placeholder);
        }

        if ((dirtyFlags & 18L) != 0L) {
            TextViewBindingAdapter.setText(this.countView, typeText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setSummary(String subtitle) {
        this.mSummary = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // 23 is the id setVariable routes to setSummary, so both paths notify observers with the
        // same id.
        this.notifyPropertyChanged(23);
        this.requestRebind();
    }

    @Override
    public void setLabel(String hint) {
        this.mLabel = hint;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(16);
        this.requestRebind();
    }

    @Override
    public void setDetail(String placeholder) {
        this.mDetail = placeholder;

        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(56);
        this.requestRebind();
    }

    @Override
    public void setCount(int count) {
        this.mCount = count;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(57);
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            // A value of any other type fails this cast with a ClassCastException; the same holds
            // for the other branches.
            setSummary((String) variable);
        }
        else if (16 == variableId) {
            setLabel((String) variable);
        }
        else if (56 == variableId) {
            setDetail((String) variable);
        }
        else if (57 == variableId) {
            // safeUnbox turns a null Integer into 0, which executeBindings shows as
            // movie_clip_movie.
            setCount(safeUnbox((Integer) variable));
        }
        else {
            // Any other id changes no state and returns false.
            variableSet = false;
        }
        return variableSet;
    }
}
