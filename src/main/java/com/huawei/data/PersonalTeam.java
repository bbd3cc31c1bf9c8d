/*
 * Groups personal contacts under a team, with equality and hashing based only on teamId. Contacts
 * live in a ConcurrentHashMap that getContacts creates lazily. contactList is a separate snapshot
 * that only refreshContactList rebuilds from the map's values. Changes to the map therefore show
 * up in the list only after that call.
 */
package com.huawei.data;

import com.huawei.common.PersonalContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PersonalTeam {

  private List<PersonalContact> contactList = new ArrayList<PersonalContact>();
  private Map<String, PersonalContact> contacts = null;
  private int online = 0;
  private String optType = null;
  private String teamId = null;
  private int teamIndex = -1;
  private String teamName = "未分组";

  @Override
  public boolean equals(Object o) {
    // Equality needs the other team's teamId to be non-null and equal to this one's. A team whose
    // teamId is null is therefore equal to no team at all.
    if (o == null)
      return false;
    if (o instanceof PersonalTeam) {
      PersonalTeam team = (PersonalTeam) o;
      if (team.getTeamId() != null && team.getTeamId().equals(teamId))
        return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return teamId == null ? 0 : teamId.hashCode();
  }

  public List<PersonalContact> getContactList() {
    return contactList;
  }

  public void refreshContactList() {
    contactList = new ArrayList<PersonalContact>(getContacts().values());
  }

  public Map<String, PersonalContact> getContacts() {
    if (null == contacts) {
      contacts = new ConcurrentHashMap<String, PersonalContact>();
    }
    return contacts;
  }

  /**
   * Discards the map entirely, so the next getContacts call starts a new empty one. contactList
   * keeps its last snapshot until refreshContactList runs.
   */
  public void cleanContacts() {
    if (null != contacts) {
      contacts.clear();
      contacts = null;
    }
  }

  public int getOnline() {
    return online;
  }

  public String getOptType() {
    return optType;
  }

  public String getTeamId() {
    return teamId;
  }

  public int getTeamIndex() {
    return teamIndex;
  }

  public String getTeamName() {
    return teamName;
  }

  public void setOnline(int online) {
    this.online = online;
  }

  public void setOptType(String optType) {
    this.optType = optType;
  }

  public void setTeamId(String teamId) {
    this.teamId = teamId;
  }

  public void setTeamIndex(int teamIndex) {
    this.teamIndex = teamIndex;
  }

  public void setTeamName(String teamName) {
    this.teamName = teamName;
  }

  @Override
  public String toString() {
    return "teamIndex: " + teamIndex + "; teamName: " + teamName;
  }

}
