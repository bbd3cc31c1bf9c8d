/*
 * Runs a dial pad screen with two ways to place a call: a number typed on on-screen keys into a
 * field that never shows the system keyboard, and a conference-join form with ID, password,
 * microphone and camera switches. Key taps inject key events into the number field, and the audio
 * and video buttons either recall the last dialed number or confirm through a join dialog. The
 * join form checks its input, sometimes asks a conference service for the conference type, and
 * then composes the dial string. Every call ends in startCallVoip, which hands the string to
 * CallFragment's handler. The host calls reset and onNetworkStatusChange to clear the screen and
 * to show or hide the offline tip.
 */
package com.huawei.activity;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.app.dialog.JoinConfDialog;
import com.huawei.app.net.bean.QueryInfoBaseBean;
import com.huawei.app.net.service.ConfService;
import com.huawei.app.ui.CallRecordDetailView;
import com.huawei.app.view.CustomToggleButton;
import com.huawei.app.view.DialInputEditText;
import com.huawei.application.BaseApp;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.util.KeyboardUtils;
import com.huawei.util.LayoutUtil;
import com.huawei.util.MediaUtil;
import com.huawei.util.NumberCastUtil;
import com.huawei.util.SecurityUtil;
import com.huawei.util.ToastHelper;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.PlatformInfo;
import com.huawei.utils.StringUtil;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;

import io.reactivex.functions.Consumer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.Normalizer;

/**
 * Dialpad Fragment
 */
public class DialFragment extends Fragment implements CallRecordDetailView.CallRecordDetailAction, View.OnClickListener {

    /**
     * Dial number max length restrict
     */
    private final static int PHONEMAXLENGTH = 127;

    private View rootView = null;

    private RelativeLayout parentDialLayout = null;

    private LinearLayout dialAudioBtnLayout = null;

    private LinearLayout dialVideoBtnLayout = null;

    private ImageView softInput = null;

    private LinearLayout softInputLayout = null;

    private DialInputEditText editDialNumber = null;

    /**
     * Used as the loop index inside getSelectionPosition and returned from it, so it holds the
     * last touch-to-cursor result.
     */
    private int cursorPos = 0;

    private TextView[] textViewButtons = null;

    private LinearLayout[] imageViewButtons = null;

    /**
     * Kept equal to the dial field's length by the text watcher, which uses it to show or hide the
     * delete button.
     */
    private int numberLength = 0;

    private View deleteButton = null;
    private View dialModelayout;
    private TextView networkDisconnect, dialTitleTxt;

