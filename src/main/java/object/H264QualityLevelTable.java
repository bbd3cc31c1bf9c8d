/*
 * A quality level table built from an int and a list of H264QualityLevelSet.
 */
package object;

import java.util.List;

public class H264QualityLevelTable {

    public H264QualityLevelTable() {
    }

    public H264QualityLevelTable(int p0, List<H264QualityLevelSet> p1) {
    }
}
