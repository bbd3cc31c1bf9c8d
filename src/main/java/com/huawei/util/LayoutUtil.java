/*
 * Reads the default display's metrics, orders width and height (landscape for pad layout, portrait
 * otherwise), and derives scale values against a 1280-pixel reference width for layout, bitmap
 * decoding and video. The public initialize() is the entry point: it calls isPadScreen(), swaps
 * dimensions, runs the private initialize(w, h, density), and finally resets the floating-window
 * positions. Until initialize() runs, the getters return 1280x800 and a scale multiple of -1. The
 * class also holds static UI flags and a customization string set by callers. It also offers
 * helpers that ellipsize TextView text and add or clear lock-screen window flags.
 */
package com.huawei.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.app.application.EspaceApp;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.utils.PlatformInfo;
import com.huawei.voip.data.VideoCaps;

/**
 * 屏幕适配工具.<br>
 */
public final class LayoutUtil
{
    
    /**
     * Reference width for all scales; screenPXScale is the longer screen side divided by this,
     * e.g. 1920 / 1280 = 1.5.
     */
    private static final int WIDTH_REFERENCE_STANDARD = 1280;
    
    private static final LayoutUtil INSTANCE = new LayoutUtil();
    
    /**
     * -1 marks "not yet set by initialize"; getScaleMultiple warns while it is still -1.
     */
    private static float scaleMultiple = -1;
    
    private static boolean isPhoneTag = false;
    
    private static boolean isLoadPortLayoutTag = false;
    
    private static String customizeVersions = "default";
    
    private static int audioFloatWinPosX = 0;
    
    private static int audioFloatWinPosY = 0;
    
    private static int videoFloatWinPosX = 0;
    
    private static int videoFloatWinPosY = 0;
    
    /**
     * Defaults used until initialize() overwrites both sizes with the ordered display size.
     */
    private int screenWidth = WIDTH_REFERENCE_STANDARD;
    
    private int screenHeight = 800;
    
    // dpi options
    private BitmapFactory.Options dpiBitMapOptions = new BitmapFactory.Options();
    
    /**
     * Its inDensity is the truncated screenPXScale, so a scale of 1.5 becomes 1.
     */
    private BitmapFactory.Options pxBitMapOptions = new BitmapFactory.Options();
    
    // 硬件分辨率文件 options
    private BitmapFactory.Options realDPIBitMapOptions = new BitmapFactory.Options();
    
    private double screenPXScale = 1;
    
    private LayoutUtil()
    {
        
    }
    
    /**
     * This function returns the format of screen coordinate relativly to a standard one <br> 函 数 名： getScreenPXScale
     * <br> 功能描述: 函数返回的格式上的屏幕坐标relativly到一个标准 <br> 输入参数： @return<br> 返 回 值： float<br>
     */
    public float getScreenPXScale()
    {
        // Narrows the stored double scale to float; precision beyond float is dropped.
        Double f = Double.valueOf(this.screenPXScale);
        return f.floatValue();
    }
    
