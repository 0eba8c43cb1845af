/*
 * Builds the view binding for a list row that shows a name text and a price text, and passes a
 * detail layout and a plan list to the superclass. The setters setFirst and setSecond store the
 * texts and set bits 1 and 2, and invalidateAll sets bit 4 as a full refresh. executeBindings
 * takes and clears the flags under the lock, then writes each text whose own bit or the full bit
 * is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.primeapp.cloudcamera.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemCreditCardStatementBinding extends TwoTextListBinding {

    /**
     * Slots 3 and 4 are id-only views that the constructor passes to the superclass as a
     * LinearLayout and a RecyclerView.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout5;
    public final TextView nameText;
    public final TextView priceText;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.detailed_button, 3);
        viewIds.put(R.id.plan_list, 4);
    }

    public ItemCreditCardStatementBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private ItemCreditCardStatementBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 0 means no observed fields, which is why onFieldChange returns
        // false.
        super(bindingComponent, view, 0, (LinearLayout) bindings[3], (RecyclerView) bindings[4]);

        rootLayout5 = (LinearLayout) bindings[0];
        rootLayout5.setTag(null);
        nameText = (TextView) bindings[1];
        nameText.setTag(null);
        priceText = (TextView) bindings[2];
        priceText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long l;
        String firstValue;
        String secondValue;
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0;
        }
        // The texts are read outside the lock; a setter that runs after the swap sets its bit
        // again for the next pass.
        firstValue = this.firstText;
        secondValue = this.secondText;
        // 0x6 is setSecond (2) or a full invalidation (4). 0x5 is setFirst (1) or
        // invalidation.
        if ((l & 0x6) != 0)
            TextViewBindingAdapter.setText(this.priceText, secondValue);
        // For example, after only setFirst, l is 1: 1 & 0x6 = 0 leaves the price unchanged, and 1
        // & 0x5 = 1 writes the name.
        if ((l & 0x5) != 0)
            TextViewBindingAdapter.setText(this.nameText, firstValue);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 4, which both masks above select.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public void setFirst(String firstText) {
        this.firstText = firstText;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setSecond(String secondText) {
        this.secondText = secondText;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (26 == variableId) {
            setFirst((String) variable);
        }
        else if (43 == variableId) {
            setSecond((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Inflates item_credit_card_statement with the default component and returns the binding
     * created for that layout.
     */
    public static ItemCreditCardStatementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_credit_card_statement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
