/*
 * Holds the views of a talkback screen for a concrete subclass. The constructor receives seven
 * views and stores six of them, dropping the summary text view. Two renamed getters return the
 * action button and the subtitle text. inflate builds fragment_talkback with the default binding
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;

public abstract class TalkbackBaseBinding extends ViewDataBinding {
    public static final int NO_INDEX = 0;
    public final ImageButton backButton;
    public final ConstraintLayout contentLayout;
    public final MaterialButton actionButton;
    public final TextView subtitleView;
    public final ImageView talkbackIcon;
    public final TextView titleView;

    /**
     * The parameters run title, back, subtitle, content, action, icon, summary. This order differs
     * from the field declarations, and summaryView is taken but not kept.
     */
    public TalkbackBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, ImageButton backButton, TextView subtitleView, ConstraintLayout contentLayout, MaterialButton actionButton, ImageView talkbackIcon, TextView summaryView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.backButton = backButton;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.talkbackIcon = talkbackIcon;
    }

    /**
     * Returns actionButton, and the next getter returns subtitleView.
     */
    public MaterialButton getStartTalkback() {
        return actionButton;
    }

    public TextView getCountdownTimerText() {
        return subtitleView;
    }

    public static TalkbackBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_talkback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
