/*
 * Shows the login organizations from a list of LoginBean.Data entries, lets the user tick one, and
 * hands that entry to a LoginSelectListener on confirm. initView reads dataList and builds the
 * list and the row-click handler. The shared state between the row click and onClick is the
 * confirm button's tag, which holds the chosen entry. The tick for each row is kept in that
 * entry's User object, so selecting a row changes the caller's list.
 */
package com.huawei.app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.app.dialog.basedialog.BaseDialog;
import com.huawei.app.net.bean.LoginBean;
import com.icbc.esx.R;

import java.util.List;

/**
 * 选择登录机构
 */

public class LoginSelectDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Used by the toast in onClick and by the inflater in DeptAdapter.getView.
     */
    private Context mContext;
    private List<LoginBean.Data> dataList;
    private LoginSelectListener listener;

    public LoginSelectDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Returns this for chaining; initView reads both fields, so they only affect the list if set
     * before the view is built.
     */
    public LoginSelectDialog bindData(List<LoginBean.Data> dataList, LoginSelectListener listener) {
        this.dataList = dataList;
        this.listener = listener;
        return this;
    }

    /**
     * Only the back key follows the flag; touching outside is turned off either way.
     */
    public LoginSelectDialog isCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        return this;
    }

    @Override
    public void initView(BaseDialog dialog, View view) {
        TextView btnSure = dialog.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
        ListView lv = dialog.findViewById(R.id.rvUserDept);
        // With a null or empty list no adapter or click handler is set, so the tag stays null and
        // confirm can only show the toast.
        if (dataList != null && dataList.size() > 0) {
            DeptAdapter deptAdapter = new DeptAdapter();
            lv.setAdapter(deptAdapter);
            lv.setOnItemClickListener((adapterView, view1, i, l) -> {
                LoginBean.Data item = deptAdapter.getItem(i);
                // Tapping the row that is already marked only records the choice, which saves a
                // needless redraw.
                if (item.getUser().isCheck()) {
                    btnSure.setTag(item);
                    return;
                }
                // Clears every other row's tick before the choice is recorded, so at most one row
                // shows as selected.
                deptAdapter.updateItemCheckState(i);
                btnSure.setTag(item);
            });
        }
    }

    @Override
    public void setWindowStyle(Window window) {
        window.setBackgroundDrawableResource(R.color.translucent);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            TextView tv = (TextView) v;
            Object obj = tv.getTag();
            // A null tag means no row was tapped yet; the dialog stays open.
            if (obj == null) {
                Toast.makeText(mContext, "请选择登录机构", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog closes only once a Data entry is chosen, whether or not a listener is
            // set.
            if (obj instanceof LoginBean.Data) {
                LoginBean.Data data = (LoginBean.Data) obj;
                if (listener != null) {
                    listener.onSelectLoginData(data);
                }
                dismiss();
            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.dialog_login_select;
    }

    class DeptAdapter extends BaseAdapter {
        /**
         * @param position 选中的item
         */
        public void updateItemCheckState(int position) {
            // Example: position 2 in a list of 4 sets rows 0, 1 and 3 to false and row 2 to true.
            for (int i = 0; i < dataList.size(); i++) {
                LoginBean.Data.User user = dataList.get(i).getUser();
                if (i == position) {
                    user.setCheck(true);
                } else {
                    user.setCheck(false);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public LoginBean.Data getItem(int i) {
            // An empty list gives null; a non-empty list is indexed directly, so the index must be
            // below getCount().
            return dataList != null && dataList.size() > 0 ? dataList.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LoginBean.Data.User item = dataList.get(i).getUser();
            ViewHolder viewHolder;
            // Reuses a recycled row only when it carries a ViewHolder tag; otherwise a new row is
            // inflated and tagged.
            if (view == null || view.getTag() == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_login_select, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.deptName.setText(item.getDeptName());
            // Both branches set the tick and the bold text, because a recycled row keeps whatever
            // state its last item left.
            if (item.isCheck()) {
                viewHolder.checkTag.setVisibility(View.VISIBLE);
                viewHolder.deptName.getPaint().setFakeBoldText(true);
            } else {
                viewHolder.checkTag.setVisibility(View.GONE);
                viewHolder.deptName.getPaint().setFakeBoldText(false);
            }
            viewHolder.deptName.invalidate();
            return view;
        }

        private final class ViewHolder {
            private TextView deptName;
            private TextView checkTag;

            public ViewHolder(View root) {
                deptName = root.findViewById(R.id.deptName);
                checkTag = root.findViewById(R.id.tvCheckTag);
            }
        }
    }

    public interface LoginSelectListener {
        void onSelectLoginData(LoginBean.Data data);
    }

}
