package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds four nested HistoryItemBinding panels; the argument order maps to first to fourth.
 */
public abstract class PanelGroupBinding extends ViewDataBinding {
    public final HistoryItemBinding historyLogClient;
    public final HistoryItemBinding historyLogTime;
    public final HistoryItemBinding historyLogIp;
    public final HistoryItemBinding historyLogOs;

    public PanelGroupBinding(Object obj, View view, int i, HistoryItemBinding historyItemBinding, HistoryItemBinding historyItemBinding2, HistoryItemBinding historyItemBinding3, HistoryItemBinding historyItemBinding4) {
        super(obj, view, i);
        this.historyLogClient = historyItemBinding;
        this.historyLogIp = historyItemBinding2;
        this.historyLogOs = historyItemBinding3;
        this.historyLogTime = historyItemBinding4;
    }
}
