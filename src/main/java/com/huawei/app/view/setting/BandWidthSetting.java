/*
 * Drives a settings panel where the user picks a video call bandwidth from seven radio buttons,
 * kept separately for mobile and WLAN networks. The constructor finds the views, registers
 * listeners and labels each button with a resolution taken from a table chosen by CPU core count
 * and device model. refreshBwInfo switches the mode by loading the stored value into curBandWidth
 * and checking the matching button. A checked change maps the button to kbit/s, applies it to the
 * call manager when the live network matches the mode, stores it and reports it through
 * BackBtnServer. setBtnServer must be called before the user interacts, since both listeners call
 * btnServer without a null check.
 */
package com.huawei.app.view.setting;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.service.eSpaceService;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.PlatformInfo;
import com.huawei.voip.CallManager;
import com.huawei.voip.TupManager;
import com.huawei.voip.data.VOIPConfigParamsData;
import com.icbc.esx.R;

import java.util.HashMap;

/**
 * 
 * Web call带宽设置layout
 *
 */
public class BandWidthSetting {
	
	private RadioButton btn64;
	private RadioButton btn128;
	private RadioButton btn256;
	private RadioButton btn384;
	private RadioButton btn512;
	private RadioButton btn768;
	private RadioButton btn1024;
	
	private View curView;
	private Context context;
	private View settingBandWidthBackBtn;
	private View limitLayoutView;
	private RadioGroup btnGroup;
	
