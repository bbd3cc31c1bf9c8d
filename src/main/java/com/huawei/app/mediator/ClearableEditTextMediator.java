/*
 * Keeps a clear button in step with an EditText, so the button shows only while the field has
 * focus and holds text. Focus changes and text edits both rerun that test, and a click on the
 * button empties the field and hides the button. The constructor registers all three listeners, so
 * creating the object is the only setup needed.
 */
package com.huawei.app.mediator;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.icbc.esx.R;

/**
 * <p>
 * 该类实现具有清空功能的EditText的行为。
 * </p>
 */
public class ClearableEditTextMediator implements View.OnFocusChangeListener, View.OnClickListener, TextWatcher {

    private EditText mEditText;

    private ImageView mClearButton;

    /**
     * 构造方法
     *
     * @param fragmentView fragment视图对象
     * @param editTextId   文本框id
     */
    public ClearableEditTextMediator(View fragmentView, int editTextId) {
        mEditText = fragmentView.findViewById(editTextId);
        // The clear button is looked up inside the btn_layout container, not the whole fragment
        // view. Any layout using this class must therefore nest a clearBtn inside a btn_layout,
        // and that container must be a LinearLayout or the cast throws.
        mClearButton = ((LinearLayout) fragmentView.findViewById(R.id.btn_layout)).
            findViewById(R.id.clearBtn);

        mClearButton.setImageDrawable(mClearButton.getResources().
            getDrawable(R.drawable.te_ic_cross_clear_normal));

        mEditText.setOnFocusChangeListener(this);
        mEditText.addTextChangedListener(this);
        mClearButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // setText("") also runs afterTextChanged, which hides the button because the new length is
        // 0.
        mEditText.setText("");
        mClearButton.setVisibility(View.GONE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && mEditText.getText().length() > 0) {
            mClearButton.setVisibility(View.VISIBLE);
        } else {
            mClearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // Focus is checked as well as length, so text set from code while another view has focus
        // leaves the button hidden.
        if (arg0.length() > 0 && mEditText.hasFocus()) {
            mClearButton.setVisibility(View.VISIBLE);
        } else {
            mClearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
