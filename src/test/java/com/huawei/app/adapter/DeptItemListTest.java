/*
 * Renders two department items through the generic item adapter in a real RecyclerView, checking
 * the row binding and the click wiring. The adapter gets an empty list, and then the two items
 * replace it. A fixed 1000 by 2000 layout attaches both rows as children so they can be read. The
 * boolean given to each department sets the spacer: shown on the first row and gone on the second.
 * A click on the second row must pass the listener the same Department object that the adapter
 * holds.
 */
package com.huawei.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.app.adapter.baseadapter.BaseItem;
import com.huawei.app.adapter.baseadapter.BaseItemAdapter;
import com.huawei.app.adapter.baseadapter.ItemViewHolder;
import com.huawei.app.net.bean.Department;
import com.icbc.esx.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Organisation tree: department rows show their name and layout flags, and a tap opens that department. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeptItemListTest {

    /**
     * Only the id, the name and the boolean vary; the boolean becomes the spacer visibility
     * checked below, where true shows it and false hides it.
     */
    private static Department dept(String id, String name, boolean first) {
        return new Department("", "", 0, name, "", id, name, "", first, true);
    }

    @Test
    public void departmentRowsShowAndOpen() {
        final List<Department> opened = new ArrayList<>();
        BaseItem.OnItemClickListener<DeptItem> click = new BaseItem.OnItemClickListener<DeptItem>() {
            @Override
            public void onItemClick(ItemViewHolder holder, DeptItem item, int position) {
                // The listener records the bean, not the item, so the identity check below can
                // compare it with the adapter's own bean.
                opened.add(item.getDeptBean());
            }
        };
        BaseItemAdapter<DeptItem> adapter = new BaseItemAdapter<>(false);
        adapter.setItems(new ArrayList<DeptItem>());
        adapter.replaceItems(Arrays.asList(
                new DeptItem(dept("100", "市局", true)).setOnItemClickListener(click),
                new DeptItem(dept("200", "分局", false)).setOnItemClickListener(click)), true);

        // Wrapping the context in the app theme lets the row layouts resolve their theme
        // attributes.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(context);
        // A height of 2000 fits both rows, so the layout manager attaches both and getChildCount
        // returns two.
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000));
        // EXACTLY specs give the root a fixed 1000 by 2000 size without a window, and layout()
        // then places the rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 2000);

        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("分局", ((TextView) second.findViewById(com.yantai.esx.R.id.tv_organ_name)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.space_view).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.space_view).getVisibility());

        second.performClick();
        assertEquals(1, opened.size());
        // assertSame requires the listener to get the adapter's own bean object, not an equal
        // copy.
        assertSame(adapter.getItems().get(1).getDeptBean(), opened.get(0));
        assertEquals("200", opened.get(0).getStruId());
    }
}
