/*
 * Makes a set of tab views act as one single-select group, matched by index with the action array
 * and the optional child-view array. One tab starts selected. Clicking another tab selects it,
 * deselects the rest, runs actions, and shows the matching child while hiding the others. All
 * click handlers share curIndex, which getCurTabIndex reads.
 */
package com.huawei.app.mediator;

import android.view.View;

/**
 * 功能描述：Tab切换对应功能实现
 *
 */
public class TabSwitchMediator {
    /**
     * 当前点击的Tab下标
     */
    private int curIndex = 0;

    /**
     * -1 means no default was given, so the first tab starts selected; only the three-argument
     * constructor with an int sets it.
     */
    private int defaultIndex = -1;

    public interface TabChangeAction {
        /**
         * 关闭Tab后的动作
         */
        void doTabShutAction();

        /**
         * 打开Tab后的动作
         */
        void doTabOpenAction();
    }

    public TabSwitchMediator(View[] tabViews, TabChangeAction[] tabChangeActions) {
        setListenerForTab(tabViews, tabChangeActions);
    }

    public TabSwitchMediator(View[] tabViews, TabChangeAction[] tabChangeActions, int defaultIndex) {
        this.defaultIndex = defaultIndex;
        setListenerForTab(tabViews, tabChangeActions);
    }

    public TabSwitchMediator(View[] tabViews, View[] childViews, TabChangeAction[] tabChangeActions) {
        setListenerForTab(tabViews, childViews, tabChangeActions);
    }

    /**
     * 设置tab图标, 文字和触发函数
     */
    private void setListenerForTab(View[] tabViews, TabChangeAction[] tabChangeActions) {
        setListenerForTab(tabViews, null, tabChangeActions);
    }

    private void setListenerForTab(View[] tabViews, View[] childViews, TabChangeAction[] tabChangeActions) {
        // If the array lengths differ, the method returns before any tab is selected or given a
        // listener, leaving every tab inert.
        if (tabViews.length != tabChangeActions.length) {
            return;
        }
        if (null != childViews && tabViews.length != childViews.length) {
            return;
        }
        // A default at or beyond the tab count falls back to tab 0 and leaves curIndex at 0; for
        // example, with 3 tabs a defaultIndex of 5 selects tab 0.
        if (defaultIndex != -1 && defaultIndex < tabViews.length) {
            tabViews[defaultIndex].setSelected(true);
            curIndex = defaultIndex;
        } else {
            tabViews[0].setSelected(true);
        }
        final int tabCount = tabViews.length;
        for (int i = 0; i < tabCount; i++) {
            if (tabViews[i] != null) {
                // The tag stores the tab's own index, which the shared click handler reads back to
                // learn which tab was clicked.
                tabViews[i].setTag(i);
                tabViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (Integer) v.getTag();
                        // Re-clicking the current tab returns early, so its open action does not
                        // run again.
                        if (curIndex == index) {
                            return;
                        }
                        curIndex = index;

                        v.setSelected(true);
                        for (int j = 0; j < tabCount; j++) {
                            if (tabViews[j] != null) {
                                // Actions run in index order, not all closes before the open, and
                                // every other tab gets a close call, not just the one that was
                                // open. For example, clicking tab 1 of three runs tab 0's close,
                                // then tab 1's open, then tab 2's close.
                                if (j != index) {
                                    tabViews[j].setSelected(false);
                                    if (childViews != null) {
                                        childViews[j].setVisibility(View.GONE);
                                    }
                                    if (tabChangeActions[j] != null) {
                                        tabChangeActions[j].doTabShutAction();
                                    }
                                } else {
                                    if (tabChangeActions[j] != null) {
                                        tabChangeActions[j].doTabOpenAction();
                                    }
                                    if (childViews != null) {
                                        childViews[j].setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    public int getCurTabIndex() {
        return curIndex;
    }

    public void setCurTabIndex(int index) {
        // Only the stored index changes; no view is selected and no action runs, and a later click
        // on this index is then ignored.
        this.curIndex = index;
    }
}
