/*
 * Connects a layout's search text field and clear button to a host that implements
 * SearchEditorServer. Touching the field calls inSearchMode. Each edit then runs onTextChanged,
 * which refreshes local adapter data for non-anonymous accounts. After that, afterTextChanged
 * toggles the clear button, footer and list visibility and sends an NFKC-normalized query to
 * doSearch. The activated flag is shared by enterSearchMode, exitSearchMode and the accessors, and
 * exitSearchMode notifies the host only while the flag is set.
 */
package com.huawei.app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.huawei.common.Constant;
import com.huawei.common.InputMethodTask;
import com.huawei.common.LogUI;
import com.icbc.esx.R;

import java.text.Normalizer;
import java.util.Timer;

/**
 * search modle bar
 * 
 * 
 */
public class SearchEditor implements TextWatcher, View.OnClickListener {

    /**
     * 是否已激活搜索
     */
    private boolean activated = false;

    /**
     * 视图组件
     */
    private View rootView;

    /**
     * 输入框
     */
    private EditText searchInputTxt;

    /**
     * 清空按钮
     */
    private View clearBtn;

    /**
     * 服务对象
     */
    private SearchEditorServer searchInputServer;

    /**
     * 构造函数
     * 
     * @param rootView
     * @param searchInputServer
     */
    public SearchEditor(View rootView, SearchEditorServer searchInputServer) {
        this.rootView = rootView;
        this.searchInputServer = searchInputServer;

        // Runs last because the lookups need rootView and the touch listener reads
        // searchInputServer.
        initComp();
    }

    /**
     * 初始化视图组件
     */
    private void initComp() {
        searchInputTxt = (EditText) rootView.findViewById(R.id.searchInputTxt);
        clearBtn = rootView.findViewById(R.id.searchClearBtn);

        searchInputTxt.addTextChangedListener(this);
        searchInputTxt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (searchInputServer != null) {
                    searchInputServer.inSearchMode();
                }
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // normally.
                return false;
            }
        });
        clearBtn.setOnClickListener(this);
    }

    /**
     * 获取搜索条件
     * 
     * @return
     */
    public String getSearchCondition() {
        // Trimmed here, while doSearch receives the untrimmed text, so "  ab " yields "ab" from
        // this method.
        return searchInputTxt.getText().toString().trim();
    }

    public EditText getSearchInputView() {
        return searchInputTxt;
    }

    /**
     * 清除搜索条件
     */
    public void clearSearchCondition() {
        // Skipping setText on an already-empty field avoids a round of text-change callbacks for
        // no actual change.
        if (!"".equals(searchInputTxt.getText().toString())) {
            searchInputTxt.setText("");
        }
    }

    /**
     * 当搜索内容发生变化时，将组件内容传递给服务对象
     * 
     * @param s
     * @param start
     * @param before
     * @param count
     */
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        boolean flag = Constant.isAnonymousAccount();
        if(!flag){
            // Runs on every change, before afterTextChanged, and only when the account is not
            // anonymous.
            searchInputServer.setSearchAdapterLocalData();

            if(s.toString().length()!=0){
                searchInputServer.setFooterViewVisibility(true);
            }
        }
        
    }

    /**
     * 当搜索内容发生变化时，将组件内容传递给服务对象
     * 
     * @param editable
     */
    public void afterTextChanged(final Editable editable) {
        if (editable == null) {
            return;
        }

        // An empty field hides the clear button with INVISIBLE, which the next branch tests for.
        if (editable.length() == 0) {
            clearBtn.setVisibility(View.INVISIBLE);
            searchInputServer.setFooterViewVisibility(false);
        } else if ((editable.length() != 0) && (clearBtn.getVisibility() == View.INVISIBLE)) {
            clearBtn.setVisibility(View.VISIBLE);
            enterSearchMode();
        }

        // 设置搜索条件并通知搜索服务对象
        if (searchInputServer != null) {
            final String condition = editable.toString();

            if (condition.length() == 0) {
                searchInputServer.setSearchContactsListVisibility(false);
                return;
            } else {
                searchInputServer.setSearchContactsListVisibility(true);
            }
            // NFKC folds compatibility forms, so full-width "ＡＢＣ" reaches doSearch as "ABC".
            String condFrom = Normalizer.normalize(condition, java.text.Normalizer.Form.NFKC);
            searchInputServer.doSearch(condFrom);
        }
    }

    /**
     * 清除搜索内容
     */
    public void onClick(View v) {
        if (v.getId() == R.id.searchClearBtn) {
            clearSearchCondition();
            // 清除后输入框获得焦点，键盘弹出
            searchInputTxt.requestFocus();
            Timer timer = new Timer();
            // Waits 500 ms on a Timer thread after requesting focus, then runs InputMethodTask on
            // the field.
            timer.schedule(new InputMethodTask(searchInputTxt), 500);
        }
    }

    /**
     * 激活搜索框
     */
    public void enterSearchMode() {
        if (!activated) {
            activated = true;
        }
    }

    /**
     * 退出搜索模式
     */
    public void exitSearchMode() {
        // Clearing first fires afterTextChanged with empty text, which hides the clear button,
        // footer and contact list before the host is notified.
        clearSearchCondition();
        // Resetting the flag inside the check means repeated calls notify the host only once.
        if (searchInputServer != null && activated) {
            activated = false;
            searchInputServer.exitSearchMode();
        }
        LogUI.d("exit contacts search mode");
    }

    /**
     * @return the activated
     */
    public boolean isActivated() {
        return activated;
    }

    /**
     * @param activated the activated to set
     */
    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    /**
     * 服务接口
     * 
     * 
     */
    public interface SearchEditorServer {

        /**
         * 进入搜索状态
         */
        void inSearchMode();

        /**
         * 退出搜索状态
         */
        void exitSearchMode();

        /**
         * 设置是否显示通讯录所有联系人
         */
        void setSearchContactsListVisibility(boolean flag);

        /**
         * 设置尾部布局
         */
        void setFooterViewVisibility(boolean flag);

        /**
         * 
         * Description 进行搜索的操作
         * 
         * @param searchParam 搜索条件
         */
        void doSearch(String searchParam);
        
        /**
         * 输入字符时都要调用此方法：设置adpter搜索数据为本地SDK求搜索到的结果
         */
        void setSearchAdapterLocalData();
    }

    /**
     * Left empty because only the text after a change is used.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
