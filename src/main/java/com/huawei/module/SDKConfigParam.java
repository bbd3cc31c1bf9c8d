/*
 * Holds client-side settings as a plain mutable bean: a client type defaulting to UC_MOBILE, a set
 * of abilities, a permission string, a message type version defaulting to TCP_V3 and an HTTP log
 * path. Callers set values before reading them, and no setter checks its input.
 */
package com.huawei.module;

import java.util.HashSet;
import java.util.Set;

public class SDKConfigParam {
  public static final short TCP_V2 = 2;
  public static final short TCP_V3 = 3;
  public enum ClientType {
    UC_MOBILE,
    UC_HD,
    MEETING,
  }

  public enum Ability {
    CODE_OPOUS,
    TEMPGROUP,
    FIXEDGROUP,
    VOIP_2833,
    VOIP_KICKOFF,
    VOIP_VIDEO,
    VOICEMAIL,
    MESSAGE_NOTIFY,
    ISMEETING
  }
  private ClientType clientType = ClientType.UC_MOBILE;
  /**
   * Adding the same ability twice keeps one entry, since this is a HashSet. getAbilitySet returns
   * this same set, so changes made through it show up here.
   */
  private Set<Ability> abilitySet = new HashSet<Ability>();
  private String booadcastPermission;

  private short megTypeVersion = TCP_V3;

  private String httpLogPath = "";
  public String getBooadcastPermission() {
    return booadcastPermission;
  }

  public void setBooadcastPermission(String booadcastPermission) {
    this.booadcastPermission = booadcastPermission;
  }

  public ClientType getClientType() {
    return clientType;
  }

  public void setClientType(ClientType clientType) {
    this.clientType = clientType;
  }

  public Set<Ability> getAbilitySet() {
    return abilitySet;
  }

  public void addAbility(Ability ability) {
    abilitySet.add(ability);
  }

  public short getMegTypeVersion() {
    return megTypeVersion;
  }

  public void setMegTypeVersion(short megTypeVersion) {
    this.megTypeVersion = megTypeVersion;
  }

  public String getHttpLogPath() {
    return httpLogPath;
  }

  public void setHttpLogPath(String httpLogPath) {
    this.httpLogPath = httpLogPath;
  }
}
