/*
 * Abstract binding for a thumbnail item showing title, date, time and duration texts, an image, a
 * progress bar and a counter text. The four string variables are set through abstract setters that
 * the subclass implements. The getters read back the matching firstText to fourthText fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailBinding extends ViewDataBinding {

    public final TextView titleView;

    public final TextView dateView;

    public final TextView timeView;

    public final TextView durationView;

    public final ImageView thumbnailView;

    public final ProgressBar progressView;

    public final TextView counterView;

    /**
     * firstText to fourthText back getTitle, getDate, getTime and getDuration, in that order. Each
     * is null until the subclass setter stores a value.
     */
    public String firstText;

    public String secondText;

    public String thirdText;

    public String fourthText;

    public ThumbnailBinding(Object component, View root, int index,
                            final TextView titleView,
                            final TextView dateView,
                            final TextView timeView,
                            final TextView durationView,
                            final ImageView thumbnailView,
                            final ProgressBar progressView,
                            final TextView counterView) {
        super(component, root, index);
        this.titleView = titleView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.durationView = durationView;
        this.thumbnailView = thumbnailView;
        this.progressView = progressView;
        this.counterView = counterView;
    }

    public abstract void setTitle(String inputTitle);

    public abstract void setDate(String inputDate);

    public abstract void setTime(String inputTime);

    public abstract void setDuration(String inputDuration);

    public String getTitle() {
        return firstText;
    }

    public String getDate() {
        return secondText;
    }

    public String getTime() {
        return thirdText;
    }

    public String getDuration() {
        return fourthText;
    }

    /**
     * getImageProgress and getStatusText expose progressView and counterView under names of their
     * own.
     */
    public ProgressBar getImageProgress() {
        return progressView;
    }

    public TextView getStatusText() {
        return counterView;
    }
}
