// Working replacement of the wheel picker com.ui.wheelview (served by no registry), on
// android.widget.NumberPicker: it shows the adapter's values and returns the index chosen.
package com.ui.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.ui.wheelview.adapters.NumericWheelAdapter;

public class WheelView extends NumberPicker {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(adapter.getItemsCount() - 1);
        setDisplayedValues(adapter.getDisplayedValues());
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
