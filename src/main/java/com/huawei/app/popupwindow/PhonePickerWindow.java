/*
 * Lets the user pick one of a contact's phone numbers and hands the choice to a PhonePickerServer.
 * showPhoneNumbers builds one item per non-empty number, runs the only item directly when there is
 * just one, and otherwise shows the list. A chosen number is stored in the shared pickerTag and
 * sent either straight to the server, for picker type 1, or after a VoIP availability check.
 * mShowingFlag blocks a second showPhoneNumbers until a pick, a toast or dismiss clears it.
 */
package com.huawei.app.popupwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.ESpaceAction;
import com.huawei.app.packagegroup.MenuAdapter;
import com.huawei.app.packagegroup.MenuItem;
import com.huawei.app.packagegroup.PhonePickerTag;
import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.huawei.logic.CallLogic;
import com.huawei.util.LayoutUtil;
import com.huawei.util.ToastHelp;
import com.huawei.util.ViewEnableUtil;
import com.icbc.esx.R;

import java.util.ArrayList;
import java.util.List;

public final class PhonePickerWindow extends AbsMenuPopWindow {
    public static final String PICKER_NUMBER = "pickernumber";

    public static final String PICKER_CONTACT = "pickercontact";

    public static final String PICKER_CALL_TYPE = "pickerCalltype";

    public static final String TAG = "PhonePickerWindow";

    private static final int ANCHOR_SPACING = 4;

    private static final int PHONEPICKER_VIEW_WIDTH = Math.round(260 * LayoutUtil.getInstance()
            .getScreenPXScale());

    /**
     * Carries the contact, chosen number, video flag and picker type across calls; the type is set
     * by setPickerType and reset to 0 after one pick.
     */
    private PhonePickerTag pickerTag = new PhonePickerTag();

    private PhonePickerServer mPhonePickerServer;

    /**
     * True while a pick is in progress, from showPhoneNumbers until a number is clicked, the
     * no-number toast shows or the window is dismissed.
     */
    private boolean mShowingFlag = false;

    private ToastHelp mToastHelp = null;

    public PhonePickerWindow(Context context, PhonePickerServer mPhonePickerServer) {
        super(context);
        this.mPhonePickerServer = mPhonePickerServer;
        setWidth(PHONEPICKER_VIEW_WIDTH);
        defaultInit(false);
    }

    private MenuItem createMenuItemAttachStatus(int logoImgId, final String number) {
        MenuItem item = new MenuItem(logoImgId, number, new ESpaceAction() {

            @Override
            public void start() {
                onNumberItemClicked(number);
            }
        });
        return item;
    }

    private void onNumberItemClicked(String number) {
        mShowingFlag = false;
        // Picking the logged-in account's own call or bound number shows an alert instead of
        // picking; the cast needs mContext to be a BaseActivity.
        if (number != null
                && (number.equals(ConfigAccount.getIns().getLoginAccount().getCallPhone()) || number
                        .equals(ConfigAccount.getIns().getLoginAccount().getBindNumber()))) {
            String title = mContext.getString(R.string.infotip);
            String content = mContext.getString(R.string.callmyself);
            String ok = mContext.getString(R.string.ok);
            ((BaseActivity) mContext).showAlertDialog(title, content, ok, null, null, null, null);
            return;
        }
        String cusConfNumberPrefix = ConfigApp.getInstance().getCusConfAccessNum();
        // In passcode mode the conference access number is prefixed, so prefix "99" and number
        // "5551234" give "995551234".
        if (ConfigApp.getInstance().isCusPasscodeMode()) {
            pickerTag.setPickedNumber(cusConfNumberPrefix + number);
        } else {
            pickerTag.setPickedNumber(number);
        }

        // Type 1 is one-shot: it is cleared before the server call, so the next pick goes through
        // the VoIP path unless setPickerType(1) is called again.
        if (1 == pickerTag.getPickerType()) {
            pickerTag.setPickerType(0);
            mPhonePickerServer.doPhonePickAction(pickerTag);
        } else {
            doVoIPCall();
        }
    }

    private void doVoIPCall() {
        if (isVoipEnable()) {
            mPhonePickerServer.doPhonePickAction(pickerTag);
        }
    }

    private List<MenuItem> initMenuItems(PersonalContact contact) {
        List<MenuItem> menuItems = new ArrayList<MenuItem>(0);

        // A null contact returns null, which showPhoneNumbers answers with the no-number toast; a
        // contact with no numbers returns an empty list, which show answers with the same toast.
        if (contact == null) {
            return null;
        }
        // -1 means the item has no label image
        if (contact.getNumberOne() != null && !contact.getNumberOne().isEmpty()) {
            menuItems.add(createMenuItemAttachStatus(-1,
                    contact.getNumberOne()));
        }
        if (contact.getNumberTwo() != null && !contact.getNumberTwo().isEmpty()) {
            menuItems.add(createMenuItemAttachStatus(-1,
                    contact.getNumberTwo()));
        }
        if (contact.getNumberThree() != null && !contact.getNumberThree().isEmpty()) {
            menuItems.add(createMenuItemAttachStatus(-1,
                    contact.getNumberThree()));
        }

        return menuItems;
    }

    public void setVideoCall(boolean isVideoCall) {
        pickerTag.setVideoCall(isVideoCall);
    }

    /**
     * Only type 1 is accepted; any other value leaves the current type unchanged.
     */
    public void setPickerType(int pickerType) {
        if (1 == pickerType) {
            pickerTag.setPickerType(pickerType);
        }
    }

