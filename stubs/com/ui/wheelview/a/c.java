// Working replacement of the wheel picker's NumericWheelAdapter (served by no registry), under the
// obfuscated name: the numbers min..max in a format, shown with a label after each.
package com.ui.wheelview.a;

import android.content.Context;

public class c {
    private final int min;
    private final int max;
    private final String format;
    private String label = "";

    public c(Context context, int min, int max, String format) {
        this.min = min;
        this.max = max;
        this.format = format;
    }

    /** setLabel: shown after each value on the wheel */
    public void a(String label) {
        this.label = label;
    }

    /** getItemText: the formatted value at index, without the label */
    public CharSequence a(int index) {
        return String.format(format, min + index);
    }

    public int getItemsCount() {
        return max - min + 1;
    }

    public String[] getDisplayedValues() {
        String[] values = new String[getItemsCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = a(i) + label;
        }
        return values;
    }
}