    /**
     * 初始化,业务层初始化时调用. <br>
     * 
     * @param w
     *            当前可用像素宽
     * @param h
     *            当前可用像素高
     * @param density
     *            真实缩放比例,dpi为160时,此参数为1.
     */
    private void initialize(int w, int h, float density)
    {
        // 运行分辨率
        screenWidth = w;
        screenHeight = h;
        
        // VideoCaps receives the already ordered size, so in pad layout the width passed is the
        // longer side.
        VideoCaps.setScreenRatio(screenWidth, screenHeight);
        
        float dpiScale = 1;
        
        LogUI.i("Initialize Screen info  " + " density = " + density);
        // Matches only when the width equals 1280 times density, e.g. w=1280 with density 1.0, or
        // w=2560 with density 2.0; then scaleMultiple takes the density, otherwise it is fixed at
        // 1.
        if (Math.abs(w - WIDTH_REFERENCE_STANDARD * density) < 0.0000001)
        {
            // 中密度 (例如:MediaPad S10 )
            
            dpiScale = density;
            setScaleMultiple(density);
            LogUI.i(" Layout  for  normal scale  screen such as MediaPad S10");
        }
        else
        {
            // 高密度屏 或双密度屏
            
            dpiScale = 1.0f;
            setScaleMultiple(1);
            LogUI.i(" Layout  for  PX scale screen ");
        }
        // w,h可换算成真实分辨率
        
        final int maxAvailableWidth = Math.max(900, 900);
        if ((w / density) < maxAvailableWidth)
        {
            // 手机
            LogUI.i("Layout for  mobile screen");
        }
        else
        {
            // pad <包含双密度pad,高密度pad>
            LogUI.i("Layout for  pad  screen");
        }
        
        // Uses the longer side whatever the orientation, e.g. 800x1280 gives 1280 / 1280 = 1.0.
        this.screenPXScale =
            Integer.valueOf(this.screenWidth > this.screenHeight ? this.screenWidth : this.screenHeight).doubleValue()
                / WIDTH_REFERENCE_STANDARD;
        // doubleToInt truncates toward zero, so fractional densities such as 1.5 or 0.75 become 1
        // and 0.
        this.dpiBitMapOptions.inDensity = doubleToInt(dpiScale);
        this.pxBitMapOptions.inDensity = doubleToInt(this.screenPXScale);
        this.realDPIBitMapOptions.inDensity = doubleToInt(density);
        
    }
    
    private int doubleToInt(double value)
    {
        Object object = Double.valueOf(value);
        return ((Double)object).intValue();
        
    }
    
    private static void setScaleMultiple(float paramScaleMultiple)
    {
        LayoutUtil.scaleMultiple = paramScaleMultiple;
    }
    
    /**
     * 获取屏幕像素信息并初始化. <br>
     */
    public void initialize()
    {
        // Must run before any size or scale getter is trusted; it fills every field the private
        // initialize sets.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager =
            (WindowManager)EspaceApp.getIns().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // 运行分辨率
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // 图片显示分辨率(库中读取图片时使用)
        float density = dm.density;
        int densityDpi = dm.densityDpi;

        // Only ever turns pad layout on; if isPadScreen is false, a value already set in ConfigApp
        // is left unchanged.
        if (isPadScreen()) {
            LogUI.i("set pad layout: true");
            ConfigApp.getInstance().setUsePadLayout(true);
        }
        
        LogUI.i(dm + ",densityDpi:" + densityDpi);
        
        // pad 布局时宽>=高，否则高>=宽 <br>
        if (ConfigApp.getInstance().isUsePadLayout())
        {
            // Pad layout wants width >= height, so a portrait reading such as 1200x1920 becomes
            // 1920x1200.
            if (h > w)
            {
                int t = h;
                h = w;
                w = t;
            }
        }
        else
        {
            // Phone layout wants height >= width, so a 1920x1080 reading becomes 1080x1920.
            if (h < w)
            {
                int t = h;
                h = w;
                w = t;
            }
        }
        // Order matters: the private initialize needs the swapped w and h, and the float positions
        // are reset afterwards.
        initialize(w, h, density);
        resetFloatWinPos();
    }
    
    public  void resetFloatWinPos(){
        WindowManager mWindowManager= (WindowManager)EspaceApp.getIns().getApplicationContext()
            .getSystemService(Context.WINDOW_SERVICE);
        
        // X uses the raw display width from getWidth, not the swapped screenWidth; both Y
        // positions are fixed at 100.
        LayoutUtil.setAudioFloatWinPosX(mWindowManager.getDefaultDisplay().getWidth());
        LayoutUtil.setAudioFloatWinPosY(100);
        LayoutUtil.setVideoFloatWinPosX(mWindowManager.getDefaultDisplay().getWidth());
        LayoutUtil.setVideoFloatWinPosY(100);
    }
    
