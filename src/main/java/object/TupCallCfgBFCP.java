/*
 * Holds the BFCP auxiliary data stream configuration. Nested parameter objects (BFCPParam,
 * BFCPPortRange, BFCPTlsParam, HdacceleRate and the two tables) are stored by reference as passed.
 * Rate, frame, level and port settings are flattened into tag-text fragments at set time, some by
 * TupParser helpers and some by local concatenation. Each setter overwrites any earlier value
 * without merging, so calling a setter twice keeps only the last call's values. Nothing in this
 * class reads the fields back.
 */
package object;

import tupsdk.TupParser;

import common.TupBool;

public class TupCallCfgBFCP {
    private String dataArs;
    private String dataDatarate;
    private String dataFramerate;
    private String dataFramesize;
    private String dataLevel;
    private String dataPortRange;
    private int bFCPDataNetLossRate;
    private BFCPParam bfcpParam;
    private BFCPPortRange bfcpPortRange;
    private BFCPTlsParam bfcpTlsParam;
    private TupBool dataArq;
    private String dataCodec;
    private TupBool dataErrorcorrecting;
    private HdacceleRate dataHdaccelerate;
    private int dataKeyframeinterval;
    private H264QualityLevelTable h264QualityLevelTable;
    private VideoAdjTable videoAdjTable;

    public void setBFCPDataNetLossRate(int bFCPDataNetLossRate) {
        this.bFCPDataNetLossRate = bFCPDataNetLossRate;
    }

    public void setBfcpParam(BFCPParam bfcpParam) {
        this.bfcpParam = bfcpParam;
    }

    public void setBfcpPortRange(BFCPPortRange bfcpPortRange) {
        this.bfcpPortRange = bfcpPortRange;
    }

    public void setBfcpTlsParam(BFCPTlsParam bfcpTlsParam) {
        this.bfcpTlsParam = bfcpTlsParam;
    }

    public void setDataArq(TupBool dataArq) {
        this.dataArq = dataArq;
    }

    /**
     * Stores the text that TupParser.getVideoArsData builds from the seven rate, packet-loss,
     * delay and notify-interval values. The ints are passed through unchecked.
     */
    public void setDataArs(int rate, int rateMin, int rateMax, int pktlossHigh, int pktlossLow, int delay, int notifyInterval) {
        this.dataArs = TupParser.getVideoArsData(rate, rateMin, rateMax, pktlossHigh, pktlossLow, delay, notifyInterval);
    }

    public void setDataCodec(String dataCodec) {
        this.dataCodec = dataCodec;
    }

    /**
     * Takes one rate per resolution (CIF, VGA, 720p and 1080p), and TupParser.getVideoDatarateData
     * combines them into text.
     */
    public void setDataDatarate(int cif, int vga, int p720, int p1080) {
        this.dataDatarate = TupParser.getVideoDatarateData(cif, vga, p720, p1080);
    }

    public void setDataErrorcorrecting(TupBool dataErrorcorrecting) {
        this.dataErrorcorrecting = dataErrorcorrecting;
    }

    public void setDataFramerate(int u, int h) {
        this.dataFramerate = TupParser.getVideoFramerateData(u, h);
    }

    /**
     * For example, minSize 1, decode 2 and maxSize 3 give
     * <minFramesize>1</minFramesize><decode>2</decode><framesize>3</framesize>. Because maxSize is
     * an Integer, a null is written as the text null.
     */
    public void setDataFramesize(int minSize, int decode, Integer maxSize) {
        this.dataFramesize = "<minFramesize>" + minSize + "</minFramesize><decode>" + decode
                + "</decode><framesize>" + maxSize + "</framesize>";
    }

    public void setDataHdaccelerate(HdacceleRate dataHdaccelerate) {
        this.dataHdaccelerate = dataHdaccelerate;
    }

    public void setDataKeyframeinterval(int dataKeyframeinterval) {
        this.dataKeyframeinterval = dataKeyframeinterval;
    }

    /**
     * Uses the same tag pattern as the frame size. For example, profileIdc 1, levelIdc 2,
     * macroBlock 3 and codePrf 4 give
     * <profileIdc>1</profileIdc><levelIdc>2</levelIdc><macroBlock>3</macroBlock><codePrf>4</codePrf>.
     */
    public void setDataLevel(int profileIdc, int levelIdc, int macroBlock, int codePrf) {
        this.dataLevel = "<profileIdc>" + profileIdc + "</profileIdc><levelIdc>" + levelIdc + "</levelIdc><macroBlock>"
                + macroBlock + "</macroBlock><codePrf>" + codePrf + "</codePrf>";
    }

    /**
     * Passes min and max to TupParser.getPortRangeData in that order. Nothing here checks that min
     * is at or below max.
     */
    public void setDataPortRange(int min, int max) {
        this.dataPortRange = TupParser.getPortRangeData(min, max);
    }

    public void setH264QualityLevelTable(H264QualityLevelTable h264QualityLevelTable) {
        this.h264QualityLevelTable = h264QualityLevelTable;
    }

    public void setVideoAdjTable(VideoAdjTable videoAdjTable) {
        this.videoAdjTable = videoAdjTable;
    }
}