    /**
     * Follow the join-form toggles through their change listeners; startCall reads the toggles
     * directly when it fills CommonVariables.
     */
    private boolean enabledMic = false;
    private boolean enabledCamera = true;
    private EditText etConfId;
    private EditText etConfPwd;
    private CustomToggleButton toggleCamera;
    private CustomToggleButton toggleMic;
    private TextView tvVoiceJoin;
    private TextView tvVideoJoin;
    /**
     * Set by checkJoinInfo from the trimmed inputs and read by startCall, so each call path must
     * run checkJoinInfo first.
     */
    private String confId;
    private String confPwd;
    private RadioButton dialModePasscode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (ConfigApp.getInstance().isUsePadLayout() && LayoutUtil.isPhone()) {
            rootView = inflater.inflate(R.layout.dialfraglayout, container, false);
        } else {
            rootView = inflater.inflate(R.layout.dialfraglayout, container, false);
        }
        // Init Component
        initComponent();
        return rootView;
    }

    private void initComponent() {
        // Network unavailable view
        networkDisconnect = (TextView) rootView.findViewById(R.id.dial_tip_view);
        if (networkDisconnect != null) {
            // The tip is shown only when the network is down at creation; later changes come
            // through onNetworkStatusChange.
            if (!DeviceManager.isNetworkAvailable(getActivity())) {
                networkDisconnect.setVisibility(View.VISIBLE);
            }
            networkDisconnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // A tap on the tip does something only once the network is back, and then
                    // posts a message to HomeActivity's handler.
                    if (DeviceManager.isNetworkAvailable(getActivity())) {
                        HomeActivity homeActivity = (HomeActivity) getActivity();
                        HomeActivity.sendHandlerMessage(245, null);
                    }
                }
            });
        }
        dialModelayout = rootView.findViewById(R.id.dialModelayout);
        // The mode selector stays hidden whichever branch below runs; only the title text depends
        // on the configuration.
        dialModelayout.setVisibility(View.GONE);
        dialTitleTxt = (TextView) rootView.findViewById(R.id.textView1);
        if (ConfigApp.getInstance().isShenZhenGongAn()) {
            dialTitleTxt.setText(R.string.dial_join_txt);
        }
        dialModePasscode = (RadioButton) rootView.findViewById(R.id.dial_mode_passcode);
        // The passcode option is pre-checked, so the dial buttons prefix the configured access
        // number unless something unchecks it.
        dialModePasscode.setChecked(true);
        // Passcode mode: change the dial title
        if (ConfigApp.getInstance().isCusPasscodeMode()) {
            dialModelayout.setVisibility(View.GONE);
            dialTitleTxt.setText(R.string.dial_passcode_mode);
        } else {
            dialModelayout.setVisibility(View.GONE);
        }
        // Parent Layout
        parentDialLayout = (RelativeLayout) rootView.findViewById(R.id.parent_dialLayout);
        parentDialLayout.setVisibility(View.VISIBLE);
        // Dialpad number display
        editDialNumber = (DialInputEditText) rootView.findViewById(R.id.edit_dial_number);
        editDialNumber.setVisibility(View.VISIBLE);
        editDialNumber.setFocusable(true);
        // Delete Button
        deleteButton = rootView.findViewById(R.id.delete_button);
        // Audio dial button
        dialAudioBtnLayout = (LinearLayout) rootView.findViewById(R.id.dial_audio_layout);
        // Video dial button
        dialVideoBtnLayout = (LinearLayout) rootView.findViewById(R.id.dial_video_layout);
        softInput = (ImageView) rootView.findViewById(R.id.soft_input);
        softInputLayout = (LinearLayout) rootView.findViewById(R.id.soft_input_layout);
        // In passcode mode the keyboard toggle is disabled and gets no listener, so the system
        // keyboard cannot be opened from it.
        if (ConfigApp.getInstance().isCusPasscodeMode()) {
            softInputLayout.setEnabled(false);
        } else {
            softInput.setEnabled(true);
            softInputLayout.setOnClickListener(this);
        }
        etConfId = (EditText) rootView.findViewById(R.id.etConfId);
        etConfPwd = (EditText) rootView.findViewById(com.yantai.esx.R.id.etConfPwd);
        toggleCamera = (CustomToggleButton) rootView.findViewById(R.id.toggleCamera);
        toggleMic = (CustomToggleButton) rootView.findViewById(R.id.toggleMic);
        tvVoiceJoin = (TextView) rootView.findViewById(R.id.tvVoiceJoin);
        tvVideoJoin = (TextView) rootView.findViewById(R.id.tvVideoJoin);
        // The camera starts on; startCall and reset return it to this same state after each use.
        toggleCamera.setSwitchOn(true);
        // Dialpad number length
        numberLength = editDialNumber.getText().length();
        // These helpers dereference the fields found above, so every findViewById must run before
        // them.
        initButtons();
        setClearButton();
        addEditTextChange();
        addEditTouchListener();
        // Setting edit input length limited 127
        setEditTextFilters(editDialNumber, PHONEMAXLENGTH);
        initEditDialNumber();

        addListener();
    }

    private void addListener() {
        if (toggleCamera == null) {
            return;
        }
        // The toggle listeners only copy the switch state into the booleans; they start no call.
        toggleCamera.setOnSwitchChangedListener(new CustomToggleButton.OnSwitchChangedListener() {
            @Override
            public void onSwitchChange(boolean isOn) {
                enabledCamera = isOn;
            }
        });
        toggleMic.setOnSwitchChangedListener(new CustomToggleButton.OnSwitchChangedListener() {
            @Override
            public void onSwitchChange(boolean isOn) {
                enabledMic = isOn;
            }
        });

        // The video button skips the conference lookup and starts a video call at once.
        tvVideoJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCall(true);
            }
        });

        // The voice button first asks the conference service about the ID, and the reply's
        // conference type picks audio or video.
        tvVoiceJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryConfInfo(false);
            }
        });
    }

    private JoinConfDialog joinConfDialog;
    /**
     * Hides the keyboard and checks the form, then queries the conference by ID with the user's
     * certification and token. On a success code, a conference type of 1 leads to a video call and
     * any other type to an audio call. A failed reply and a request error both show the same short
     * toast saying no conference information was found.
     */
    private void queryConfInfo(final boolean isVideo){
        KeyboardUtils.hideSoftInput(etConfId);
        if (checkJoinInfo()) {
            return;
        }
        // 加解密
        String certification = ConfigApp.getInstance().getCertification();
        // The certification is AES-encrypted only when the URL configuration asks for secure
        // encryption; otherwise it is sent as stored.
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certification = SecurityUtil.aesEncrypt(certification);
        }
        String tokenId = ConfigApp.getInstance().getUserToken();
        Consumer<QueryInfoBaseBean> consumer = new Consumer<QueryInfoBaseBean>() {
            @Override
            public void accept(QueryInfoBaseBean queryInfoBaseBean) throws Exception {
                // A null reply and a non-success code go to the same toast; on success getData is
                // assumed to be non-null.
                if (queryInfoBaseBean != null && Urls.INSTANCE.getSUCEESS_CODE() == queryInfoBaseBean.getCode()) {
                    startCall(1 == queryInfoBaseBean.getData().getConferenceType());
                } else {
                    ToastHelper.INSTANCE.showShort("查询不到会议信息");
                }
            }
        };
        Consumer<Throwable> throwable = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastHelper.INSTANCE.showShort("查询不到会议信息");
            }
        };
        // CustomCompose sets the schedulers for the request, and the two consumers above handle
        // the reply and any error.
        ConfService.INSTANCE.getConfSitesBySmcConfId(confId, certification, tokenId)
                .compose(new CustomCompose<QueryInfoBaseBean>())
                .subscribe(consumer, throwable);
    }

    // 开始呼叫
    private void startCall(boolean isVideo) {
        // Checks the form again, so confId and confPwd come from what is on screen now, not from
        // an earlier lookup.
        if (checkJoinInfo()) {
            return;
        }
        CommonVariables.getIns().setEnabledMic(toggleMic.isSwitchOn());
        CommonVariables.getIns().setEnabledCamera(toggleCamera.isSwitchOn());
        BaseApp.name = confId;
        // With no password the dial string is the bare conference ID; with one it becomes ID, star
        // and password, for example "123456" and "8888" give "123456*8888". The flag records which
        // form was used.
        if (TextUtils.isEmpty(confPwd)) {
            ConfigApp.getInstance().setConfPwdCallVoip(false);
            startCallVoip(confId, isVideo);
        } else {
            ConfigApp.getInstance().setConfPwdCallVoip(true);
            startCallVoip(confId + "*" + confPwd, isVideo);
        }
        // 清理界面
        etConfId.setText("");
        etConfPwd.setText("");
        // The form returns to its start state: empty fields, microphone off, camera on.
        toggleMic.setSwitchOn(false);
        toggleCamera.setSwitchOn(true);
    }

    /**
     * Returns true when the form is NOT usable, so callers stop on true. An empty ID after
     * trimming shows a toast asking for the conference number. The password is read only when an
     * ID is present, and an empty password is allowed.
     */
    private boolean checkJoinInfo() {
        confId = etConfId.getText().toString().trim();
        if (TextUtils.isEmpty(confId)) {
            Toast.makeText(getActivity(), "请输入会议号", Toast.LENGTH_SHORT).show();
            return true;
        }
        confPwd = etConfPwd.getText().toString().trim();
        return false;
    }

    private void setClearButton() {
        deleteButton.setOnClickListener(this);
        deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the platform may still
                // deliver the normal click, which sends one delete key to a field that is already
                // empty.
                editDialNumber.setText("");
                return false;
            }
        });
    }

    /**
     * Setting dial button listener
     *
     * @param button
     */
    private void setImgViewListener(final LinearLayout button) {
        // One listener serves both the audio and video buttons; the button's id decides the media
        // type once the number is ready.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = editDialNumber.getText().toString();
                // NFKC folds compatibility characters, such as full-width digits, into their plain
                // forms before the number is checked and dialed.
                txt = Normalizer.normalize(txt, Normalizer.Form.NFKC);
                editDialNumber.requestFocus();
                // Fill in the last dialed number
                if (StringUtil.isStringEmpty(txt)) {
                    String lastNum = CallLogic.getIns().getLastDialPhone();
                    if (lastNum.length() > PHONEMAXLENGTH)
                        lastNum = lastNum.substring(0, PHONEMAXLENGTH);
                    editDialNumber.setText(lastNum);
                    editDialNumber.setSelection(lastNum.length());
                    editDialNumber.setCursorVisible(false);
                    hiddenSoftInputBoard(editDialNumber);
                    return;
                }
                // Outer spaces are trimmed, so a field holding only spaces reaches the runnable as
                // an empty string and is dropped there.
                final String callOutNum = txt.trim();
                // The Handler is tied to the UI thread's looper, so the dial step runs after the
                // current click has finished.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    public void run() {
                        // Audio/Video dialing
                        if (StringUtil.isStringEmpty(callOutNum))
                            return;
                        String callOutNumber = callOutNum;
                        // In passcode mode the configured access number is placed before the typed
                        // digits; for example an access number "800" and input "1234" give
                        // "8001234".
                        if (dialModePasscode.isChecked()) {
                            ConfigApp.getInstance().setPassCodeCall(true);
                            callOutNumber = ConfigApp.getInstance().getCusConfAccessNum() + callOutNum;
                        } else {
                            ConfigApp.getInstance().setPassCodeCall(false);
                        }
                        // The video layout's id selects video; any other button is treated as
                        // audio.
                        if (R.id.dial_video_layout == button.getId()) {
                            // Video dialing
                            showJoinConfDialog(callOutNumber, true);
                        } else {
                            showJoinConfDialog(callOutNumber, false);
                        }
                    }
                });
            }

        });
    }

    /**
     * Opens a join dialog for the number. Only the three-argument confirm callback stores the
     * dialog's microphone and camera choices and starts the call; the two-argument callback does
     * nothing. The last dialog created is kept in joinConfDialog.
     */
    private void showJoinConfDialog(final String callOutNumber, final boolean isVideo) {
        joinConfDialog = new JoinConfDialog(getContext(), isVideo);
        joinConfDialog.setJoinConfClickListener(new JoinConfDialog.joinConfClickListener() {
            @Override
            public void onConfirmClick(boolean enableMic, boolean enableCamera, String confName) {
                CommonVariables.getIns().setEnabledMic(enableMic);
                CommonVariables.getIns().setEnabledCamera(enableCamera);
                startCallVoip(callOutNumber, isVideo);
            }

            @Override
            public void onConfirmClick(boolean enableMic, boolean enableCamera) {

            }
        });
        joinConfDialog.show();
    }

    /**
     * The initial Button and setting listener
     */
    private void initButtons() {
        // Each row holds a key view id, an unused middle value and an Android key code used as the
        // tag; codes 7 to 16 are the digit keys 0 to 9. Row order matters, because rows 10 and 11
        // get the long-press listener.
        Object[][] buttonConfigs = new Object[][]{{R.id.zero, 0, 7},
                {R.id.one, 0, 8},
                {R.id.two, 0, 9},
                {R.id.three, 0, 10},
                {R.id.four, 0, 11},
                {R.id.five, 0, 12},
                {R.id.six, 0, 13},
                {R.id.seven, 0, 14},
                {R.id.eight, 0, 15},
                {R.id.nine, 0, 16},
                {R.id.star, 0, 17},
                {R.id.jing, 0, 18},};

        // The dial buttons use only the first column, a layout id.
        Object[][] image_buttonConfigs = new Object[][]{{R.id.dial_audio_layout},
                {R.id.dial_video_layout}};

        final int length = buttonConfigs.length;
        final int image_length = image_buttonConfigs.length;

        textViewButtons = new TextView[length];
        imageViewButtons = new LinearLayout[image_length];

        // These are the audio and video dial buttons, and both share setImgViewListener.
        for (int i = 0; i < image_length; i++) {
            imageViewButtons[i] = (LinearLayout) rootView.findViewById(Integer.parseInt(image_buttonConfigs[i][0]
                    .toString()));
            setImgViewListener(imageViewButtons[i]);
        }

        // A long press on the star key injects one more key code. A long press on the pound key
        // inserts ':' at the cursor instead of the pound sign, if the field is below the length
        // limit.
        View.OnLongClickListener longListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (R.id.star == v.getId()) {
                    dispatchKeyEvent(56);
                } else if (R.id.jing == v.getId()) {
                    // The length is checked by hand because setText with the new buffer is also
                    // held to the length filter; the cursor is then placed just after the inserted
                    // ':'.
                    if (editDialNumber.getText().length() < PHONEMAXLENGTH) {
                        StringBuffer buffer = new StringBuffer();
                        int p = editDialNumber.getSelectionStart();
                        buffer.append(editDialNumber.getText());
                        buffer.insert(p, ':');
                        editDialNumber.setText(buffer);
                        editDialNumber.setSelection(p + 1);
                        editDialNumber.setCursorVisible(true);
                    }
                }
                return true;
            }
        };

        // Each key gets its own listener that reads the key code back from the view's tag, so the
        // tag must be an Integer.
        for (int i = 0; i < length; i++) {
            textViewButtons[i] = (TextView) rootView.findViewById(Integer.parseInt(buttonConfigs[i][0].toString()));
            Object value = buttonConfigs[i][2];// 查找值
            if (value != null) {
                textViewButtons[i].setTag((Integer) value);
                View.OnClickListener keylistener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editDialNumber.requestFocus();
                        // A tag of 0 inserts ':' at the cursor; every other tag is sent as a
                        // key-down event so the field edits itself at the cursor.
                        int key = (Integer) v.getTag();
                        if (key == 0) {
                            if (editDialNumber.getText().length() < PHONEMAXLENGTH) {
                                LogUI.i("press keyboard : :");
                                StringBuffer buffer = new StringBuffer();
                                int p = editDialNumber.getSelectionStart();
                                buffer.append(editDialNumber.getText());
                                buffer.insert(p, ':');
                                editDialNumber.setText(buffer);
                                editDialNumber.setSelection(p + 1);
                            }
                        } else {
                            LogUI.i("press keyboard : " + v.getTag());
                            dispatchKeyEvent((Integer) v.getTag());
                        }
                        // The keypad sound is chosen by the pressed view's id and plays for every
                        // tap, whether or not the text changed.
                        MediaUtil.getIns().playKeypadSound(v.getId());
                    }

                };
                textViewButtons[i].setOnClickListener(keylistener);
                // Indexes 10 and 11 are the star and pound rows of buttonConfigs.
                if (i == 10 || i == 11)
                    textViewButtons[i].setOnLongClickListener(longListener);
            }

        }
    }

    /**
     * Adding input content listener of Edittext
     * <p>
     * 添加Edittext上的输入内容监听器
     */
    private void addEditTextChange() {
        // Any text change, typed, injected or set in code, hides the cursor again and updates the
        // delete button.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
            }

            @Override
            public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
                editDialNumber.setCursorVisible(false);
                editDialNumber.requestFocus();
                numberLength = editDialNumber.getText().length();
                int visibity = View.VISIBLE;
                // At length zero the delete button becomes INVISIBLE, not GONE, so the layout
                // keeps its space.
                if (numberLength <= 0)
                    visibity = View.INVISIBLE;
                deleteButton.setVisibility(visibity);
            }

            @Override
            public void afterTextChanged(Editable paramEditable) {
            }
        };
        editDialNumber.addTextChangedListener(textWatcher);
    }

    /**
     * Input length control
     *
     * @param view
     * @param maxLength
     */
    private void setEditTextFilters(EditText view, int maxLength) {
        // A max length of 0 is accepted and blocks all input; a negative value or a null view
        // leaves the filters unchanged.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        if (view != null && maxLength >= 0) {
            view.setFilters(filters);
        }
    }

    /**
     * Called from outside to bring the screen back to its idle state: cursor at the end and
     * hidden, keyboard closed, join form cleared. It does nothing before onCreateView has found
     * the dial field.
     */
    public void reset() {
        if (editDialNumber != null) {
            editDialNumber.requestFocus();
            editDialNumber.setSelection(editDialNumber.getText().length());
            editDialNumber.setCursorVisible(false);
            hiddenSoftInputBoard(editDialNumber);

            // Only etConfId is null-checked; the password field and toggles are found in the same
            // pass and are used together with it.
            if (etConfId != null) {
                etConfId.setText("");
                etConfPwd.setText("");
                toggleMic.setSwitchOn(false);
                toggleCamera.setSwitchOn(true);
            }
        }
    }

    /**
     * Show soft inputBoard
     *
     * @param view
     */
    public void showSoftInputBoard(final View view) {
        // The keyboard request runs on a new thread and checks for an attached activity first,
        // because the fragment may have been detached by then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    InputMethodManager inputManager = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(view, 0);
                }
            }
        }).start();
    }

    /**
     * Hide soft inputBoard
     *
     * @param view
     */
    private void hiddenSoftInputBoard(View view) {
        // getActivity is not checked here, so this needs the fragment to be attached;
        // HIDE_NOT_ALWAYS leaves a keyboard the user opened on purpose.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null)
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Only the key-down half is sent; EditText handles it at the cursor, either inserting the
     * character or, for KEYCODE_DEL, deleting before the cursor. The length filter still applies.
     */
    private void dispatchKeyEvent(int code) {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, code);
        editDialNumber.dispatchKeyEvent(event);
        editDialNumber.setCursorVisible(true);
    }

    /**
     * Setting the Edittext touch event
     */
    private void addEditTouchListener() {
        editDialNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditText editText = (EditText) v;
                // The touch position is turned into a character index on every touch, even when
                // the next branch leaves cursor placement to the platform.
                int index = getSelectionPosition(editText, event);
                // From Android 11 up the field handles the touch itself; below that the cursor is
                // moved to the measured index by hand.
                if (PlatformInfo.getAndroidVersion() >= 11) {
                    editDialNumber.onTouchEvent(event);
                } else {
                    editDialNumber.setSelection(index); // Setting the
                                                        // cursor
                                                        // position
                }
                editDialNumber.setCursorVisible(true);// Show cursor
                hiddenSoftInputBoard(editDialNumber);// Hidden SoftInput
                // Returning true consumes the touch, so the field's default handling runs only
                // through the explicit onTouchEvent call above.
                return true;
            }
        });

        editDialNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focus state is read from the field itself, not from hasFocus, and only a
                // lost focus changes the cursor.
                if (!editDialNumber.isFocused()) {
                    editDialNumber.setCursorVisible(false);
                }

            }
        });

        editDialNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter closes the keyboard and is consumed, so no newline reaches the field; any
                // other key goes to normal handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    hiddenSoftInputBoard(v);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Turns a touch x into a cursor index by measuring ever longer prefixes of the text in the
     * field's font. A touch at or left of the left padding gives 0, and one past the measured text
     * gives the full length. Otherwise the first prefix whose width goes past the touch point
     * gives the index. For example, with padding 10, three 20-pixel digits and x 45: width 60,
     * prefixes 0, 20, 40 give edges 10, 30, 50, and 50 is the first above 45, so the result is 2.
     */
    private int getSelectionPosition(EditText editText, MotionEvent event) {
        int index = 0;
        // The event of coordinates
        int x = NumberCastUtil.getInt(event.getX());
        String showString = editText.getText().toString();
        // Character drawing
        Paint tmpPaint = new Paint();
        tmpPaint.setTextSize(editText.getTextSize());
        tmpPaint.setTypeface(editText.getTypeface()); // set the paint ,paintSize and edittext size
        Rect bounds = new Rect();
        // Get the text area
        tmpPaint.getTextBounds(showString, 0, showString.length(), bounds);
        int leftX = editText.getPaddingLeft(); // get Left origin
        // These early checks ignore horizontal scrolling, while the loop below adds getScrollX to
        // the touch point.
        if (x <= leftX) {
            index = 0;
            return index;
        } else if (x >= (leftX + bounds.width())) {
            index = showString.length();
            return index;
        }

        int length = showString.length();
        // If no prefix passes the touch point, the loop ends at length and that is returned.
        for (cursorPos = 0; cursorPos < length; cursorPos++) {
            tmpPaint.getTextBounds(showString, 0, cursorPos, bounds); // Measuring
                                                                      // text
                                                                      // area
            int tmp = NumberCastUtil.getInt(tmpPaint.measureText(showString, 0, cursorPos)); // Calculating
                                                                                             // the
                                                                                             // length
                                                                                             // of
                                                                                             // text
                                                                                             // 0-tmp
            if ((leftX + tmp) > (x + editText.getScrollX())) {
                break;
            }
        }
        LogUI.i("getSelectionIndex():index :" + cursorPos + " : " + length + " : " + bounds.width() + " : " + x);

        return cursorPos;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the fragment pauses, so it does not stay over the next
        // screen.
        hiddenSoftInputBoard(editDialNumber);
    }

    // Clear button pressed status
    private void clearButton(View view) {
        // The pressed state is cleared so the dial button does not stay highlighted once the call
        // screen takes over.
        if (view.isPressed()) {
            view.setPressed(false);
        }
    }

    /**
     * Setting DialNumber Edittext
     */
    private void initEditDialNumber() {
        // Below Android 11, TYPE_NULL stops the system keyboard from opening. From 11 up,
        // setSoftInputShownOnFocus(false) is called through reflection so the field keeps a cursor
        // and accepts injected keys without opening the keyboard.
        if (PlatformInfo.getAndroidVersion() < 11) {
            editDialNumber.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                // Each reflection failure is only logged; the field then works with its default
                // keyboard behaviour.
                Method method = EditText.class.getMethod("setSoftInputShownOnFocus", Boolean.TYPE);
                method.setAccessible(true);
                method.invoke(editDialNumber, false);
            } catch (IllegalAccessException e) {
                LogUI.i("Ivokation IllegalAccessException");
            } catch (InvocationTargetException e) {
                LogUI.i("Ivokation InvocationTargetException");
            } catch (NoSuchMethodException e) {
                LogUI.i("Ivokation NoSuchMethodException");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Serves the views registered with this fragment as listener: the keyboard toggle, the
        // delete button and the settings button.
        switch (v.getId()) {
            case R.id.soft_input_layout:
                editDialNumber.requestFocus();
                // Focus is requested first so the keyboard opens for the dial field.
                showSoftInputBoard(editDialNumber);
                break;
            case R.id.dial_pan_setting_btn:
                HomeActivity.sendHandlerMessage(1150, null);
                break;
            case R.id.delete_button:
                // Delete removes one character before the cursor through the same key path as the
                // digit keys.
                dispatchKeyEvent(KeyEvent.KEYCODE_DEL);
                break;
        }
    }

    /**
     * Update NetWork Disconnect Tiptxt View
     *
     * @param networkAvailble
     * @param isMobileAvailble
     */
    public void onNetworkStatusChange(boolean networkAvailble, boolean isMobileAvailble) {
        // With a network the tip is hidden; without one it is shown with a text chosen by whether
        // mobile data is available.
        if (networkAvailble) {
            if (networkDisconnect != null) {
                networkDisconnect.setVisibility(android.view.View.GONE);
            }
        } else {
            if (networkDisconnect != null) {
                networkDisconnect.setVisibility(android.view.View.VISIBLE);
            }
            // Without Wi-Fi or mobile the no-Wi-Fi tip is used; with mobile data only, the
            // offline-call tip is used.
            int stringId = R.string.nowifitip;
            if (isMobileAvailble) {
                stringId = R.string.offline_calldisable;
            }
            // getString needs the fragment to be attached when this is called.
            setNetDisConnectTxt(getString(stringId));
        }
    }

    /**
     * Update NetWork Disconnect Tiptxt View
     *
     * @param s
     */
    public void setNetDisConnectTxt(String s) {
        // Does nothing before the view exists, so it is safe to call before onCreateView has run.
        if (networkDisconnect != null) {
            networkDisconnect.setText(s);
        }
    }

    /**
     * Required by CallRecordDetailAction; this screen takes no action for it.
     */
    @Override
    public void backToCallRecordView() {
    }

    /**
     * The last step of every dial path: it hides the keyboard opened by the join form, clears the
     * pressed button and sends the dial string to CallFragment's handler.
     */
    private void startCallVoip(String callOutNumber, boolean isVideo) {
        KeyboardUtils.hideSoftInput(etConfId);
        // Video and audio calls are sent with different message codes, and each clears its own
        // dial button's pressed state.
        if (isVideo) {
            clearButton(dialVideoBtnLayout);
            CallFragment.sendHandlerMessage(1, callOutNumber);
        } else {
            clearButton(dialAudioBtnLayout);// Clear button status
            CallFragment.sendHandlerMessage(2, callOutNumber);// Audio
                                                              // dialing
        }
    }
}