    public boolean isPadScreen()
    {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager =
            (WindowManager)EspaceApp.getIns().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // 运行分辨率
        int w = dm.widthPixels;
        int h = dm.heightPixels;

        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;
        float density = dm.density;
        // Diagonal size in inches from pixels per inch on each axis, e.g. 1200x1920 at 240 dpi
        // gives 5 and 8 inches, about 9.43.
        double screenDpi = Math.sqrt(Math.pow(w / xdpi, 2) + Math.pow(h / ydpi, 2));
        LogUI.i("screen size: " + screenDpi);

        // Needs both a diagonal over 6.6 inches and a longer side over 900 dp, e.g. 1920 / 1.5 =
        // 1280 dp passes.
        return screenDpi > 6.6d && Math.max(w, h) / density > 900;
    }

    /**
     * 获取Layout缩放单例. <br>
     * 
     * @return LayoutUtil
     */
    public static LayoutUtil getInstance()
    {
        return INSTANCE;
    }
    
    /**
     * 获取scaleMultiple. <br>
     * 
     * @return scaleMultiple
     */
    public static float getScaleMultiple()
    {
        // scaleMultiple - -1 is scaleMultiple + 1, so this is true for -1 or anything lower; it
        // only logs and still returns the value.
        boolean isRecycled = ((scaleMultiple - -1) < 0.0001 ? true : false);
        if (isRecycled)
        {
            LogUI.w("ScaleMultiple  is  been  recycled,  new ScaleMultiple =  " + scaleMultiple);
        }
        return scaleMultiple;
    }
    
    /**
     * 获取屏幕显示宽度（像素 px）. <br>
     * 
     * @return 屏幕宽度
     */
    public int getScreenWidth()
    {
        return screenWidth;
    }
    
    /**
     * 获取屏幕显示高度（像素 px）. <br>
     * 
     * @return 屏幕高度
     */
    public int getScreenHeight()
    {
        return screenHeight;
    }
    
    /**
     * 将超过一行的textview显示的文字尾部设置为省略号显示.
     * 最后一行只显示一部分,用...替换显示文本中的最后两个文字.
     * <br>
     */
    public static void  setViewEndEllipse(TextView view) {
    	// Same as seViewEndEllipse with a one-line limit.
    	seViewEndEllipse(view, 1);
    }
    
