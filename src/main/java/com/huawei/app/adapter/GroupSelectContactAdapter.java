/*
 * Binds a list of PersonalContact entries to list rows, using the conference-list layout (phone or
 * pad variant) in mode 0 and the selected-contacts layout for any other mode. Each row shows the
 * contact's name, a presence icon chosen from its state value, and a photo chosen by network type.
 * A contact with an empty name and an empty first number is drawn as a plus entry, with status and
 * delete hidden. In mode 2002 the delete button passes the row's contact to the
 * DeleteContactsServer given to the constructor. setConfSelectedContactList replaces the list, and
 * refreshConfListState updates presence in place while holding filterListLock.
 */
package com.huawei.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.common.ConfigApp;
import com.huawei.common.PersonalContact;
import com.huawei.manager.DataManager;
import com.icbc.esx.R;

import java.util.ArrayList;
import java.util.List;

public class GroupSelectContactAdapter extends BaseAdapter
{
    
    /**
     * Backing list for getCount, getItem and getView; it starts empty and is replaced by
     * reference, not copied, in setConfSelectedContactList.
     */
    private List<PersonalContact> confSelectedContactList = new ArrayList<PersonalContact>(0);
    
    /**
     * Zero-length array used as a monitor; refreshConfListState holds it while presence states on
     * the list are matched.
     */
    private final byte[] filterListLock = new byte[0];
    
    private LayoutInflater layoutInflater;
    
    private Drawable onlineStateImg;
    
    private Drawable offlineStateImg;
    
    private Drawable busyStateImg;
    
    private Drawable plusStateImg;
    
    private Drawable selfPhotoImg;

    // 0 为会议列表布局，其他值使用已选联系人布局
    private int showContactsMode;
    

    /**
     * 删除列表联系人 暴露接口
     */
    public interface DeleteContactsServer
    {
        /**
         * 删除联系人接口
         */
        void doContactDelete(PersonalContact scontact);
    }
    
    /**
     * Receives delete clicks; when it is null, a click on the delete button does nothing.
     */
    private DeleteContactsServer deleteContactServer;
    
    /**
     * 构造函数
     *
     */
    public GroupSelectContactAdapter(LayoutInflater layoutInflater, DeleteContactsServer deleteServer, Context context)
    {
        // All five drawables are loaded once here and shared by every row, so getView only swaps
        // references; the adapter starts in mode 0, the conference layout.
        initAdapter(layoutInflater);
        deleteContactServer = deleteServer;
        onlineStateImg = context.getResources().getDrawable(R.drawable.te_mobile_home_state_online);
        offlineStateImg = context.getResources().getDrawable(R.drawable.te_mobile_home_state_offline);
        busyStateImg = context.getResources().getDrawable(R.drawable.te_mobile_home_state_busy);
        plusStateImg = context.getResources().getDrawable(R.drawable.te_mobile_create_conf_add_contact);
        selfPhotoImg = context.getResources().getDrawable(R.drawable.te_phone_user_default_head_116_116);
        showContactsMode = 0;
    }
    
    private void initAdapter(LayoutInflater layoutInflater)
    {
        this.layoutInflater = layoutInflater;
    }
    
    /**
     * 刷新组内成员状态信息
     */
    public void refreshConfListState()
    {
        synchronized (filterListLock)
        {
            // DataManager updates presence values on the contacts of the current list; nothing
            // here redraws rows, so new states appear only when getView binds them again.
            DataManager.getIns().matchPresenceState(confSelectedContactList);
        }
    }

    public int getShowMode()
    {
        return showContactsMode;
    }

    /**
     * The mode affects only rows inflated afterwards; a recycled view keeps the layout and delete
     * wiring of the mode it was created in.
     */
    public void setShowMode(int showModel)
    {
        showContactsMode = showModel;
    }

    @Override
    public int getCount()
    {
        return confSelectedContactList.size();
    }
    
    @Override
    public long getItemId(int position)
    {
        // The row id is the position itself, so ids shift when the list changes.
        return position;
    }
    
