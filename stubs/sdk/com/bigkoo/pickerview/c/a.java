// Stand-in for the Android-PickerView options picker (com.bigkoo.pickerview, not served by a registry), under the
// obfuscated name the callers use: an item that gives its own text to the picker.
package com.bigkoo.pickerview.c;

public interface a {
    String getPickerViewText();
}
