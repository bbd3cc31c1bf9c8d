/*
 * Carries one conference record: a nullable id, string fields for conference ID, name, start and
 * end time, password, display start time and duration, a booked-conference flag and two long time
 * values. Fields are public and also have matching getters and setters, so callers may use either
 * path. Nothing checks or converts any value. The empty constructor leaves every object field
 * null, the flag false and the two longs 0. The eleven-argument constructor sets all fields at
 * once.
 */
package com.huawei.entity;

/**
 * Description :添加时bean
 */
public class ConfInfoBean {

    /**
     * A boxed Long, so it can be null, unlike the two primitive long fields below, which default
     * to 0.
     */
    public Long id;
    public String confID;
    public String confName;
    public String udwConfStartTime;
    public String udwConfEndTime;
    public String confpwd;
    public String showStartTime;
    public String confDuration;
    public boolean isBookConf=false;//是否是预约会议
    
    public long createClickTimeLong;
    public long endTimeLong; 

    /**
     * Leaves id and all strings null, isBookConf false and both longs 0; callers fill them through
     * the fields or setters.
     */
    public ConfInfoBean() {
        
    }
    
    /**
     * Arguments follow the field declaration order; the times come in as strings except the last
     * two, which are primitive longs.
     */
    public ConfInfoBean(Long id, String confID, String confName, String udwConfStartTime, String udwConfEndTime,
                        String confpwd, String showStartTime, String confDuration,boolean isBookConf,
                        long createClickTimeLong,
            long endTimeLong) {
        this.id = id;
        this.confID = confID;
        this.confName = confName;
        this.udwConfStartTime = udwConfStartTime;
        this.udwConfEndTime = udwConfEndTime;
        this.confpwd = confpwd;
        this.showStartTime = showStartTime;
        this.confDuration = confDuration;
        this.isBookConf=isBookConf;
        this.createClickTimeLong=createClickTimeLong;
        this.endTimeLong = endTimeLong;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConfID() {
        return confID;
    }

    public void setConfID(String confID) {
        this.confID = confID;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getUdwConfStartTime() {
        return udwConfStartTime;
    }

    public void setUdwConfStartTime(String udwConfStartTime) {
        this.udwConfStartTime = udwConfStartTime;
    }

    public String getUdwConfEndTime() {
        return udwConfEndTime;
    }

    public void setUdwConfEndTime(String udwConfEndTime) {
        this.udwConfEndTime = udwConfEndTime;
    }

    public String getConfpwd() {
        return confpwd;
    }

    public void setConfpwd(String confpwd) {
        this.confpwd = confpwd;
    }

  public long getCreateClickTimeLong() {
        return createClickTimeLong;
    }

    public void setCreateClickTimeLong(long createClickTimeLong) {
        this.createClickTimeLong = createClickTimeLong;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }
    public String getConfDuration() {
        return confDuration;
    }

    public void setConfDuration(String confDuration) {
        this.confDuration = confDuration;
    }

    /**
     * Named getIsBookConf and paired with setIsBookConf, instead of the isX form the other boolean
     * accessors in this package use.
     */
    public boolean getIsBookConf()
    {
        return isBookConf;
    }

    public void setIsBookConf(boolean isBookConf)
    {
        this.isBookConf = isBookConf;
    }

    public long getEndTimeLong() {
        return endTimeLong;
    }

    public void setEndTimeLong(long endTimeLong) {
        this.endTimeLong = endTimeLong;
    }

    @Override
    public String toString() {
        // String values are wrapped in single quotes and the rest printed bare, so a null name
        // prints as confName='null' and a default flag as isBookConf=false; the password is
        // printed as stored.
        return "ConfInfoBean{" +
                "id=" + id +
                ", confID='" + confID + '\'' +
                ", confName='" + confName + '\'' +
                ", udwConfStartTime='" + udwConfStartTime + '\'' +
                ", udwConfEndTime='" + udwConfEndTime + '\'' +
                ", confpwd='" + confpwd + '\'' +
                ", showStartTime='" + showStartTime + '\'' +
                ", confDuration='" + confDuration + '\'' +
                ", isBookConf=" + isBookConf +
                ", createClickTimeLong=" + createClickTimeLong +
                ", endTimeLong=" + endTimeLong +
                '}';
    }
}