    /**
     * Rewrites the text only after layout, when line count and line ends are known; a lineCount
     * below 1 leaves the view untouched.
     */
    public static void seViewEndEllipse(final TextView view, final int lineCount)
    {
        if (lineCount < 1)
        {
            return;
        }
        
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Removed first so the relayout caused by setText below does not run this listener
                // again.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (view.getLineCount() > lineCount)
                {
                    // end is the character offset just past the last allowed line; the text is cut
                    // there and then, if possible, two more characters are dropped, e.g. end 10
                    // keeps 8 characters plus "...".
                    int end = view.getLayout().getLineEnd(lineCount - 1);
                    String text = view.getText().subSequence(0, end) + "...";
                    try {
                    	// When end is below 2 this throws, and the version cut at end with "..."
                    	// appended is kept.
                    	text = view.getText().subSequence(0, end - 2) + "..." ;
                    } catch (IndexOutOfBoundsException e) {
                    	LogUI.d("text size to small.");
                    }
					view.setText(text);
                }
            }
        });
    }
    
	/**
	 * 如果字数超出规定长度 在末尾显示...
	 * <br>
	 */
	public static void setEndEllipse(TextView view, String str, int len) {
		// A null string logs an error and leaves the view's current text in place.
		if (str == null) {
			LogUI.e("str is null");
			return;
		}
		// len is an available width in pixels measured with the view's paint, not a character
		// count.
		view.setText(TextUtils.ellipsize(str, view.getPaint(), len, TextUtils.TruncateAt.END));
	}
	
	public static void setIsPhone(boolean isPhone)
	{
	    
	    // The only place isPhoneTag changes; isPhone() just reads it back.
	    isPhoneTag = isPhone;
	    
	    LogUI.i("set is phone to " + isPhoneTag);
	    
        LogUI.i("Build.DISPLAY : " + Build.DISPLAY);
	}
	
    /**
     * 判断是否为HuaweiX1 <br>
     * 
     * @return Build.DISPLAY 是否包含 "7D-"
     */
    public static boolean isHuaweiX1() {
        return Build.DISPLAY.contains("7D-");
    }    
    
    public static boolean isUseGLSurfaceView()
    {
        // GLSurfaceView is enabled from API level 11 upward, then turned off again when the
        // Particular device check below returns true.
        boolean isGLSurfaceViewFlag = PlatformInfo.getAndroidVersion() >= Build.VERSION_CODES.HONEYCOMB;
        
        if ( Particular.getIns().isSamsungT231() ) {
            isGLSurfaceViewFlag = false;
        }
        LogUI.i("isGLSurfaceViewFlag : " + isGLSurfaceViewFlag);
        
        return isGLSurfaceViewFlag;
    }
	
	public static boolean isPhone()
	{
	    return isPhoneTag;
	}
	
    public static boolean isLoadPortLayout()
    {
        return isLoadPortLayoutTag;
    }
    
    public static void setLoadPortLayout(boolean isLoadPortLayout)
    {
        LayoutUtil.isLoadPortLayoutTag = isLoadPortLayout;
    }
    
    /**
     * 
     * 屏幕锁屏后，用以激活屏幕
     * 
     * @param activity 目标 activity
     */
    public static void setFrontToLock(Activity activity)
    {
        // A null activity is ignored.
        if (activity == null)
        {
            return;
        }
        Window win = activity.getWindow();
        // These three flags let the window dismiss the keyguard, turn the screen on and show over
        // the lock screen; releaseFrontToLock clears the same three.
        win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        
    }

    /**
     * Adds show-when-locked, sets low-profile system UI on the window attributes, then adds four
     * flags at once, including keep-screen-on.
     */
    public static void showWhenLocked(Activity activity) {
        final Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        final WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Clears the three flags set by setFrontToLock; a null activity is ignored.
     */
    public static void releaseFrontToLock(Activity activity)
    {
        if (null == activity)
        {
            return;
        }
        Window win = activity.getWindow();
        win.clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        win.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        win.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    /**
     * Returns "default" until setCustomizeVersions stores another value.
     */
    public static String getCustomizeVersions() {
        return customizeVersions;
    }
    
    public static void setCustomizeVersions(String customizeVersions) {
        LayoutUtil.customizeVersions = customizeVersions;
    }
    
    /**
     * Set by resetFloatWinPos during initialize(); callers may move them later through the
     * setters.
     */
    public static int getAudioFloatWinPosX() {
        return audioFloatWinPosX;
    }
    
    public static void setAudioFloatWinPosX(int audioFloatWinPosX) {
        LayoutUtil.audioFloatWinPosX = audioFloatWinPosX;
    }
    
    public static int getAudioFloatWinPosY() {
        return audioFloatWinPosY;
    }
    
    public static void setAudioFloatWinPosY(int audioFloatWinPosY) {
        LayoutUtil.audioFloatWinPosY = audioFloatWinPosY;
    }
    
    public static int getVideoFloatWinPosX() {
        return videoFloatWinPosX;
    }
    
    public static void setVideoFloatWinPosX(int videoFloatWinPosX) {
        LayoutUtil.videoFloatWinPosX = videoFloatWinPosX;
    }
    
    public static int getVideoFloatWinPosY() {
        return videoFloatWinPosY;
    }
    
    public static void setVideoFloatWinPosY(int videoFloatWinPosY) {
        LayoutUtil.videoFloatWinPosY = videoFloatWinPosY;
    }
}
