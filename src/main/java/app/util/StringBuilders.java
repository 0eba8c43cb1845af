/*
 * Every public method forwards to setTextResource, which looks the string up through root's
 * resources and stores it in row's title variable, so the aliases can be used interchangeably.
 */
package app.util;

import android.view.View;

import androidx.annotation.StringRes;
import androidx.databinding.ViewDataBinding;

/**
 * Binding helper: gives an included row layout its title from a string resource. The bindings call
 * it under several names, one per screen; all of them do the same.
 */
public final class StringBuilders {

    /** The generated BR id of the {@code title} variable that the included rows share. */
    private static final int TITLE = 35;

    /**
     * Private, so the class is used only through its static methods.
     */
    private StringBuilders() {
    }

    /** Sets the string resource resId, read through root's resources, as row's title. */
    public static void setTextResource(View root, @StringRes int resId, ViewDataBinding row) {
        // getString throws Resources.NotFoundException for an unknown id, and setVariable's
        // boolean result is ignored, so a row whose layout has no title variable is left as it
        // was.
        row.setVariable(TITLE, root.getResources().getString(resId));
    }

    public static void applyStringResource(View root, @StringRes int resId, ViewDataBinding row) {
        setTextResource(root, resId, row);
    }

    public static void setRowTitle(View root, @StringRes int resId, ViewDataBinding row) {
        setTextResource(root, resId, row);
    }

    public static void setPreferenceTitle(View root, @StringRes int resId, ViewDataBinding row) {
        setTextResource(root, resId, row);
    }

    public static void setTextFromResource(View root, @StringRes int resId, ViewDataBinding row) {
        setTextResource(root, resId, row);
    }

    public static void setStringResource(View root, @StringRes int resId, ViewDataBinding row) {
        setTextResource(root, resId, row);
    }
}