    public void showPhoneNumbers(PersonalContact contact, View anchorView) {
        if (mShowingFlag) {
            return;
        }
        mShowingFlag = true;
        pickerTag.setPickedContact(contact);
        List<MenuItem> menuItems = initMenuItems(contact);

        if (null == menuItems) {
            if (null == mToastHelp) {
                mToastHelp = new ToastHelp(mContext);
            }
            mToastHelp.setText(mContext.getString(R.string.nonumber));
            mToastHelp.showToast(1000);
            mShowingFlag = false;
            return;
        }

        // A single number is picked at once with no window shown.
        if (menuItems.size() == 1) {
            menuItems.get(0).getAction().start();
            mShowingFlag = false;
            return;
        }

        this.initMenuListView(new PhoneMenuAdapter(mContext, menuItems));
        show(anchorView);
    }

    private void storeAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public void dismiss() {
        // super.dismiss also removes this window from the shared stack; clearing the flag
        // afterwards lets the next showPhoneNumbers run.
        super.dismiss();
        mShowingFlag = false;
    }

    private boolean isVoipEnable() {

        // A VoIP status of 2 blocks the call without logging.
        if (CallLogic.getIns().getVoipStatus() == 2) {
            return false;
        }

        if (!CallLogic.getIns().isCallVoip(mContext)) {
            LogUI.i("voip call is failed ");
            return false;

        }

        return true;

    }

    @Override
    public void show(View anchorView) {
        ListAdapter adapter = menuListView.getAdapter();
        // Empty list: toast and clear the flag so a later showPhoneNumbers is not blocked.
        if (adapter.getCount() == 0) {
            if (null == mToastHelp) {
                mToastHelp = new ToastHelp(mContext);
            }
            mToastHelp.setText(mContext.getString(R.string.nonumber));
            mToastHelp.showToast(1000);
            mShowingFlag = false;
            return;
        }
        storeAnchorView(anchorView);
        if (mPhonePickerServer.isShowAbove()) {
            // Above placement: 5 scaled pixels right, and the window height plus 7 scaled pixels
            // above the anchor's top; at scale 1 with a 100-pixel anchor and 300-pixel window,
            // yoff is -407.
            this.showAsDropDown(anchorView,
                    Math.round(5 * LayoutUtil.getInstance().getScreenPXScale()), (-anchorView
                            .getHeight() - windowHeight)
                            - Math.round(7 * LayoutUtil.getInstance().getScreenPXScale()));
        } else {
            int[] anchor = new int[2];
            anchorView.getLocationOnScreen(anchor);
            int deltaH = LayoutUtil.getInstance().getScreenHeight() - (anchor[1] + windowHeight);
            int deltaW = LayoutUtil.getInstance().getScreenWidth()
                    - (anchor[0] + anchorView.getWidth() + PHONEPICKER_VIEW_WIDTH);

            // Gap between anchor and menu: 16 for picker type 1, otherwise 4, scaled by the screen
            // factor.
            int anchorSpacing = Math.round((((1 == pickerTag
                    .getPickerType()) ? 16 : ANCHOR_SPACING))
                    * LayoutUtil.getInstance().getScreenPXScale());

            // On pad, a bottom overflow lifts the menu by the overflow amount, and a right
            // overflow puts the menu left of the anchor.
            int offY = (deltaH < 0) ? (-anchorView.getHeight()) + deltaH : (-anchorView.getHeight());
            int offX = (deltaW < 0) ? (-PHONEPICKER_VIEW_WIDTH) : (anchorView.getWidth() + anchorSpacing);

            if (!ConfigApp.getInstance().isUsePadLayout()) {
                // Phone layout ignores the computed offsets and centers the menu horizontally at
                // the top of the root view.
                this.showAtLocation(anchorView.getRootView(), Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                this.showAsDropDown(anchorView, offX, offY);
            }
        }

    }

    public interface PhonePickerServer {
        boolean isShowAbove();

        void doPhonePickAction(PhonePickerTag pickerTag);
    }

    /**
     * Renders each number with an optional label, status image and text from
     * phone_menu_item_layout, reusing convertView when given.
     */
    private static class PhoneMenuAdapter extends MenuAdapter {

        PhoneMenuAdapter(Context context, List<MenuItem> items) {
            super(context, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.phone_menu_item_layout, parent, false);
            }
            TextView menuItemImg = (TextView) convertView.findViewById(R.id.menuItemlabel);
            ImageView numberStatusImg = (ImageView) convertView.findViewById(R.id.numberStatusImg);
            TextView menuItemTxt = (TextView) convertView.findViewById(R.id.menuItemTxt);

            MenuItem item = getItem(position);

            // -1 hides the label with INVISIBLE, which keeps its space in the row; otherwise the
            // id is used as a string resource for the label text.
            if (item.getItemImgSrcId() == -1) {
                menuItemImg.setVisibility(View.INVISIBLE);
            } else {
                menuItemImg.setVisibility(View.VISIBLE);
                menuItemImg.setText(item.getItemImgSrcId());
            }
            if (item.getStatusImgSrcId() == -1) {
                numberStatusImg.setVisibility(View.INVISIBLE);
            } else {
                numberStatusImg.setVisibility(View.VISIBLE);
                Drawable img = numberStatusImg.getResources().getDrawable(
                        item.getStatusImgSrcId());
                numberStatusImg.setImageDrawable(img);
            }

            menuItemTxt.setText(item.getItemTxt());

            setBGStyle(convertView, position);

            ViewEnableUtil.resumeViews(new View[] { menuItemImg, numberStatusImg, menuItemTxt });

            convertView.setEnabled(true);

            return convertView;
        }
    }

}
