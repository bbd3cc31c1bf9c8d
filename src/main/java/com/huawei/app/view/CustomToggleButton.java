/*
 * An ImageView acting as an on/off switch: each click flips switchOn, swaps the track image and
 * tells the registered listener the new state.
 */
package com.huawei.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.icbc.esx.R;

public class CustomToggleButton extends ImageView implements View.OnClickListener {


    private OnSwitchChangedListener onSwitchChangedListener;
 
    /**
     * Starts off, matching the off image set in init.
     */
    private boolean  switchOn = false;
    
    public boolean isSwitchOn(){
    	return switchOn;
    }
    
    public void setSwitchOn(boolean on){
    	// The same value returns without notifying; a different value goes through onClick, so the
    	// image changes and the listener fires just as for a user tap.
    	if(switchOn==on){
    		return;
    	}
    	onClick(this);
    }
 
    public interface OnSwitchChangedListener {
        public void onSwitchChange(boolean on);
    }
 
    public CustomToggleButton(Context context) {
        super(context);
        init();
    }
 
    public CustomToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
 
    public CustomToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
 
    private void init() {
    	setImageResource(R.drawable.switch_track_off_new);
        // The view is its own click listener, so taps reach onClick.
        setOnClickListener(this);
    }
 
    @Override
    public void onClick(View v) {
    	switchOn = !switchOn;
        if(switchOn){
        	setImageResource(R.drawable.switch_track_on_new);
        }else{
        	setImageResource(R.drawable.switch_track_off_new);
        }
        // The listener is optional; with none set only the state and image change.
        if(onSwitchChangedListener!=null){
        	onSwitchChangedListener.onSwitchChange(switchOn);
        }
    }
 
    public void setOnSwitchChangedListener(OnSwitchChangedListener onSwitchChangedListener) {
        this.onSwitchChangedListener = onSwitchChangedListener;
    }


    
    
}
