// Stand-in for the SafeKeyboard library (com.henley.safekeyboard): an in-app keyboard in the screen's KeyboardView that types into the bound field instead of the system input method.
package com.henley.safekeyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SafeKeyboard {
    /** Keyboard types: 1 digits; 5 digits and letters; any other, digits, letters and symbols. */
    private static final int TYPE_NUMBER = 1, TYPE_NUMBER_LETTER = 5;
    private static final int STATE_SHOW = 1, STATE_HIDE = 2;
    private static final String DIGITS = "1234567890";
    private static final String LETTERS = "qwertyuiopasdfghjklzxcvbnm";
    private static final String SYMBOLS = "!@#$%^&*()-_=+[]{};:'\",.<>/?\\|`~";
    private static final char SHIFT = '\u21e7', DELETE = '\u232b', DONE = '\u2713';

    private final Context context;
    private final KeyboardView keyboardView;
    private final boolean random;
    private final OnKeyboardStateChangeListener listener;
    private boolean upperLetter;
    private EditText editText;
    private int keyboardType;
    private String keys;
    private Keyboard curKeyboard;

    private SafeKeyboard(Builder builder) {
        context = builder.context;
        keyboardView = builder.keyboardView;
        random = builder.random;
        upperLetter = builder.upperLetter;
        listener = builder.listener;
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                type(primaryCode);
            }

            @Override
            public void onText(CharSequence text) {
                insert(text);
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
        if (builder.editText != null) {
            attach(builder.editText, builder.keyboardType);
        } else {
            keyboardType = builder.keyboardType;
        }
        if (builder.keyboardState == STATE_SHOW) {
            show();
        } else {
            keyboardView.setVisibility(View.GONE);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Binds the keyboard to a field and keeps the system input method off it. */
    void attach(EditText field, int type) {
        editText = field;
        keyboardType = type;
        if (Build.VERSION.SDK_INT >= 21) {
            field.setShowSoftInputOnFocus(false);
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
        }
    }

    /** Shows a fresh keyboard of the bound type (keys shuffled again when random). */
    public void show() {
        keys = arrangeKeys();
        setKeyboard(buildKeyboard());
        keyboardView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onboardStateChange(STATE_SHOW, editText);
        }
    }

    public void hide() {
        keyboardView.setVisibility(View.GONE);
        if (listener != null) {
            listener.onboardStateChange(STATE_HIDE, editText);
        }
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    public void setKeyboard(Keyboard keyboard) {
        curKeyboard = keyboard;
        keyboardView.setKeyboard(keyboard);
    }

    public Keyboard getCurKeyboard() {
        return curKeyboard;
    }

    private String arrangeKeys() {
        StringBuilder sb = new StringBuilder(shuffle(DIGITS));
        if (keyboardType != TYPE_NUMBER) {
            String letters = shuffle(LETTERS);
            sb.append(upperLetter ? letters.toUpperCase(Locale.ROOT) : letters);
            if (keyboardType != TYPE_NUMBER_LETTER) {
                sb.append(shuffle(SYMBOLS));
            }
            sb.append(SHIFT);
        }
        return sb.append(DELETE).append(DONE).toString();
    }

    private String shuffle(String chars) {
        if (!random) {
            return chars;
        }
        List<Character> list = new ArrayList<>();
        for (char c : chars.toCharArray()) {
            list.add(c);
        }
        Collections.shuffle(list);
        StringBuilder sb = new StringBuilder();
        for (char c : list) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * One key per character, ten to a row. The framework builds such a keyboard from a template
     * XML resource; any XML will do as the template, so a framework layout stands in for it and
     * no keyboard XML is needed.
     */
    private Keyboard buildKeyboard() {
        Keyboard keyboard = new Keyboard(context, android.R.layout.simple_list_item_1, keys, 10, 0);
        for (Keyboard.Key key : keyboard.getKeys()) {
            switch (key.codes[0]) {
                case SHIFT:
                    key.codes = new int[]{Keyboard.KEYCODE_SHIFT};
                    break;
                case DELETE:
                    key.codes = new int[]{Keyboard.KEYCODE_DELETE};
                    break;
                case DONE:
                    key.codes = new int[]{Keyboard.KEYCODE_DONE};
                    break;
                default:
                    break;
            }
        }
        return keyboard;
    }

    private void type(int code) {
        if (code == Keyboard.KEYCODE_DONE) {
            hide();
        } else if (code == Keyboard.KEYCODE_SHIFT) {
            upperLetter = !upperLetter;
            keys = upperLetter ? keys.toUpperCase(Locale.ROOT) : keys.toLowerCase(Locale.ROOT);
            setKeyboard(buildKeyboard());
        } else if (code == Keyboard.KEYCODE_DELETE) {
            if (editText == null) {
                return;
            }
            Editable text = editText.getText();
            int start = Math.max(0, editText.getSelectionStart());
            int end = Math.max(0, editText.getSelectionEnd());
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            insert(String.valueOf((char) code));
        }
    }

    private void insert(CharSequence chars) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.max(0, editText.getSelectionStart());
        int end = Math.max(0, editText.getSelectionEnd());
        text.replace(Math.min(start, end), Math.max(start, end), chars);
    }

    public static class Builder {
        private final Context context;
        private boolean random;
        private boolean upperLetter;
        private EditText editText;
        private KeyboardView keyboardView;
        private int keyboardType = TYPE_NUMBER_LETTER;
        private int keyboardState = STATE_HIDE;
        private OnKeyboardStateChangeListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /** Shuffles the digit, letter and symbol keys each time the keyboard shows. */
        public Builder setRandom(boolean random) {
            this.random = random;
            return this;
        }

        public Builder setUpperLetter(boolean upperLetter) {
            this.upperLetter = upperLetter;
            return this;
        }

        public Builder setEditText(EditText editText) {
            this.editText = editText;
            return this;
        }

        public Builder setKeyboardView(KeyboardView keyboardView) {
            this.keyboardView = keyboardView;
            return this;
        }

        public Builder setKeyboardType(int keyboardType) {
            this.keyboardType = keyboardType;
            return this;
        }

        /** The state to start in: 1 shown, 2 hidden. */
        public Builder setKeyboardState(int keyboardState) {
            this.keyboardState = keyboardState;
            return this;
        }

        public Builder setOnKeyboardStateChangeListener(OnKeyboardStateChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public SafeKeyboard build() {
            return new SafeKeyboard(this);
        }
    }
}
