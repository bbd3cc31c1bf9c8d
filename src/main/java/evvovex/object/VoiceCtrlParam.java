/*
 * Voice control settings: a TupBool switch, a type and an int value. The value is kept even while
 * isVoiceCtrl is TUP_FALSE, and nothing ties the three together.
 */
package evvovex.object;

import evvovex.common.TupBool;
import evvovex.common.VoiceCtrlType;

public class VoiceCtrlParam {
    private TupBool isVoiceCtrl;
    private VoiceCtrlType voiceCtrlType;
    private int voiceValue;

    public void setIsVoiceCtrl(TupBool isVoiceCtrl) {
        this.isVoiceCtrl = isVoiceCtrl;
    }

    public void setVoiceCtrlType(VoiceCtrlType voiceCtrlType) {
        this.voiceCtrlType = voiceCtrlType;
    }

    public void setVoiceValue(int voiceValue) {
        this.voiceValue = voiceValue;
    }
}
