/*
 * Shows one contact's details inside a caller-supplied root view and wires that view's buttons for
 * back, edit, delete, voice call, video call and adding the contact to the local address book.
 * showDetail fills the text fields, decides which buttons are visible and registers this panel as
 * a presence listener. Presence callbacks then redraw the state icon on the UI thread until
 * unregContactStateListen runs, which the back button does before notifying the server. Adding to
 * local either inserts a deep clone directly or, when an unlinked local contact with the same name
 * exists, asks through a dialog and overwrites that entry instead.
 */
package com.huawei.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.activity.HomeActivity;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.packagegroup.Builder;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.huawei.logic.CallLogic;
import com.huawei.manager.ContactStatePresenceListener;
import com.huawei.manager.DataManager;
import com.huawei.util.ContactRefreshUtil;
import com.huawei.util.LayoutUtil;
import com.huawei.util.ToastHelp;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.ObjectClone;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人详情panel,用来做联系人详情展示的组装
 *
 */
public class ContactDetailPanel implements ContactStatePresenceListener {

	/** 联系人最大号码长度 */
    private static final int MAXNUMLEN = 127;

	/** 添加到本地联系人按钮 */
	private View addLocalView;

	/** 最外层的布局 */
	private View rootView;

	/** 联系人Activity */
	private BaseActivity mActivity;

	/** 上下文 */
	private Context mContext;

	/** 联系人详情服务接口 */
	private ContactDetailServer contactDetailServer;

	/** 电话选择panel对象 */
	private PhonePickerPanel phonePicker;

	/** toast */
	private ToastHelp mToast;

	/** 当前的联系人 */
	private PersonalContact curPC;

	/** 联系人状态图标 */
	private ImageView stateImageView;

	/**
	 * 构造方法
	 *
	 * @param activity 联系人Activity
	 * @param server 联系人详情服务接口
	 * @param rootView 布局搭配
	 * @param personalContact 联系人
	 */
	public ContactDetailPanel(BaseActivity activity, ContactDetailServer server, View rootView,
			PersonalContact personalContact) {
		// With no root view the constructor returns at once, leaving every field null, so the
		// panel then has no activity, server or picker.
		if(null == rootView) {
		    return;
		}

		this.rootView = rootView;
		this.mActivity = activity;
		// The application context goes to CallLogic.isCallEnable, while the activity is used for
		// the picker and for runOnUiThread.
		this.mContext = EspaceApp.getIns();
		this.contactDetailServer = server;

		// The picker must exist before showDetail runs, because the call buttons' listeners use
		// it.
		phonePicker = new PhonePickerPanel(mActivity);

		showDetail(personalContact);
	}

	/**
	 * 构造方法
	 *
	 * @param activity 联系人Activity
	 * @param server 联系人详情服务接口
	 * @param rootView 布局搭配
	 */
	public ContactDetailPanel(BaseActivity activity, ContactDetailServer server, View rootView) {
		// With a null contact, initComp logs and returns, so no listener is registered and no
		// button is wired until showDetail is called with a real contact.
		this(activity, server, rootView, (PersonalContact) null);
	}

	/**
	 * 联系人详情服务接口
	 *
	 */
	public interface ContactDetailServer {
		/**
		 * 联系人详情服务接口-返回
		 */
		void contactDetailBack();

		/**
		 * 联系人详情服务接口-编辑
		 *
		 * @param personalContact 联系人
		 */
		void contactDetailEdit(PersonalContact personalContact);

		/**
		 * 联系人详情服务接口-删除
		 *
		 * @param personalContact 联系人
		 */
		void contactDetaildelete(PersonalContact personalContact);
	}

	/**
	 * 展示联系人详情
	 *
	 * @param pc 联系人
	 */
	public void showDetail(PersonalContact pc) {
		// curPC is stored even when null, because onStatePresenceRefresh reads it to decide
		// whether to redraw.
		curPC = pc;
		initComp(pc);
	}

	/**
	 * 获取联系人详情View
	 *
	 * @return 最外层的布局
	 */
	public View getDetailView() {
		return rootView;
	}

	/**
	 * 反注册联系人状态监听器
	 */
	public void unregContactStateListen() {
		DataManager.getIns().unregContactStateListen(this);
	}

