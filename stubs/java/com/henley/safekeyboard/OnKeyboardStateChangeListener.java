// Stand-in for the SafeKeyboard library (com.henley.safekeyboard): told when the safe keyboard shows (1) or hides (2).
package com.henley.safekeyboard;

import android.widget.EditText;

public interface OnKeyboardStateChangeListener {
    void onboardStateChange(int keyboardStateCode, EditText editText);
}
