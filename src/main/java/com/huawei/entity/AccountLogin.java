/*
 * Holds the login state of one account: three number strings that start empty, a video-support
 * flag that starts true and an int status, all read through getters.
 */
package com.huawei.entity;

public class AccountLogin{
    private String eSpaceNumber = "";
    private String callPhone = "";
    private String bindNumber = "";
    private boolean supportVideo = true;
    /**
     * Defaults to 0 until setStatus is called, and clear returns it to 0.
     */
    private int status;

    
    public boolean isSupportVideo() {
        return supportVideo;
    }

    /**
     * @return String
     */
    public String geteSpaceNumber() {
        return eSpaceNumber;
    }

    /**
     * @param eSpaceNumber String
     */
    public void seteSpaceNumber(String eSpaceNumber) {
        this.eSpaceNumber = eSpaceNumber;
    }

    /**
     * @return String
     */
    public String getCallPhone() {
        return callPhone;
    }

    /**
     * @return String
     */
    public String getBindNumber() {
        return bindNumber;
    }

    /**
     * @return int
     */
    public int getStatus() {
        return status;
    }

    /**
     * @param status int
     */
    public void setStatus( int status ) {
        this.status = status;
    }
    
    /**
     * 
     * 清空所有数据
     *
     */
    public void clear(){
        // Puts the three strings and status back to their starting values; supportVideo is not
        // touched, so it keeps its value.
        callPhone ="";
        bindNumber ="";
        eSpaceNumber ="";
        status =0;
    }

}
