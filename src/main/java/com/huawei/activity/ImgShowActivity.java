/*
 * Shows the images of one folder in a grid and lets the user pick several to send. onCreate reads
 * the path list and folder name placed in the extras by ImgFileListActivity, wraps each path in an
 * ImgShowActivityPath and hands the list to ImgShowAdapter. Each tap flips that item's selected
 * flag and adds or removes the matching PicBean, looked up in PictureUtil.picBeanMap by path, in
 * selectedImgs. The title then shows a count and the done text is enabled while anything is
 * selected. sendfiles posts the selection to HomeActivity and a message to CallFragment, then
 * finishes.
 */
package com.huawei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.huawei.app.adapter.ImgShowAdapter;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.ui.ImgShowActivityPath;
import com.huawei.common.LogUI;
import com.huawei.pic.PicBean;
import com.huawei.pic.PictureUtil;
import com.icbc.esx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能详细描述:单个文件夹图片显示列表
 */
public class ImgShowActivity extends BaseActivity {
    private GridView imgGridView;
    
    /**
     * Grid items in path order, so grid positions match indexes in imgPathList.
     */
    private List<ImgShowActivityPath> imgArrayList = new ArrayList<ImgShowActivityPath>(0);
    
    /**
     * Set to null by the back button; the click handler and setPhotoSelectTxt both return early
     * once it is null.
     */
    private List<PicBean> selectedImgs = new ArrayList<PicBean>(0);
    
    private ImgShowAdapter imgsAdapter;
    
    private TextView photoTxtView;
    
    private TextView doneTxtView;
    
    private List<String> imgPathList;
    
    private Bundle bundle;
    
    private String fileName;
    
    private View photoBackBtn;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photogrally);
        initView();
        Intent intent = getIntent();
        if (intent == null) {
            LogUI.e("the intent is null.");
            return;
        }
        bundle = intent.getExtras();
        if (null != bundle) {
            imgPathList = bundle.getStringArrayList("pathStrList");
            // Must run before the adapter is built below, since the adapter receives imgArrayList.
            makeList();
            fileName = bundle.getString("selectedfilename");
        }
        // fileName stays null when the intent carries no extras.
        photoTxtView.setText(fileName);
        imgsAdapter = new ImgShowAdapter(this, imgArrayList, imgGridView);
        
        imgsAdapter.setScrollListener();
        
        imgGridView.setAdapter(imgsAdapter);
        imgGridView.setOnItemClickListener(new ImgClickListener(imgsAdapter));
    }
    
    private void initView() {
        imgGridView = (GridView)findViewById(R.id.photo_gridView);
        photoTxtView = (TextView)findViewById(R.id.photo_Txt);
        doneTxtView = (TextView)findViewById(R.id.done_Txt);
        doneTxtView.setClickable(true);
        // Done stays disabled until setPhotoSelectTxt sees at least one selected image.
        doneTxtView.setEnabled(false);
        
        photoBackBtn = findViewById(R.id.photo_back_btn);
        photoBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedImgs.clear();
                selectedImgs = null;
                finish();
            }
        });
    }

    /**
     * 
     * 显示已选择的图片数量
     */
    private void setPhotoSelectTxt() {
        if (selectedImgs == null) {
            return;
        }
        if (!selectedImgs.isEmpty()) {
            // With 2 of 10 images picked in a folder named "Camera", the title reads
            // "Camera(2/10)".
            photoTxtView.setText(fileName + "(" + selectedImgs.size() + "/" + imgArrayList.size() + ")");
            doneTxtView.setTextColor(getResources().getColor(R.color.te_home_bottom_text_focus));
            doneTxtView.setEnabled(true);
        }
        else {
            photoTxtView.setText(fileName);
            doneTxtView.setTextColor(getResources().getColor(R.color.conversation_name_color));
            doneTxtView.setEnabled(false);
        }
    }
    
    /**
     * 发送选中图片
     */
    public void sendfiles(View view) {
        // Posts message 53 to CallFragment and message 1004 carrying selectedImgs to HomeActivity,
        // both through their static sendHandlerMessage.
        CallFragment.sendHandlerMessage(53, null);
        HomeActivity.sendHandlerMessage(1004, selectedImgs);
        finish();
    }
    
    /**
     * 图片路径列表创建
     */
    private void makeList() {
        // Without a path list the grid is shown empty.
        if (imgPathList == null) {
            LogUI.e("make List failed imgPathList is null");
            return;
        }
        int listSize = imgPathList.size();
        ImgShowActivityPath imgPathBean;
        
        for (int i = 0; i < listSize; i++) {
            imgPathBean = new ImgShowActivityPath();
            imgPathBean.setImgPath(imgPathList.get(i));
            imgArrayList.add(imgPathBean);
        }
    }
    
    @Override
    public void clearData() {
        
    }
    
    /** 
    * 功能简述: 图片子项点击处理 
    */
    private final class ImgClickListener implements AdapterView.OnItemClickListener {
        private ImgShowAdapter imgAdapter;
        
        ImgClickListener(ImgShowAdapter adapter) {
            imgAdapter = adapter;
        }
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Any missing piece makes the tap do nothing, including taps made after the back
            // button cleared selectedImgs.
            if (imgAdapter == null || selectedImgs == null || PictureUtil.picBeanMap == null) {
                return;
            }
            ImgShowActivityPath tempPathBean = imgAdapter.getItem(position);
            
            // Toggles the selection, so a second tap on the same image deselects it.
            tempPathBean.setSelected(!tempPathBean.isSelected());
            imgAdapter.updateSingleRow(tempPathBean);
            
            if (tempPathBean.isSelected()) {
                // The PicBean comes from the shared map keyed by path; a path missing from the map
                // adds null.
                selectedImgs.add(PictureUtil.picBeanMap.get(tempPathBean.getImgPath()));
            }
            else {
                // Uses the same map lookup as the add above, so the same entry is found and
                // removed.
                selectedImgs.remove(PictureUtil.picBeanMap.get(tempPathBean.getImgPath()));
            }
            setPhotoSelectTxt();
        }
        
    }
}
