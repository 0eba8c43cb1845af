/*
 * Binds a header, a subtitle and four toggle buttons to six string properties. Each setter stores
 * its value, sets its own bit in dirtyFlags and asks for a rebind. executeBindings then takes a
 * snapshot of the flags and touches only the views whose bits are set. invalidateAll sets one
 * extra bit that every mask in executeBindings includes, so a full pass refreshes every view. All
 * reads and writes of dirtyFlags happen under the instance lock, so setters and the bind pass can
 * run on different threads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.primeapp.cloudcamera.R;

public class ButtonGroupBinding extends ButtonGroupBaseBinding {
    /**
     * Gives the inner group view binding slot 7, so mapBindings can place it in objArr[7] even
     * though it carries no binding tag. Slots 0 to 6 are filled from the layout's tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Setter bits: fourth label 2, third label 8, second label 256, header 512, subtitle 1024,
     * first label 2048. 4096 means rebind everything. Bits 1, 4, 16 and 64 feed the checked
     * states, but no setter here sets them.
     */
    public long dirtyFlags;
    public final LinearLayout rootLayout;
    public final TextView headerText;
    public final TextView subtitleText;

    public ButtonGroupBinding(DataBindingComponent bindingComponent, View view) {
        // Asks for 8 slots, indices 0 to 7, which matches the highest index in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private ButtonGroupBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange can simply return false. The four buttons come from slots 3 to 6, not in
        // their numeric order.
        super(bindingComponent, view, 0, (MaterialButtonToggleGroup) objArr[7], (MaterialButton) objArr[3], (MaterialButton) objArr[6], (MaterialButton) objArr[4], (MaterialButton) objArr[5]);
        // Sets every bit so the binding reads as dirty until invalidateAll below replaces the
        // value with the single full-rebind bit.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) objArr[0];
        // Views located through their binding tags have the tag cleared once they are mapped. The
        // id-mapped group in slot 7 had no such tag, so it is left alone.
        this.rootLayout.setTag(null);
        this.headerText = (TextView) objArr[1];
        this.headerText.setTag(null);
        this.subtitleText = (TextView) objArr[2];
        this.subtitleText.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(view);
        // Must run last, after every field is assigned, because it schedules the first
        // executeBindings and that pass reads those views.
        invalidateAll();
    }

    @Override // app.ui.binding.ButtonGroupBaseBinding
    public void setSubtitle(String str) {
        // The value is assigned outside the lock, and only the flag update is synchronized.
        // executeBindings reads the field after its own locked snapshot, so it sees the value set
        // here or a newer one.
        this.subtitle = str;
        synchronized (this) {
            // Uses OR rather than assignment so that changes from other setters still waiting for
            // a rebind are kept.
            this.dirtyFlags |= 1024;
        }
        // Passes 27, the same id that setVariable routes to this setter.
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override // app.ui.binding.ButtonGroupBaseBinding
    public void setFirstLabel(String str) {
        this.firstLabel = str;
        synchronized (this) {
            // Bit 2048 is picked up by the 6144 mask (4096 | 2048), which sets the first button's
            // text.
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override // app.ui.binding.ButtonGroupBaseBinding
    public void setSecondLabel(String str) {
        this.secondLabel = str;
        synchronized (this) {
            // Bit 256 is picked up by the 4352 mask (4096 | 256), which sets the second button's
            // text.
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override // app.ui.binding.ButtonGroupBaseBinding
    public void setHeaderLabel(String str) {
        this.headerLabel = str;
        synchronized (this) {
            // Bit 512 is picked up by the 4608 test (4096 | 512), which sets the header text.
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override // app.ui.binding.ButtonGroupBaseBinding
    public void setThirdLabel(String str) {
        this.thirdLabel = str;
        synchronized (this) {
            // Bit 8 is picked up by the 4104 mask (4096 | 8), which sets the third button's text.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override // app.ui.binding.ButtonGroupBaseBinding
    public void setFourthLabel(String str) {
        this.fourthLabel = str;
        synchronized (this) {
            // Bit 2 is picked up by the 4098 mask (4096 | 2), which sets the fourth button's text.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        boolean z;
        boolean z2;
        long j;
        boolean z3;
        boolean z4;
        synchronized (this) {
            // Reading and clearing the flags in one locked block means a setter that runs during
            // this pass marks a fresh bit and triggers another pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str5 = this.fourthLabel;
        String str6 = this.thirdLabel;
        String str7 = this.secondLabel;
        String str8 = this.headerLabel;
        String str9 = this.subtitle;
        String str10 = this.firstLabel;
        // 4097 is 4096 | 1. Because no setter sets bit 1, this is non-zero only on a full rebind.
        long j2 = j & 4097;
        if (j2 != 0) {
            // safeUnbox turns a null Boolean into false, so a full rebind leaves the first button
            // unchecked. The same happens to the other three buttons below.
            z = ViewDataBinding.safeUnbox((Boolean) null);
        } else {
            z = false;
        }
        long j3 = j & 4098;
        long j4 = j & 4100;
        if (j4 != 0) {
            z2 = ViewDataBinding.safeUnbox((Boolean) null);
        } else {
            z2 = false;
        }
        long j5 = j & 4104;
        long j6 = j & 4112;
        if (j6 != 0) {
            z3 = ViewDataBinding.safeUnbox((Boolean) null);
        } else {
            z3 = false;
        }
        long j7 = j & 4160;
        if (j7 != 0) {
            z4 = ViewDataBinding.safeUnbox((Boolean) null);
        } else {
            z4 = false;
        }
        long j8 = j & 4352;
        long j9 = j & 5120;
        long j10 = j & 6144;
        // Example: after only setHeaderLabel, j is 512. 512 & 4608 is non-zero, so the header is
        // set, while every other mask gives 0 and the other views stay as they are.
        if ((j & 4608) != 0) {
            TextViewBindingAdapter.setText(this.headerText, str8);
        }
        if (j9 != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, str9);
        }
        if (j2 != 0) {
            this.firstButton.setChecked(z);
        }
        if (j10 != 0) {
            TextViewBindingAdapter.setText(this.firstButton, str10);
        }
        if (j4 != 0) {
            this.secondButton.setChecked(z2);
        }
        if (j8 != 0) {
            TextViewBindingAdapter.setText(this.secondButton, str7);
        }
        if (j6 != 0) {
            this.thirdButton.setChecked(z3);
        }
        if (j5 != 0) {
            TextViewBindingAdapter.setText(this.thirdButton, str6);
        }
        if (j7 != 0) {
            this.fourthButton.setChecked(z4);
        }
        if (j3 != 0) {
            TextViewBindingAdapter.setText(this.fourthButton, str5);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR. 4096 alone is enough because each mask above
            // includes it.
            this.dirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any setter or invalidateAll has marked work that executeBindings has not
            // yet consumed.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false because nothing is observed (a field count of 0 was passed to the base
        // class), so no field change ever triggers a rebind.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.inner_group, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setSubtitle((String) variable);
        }
        else if (31 == variableId) {
            setFirstLabel((String) variable);
        }
        else if (32 == variableId) {
            setSecondLabel((String) variable);
        }
        else if (35 == variableId) {
            setHeaderLabel((String) variable);
        }
        else if (40 == variableId) {
            setThirdLabel((String) variable);
        }
        else if (42 == variableId) {
            setFourthLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
