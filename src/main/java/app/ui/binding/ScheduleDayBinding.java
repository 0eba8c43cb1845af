/*
 * Binds a schedule-day layout of nineteen mapped views to three String variables and applies one
 * of two colour and drawable sets. The constructor maps the views once, passes the shared ones to
 * ScheduleBaseBinding, keeps six of its own and calls invalidateAll. Each setter stores its value,
 * sets one dirty bit and requests a rebind. executeBindings then takes and clears the bits under
 * the lock and updates only the views whose mask meets a set bit. Theme colours and toggle
 * backgrounds are applied only when bit 0x8 is set, and invalidateAll sets that bit.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.primeapp.cloudcamera.R;

public class ScheduleDayBinding extends ScheduleBaseBinding {
    
    public final LinearLayout scheduleRoot;
    public final TextView titleText2;
    public final TextView firstToggle;
    public final TextView startTimeText;
    public final TextView secondToggle;
    public final TextView endTimeText;
    /**
     * Bits 0x1, 0x2 and 0x4 mark statusLabel, nameLabel and deleteLabel as changed, and 0x8 marks
     * a full invalidation. The higher bits are only ever ORed into executeBindings' local copy,
     * never into this field.
     */
    public long dirtyFlags;
    
    /**
     * Maps view ids to binding slots 11 to 18. Slots 0 to 10 are not in this map, so mapBindings
     * places those views by their binding tags.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    public ScheduleDayBinding(DataBindingComponent bindingComponent, View view) {
        // The array has 19 slots, one per mapped view, so the highest index read, 18, is in range.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, null, VIEW_INDEX_MAP));
    }

    // The views are mapped once and handed on to the superclass constructor.
    private ScheduleDayBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(
            bindingComponent, 
            view, 
            0, 
            (ImageButton) bindings[18], 
            (TextView) bindings[15], 
            (ImageView) bindings[10], 
            (ImageView) bindings[6], 
            (ImageView) bindings[8], 
            (ImageView) bindings[7], 
            (ImageView) bindings[9], 
            (TextView) bindings[11], 
            (TextView) bindings[16], 
            (TextView) bindings[17], 
            (TextView) bindings[14], 
            (TextView) bindings[12], 
            (TextView) bindings[13]
        );
        
        // The -1 is overwritten with 0x8 by the invalidateAll call at the end of the constructor.
        this.dirtyFlags = -1L;
        // Clearing the tags that mapBindings read keeps them from being taken for binding tags
        // later.
        mondayIcon.setTag(null);
        tuesdayIcon.setTag(null);
        wednesdayIcon.setTag(null);
        thursdayIcon.setTag(null);
        fridayIcon.setTag(null);
        scheduleRoot = (LinearLayout) bindings[0];
        this.scheduleRoot.setTag(null);
        titleText2 = (TextView) bindings[1];
        this.titleText2.setTag(null);
        firstToggle = (TextView) bindings[2];
        this.firstToggle.setTag(null);
        startTimeText = (TextView) bindings[3];
        this.startTimeText.setTag(null);
        secondToggle = (TextView) bindings[4];
        this.secondToggle.setTag(null);
        endTimeText = (TextView) bindings[5];
        this.endTimeText.setTag(null);
        // Storing the binding on the root view under R.id.dataBinding lets the data binding
        // library find this instance again from that view.
        view.setTag(R.id.dataBinding, this);
        
        this.invalidateAll();
    }

    static {
        VIEW_INDEX_MAP.put(R.id.mondayText, 11);
        VIEW_INDEX_MAP.put(R.id.tuesdayText, 12);
        VIEW_INDEX_MAP.put(R.id.wednesdayText, 13);
        VIEW_INDEX_MAP.put(R.id.thursdayText, 14);
        VIEW_INDEX_MAP.put(R.id.fridayText, 15);
        VIEW_INDEX_MAP.put(R.id.saturdayText, 16);
        VIEW_INDEX_MAP.put(R.id.sundayText, 17);
        VIEW_INDEX_MAP.put(R.id.deleteButton, 18);
    }

    @Override
    public void executeBindings() {
        // Snapshotting and zeroing the flags under the lock means a setter called during this pass
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String statusLabel = this.statusLabel;
        final String nameLabel = this.nameLabel;
        final String deleteLabel = this.deleteLabel;
        // This block runs only on a full invalidation, because none of the setters sets bit 0x8.
        if ((dirtyFlags & 0x8L) != 0) {
            
            // Theme-dependent bits; they are not read further in this method.
            if ((dirtyFlags & 8) != 0) {
                // equals compares String contents, so the theme branch is taken when both labels
                // match.
                dirtyFlags |= this.wednesdayIcon.getResources().getString(R.string.applicationLabel).equals(this.wednesdayIcon.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x8000L : 0x4000L;
            }
            if(!((dirtyFlags & 8)==0)) {
                dirtyFlags |= this.thursdayIcon.getResources().getString(R.string.applicationLabel).equals(this.thursdayIcon.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x800L : 0x400L;
            }
            if(!((dirtyFlags & 8)==0)) {
                dirtyFlags |= this.fridayIcon.getResources().getString(R.string.applicationLabel).equals(this.fridayIcon.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x20000L : 0x10000L;
            }
            if(!((dirtyFlags & 8)==0)) {
                dirtyFlags |= this.mondayIcon.getResources().getString(R.string.applicationLabel).equals(this.mondayIcon.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x20L : 0x10L;
            }
            if(!((dirtyFlags & 8)==0)) {
                dirtyFlags |= this.secondToggle.getResources().getString(R.string.applicationLabel).equals(this.secondToggle.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x200L : 0x100L;
            }
            if(!((dirtyFlags & 8)==0)) {
                dirtyFlags |= this.tuesdayIcon.getResources().getString(R.string.applicationLabel).equals(this.tuesdayIcon.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x80L : 0x40L;
            }
            if(!((dirtyFlags & 8)==0)) {
                dirtyFlags |= this.firstToggle.getResources().getString(R.string.applicationLabel).equals(this.firstToggle.getResources().getString(R.string.app_name_pelvavio_viewer)) ? 0x2000L : 0x1000L;
            }
        }
        if((dirtyFlags & 0x8L) != 0){
            
            // setBackgroundTintList exists only from API 21, so older builds keep the icons'
            // untinted backgrounds.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                final ImageView view = this.mondayIcon;
                // Each icon gets theme_color when the applicationLabel string equals
                // app_name_pelvavio_viewer, and theme_color_ccv otherwise.
                view.setBackgroundTintList(ColorStateList.valueOf(view.getResources().getString(R.string.applicationLabel).equals(this.mondayIcon.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.mondayIcon, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.mondayIcon, R.color.theme_color_ccv)));
                final ImageView view1 = this.tuesdayIcon;
                view1.setBackgroundTintList(ColorStateList.valueOf(view1.getResources().getString(R.string.applicationLabel).equals(this.tuesdayIcon.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.tuesdayIcon, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.tuesdayIcon, R.color.theme_color_ccv)));
                final ImageView view2 = this.wednesdayIcon;
                view2.setBackgroundTintList(ColorStateList.valueOf(view2.getResources().getString(R.string.applicationLabel).equals(this.wednesdayIcon.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.wednesdayIcon, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.wednesdayIcon, R.color.theme_color_ccv)));
                final ImageView view3 = this.thursdayIcon;
                view3.setBackgroundTintList(ColorStateList.valueOf(view3.getResources().getString(R.string.applicationLabel).equals(this.thursdayIcon.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.thursdayIcon, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.thursdayIcon, R.color.theme_color_ccv)));
                final ImageView view4 = this.fridayIcon;
                view4.setBackgroundTintList(ColorStateList.valueOf(view4.getResources().getString(R.string.applicationLabel).equals(this.fridayIcon.getResources().getString(R.string.app_name_pelvavio_viewer)) ? ViewDataBinding.getColorFromResource(this.fridayIcon, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.fridayIcon, R.color.theme_color_ccv)));
            }
            // The two toggles get their backgrounds outside the SDK check, so every API level gets
            // either btn_schedule_on_off or its _ccv variant.
            final TextView toggle = this.firstToggle;
            toggle.setBackground(toggle.getResources().getString(R.string.applicationLabel).equals(this.firstToggle.getResources().getString(R.string.app_name_pelvavio_viewer)) ? AppCompatResources.getDrawable(this.firstToggle.getContext(), R.drawable.btn_schedule_on_off) : AppCompatResources.getDrawable(this.firstToggle.getContext(), R.drawable.btn_schedule_on_off_ccv));
            final TextView toggle1 = this.secondToggle;
            toggle1.setBackground(toggle1.getResources().getString(R.string.applicationLabel).equals(this.secondToggle.getResources().getString(R.string.app_name_pelvavio_viewer)) ? AppCompatResources.getDrawable(this.secondToggle.getContext(), R.drawable.btn_schedule_on_off) : AppCompatResources.getDrawable(this.secondToggle.getContext(), R.drawable.btn_schedule_on_off_ccv));
            
        }
        // Each mask is the variable's own bit plus 0x8. For example, after setNameLabel alone the
        // flags are 0x2, which meets 0xa, so only titleText2 changes. 0x2 & 0x9 and 0x2 & 0xc are
        // 0, so the other two texts are skipped.
        if((dirtyFlags & 0xaL) != 0){
            TextViewBindingAdapter.setText(this.titleText2, nameLabel);
            
        }
        // statusLabel is shown in startTimeText, not in a status view.
        if((dirtyFlags & 0x9L) != 0){
            TextViewBindingAdapter.setText(this.startTimeText, statusLabel);
            
        }
        // deleteLabel is shown in endTimeText.
        if((dirtyFlags & 0xcL) != 0){
            TextViewBindingAdapter.setText(this.endTimeText, deleteLabel);
            
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including one set by a setter since the last pass, counts as
            // pending.
            if (this.dirtyFlags != 0L) {
                return true;
                
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 instead of ORing it drops the single-variable bits. This loses
            // nothing, because every mask in executeBindings includes 0x8.
            this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }
    
      
      @Override
      public void setStatusLabel(java.lang.String statusLabel)
      {
        this.statusLabel = statusLabel;
        synchronized(this) {
          this.dirtyFlags |= 0x1L;
        }
        // Observers of this binding get the same id that setVariable matches for this variable.
        notifyPropertyChanged(50);
        super.requestRebind();
      }
      
      @Override
      public void setNameLabel(java.lang.String nameLabel)
      {
        this.nameLabel = nameLabel;
        synchronized(this) {
          this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
      }
      
      @Override
      public void setDeleteLabel(java.lang.String deleteLabel)
      {
        this.deleteLabel = deleteLabel;
        synchronized(this) {
          this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
      }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable local fields, so no field change can require a
        // rebind.
        return false;
        
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A non-String value for a known id fails the cast with ClassCastException. An unknown id
        // returns false without changing any state.
        if (50 == variableId) {
            setStatusLabel((java.lang.String) variable);
        }
        else if (58 == variableId) {
            setNameLabel((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setDeleteLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