	/**
	 * 初始化联系人详情
	 *
	 * @param pc 联系人
	 */
	private void initComp(final PersonalContact pc) {
		if (pc == null) {
			LogUI.e("the personalContact is null.");
			return;
		}

		//注册状态变化监听器
		DataManager.getIns().regContactStateListen(this);
		// This must run before the button setup, because it assigns stateImageView and fills the
		// fields the buttons relate to.
		setContactDetail(pc, rootView);

		// The listener is unregistered before the back callback, and only when a server exists, so
		// presence updates stop reaching a panel that is leaving.
		rootView.findViewById(R.id.btn_detail_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != contactDetailServer) {
							unregContactStateListen();
							contactDetailServer.contactDetailBack();
						}
					}
				});

		final View editBtn = rootView.findViewById(R.id.btn_detail_edit);
		editBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != contactDetailServer) {
					contactDetailServer.contactDetailEdit(pc);
				}
			}
		});

		Button delBtn = (Button) rootView.findViewById(R.id.deleteContactBtn);

		// Both buttons start hidden. A non-enterprise contact gets delete, and also edit when its
		// definition is empty; an enterprise contact shows neither.
		editBtn.setVisibility(View.GONE);
		delBtn.setVisibility(View.GONE);
		if (!pc.isEnterprise()) {
			delBtn.setVisibility(View.VISIBLE);
			if (StringUtil.isStringEmpty(pc.getDefinition())) {
				editBtn.setVisibility(View.VISIBLE);
			}
		}

		// Unlike back and edit, this handler calls the server without checking it for null.
		delBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contactDetailServer.contactDetaildelete(pc);
			}
		});

		View videoShotcutImgView = rootView.findViewById(R.id.videoShotcutImgView);
		videoShotcutImgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The contact travels as the view's tag, because
				// PhonePickerPanel.doShowNumberPicker reads it back with getTag.
				v.setTag(pc);

				// Only the video path checks whether the contact's first number is this device's
				// own account or address.
				if (isMySelfNum(pc.getNumberOne())) {
					showToast(R.string.callmyself, v.getContext().getApplicationContext());
					return;
				}

				// When calls are enabled the home activity is brought forward first; the number
				// picker is shown either way.
				if (CallLogic.getIns().isCallEnable(mContext)) {
					ActivityStackManager.INSTANCE.bringHomeActivityToFront(mActivity);
				}
				phonePicker.doShowNumberPicker(v, true);
			}
		});

		View callShortcutImgView = rootView.findViewById(R.id.callShortcutImgView);
		callShortcutImgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setTag(pc);
				if (CallLogic.getIns().isCallEnable(mContext)) {
					ActivityStackManager.INSTANCE.bringHomeActivityToFront(mActivity);
				}
				phonePicker.doShowNumberPicker(v, false);
			}
		});

		//添加到本地手机
		addLocalView = rootView.findViewById(R.id.add_contact_local);
		addLocalView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addToLocal(pc);
			}
		});

		//已在本地通讯录中时不显示加本地通讯录按钮
        if (StringUtil.isNotEmpty(pc.getDefinition())) {
            // A contact with a definition is looked up by that value, and the button is hidden
            // only if a match with a non-empty definition exists.
            PersonalContact localPc = DataManager.getIns().getContactByDN(pc.getDefinition());
            addLocalView.setVisibility(View.VISIBLE);
            if (null != localPc && StringUtil.isNotEmpty(localPc.getDefinition())) {
                addLocalView.setVisibility(View.GONE);
            }
        }
		else {
            //获取相同名字的联系人
            PersonalContact localPc = DataManager.getIns().getContactByName(pc.getName());
            addLocalView.setVisibility(View.VISIBLE);
            if (!"".equals(pc.getContactId()) && !pc.isEnterprise()) {
                addLocalView.setVisibility(View.GONE);
            } 
            else if (null != localPc && localPc.getNumberOne().equals(pc.getNumberOne())) {
                addLocalView.setVisibility(View.GONE);
            }
        }
	}

	/**
	 * Matches the VoIP account, the device IP, or the IP followed by a colon, so with IP X both
	 * "X" and "X:5060" count as self.
	 */
	private boolean isMySelfNum(String number) {
		String ipAddr = DeviceManager.getIpAddress();
		String voipAccount = ConfigAccount.getIns().getVoipAccount().getVoipAccount();

		return number.equals(voipAccount) || number.equals(ipAddr)
				|| number.startsWith(ipAddr + ":");
	}

	/**
	 * 展示联系人详情
	 *
	 * @param personalContact 联系人
	 * @param view 布局
	 */
	private void setContactDetail(PersonalContact personalContact, View view) {
		if (personalContact == null) {
			return;
		}
		TextView contact_detail_addr = (TextView) view.findViewById(R.id.contact_detail_addr);
		TextView contact_detail_num = (TextView) view.findViewById(R.id.contact_detail_num);
		TextView contact_detail_email = (TextView) view.findViewById(R.id.contact_detail_email);
		TextView contact_detail_name = (TextView) view.findViewById(R.id.contact_name);
		stateImageView = (ImageView) view.findViewById(R.id.contacts_state_img);
		// The presence icon is hidden when the network type string equals "Mediax" and shown for
		// every other value.
		stateImageView
				.setVisibility(ConfigApp.getInstance().getNetTypeStr().equals("Mediax") ? View.GONE
						: View.VISIBLE);
		TextView contact_detail_mobilephone = (TextView) view
				.findViewById(R.id.contact_detail_mobilephone);
		TextView contact_detail_officephone = (TextView) view
				.findViewById(R.id.contact_detail_officephone);
		TextView contact_detail_type = (TextView) view.findViewById(R.id.contact_detail_type);
		contact_detail_addr.setText(personalContact.getAddress());

		// The email ellipsis width defaults to 250. It is replaced by the measured width of the
		// contacts fragment's text view when the home activity, the fragment and that view all
		// exist.
		int MAX_LINE = 250;
		if (HomeActivity.getInstance() != null
				&& HomeActivity.getInstance().getContactsFragment() != null
				&& HomeActivity.getInstance().getContactsFragment().getTextViewLength() != null) {
			MAX_LINE = HomeActivity.getInstance().getContactsFragment().getTextViewLength()
					.getMeasuredWidth();
		}
		LayoutUtil.setEndEllipse(contact_detail_email, personalContact.getEmail(), MAX_LINE);

		contact_detail_num.setText(personalContact.getNumberOne());
		contact_detail_name.setText(personalContact.getName());
		contact_detail_mobilephone.setText(personalContact.getMobilePhone());
		contact_detail_officephone.setText(personalContact.getOfficePhone());
		// Call types 6 and 7 are labelled as SIP. PhonePickerPanel refuses to dial any other type
		// and shows a toast instead.
		if (6 == personalContact.getCallType()
				|| 7 == personalContact.getCallType()) {
			contact_detail_type.setText(rootView.getContext().getString(R.string.sip_type));
		}
		else {
			contact_detail_type.setText(rootView.getContext().getString(R.string.others_type));
		}
		// This runs last, because refreshContactState returns early until stateImageView has been
		// assigned above.
		refreshContactState(personalContact);
	}

	/**
	 * 将企业联系人加入到本地
	 *
	 * @param pc 联系人
	 */
	public void addToLocal(final PersonalContact pc) {
		if (pc == null) {
			return;
		}
		// Numbers longer than 127 characters are rejected with a toast; a null number passes this
		// check.
		if (pc.getNumberOne() != null && pc.getNumberOne().length() > MAXNUMLEN) {
			showToast(R.string.contact_num_to_long, rootView.getContext());
			return;
		}

		PersonalContact localPc = DataManager.getIns().getContactByName(pc.getName());
		final PersonalContact insertPc = (PersonalContact) ObjectClone.deepClone(pc);
		// The replace dialog applies only when this contact has no definition and the same-name
		// local contact has an id other than "" and an empty definition.
		if (StringUtil.isStringEmpty(pc.getDefinition()) && localPc != null
				&& !"".equals(localPc.getContactId())
				&& StringUtil.isStringEmpty(localPc.getDefinition())) {
			// 替换本地联系人
			IOSStyleDialog dialog;
			dialog = new Builder(rootView.getContext()).create();
			dialog.setMessage(rootView.getContext().getString(R.string.replace_local_contact));
			dialog.setTitle(R.string.replace);
			DialogClickListener clickListener = new DialogClickListener(pc);
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, rootView.getContext().getText(
					R.string.cancel), clickListener);
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, rootView.getContext().getText(
					R.string.replace), clickListener);

			// show() does not wait for the user, so the clone is not inserted here; the replace
			// choice is handled by the dialog listener.
			dialog.show();
			return;
		}

		// The clone, not the shown contact, is marked non-enterprise, so curPC keeps its
		// enterprise flag.
		insertPc.setEnterprise(false);
		addContact(insertPc);
		LogUI.i("add Enterprise Contact to Local Success");
	}

	/**
	 * 添加联系人
	 *
	 * @param pc 联系人
	 * @return 添加联系人成功/失败
	 */
	private boolean addContact(PersonalContact pc) {
		// A result of -3 shows "full", returns false and leaves the add button visible. A result
		// of 0 shows success and -1 shows failure, but both return true and hide the button. Any
		// other code hides the button without a toast.
		int ret = DataManager.getIns().addContact(pc);

		if (ret == -3) {
			showToast(R.string.contact_full, rootView.getContext());
			return false;
		}
		else if (ret == 0) {
			showToast(R.string.add_contact_success, rootView.getContext());
		}
		if (ret == -1) {
			showToast(R.string.add_contact_failed, rootView.getContext());
		}

		addLocalView.setVisibility(View.GONE);
		return true;
	}

	/**
	 * 显示提示
	 *
	 * @param id 提示的文本对应id
	 * @param context 上下文
	 */
	public void showToast(int id, Context context) {
		// The toast helper is created once with the first context passed in and then reused; the
		// text is still taken from each call's context.
		if (mToast == null) {
			mToast = new ToastHelp(context);
		}
		mToast.setText(context.getString(id));
		mToast.showToast(2000);
	}

	/**
	 * 刷新联系人状态
	 *
	 * @param pc 联系人
	 */
	private void refreshContactState(PersonalContact pc) {
		// stateImageView is null until setContactDetail has run, so an early presence callback
		// only logs.
		if (pc == null || stateImageView == null) {
			LogUI.e("refreshContactState return input param null.");
			return;
		}

		// 匹配新状态
		List<PersonalContact> list = new ArrayList<PersonalContact>(0);
		// Wrapping the contact in a one-element list lets matchPresenceState update its presence
		// before the drawable is derived from it.
		list.add(pc);
		DataManager.getIns().matchPresenceState(list);

		//刷新view
		Drawable drawable = ContactRefreshUtil.getContactStateDrawable(stateImageView.getContext(),
				pc, null);
		stateImageView.setImageDrawable(drawable);
	}

	@Override
	public void onStatePresenceRefresh(List<PersonalContact> list) {
		if (null == curPC) {
			LogUI.e("onStatePresenceRefresh return input param null.");
			return;
		}

		// The callback's list is ignored. The icon is always redrawn for curPC, posted to the UI
		// thread because it touches views.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refreshContactState(curPC);
			}
		});
	}

	/**
	 * 加入本地联系人时对话框的OnClickListener
	 *
	 */
	private class DialogClickListener implements DialogInterface.OnClickListener {
		/** 要添加的联系人 */
		private PersonalContact pc;

		/**
		 * 构造方法
		 *
		 * @param personalContact 要添加的联系人
		 */
		DialogClickListener(PersonalContact personalContact) {
			// The contact is held until the user answers, and the local lookup is repeated at
			// click time.
			this.pc = personalContact;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Cancel only dismisses, so the local contact and the add button stay as they were.
			if (DialogInterface.BUTTON_NEGATIVE == which) {
				dialog.dismiss();
			}
			else if (DialogInterface.BUTTON_POSITIVE == which) {
				if (null == pc) {
					LogUI.e("personalContact is null.");
					return;
				}

				// 将企业通讯录替换到本地通讯录
				PersonalContact localPc = DataManager.getIns().getContactByName(pc.getName());
				PersonalContact insertPc = (PersonalContact) ObjectClone.deepClone(pc);

				// If the same-name local contact has disappeared or cloning failed, this returns
				// without dismissing the dialog.
				if (null == localPc || null == insertPc) {
					LogUI.i("[localPc=" + localPc + "] [insertPc=" + insertPc + "]");
					return;
				}

				// Giving the clone the local contact's id makes modifyContact overwrite that
				// existing entry instead of adding a second one.
				insertPc.setContactId(localPc.getContactId());
				insertPc.setEnterprise(false);

				DataManager.getIns().modifyContact(insertPc);

				LogUI.i("add Enterprise Contact to Local Success");

				dialog.dismiss();
				// The add button is hidden only after a replacement actually happens.
				addLocalView.setVisibility(View.GONE);
			}
		}
	}
}
