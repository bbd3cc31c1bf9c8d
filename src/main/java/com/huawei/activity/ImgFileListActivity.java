/*
 * Lists the device's local image folders and opens a folder's images on tap. onCreate registers a
 * local receiver for the "picRec" action and asks PictureUtil to collect all images into
 * allImgList. When that broadcast arrives, setListViewAdapter groups the images into folders and
 * builds one row per folder with its image count, first image path and name. The folder list and
 * PictureUtil's shared picBeanMap feed both the adapter here and, through the path list sent on
 * tap, ImgShowActivity. clearData, run from onDestroy, unregisters the receiver and empties the
 * lists and the shared map.
 */
package com.huawei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.huawei.app.adapter.ImgFileListAdapter;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.common.LogUI;
import com.huawei.pic.PicBean;
import com.huawei.pic.PicFileTraversal;
import com.huawei.pic.PictureUtil;
import com.icbc.esx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能详细描述:本地图片文件夹列表
 */
public class ImgFileListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    
    private ListView listView;
    
    /**
     * Folder groups in the same order as the adapter rows, so a row position also indexes this
     * list.
     */
    private List<PicFileTraversal> localList = new ArrayList<PicFileTraversal>(0);
    
    private List<PicBean> allImgList = new ArrayList<PicBean>(0);
    
    /**
     * After the first broadcast this refers to PictureUtil.picBeanMap rather than the empty map
     * created here.
     */
    private Map<String, PicBean> picBeanMap = new HashMap<String, PicBean>(0);
    
    private ImgFileListAdapter listAdapter;
    
    private ImgBroadcastReceiver regReceiver;
    
    private View listBackBtn;
    
    private LocalBroadcastManager lbm;
    
    /**
     * 
     * 图片列表页面创建
     * 
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgfilelist);
        initView();
        // The receiver is registered before the image scan starts, so it is already in place when
        // a "picRec" broadcast is sent.
        initReceiver();
        
        PictureUtil.getAllImages(getContentResolver(), allImgList, EspaceApp.getIns());
    }
    
    private void initView() {
        listView = (ListView)findViewById(R.id.imgfilelistView);
        listBackBtn = findViewById(R.id.imgfile_back_btn);
        
        listBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    
    private void initReceiver() {
        lbm = LocalBroadcastManager.getInstance(EspaceApp.getIns());
        regReceiver = new ImgBroadcastReceiver();
        IntentFilter homeFilter = new IntentFilter();
        homeFilter.addAction("picRec");
        lbm.registerReceiver(regReceiver, homeFilter);
    }
    
    /**
     * 
     * 功能简述: 设置文件夹列表
     */
    private void setListViewAdapter() {
        // Rebuilds everything from allImgList on each broadcast, replacing the previous adapter
        // rather than updating it.
        localList = PictureUtil.getLocalImgFileList(allImgList);
        picBeanMap = PictureUtil.picBeanMap;
        int listSize;
        List<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>(0);
        HashMap<String, String> hashMap;
        
        if (localList != null) {
            listSize = localList.size();
            
            for (int i = 0; i < listSize; i++) {
                hashMap = new HashMap<String, String>(0);
                // Row keys read by ImgFileListAdapter: a folder holding 3 images gives "filecount"
                // = "3", with "imgpath" set to its first path.
                hashMap.put("filecount", "" + localList.get(i).getFilecontent().size());
                hashMap.put("imgpath", (localList.get(i).getFilecontent().get(0) == null) ? null : localList.get(i)
                    .getFilecontent()
                    .get(0));
                hashMap.put("filename", localList.get(i).getFilename());
                
                listData.add(hashMap);
            }
        }
        // If localList is null the adapter is still created, with an empty row list.
        listAdapter = new ImgFileListAdapter(this, listData, picBeanMap, listView);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ImgShowActivity.class);
        Bundle bundle = new Bundle();
        
        // The keys "pathStrList" and "selectedfilename" are the ones ImgShowActivity reads from
        // its extras.
        bundle.putStringArrayList("pathStrList", localList.get(position).getFilecontent());
        bundle.putString("selectedfilename", ((HashMap<String, String>)listAdapter.getItem(position)).get("filename")
            .toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }
    
    @Override
    public void clearData() {
        PictureUtil.clearPicBeanMap();
        // The null check and the resets below make a second clearData call skip unregistering.
        if (null != regReceiver) {
            lbm.unregisterReceiver(regReceiver);
            regReceiver = null;
            lbm = null;
        }
        // Clears the local lists; picBeanMap is cleared here as well as through
        // PictureUtil.clearPicBeanMap above.
        localList.clear();
        allImgList.clear();
        picBeanMap.clear();
    }
    
    /** 
    * 功能简述: 图片列表Activity处理广播的类 
    */
    private class ImgBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                LogUI.e("the intent is null.");
                return;
            }
            
            String action = intent.getAction();
            LogUI.i("on Receive pictureRec " + action);
            // Only the "picRec" action rebuilds the list; other actions are just logged.
            if ("picRec".equals(action)) {
                setListViewAdapter();
            }
        }
    }
}
