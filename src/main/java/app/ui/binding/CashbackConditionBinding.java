/*
 * Binds a layout whose root is a single CheckBox. inflate creates it, adds it to the given
 * LinearLayout and returns a binding whose two fields point at that one CheckBox.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.daltabex.payway.R;

import androidx.viewbinding.ViewBinding;

public final class CashbackConditionBinding implements ViewBinding {
    @NonNull
    public final CheckBox rootView;

    @NonNull
    public final CheckBox firstCheckBox;

    /**
     * Both parameters are stored separately, but inflate passes the same object for each, so
     * rootView and firstCheckBox are one view.
     */
    public CashbackConditionBinding(@NonNull CheckBox rootView,
                                    @NonNull CheckBox firstCheckBox) {
        this.rootView = rootView;
        this.firstCheckBox = firstCheckBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CashbackConditionBinding inflate(@NonNull LayoutInflater inflater,
                                                   LinearLayout parent) {
        // Inflating with attachToRoot false returns the inflated root itself, which the next line
        // then adds to parent by hand; parent must be non-null because addView is called on it.
        View rootView = inflater.inflate(R.layout.view_item_cashback_condition, parent, false);
        parent.addView(rootView);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the check box
        return new CashbackConditionBinding((CheckBox) rootView, (CheckBox) rootView);
    }
}
