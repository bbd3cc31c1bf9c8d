/*
 * Shows the contacts chosen for a conference with a presence icon, a network-type photo and a
 * delete control, in one of two row layouts picked by showContactsMode. A contact whose name and
 * number are both empty is drawn as an add placeholder with the plus image and no status or delete
 * control. In mode 2002 the delete control passes the row's contact to a DeleteContactsServer.
 * refreshConfListState hands the list to DataManager under filterListLock, and because getView
 * reads presence at bind time, a redraw is needed to show any change.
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

public class SelectedContactAdapter extends BaseAdapter {

    /**
     * This zero-length array serves only as the monitor for refreshConfListState.
     */
    private final byte[] filterListLock = new byte[0];
    private LayoutInflater layoutInflater;
    /**
     * Starts empty so getCount works before any list is set; setConfSelectedContactList later
     * stores the caller's list by reference.
     */
    private List<PersonalContact> confSelectedContactList = new ArrayList<>(0);
    private Drawable busyStateImg;
    private Drawable offlineStateImg;
    private Drawable onlineStateImg;
    private Drawable plusStateImg;
    private Drawable selfPhotoImg;
    /**
     * 0 selects the conference item layouts and any other value the selected-contacts layout; 2002
     * also wires the delete listener.
     */
    private int showContactsMode;
    private SelectedContactAdapter.DeleteContactsServer deleteContactServer;

    public SelectedContactAdapter(LayoutInflater layoutInflater, SelectedContactAdapter.DeleteContactsServer deleteServer, Context context) {
        this.initAdapter(layoutInflater);
        this.deleteContactServer = deleteServer;
        // Each state drawable is loaded once here and shared by every row.
        this.onlineStateImg = context.getResources().getDrawable(R.drawable.te_mobile_home_state_online);
        this.offlineStateImg = context.getResources().getDrawable(R.drawable.te_mobile_home_state_offline);
        this.busyStateImg = context.getResources().getDrawable(R.drawable.te_mobile_home_state_busy);
        this.plusStateImg = context.getResources().getDrawable(R.drawable.te_mobile_create_conf_add_contact);
        this.selfPhotoImg = context.getResources().getDrawable(R.drawable.te_phone_user_default_head_116_116);
        this.showContactsMode = 0;
    }

    private void initAdapter(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    public void refreshConfListState() {
        synchronized (this.filterListLock) {
            DataManager.getIns().matchPresenceState(this.confSelectedContactList);
        }
    }

    public int getShowMode() {
        return this.showContactsMode;
    }

    /**
     * The layout is chosen only at inflation, so rows recycled after a change keep the layout of
     * the mode they were built in.
     */
    public void setShowMode(int mode) {
        this.showContactsMode = mode;
    }

    public int getCount() {
        return this.confSelectedContactList.size();
    }

    public Object getItem(int position) {
        return this.confSelectedContactList.get(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // With no inflater the given view is returned unchanged, which may be null.
        if (this.layoutInflater == null) {
            return convertView;
        } else {
            PersonalContact contact = this.confSelectedContactList.get(position);
            SelectedContactAdapter.SelectContactHolder holder;
            // Only a holder built by this adapter is reused; any other tag leads to a fresh
            // inflation.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof SelectedContactAdapter.SelectContactHolder)) {
                holder = new SelectedContactAdapter.SelectContactHolder();
                if (0 != this.showContactsMode) {
                    convertView = this.layoutInflater.inflate(R.layout.selected_contacts_item, (ViewGroup)null);
                    holder.deleteImg = convertView.findViewById(R.id.conf_selected_delete_img);
                    // 8 is View.GONE and 0 is View.VISIBLE. The final visibility of the delete
                    // control is set for each contact further down.
                    holder.deleteImg.setVisibility(8);
                    if (2002 == this.showContactsMode) {
                        holder.deleteImg.setVisibility(0);
                        // The delete listener is attached once at inflation and reads the
                        // position the row currently shows from its holder.
                        this.initClickListener(holder, position);
                    }
                } else {
                    if (ConfigApp.getInstance().isUsePadLayout()) {
                        convertView = this.layoutInflater.inflate(R.layout.conf_view_item_h, null);
                        // The pad and phone layouts share the same delete button id.
                        holder.deleteImg = convertView.findViewById(R.id.contact_delete_btn);
                    } else {
                        convertView = this.layoutInflater.inflate(R.layout.conf_view_item, null);
                        holder.deleteImg = convertView.findViewById(R.id.contact_delete_btn);
                    }
                }

                holder.nameTextView = (TextView)convertView.findViewById(R.id.selected_contact_view);
                holder.statusImage = (ImageView)convertView.findViewById(R.id.conf_contact_status);
                holder.photoImg = (ImageView)convertView.findViewById(R.id.conf_contact_photo);
                convertView.setTag(holder);
            } else {
                holder = (SelectedContactAdapter.SelectContactHolder)convertView.getTag();
            }
            // Updated on every bind, so the delete listener, which is attached only once, reads
            // the row's current position.
            holder.position = position;

            // Presence 2 means busy, 1 online, and any other value offline.
            if (2 == contact.getStatePresence()) {
                holder.statusImage.setImageDrawable(this.busyStateImg);
            } else if (1 == contact.getStatePresence()) {
                holder.statusImage.setImageDrawable(this.onlineStateImg);
            } else {
                holder.statusImage.setImageDrawable(this.offlineStateImg);
            }

            // The status icon is hidden on the "Mediax" net type. Later lines may show it again,
            // so the same check at the end has the final say.
            holder.statusImage.setVisibility(!ConfigApp.getInstance().getNetTypeStr().equals("Mediax") ? View.VISIBLE : View.GONE);
            holder.nameTextView.setText(contact.getName());
            // Name, number and network type must be non-null. Both name and number empty marks the
            // placeholder row; network type "0" picks the intranet image and any other value the
            // network one.
            if (contact.getName().isEmpty() && contact.getNumberOne().isEmpty()) {
                holder.photoImg.setImageDrawable(this.plusStateImg);
                holder.statusImage.setVisibility(View.GONE);
                holder.deleteImg.setVisibility(View.GONE);
            } else {
                if (contact.getNetworkType().equals("0")) {
                    holder.photoImg.setImageResource(R.drawable.img_intranet);
                } else {
                    holder.photoImg.setImageResource(R.drawable.img_network);
                }
                holder.statusImage.setVisibility(View.VISIBLE);
                holder.deleteImg.setVisibility(View.VISIBLE);
            }

            if (ConfigApp.getInstance().getNetTypeStr().equals("Mediax")) {
                holder.statusImage.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    public void setConfSelectedContactList(List<PersonalContact> confSelectedContactList) {
        this.confSelectedContactList = confSelectedContactList;
    }

    /**
     * At click time the contact is looked up through holder.position, not the position passed in,
     * and nothing happens when no delete server is set.
     */
    private void initClickListener(final SelectedContactAdapter.SelectContactHolder holder, final int position) {
        holder.deleteImg.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                if (SelectedContactAdapter.this.deleteContactServer == null) {
                    return;
                }

                SelectedContactAdapter.this.deleteContactServer.doContactDelete(SelectedContactAdapter.this.confSelectedContactList.get(holder.position));
            }
        });
    }

    /**
     * Builds a contact for the signed-in user from ConfigApp, using the display name as both name
     * and department, the SIP number as first number and the login number by net type as network
     * type.
     */
    private PersonalContact createMySelf() {
        PersonalContact mySelfContact = new PersonalContact();
        mySelfContact.setName(ConfigApp.getInstance().getDisplayName());
        mySelfContact.setDepartmentName(ConfigApp.getInstance().getDisplayName());
        mySelfContact.setNumberOne(ConfigApp.getInstance().getSipNum());
        mySelfContact.setNetworkType(ConfigApp.getInstance().getLoginNumberByNetType());
        return mySelfContact;
    }

    /**
     * Builds the placeholder that getView draws as the add entry.
     */
    private PersonalContact createEmpty() {
        PersonalContact empty = new PersonalContact();
        empty.setName("");
        empty.setNumberOne("");
        return empty;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private static class SelectContactHolder {
        private TextView nameTextView;
        private ImageView statusImage;
        private ImageView photoImg;
        private View deleteImg;
        private int position;

        private SelectContactHolder() {
        }

        public String toString() {
            return "SelectContactHolder [nameTextView=" + this.nameTextView + ", statusImage=" + this.statusImage + ", photoImg=" + this.photoImg + ", deleteImg=" + this.deleteImg + "]";
        }
    }

    public interface DeleteContactsServer {
        void doContactDelete(PersonalContact contact);
    }
}