    @Override
    public Object getItem(int position)
    {
        return confSelectedContactList.get(position);
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Without an inflater no row can be built, so the recycled view is handed back unchanged.
        if (layoutInflater == null)
        {
            return convertView;
        }
        View view = convertView;
        
        PersonalContact contact = confSelectedContactList.get(position);
        SelectContactHolder holder;

        // Any convertView carrying a SelectContactHolder is reused as it is, whatever mode it was
        // inflated for.
        if (view != null && view.getTag() != null && view.getTag() instanceof SelectContactHolder)
        {
            holder = (SelectContactHolder) view.getTag();
        }
        else
        {

            holder = new SelectContactHolder();

            if (showContactsMode != 0)
            {
                view = layoutInflater.inflate(R.layout.selected_contacts_item, null);
                holder.deleteImg = view.findViewById(R.id.conf_selected_delete_img);
                // At creation the button is hidden except in mode 2002, which also gets the click
                // listener; the binding steps below set its visibility again for each contact.
                holder.deleteImg.setVisibility(View.GONE);
                if (showContactsMode == 2002)
                {
                    holder.deleteImg.setVisibility(View.VISIBLE);
                    // The listener reads the position stored on the holder, which is updated each
                    // time the row is bound, so a recycled row deletes the contact it now shows.
                    initClickListener(holder, position);
                }
            }
            else
            {
                // Conference mode takes the pad or phone layout from ConfigApp; both expose the
                // delete button under contact_delete_btn.
                if (ConfigApp.getInstance().isUsePadLayout())
                {
                     view = layoutInflater.inflate(R.layout.conf_view_item_h, null);
                     holder.deleteImg = view.findViewById(R.id.contact_delete_btn);
                }
                else
                {
                     view = layoutInflater.inflate(R.layout.conf_view_item, null);
                     holder.deleteImg = view.findViewById(R.id.contact_delete_btn);
                }
            }
           
            // These three views are looked up by the same ids in every layout variant, so each
            // inflated layout must contain them.
            holder.nameTextView = (TextView)view.findViewById(R.id.selected_contact_view);
            holder.statusImage = (ImageView)view.findViewById(R.id.conf_contact_status);
            holder.photoImg = (ImageView)view.findViewById(R.id.conf_contact_photo);
           

            view.setTag(holder);
        }
        holder.position = position;
        
        // Presence 2 selects the busy icon and 1 the online icon; any other value, such as 0,
        // selects the offline icon.
        if(2 == contact.getStatePresence())
        {
             holder.statusImage.setImageDrawable(busyStateImg);
        }
        else if(1 == contact.getStatePresence())
        {
            holder.statusImage.setImageDrawable(onlineStateImg);
        }
        else
        {
            holder.statusImage.setImageDrawable(offlineStateImg);
        }

        if(ConfigApp.getInstance().getNetTypeStr().equals("Mediax"))
        {
            holder.statusImage.setVisibility(View.GONE); // 不显示状态
        }
        else {
            holder.statusImage.setVisibility(View.VISIBLE);
        }

        holder.nameTextView.setText(contact.getName());
        // With both name and first number empty, the row shows the plus drawable and hides status
        // and delete; any other contact gets a network photo and both views shown.
        if (contact.getName().isEmpty() && contact.getNumberOne().isEmpty())
        {
            holder.photoImg.setImageDrawable(plusStateImg);
            holder.statusImage.setVisibility(View.GONE);
            holder.deleteImg.setVisibility(View.GONE);
        } else {
            // Network type "0" shows the intranet image; any other value shows the network image.
            if(contact.getNetworkType().equals("0")){
                holder.photoImg.setImageResource(R.drawable.img_intranet);
            }else{
                holder.photoImg.setImageResource(R.drawable.img_network);
            }

            holder.statusImage.setVisibility(View.VISIBLE);
            holder.deleteImg.setVisibility(View.VISIBLE);
        }

        // Repeated because the non-empty branch above makes the status icon visible again; without
        // this a row would show presence under the "Mediax" net type.
        if(ConfigApp.getInstance().getNetTypeStr().equals("Mediax"))
        {
            holder.statusImage.setVisibility(View.GONE); // 不显示状态
        }
        return view;
    }
    
    /**
     * @param confSelectedContactList confSelectedContactList
     */
    public void setConfSelectedContactList(List<PersonalContact> confSelectedContactList)
    {
        // The caller's list is kept by reference, so later edits to it change what the adapter
        // shows once the view is refreshed.
        this.confSelectedContactList = confSelectedContactList;
    }
    
    /**
     * Per-row cache of child views plus the position last bound, stored as the row view's tag.
     */
    private static class SelectContactHolder
    {
        private TextView nameTextView;
        
        private ImageView statusImage;
        
        private ImageView photoImg;
        
        private View deleteImg;
        
        private int position;
        
        @Override
        public String toString()
        {
            return "SelectContactHolder [nameTextView=" + nameTextView + ", statusImage=" + statusImage + ", photoImg="
                + photoImg + ", deleteImg=" + deleteImg + "]";
        }
    }
    
    /**
     * The click resolves the contact from holder.position at click time and passes it to
     * deleteContactServer.
     */
    private void initClickListener(final SelectContactHolder holder, final int position)
    {
        holder.deleteImg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (deleteContactServer == null)
                {
                    return;
                }

                deleteContactServer.doContactDelete(confSelectedContactList.get(holder.position));

            }
        });
    }
    
}
