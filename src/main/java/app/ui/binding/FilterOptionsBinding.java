package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a group of five checkable options inside optionGroup.
 */
public abstract class FilterOptionsBinding extends ViewDataBinding {
    public static final int layoutVersion;

    public final CheckedTextView optionFive;
    public final CheckedTextView optionFour;
    public final CheckedTextView optionOne;
    public final LinearLayout optionGroup;
    public final CheckedTextView optionThree;
    public final CheckedTextView optionTwo;

    static {
        layoutVersion = 0;
    }

    /**
     * optionGroup comes third in the argument list, between optionFour and optionOne. Callers must
     * follow this order, not the field order.
     */
    public FilterOptionsBinding(Object _bindingComponent, View _root, int localFieldCount
        , CheckedTextView optionFive
        , CheckedTextView optionFour
        , LinearLayout optionGroup
        , CheckedTextView optionOne
        , CheckedTextView optionThree
        , CheckedTextView optionTwo
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.optionFive = optionFive;
        this.optionFour = optionFour;
        this.optionOne = optionOne;
        this.optionGroup = optionGroup;
        this.optionThree = optionThree;
        this.optionTwo = optionTwo;
    }

}
