/*
 * Group screen base that adds a presenter and data loading to BaseKActivity's layout set-up, and
 * routes the loading dialog to the activity's progress dialog.
 */
package com.huawei.group.activity;

import android.text.TextUtils;

import com.huawei.app.net.bean.UserBean;
import com.huawei.group.interfaces.WindowInteractive;
import com.huawei.group.presenter.BaseDataPresenter;

import java.util.List;

/**
 * Base of the group screens that load their data through a presenter: after the layout it binds
 * the presenter, sets up the views and then asks for the window's data.
 */
public abstract class BaseGroupsActivity<P extends BaseDataPresenter> extends BaseKActivity
        implements WindowInteractive {

    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * Replaces the default hook without calling super, so initView runs once, after the presenter
     * exists, and obtainWindowData can rely on both the presenter and the views.
     */
    @Override
    protected void onViewReady() {
        presenter = bindPresenter();
        initView();
        obtainWindowData();
    }

    public abstract P bindPresenter();

    public abstract void obtainWindowData();

    /**
     * Whether a group can be saved with this name and these members; tells the user what is
     * missing otherwise.
     */
    public boolean checkCreateFactor(String groupName, List<UserBean> elements) {
        // The trim check rejects a name made only of spaces, such as "  ", which TextUtils.isEmpty
        // alone lets through.
        if (TextUtils.isEmpty(groupName) || groupName.trim().isEmpty()) {
            showToast("请输入群组名称");
            return false;
        }
        // The name is checked first, so when both are missing only the name prompt is shown.
        if (elements == null || elements.isEmpty()) {
            showToast("请选择群组成员");
            return false;
        }
        return true;
    }

    @Override
    public void showLoadingDialog(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgressDialog();
    }
}
