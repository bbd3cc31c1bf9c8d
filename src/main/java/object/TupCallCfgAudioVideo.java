/*
 * Holds one set of audio and video call settings as a mutable bean that callers fill through
 * setters and read back through getters. Int fields start at NOT_SET (-1), TupBool flags start at
 * TupBool.TUP_BUT, and reference fields start at null, so each getter returns that default until a
 * setter stores something. Some setters store their argument only when TupParser.checkInt or
 * checkString accepts it. Multi-part settings must have every part non-negative, and are then
 * turned into strings, either by TupParser helpers or by <tupCall>-wrapped fragments built here. A
 * rejected call logs under the "sdkvendor" tag and leaves the stored value unchanged, and a later
 * accepted call to the same setter overwrites the earlier result.
 */
package object;

import common.Log;
import common.TupBool;
import common.VideoWndType;

import tupsdk.TupParser;

public class TupCallCfgAudioVideo
{
	/**
	 * Default for every int field below, audioCloseWait included. It must stay declared above the
	 * fields that read it, because Java rejects a simple-name forward reference in an instance
	 * field initializer.
	 */
	private int NOT_SET = -1;
	
	/**
	 * Stays null until setAudioCodec gets a string that TupParser.checkString accepts.
	 */
	private String audioCodec;
	
	private int audioAnr = NOT_SET;
	
	private int audioAec = NOT_SET;
	
	private int audioAgc = NOT_SET;
	
	private int audioDtmfMode = NOT_SET;
	
	private int audioDtmfPt = NOT_SET;
	
	private int audioIlbcmode = NOT_SET;
	
	private int audioPackettime = NOT_SET;
	
	private int audioNetatelevel = NOT_SET;
	
	/**
	 * Kept as the object reference itself. Unlike the other multi-part settings, it is never
	 * converted to a string.
	 */
	private AudioBandLimit audioBandLimit;
	
	/**
	 * TupBool flags start at TupBool.TUP_BUT rather than null. Their setters store whatever they
	 * are given, null included, without any check.
	 */
	private TupBool audioVadflag = TupBool.TUP_BUT;
	 
	private int audioClockrate = NOT_SET;
	
	private int audioChannels = NOT_SET;
	
	private int audioBits = NOT_SET;
	
	/**
	 * Holds the string returned by TupParser.getPortRangeData, and stays null until
	 * setAudioPortRange gets two non-negative ports.
	 */
	private String audioPortRange;
	
	/**
	 * Built by TupParser.getVideoLevelData from four non-negative thresholds.
	 */
	private String videoLevel;
	
	private String videoDefaultImage;
		
	private String videoCodec;
	
	private TupBool videoArq = TupBool.TUP_BUT;
	
	private int videoTactic = NOT_SET;
	
	private int videoResolutionAdjNum = NOT_SET;
	
	private TupBool videoErrorcorrecting = TupBool.TUP_BUT;
	
	/**
	 * videoFramesize, videoDatarate, videoFramerate and videoArs each hold a string from a
	 * TupParser helper, not the numbers passed to their setters.
	 */
	private String videoFramesize;
	
	private String videoDatarate;
	
	private HdacceleRate videoHdaccelerate;
	
	private String videoFramerate;
	
	private int videoCoderQuality = NOT_SET;
	
	private int videoKeyframeinterval = NOT_SET;
	
	private String videoArs;
	
	private int videoCaptureRotation = NOT_SET;
	
	/**
	 * The setter takes an int, but this field stores the <tupCall> fragment built by
	 * getDisplayRotation, and the getter returns that fragment.
	 */
	private String videoDisplayRotation;
	
	private int dscpAudio = NOT_SET;
	
	private int dscpVideo = NOT_SET;
	
	private String videoPortRange;
	
	private int forceIdrInfo = NOT_SET;
	
	private TupBool videoForceSingleH264Pt = TupBool.TUP_BUT;

	private AudioRfc2198 audioRFC2198;
	
	private int videoNetLossRate = NOT_SET;
	
	/**
	 * The field has the same name as its type. Java tells the two apart by context, and code here
	 * always reads the field through this.
	 */
	private H264QualityLevelTable H264QualityLevelTable;
	
	private VideoParamTable videoParamTable;
	
	private VideoAdjTable videoAdjTable;
	
	private TupBool lowBandWidthAbility = TupBool.TUP_BUT;
	
	private TupBool videoEnableCrop = TupBool.TUP_BUT;
	
