/*
 * Abstract data-binding base for the camera event list layout. It keeps final references to the
 * header text, back button, root ConstraintLayout and event RecyclerView, all set once by the
 * subclass the framework builds. inflate is the entry point, and EventListBinding in this package
 * is the subclass whose constructor casts the mapped views into these slots.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.primeapp.cloudcamera.R;

public abstract class EventListBaseBinding extends ViewDataBinding {

    public static final int sIncludeIndex = 0;

    public final ImageButton backButton;
    public final TextView headerText;
    public final RecyclerView eventList;
    public final ConstraintLayout rootLayout;

    public EventListBaseBinding(Object obj, View root, int i,
                                TextView headerText, ImageButton backButton, ConstraintLayout rootLayout, RecyclerView eventList) {
        super(obj, root, i);
        this.headerText = headerText;
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.eventList = eventList;
    }

    public RecyclerView getListEvent() {
        return eventList;
    }

    /**
     * Passes the app-wide default DataBindingComponent, so any custom binding adapters come from
     * that default rather than from a per-call component.
     */
    public static EventListBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_event_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
