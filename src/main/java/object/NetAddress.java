/*
 * Connection details for a server: address, DN value, user name and password, plus an EUAType, a
 * file path and a version. Address, DN value, user name and password each have a getter and a
 * setter that copy the value as given. euaType, filePath and version have getters only, so this
 * class offers no way to change them.
 */
package object;

import common.EUAType;

public class NetAddress {
    private String address;
    private String dNValue;
    private String password;
    private String userName;
    private EUAType euaType;
    private String filePath;
    private String version;

    public String getAddress() {
        return address;
    }

    public String getDNValue() {
        return dNValue;
    }

    public EUAType getEuaType() {
        return euaType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public String getVersion() {
        return version;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDNValue(String dNValue) {
        this.dNValue = dNValue;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
