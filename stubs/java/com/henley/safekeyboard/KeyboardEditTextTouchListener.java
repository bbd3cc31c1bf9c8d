// Stand-in for the SafeKeyboard library (com.henley.safekeyboard): a touch on a field binds the safe keyboard to it with a keyboard type and shows it.
package com.henley.safekeyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class KeyboardEditTextTouchListener implements View.OnTouchListener {
    private final SafeKeyboard safeKeyboard;
    private final int keyboardType;

    public KeyboardEditTextTouchListener(SafeKeyboard safeKeyboard, int keyboardType) {
        this.safeKeyboard = safeKeyboard;
        this.keyboardType = keyboardType;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && v instanceof EditText) {
            safeKeyboard.attach((EditText) v, keyboardType);
            safeKeyboard.show();
        }
        // The field still takes the touch itself, for focus and the cursor.
        return false;
    }
}
