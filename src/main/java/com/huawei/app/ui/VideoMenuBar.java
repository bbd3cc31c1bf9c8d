/*
 * Builds the call screen's bottom bar at runtime from ITEMS: each name gets a placeholder icon, a
 * caption and a divider, kept in a name-keyed map that the getters and visibility setters look up.
 * Clicks go by name to the VideoMenuItemServer given to setItemServer. When autoHidden is on, a
 * main-thread Handler runs hideTask AUTO_HIDE_DELAY after the last activity. coverTime restarts
 * that countdown and setGone cancels it. The beauty seek bar, which the constructor puts into the
 * bar's parent, and views registered with addLink are hidden together with the bar.
 */
package com.huawei.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.app.view.BeautyLevelSeekBar;
import com.huawei.common.ConfigApp;
import com.icbc.esx.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通话界面底部的菜单栏：按名字管理各菜单项（图标、文字、分隔线），
 * 点击交给 VideoMenuItemServer；显示后无操作一段时间自动隐藏，关联的view随菜单栏一起显示隐藏
 */
public class VideoMenuBar {
    /**
     * Five seconds of no activity before hideTask hides the bar; every call to coverTime starts
     * the wait again.
     */
    private static final long AUTO_HIDE_DELAY = 5000L;
    /**
     * Passed to setMax of the beauty seek bar; the stored beauty level from ConfigApp is set as
     * its starting progress.
     */
    private static final int BEAUTY_MAX_LEVEL = 10;

    /** 菜单项：名字和文字 */
    private static final String[][] ITEMS = {
            {"mic", "麦克风(已开)"}, {"speaker", "扬声器"}, {"bluetooth", "音频"}, {"closecreame", "关闭摄像头"},
            {"audio2video", "转视频"}, {"redialBoard", "键盘"}, {"attendConference", "添加与会者"},
            {"conflist", "与会者"}, {"shareData", "共享"}, {"audio_screen", "全屏"}, {"request_talk", "申请发言"},
            {"more", "更多"}, {"hangup", "挂断"}};

    private final LinearLayout menuBar;
    private final BeautyLevelSeekBar seekBar;
    /**
     * A LinkedHashMap keeps ITEMS order, so setAllItemGone and the reset methods walk the items in
     * bar order. A repeated name would replace the map entry, but its views would still have been
     * added to the bar.
     */
    private final Map<String, MenuItem> items = new LinkedHashMap<>();
    /**
     * Views that are shown and hidden together with the bar; addLink keeps out null and
     * duplicates.
     */
    private final List<View> linkedViews = new ArrayList<>();
    /**
     * Tied to the main looper, so hideTask always runs on the UI thread, whatever thread calls
     * coverTime or setAutoHidden.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so that removeCallbacks(hideTask) can cancel the hide that is
     * already posted.
     */
    private final Runnable hideTask = this::setGone;
    private VideoMenuItemServer itemServer;
    private boolean autoHidden;
    /**
     * When false, showAndGone will not show a hidden bar, but it can still hide a visible one.
     */
    private boolean needShow = true;

    /**
     * The views built for one name; line is the divider placed after the item.
     */
    private static final class MenuItem {
        LinearLayout layout;
        ImageView img;
        TextView text;
        View line;
    }

