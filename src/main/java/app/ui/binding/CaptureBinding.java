/*
 * Binds the capture screen's inflated views to a data-binding object and colors the status text
 * background. The constructor maps the views into an index-addressed array, hands them to the
 * superclass, tags the root and schedules a first bind. One dirty-flag word, guarded by the
 * object's lock, is set by invalidateAll and read and cleared by executeBindings. setVariable and
 * onFieldChange accept nothing, so binding work follows only invalidateAll.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;

public class CaptureBinding extends DeviceListItemBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts as -1 with all bits set, so hasPendingBindings reports true before the first bind
     * runs.
     */
    public long mDirtyFlags = -1L;

    // 뷰 id -> bindings 배열 인덱스
    static {
        // The indices here must match the casts in the private constructor, and the array size 6
        // passed to mapBindings covers indices 0 through 5.
        viewIds.put(R.id.btnHomeAsUp, 2);
        viewIds.put(R.id.imgSnapshot, 3);
        viewIds.put(R.id.btnCapture, 4);
        viewIds.put(R.id.btnSave, 5);
    }

    public CaptureBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private CaptureBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (TextView) bindings[1],
                (MaterialButton) bindings[4],
                (ImageButton) bindings[2],
                (MaterialButton) bindings[5],
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[0]
        );

        this.statusText.setTag(null);
        this.rootLayout.setTag(null);

        // Stores this binding on the root view under the data-binding tag key.
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int bindingComponentIndex) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x1, the one bit executeBindings tests.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // 1. 더티 플래그 확인
        synchronized (this) {
            // The flags are read and cleared under one lock, so an invalidateAll that runs
            // afterwards sets a fresh flag instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // 2. 문자열 비교 결과에 따라 분기 플래그(0x4 / 0x2) 기록
        if ((dirtyFlags & 0x1L) != 0) {
            dirtyFlags |= (statusText.getResources().getString(R.string.applicationLabel)
                    .equals(statusText.getResources().getString(R.string.app_name_pelvavio_viewer))) ? 0x4L : 0x2L;
        }

        // 3. 배경색 설정
        if ((dirtyFlags & 0x1L) != 0) {
            int colorResId;

            // If the two string resources are equal, the background uses theme_color; otherwise it
            // uses theme_color_ccv.
            if (statusText.getResources().getString(R.string.applicationLabel)
                    .equals(statusText.getResources().getString(R.string.app_name_pelvavio_viewer))) {
                colorResId = R.color.theme_color;
            } else {
                colorResId = R.color.theme_color_ccv;
            }

            int color = ViewDataBinding.getColorFromResource(statusText, colorResId);
            statusText.setBackground(new ColorDrawable(color));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
