package com.huawei.activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import com.huawei.app.adapter.HandUpListAdapter;
import com.huawei.app.net.bean.AttendeeInfo;
import com.huawei.app.net.bean.BaseDataNoList;
import com.huawei.app.net.service.ConfService;
import com.huawei.app.receiver.LocalHideRenderServer;
import com.huawei.app.ui.MenuBarContalPanel;
import com.huawei.app.ui.UpToVideoListener;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.meeting.ConfGLView;
import com.huawei.reader.ReaderChangeListener;
import com.huawei.util.EasyPermissions;
import com.huawei.util.LayoutUtil;
import com.huawei.util.NumberCastUtil;
import com.huawei.util.ToastHelper;
import com.hw.baselibrary.net.Urls;
import com.icbc.esx.R;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;

public class CallFragment extends Fragment
    implements View.OnClickListener, MenuBarContalPanel.MenuItemServer, ReaderChangeListener,
        EasyPermissions.PermissionCallback, UpToVideoListener {

    public static String accessCode;
   

    // Gesture handling: pinch scaling, panning and switching to data video view
    private float moveDistance1 = 0;
    private float moveDistance2 = 0;
    private final class ClickCinfirmCallListener
        implements android.content.DialogInterface.OnClickListener {
        // 是否是视频呼叫
        private boolean isVideoCall = false;
        private String callNumber = "";

        ClickCinfirmCallListener(boolean isVideoConf, String callNumber) {
            this.isVideoCall = isVideoConf;
            this.callNumber = callNumber;
        }
        
        @Override
        public void onClick(DialogInterface dialog, int which) {
            //确定后发起呼叫
            if (DialogInterface.BUTTON_POSITIVE == which) {
                doShowCallingLogic(isVideoCall, callNumber);
            }
        }
    }

    private class DialogClickListener
        implements android.content.DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            // Only the confirm button ends the call: the pending call task is cancelled before
            // message 3 is sent.
            if (DialogInterface.BUTTON_POSITIVE == which) {
                cancelCallTask();
                
                LogUI.d("onClick sure closecall");
                sendHandlerMessage(3, null);
            }
        }
    }
    private static final class BackFromBackground implements Runnable{
        @Override
        public void run() {
            LocalHideRenderServer.getInstance().doBackFromBackground();
        }
}
    
    private static class ChangeViewBackgroudRunnable implements Runnable {
        private SurfaceView remoteVV;
        
        ChangeViewBackgroudRunnable(SurfaceView remoteVV) {
            this.remoteVV = remoteVV;
        }
        
        @Override
        public void run() {
            // Color.alpha(0) evaluates to 0, so the background becomes fully transparent.
            remoteVV.setBackgroundColor(Color.alpha(0));
        }
    }
    private class MyGestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            // Outside video chat, scrolls are not consumed, so they reach other handlers.
            if(!isVideoChat){
                return false;
            }
            
            //当是双击缩放时，做移动到高清摄像头的处理
           if( Float.compare(lastScale,shareGLView.GetScaleFactor()) == 0 )
           {
               // Below 1.2x the content is treated as unzoomed, so any leftward pan accumulates
               // toward switching to the data video view.
               if(lastScale < 1.2f)
               {
                   moveDistance2 = 0;
                   //从左往右
                   moveDistance1 = moveDistance1 + distanceX;
                   // distanceX is the old position minus the new one, so a finger moving left to
                   // right adds negative values; about 200 px of such travel triggers the switch,
                   // and the counter resets so it fires once per swipe.
                   if(moveDistance1 < -200)
                   {
                       //开始播放hdvideo
                       LogUI.i("data move To Video");
                       moveDistance1 = 0;
                       moveToDataVideoView();

                   }
               }
               else
               {
                   moveDistance1 = 0;
                   // Right-edge offset of the zoomed content: BoundaryX times the zoom beyond 1x.
                   // For example, BoundaryX 500 at 1.5x gives 250. Only when the current offset
                   // sits exactly at that edge does further panning count toward the switch.
                   offsetBoundary = NumberCastUtil.getInt(shareGLView.GetBoundaryX()*(lastScale - 1));
                   if(offsetBoundary == shareGLView.GetOffsetX())
                   {
                       moveDistance2 = moveDistance2 + distanceX;
                       if(moveDistance2 < -200)
                       {
                           //开始播放hdvideo
                           LogUI.i("data move To Video");
                           moveDistance2 = 0;
                           moveToDataVideoView();

                       }
                   }
               }
           }
           else
           {
               // During a pinch both counters reset, so zoom gestures never contribute toward the
               // swipe threshold.
               moveDistance1 = 0;
               moveDistance2 = 0;
               
           }
           
           // This must run after the comparison above, because the next scroll detects a pinch
           // against this value.
           lastScale = shareGLView.GetScaleFactor();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            return false;
        }
    }

    private int moveX;
    private int moveY;
    HandUpListAdapter handUpListAdapter;

    private class MoveLocalView {
        //按下的时间，用于判断是否为点击
        private long clickTime;

        private int viewX;

        private int viewY;

        private int clickedX;

        private int clickedy;

        private int topHeight;

        private int leftWidth;

        private int currentX;
        
        private int currentY;
        
        //会议切换渲染间隔
        private static final int RENDERSWITCHINTERVAL = 400;
        
        //记录画面switch的时候间隔，主要避免画面抖动，闪现的问题
        //避免麦克风的点击和恢复摄像头的双击重叠，导致画面切换异常（没有切换，渲染模式变化）的问题
        private long renderSwitchTick;
        
        private void addTouchEvent(final View view) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            actionDown(event);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            //移动距离过小时视为点击
                            if(actionMove(event, view))
                            {
                                return true;
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            actionUp(event);
                            break;

                        default:
                            break;
                    }

                    return true;
                }
            });

        }

        private void actionDown(MotionEvent event) {
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            // The view origin is captured only on the first press; viewPosition measures every
            // later drop relative to it.
            if (isFirstTime) {
            	// x type:float
            	viewX = transFloatToInt(event.getRawX()
                        - event.getX());
            	// y type:float
            	viewY = transFloatToInt(event.getRawY()
                        - event.getY());
            	
                isFirstTime = false;
            }
            clickTime = System.currentTimeMillis();
            currentX = transFloatToInt(event.getRawX());
            currentY = transFloatToInt(event.getRawY());
            if(!isFullScreen)
            {
                topHeight = getActivity().findViewById(R.id.navigate_right).getHeight();
                leftWidth = getActivity().findViewById(R.id.navigation_bar).getWidth();
                // In windowed mode the touch point is shifted by the navigation bar width and
                // height, so it matches the raw screen coordinates used in actionMove.
                clickedX = transFloatToInt(event.getX()) + leftWidth;
                clickedy = transFloatToInt(event.getY()) + topHeight;
            }
            else
            {
                clickedX = transFloatToInt(event.getX());
                clickedy = transFloatToInt(event.getY());
            }
        }

        private boolean actionMove(MotionEvent event, View view) {
        	// x type:float
            int x = transFloatToInt(event.getRawX());
         // y type:float
            int y = transFloatToInt(event.getRawY());
            
            int moveMarginX = transFloatToInt(x - clickedX);
            int moveMarginY = transFloatToInt(y - clickedy);
            
            //如果移动的距离过小，需要视为点击事件，不让画面移动
            if(Math.abs(x - currentX) > 10 || Math.abs(y - currentY) > 10)
            {
                int width = view.getWidth();
                int height = view.getHeight();
                // In windowed mode the view coordinates are offset by the navigation bars, so
                // their size is added to keep the bounds checks in screen space.
                if(!isFullScreen)
                {
                    width = width + leftWidth;
                    height = height + topHeight;
                }
                move(moveMarginX, moveMarginY, width,height,x,y);
                currentX = x;
                currentY = y;
            }
            else
            {
                return true;
            }
            
            return false;
        }

        private void actionUp(MotionEvent event) {
            leftView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            
            long timeNow = System.currentTimeMillis();
            // A press shorter than 100 ms counts as a click and switches the render. Switches
            // closer together than RENDERSWITCHINTERVAL are dropped, so a double tap cannot switch
            // twice.
            if(timeNow - clickTime < 100)
            {
                if(Math.abs(timeNow - renderSwitchTick) > RENDERSWITCHINTERVAL)
                {
                    if(ConfigApp.getInstance().isUsePadLayout() && isPdfView)
                    {
                        changeRenderInLocal();
                    }
                    else
                    {
                        changeLocalRemote();
                    }
                    
                    renderSwitchTick = timeNow;
                }
            }
            
            viewPosition(event);
        }

        private void move(int marginX, int marginY, int curViewWidth, int curViewHeight,int currentX,int currentY) {

            // 有的手机在横竖屏切换的时候宽和高的数值不会颠倒，所以这里手动排序
            int xMax = LayoutUtil.getInstance().getScreenWidth();
            int yMax = LayoutUtil.getInstance().getScreenHeight();
            // Sorting the two values makes xMax the longer side, whatever orientation the device
            // reports.
            if (xMax < yMax) {
                int temp = xMax;
                xMax = yMax;
                yMax = temp;
            }
            
            //手动缩小的画面时，默认滑动宽度就应该知道缩小后，对应的最大宽度
            if(!isOriginalVideoView)
            {
                xMax = (int)(xMax*0.8f);
                // On pads a shrunken view also limits vertical travel to 85% of the screen height;
                // on phones only the width is cut to 80%.
                if(ConfigApp.getInstance().isUsePadLayout()){
                    yMax = (int)(yMax*0.85f);
                }
            }

            // When the view is pressed against an edge, scrollBy(0, 0) leaves it in place.
            // Otherwise the scroll uses the delta from the previous move point, and scrollBy takes
            // old minus new because it moves the content opposite to the finger.
            if (marginX <= 0 && marginY <= 0) // 往左滑，往下滑
            {
                localVideoLayout.scrollBy(0, 0);
            } else if (curViewWidth + marginX >= xMax && marginY <= 0) // 往右滑，往下滑
            {
                localVideoLayout.scrollBy(0, 0);
            } else if (marginX <= 0 && curViewHeight + marginY >= yMax) // 往左滑，往上滑
            {
                localVideoLayout.scrollBy(0, 0);
            } else if (curViewWidth + marginX >= xMax && curViewHeight + marginY >= yMax) // 往右滑，往上滑
            {
                localVideoLayout.scrollBy(0, 0);
            } else if (marginX > 0 && curViewWidth + marginX < xMax) // 往右滑一般的情况
            {
                if (marginY > 0 && curViewHeight + marginY < yMax) // 往下滑一般的情况
                {

                    
                    localVideoLayout.scrollBy(this.currentX - currentX, this.currentY - currentY);
                } else // 往下滑最低的情况
                {
                    localVideoLayout.scrollBy(this.currentX - currentX, 0);
                }
            } else // 往上滑一般的情况(往左滑只可能是这一种情况)
            {
                localVideoLayout.scrollBy(0, this.currentY - currentY);
            }
        }

        private void viewPosition(MotionEvent event) {
            // 松开时，记录下最新的位置
        	//注意event.getRawX(),如果不转，在华为p6,vivo手机上出现浮点数，在onrefresh中又是整型，所以导致坐标误差，最终导致无法还原原始摄像头位置
        	int posX =  transFloatToInt(event.getRawX()) - transFloatToInt(event.getX());
        	int posY =  transFloatToInt(event.getRawY()) - transFloatToInt(event.getY());
            // moveX/moveY hold the drop position relative to the origin captured on the first
            // press.
            moveX = posX - viewX;
            moveY = posY - viewY;
        }
    }

    private View bottomView;

    private View leftView;

    private View rightView;

    private View topView;

    private RelativeLayout localVideoLayout;

    private boolean isFullScreen = true;

    private boolean isFirstTime = true;

    private boolean isOriginalVideoView = true;

    private String callNumber;

    private boolean isVideoCall;

    private boolean isPdfView;

    private boolean isVideoChat;

    private List<AttendeeInfo> list = new ArrayList<>();

    private int offsetBoundary = 0;
    private float lastScale = 1.0f;

    private ConfGLView shareGLView;


    /**
     * 申请发言
     */
    private void handUp(String mmId) {
        Log.e("hand_log","调用申请发言接口");
        String cookie = ConfigApp.getInstance().getCertification();
        String userId = ConfigApp.getInstance().getUserToken();
        ConfService.INSTANCE.handUp(cookie, accessCode, userId, mmId).subscribe(new Consumer<BaseDataNoList>() {
            @Override
            public void accept(BaseDataNoList baseDataNoList) throws Exception {
                // A null response is logged and ignored. A non-success code shows the initialising
                // hint only to non-chairmen.
                if (null != baseDataNoList) {
                    Log.i("conf_log", "CallFragment handUp code = " + baseDataNoList.getCode());
                    if (Urls.INSTANCE.getSUCEESS_CODE() == baseDataNoList.getCode()) {
                        ToastHelper.INSTANCE.show("申请发言成功", 0);
                    } else {
                        if(!CallLogic.getIns().isChairman()){
                            ToastHelper.INSTANCE.show("正在初始化,请稍后...", 0);
                        }

                    }
                } else {
                    Log.e("conf_log", "handUp baseDataNoList is null...");
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

    }

    /**
     * 取消发言
     */
    private void handDown(String mmId) {
        Log.e("hand_log","调用取消发言接口");
        String cookie = ConfigApp.getInstance().getCertification();
        String userId = ConfigApp.getInstance().getUserToken();
        ConfService.INSTANCE.handDown(cookie, accessCode, userId, mmId).subscribe(new Consumer<BaseDataNoList>() {
            @Override
            public void accept(BaseDataNoList baseDataNoList) throws Exception {
                // The response is read without a null check, unlike handUp.
                if (Urls.INSTANCE.getSUCEESS_CODE() == baseDataNoList.getCode()) {
                    ToastHelper.INSTANCE.show("取消发言成功", 0);
                } else {
                    ToastHelper.INSTANCE.show("取消发言失败", 0);
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });


    }

    private void ctrlMic(String mmId, int state, final AttendeeInfo attendeeInfo) {
        String cookie = ConfigApp.getInstance().getCertification();
        String userId = ConfigApp.getInstance().getUserToken();
        ConfService.INSTANCE.ctrlMic(cookie, accessCode, userId, mmId, state).subscribe(new Consumer<BaseDataNoList>() {
            @Override
            public void accept(BaseDataNoList baseDataNoList) throws Exception {
                if (Urls.INSTANCE.getSUCEESS_CODE() == baseDataNoList.getCode()) {
                    ToastHelper.INSTANCE.show("允许发言成功", 0);
                    // On success the attendee is removed from both the adapter data and the local
                    // list before the list redraws.
                    handUpListAdapter.getData().remove(attendeeInfo);
                    list.remove(attendeeInfo);
                    handUpListAdapter.notifyDataSetChanged();
                } else {
                    ToastHelper.INSTANCE.show("允许发言失败", 0);
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    public void onReaderChange() {


    }


    public void slientImg(boolean slient) {

    }


}