	private TupBool captureRotateCtrlMode = TupBool.TUP_BUT;
    
    private TupBool videoClarityFluencyEnable = TupBool.TUP_BUT;
    
    private TupBool bVideoBitrateLimited = TupBool.TUP_BUT;
    
    private int previewType = NOT_SET;
    
    /**
     * Holds the toString() text of the last non-null AudioNetATEParams passed in, not the object.
     */
    private String audioNetATEParamsStr = null;
    
    /**
     * Fragment built by setJitBufParams, null until a call where all three values are
     * non-negative.
     */
    private String jitBufParamsStr = null;
    
    private TupBool mediaRedPTSwitch = TupBool.TUP_BUT;
    
    private int iAudioOpenSLESMode = NOT_SET;
    
	private TupBool enableChipEncrypt = TupBool.TUP_BUT;
    
    private TupBool videoHarq = TupBool.TUP_BUT;
       
    private TupBool dataHarq = TupBool.TUP_BUT;
    
    /**
     * Text of the last non-null AudioPktNumInStgParam passed to setAudioPktNumInStg.
     */
    private String audiopktRedNumInStgStr = null ;
    
    /**
     * Fragment built by setTmmbrThreshold, null until that method accepts its three values.
     */
    private String tmmbrThreshold = null ;
    
	/**
	 * Accessor pair for the field mediaRedPTSwitch; the method names spell it MediaRetPt.
	 */
	public TupBool getMediaRetPtSwitch()
	{
		return this.mediaRedPTSwitch;
	}
    
	public void setMediaRetPtSwitch(TupBool mediaRedPTSwitch)
	{
		this.mediaRedPTSwitch = mediaRedPTSwitch;
	}
    
	public int getPreviewType()
	{
		return this.previewType;
	}
    
	/**
	 * Stores any int without a check, so passing -1 makes the value look unset again.
	 */
	public void setPreviewType(int previewType)
	{
		this.previewType = previewType;
	}
	
	public String getAudioCodec()
	{
		return this.audioCodec;
	}
	
	public H264QualityLevelTable getH264QualityLevelTable()
	{
		return this.H264QualityLevelTable;
	}
	
	public void setH264QualityLevelTable(H264QualityLevelTable h264QualityTable)
	{
		this.H264QualityLevelTable = h264QualityTable;
	}
	
	public VideoParamTable getVideoParamTable()
	{
		return this.videoParamTable;
	}
	
	public void setVideoParamTable(VideoParamTable videoParamTable)
	{
		this.videoParamTable = videoParamTable;
	}
	
	public VideoAdjTable getVideoAdjTable()
	{
		return this.videoAdjTable;
	}
	
	public void setVideoAdjTable(VideoAdjTable videoAdjTable)
	{
		this.videoAdjTable = videoAdjTable;
	}
	
	public int getVideoResolutionAdjNum()
	{
		return this.videoResolutionAdjNum;
	}
	
	public void setVideoResolutionAdjNum(int videoResolutionAdjNum)
	{
		this.videoResolutionAdjNum = videoResolutionAdjNum;
	}
	
	/**
	 * The string is stored only when TupParser.checkString returns true; the setter name is passed
	 * as the second argument. On false, the previous codec stays, which is null if none was ever
	 * accepted.
	 */
	public void setAudioCodec(String audioCodec)
	{
		boolean isStringOk = TupParser.checkString(audioCodec, "setAudioCodec");
		if (isStringOk)
		{
			this.audioCodec = audioCodec;
		}
	}
	
	public TupBool getLowBandWidthAbility()
	{
		return this.lowBandWidthAbility;
	}
	
	public void setLowBandWidthAbility(TupBool lowBandWidthAbility)
	{
		this.lowBandWidthAbility = lowBandWidthAbility;
	}
	
	public TupBool getVideoClarityFluencyEnable()
	{
		return this.videoClarityFluencyEnable;
	}
	
	public void setVideoClarityFluencyEnable(TupBool videoClarityFluencyEnable)
	{
		this.videoClarityFluencyEnable = videoClarityFluencyEnable;
	}
	
	public TupBool getVideoBitrateLimited()
	{
		return this.bVideoBitrateLimited;
	}
	
	public void setVideoBitrateLimited(TupBool bVideoBitrateLimited)
	{
		this.bVideoBitrateLimited = bVideoBitrateLimited;
	}
	
	public TupBool getCaptureRotateCtrlMode()
	{
		return this.captureRotateCtrlMode;
	}
	