	private BackBtnServer btnServer;
	/**
	 * Bandwidth in kbit/s that the panel shows as checked; processSwitch only ever sets 64, 128,
	 * 256, 384, 512, 768 or 1024, while refreshBwInfo copies whatever ConfigApp holds.
	 */
	private int curBandWidth;					
	private TextView titileTextView;
	/**
	 * Chooses whether the change listener reads and writes the mobile setting or the WLAN setting.
	 */
	private boolean isSet3G;
	/**
	 * 带宽设置布局
	 * @param curView 父布局文件
	 */
	public BandWidthSetting(View curView){
		this.context = curView.getContext();
		this.curView = curView;
		
		limitLayoutView = this.curView.findViewById(R.id.setting_bandwidth_layout);
		// Only the phone layout gets this background; the pad layout keeps the background from its
		// layout resource.
		if (!ConfigApp.getInstance().isUsePadLayout()) {
		    limitLayoutView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.tp_mobile_home_bg));
		}
		
		// initComp runs before initData, so the first button checked by refreshBwInfo is set
		// before any checked-change listener exists and does not store a value or call btnServer.
		initComp();
		initData();
		initFrameSize();
	}
	
	
	/**
	 * 取当前正在设置的带宽
	 * @param is3G 是否是移动网络
	 */
	public void refreshBwInfo(boolean is3G){
		
		// Called again after construction, initGroupBtnStyle fires the change listener, but the
		// listener returns at once because the stored value equals curBandWidth; a stored value
		// outside the seven options leaves the previous button checked.
		if (is3G){
			curBandWidth = ConfigApp.getInstance().getCallBandWidth3G();
			titileTextView.setText(context.getString(R.string.mobile_call_bandwidth));
		}else{
			curBandWidth = ConfigApp.getInstance().getCallBandWidthWlan();
			titileTextView.setText(context.getString(R.string.wlan_call_bandwidth));
		}
		
		this.isSet3G = is3G;
		
		initGroupBtnStyle();
	}
	
	/**
	 * 初始化控件
	 */
	private void initComp(){
		titileTextView = (TextView)this.limitLayoutView.findViewById(R.id.setting_bandwidth_settingTxt);
		
		btnGroup = (RadioGroup)this.limitLayoutView.findViewById(R.id.setting_bandwidth_group);
		btn64 = (RadioButton)limitLayoutView.findViewById(R.id.button_64);
		btn128 = (RadioButton)limitLayoutView.findViewById(R.id.button_128);
		btn256 = (RadioButton)limitLayoutView.findViewById(R.id.button_256);
		btn384 = (RadioButton)limitLayoutView.findViewById(R.id.button_384);
		btn512 = (RadioButton)limitLayoutView.findViewById(R.id.button_512);
		btn768 = (RadioButton)limitLayoutView.findViewById(R.id.button_768);
		btn1024 = (RadioButton)limitLayoutView.findViewById(R.id.button_1024);
		// The 1024 button is hidden in this mode but still gets its label in initFrameSize.
		if (ConfigApp.getInstance().isCusPasscodeMode()) {
		    btn1024.setVisibility(View.GONE);
		}
		settingBandWidthBackBtn = this.limitLayoutView.findViewById(R.id.setting_bandwidth_back_btn);
		
		refreshBwInfo(false);
	}
	
	/**
	 * 切换选中效果处理
	 */
	private void processSwitch(int id){
		// An id that matches no button leaves curBandWidth unchanged, so the listener compares the
		// old value with the stored one and usually returns early.
		switch (id) {
		case R.id.button_1024:
			this.curBandWidth = 1024;
			break;
		case R.id.button_128:
			this.curBandWidth = 128;
			break;
		case R.id.button_256:
			this.curBandWidth = 256;
			break;
		case R.id.button_384:
			this.curBandWidth = 384;
			break;
		case R.id.button_512:
			this.curBandWidth = 512;
			break;
		case R.id.button_64:
			this.curBandWidth = 64;
			break;
		case R.id.button_768:
			this.curBandWidth = 768;
			break;
		default:
			break;
		}
	}


	/**
	 * 初始化逻辑数据处理
	 */
	private void initData(){
		settingBandWidthBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				btnServer.onSubBackBtnClick();
			}
		});

		btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
			    // Example: WLAN mode, stored value 512, user taps the 256 button: curBandWidth
			    // becomes 256, preCallBWT is 512, and the change goes on to the call-state check.
			    processSwitch(checkedId);
				int preCallBWT = 0;
				if (isSet3G) {
					preCallBWT = ConfigApp.getInstance().getCallBandWidth3G();
				} else {
					preCallBWT = ConfigApp.getInstance().getCallBandWidthWlan();
				}
				// This early return also absorbs the callbacks caused by initGroupBtnStyle
				// re-checking a button.
				if (preCallBWT == curBandWidth) {
					return;
				}
				int status = CallLogic.getIns().getVoipStatus();
				//通话过程中不允许更改带宽
				if (9 == status || 1 == status || 3 == status || 8 == status) {
					((BaseActivity)context).showAlertDIalogOne("", context.getString(R.string.calling_cannot_change), 
					        context.getString(R.string.ok), null);
					// Rolls the selection back; the re-check fires this listener again, and that
					// call stops at the equality check above.
					curBandWidth = preCallBWT;
					initGroupBtnStyle();
					return;
				}
				// The mobile setting is pushed to the call manager only while the device is on a
				// mobile network, but it is stored in either case.
				if (isSet3G) {
					if (DeviceManager.isUse3G(EspaceApp.getIns())) {
						LogUI.i("change 3G bandWidth and set to fast.");
						setFastBandwidth(curBandWidth);
						// BFCP is offered to the host only when the bandwidth is not 64, matching
						// the flag setFastBandwidth writes.
						btnServer.setBFCPClickeEnable(!(curBandWidth == 64));
					} else {
						LogUI.i("change 3G bandWidth, but not 3G login.");
					}
					ConfigApp.getInstance().setCallBandWidth3G(curBandWidth);
					LogUI.i("change 3G/4G bandWidth:[" + preCallBWT + " -> " + curBandWidth + "]");
				} else {
					// The WLAN setting is applied live only when the device is not on a mobile
					// network.
					if (DeviceManager.isUse3G(EspaceApp.getIns())) {
						LogUI.i("change WIFI bandWidth, but not wifi login.");
					} else {
						LogUI.i("change WIFI bandWidth, and set to fast.");
						setFastBandwidth(curBandWidth);
						btnServer.setBFCPClickeEnable(!(curBandWidth == 64));
					}
					ConfigApp.getInstance().setCallBandWidthWlan(curBandWidth);
					LogUI.i("change WLAN bandWidth:[" + preCallBWT + " -> " + curBandWidth + "]");
				}
				
				// The host is told the new value whether or not it was applied live.
				btnServer.setBandWidthText(curBandWidth, isSet3G);
			}
		});
	}
	
	private void initFrameSize(){

		try {
			// Each table row is read as bandwidth, width, height; if two rows share a bandwidth,
			// the later row wins.
			HashMap<Integer, Point> frameSize = new HashMap<Integer, Point>();
			int[][] videoTable = getVideoTable();
			for(int i=0; i < videoTable.length; i++) {
				Point point = new Point(videoTable[i][1],videoTable[i][2]);
				frameSize.put(videoTable[i][0], point);
			}
			
			// When the table has no row for a bandwidth, a fixed resolution label is used instead.
			if (frameSize.get(64) == null) {
				btn64.setText("64 kbit/s (176 × 98)");
			} else {
				btn64.setText("64 kbit/s (" + frameSize.get(64).x + "×" + frameSize.get(64).y + ")");
			}
			if (frameSize.get(128) == null) {
				btn128.setText("128 kbit/s (176 × 98)");
			} else {
				btn128.setText("128 kbit/s (" + frameSize.get(128).x + "×" + frameSize.get(128).y + ")");
			}
			if (frameSize.get(256) == null) {
				btn256.setText("256 kbit/s (320 × 180)");
			} else {
				btn256.setText("256 kbit/s (" + frameSize.get(256).x + "×" + frameSize.get(256).y + ")");
			}
			if (frameSize.get(384) == null) {
				btn384.setText("384 kbit/s (480 × 270)");
			} else {
				btn384.setText("384 kbit/s (" + frameSize.get(384).x + "×" + frameSize.get(384).y + ")");
			}
			if (frameSize.get(512) == null) {
				btn512.setText("512 kbit/s (640 × 360)");
			} else {
				btn512.setText("512 kbit/s (" + frameSize.get(512).x + "×" + frameSize.get(512).y + ")");
			}
			if (frameSize.get(768) == null) {
				btn768.setText("768 kbit/s (768 × 432)");
			} else {
				btn768.setText("768 kbit/s (" + frameSize.get(768).x + "×" + frameSize.get(768).y + ")");
			}
			if (frameSize.get(1024) == null) {
				btn1024.setText("1024 kbit/s (768 × 432)");
			} else {
				btn1024.setText("1024 kbit/s (" + frameSize.get(1024).x + "×" + frameSize.get(1024).y + ")");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Choice video resolution table by cores of the CPU
	 * and support 720p.
	 * 根据cpu核心数、是否支持720p判断视频分辨率选择表.
	 * @return videoTable Video resolution table.
	 */
	private int[][] getVideoTable() {
		// Every branch below replaces this default. Two cores or fewer: LESS_FORE; more than four:
		// IT in passcode mode, else HARD on the 720p list, else MORE_FORE; three or four cores:
		// HARD or FORE. Example: an eight-core device in passcode mode gets IT whatever its model.
		int[][] videoTable = TupManager.VIDEO_RESOLUTION_TABLE_MORE_FORE;
        
		if(2 >= PlatformInfo.getNumCores()) {	
            videoTable = TupManager.VIDEO_RESOLUTION_TABLE_LESS_FORE;
            
        } else if(PlatformInfo.getNumCores() > 4) {					
            if (ConfigSDK.getIns().isCusPasscodeMode()) {
                videoTable = TupManager.VIDEO_RESOLUTION_TABLE_IT;
            } else	if (is720pSupport()) {
                videoTable = TupManager.VIDEO_RESOLUTION_TABLE_HARD;
            } else {
                videoTable = TupManager.VIDEO_RESOLUTION_TABLE_MORE_FORE;
            }
            
        } else {
            if (is720pSupport()) {
                videoTable = TupManager.VIDEO_RESOLUTION_TABLE_HARD;
            } else {
                videoTable = TupManager.VIDEO_RESOLUTION_TABLE_FORE;
            }
        }
        
		return videoTable;
	}
	
	/**
	 * Get devices 720p Support.
	 * 获取设备是否支持720p.
	 * @return true is support 720p else not.
	 */
	private boolean is720pSupport() {
		boolean is720pSupport = false;
		
		// Matching uses contains, so any model string that includes a listed entry also counts as
		// supporting 720p.
		String model = Build.MODEL;
		
		/**
		 * white list
		 * 720p白名单列表
		 */
		if(model.contains("HUAWEI MT7-TL00")||
				model.contains("HUAWEI MT7-TL10")||
				model.contains("JAZZ")||
				model.contains("GRACE")||
				model.contains("HUAWEI GRA-TL00")||
				model.contains("HUAWEI GRA-UL00")||
				model.contains("HUAWEI GRA-UL10")||
				model.contains("HUAWEI CRR-UL00")||
				model.contains("HUAWEI CRR-TL00")||
				model.contains("CARRERA")||
				model.contains("M200-TL00")||
				model.contains("HUAWEI NXT-AL10")||
				model.contains("HUAWEI NXT-DL00")||
				model.contains("HUAWEI NXT-TL00")||
				model.contains("EVA-AL10")||
				model.contains("EVA-AL00")||
				model.contains("EVA-TL00")||
				model.contains("VIE-AL10")) {
			is720pSupport = true;
		
		}
		
		return is720pSupport;
	}
	
	/**
	 * 下发新带宽给VOIP底层
	 */
	private void setFastBandwidth(int bandwidth){
		
		LogUI.i("setFastBandwidth enter. " + bandwidth);
		
		// When the call manager or its config is missing, nothing is applied, yet the caller still
		// stores the new setting.
		CallManager callManger = eSpaceService.getService().callManager;
		if (callManger == null) {
			LogUI.e("callManager is Null");
			return;
		}
		
		VOIPConfigParamsData config = callManger.getVoipConfig();
		
		if (config == null) {
			LogUI.e("voipConfig is Null");
			return;
		}
		
		// At 64 BFCP is forced off; otherwise the flag follows the user's BFCP setting. The config
		// is updated before the call manager methods below are invoked.
		if (64 == bandwidth) {
			config.setIsBfcpEnable(false);
		} else {
			config.setIsBfcpEnable(ConfigApp.getInstance().isBFCPEnable());
		}
		config.setCT(bandwidth);
		config.setCallBandWidth(curBandWidth);
		
		callManger.setIsEnableBfcp();
		callManger.setCT(bandwidth);
		callManger.setVideoDataParam(bandwidth);
		LogUI.i("setFastBandwidth leave.");
	}
	
	
	/**
	 * 刷新选中项效果
	 */
	private void initGroupBtnStyle(){
		// Checking one button makes the RadioGroup uncheck the others; a value outside the seven
		// options changes nothing.
		switch (curBandWidth) {
		case 64:
			btn64.setChecked(true);
			break;
		case 128:
			btn128.setChecked(true);
			break;
		case 256:
			btn256.setChecked(true);
			break;
		case 384:
			btn384.setChecked(true);
			break;
		case 512:
			btn512.setChecked(true);
			break;
		case 768:
			btn768.setChecked(true);
			break;
		case 1024:
			btn1024.setChecked(true);
			break;

		default:
			break;
		}
	}

	/**
	 * Callbacks the host supplies: handling the back tap, displaying the new bandwidth for the
	 * given mode, and enabling or disabling BFCP.
	 */
	public interface BackBtnServer{
		
		void onSubBackBtnClick();

		void setBandWidthText(int curBandWidth, boolean isSet3G);
		
		void setBFCPClickeEnable(boolean isEnable);
	}
	
	
	public BackBtnServer getBtnServer() {
		return btnServer;
	}


	public void setBtnServer(BackBtnServer btnServer) {
		this.btnServer = btnServer;
	}
}
