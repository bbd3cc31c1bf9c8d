/*
 * Carries one record as private fields, each with a plain getter and setter and no checking,
 * defaulting or conversion, so unset String fields read back as null and unset int fields as 0.
 * Equality and hashing look at siteName alone. Two records with the same siteName therefore count
 * as one in a HashSet or as HashMap keys, whatever their other fields hold. getItemType gives
 * every instance the same view-type constant from GroupPeopleAddressAdapter for a multi-item list
 * adapter. Serializable lets the whole record, all fields included, go through standard Java
 * serialization.
 */
package com.huawei.app.net.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.app.adapter.GroupPeopleAddressAdapter;

import java.io.Serializable;
import java.util.Objects;

/**
 * 类描述 会议数据Bean
 **/
public class GroupDetailBean implements MultiItemEntity, Serializable {
    /**
     * 终端名称
     */
    private String terminalName;
    /**
     * 密码
     */
    private String terminalPassWord;
    /**
     * 终端别名
     */
    private String terUri;
    /**
     * 单位
     */
    private String unitName;
    /**
     * 单位ID
     */
    private int unitId;
    /**
     * 子会场名称
     */
    private String siteName;
    /**
     * Out Id 终端配置列表编号
     */
    private int id;
    /**
     * 分辨率类型
     */
    private String rateName;
    /**
     * 网络类型
     */
    private int networkType;
    /**
     * 邮箱地址
     */
    private String email;
    /**
     * 用户级别
     */
    private String userLevel;
    /**
     * 身份证
     */
    private String iDCard;

    /**
     * 业务地址
     */
    private String scIp;

    /**
     * 是否可用
     */
    private int available;
    /**
     * 是否可用
     */
    private String availableName;
    /**
     * 是否可用
     */
    private int delStatus;
    /**
     * SmcId
     */
    private int smcId;
    /**
     * 订单id
     */
    private String orderId;
    /**
     * 网关状态(GK)
     */
    private String gkOnline;
    /**
     * H323通道状态
     */
    private String h323Online;
    /**
     * 设备类型
     */
    private int terFactory;
    /**
     * Text held beside the numeric terFactory code; the two have independent setters, so nothing
     * here derives one from the other or keeps them in step.
     */
    private String terFactoryName;
    /**
     * 设备型号
     */
    private String terModel;
    /**
     * Held beside terModel with its own setter; neither value is filled in from the other.
     */
    private String terModelName;
    /**
     * 终端类型
     */
    private String terType;
    /**
     * Held beside terType with its own setter; neither value is filled in from the other.
     */
    private String terTypeName;
    /**
     * 号码来源
     */
    private String dialingMode;
    /**
     * 号码
     */
    private String telephone;
    /**
     * 会议Mcu
     */
    private String mcuName;
    /**
     * 部门短名 recipientstatus
     */
    private String deptShortName;
    /**
     * 国内通道状态(SMC1.0)
     */
    private String sipOnline;
    /**
     * SMC名称(SMC2.0)
     */
    private String smcName;

    public int getSmcId() {
        return smcId;
    }

    public void setSmcId(int smcId) {
        this.smcId = smcId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMcuName() {
        return mcuName;
    }

    public void setMcuName(String mcuName) {
        this.mcuName = mcuName;
    }

    public String getTerFactoryName() {
        return terFactoryName;
    }

    public void setTerFactoryName(String terFactoryName) {
        this.terFactoryName = terFactoryName;
    }

    public int getAvailable() {
        return available;
    }

    /**
     * Only the int code changes here; availableName and delStatus keep their values until set
     * separately.
     */
    public void setAvailable(int available) {
        this.available = available;
    }

    public String getSiteName() {
        return siteName;
    }

    /**
     * siteName is the only field equals and hashCode read. Changing it on a bean already in a
     * HashSet or used as a HashMap key moves its hash, and the collection will no longer find it,
     * so remove the bean, set the name, then re-add it.
     */
    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getDeptShortName() {
        return deptShortName;
    }

    public void setDeptShortName(String deptShortName) {
        this.deptShortName = deptShortName;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getAvailableName() {
        return availableName;
    }

    public void setAvailableName(String availableName) {
        this.availableName = availableName;
    }

    public int getTerFactory() {
        return terFactory;
    }

    public void setTerFactory(int terFactory) {
        this.terFactory = terFactory;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getH323Online() {
        return h323Online;
    }

    public void setH323Online(String h323Online) {
        this.h323Online = h323Online;
    }

    public String getTerModel() {
        return terModel;
    }

    public void setTerModel(String terModel) {
        this.terModel = terModel;
    }

    public String getDialingMode() {
        return dialingMode;
    }

    public void setDialingMode(String dialingMode) {
        this.dialingMode = dialingMode;
    }

    public String getiDCard() {
        return iDCard;
    }

    public void setiDCard(String iDCard) {
        this.iDCard = iDCard;
    }

    public String getTerType() {
        return terType;
    }

    public void setTerType(String terType) {
        this.terType = terType;
    }

    public String getScIp() {
        return scIp;
    }

    public void setScIp(String scIp) {
        this.scIp = scIp;
    }

    public String getRateName() {
        return rateName;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSipOnline() {
        return sipOnline;
    }

    public void setSipOnline(String sipOnline) {
        this.sipOnline = sipOnline;
    }

    public String getSmcName() {
        return smcName;
    }

    public void setSmcName(String smcName) {
        this.smcName = smcName;
    }

    public String getGkOnline() {
        return gkOnline;
    }

    public void setGkOnline(String gkOnline) {
        this.gkOnline = gkOnline;
    }

    public String getTerModelName() {
        return terModelName;
    }

    public void setTerModelName(String terModelName) {
        this.terModelName = terModelName;
    }

    public String getTerminalPassWord() {
        return terminalPassWord;
    }

    /**
     * The value is stored and returned as given, with no masking or encoding, and since the field
     * is not transient it is written out when the bean is serialized.
     */
    public void setTerminalPassWord(String terminalPassWord) {
        this.terminalPassWord = terminalPassWord;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(int delStatus) {
        this.delStatus = delStatus;
    }

    public String getTerTypeName() {
        return terTypeName;
    }

    public void setTerTypeName(String terTypeName) {
        this.terTypeName = terTypeName;
    }

    public String getTerUri() {
        return terUri;
    }

    public void setTerUri(String terUri) {
        this.terUri = terUri;
    }

    /**
     * Returns the same constant for every instance, read through the adapter's Kotlin companion
     * object, so all GroupDetailBean rows map to one view type.
     */
    @Override
    public int getItemType() {
        return GroupPeopleAddressAdapter.Companion.getTYPE_GROUP_BEAN();
    }

    /**
     * Identity rests only on siteName: two beans with siteName "A" but different id, email and
     * terminalName are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // A null or an object of another runtime class, subclasses included, gives false, which
        // also keeps the cast below from throwing.
        if (object == null || getClass() != object.getClass()) return false;
        GroupDetailBean bean = (GroupDetailBean) object;
        // Objects.equals treats two null siteNames as equal, so all records with no siteName match
        // one another.
        return Objects.equals(siteName, bean.siteName);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, keeping the equals and hashCode
        // contract; a null siteName hashes to one fixed value.
        return Objects.hash(siteName);
    }
}