	public void setCaptureRotateCtrlMode(TupBool captureRotateCtrlMode)
	{
		this.captureRotateCtrlMode = captureRotateCtrlMode;
	}
	
	public int getAudioAnr()
	{
		return this.audioAnr;
	}
	
	public int getVideoNetLossRate()
	{
		return this.videoNetLossRate;
	}
	
	/**
	 * Unlike most int setters here, this one stores its argument with no checkInt call.
	 */
	public void setVideoNetLossRate(int videoNetLossRate)
	{
		this.videoNetLossRate = videoNetLossRate;
	}
	
	/**
	 * The assignment runs only if TupParser.checkInt(anr, "setAudioAnr") is true. Otherwise the
	 * field keeps its earlier value, which is NOT_SET if no call was ever accepted. The other int
	 * setters that call checkInt follow this same pattern, each passing its own name as the label.
	 */
	public void setAudioAnr(int anr)
	{
		boolean isIntOk = TupParser.checkInt(anr,"setAudioAnr");
		if (isIntOk)
		{
			this.audioAnr = anr;
		}
	}
	
	public int getAudioNetatelevel()
	{
		return this.audioNetatelevel;
	}
	
	
	/**
	 * Stores any int with no checkInt gate, unlike setAudioAnr and the int setters after it.
	 */
	public void setAudioNetatelevel(int netatelevel)
	{
		this.audioNetatelevel = netatelevel;
	}
	
	public TupBool getAudioVadflag()
	{
		return this.audioVadflag;
	}
	
	
	public void setAudioVadflag(TupBool vadflag)
	{
		this.audioVadflag = vadflag;
	}
	
	public TupBool getVideoArq()
	{
		return this.videoArq;
	}
	
	public void setVideoArq(TupBool arq)
	{
		this.videoArq = arq;
	}
	
	public TupBool getVideoForceSingleH264Pt()
	{
		return this.videoForceSingleH264Pt;
	}
	
	public void setVideoForceSingleH264Pt(TupBool videoForceSingleH264Pt)
	{
		this.videoForceSingleH264Pt = videoForceSingleH264Pt;
	}
	
	public int getAudioAec()
	{
		return this.audioAec;
	}
	
	public void setAudioAec(int aec)
	{
		boolean isIntOk = TupParser.checkInt(aec,"setAudioAec");
		if (isIntOk)
		{
			this.audioAec = aec;
		}
	}
	
	public int getAudioAgc()
	{
		return this.audioAgc;
	}
	
	public void setAudioAgc(int agc)
	{
		boolean isIntOk = TupParser.checkInt(agc,"setAudioAgc");
		if (isIntOk)
		{
			this.audioAgc = agc;
		}
	}
	
	public int getAudioDtmfMode()
	{
		return this.audioDtmfMode;
	}
	
	public void setAudioDtmfMode(int dtmfMode)
	{
		boolean isIntOk = TupParser.checkInt(dtmfMode,"setAudioDtmfMode");
		if (isIntOk)
		{
			this.audioDtmfMode = dtmfMode;
		}
	}
	
	public int getAudioDtmfPt()
	{
		return this.audioDtmfPt;
	}
	
	public void setAudioDtmfPt(int dtmfPt)
	{

		boolean isIntOk = TupParser.checkInt(dtmfPt,"setAudioDtmfPt");
		if (isIntOk)
		{
			this.audioDtmfPt = dtmfPt;
		}
	}
	
	public int getAudioIlbcmode()
	{
		return this.audioIlbcmode;
	}
	
	
	public void setAudioIlbcmode(int ilbcmode)
	{
		boolean isIntOk = TupParser.checkInt(ilbcmode,"setAudioIlbcmode");
		if (isIntOk)
		{
			this.audioIlbcmode = ilbcmode;
		}
	}
	
	public int getAudioPackettime()
	{
		return this.audioPackettime;
	}
	
	public void setAudioPackettime(int packettime)
	{
		boolean isIntOk = TupParser.checkInt(packettime,"setAudioPackettime");
		if (isIntOk)
		{
			this.audioPackettime = packettime;
		}
	}
	
	public int getAudioClockrate()
	{
		return this.audioClockrate;
	}
	
	public void setAudioClockrate(int clockrate)
	{
		boolean isIntOk = TupParser.checkInt(clockrate,"setAudioClockrate");
		if (isIntOk)
		{
			this.audioClockrate = clockrate;
		}
	}
	
