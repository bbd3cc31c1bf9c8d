package com.huawei.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.dialog.TimePickDialog;
import com.huawei.app.popupwindow.SettingMorePopWindow;
import com.huawei.app.view.CustomToggleButton;
import com.huawei.common.ConfigApp;
import com.huawei.common.Constant;
import com.huawei.common.LogUI;
import com.huawei.manager.DataCallBack;
import com.huawei.util.EasyPermissions;
import com.huawei.util.NumberCastUtil;
import com.huawei.util.TeMobileUIUtils;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;

public class HomeActivity extends BaseActivity implements SettingMorePopWindow.SettingMoreServer,
        View.OnClickListener, DataCallBack.DataImportCallBack, DataCallBack.DataExportCallBack,
        EasyPermissions.PermissionCallback
{
    
    private boolean isPadLayout = false;
    

    private EditText bookConfPwd;
    private CustomToggleButton bookConfPwdSwitchBtn;
    private TextView bookConfStartTime;
    private TextView bookConfDuration;
    private EditText durationEditView;
    private View durationLayout;
    private Dialog durationInputDialog;
    private EditText themeEditView;
    private Dialog themeInputDialog;
    private TextView enterConfBtn;

    private TextView enterConfResultTxt;
    private View enterConfResultScroll;

    private EditText confPwd;
    private CheckBox confPwdSwitchBtn;


    private CheckBox digitConfSwitchBtn;
    private GridView selectedContactsGridView;
    private ConfListFragment meettingListFragment;
    private View confCreateMainView;
    private View confCreateChooseContactView;
    private Button confCreatecancelBtn;
    private Button confCreateokBtn;

    private View confInfoLayout;

    private TextView confType;

    private TextView bookConfTitle;
    private TextView bookConfTime;
    private Button joinConfBtn;
    private TextView meettingListBtn;
    private View meettingComingLayout;
    private View noMeettingLayout;
    private View loadMeettingLayout;
    private TextView bookConfTheme;
    private View bookConfThemeView;
    private View confThemLayout;
    private View bookConfTypeLayout;
    private View bookConfPwdLayout;
    private View confStartTimeLayout;
    private View confDurationLayout;
    private TimePickDialog confStartTimeDialog;

    private TextView chooseContactsTitle;

    private View confPasswordLayout;

    private View confPwdLayout;

    private View confTypeLayout;
    private View confResultBtnLayout;
    private View confResultCancelBtn;
    private View confResultBackBtn;

    private View confEnterLayout;


    private View tvNoMeetting;

    private View meettingInfoView;
    private FrameLayout meettingListPortraitLayout;
    private TextView bookConfType;

    private ImageView confImg;

    private ContactsFragment contactsFragment;

    private View homeRightTopView;

    private ImageView ivRefresh;

    /**
     * The default duration is 60 minutes. It is shown in the duration label at start-up and is
     * only replaced by values that pass the 30–360 check.
     */
    private int durationMinute = 60;

    private void initConfCreateView()
    {
        confEnterLayout = findViewById(R.id.conference_enter_layout);
        selectedContactsGridView = (GridView) findViewById(R.id.selected_contacts_gridview);
        if (selectedContactsGridView != null)
        {
            selectedContactsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    LogUI.i("confragSelectedContacts removed one contact");
                    // The grid position is used directly as the index into the fragment's
                    // selected-contacts list, so the grid must show that list in the same order. A
                    // stale position would remove the wrong contact or throw
                    // IndexOutOfBoundsException.
                    contactsFragment.getConfragSelectedContacts().remove(position);
                    contactsFragment.notifyChange();
                    // The grid's visibility is recomputed from the size after removal, so deleting
                    // the last contact lets it collapse.
                    contactsGridViewVisibility(contactsFragment.getConfragSelectedContacts().size());
                    // Removing a contact can break an "all chosen" state, so both choose-all
                    // indicators are re-evaluated from the shortened list.
                    contactsFragment.setChooseAllState();
                    contactsFragment.setSearchChooseAllState();
                }
            });
        }
        confCreateMainView = findViewById(R.id.create_conf_main_view);


        confCreateChooseContactView = findViewById(R.id.conf_choose_contacts_layout);

        confCreatecancelBtn = (Button) findViewById(R.id.conf_create_cancel_btn);
        confCreateokBtn = (Button) findViewById(R.id.conf_create_ok_btn);

        confInfoLayout = findViewById(R.id.conf_info_layout);
        confTypeLayout = findViewById(R.id.conf_type_layout);
        confType = (TextView) findViewById(R.id.conf_type);

        digitConfSwitchBtn = (CheckBox) findViewById(R.id.enable_digital_conf_switchBtn);
       
        confPasswordLayout = findViewById(R.id.conference_password_layout);

        confPwdSwitchBtn = (CheckBox) findViewById(R.id.enable_conf_pwd_switchBtn);
        confPwdLayout = findViewById(R.id.conf_pwd_layout);
        confPwd = (EditText) findViewById(R.id.conf_pwd);

        if (confType != null)
        {
        	confType.setText(getString(R.string.conference_type_video));
        	confType.setOnClickListener(this);
        }

        if (confPwdSwitchBtn != null)
        {
            confPwdSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Turning the password switch off hides the field and the keyboard. The typed
                    // password itself stays in confPwd.
                    confPwdLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    if (!isChecked)
                    {
                        hideSoftInputBoard();
                    }
                }
            });
        }
        
        // Under the "Mediax" network type the conference password section is hidden. Its switch
        // and field stay wired but are not reachable.
        if (ConfigApp.getInstance().getNetTypeStr().equals("Mediax"))
        {
            if (confPasswordLayout != null)
            {
                confPasswordLayout.setVisibility(View.GONE);
            }
        }

        confResultBtnLayout = findViewById(R.id.conf_result_btn_layout);
        confResultCancelBtn = findViewById(R.id.conf_result_cancel_btn);
        confResultBackBtn = findViewById(R.id.conf_result_back_btn);

        if (confCreatecancelBtn != null)
        {
            confCreatecancelBtn.setOnClickListener(this);
        }
        
        if (confCreateokBtn != null)
        {
            confCreateokBtn.setOnClickListener(this);
        }
        
        if (confResultCancelBtn != null)
        {
            confResultCancelBtn.setOnClickListener(this);
        }
        
        if (confResultBackBtn != null)
        {
            confResultBackBtn.setOnClickListener(this);
        }

        enterConfBtn = (TextView) findViewById(R.id.enter_conference_button);

        // Anonymous accounts and custom passcode mode both disable and hide the enter button. The
        // click listener below is still attached, but a disabled, gone view receives no clicks.
        if (Constant.isAnonymousAccount()
                || ConfigApp.getInstance().isCusPasscodeMode())
        {
            // enterConfBtn is used without a null check, so every layout this activity inflates
            // must contain enter_conference_button.
            enterConfBtn.setEnabled(false);
            enterConfBtn.setVisibility(View.GONE);
        }

        enterConfBtn.setOnClickListener(this);

        enterConfResultTxt = (TextView) findViewById(R.id.enter_conf_result_txt);
        enterConfResultScroll = findViewById(R.id.enter_conf_result_scroll);
    }

    private void initBookConfView()
    {
        ivRefresh = (ImageView) findViewById(R.id.iv_refresh);
        if (ivRefresh != null)
        {
            ivRefresh.setOnClickListener(this);
        }

        meettingInfoView = findViewById(R.id.conf_info_view);
        
        bookConfTitle = (TextView) findViewById(R.id.book_conf_title);
        bookConfTime = (TextView) findViewById(R.id.book_conf_time);
        joinConfBtn = (Button) findViewById(R.id.join_conf_btn);
        if (joinConfBtn != null)
        {
            joinConfBtn.setOnClickListener(this);
        }
        
        meettingListBtn = (TextView) findViewById(R.id.meeting_list_tv);
        if (meettingListBtn != null)
        {
            meettingListBtn.setOnClickListener(this);
        }

        meettingComingLayout = findViewById(R.id.meetting_coming_layout);
        noMeettingLayout = findViewById(R.id.no_meetting_layout);
        
        if (meettingComingLayout != null && noMeettingLayout != null)
        {
            meettingComingLayout.setVisibility(View.GONE);
            noMeettingLayout.setVisibility(View.VISIBLE);
        }

        tvNoMeetting = findViewById(R.id.tv_no_meetting);
        if (tvNoMeetting != null)
        {
            tvNoMeetting.setOnClickListener(this);
        }
        
        loadMeettingLayout = findViewById(R.id.load_meetting_layout);

        bookConfTheme = (TextView) findViewById(R.id.book_conf_theme);
        if (bookConfTheme != null)
        {
            bookConfTheme.setText(getDefaultConfTheme());
            bookConfTheme.setOnClickListener(this);
        }

        bookConfTypeLayout = findViewById(R.id.book_conf_type_layout);
        bookConfType = (TextView) findViewById(R.id.book_conf_type);
        if (bookConfType != null)
        {
            bookConfType.setOnClickListener(this);
        }

        bookConfPwdLayout = findViewById(R.id.book_conf_pwd_layout);

        bookConfPwdSwitchBtn = (CustomToggleButton) findViewById(R.id.book_conf_pwd_switchBtn);
        if (bookConfPwdSwitchBtn != null)
        {
            // The listener is attached before bookConfPwd is looked up below. It works only
            // because the switch never fires during registration and bookConfPwd is assigned
            // before any user toggle.
            bookConfPwdSwitchBtn.setOnSwitchChangedListener(new CustomToggleButton.OnSwitchChangedListener()
            {
                
                @Override
                public void onSwitchChange(boolean isOn)
                {
                    if (isOn)
                    {
                        bookConfPwd.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        // Hiding the booking password also closes the keyboard so it is not left
                        // open for a field that is gone.
                        bookConfPwd.setVisibility(View.GONE);
                        hideSoftInputBoard();
                    }
                }
            });
        }

        bookConfPwd = (EditText) findViewById(R.id.book_conf_pwd);

        confThemLayout = findViewById(R.id.book_conf_theme_layout);
        confStartTimeLayout = findViewById(R.id.book_conf_start_time_layout);
        confDurationLayout = findViewById(R.id.book_conf_duration_layout);
        
        bookConfStartTime = (TextView) findViewById(R.id.book_conf_start_time);
        if (bookConfStartTime != null)
        {
            bookConfStartTime.setText(getString(R.string.conference_now));
            bookConfStartTime.setOnClickListener(this);
        }

        bookConfDuration = (TextView) findViewById(R.id.book_conf_duration);
        if (bookConfDuration != null)
        {
            bookConfDuration.setOnClickListener(this);
            bookConfDuration.setText(durationMinute + getString(R.string.extended_minute));
        }

        if (isPadLayout)
        {
            meettingListPortraitLayout = (FrameLayout) findViewById(R.id.meetting_list_Layout_portrait);
        }
        else
        {
            meettingListPortraitLayout = (FrameLayout) findViewById(R.id.meetting_list_Layout_portrait);
        }
        
        this.initMeettingListFragment();
    }

    private void initMeettingListFragment()
    {
        // This is idempotent: once the fragment exists, later calls neither create a second
        // instance nor repeat the transaction.
        if (meettingListFragment != null)
        {
            return;
        }
        
        meettingListFragment = new ConfListFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isPadLayout)
        {
            transaction.replace(R.id.meetting_list_Layout_portrait, meettingListFragment);
        }
        else
        {
            transaction.replace(R.id.meetting_list_Layout_portrait, meettingListFragment);
        }
        try
        {
            // commitAllowingStateLoss lets the transaction run even after state is saved, at the
            // cost of losing it on restore. If it still throws, the failure is only logged. The
            // fragment field stays set, so no later call retries the commit.
            transaction.commitAllowingStateLoss();
        }
        catch (IllegalStateException e)
        {
            LogUI.d("IllegalStateException error.");
        }
    }

    private void showMeettingListFragment()
    {
        LogUI.i("showMeettingListFragment");
        if (meettingListFragment == null)
        {
            LogUI.i("meettingListFragment is null, return");
            return;
        }
        
        meettingListFragment.refresh();

        // The previous visibility is stored in the view's tag only when it was VISIBLE. Code that
        // restores the right-top view can treat a missing tag as "was not shown".
        int visible = homeRightTopView.getVisibility();
        
        if (visible == View.VISIBLE)
        {
            homeRightTopView.setTag(Integer.valueOf(visible));
            homeRightTopView.setVisibility(View.GONE);
        }

        // meettingListPortraitLayout is assumed non-null here. Both layout variants look it up by
        // the same id.
        meettingListPortraitLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the pad layout to the booking form when the ShenZhenGongAn configuration is active.
     */
    private void confirmSZGA(){
        // This applies only when the ShenZhenGongAn configuration and the pad layout are both
        // active. The instant-conference rows for type and password are hidden, and the booking
        // rows for theme, type, password and start time are shown instead.
        if (ConfigApp.getInstance().isShenZhenGongAn() && isPadLayout)
        {
            // confImg, meettingInfoView and ivRefresh are dereferenced without null checks, so
            // they must already be initialised when this runs.
            confImg.setVisibility(View.GONE);
            
            meettingInfoView.setVisibility(View.VISIBLE);
            ivRefresh.setVisibility(View.VISIBLE);
            if (confTypeLayout != null)
            {
                confTypeLayout.setVisibility(View.GONE);
            }
            if (confPwdLayout != null)
            {
                confPwdLayout.setVisibility(View.GONE);
            }
            if (confPasswordLayout != null)
            {
                confPasswordLayout.setVisibility(View.GONE);
            }
            if (confThemLayout != null)
            {
                confThemLayout.setVisibility(View.VISIBLE);
            }
            if (bookConfTypeLayout != null)
            {
                bookConfTypeLayout.setVisibility(View.VISIBLE);
            }
            if (bookConfPwdLayout != null)
            {
                bookConfPwdLayout.setVisibility(View.VISIBLE);
            }
            if (confStartTimeLayout != null)
            {
                confStartTimeLayout.setVisibility(View.VISIBLE);
            }
            // enterConfBtn is restyled here to become the booking button, with the booking text
            // and white text colour.
            enterConfBtn
                    .setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.book_conf_create_ok_selector));
            enterConfBtn.setText(getString(R.string.book_conf_book_a_meetting));
            enterConfBtn.setTextColor(Color.WHITE);

            ViewGroup.LayoutParams pamrms = enterConfBtn.getLayoutParams();
            // Dimension values are floats in pixels and are converted to int here. The same height
            // is reused below so the three buttons line up.
            pamrms.width = NumberCastUtil.getInt(getResources().getDimension(R.dimen.home_join_conf_btn_width));
            int height = NumberCastUtil.getInt(getResources().getDimension(R.dimen.home_join_conf_btn_height));
            pamrms.height = height;
            LogUI.i("width:" + pamrms.width);
            LogUI.i("height:" + pamrms.height);
            enterConfBtn.setLayoutParams(pamrms);

            // The cancel and OK buttons take the height of the enter button so the form stays
            // visually consistent.
            confCreatecancelBtn.setHeight(height);
            confCreatecancelBtn.setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.book_conf_create_cancel_selector));

            confCreateokBtn.setHeight(height);
            confCreateokBtn.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.book_conf_create_ok_selector));

            chooseContactsTitle = (TextView) findViewById(R.id.choose_contacts_title);
            if (chooseContactsTitle != null)
            {
                chooseContactsTitle
                        .setText(getString(R.string.book_conf_book_a_meetting));
            }

        }
    }
    
    /**
     * The default theme is built from the login number. Under "Mediax" any part from '@' on is
     * dropped, so "1234@host" becomes "1234". A number without '@' is used whole.
     */
    private String getDefaultConfTheme()
    {
        String loginNumber = ConfigApp.getInstance().getLoginNumber();
        String name = loginNumber;
        if (ConfigApp.getInstance().getNetTypeStr().equals("Mediax"))
        {
            if (loginNumber.contains("@"))
            {
                name = loginNumber.substring(0, loginNumber.indexOf('@'));
            }
        }
        String format = getString(R.string.after_conference_theme);
        // The name is inserted into the localized after_conference_theme template, which must
        // contain one string placeholder.
        name = String.format(format, name);
        return name;
    }
    
    /**
     * 会议主题输入对话框
     */
    private void showThemeInputDialog()
    {
        // The dialog and its views are built once and then reused. Later calls only refresh the
        // text and show it again.
        if (themeInputDialog == null)
        {
            LayoutInflater inflater = LayoutInflater
                    .from(HomeActivity.this);
            bookConfThemeView = inflater.inflate(R.layout.book_conf_theme, null);
            themeEditView = (EditText) bookConfThemeView.findViewById(R.id.theme_editView);
            TeMobileUIUtils.setEtFilter(themeEditView);
            bookConfThemeView.findViewById(R.id.btn_cancle).setOnClickListener(
                    new View.OnClickListener()
                    {
                
                        @Override
                        public void onClick(View v)
                        {
                            themeInputDialog.dismiss();
                        }
                    });

            bookConfThemeView.findViewById(R.id.btn_sure).setOnClickListener(
                    new View.OnClickListener()
                    {
                
                        @Override
                        public void onClick(View v)
                        {
                            String str = themeEditView.getText().toString().trim();
                            // An empty or whitespace-only entry falls back to the default theme
                            // instead of leaving the theme blank.
                            if (StringUtil.isStringEmpty(str))
                            {
                                str = String.format(getDefaultConfTheme());
                            }
                            
                            bookConfTheme.setText(str);
                            themeInputDialog.dismiss();
                        }
                    });
            
            themeInputDialog = new Dialog(HomeActivity.this,
                    R.style.Theme_custom_dialog);
            themeInputDialog.setContentView(bookConfThemeView);
            
        }

        // The edit field is pre-filled from the displayed theme rather than the last typed text.
        // Cancelling therefore discards edits on the next open.
        String str = bookConfTheme.getText().toString();
        themeEditView.setText(str);
        themeEditView.setSelection(str.length()); // 将光标移至文字末尾
        themeInputDialog.show();
    }
    
    /**
     * 预约会议开始时间选择对话框
     */
    private void showStartTimeDialog()
    {
        // The picker is created once. Its confirm listener writes the chosen time and is not
        // replaced on later opens.
        if (confStartTimeDialog == null)
        {
            confStartTimeDialog = new TimePickDialog(HomeActivity.this);
            confStartTimeDialog.setOnConfirmListener(new TimePickDialog.OnConfirmListener()
            {
                @Override
                public void onConfirmStartTime(String time)
                {
                    bookConfStartTime.setText(time);
                    // The duration row appears only after a start time has been confirmed. With
                    // the default "now" start it stays as the layout defines it.
                    confDurationLayout
                            .setVisibility(View.VISIBLE);
                }
            });
        }
        confStartTimeDialog.show();
    }
    
    /**
     * 会议时长选择对话框
     */
    private void showDurationSelectDialog()
    {
        if (durationInputDialog == null)
        {
            durationLayout = getLayoutInflater().inflate(R.layout.book_conf_duration_dialog, null);
            durationEditView = (EditText) durationLayout.findViewById(R.id.duration_editView);

            durationInputDialog = new Dialog(HomeActivity.this, R.style.Theme_custom_dialog);
            durationInputDialog.setContentView(durationLayout);

            durationLayout.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
        	        durationInputDialog.dismiss();
                }
                });

            durationLayout.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    // The raw text is parsed by StringUtil.getDuration. Whatever it returns for
                    // empty or non-numeric text must fall outside 30–360 to be rejected.
                    String str = durationEditView.getText().toString();
                    int minute = StringUtil.getDuration(str);
                    // The accepted range is 30 to 360 minutes inclusive: 29 and 361 are rejected,
                    // while 30 and 360 are accepted. On rejection a hint is shown, the dialog
                    // stays open and durationMinute is unchanged.
                    if (minute < 30 || minute > 6 * 60)
                    {
                        showToastMsg(getString(R.string.book_conf_duration_input_hint));
                    }
                    else
                    {
                        // Only a valid value updates durationMinute. The label then shows the
                        // number followed by the localized minute unit, for example "90" plus the
                        // unit.
                        durationMinute = minute;
                        bookConfDuration.setText(durationMinute + getString(R.string.extended_minute));
                        durationInputDialog.dismiss();
                    }
                }
                });
        }
        // The field is pre-filled with the last accepted duration, which is 60 on first open, and
        // the cursor is placed after it.
        durationEditView.setText(String.valueOf(durationMinute));
        durationEditView.setSelection(String.valueOf(durationMinute).length()); // 将光标移至文字末尾
        durationInputDialog.show();
    }
}
