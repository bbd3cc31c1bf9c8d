/*
 * Supplies the rows of a popup menu list from a list of MenuItem objects, one row per index. Each
 * getView call inflates a new row, using an "up" layout and background for position 0 and a "down"
 * pair for every later row, then fills in the image, status icon, text and an optional divider
 * line from the item. An image id of -1 hides that image and moves the text in by a screen-scaled
 * left padding.
 */
package com.huawei.app.packagegroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.util.LayoutUtil;
import com.huawei.util.ViewEnableUtil;
import com.icbc.esx.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

    /**
     * Left text padding used once an image is hidden: 18 times the screen pixel scale, rounded, so
     * a scale of 1.5 gives 27; it is computed once, when the class loads.
     */
    private static final int TXT_PADDING_WHEN_IMG_MISSING;

    static {
        TXT_PADDING_WHEN_IMG_MISSING = Math.round(18 * LayoutUtil.getInstance().getScreenPXScale());
    }

    private List<MenuItem> mMenuItems;

    protected LayoutInflater mInflater;

    // 用来标识显示静态横线的Position
    private int linePosition = -1;

    /**
     * The list is kept by reference, not copied, so later changes to it are seen by getCount and
     * getItem; a null list makes getCount throw.
     */
    public MenuAdapter(Context context, List<MenuItem> items) {
	mInflater = LayoutInflater.from(context);
	mMenuItems = items;
    }

    @Override
    public int getCount() {
	return mMenuItems.size();
    }

    @Override
    public MenuItem getItem(int position) {
	return mMenuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
	// A row's id is simply its index.
	return position;
    }

    public void setLinePosition(int position) {
	linePosition = position;
    };

    /**
     * convertView is never used, so a new row is inflated on every call and no row is recycled.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	View content;

	if (position == 0) {
	    content = mInflater.inflate(R.layout.session_menu_item_layout_up, parent, false);
	} else {
	    content = mInflater.inflate(R.layout.session_menu_item_layout_down, parent, false);
	}

	ImageView imgView = (ImageView) content.findViewById(R.id.menuItemImg);
	ImageView statusView = (ImageView) content.findViewById(R.id.numberStatusImg);
	TextView txtView = (TextView) content.findViewById(R.id.menuItemTxt);

	MenuItem item = getItem(position);

	// 拨号盘按钮特殊处理，若linePosition所示position等于menuItemView对应position，显示横线
	if (null != imgView) {

	    // With setLinePosition(2) only the third row shows its fix_line view; the default -1
	    // matches no row, and nothing here hides the line again.
	    if (linePosition == position) {
		content.findViewById(R.id.fix_line).setVisibility(View.VISIBLE);
	    }

	    // 如果当前menu item没有图像，则去除图像
	    if (-1 == item.getItemImgSrcId()) {
		imgView.setVisibility(View.GONE);
		// 去除图片后重置文本显示的位置
		txtView.setPadding(TXT_PADDING_WHEN_IMG_MISSING, 0, 0, 0);

	    } else {
		imgView.setVisibility(View.VISIBLE);
		imgView.setBackgroundResource(item.getItemImgSrcId());
	    }

	    // 如果当前menu item没有状态图像，则去除状态图像
	    if (-1 == item.getStatusImgSrcId()) {
		// If both ids are -1 the same padding is set twice, so the text still sits at
		// TXT_PADDING_WHEN_IMG_MISSING, not at double that.
		statusView.setVisibility(View.GONE);
		// 去除图片后重置文本显示的位置
		txtView.setPadding(TXT_PADDING_WHEN_IMG_MISSING, 0, 0, 0);
	    } else {
		statusView.setVisibility(View.VISIBLE);
		statusView.setImageDrawable(statusView.getResources().getDrawable(item.getStatusImgSrcId()));
	    }

	    txtView.setText(item.getItemTxt());
	    // 根据位置来更换背景图片
	    setBGStyle(content, position);
	    
	    ViewEnableUtil.resumeViews(new View[]{imgView, statusView, txtView});
	    content.setEnabled(true);
	}

	// Runs for every row, so a layout with no menuItemImg view still gets its text and background;
	// when that view exists, these two calls repeat the ones above.
	txtView.setText(item.getItemTxt());
	// 根据位置来更换背景图片
	setBGStyle(content, position);
	return content;
    }

    /**
     * 更改背景
     * 
     * @param position
     */
    protected void setBGStyle(View view, int position) {
	// Row 0 gets the pop_up drawable and all others pop_down, matching the layout choice in
	// getView; being protected, a subclass can override it to change the backgrounds.
	if (position == 0) {
	    view.setBackgroundResource(R.drawable.te_mobile_pop_up);
	} else {
	    view.setBackgroundResource(R.drawable.te_mobile_pop_down);
	}
    }

}