	public int getAudioChannels()
	{
		return this.audioChannels;
	}
	
	public void setAudioChannels(int audioChannels)
	{
		boolean isIntOk = TupParser.checkInt(audioChannels,"setAudioChannels");
		if (isIntOk)
		{
			this.audioChannels = audioChannels;
		}
	}
	
	public int getAudioBits()
	{
		return this.audioBits;
	}
	
	public void setAudioBits(int audioBits)
	{
		boolean isIntOk = TupParser.checkInt(audioBits,"setAudioBits");
		if (isIntOk)
		{
			this.audioBits = audioBits;
		}
	}
	
    /**
     * Declared among the methods, but it still reads NOT_SET, because that field's declaration
     * comes earlier in the class.
     */
    private int audioCloseWait = NOT_SET;
    
    public int getAudioCloseWait()
    {
        return this.audioCloseWait;
	}
    
    public void setAudioCloseWait(int audioCloseWait)
    {
        boolean isIntOk = TupParser.checkInt(audioCloseWait,"setAudioCloseWait");
        if (isIntOk)
        {
            this.audioCloseWait = audioCloseWait;
		}
	}
	
	public int getVideoTactic()
	{
		return this.videoTactic;
	}
	
	public void setVideoTactic(int videoTactic)
	{
		boolean isIntOk = TupParser.checkInt(videoTactic,"setVideoTactic");
		if (isIntOk)
		{
			this.videoTactic = videoTactic;
		}
	}
	
	public AudioRfc2198 getAudioRFC2198()
	{
		return this.audioRFC2198;
	}
	
	public void setAudioRFC2198(AudioRfc2198 rfc2198)
	{
		this.audioRFC2198 = rfc2198;
	}
	
	public TupBool getVideoErrorcorrecting()
	{
		return this.videoErrorcorrecting;
	}
	
	public void setVideoErrorcorrecting(TupBool videoErrorcorrecting)
	{
		this.videoErrorcorrecting = videoErrorcorrecting;
	}
	
	public HdacceleRate getVideoHdaccelerate()
	{
		return this.videoHdaccelerate;
	}
	
	public void setVideoHdaccelerate(HdacceleRate videoHdaccelerate)
	{
		this.videoHdaccelerate = videoHdaccelerate;
	}
	
	public int getVideoCoderQuality()
	{
		return this.videoCoderQuality;
	}
	
	public void setVideoCoderQuality(int videoCoderQuality)
	{
		boolean isIntOk = TupParser.checkInt(videoCoderQuality,"setVideoCoderQuality");
		if (isIntOk)
		{
			this.videoCoderQuality = videoCoderQuality;
		}
	}
	
	public int getVideoKeyframeinterval()
	{
		return this.videoKeyframeinterval;
	}
	
	
	public void setVideoKeyframeinterval(int videoKeyframeinterval)
	{
		boolean isIntOk = TupParser.checkInt(videoKeyframeinterval,"setVideoKeyframeinterval");
		if (isIntOk)
		{
			this.videoKeyframeinterval = videoKeyframeinterval;
		}
	}
	
	public TupBool getVideoEnableCrop()
	{
		return this.videoEnableCrop;
	}
	
	public void setVideoEnableCrop(TupBool videoEnableCrop)
	{
		this.videoEnableCrop = videoEnableCrop;
	}
	
	public int getVideoCaptureRotation()
	{
		return this.videoCaptureRotation;
	}	
	
	public void setVideoCaptureRotation(int videoCaptureRotation)
	{
		boolean isIntOk = TupParser.checkInt(videoCaptureRotation,"setVideoCaptureRotation");
		if (isIntOk)
		{
			this.videoCaptureRotation = videoCaptureRotation;
		}
	}
	
	public String getVideoDisplayRotation()
	{
		return this.videoDisplayRotation;
	}	
	
	/**
	 * The int first goes through checkInt. Only then is wndType.toString() called, so a null
	 * wndType throws NullPointerException only when the rotation value was accepted. A rejected
	 * rotation leaves the previous fragment in place.
	 */
	public void setVideoDisplayRotation(int videoDisplayRotation,VideoWndType wndType)
	{
		boolean isIntOk = TupParser.checkInt(videoDisplayRotation,"setVideoDisplayRotation");
		if (isIntOk)
		{
			this.videoDisplayRotation = getDisplayRotation(videoDisplayRotation,wndType.toString());
		}
	}	
	
