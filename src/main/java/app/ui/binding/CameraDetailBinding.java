package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the camera detail header. The m fields back the abstract setters that subclasses
 * implement.
 */
public abstract class CameraDetailBinding extends ViewDataBinding {
    public static final int NO_INDEX = 0;
    public final ImageButton movieClipInfo;
    public final ImageButton movieClipDelete;
    public final TextView movieClipType;
    public final ImageButton movieClipDownload;
    public final ImageView iconView;
    public final TextView summaryView;
    public final TextView subtitleView;
    public final TextView titleView;
    public int mCount;
    public String mDetail;
    public String mLabel;
    public String mSummary;

    public abstract void setCount(int count);

    public abstract void setDetail(String detail);

    public abstract void setLabel(String label);

    public abstract void setSummary(String summary);

    /**
     * The parameter order here differs from the field declaration order. Subclasses must pass the
     * views in this parameter order.
     */
    public CameraDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, ImageButton movieClipDelete, ImageButton movieClipDownload, TextView titleView, ImageButton movieClipInfo, TextView summaryView, TextView subtitleView, TextView movieClipType) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.movieClipDelete = movieClipDelete;
        this.movieClipDownload = movieClipDownload;
        this.titleView = titleView;
        this.movieClipInfo = movieClipInfo;
        this.summaryView = summaryView;
        this.subtitleView = subtitleView;
        this.movieClipType = movieClipType;
    }

    public int getCount() {
        return mCount;
    }

    public String getDetail() {
        return mDetail;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getSummary() {
        return mSummary;
    }
}
