/*
 * Holds references to eleven views of one call-record list row: five ImageViews, two
 * ListItemImageViews and four TextViews. It has a getter and setter for each and no other logic.
 * Every field stays null until its setter is called.
 */
package com.huawei.app.packagegroup;

import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.app.view.ListItemImageView;

public class CallRecordItemHolder {
    private ImageView statePresenceImageView; //终端状态
    private ImageView photoImg; //照片
    private ImageView callImg; // 呼叫箭头；
    /**
     * audioView and videoView use the ListItemImageView type, so their setters accept only that
     * type, not a plain ImageView.
     */
    private ListItemImageView audioView; // 音频
    private ListItemImageView videoView; // 视频
    private TextView nameTxt; // 姓名
    private TextView numberTxt; // 号码
    private TextView endTimeTxt; // 时间
    private TextView timeIntervalTxt;
    private ImageView detailLine;
    private ImageView detailLieEnd;

    /**
     * Each getter returns whatever was last set, or null if nothing was, so code binding a row
     * should not assume a view is present.
     */
    public ImageView getStatePresenceImageView() {
        return statePresenceImageView;
    }

    /**
     * Each setter only stores the reference and does not find, inflate or configure the view, so
     * callers must pass views already taken from the row layout.
     */
    public void setStatePresenceImageView(ImageView statePresenceImageView) {
        this.statePresenceImageView = statePresenceImageView;
    }

    public ImageView getPhotoImg() {
        return photoImg;
    }

    public void setPhotoImg(ImageView photoImg) {
        this.photoImg = photoImg;
    }

    public ImageView getCallImg() {
        return callImg;
    }

    public void setCallImg(ImageView callImg) {
        this.callImg = callImg;
    }

    public ListItemImageView getAudioView() {
        return audioView;
    }

    public void setAudioView(ListItemImageView audioView) {
        this.audioView = audioView;
    }

    public ListItemImageView getVideoView() {
        return videoView;
    }

    public void setVideoView(ListItemImageView videoView) {
        this.videoView = videoView;
    }

    public TextView getNameTxt() {
        return nameTxt;
    }

    public void setNameTxt(TextView nameTxt) {
        this.nameTxt = nameTxt;
    }

    public TextView getNumberTxt() {
        return numberTxt;
    }

    public void setNumberTxt(TextView numberTxt) {
        this.numberTxt = numberTxt;
    }

    public TextView getEndTimeTxt() {
        return endTimeTxt;
    }

    public void setEndTimeTxt(TextView endTimeTxt) {
        this.endTimeTxt = endTimeTxt;
    }

    public TextView getTimeIntervalTxt() {
        return timeIntervalTxt;
    }

    public void setTimeIntervalTxt(TextView timeIntervalTxt) {
        this.timeIntervalTxt = timeIntervalTxt;
    }

    public ImageView getDetailLine() {
        return detailLine;
    }

    public void setDetailLine(ImageView detailLine) {
        this.detailLine = detailLine;
    }

    public ImageView getDetailLieEnd() {
        return detailLieEnd;
    }

    public void setDetailLieEnd(ImageView detailLieEnd) {
        this.detailLieEnd = detailLieEnd;
    }
}