	/**
	 * Builds the rotation fragment. For example, (90, "W") gives
	 * "<tupCall><DisplayRotation><videoDisplayRotation>90</videoDisplayRotation>\r\n<wndType>W</wndType>\r\n</DisplayRotation>\r\n</tupCall>".
	 * The value is put in exactly as given, with no escaping of wndType.
	 */
	private String getDisplayRotation(int videoDisplayRotation, String wndType)
	{
		StringBuffer displayRotationBuffer = new StringBuffer();
		
		displayRotationBuffer.append("<tupCall>");
		displayRotationBuffer.append("<DisplayRotation>");
		displayRotationBuffer.append("<videoDisplayRotation>");
		displayRotationBuffer.append(videoDisplayRotation);
		displayRotationBuffer.append("</videoDisplayRotation>\r\n");
		displayRotationBuffer.append("<wndType>");
		displayRotationBuffer.append(wndType);
		displayRotationBuffer.append("</wndType>\r\n");
		displayRotationBuffer.append("</DisplayRotation>\r\n");
		displayRotationBuffer.append("</tupCall>");

		return displayRotationBuffer.toString();
	}
	

	public int getDscpAudio()
	{
		return this.dscpAudio;
	}
	
	
	public void setDscpAudio(int dscpAudio)
	{
		boolean isIntOk = TupParser.checkInt(dscpAudio,"setDscpAudio");
		if (isIntOk)
		{
			this.dscpAudio = dscpAudio;
		}
	}
	
	public int getDscpVideo()
	{
		return this.dscpVideo;
	}
	
	public void setDscpVideo(int dscpVideo)
	{
		boolean isIntOk = TupParser.checkInt(dscpVideo,"setDscpVideo");
		if (isIntOk)
		{
			this.dscpVideo = dscpVideo;
		}
	}
	
	/**
	 * The getter name starts with a capital G, unlike the other getters. The matching setter
	 * stores any int without a check.
	 */
	public int GetForceIdrInfo()
	{
		return this.forceIdrInfo;
	}
	
	public void setForceIdrInfo(int forceIdrInfo)
	{
		this.forceIdrInfo = forceIdrInfo;
	}
	
	public String getAudioPortRange()
	{
		return this.audioPortRange;
	}
	
	
	/**
	 * Only the sign of each port is checked, and zero passes. The code never compares min with
	 * max, so (5000, 4000) reaches TupParser.getPortRangeData unchanged. If either value is
	 * negative, the method logs and keeps the earlier range string.
	 */
	public void setAudioPortRange(int min, int max)
	{
		if((min >= 0) && (max >= 0))
		{
			this.audioPortRange = TupParser.getPortRangeData(min, max);
		}
		else
		{
			Log.d("sdkvendor","setAudioPortRange param is wrong");
		}	
	}
	
	public String getVideoLevel()
	{
		return this.videoLevel;
	}
	
	
	/**
	 * All four thresholds must be >= 0 for the call to take effect. A single negative value
	 * rejects the whole call: nothing is partly updated, and the previous videoLevel string stays.
	 */
	public void setVideoLevel(int thdardfsUp, int thdardfsDown, int fluencyUp, int fluencyDown)
	{
		if((thdardfsUp >= 0) && (thdardfsDown >= 0) && (fluencyUp >= 0) && (fluencyDown >= 0))
		{
			this.videoLevel = TupParser.getVideoLevelData(thdardfsUp,thdardfsDown,fluencyUp,fluencyDown);
		}
		else
		{
			Log.d("sdkvendor","setVideoLevel param is wrong");
		}	
	}
		
	public String getVideoDefaultImage()
	{
		return this.videoDefaultImage;
	}
	
	/**
	 * Uses the same checkString gate as setAudioCodec. A rejected path leaves the earlier image
	 * value in place.
	 */
	public void setVideoDefaultImage(String videodefaultimage)
	{
		boolean isStringOk = TupParser.checkString(videodefaultimage, "setVideoDefaultImage");
		if (isStringOk)
		{
			this.videoDefaultImage = videodefaultimage;
		}
	}
	
	public String getVideoCodec()
	{
		return this.videoCodec;
	}
	
