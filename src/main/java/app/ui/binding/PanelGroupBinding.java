package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds four nested HistoryItemBinding panels; the argument order maps to first to fourth.
 */
public abstract class PanelGroupBinding extends ViewDataBinding {
    public final HistoryItemBinding firstPanel;
    public final HistoryItemBinding fourthPanel;
    public final HistoryItemBinding secondPanel;
    public final HistoryItemBinding thirdPanel;

    public PanelGroupBinding(Object obj, View view, int i, HistoryItemBinding historyItemBinding, HistoryItemBinding historyItemBinding2, HistoryItemBinding historyItemBinding3, HistoryItemBinding historyItemBinding4) {
        super(obj, view, i);
        this.firstPanel = historyItemBinding;
        this.secondPanel = historyItemBinding2;
        this.thirdPanel = historyItemBinding3;
        this.fourthPanel = historyItemBinding4;
    }
}
