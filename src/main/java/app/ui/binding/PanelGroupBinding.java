/*
 * Declares a row holding four nested two-text bindings, plus accessors that hand them out under
 * history-log names. The static inflate method builds the row from item_history_list using the
 * default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class PanelGroupBinding extends ViewDataBinding {
    public final HistoryItemBinding firstPanel;
    public final HistoryItemBinding fourthPanel;
    public final HistoryItemBinding secondPanel;
    public final HistoryItemBinding thirdPanel;

    /**
     * The four nested bindings are stored in argument order as the first to fourth panels.
     */
    public PanelGroupBinding(Object obj, View view, int i, HistoryItemBinding historyItemBinding, HistoryItemBinding historyItemBinding2, HistoryItemBinding historyItemBinding3, HistoryItemBinding historyItemBinding4) {
        super(obj, view, i);
        this.firstPanel = historyItemBinding;
        this.secondPanel = historyItemBinding2;
        this.thirdPanel = historyItemBinding3;
        this.fourthPanel = historyItemBinding4;
    }

    public HistoryItemBinding getHistoryLogClient() {
        // Returns the first panel.
        return firstPanel;
    }

    public HistoryItemBinding getHistoryLogTime() {
        // Returns the fourth panel, not the second, so the accessor order does not follow the
        // panel order.
        return fourthPanel;
    }

    public HistoryItemBinding getHistoryLogIp() {
        // Returns the second panel.
        return secondPanel;
    }

    public HistoryItemBinding getHistoryLogOs() {
        // Returns the third panel.
        return thirdPanel;
    }

    public static PanelGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates item_history_list with the default component. The nested panel bindings come
        // from the binding class created for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_history_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
