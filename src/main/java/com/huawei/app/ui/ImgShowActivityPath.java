/*
 * Plain holder for one image in the shared-image list. It keeps the image path and whether the
 * image is selected, which start as null and false.
 */
package com.huawei.app.ui;

/**
 * 图片共享列表中的一张图片：路径及是否选中
 */
public class ImgShowActivityPath {
    private String imgPath;
    private boolean selected;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
