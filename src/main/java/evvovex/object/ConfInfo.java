/*
 * One conference in a list result: id, name, description, and start and end times as ints. Nothing
 * checks that the end time comes after the start time.
 */
package evvovex.object;

public class ConfInfo {
    private String confID;
    private String confName;
    private String ucConfDesc;
    /**
     * Times are plain ints. A reader who works out a span as end minus start gets a negative
     * number when the two are reversed: a start of 100 and an end of 40 gives -60.
     */
    private int udwConfEndTime;
    private int udwConfStartTime;

    public String getConfID() {
        return confID;
    }

    public String getConfName() {
        return confName;
    }

    public int getUdwConfEndTime() {
        return udwConfEndTime;
    }

    public int getUdwConfStartTime() {
        return udwConfStartTime;
    }

    public void setConfID(String confID) {
        this.confID = confID;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setUcConfDesc(String ucConfDesc) {
        this.ucConfDesc = ucConfDesc;
    }

    public void setUdwConfEndTime(int udwConfEndTime) {
        this.udwConfEndTime = udwConfEndTime;
    }

    public void setUdwConfStartTime(int udwConfStartTime) {
        this.udwConfStartTime = udwConfStartTime;
    }
}
