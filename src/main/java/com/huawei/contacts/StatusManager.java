/*
 * Keeps presence data per account key in two maps: a contact map filled by addContactStatus, and a
 * search map filled by addStatusData unless searchDiscard is set. Every lookup tries the contact
 * map first, falls back to the search map, and returns a default when neither holds the key. One
 * shared instance is created lazily by getInstance.
 */
package com.huawei.contacts;

import com.huawei.data.StatusData;

import java.util.HashMap;

public final class StatusManager {
    private HashMap<String, StatusData> searchStatusMap = null;
    private HashMap<String, StatusData> contactStatusMap = null;

    private static StatusManager instance = null;

    /**
     * When true, addStatusData ignores new search results; entries already stored stay.
     */
    private boolean searchDiscard = false;

    public boolean isSearchDiscard() {
        return searchDiscard;
    }

    public void setSearchDiscard(boolean searchDiscard) {
        this.searchDiscard = searchDiscard;
    }

    private StatusManager() {
        searchStatusMap = new HashMap<String, StatusData>();
        contactStatusMap = new HashMap<String, StatusData>();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public synchronized static StatusManager getInstance() {
        if (instance == null) {
            instance = new StatusManager();
        }

        return instance;
    }

    /**
     * Returns the search map itself, so changes made by the caller affect later lookups.
     */
    public HashMap<String, StatusData> getStatusMap() {
        return searchStatusMap;
    }

    public void addStatusData(String key, StatusData data) {
        if (!searchDiscard) {
            searchStatusMap.put(key, data);
        }
    }

    public void addContactStatus(String key, StatusData data) {
        contactStatusMap.put(key, data);
    }

    public StatusData getStatusByAccount(String key) {
        return contactStatusMap.get(key);
    }

    public void removeStatusByAccount(String key) {
        if (contactStatusMap.containsKey(key)) {
            contactStatusMap.remove(key);
        }
    }

    /**
     * Returns 10 when the key is in neither map.
     */
    public int getStatus(String key) {
        if (contactStatusMap.containsKey(key)) {
            return contactStatusMap.get(key).getStatus();
        } else if (searchStatusMap.containsKey(key)) {
            return searchStatusMap.get(key).getStatus();
        } else {
            return 10;
        }
    }

    /**
     * Returns -1 for an unknown key; getClientTypeCache uses the same default.
     */
    public int getClientType(String key) {
        if (contactStatusMap.containsKey(key)) {
            return contactStatusMap.get(key).getClientType();
        } else if (searchStatusMap.containsKey(key)) {
            return searchStatusMap.get(key).getClientType();
        } else {
            return -1;
        }
    }

    public int getClientTypeCache(String key) {
        if (contactStatusMap.containsKey(key)) {
            return contactStatusMap.get(key).getClientTypeCache();
        } else if (searchStatusMap.containsKey(key)) {
            return searchStatusMap.get(key).getClientTypeCache();
        } else {
            return -1;
        }
    }

    public String getStatusDetail(String key) {
        if (contactStatusMap.containsKey(key)) {
            return contactStatusMap.get(key).getStatusDetail();
        } else if (searchStatusMap.containsKey(key)) {
            return searchStatusMap.get(key).getStatusDetail();
        } else {
            return "";
        }
    }

    /**
     * Returns null for an unknown key, unlike the other getters, which return their own defaults.
     */
    public StatusData getStatusData(String key) {
        if (contactStatusMap.containsKey(key)) {
            return contactStatusMap.get(key);
        } else if (searchStatusMap.containsKey(key)) {
            return searchStatusMap.get(key);
        } else {
            return null;
        }
    }

    /**
     * Clears only search results; contact statuses survive until clearAll.
     */
    public void clear() {
        searchStatusMap.clear();
    }

    public void clearAll() {
        this.searchStatusMap.clear();
        this.contactStatusMap.clear();
    }
}
