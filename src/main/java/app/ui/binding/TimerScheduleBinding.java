/*
 * Binds the timer schedule screen. The button, a text view, the list and the schedule cell view go
 * to the superclass, while a scroll view and two text views are kept here. The layout has no
 * variables, so the only state is a dirty mask that invalidateAll sets to 8. On that pass,
 * executeBindings colours both text views according to whether two string resources hold equal
 * text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.primeapp.cloudcamera.R;
import com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings.TimerSettingCellView;

import androidx.databinding.DataBindingComponent;

public class TimerScheduleBinding extends TimerSettingsBinding {

    /**
     * Assigns array slots 3 to 6 by view id. Slots 0 to 2 come from mapBindings' binding tags and
     * become the scroll view and the two text views.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    public final TextView titleView;
    public final TextView subtitleView;
    public final ScrollView scrollView;

    static {
        viewIdMap.put(R.id.scheduleView, 3);
        viewIdMap.put(R.id.noScheduleHolderView, 4);
        viewIdMap.put(R.id.schedule_list, 5);
        viewIdMap.put(R.id.addScheduleButton, 6);
    }

    public TimerScheduleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    private TimerScheduleBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The superclass gets slot 6 as the button, slot 4 as a TextView, slot 5 as the list and
        // slot 3 as the cell view, in the order its constructor takes them.
        super(bindingComponent, view, 0, (MaterialButton) objects[6], (TextView) objects[4], (RecyclerView) objects[5], (TimerSettingCellView) objects[3]);
        this.scrollView = (ScrollView) objects[0];
        this.scrollView.setTag(null);
        this.titleView = (TextView) objects[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) objects[2];
        this.subtitleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // When bit 8 is set, the string comparison is done once for each view, and the result is
        // stored in the local mask copy as bit 128 or 64 and bit 32 or 16. The branch below tests
        // only bit 8.
        if ((j & 8) != 0) {
            if ((8 & j) != 0) {
                j |= this.titleView.getResources().getString(R.string.applicationLabel).equals(this.titleView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 128 : 64;
            }
            if ((j & 8) != 0) {
                j |= this.subtitleView.getResources().getString(R.string.applicationLabel).equals(this.subtitleView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 32 : 16;
            }
        }
        if ((j & 8) != 0) {
            TextView textView = this.titleView;
            // The strings are compared by content, so the pressed colour is used only when both
            // getString calls return equal text.
            textView.setTextColor(textView.getResources().getString(R.string.applicationLabel).equals(this.titleView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? getColorFromResource(textView, R.color.theme_color_pressed) : getColorFromResource(textView, R.color.theme_color_ccv));
            textView = this.subtitleView;
            // The subtitle repeats the title's check, using the subtitle view's own resources.
            textView.setTextColor(textView.getResources().getString(R.string.applicationLabel).equals(this.subtitleView.getResources().getString(R.string.app_name_pelvavio_viewer)) ? getColorFromResource(textView, R.color.theme_color_pressed) : getColorFromResource(textView, R.color.theme_color_ccv));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so changes are never reported.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
