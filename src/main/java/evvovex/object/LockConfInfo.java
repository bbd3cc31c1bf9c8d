/*
 * Carries a lock result and an operate type as ints, read back unchanged; each starts at 0 until
 * its setter runs.
 */
package evvovex.object;

public class LockConfInfo {
    private int result;
    private int operateType;
    private int reason;

    public int getOperateType() {
        return operateType;
    }

    public int getReason() {
        return reason;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }
}
