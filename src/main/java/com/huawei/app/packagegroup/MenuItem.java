/*
 * Holds one menu entry for MenuAdapter: an image id, a status-image id, the label text, the
 * ESpaceAction tied to the entry and a dismiss flag. An id equal to INVALID_IMG_ID means no image,
 * which MenuAdapter checks to hide the matching view and move the text in.
 */
package com.huawei.app.packagegroup;

import com.huawei.app.application.ESpaceAction;

public class MenuItem {

    /**
     * Equals the -1 literal that MenuAdapter compares against; any other value is handed on as a
     * drawable resource id.
     */
    public static final int INVALID_IMG_ID = -1;
    
    private int itemImgSrcId;

    // 根据标识来确定状态图像资源Id
    private int statusImgSrcId;

    private String itemTxt;

    private ESpaceAction action;
    
    private boolean isToDismiss;
    

    /**
     * Every constructor first resets both ids to INVALID_IMG_ID and the dismiss flag to true, then
     * overwrites only the fields it takes as arguments.
     */
    public MenuItem(int itemImgSrcId, int statusImgSrcId, String itemTxt, ESpaceAction action) {
	this.itemImgSrcId = INVALID_IMG_ID;
	this.statusImgSrcId = INVALID_IMG_ID;
	this.isToDismiss = true;
	this.itemImgSrcId = itemImgSrcId;
	this.statusImgSrcId = statusImgSrcId;
	this.itemTxt = itemTxt;
	this.action = action;
    }


    /**
     * Leaves the status id at INVALID_IMG_ID, so MenuAdapter hides the status icon for this entry.
     */
    public MenuItem(int itemImgSrcId, String itemTxt, ESpaceAction action) {
	this.itemImgSrcId = INVALID_IMG_ID;
	this.statusImgSrcId = INVALID_IMG_ID;
	this.isToDismiss = true;
	this.itemImgSrcId = itemImgSrcId;
	this.itemTxt = itemTxt;
	this.action = action;
    }

    /**
     * Text-only entry: both ids stay at INVALID_IMG_ID, so both image views are hidden in its row.
     */
    public MenuItem(String itemTxt, ESpaceAction action) {
        this.itemImgSrcId = INVALID_IMG_ID;
        this.statusImgSrcId = INVALID_IMG_ID;
        this.isToDismiss = true;
        this.itemTxt = itemTxt;
        this.action = action;
    }

    /**
     * @return the itemImgSrcId
     */
    public int getItemImgSrcId() {
	return itemImgSrcId;
    }

    /**
     * @param itemImgSrcId
     *            the itemImgSrcId to set
     */
    public void setItemImgSrcId(int itemImgSrcId) {
	this.itemImgSrcId = itemImgSrcId;
    }

    /**
     * @return the itemTxt
     */
    public String getItemTxt() {
	return itemTxt;
    }

    /**
     * @param itemTxt
     *            the itemTxt to set
     */
    public void setItemTxt(String itemTxt) {
	this.itemTxt = itemTxt;
    }

    /**
     * @return the action
     */
    public ESpaceAction getAction() {
        return action;
    }

    /**
     * @param action the action to set
     */
    public void setAction(ESpaceAction action) {
        this.action = action;
    }

    /**
     * @return the statusImgSrcId
     */
    public int getStatusImgSrcId() {
	return statusImgSrcId;
    }

    /**
     * @param statusImgSrcId
     *            the statusImgSrcId to set
     */
    public void setStatusImgSrcId(int statusImgSrcId) {
	this.statusImgSrcId = statusImgSrcId;
    }


    /**
     * Returns true unless setDismiss(false) has been called, since every constructor sets it to
     * true.
     */
    public boolean isDismiss() {
        return isToDismiss;
    }


    public void setDismiss(boolean isToDismiss) {
        this.isToDismiss = isToDismiss;
    }
}
