// Working replacement of the wheel picker's NumericWheelAdapter (served by no registry): the numbers
// min..max in a format, shown with a label after each.
package com.ui.wheelview.adapters;

import android.content.Context;

public class NumericWheelAdapter {
    private final int min;
    private final int max;
    private final String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        this.min = min;
        this.max = max;
        this.format = format;
    }

    /** Shown after each value on the wheel. */
    public void setLabel(String label) {
        this.label = label;
    }

    /** The formatted value at index, without the label. */
    public CharSequence getItemText(int index) {
        return String.format(format, min + index);
    }

    public int getItemsCount() {
        return max - min + 1;
    }

    public String[] getDisplayedValues() {
        String[] values = new String[getItemsCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = getItemText(i) + label;
        }
        return values;
    }
}