	public void setVideoCodec(String videoCodec)
	{
		boolean isStringOk = TupParser.checkString(videoCodec, "setVideoCodec");
		if (isStringOk)
		{
			this.videoCodec = videoCodec;
		}
	}
	
	
	public String getVideoFramesize()
	{
		return this.videoFramesize;
	}
	
	
	/**
	 * All three sizes must be >= 0 before TupParser.getVideoFramesizeData builds the stored
	 * string. Otherwise the call only logs.
	 */
	public void setVideoFramesize(int wCIF, int wVGA, int w720P)
	{
		if((wCIF >= 0) && (wVGA >= 0) && (w720P >= 0))
		{
			this.videoFramesize = TupParser.getVideoFramesizeData(wCIF,wVGA,w720P);
		}
		else
		{
			Log.d("sdkvendor","setVideoFramesize param is wrong");
		}	
	}
	
	
	public String getVideoDatarate()
	{
		return this.videoDatarate;
	}
	
	
	/**
	 * All four rates, from CIF up to 1080P, must be non-negative. Any negative one leaves
	 * videoDatarate as it was.
	 */
	public void setVideoDatarate(int wCIF, int wVGA, int w720P, int w1080P)
	{
		if((wCIF >= 0) && (wVGA >= 0) && (w720P >= 0) && (w1080P >= 0))
		{
			this.videoDatarate = TupParser.getVideoDatarateData(wCIF,wVGA,w720P,w1080P);
		}
		else
		{
			Log.d("sdkvendor","setVideoDatarate param is wrong");
		}	
	}
	
	
	public String getVideoFramerate()
	{
		return this.videoFramerate;
	}
	
	
	/**
	 * Both values must be non-negative. Zero is accepted and passed through to
	 * TupParser.getVideoFramerateData.
	 */
	public void setVideoFramerate(int wU, int wH)
	{
		if((wU >= 0) && (wH >= 0))
		{
			this.videoFramerate = TupParser.getVideoFramerateData(wU,wH);
		}
		else
		{
			Log.d("sdkvendor","setVideoFramerate param is wrong");
		}	
	}
	
	public String getVideoArs()
	{
		return this.videoArs;
	}
	
	/**
	 * Delegates to TupParser.getVideoArsData with notifyInterval fixed at 0. Calling it after the
	 * seven-argument overload replaces that result, so an interval of 5 would become 0.
	 */
	public void setVideoArs(int videoArsRate, int videoArsRateMin, int videoArsRateMax, int pktlossHigh, int pktlossLow, int delay)
	{
		if((videoArsRate >= 0) && (videoArsRateMin >= 0) && (videoArsRateMax >= 0) 
				&& (pktlossHigh >= 0) && (pktlossLow >= 0) && (delay >= 0))
		{
			this.videoArs = TupParser.getVideoArsData(videoArsRate,videoArsRateMin,videoArsRateMax,pktlossHigh,pktlossLow,delay,0);
		}
		else
		{
			Log.d("sdkvendor","setVideoArs param is wrong");
		}	
	}
	
	/**
	 * Same as the six-argument form, but notifyInterval is caller-supplied and also has to be
	 * non-negative.
	 */
	public void setVideoArs(int videoArsRate, int videoArsRateMin, int videoArsRateMax, int pktlossHigh, int pktlossLow, int delay, int notifyInterval)
	{
		if((videoArsRate >= 0) && (videoArsRateMin >= 0) && (videoArsRateMax >= 0) 
		   && (pktlossHigh >= 0) && (pktlossLow >= 0) && (delay >= 0) && (notifyInterval >= 0))
		{
			this.videoArs = TupParser.getVideoArsData(videoArsRate,videoArsRateMin,videoArsRateMax,pktlossHigh,pktlossLow,delay,notifyInterval);
		}
		else
		{
			Log.d("sdkvendor","setVideoArs param is wrong");
		}	
	}
	
	
	public String getVideoPortRange()
	{
		return this.videoPortRange;
	}
	
	
	/**
	 * Follows the same rules as setAudioPortRange: a sign check only, zero allowed, min and max
	 * not compared, and a rejected call keeps the old string.
	 */
	public void setVideoPortRange(int min, int max)
	{
		if((min >= 0) && (max >= 0))
		{
			this.videoPortRange = TupParser.getPortRangeData(min, max);
		}
		else
		{
			Log.d("sdkvendor","setVideoPortRange param is wrong");
		}	
	}
	
	   public AudioBandLimit getAudioBandLimit()
	    {
	        return this.audioBandLimit;
	    }
	    
	    /**
	     * Stores the reference as given. Null is accepted here, unlike in setAudioNetATEParams.
	     */
	    public void setAudioBandLimit(AudioBandLimit audioBandlimit)
	    {
	       this.audioBandLimit = audioBandlimit;
	    }
	    
	   
	    public String getAudioNetATEParams()
	    {
	        return this.audioNetATEParamsStr;
	    }
	    
