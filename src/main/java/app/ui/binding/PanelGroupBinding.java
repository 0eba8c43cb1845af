package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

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

    public static PanelGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_history_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
