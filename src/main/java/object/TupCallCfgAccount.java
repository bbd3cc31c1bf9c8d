/*
 * Account call settings holding only a label name, which is set through its setter.
 */
package object;

public class TupCallCfgAccount {
    private String labelName;

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
