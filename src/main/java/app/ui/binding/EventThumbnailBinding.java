/*
 * Holds view references for the item_camera_event_list row (title text, thumbnail image, progress
 * bar and type text) plus the title variable. The subclass passes the views in by position and
 * implements setTitle. getTitle returns the stored mTitle, which is null until a title has been
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class EventThumbnailBinding extends ViewDataBinding {
    public static final int layoutVersion;

    public String mTitle;

    public final android.widget.TextView titleText;
    public final android.widget.ImageView thumbnailImage;
    public final android.widget.ProgressBar progressThumbnail;
    public final android.widget.TextView typeText;

    static {
        layoutVersion = 0;
    }

    /**
     * Views are matched by position, so a subclass must pass them in exactly this order.
     */
    public EventThumbnailBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.ImageView thumbnailImage
        , android.widget.ProgressBar progressThumbnail
        , android.widget.FrameLayout thumbnailLayout
        , android.widget.TextView typeText
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.progressThumbnail = progressThumbnail;
        this.typeText = typeText;
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }

    public static EventThumbnailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_camera_event_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
