/* Stand-in for Android-PickerView's wheelview (com.contrarywind.view), not served here: only the divider type the pickers take. */
package com.contrarywind.view;

public class WheelView {
    public enum DividerType {
        FILL, WRAP
    }
}