	    /**
	     * A null argument only logs, and the earlier string stays. Otherwise the object's
	     * toString() result is stored at call time, so later changes to that object do not change
	     * what getAudioNetATEParams returns.
	     */
	    public void setAudioNetATEParams(AudioNetATEParams audioNetATEParams)
	    {
	       if(audioNetATEParams == null)
	        {
	            Log.d("sdkvendor", "setAudioNetATEParams param is null");
	        }
	        else
	        {
	            this.audioNetATEParamsStr = audioNetATEParams.toString();
	        }
	    }
	    
	    public String getJitBufParams()
	    {
	        return this.jitBufParamsStr;
	    }
	    
	    /**
	     * All three values must be >= 0. For example, (20, 200, 50) stores
	     * "<tupCall><AudioJitBuf><uiMinJitterBuf>20</uiMinJitterBuf>\r\n<uiMaxJitterBuf>200</uiMaxJitterBuf>\r\n<uiPeakJitterInter>50</uiPeakJitterInter>\r\n</AudioJitBuf>\r\n</tupCall>".
	     * The minimum and maximum are not compared with each other.
	     */
	    public void setJitBufParams(int minJitBuf, int maxJitBuf, int peakInter)
	    {
	        if((minJitBuf >= 0) && (maxJitBuf >= 0) && (peakInter >= 0))
	        {
	            StringBuffer peranceBuffer = new StringBuffer();
	            
	            peranceBuffer.append("<tupCall>");
	            peranceBuffer.append("<AudioJitBuf>");
	            peranceBuffer.append("<uiMinJitterBuf>");
	            peranceBuffer.append(minJitBuf);
	            peranceBuffer.append("</uiMinJitterBuf>\r\n");
	            peranceBuffer.append("<uiMaxJitterBuf>");
	            peranceBuffer.append(maxJitBuf);
	            peranceBuffer.append("</uiMaxJitterBuf>\r\n");
	            peranceBuffer.append("<uiPeakJitterInter>");
	            peranceBuffer.append(peakInter);
	            peranceBuffer.append("</uiPeakJitterInter>\r\n");
	            peranceBuffer.append("</AudioJitBuf>\r\n");
	            peranceBuffer.append("</tupCall>");
	            
	            this.jitBufParamsStr = peranceBuffer.toString();
	        }
	        else
	        {
	            Log.d("sdkvendor","setJitBufParams is wrong");
	        }  
	    }

	    
    public int getAudioOpenSLESMode()
    {
        return this.iAudioOpenSLESMode;
    }
    
    /**
     * Stores any int as is; no checkInt call guards this field.
     */
    public void setAudioOpenSLESMode(int audioOpenSLESMode)
    {
       this.iAudioOpenSLESMode = audioOpenSLESMode;
    }
    
    public TupBool getAudioEnableChipEncrypt()
    {
        return this.enableChipEncrypt;
	}
    
    public void setAudioEnableChipEncrypt(TupBool enableChipEncrypt)
    {
        this.enableChipEncrypt = enableChipEncrypt;
	}
    
    public TupBool getVideoHarq()
    {
        return this.videoHarq;
	}
    
    /**
     * Both HARQ setters store the given TupBool, null included, with no check.
     */
    public void setVideoHarq(TupBool videoHarq)
    {
        this.videoHarq = videoHarq;
	}
    public TupBool getDataHarq()
    {
        return this.dataHarq;
	}
	
    public void setDataHarq(TupBool dataHarq)
    {
        this.dataHarq = dataHarq;
	}

    /**
     * The accessor names say PktNumInStg, while the field they use is audiopktRedNumInStgStr.
     */
    public String getAudioPktNumInStg()
    {
        return this.audiopktRedNumInStgStr;
    }
    
    /**
     * A null argument only logs. Any other argument has its toString() text stored, replacing the
     * earlier value.
     */
    public void setAudioPktNumInStg(AudioPktNumInStgParam audiopktRedNumInStgParam)
    {
       if(audiopktRedNumInStgParam == null)
        {
            Log.d("sdkvendor", "setAudioPktNumInStg param is null");
        }
        else
        {
            this.audiopktRedNumInStgStr = audiopktRedNumInStgParam.toString();
        }
    }
    
