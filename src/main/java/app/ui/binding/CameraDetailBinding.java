/*
 * Holds the views and bound values for a camera detail layout, leaving every setter to a concrete
 * subclass. The constructor captures eight views from the subclass, and the getters read the four
 * m-prefixed fields as they stand, so a getter shows a value only after something has assigned
 * that field. Some accessors return a view under a name unlike its field, so callers must go by
 * the field each one returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CameraDetailBinding extends ViewDataBinding {
    public static final int NO_INDEX = 0;
    public final ImageButton actionButton;
    public final ImageButton backButton;
    public final TextView countView;
    public final ImageButton closeButton;
    public final ImageView iconView;
    public final TextView summaryView;
    public final TextView subtitleView;
    public final TextView titleView;
    public int mCount;
    public String mDetail;
    public String mLabel;
    public String mSummary;

    /**
     * These setters are abstract. The getters below read the public fields directly, so they
     * return 0 or null until a subclass setter or another caller writes them.
     */
    public abstract void setCount(int count);

    public abstract void setDetail(String detail);

    public abstract void setLabel(String label);

    public abstract void setSummary(String summary);

    /**
     * Subclasses must pass the views in this positional order: icon, back, close, title, action,
     * summary, subtitle, count. That order differs from the field declarations, so a swapped
     * argument compiles silently whenever two neighbours share a type.
     */
    public CameraDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, ImageButton backButton, ImageButton closeButton, TextView titleView, ImageButton actionButton, TextView summaryView, TextView subtitleView, TextView countView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.summaryView = summaryView;
        this.subtitleView = subtitleView;
        this.countView = countView;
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

    /**
     * Returns actionButton, not a separate view, and the next three accessors likewise return
     * backButton, countView and closeButton.
     */
    public ImageButton getMovieClipInfo() {
        return actionButton;
    }

    public ImageButton getMovieClipDelete() {
        return backButton;
    }

    public TextView getMovieClipType() {
        return countView;
    }

    public ImageButton getMovieClipDownload() {
        return closeButton;
    }
}