    public VideoMenuBar(View rootView) {
        // The root view must contain menu_bar_layout as a LinearLayout; otherwise the cast or the
        // getContext call fails here.
        menuBar = (LinearLayout) rootView.findViewById(R.id.menu_bar_layout);
        Context context = menuBar.getContext();
        menuBar.setOrientation(LinearLayout.HORIZONTAL);
        for (String[] item : ITEMS) {
            addItem(context, item[0], item[1]);
        }
        seekBar = new BeautyLevelSeekBar(context);
        seekBar.setMax(BEAUTY_MAX_LEVEL);
        seekBar.setProgress(ConfigApp.getInstance().getBeautyLevel());
        seekBar.setVisibility(View.GONE);
        seekBar.setOnSeekBarChangeListener(new BeautyLevelSeekBar.BeautyOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BeautyLevelSeekBar bar, int progress, boolean fromUser) {
                // Moving the seek bar restarts the hide countdown, so the bar stays up while the
                // user adjusts it.
                coverTime();
            }

            @Override
            public void onStartTrackingTouch(BeautyLevelSeekBar bar) {
                coverTime();
            }

            @Override
            public void onStopTrackingTouch(BeautyLevelSeekBar bar) {
                // The level reaches the server only when the touch is released; with no server
                // set, the change is not passed on.
                if (itemServer != null) {
                    itemServer.setBeautyLevel(bar.getProgress());
                }
            }
        });
        if (menuBar.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) menuBar.getParent();
            // Inserting at the bar's own index puts the seek bar just before the bar in the
            // parent, and the bar moves up one place. If the bar has no ViewGroup parent, the seek
            // bar is never attached, but its visibility can still be set.
            parent.addView(seekBar, parent.indexOfChild(menuBar),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void addItem(Context context, final String name, String title) {
        final MenuItem item = new MenuItem();
        item.layout = new LinearLayout(context);
        item.layout.setOrientation(LinearLayout.VERTICAL);
        item.layout.setGravity(Gravity.CENTER);
        item.img = new ImageView(context);
        item.img.setImageDrawable(new ColorDrawable(Color.GRAY));
        // Converts 32 dp to pixels; for example, density 3 gives a 96 × 96 px icon.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        item.layout.addView(item.img, new LinearLayout.LayoutParams(size, size));
        item.text = new TextView(context);
        item.text.setText(title);
        item.layout.addView(item.text);
        item.layout.setOnClickListener(v -> onItemClick(name, item));
        // Zero width with weight 1 splits the bar's width evenly among the visible items; items
        // set to GONE give up their share.
        menuBar.addView(item.layout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        item.line = new View(context);
        item.line.setBackgroundColor(Color.LTGRAY);
        // A 1 px divider follows every item, including hangup at the end.
        menuBar.addView(item.line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        items.put(name, item);
    }

    private void onItemClick(String name, MenuItem item) {
        // Any click restarts the hide countdown, even when no server is set.
        coverTime();
        // Reads the field once into a local, so the checked value is the one used even if
        // clearData runs.
        VideoMenuItemServer server = itemServer;
        if (server == null) {
            return;
        }
        switch (name) {
            case "mic":
                server.closeMIC(item.img, item.text);
                break;
            case "speaker":
                server.closeSpeaker(item.img);
                break;
            case "bluetooth":
                server.blueToothClick(item.img);
                break;
            case "closecreame":
                server.menuBarCloseCamere(item.img);
                break;
            case "audio2video":
                server.videoToAudio(item.layout);
                break;
            case "redialBoard":
                server.audioRecall(item.layout);
                break;
            // Both names open the same conference list.
            case "attendConference":
            case "conflist":
                server.showConfList();
                break;
            case "shareData":
                server.showShareMorePopWindow(item.layout);
                break;
            case "audio_screen":
                server.setAudioScreen(item.img);
                break;
            case "request_talk":
                server.requestTalk();
                break;
            case "more":
                server.showMoreOpre(item.layout);
                break;
            case "hangup":
                server.endVideoCall();
                break;
            default:
                break;
        }
    }

    public View getMenuBar() {
        return menuBar;
    }

    /**
     * These lookups return null for a name that is not in ITEMS.
     */
    public View getMenuItems(String name) {
        MenuItem item = items.get(name);
        return item == null ? null : item.layout;
    }

    public ImageView getMenuItemsImg(String name) {
        MenuItem item = items.get(name);
        return item == null ? null : item.img;
    }

    public TextView getMenuItemsText(String name) {
        MenuItem item = items.get(name);
        return item == null ? null : item.text;
    }

    /**
     * Sets the item and its divider to the same visibility; setItemLineVisibility changes the
     * divider alone.
     */
    public void setMenuItemVisible(String name, int visibility) {
        MenuItem item = items.get(name);
        if (item != null) {
            item.layout.setVisibility(visibility);
            item.line.setVisibility(visibility);
        }
    }

    public void setItemLineVisibility(String name, int visibility) {
        MenuItem item = items.get(name);
        if (item != null) {
            item.line.setVisibility(visibility);
        }
    }

    public void setAllItemGone() {
        for (String name : items.keySet()) {
            setMenuItemVisible(name, View.GONE);
        }
    }

    /**
     * 所有菜单项恢复可见、可用、未选中
     */
    public void resetAllMenuItems() {
        // Brings back visibility, enabled and selected state only; icon tags are cleared
        // separately by resetAllMenuTag.
        for (MenuItem item : items.values()) {
            item.layout.setVisibility(View.VISIBLE);
            item.line.setVisibility(View.VISIBLE);
            item.layout.setEnabled(true);
            item.layout.setSelected(false);
        }
    }

    /**
     * 清除各图标上记录的状态（如 "click"）
     */
    public void resetAllMenuTag() {
        for (MenuItem item : items.values()) {
            item.img.setTag(null);
        }
    }

    /**
     * @return 转视频菜单项是否隐藏
     */
    public boolean isVideoAudioGONE() {
        // Works only because "audio2video" is always created from ITEMS; without that entry this
        // line would throw a NullPointerException.
        return items.get("audio2video").layout.getVisibility() == View.GONE;
    }

    public int getMenuWidth() {
        // Reads 0 until the bar has been laid out.
        return menuBar.getWidth();
    }

    public void setItemServer(VideoMenuItemServer itemServer) {
        this.itemServer = itemServer;
    }

    public void setAutoHidden(boolean autoHidden) {
        this.autoHidden = autoHidden;
        // Any pending hide is always cancelled. A new one is posted only if auto-hide is on and
        // the bar is visible now, so turning it off just stops the countdown.
        handler.removeCallbacks(hideTask);
        if (autoHidden && menuBar.getVisibility() == View.VISIBLE) {
            handler.postDelayed(hideTask, AUTO_HIDE_DELAY);
        }
    }

    public boolean isNeedShow() {
        return needShow;
    }

    public void setNeedShow(boolean needShow) {
        this.needShow = needShow;
    }

    /**
     * 有操作时重新计算自动隐藏的时间
     */
    public void coverTime() {
        // Cancels the pending hide first, so at most one hideTask is ever queued.
        handler.removeCallbacks(hideTask);
        if (autoHidden) {
            handler.postDelayed(hideTask, AUTO_HIDE_DELAY);
        }
    }

    /**
     * 隐藏时显示（不需要显示时除外），显示时隐藏
     */
    public void showAndGone() {
        // Works as a toggle: a visible bar is always hidden, even if needShow is false.
        if (menuBar.getVisibility() == View.VISIBLE) {
            setGone();
            return;
        }
        if (!needShow) {
            return;
        }
        menuBar.setVisibility(View.VISIBLE);
        for (View view : linkedViews) {
            view.setVisibility(View.VISIBLE);
        }
        // Showing the bar starts a new countdown when auto-hide is on.
        coverTime();
    }

    public void setGone() {
        // This is also hideTask's body. It cancels any other queued hide, then closes the seek
        // bar, the server's popup and the linked views.
        handler.removeCallbacks(hideTask);
        menuBar.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        if (itemServer != null) {
            itemServer.dismissPopupWindow();
        }
        for (View view : linkedViews) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 美颜进度条的显示与隐藏
     */
    public void doSeekBarLayoutGoneOrVisible(int visibility) {
        // Reloads the saved level first, so the bar shows what is stored and not an unsaved drag.
        // The countdown restarts for both showing and hiding.
        seekBar.setProgress(ConfigApp.getInstance().getBeautyLevel());
        seekBar.setVisibility(visibility);
        coverTime();
    }

    public void addLink(View view) {
        // contains compares with equals, so registering the same view twice has no effect.
        if (view != null && !linkedViews.contains(view)) {
            linkedViews.add(view);
        }
    }

    public void removeLinkView(View view) {
        linkedViews.remove(view);
    }

    public void clearAllLinkedView() {
        linkedViews.clear();
    }

    public void clearData() {
        // After this call, clicks and seek-bar releases reach no server, and no hide is queued.
        // The menu items themselves stay in place.
        handler.removeCallbacks(hideTask);
        linkedViews.clear();
        itemServer = null;
    }
}
