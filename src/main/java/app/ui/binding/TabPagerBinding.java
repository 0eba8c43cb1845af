/*
 * Declares the views of a tab screen: a title, a back button, a root layout, tabs and a pager.
 * Subclasses pass them in through the constructor. The static inflate method builds it from
 * fragment_camera_ptz using the default component.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.primeapp.cloudcamera.R;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final ImageButton homeAsUpButton;
    public final ViewPager2 pagerPtz;
    public final ConstraintLayout rootLayout;
    public final TabLayout tabLayout;
    public final TextView titleView;

    /**
     * The argument order is title, back button, root, tabs, pager, and each argument has a
     * distinct type, so a misordered call does not compile.
     */
    public TabPagerBinding(Object obj, View view, int i, TextView textView, ImageButton imageButton, ConstraintLayout constraintLayout, TabLayout tabLayout2, ViewPager2 viewPager2) {
        super(obj, view, i);
        this.titleView = textView;
        this.homeAsUpButton = imageButton;
        this.rootLayout = constraintLayout;
        this.tabLayout = tabLayout2;
        this.pagerPtz = viewPager2;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_camera_ptz with the default component, so the result is that layout's
        // concrete binding class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_ptz, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
