package com.huawei.voip.data;

/**
 * An event that carries the audio output route chosen for a call.
 */
public class EarpieceMode extends EventData
{
    /**
     * Earpiece modes define
     */
    
    // Auto mode
    public static final int TYPE_AUTO = 0;
    
    // LoudSpeaker open mode
    public static final int TYPE_LOUD_SPEAKER = 1;
    
    // BlueTooth open mode
    public static final int TYPE_BLUETOOTH = 2;
    
    // tel receiver mode
    public static final int TYPE_TELRECEIVER = 3;
    
    // earphone mode
    public static final int TYPE_EARPHONE = 4;

    /**
     * Fixed so that serialized instances stay compatible with this layout.
     */
    private static final long serialVersionUID = 5323516788588985389L;
    
    /**
     * current audio type
     */
    private int audioType;
    
    /**
     * Constructor of Earpiece mode
     * 
     * @param audioType The audio type.
     */
    public EarpieceMode(int audioType)
    {
        this.audioType = audioType;
    }
    
    /**
     * Getter method of mode
     * 
     * @return mode
     */
    public int getMode()
    {
        // Returns whatever audioType the constructor received. Nothing checks that it is one of
        // the TYPE_ codes.
        return audioType;
    }
}
