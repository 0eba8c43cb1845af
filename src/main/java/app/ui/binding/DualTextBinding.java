package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

/**
 * Binds two texts: bit 2 is the first text, bit 1 the second, and bit 4 a full refresh.
 */
public class DualTextBinding extends DualTextBaseBinding {

    public final LinearLayout rootLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public long dirtyFlags = -1L;

    public DualTextBinding(final p.k.d bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.l(bindingComponent, view, 3, null, null));
    }

    private DualTextBinding(final p.k.d bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0);
        // The tag is set before the views are read from the array and before i(), unlike the
        // sibling bindings.
        view.setTag(R.id.dataBinding, this);

        rootLayout = (LinearLayout) array[0];
        rootLayout.setTag(null);
        firstLabel = (TextView) array[1];
        firstLabel.setTag(null);
        secondLabel = (TextView) array[2];
        secondLabel.setTag(null);
        i();
    }

    @Override
    public void c() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final String secondText = super.secondText;
        final String firstText = super.firstText;

        // Mask 6 covers a first-text change or a full refresh, so setting one text leaves the
        // other label as it is.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            p.h.b.g.J(firstLabel, firstText);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            p.h.b.g.J(this.secondLabel, secondText);
        }
    }

    @Override
    public boolean g() {
        synchronized (this) {
            if (this.dirtyFlags == 0L)
                return false;
            return true;
        }
    }

    @Override
    public boolean m(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void i() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        this.p();
    }

    @Override
    public void setFirstText(final String firstText) {
        super.firstText = firstText;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // Property id 35 is also used by ToggleGroupBinding3.setInfoText.
        this.a(35);
        this.p();
    }

    @Override
    public void setSecondText(final String secondText) {
        super.secondText = secondText;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.a(44);
        this.p();
    }
}
