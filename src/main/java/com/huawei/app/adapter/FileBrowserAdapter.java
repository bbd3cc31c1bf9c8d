/*
 * Backs an Android list of files and folders with an in-memory list of FileItem entries, binding
 * each entry to a row that shows its name and a type-based icon. Callers fill the list through the
 * add methods. The single-item and list add variants call notifyDataSetChanged so the list
 * redraws, while addWithoutNotify and clear leave that call to the caller. getView reuses rows
 * handed back by the list view and inflates the layout only when none is given.
 */
package com.huawei.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.app.packagegroup.FileItem;
import com.icbc.esx.R;

import java.util.LinkedList;
import java.util.List;

public class FileBrowserAdapter extends BaseAdapter
{
    /**
     * Backing store shared by every method; getFileItems returns this same instance, so changes
     * made through it are not notified.
     */
    private final List<FileItem> fileItems = new LinkedList<FileItem>();
    private final LayoutInflater mInflater;

    public FileBrowserAdapter(final LayoutInflater inflater)
    {
        mInflater = inflater;
    }

    @Override
    public int getCount()
    {
        return fileItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null instead of throwing for a position outside 0..count-1, for example -1 or
        // count.
        if (position >= 0 && position <= this.getCount() - 1)
        {
            return fileItems.get(position);
        }
        return null;
    }

    public List<FileItem> getFileItems()
    {
        return fileItems;
    }

    public void add(final FileItem item)
    {
        fileItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * Lets a caller add many entries and notify once afterwards.
     */
    public void addWithoutNotify(final FileItem item)
    {
        fileItems.add(item);
    }

    /**
     * Only non-directory entries are compared, so a folder whose name equals fileName gives false;
     * the match is exact and case-sensitive.
     */
    public boolean isContain(final String fileName)
    {
        for (int i = 0, size = fileItems.size(); i < size; i++)
        {
            final FileItem item = fileItems.get(i);
            if (item.getType() != FileItem.Type.DIR)
            {
                if (item.getName().equals(fileName)) return true;
            }
        }
        return false;
    }

    public void add(final List<FileItem> items)
    {
        fileItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * CER and PEM share one icon, and a type with no case here gives 0.
     */
    private int iconForType(FileItem.Type type)
    {
        switch (type)
        {
            case DIR:
                return R.drawable.tp_file_icon_folder;
            case CSV:
                return R.drawable.tp_file_icon_csv;
            case WORD:
                return R.drawable.tp_file_icon_word;
            case EXCEL:
                return R.drawable.tp_file_icon_excel;
            case PPT:
                return R.drawable.tp_file_icon_ppt;
            case PDF:
                return R.drawable.tp_file_icon_pdf;
            case CER:
            case PEM:
                return R.drawable.tp_file_icon_cer;
            case OTHER:
                return R.drawable.tp_file_icon_other;
            default:
                return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Inflated with no parent; the list view attaches the returned row itself.
            convertView = mInflater.inflate(R.layout.browser_item_layout, null);
            convertView.setBackgroundResource(R.drawable.tp_file_listitembackground);
        }

        // Indexes the list directly, so position must lie within 0..count-1.
        final FileItem item = fileItems.get(position);
        if (item == null)
        {
            return convertView;
        }

        ((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
        ((ImageView) convertView.findViewById(R.id.icon)).setImageDrawable(convertView.getResources().getDrawable(
                iconForType(item.getType())));
        return convertView;
    }

    /**
     * Does not notify; callers follow with notifyDataSetChanged or a notifying add.
     */
    public void clear()
    {
        fileItems.clear();
    }

    @Override
    public long getItemId(int position)
    {
        // The position itself serves as the id.
        return position;
    }
}
