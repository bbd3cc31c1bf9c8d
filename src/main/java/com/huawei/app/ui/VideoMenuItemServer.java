package com.huawei.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Every method returns nothing, so results can only come back through side effects or through the
 * views passed in.
 */
public interface VideoMenuItemServer {
    void audioRecall(View view);

    void blueToothClick(ImageView imageView);

    /**
     * Takes both an ImageView and a TextView, so an implementation can update an icon and its
     * label in one call.
     */
    void closeMIC(ImageView imageView, TextView textView);

    void closeSpeaker(ImageView imageView);

    void dismissMorePopWindow();

    void dismissPopupWindow();

    void endVideoCall();

    void menuBarCloseCamere(ImageView imageView);

    void requestTalk();

    void setAudioScreen(ImageView imageView);

    /**
     * Nothing here limits the range of level, so callers and implementations must agree on it.
     */
    void setBeautyLevel(int level);

    /**
     * These boolean setters take the state directly and need no view.
     */
    void setCamereClose(boolean close);

    void setMicClose(boolean close);

    void setSpeakerClose(boolean close);

    void shareFile();

    void showConfList();

    void showMoreOpre(View view);

    void showShareMorePopWindow(View view);

    void switchCamere(View view);

    void videoToAudio(View view);
}
