/*
 * Declares a binding for a thumbnail row with name and status texts, an image and a progress bar.
 * The string given to setName is kept in statusMessage for the subclass to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusThumbnailBinding extends ViewDataBinding {

    public final TextView nameText;
    public final TextView statusText;
    public final ImageView thumbnailView;
    public final ProgressBar progressBar;
    public String statusMessage;

    public StatusThumbnailBinding(Object bindingComponent, View view, int localFieldCount, TextView nameText,
                                  ImageView thumbnailView, ProgressBar progressBar, TextView statusText) {
        super(bindingComponent, view, localFieldCount);
        this.nameText = nameText;
        this.thumbnailView = thumbnailView;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    public abstract void setName(String statusMessage);

    /**
     * Returns statusMessage, the value last given to setName, or null before any call.
     */
    public String getName() {
        return statusMessage;
    }

    public ProgressBar getImageProgress() {
        return progressBar;
    }
}
