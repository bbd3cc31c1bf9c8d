/*
 * Lets the user pick how long to extend a running conference and sends that request. Every preset
 * button, the custom row and its field all report to onClick, which first handles back and confirm
 * and then calls setSelected to move the checked state and record the choice in curTimeItem.
 * curTimeItem holds minutes for a preset, 0 for no extension, or OTHER_TIME when the custom field
 * is active. Confirm reads it to either just close, validate the typed value, or call
 * cancelConfRequest. A text watcher caps typed values at 360 while the user types, and confirm
 * also rejects values under 15.
 */
package com.huawei.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.huawei.app.application.BaseActivity;
import com.huawei.app.net.bean.BaseDataNoList;
import com.huawei.app.net.service.ConfService;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.util.toast.ToastUtils;
import com.hw.baselibrary.net.Urls;
import com.icbc.esx.R;

import io.reactivex.functions.Consumer;

public class ExtendedConfActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Chosen extension in minutes. It starts at 30 to match btn1, which initData checks by
     * default. 0 means no extension, and -1 (OTHER_TIME) means the value is read from otherEt when
     * confirm is pressed.
     */
    private int curTimeItem = 30;
    
    /**
     * Marker stored in curTimeItem while the custom entry row is selected. It cannot collide with
     * a preset because presets are 0 or positive minute counts.
     */
    private final int OTHER_TIME = -1;
    
    private RadioButton btnNoExtended;
    
    private RadioButton btn05;
    
    private RadioButton btn1;
    
    private RadioButton btn15;
    
    private RadioButton btn2;
    
    private RadioButton btn3;
    
    private View backBtn;
    
    private View confirmBtn;
    
    private View otherView;
    
    private EditText otherEt;
    
    private RadioButton btnOther;
    
    private View curLayoutView;
    
    private String accessCode;

    private TextView rangeTipTxt;
    
    private TextView minuteTxt;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.extended_conf_layout);
        curLayoutView = findViewById(R.id.extended_conf_layout);
        initComp();
        // Passed unchanged to prolongConf as the conference identifier; it is null if the caller
        // set no "accessCode" extra.
        accessCode = getIntent().getStringExtra("accessCode");
        initData();
        // isInMultiWindowMode only exists from API 24, so the version check guards the call.
        // Fullscreen is set in every case except split-screen, where it is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInMultiWindowMode()) {
                // 如果是分屏模式
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            else {
                // 如果是非分屏模式
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        else {
            // 如果版本尚未支持OS分屏技术
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    
    /**
     * Every lookup goes through curLayoutView, so onCreate must assign it before this runs. All
     * later methods assume these fields are non-null.
     */
    private void initComp() {
        btnNoExtended = (RadioButton)curLayoutView.findViewById(R.id.btn_noextend);
        btn05 = (RadioButton)curLayoutView.findViewById(R.id.btn_0_5);
        btn1 = (RadioButton)curLayoutView.findViewById(R.id.btn_1);
        btn15 = (RadioButton)curLayoutView.findViewById(R.id.btn_1_5);
        btn2 = (RadioButton)curLayoutView.findViewById(R.id.btn_2);
        btn3 = (RadioButton)curLayoutView.findViewById(R.id.btn_3);
        backBtn = curLayoutView.findViewById(R.id.extended_back_btn);
        confirmBtn = curLayoutView.findViewById(R.id.extended_sure_btn);
        otherView = curLayoutView.findViewById(R.id.extended_other_ll);
        otherEt = (EditText)curLayoutView.findViewById(R.id.extended_other_et);
        btnOther = (RadioButton)curLayoutView.findViewById(R.id.btn_other);
        
        rangeTipTxt = (TextView)curLayoutView.findViewById(R.id.time_range_txt);
        minuteTxt = (TextView)curLayoutView.findViewById(R.id.extended_minute_txt);
    }
    
    /**
     * Clears every check through resetData, then checks the button matching id and stores its
     * minutes; for example R.id.btn_1_5 stores 45. Ids with no case, such as the back and confirm
     * buttons, still pass through resetData and so leave nothing checked.
     */
    private void setSelected(int id) {
        resetData();
        LogUI.i("id is : " + id);
        switch (id) {
            case R.id.btn_noextend:
                curTimeItem = 0;
                btnNoExtended.setChecked(true);
                break;
            
            case R.id.btn_0_5:
                curTimeItem = 15;
                btn05.setChecked(true);
                LogUI.i("click timeitem: 15minute");
                break;
            
            case R.id.btn_1:
                curTimeItem = 30;
                btn1.setChecked(true);
                LogUI.i("click timeitem: 30minute");
                break;
            
            case R.id.btn_1_5:
                curTimeItem = 45;
                btn15.setChecked(true);
                LogUI.i("click timeitem: 45minute");
                break;
            
            case R.id.btn_2:
                curTimeItem = 60;
                btn2.setChecked(true);
                LogUI.i("click timeitem: 60minute");
                break;
            
            case R.id.btn_3:
                curTimeItem = 75;
                btn3.setChecked(true);
                LogUI.i("click timeitem: 75minute");
                break;
            
            case R.id.extended_other_et:
            case R.id.extended_other_ll:
            case R.id.btn_other:
            
                // The keyboard is only shown when switching into custom mode from another choice;
                // repeated taps while curTimeItem is already -1 skip it.
                if (curTimeItem != -1) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(otherEt, 0);
                }
                otherEt.setSelected(true);
                btnOther.setChecked(true);
                minuteTxt.setTextColor(Color.BLACK);
                // Assigned after the check above so that check still sees the previous choice.
                curTimeItem = -1;
                otherEt.setCursorVisible(true);
                break;
            
            default:
                break;
        }
    }
    
    /**
     * Puts every option back to its unselected look: all radio buttons unchecked, the custom
     * field's cursor hidden, and the minutes label given a fixed colour that setSelected swaps for
     * black when custom is chosen. curTimeItem is left untouched.
     */
    private void resetData() {
        minuteTxt.setTextColor(0xffc0c0c0);
        otherEt.setCursorVisible(false);
        otherEt.setSelected(false);
        btnOther.setChecked(false);
        
        btn05.setChecked(false);
        btn1.setChecked(false);
        btn15.setChecked(false);
        btn2.setChecked(false);
        btn3.setChecked(false);
        btnNoExtended.setChecked(false);
    }
    
    /**
     * The preset labels carry the minute values that setSelected assigns to the same buttons, so
     * the two must be changed together. Every clickable element is routed to onClick.
     */
    private void initData() {
        otherEt.setCursorVisible(false);
        btn05.setText("15" + getString(R.string.extended_minute));
        btn1.setText("30" + getString(R.string.extended_minute));
        btn15.setText("45" + getString(R.string.extended_minute));
        btn2.setText("60" + getString(R.string.extended_minute));
        btn3.setText("75" + getString(R.string.extended_minute));
        
        btn1.setChecked(true);
        
        backBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        otherView.setOnClickListener(this);
        otherEt.setOnClickListener(this);
        btnOther.setOnClickListener(this);
        
        btn05.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn15.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btnNoExtended.setOnClickListener(this);
        initOnKeyListener(otherEt);
        
        otherEt.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the out-of-range hint that confirm may have shown.
                if (rangeTipTxt.isShown()) {
                    rangeTipTxt.setVisibility(View.GONE);
                }
                String progressStr = otherEt.getText().toString().trim();
                // Blank text is left for confirm, where parsing fails and nothing is sent.
                if ("".equals(progressStr)) {
                    return;
                }
                int extendTime = 0;
                try {
                    // Text that does not parse keeps extendTime at 0, so no clamping happens.
                    extendTime = Integer.valueOf(progressStr);
                }
                catch (NumberFormatException e) {
                    LogUI.e("progress get a NumberFormatException !");
                }
                // 最长延长 360 分钟
                if (extendTime > 360) {
                    // Rewriting the field fires afterTextChanged again, but "360" is not above 360
                    // so it stops there; typing "400" leaves "360".
                    otherEt.setText("360");
                    // setText moves the cursor, so it is placed back at the end of the three
                    // characters.
                    otherEt.setSelection(3);
                }
            }
        });
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onClick(View view) {
        // Back closes the screen and confirm acts on curTimeItem. Any path that does not return
        // falls through to setSelected below.
        switch (view.getId()) {
            case R.id.extended_back_btn:
                finish();
                break;
            
            case R.id.extended_sure_btn:
                // Custom value path: "90" sends a 90-minute extension and closes; "10" shows
                // rangeTipTxt and keeps the screen open; blank or non-numeric text hits the catch
                // and returns with only a log line.
                if (OTHER_TIME == curTimeItem) {
                    String progressStr = otherEt.getText().toString().trim();
                    int extendTime = 0;
                    try {
                        extendTime = Integer.valueOf(progressStr);
                    }
                    catch (NumberFormatException e) {
                        LogUI.e("progress get a NumberFormatException !");
                        return;
                    }
                    // 15 matches the shortest preset and 360 matches the cap applied by the text
                    // watcher.
                    if (extendTime < 15 || extendTime > 360) {
                        rangeTipTxt.setVisibility(View.VISIBLE);
                        return;
                    }
                    cancelConfRequest(extendTime);
                    finish();
                }
                else if (0 == curTimeItem) {
                    // The no-extension choice closes without contacting the server.
                    finish();
                    return;
                }
                else {
                    LogUI.i("exec extended conf time: " + curTimeItem);
                    cancelConfRequest(curTimeItem);
                    finish();
                }
                break;
            
            default:
                break;
        }
        // For the back and confirm ids this only runs resetData, since setSelected has no case for
        // them.
        setSelected(view.getId());
    }
    
    /**
     * A null view is ignored. The listener only reacts to Enter, which hides the keyboard opened
     * for otherEt.
     */
    private void initOnKeyListener(View ll) {
        if (ll == null) {
            return;
        }
        ll.setOnKeyListener(new View.OnKeyListener() {
            
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets the field still handle the key normally.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The second call, with HIDE_NOT_ALWAYS, is only made when the first call
                    // reports that it hid the keyboard.
                    if (manager.hideSoftInputFromWindow(otherEt.getApplicationWindowToken(), 0)) {
                        manager.hideSoftInputFromWindow(otherEt.getApplicationWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
    }
    
    /**
     * Sends an extension request for extendTime minutes using the certification and user token
     * held by ConfigApp plus this screen's accessCode. A reply with the success code shows a fixed
     * success toast; any other code shows the server's message.
     */
    private void cancelConfRequest(int extendTime) {
        String passCode = ConfigApp.getInstance().getCertification();
        String sessionID = ConfigApp.getInstance().getUserToken();

        // Argument order is passcode, access code, session token, minutes. Callers call finish
        // right after this returns, so the outcome is only seen as a toast.
        ConfService.INSTANCE.prolongConf(passCode, accessCode,sessionID,  extendTime).subscribe(new Consumer<BaseDataNoList>() {
            @Override
            public void accept(BaseDataNoList baseDataNoList) {
                if (Urls.INSTANCE.getSUCEESS_CODE() == baseDataNoList.getCode()) {
                    ToastUtils.show("延长会议成功");
                }else{
                    ToastUtils.show(baseDataNoList.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            // Supplying an error consumer keeps RxJava from treating a failed request as an
            // unhandled error; this one takes no action.
            @Override
            public void accept(Throwable throwable) {

            }
        });

    }

    @Override
    public void clearData() {
    }
    
}