    /**
     * All three values must be non-negative, or the call only logs and the previous string stays.
     * For example, (1, 64, 32) stores
     * "<tupCall><VideoTmmbrThreshold><DataTmmbrLimit>1</DataTmmbrLimit>\r\n<MinVideoTmmbrBandwidth>64</MinVideoTmmbrBandwidth>\r\n<MinDataTmmbrBandwidth>32</MinDataTmmbrBandwidth>\r\n</VideoTmmbrThreshold>\r\n</tupCall>".
     */
    public void setTmmbrThreshold(int dataTmmbrLimit, int minVideoTmmbrBandwidth, int minDataTmmbrBandwidth)
    {
        if((dataTmmbrLimit >= 0) && (minVideoTmmbrBandwidth >= 0) && (minDataTmmbrBandwidth >= 0))
        {
            StringBuffer tmmbrThreshBuff = new StringBuffer();
            
            tmmbrThreshBuff.append("<tupCall>");
            tmmbrThreshBuff.append("<VideoTmmbrThreshold>");
            tmmbrThreshBuff.append("<DataTmmbrLimit>");
            tmmbrThreshBuff.append(dataTmmbrLimit);
            tmmbrThreshBuff.append("</DataTmmbrLimit>");
            tmmbrThreshBuff.append("\r\n");
            tmmbrThreshBuff.append("<MinVideoTmmbrBandwidth>");
            tmmbrThreshBuff.append(minVideoTmmbrBandwidth);
            tmmbrThreshBuff.append("</MinVideoTmmbrBandwidth>");
            tmmbrThreshBuff.append("\r\n");
            tmmbrThreshBuff.append("<MinDataTmmbrBandwidth>");
            tmmbrThreshBuff.append(minDataTmmbrBandwidth);
            tmmbrThreshBuff.append("</MinDataTmmbrBandwidth>");
            tmmbrThreshBuff.append("\r\n");
            tmmbrThreshBuff.append("</VideoTmmbrThreshold>\r\n");
            tmmbrThreshBuff.append("</tupCall>");
            
            this.tmmbrThreshold = tmmbrThreshBuff.toString();
        }
        else
        {
            Log.d("sdkvendor","setTmmbrThreshold is wrong");
        }
    }
    
    /**
     * Returns null until setTmmbrThreshold has accepted a call.
     */
    public String getTmmbrThreshold()
    {
        return this.tmmbrThreshold;
    }

	@Override
	public String toString()
	{
		// Lists only the fields named in this string. The tables, band limit, RFC 2198 object,
		// display rotation, jitter buffer, TMMBR, HARQ and several other flags do not appear, so a
		// log of this text will not show them.
		return "TupCallCfgAudioVideo [NOT_SET=" + NOT_SET + ", audioCodec=" + audioCodec + ", audioAnr=" + audioAnr
				+ ", audioAec=" + audioAec + ", audioAgc=" + audioAgc + ", audioDtmfMode=" + audioDtmfMode
				+ ", audioDtmfPt=" + audioDtmfPt + ", audioIlbcmode=" + audioIlbcmode + ", audioPackettime="
				+ audioPackettime + ", audioNetatelevel=" + audioNetatelevel + ", audioVadflag=" + audioVadflag
				+ ", audioClockrate=" + audioClockrate + ", audioChannels=" + audioChannels + ", audioBits="
				+ audioBits + ", audioPortRange=" + audioPortRange + ", videoLevel=" + videoLevel
				+ ", videoDefaultImage=" + videoDefaultImage + ", videoArq=" + videoArq + ", videoTactic="
				+ videoTactic + ", videoCodec=" + videoCodec + ", videoErrorcorrecting=" + videoErrorcorrecting
				+ ", videoFramesize=" + videoFramesize + ", videoDatarate=" + videoDatarate + ", videoHdaccelerate="
				+ videoHdaccelerate + ", videoFramerate=" + videoFramerate + ", videoCoderQuality=" + videoCoderQuality
				+ ", videoKeyframeinterval=" + videoKeyframeinterval + ", videoArs=" + videoArs
				+ ", videoCaptureRotation=" + videoCaptureRotation + ", videoPortRange=" + videoPortRange
				+ ", dscpAudio=" + dscpAudio + ", dscpVideo=" + dscpVideo + ", videoForceSingleH264Pt="
				+ videoForceSingleH264Pt + ", videoResolutionAdjNum=" + videoResolutionAdjNum
				+ ", iAudioOpenSLESMode=" + iAudioOpenSLESMode + "]";
	}
	

}
