/*
 * Abstract base that holds two string properties for its subclasses' setters. Its SeekBar argument
 * is accepted but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

public abstract class SeekBarBinding extends ViewDataBinding {
    public String primaryText;
    public String secondaryText;

    public abstract void setPrimaryText(String str);

    public abstract void setSecondaryText(String str);

    public SeekBarBinding(Object obj, View view, int i, SeekBar seekBar) {
        super(obj, view, i);
    }
}
