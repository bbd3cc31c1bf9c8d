/*
 * One page of a conference list: count, entries, start sequence and whether more remain. confCount
 * is set on its own, so it can differ from the size of confInfoList.
 */
package evvovex.object;

import evvovex.common.TupBool;
import java.util.List;

public class ConfList {
    private int confCount;
    private List<ConfInfo> confInfoList;
    private int confStartSeq;
    /**
     * Null until set, so test it with TUP_TRUE == getHasRemainConf() to avoid a
     * NullPointerException.
     */
    private TupBool hasRemainConf;

    public int getConfCount() {
        return confCount;
    }

    public List<ConfInfo> getConfInfoList() {
        return confInfoList;
    }

    public TupBool getHasRemainConf() {
        return hasRemainConf;
    }

    public void setConfCount(int confCount) {
        this.confCount = confCount;
    }

    public void setConfInfoList(List<ConfInfo> confInfoList) {
        this.confInfoList = confInfoList;
    }

    public void setConfStartSeq(int confStartSeq) {
        this.confStartSeq = confStartSeq;
    }

    public void setHasRemainConf(TupBool hasRemainConf) {
        this.hasRemainConf = hasRemainConf;
    }
}
