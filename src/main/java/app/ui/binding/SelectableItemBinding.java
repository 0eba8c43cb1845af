/*
 * Binds a selectable list row. Its checked, text and icon variables drive the row background, the
 * label's colour, text and end icon, and whether the image button is visible. Each setter stores
 * its value, sets its dirty bit under the object's lock and requests a rebind: checked uses bit 1,
 * text bit 2 and icon bit 4. invalidateAll sets bit 8, and executeBindings snapshots and clears
 * the bits, then updates only the views those bits affect.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SelectableItemBinding extends IconTextBinding {


    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public SelectableItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots found through binding tags: the root layout, the label text view and the
        // image button. There is no id table and there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // bindings holds the layout's views by binding index
    private SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the image button, comes before slot 1, the label, to match the superclass
        // parameter order.
        super(bindingComponent,
                root,
                0,
                (ImageButton) bindings[2],
                (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.iconButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int textColor;
        int backgroundColor;
        int iconVisibility;
        String text;
        Drawable icon;
        boolean checked;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Values are read after the lock is released. A setter that runs now sets its bit again,
        // so the next pass applies it.
        checked = this.mChecked;
        text = this.mText;
        icon = this.mIcon;
        // Mask 9 is checked (1) or full rebind (8). Worked example: setChecked(true) alone leaves
        // the flags at 1, so this branch runs, while the icon mask 12 and the text mask 10 are
        // skipped.
        if ((dirtyFlags & 9L) != 0) {
            if ((dirtyFlags & 9L) != 0) {
                if (checked) {
                    dirtyFlags |= 32L | 128L;
                } else {
                    dirtyFlags |= 16L | 64L;
                }
                if (checked) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            // Checked rows get theme_color text, a visible button and a bg_selected background.
            // Unchecked rows get black text, a button that is invisible but still takes its space,
            // and a white background.
            if (checked) {
                textColor = getColorFromResource(this.labelView, R.color.theme_color);
            } else {
                textColor = getColorFromResource(this.labelView, R.color.black);
            }

            if (checked) {
                iconVisibility = View.VISIBLE;
            } else {
                iconVisibility = View.INVISIBLE;
            }
            if (checked) {
                backgroundColor = getColorFromResource(this.rootLayout, R.color.bg_selected);
            } else {
                backgroundColor = getColorFromResource(this.rootLayout, R.color.white);
            }

        } else {
            // These zeros are never applied, since the views are only written under the same mask
            // 9.
            backgroundColor = 0;
            textColor = 0;
            iconVisibility = 0;
        }

        if ((dirtyFlags & 9L) != 0L) {
            this.iconButton.setVisibility(iconVisibility);

            // Each pass that touches the checked state sets a new ColorDrawable as the row
            // background.
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));

            this.labelView.setTextColor(textColor);
        }

        if ((dirtyFlags & 12L) != 0L) {
            // setCompoundDrawablesRelative draws with the drawable's current bounds, so the icon
            // is first sized to its intrinsic width and height. A null icon skips this and empties
            // the end slot.
            if (icon != null) {
                icon.setBounds(0, 0
                        , icon.getIntrinsicWidth()
                        , icon.getIntrinsicHeight());
            }

            // Reads the current start, top and bottom drawables so that only the end slot changes.
            Drawable[] drawables = this.labelView.getCompoundDrawablesRelative();
            this.labelView.setCompoundDrawablesRelative(drawables[0], drawables[1], icon, drawables[3]);
        }

        // Mask 10 is text (2) or full rebind (8).
        if ((dirtyFlags & 10L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setIcon(Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(20);
        this.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.mChecked = checked;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(21);
        this.requestRebind();
    }

    @Override
    public void setText(String text) {
        this.mText = text;

        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(46);
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setIcon((Drawable) variable);
        }
        else if (21 == variableId) {
            // safeUnbox turns a null Boolean into false, which shows the unchecked style.
            setChecked(safeUnbox((Boolean) variable));
        }
        else if (46 == variableId) {
            setText((String) variable);
        }
        else {
            // Any other id changes nothing and returns false.
            variableSet = false;
        }
        return variableSet;
    }
}
