/*
 * Carries the reply to the login command, CmdCode.CC_Login, as one message object. It holds a long
 * set of account, server, media, policy and directory attributes on top of whatever RootErrorMsg
 * already holds, and turns them into XML, into JSON and into a dump, and back from XML and JSON.
 * Each top-level attribute has three constants: a NAME_ string, a VARNAME_ string that is always
 * null, and a numeric ID_ tag. The XML encoder and decoder use all three, while the JSON methods
 * and dumpOne use only the name. LoginAck's encode, decode and dump methods each call the parent
 * first and then walk the attributes in one fixed order, so adding or moving an attribute means
 * editing all five methods the same way. The nested BaseObj types Backup and VideoCodec (holding
 * FrameSize, FrameRate and DataRate) are written as child objects under their own root names, and
 * the getters and setters store values exactly as given.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.RootErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * Login acknowledgement message.
 */
public class LoginAck extends RootErrorMsg
{
    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 5507734570264337556L;

    /**
     * Command code.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_Login;

    /**
     * Attribute name.
     */
    private static final String NAME_NAME = "name";

    /**
     * Each NAME_ string is both the XML element name and the JSON and dump key, because all five
     * codec and dump methods read the same constant. Renaming one therefore changes the wire
     * format of both XML and JSON at once. The two exceptions are update and confUpdate, whose
     * JSON and dump keys are literals written in the methods themselves.
     */
    private static final String NAME_MOBILE = "mobile";

    private static final String NAME_CALLNO = "callno";

    private static final String NAME_SEX = "sex";

    private static final String NAME_HEADADDRESS = "headaddress";

    private static final String NAME_MAILADDRESS = "mailaddress";

    private static final String NAME_FUNCID = "funcid";

    private static final String NAME_IMUSERVER = "imuserver";

    private static final String NAME_IMUPORT = "imuport";

    private static final String NAME_MAXCONFNUM = "maxconfnum";

    private static final String NAME_MAXSMSNUM = "maxsmsnum";

    private static final String NAME_VOIPUNM = "voipunm";

    private static final String NAME_VOIPPIN = "voippin";

    private static final String NAME_SERVERIP = "serverip";

    private static final String NAME_SERVERPORT = "serverport";

    private static final String NAME_COUNTRYCODE = "countrycode";

    private static final String NAME_USERAGENT = "useragent";

    private static final String NAME_SERVERDOMAIN = "serverdomain";

    private static final String NAME_OUTGOINGACCCODE = "outgoingacccode";

    private static final String NAME_ENTVLEVEL = "entvlevel";

    /**
     * Only the XML encoder and decoder use this constant. The JSON encoder, the JSON decoder and
     * dumpOne all write or read the literal key "update" instead, so the same short value appears
     * as isupdate in XML and as update in JSON and in dumps.
     */
    private static final String NAME_UPDATE = "isupdate";

    private static final String NAME_UCNUM = "ucnum";

    private static final String NAME_UCPIN = "ucpin";

    private static final String NAME_IMNUM = "imnum";

    private static final String NAME_IMPIN = "impin";

    private static final String NAME_SIGNATURE = "signature";

    private static final String NAME_HEADID = "headid";

    private static final String NAME_CONFADDR = "confaddr";

    private static final String NAME_ID = "id";

    /**
     * Names are passed to the streams exactly as written. This class mixes all-lower-case names
     * such as serverip with camel-case names such as staffNo and upper-case ones such as ANR, so
     * no casing rule can be assumed; a new name must be spelled exactly as the peer uses it.
     */
    private static final String NAME_ESPACENUMBER = "eSpaceNumber";

    private static final String NAME_STAFFNO = "staffNo";

    private static final String NAME_PHONE = "phone";

    private static final String NAME_FAX = "fax";

    private static final String NAME_EMAIL = "email";

    private static final String NAME_SHORTPHONE = "shortPhone";

    private static final String NAME_OFFICEPHONE = "officePhone";

    private static final String NAME_BINDNO = "bindNo";

    private static final String NAME_DEPTNAME = "deptName";

    private static final String NAME_ADDRESS = "address";

    private static final String NAME_BACKUP = "backup";

    private static final String NAME_MSGSIZE = "msgSize";

    private static final String NAME_PICSIZE = "picSize";

    private static final String NAME_CONFCODE = "confCode";

    private static final String NAME_NATIVENAME = "nativeName";

    private static final String NAME_VOIP = "voip";

    private static final String NAME_LOCATION = "location";

    private static final String NAME_MAADEPLOYID = "maaDeployID";

    private static final String NAME_AUDIOCODEC = "audioCodec";

    private static final String NAME_VOICEMAILACCESSCODE = "voiceMailAccessCode";

    private static final String NAME_LASTLOCATION = "lastLocation";

    private static final String NAME_CALLLIMITTYPE = "callLimitType";

    private static final String NAME_MAILBOXNUM = "mailBoxNum";

    private static final String NAME_HOMEPAGE = "homepage";

    private static final String NAME_POSITION = "position";

    private static final String NAME_POSTALCODE = "postalcode";

    /**
     * Upper-case names such as ANR and later SNRNumber and SNRAccessCode are kept verbatim, and
     * the Java fields and getters copy the same capitalisation, for example ANR_ and getANR.
     */
    private static final String NAME_ANR = "ANR";

    private static final String NAME_AUDIODSCP = "audioDSCP";

    private static final String NAME_VIDEODSCP = "videoDSCP";

    private static final String NAME_DATADSCP = "dataDSCP";

    private static final String NAME_SIPDSCP = "sipDSCP";

    private static final String NAME_MAADSCP = "maaDSCP";

    private static final String NAME_CONTROLCFU = "controlCFU";

    private static final String NAME_HOLDDURATION = "holdDuration";

    private static final String NAME_FEC = "fec";

    private static final String NAME_ILBCMODE = "iLBCMode";

    private static final String NAME_SNRNUMBER = "SNRNumber";

    private static final String NAME_PASSWORD = "password";

    private static final String NAME_PASSWORDCALLACCESSCODE = "passwordCallAccessCode";

    private static final String NAME_SNRACCESSCODE = "SNRAccessCode";

    private static final String NAME_ENTERPRISEID = "enterpriseID";

    private static final String NAME_VOIP2 = "voip2";

    private static final String NAME_EMSADDRESS1 = "emsAddress1";

    private static final String NAME_EMSADDRESS2 = "emsAddress2";

    private static final String NAME_EMSACCOUNT = "emsAccount";

    private static final String NAME_EMSPASSWORD = "emsPassword";

    private static final String NAME_SRTPPOLICY = "srtpPolicy";

    private static final String NAME_TLSPOLICY = "tlsPolicy";

    private static final String NAME_DEPTDESC = "deptDesc";

    private static final String NAME_USERID = "userID";

    private static final String NAME_OTHERLOGINTYPE = "otherLoginType";

    private static final String NAME_UMSERVERHTTP = "umServerHttp";

    private static final String NAME_UMSERVERHTTPS = "umServerHttps";

    private static final String NAME_DIGITMAP = "digitMap";

    private static final String NAME_HELP = "help";

    /**
     * Like NAME_UPDATE, this name is used only by the XML codec. JSON encode, JSON decode and
     * dumpOne use the literal "confUpdate", so the value is isConfUpdate in XML and confUpdate
     * elsewhere.
     */
    private static final String NAME_CONFUPDATE = "isConfUpdate";

    private static final String NAME_NOTESMAIL = "notesMail";

    private static final String NAME_FAXLIST = "faxList";

    private static final String NAME_OTHERINFO = "otherInfo";

    /**
     * Several names from here on (faxList, voipList, mobileList, phoneList, interPhoneList,
     * assistantList) end in List, but the matching fields are single Strings. Any list structure
     * is carried inside that string and is not split or parsed anywhere in this class.
     */
    private static final String NAME_CONTACT = "contact";

    private static final String NAME_ASSISTANTLIST = "assistantList";

    private static final String NAME_DISPLAYNAME = "displayName";

    private static final String NAME_FOREIGNNAME = "foreignName";

    private static final String NAME_VOIPLIST = "voipList";

    private static final String NAME_ROOM = "room";

    private static final String NAME_INTERPHONELIST = "interPhoneList";

    private static final String NAME_DEPTDESCENGLISH = "deptDescEnglish";

    private static final String NAME_MOBILELIST = "mobileList";

    private static final String NAME_PHONELIST = "phoneList";

    private static final String NAME_HOMEPHONE = "homePhone";

    private static final String NAME_VIDEOCODEC = "videoCodec";

    private static final String NAME_REGEXPIRES = "regExpires";

    private static final String NAME_SESSIONEXPIRES = "sessionExpires";

    /**
     * This is the last top-level name. Every NAME_ constant has a VARNAME_ and an ID_ partner with
     * the same suffix, and the XML calls always pass the three together in the order tag, name,
     * value, var name.
     */
    private static final String NAME_MAXCONTACT = "maxContact";

    /**
     * Variable name for java.
     */
    private static final String VARNAME_NAME = null;

    /**
     * Every VARNAME_ constant here and in the nested classes is null. These constants are passed
     * only to the XML field and attr calls, and never to the JSON streams or the dumper, so the
     * XML calls receive null in that position for every attribute.
     */
    private static final String VARNAME_MOBILE = null;

    private static final String VARNAME_CALLNO = null;

    private static final String VARNAME_SEX = null;

    private static final String VARNAME_HEADADDRESS = null;

    private static final String VARNAME_MAILADDRESS = null;

    private static final String VARNAME_FUNCID = null;

    private static final String VARNAME_IMUSERVER = null;

    private static final String VARNAME_IMUPORT = null;

    private static final String VARNAME_MAXCONFNUM = null;

    private static final String VARNAME_MAXSMSNUM = null;

    private static final String VARNAME_VOIPUNM = null;

    private static final String VARNAME_VOIPPIN = null;

    private static final String VARNAME_SERVERIP = null;

    private static final String VARNAME_SERVERPORT = null;

    private static final String VARNAME_COUNTRYCODE = null;

    private static final String VARNAME_USERAGENT = null;

    private static final String VARNAME_SERVERDOMAIN = null;

    private static final String VARNAME_OUTGOINGACCCODE = null;

    private static final String VARNAME_ENTVLEVEL = null;

    /**
     * A null var name for update, like all the others; because the XML calls take one per
     * attribute, a new attribute still needs its own VARNAME_ entry to fill that argument.
     */
    private static final String VARNAME_UPDATE = null;

    private static final String VARNAME_UCNUM = null;

    private static final String VARNAME_UCPIN = null;

    private static final String VARNAME_IMNUM = null;

    private static final String VARNAME_IMPIN = null;

    private static final String VARNAME_SIGNATURE = null;

    private static final String VARNAME_HEADID = null;

    private static final String VARNAME_CONFADDR = null;

    private static final String VARNAME_ID = null;

    private static final String VARNAME_ESPACENUMBER = null;

    private static final String VARNAME_STAFFNO = null;

    private static final String VARNAME_PHONE = null;

    private static final String VARNAME_FAX = null;

    private static final String VARNAME_EMAIL = null;

    private static final String VARNAME_SHORTPHONE = null;

    private static final String VARNAME_OFFICEPHONE = null;

    private static final String VARNAME_BINDNO = null;

    private static final String VARNAME_DEPTNAME = null;

    private static final String VARNAME_ADDRESS = null;

    private static final String VARNAME_BACKUP = null;

    private static final String VARNAME_MSGSIZE = null;

    private static final String VARNAME_PICSIZE = null;

    private static final String VARNAME_CONFCODE = null;

    private static final String VARNAME_NATIVENAME = null;

    private static final String VARNAME_VOIP = null;

    private static final String VARNAME_LOCATION = null;

    private static final String VARNAME_MAADEPLOYID = null;

    private static final String VARNAME_AUDIOCODEC = null;

    private static final String VARNAME_VOICEMAILACCESSCODE = null;

    private static final String VARNAME_LASTLOCATION = null;

    private static final String VARNAME_CALLLIMITTYPE = null;

    private static final String VARNAME_MAILBOXNUM = null;

    private static final String VARNAME_HOMEPAGE = null;

    private static final String VARNAME_POSITION = null;

    private static final String VARNAME_POSTALCODE = null;

    private static final String VARNAME_ANR = null;

    private static final String VARNAME_AUDIODSCP = null;

    private static final String VARNAME_VIDEODSCP = null;

    private static final String VARNAME_DATADSCP = null;

    private static final String VARNAME_SIPDSCP = null;

    private static final String VARNAME_MAADSCP = null;

    private static final String VARNAME_CONTROLCFU = null;

    private static final String VARNAME_HOLDDURATION = null;

    private static final String VARNAME_FEC = null;

    private static final String VARNAME_ILBCMODE = null;

    private static final String VARNAME_SNRNUMBER = null;

    private static final String VARNAME_PASSWORD = null;

    private static final String VARNAME_PASSWORDCALLACCESSCODE = null;

    private static final String VARNAME_SNRACCESSCODE = null;

    private static final String VARNAME_ENTERPRISEID = null;

    private static final String VARNAME_VOIP2 = null;

    private static final String VARNAME_EMSADDRESS1 = null;

    private static final String VARNAME_EMSADDRESS2 = null;

    private static final String VARNAME_EMSACCOUNT = null;

    private static final String VARNAME_EMSPASSWORD = null;

    private static final String VARNAME_SRTPPOLICY = null;

    private static final String VARNAME_TLSPOLICY = null;

    private static final String VARNAME_DEPTDESC = null;

    private static final String VARNAME_USERID = null;

    private static final String VARNAME_OTHERLOGINTYPE = null;

    private static final String VARNAME_UMSERVERHTTP = null;

    private static final String VARNAME_UMSERVERHTTPS = null;

    private static final String VARNAME_DIGITMAP = null;

    private static final String VARNAME_HELP = null;

    private static final String VARNAME_CONFUPDATE = null;

    private static final String VARNAME_NOTESMAIL = null;

    private static final String VARNAME_FAXLIST = null;

    private static final String VARNAME_OTHERINFO = null;

    private static final String VARNAME_CONTACT = null;

    private static final String VARNAME_ASSISTANTLIST = null;

    private static final String VARNAME_DISPLAYNAME = null;

    private static final String VARNAME_FOREIGNNAME = null;

    private static final String VARNAME_VOIPLIST = null;

    private static final String VARNAME_ROOM = null;

    private static final String VARNAME_INTERPHONELIST = null;

    private static final String VARNAME_DEPTDESCENGLISH = null;

    private static final String VARNAME_MOBILELIST = null;

    private static final String VARNAME_PHONELIST = null;

    private static final String VARNAME_HOMEPHONE = null;

    private static final String VARNAME_VIDEOCODEC = null;

    private static final String VARNAME_REGEXPIRES = null;

    private static final String VARNAME_SESSIONEXPIRES = null;

    /**
     * The last VARNAME_ entry; its null reaches only the XML encode and decode calls for
     * maxContact.
     */
    private static final String VARNAME_MAXCONTACT = null;

    /**
     * Attribute id.
     */
    private final static int ID_NAME = 1 + 2;

    /**
     * Tags are written as position plus an offset. The first attribute, name, gets 1 + 2 = 3 and
     * mobile gets 2 + 2 = 4, so this class's own tags begin at 3 and no attribute declared here
     * uses 1 or 2.
     */
    private final static int ID_MOBILE = 2 + 2;

    private final static int ID_CALLNO = 3 + 2;

    private final static int ID_SEX = 4 + 2;

    private final static int ID_HEADADDRESS = 5 + 2;

    private final static int ID_MAILADDRESS = 6 + 2;

    private final static int ID_FUNCID = 7 + 2;

    private final static int ID_IMUSERVER = 8 + 2;

    private final static int ID_IMUPORT = 9 + 2;

    private final static int ID_MAXCONFNUM = 10 + 2;

    private final static int ID_MAXSMSNUM = 11 + 2;

    private final static int ID_VOIPUNM = 12 + 2;

    private final static int ID_VOIPPIN = 13 + 2;

    private final static int ID_SERVERIP = 14 + 2;

    private final static int ID_SERVERPORT = 15 + 2;

    private final static int ID_COUNTRYCODE = 16 + 2;

    private final static int ID_USERAGENT = 17 + 2;

    private final static int ID_SERVERDOMAIN = 18 + 2;

    private final static int ID_OUTGOINGACCCODE = 19 + 2;

    private final static int ID_ENTVLEVEL = 20 + 2;

    /**
     * update is the twenty-first attribute, so 21 + 2 = 23; the XML encoder sends it with this tag
     * under the name isupdate.
     */
    private final static int ID_UPDATE = 21 + 2;

    private final static int ID_UCNUM = 22 + 2;

    private final static int ID_UCPIN = 23 + 2;

    private final static int ID_IMNUM = 24 + 2;

    private final static int ID_IMPIN = 25 + 2;

    private final static int ID_SIGNATURE = 26 + 2;

    private final static int ID_HEADID = 27 + 2;

    private final static int ID_CONFADDR = 28 + 2;

    private final static int ID_ID = 29 + 2;

    private final static int ID_ESPACENUMBER = 30 + 2;

    private final static int ID_STAFFNO = 31 + 2;

    private final static int ID_PHONE = 32 + 2;

    private final static int ID_FAX = 33 + 2;

    private final static int ID_EMAIL = 34 + 2;

    private final static int ID_SHORTPHONE = 35 + 2;

    private final static int ID_OFFICEPHONE = 36 + 2;

    private final static int ID_BINDNO = 37 + 2;

    private final static int ID_DEPTNAME = 38 + 2;

    private final static int ID_ADDRESS = 39 + 2;

    /**
     * backup is the fortieth attribute, tag 40 + 2 = 42, and it is the only tag here that labels a
     * nested object rather than a scalar, apart from videoCodec further down.
     */
    private final static int ID_BACKUP = 40 + 2;

    private final static int ID_MSGSIZE = 41 + 2;

    private final static int ID_PICSIZE = 42 + 2;

    private final static int ID_CONFCODE = 43 + 2;

    private final static int ID_NATIVENAME = 44 + 2;

    private final static int ID_VOIP = 45 + 2;

    private final static int ID_LOCATION = 46 + 2;

    private final static int ID_MAADEPLOYID = 47 + 2;

    private final static int ID_AUDIOCODEC = 48 + 2;

    private final static int ID_VOICEMAILACCESSCODE = 49 + 2;

    private final static int ID_LASTLOCATION = 50 + 2;

    private final static int ID_CALLLIMITTYPE = 51 + 2;

    private final static int ID_MAILBOXNUM = 52 + 2;

    private final static int ID_HOMEPAGE = 53 + 2;

    private final static int ID_POSITION = 54 + 2;

    private final static int ID_POSTALCODE = 55 + 2;

    /**
     * Tags run in exactly the order that both encodeOne methods and dumpOne list the attributes;
     * ANR, the fifty-sixth, is 56 + 2 = 58 and sits between postalcode at 57 and audioDSCP at 59.
     */
    private final static int ID_ANR = 56 + 2;

    private final static int ID_AUDIODSCP = 57 + 2;

    private final static int ID_VIDEODSCP = 58 + 2;

    private final static int ID_DATADSCP = 59 + 2;

    private final static int ID_SIPDSCP = 60 + 2;

    private final static int ID_MAADSCP = 61 + 2;

    private final static int ID_CONTROLCFU = 62 + 2;

    private final static int ID_HOLDDURATION = 63 + 2;

    private final static int ID_FEC = 64 + 2;

    private final static int ID_ILBCMODE = 65 + 2;

    private final static int ID_SNRNUMBER = 66 + 2;

    private final static int ID_PASSWORD = 67 + 2;

    private final static int ID_PASSWORDCALLACCESSCODE = 68 + 2;

    private final static int ID_SNRACCESSCODE = 69 + 2;

    private final static int ID_ENTERPRISEID = 70 + 2;

    private final static int ID_VOIP2 = 71 + 2;

    private final static int ID_EMSADDRESS1 = 72 + 2;

    private final static int ID_EMSADDRESS2 = 73 + 2;

    private final static int ID_EMSACCOUNT = 74 + 2;

    private final static int ID_EMSPASSWORD = 75 + 2;

    private final static int ID_SRTPPOLICY = 76 + 2;

    private final static int ID_TLSPOLICY = 77 + 2;

    private final static int ID_DEPTDESC = 78 + 2;

    private final static int ID_USERID = 79 + 2;

    private final static int ID_OTHERLOGINTYPE = 80 + 2;

    private final static int ID_UMSERVERHTTP = 81 + 2;

    private final static int ID_UMSERVERHTTPS = 82 + 2;

    private final static int ID_DIGITMAP = 83 + 2;

    private final static int ID_HELP = 84 + 2;

    /**
     * The +2 run ends here at 85 + 2 = 87. The next constant switches to +3, which is what leaves
     * the gap the following comment names.
     */
    private final static int ID_CONFUPDATE = 85 + 2;

    // Id 88 is skipped.
    private static final int ID_NOTESMAIL = 86 + 3;

    /**
     * With the +3 offset, faxList is 87 + 3 = 90 and the run ends with maxContact at 103 + 3 =
     * 106, so tags stay unique and rise in encode order from 3 to 106 with 88 left out.
     */
    private static final int ID_FAXLIST = 87 + 3;

    private static final int ID_OTHERINFO = 88 + 3;

    private static final int ID_CONTACT = 89 + 3;

    private static final int ID_ASSISTANTLIST = 90 + 3;

    private static final int ID_DISPLAYNAME = 91 + 3;

    private static final int ID_FOREIGNNAME = 92 + 3;

    private static final int ID_VOIPLIST = 93 + 3;

    private static final int ID_ROOM = 94 + 3;

    private static final int ID_INTERPHONELIST = 95 + 3;

    private static final int ID_DEPTDESCENGLISH = 96 + 3;

    private static final int ID_MOBILELIST = 97 + 3;

    private static final int ID_PHONELIST = 98 + 3;

    private static final int ID_HOMEPHONE = 99 + 3;

    /**
     * videoCodec is 100 + 3 = 103, the second and last tag here that labels a nested object.
     */
    private static final int ID_VIDEOCODEC = 100 + 3;

    private static final int ID_REGEXPIRES = 101 + 3;

    private static final int ID_SESSIONEXPIRES = 102 + 3;

    /**
     * 106 is the highest tag in this class; the three trailing int attributes regExpires,
     * sessionExpires and maxContact use 104, 105 and 106.
     */
    private static final int ID_MAXCONTACT = 103 + 3;

    /**
     * mobile.
     */
    private String mobile_;

    /**
     * name.
     */
    private String name_;

    /**
     * callno.
     */
    private String callno_;

    /**
     * password.
     */
    private String password_;

    /**
     * passwordCallAccessCode.
     */
    private String passwordCallAccessCode_;

    /**
     * sex.
     */
    private String sex_;

    /**
     * headaddress.
     */
    private String headaddress_;

    /**
     * mailaddress.
     */
    private String mailaddress_;

    /**
     * funcid.
     */
    private String funcid_;

    /**
     * imuserver.
     */
    private String imuserver_;

    /**
     * imuport.
     */
    private String imuport_;

    /**
     * maxconfnum.
     */
    private short maxconfnum_;

    /**
     * maxsmsnum.
     */
    private short maxsmsnum_;

    /**
     * voipunm.
     */
    private String voipunm_;

    /**
     * voippin.
     */
    private String voippin_;

    /**
     * serverip.
     */
    private String serverip_;

    /**
     * serverport.
     */
    private String serverport_;

    /**
     * countrycode.
     */
    private String countrycode_;

    /**
     * useragent.
     */
    private String useragent_;

    /**
     * serverdomain.
     */
    private String serverdomain_;

    /**
     * outgoingacccode.
     */
    private String outgoingacccode_;

    /**
     * entvlevel.
     */
    private short entvlevel_;

    /**
     * update.
     */
    private short update_;

    /**
     * ucnum.
     */
    private String ucnum_;

    /**
     * ucpin.
     */
    private String ucpin_;

    /**
     * imnum.
     */
    private String imnum_;

    /**
     * impin.
     */
    private String impin_;

    /**
     * signature.
     */
    private String signature_;

    /**
     * headid.
     */
    private String headid_;

    /**
     * confaddr.
     */
    private String confaddr_;

    /**
     * id.
     */
    private String id_;

    /**
     * eSpaceNumber.
     */
    private String eSpaceNumber_;

    /**
     * staffNo.
     */
    private String staffNo_;

    /**
     * phone.
     */
    private String phone_;

    /**
     * fax.
     */
    private String fax_;

    /**
     * email.
     */
    private String email_;

    /**
     * shortPhone.
     */
    private String shortPhone_;

    /**
     * officePhone.
     */
    private String officePhone_;

    /**
     * bindNo.
     */
    private String bindNo_;

    /**
     * deptName.
     */
    private String deptName_;

    /**
     * address.
     */
    private String address_;

    /**
     * backup.
     */
    private Backup backup_;

    /**
     * msgSize.
     */
    private int msgSize_;

    /**
     * picSize.
     */
    private int picSize_;

    /**
     * confCode.
     */
    private String confCode_;

    /**
     * nativeName.
     */
    private String nativeName_;

    /**
     * voip.
     */
    private String voip_;

    /**
     * The user's location information.
     */
    private short location_;

    /**
     * maaDeployID.
     */
    private String maaDeployID_;

    /**
     * audioCodec.
     */
    private String audioCodec_;

    /**
     * voiceMailAccessCode.
     */
    private String voiceMailAccessCode_;

    /**
     * lastLocation.
     */
    private String lastLocation_;

    /**
     * The call restriction type.
     */
    private short callLimitType_ = -1;

    /**
     * The mailbox No.
     */
    private String mailBoxNum_;

    /**
     * User homepage.
     */
    private String homepage_;

    /**
     * The user position.
     */
    private String position_;

    /**
     * Postal code.
     */
    private String postalcode_;

    /**
     * ANR.
     */
    private int ANR_;

    /**
     * audioDSCP.
     */
    private int audioDSCP_;

    /**
     * videoDSCP.
     */
    private int videoDSCP_;

    /**
     * dataDSCP.
     */
    private int dataDSCP_;

    /**
     * sipDSCP.
     */
    private int sipDSCP_;

    /**
     * maaDSCP.
     */
    private int maaDSCP_;

    /**
     * controlCFU.
     */
    private int controlCFU_;

    /**
     * holdDuration.
     */
    private int holdDuration_;

    /**
     * fec.
     */
    private int fec_;

    /**
     * iLBCMode.
     */
    private int iLBCMode_ = 30;

    /**
     * SNRNumber.
     */
    private String SNRNumber_;

    /**
     * SNRAccessCode.
     */
    private String SNRAccessCode_;

    /**
     * enterpriseID.
     */
    private String enterpriseID_;

    /**
     * voip2.
     */
    private String voip2_;

    /**
     * emsAddress1.
     */
    private String emsAddress1_;

    /**
     * emsAddress2.
     */
    private String emsAddress2_;

    /**
     * emsAccount.
     */
    private String emsAccount_;

    /**
     * emsPassword.
     */
    private String emsPassword_;

    /**
     * srtpPolicy.
     */
    private short srtpPolicy_;

    /**
     * tlsPolicy.
     */
    private short tlsPolicy_;

    /**
     * deptDesc.
     */
    private String deptDesc_;

    /**
     * Held as an int, unlike id_, which is a String; both are encoded, under the names userID and
     * id, with the separate tags 81 and 31.
     */
    private int userID_;

    /**
     * Starts at -1 instead of Java's default 0, so an instance encoded without a setter call sends
     * -1. When a decoder runs on a new instance, -1 is the current value it is handed alongside
     * the key.
     */
    private int otherLoginType_ = -1;

    private String umServerHttp_;

    private String umServerHttps_;

    private String digitMap_;

    private String help_;

    /**
     * A short, boxed with Short.valueOf for both codecs and written as isConfUpdate in XML but as
     * confUpdate in JSON and in the dump.
     */
    private short confUpdate_;

    private String notesMail_;

    /**
     * A single String despite the List suffix; the codecs treat it like any other text attribute
     * and nothing here splits it into items.
     */
    private String faxList_;

    private String otherInfo_;

    private String contact_;

    private String assistantList_;

    private String displayName_;

    private String foreignName_;

    private String voipList_;

    private String room_;

    private String interPhoneList_;

    private String deptDescEnglish_;

    private String mobileList_;

    private String phoneList_;

    private String homePhone_;

    /**
     * A nested object that is null on a new instance. The codecs pass it together with
     * VideoCodec.class, and its three children are written by VideoCodec's own methods.
     */
    private VideoCodec videoCodec_;

    /**
     * The three trailing int attributes default to 0 and are the last values in every codec and
     * dump method, with tags 104, 105 and 106.
     */
    private int regExpires_;

    private int sessionExpires_;

    private int maxContact_;

    /**
     * mobile.
     * 
     * @return String mobile is String type
     */
    public String getMobile()
    {
        // Returns the stored reference; this class never trims, validates or copies string
        // attributes.
        return mobile_;
    }

    /**
     * mobile.
     * 
     * @param mobile mobile is String type
     */
    public void setMobile(final String mobile)
    {
        // Stores the argument as given with no check, so a null set here reaches the encoders as
        // null. The same holds for every setter in this class.
        this.mobile_ = mobile;
    }

    /**
     * callno.
     * 
     * @return String callno is String type
     */
    public String getCallno()
    {
        return callno_;
    }

    /**
     * callno.
     * 
     * @param callno callno is String type
     */
    public void setCallno(final String callno)
    {
        this.callno_ = callno;
    }

    /**
     * name.
     * 
     * @return String name is String type
     */
    public String getName()
    {
        return name_;
    }

    /**
     * name.
     * 
     * @param name name is String type
     */
    public void setName(final String name)
    {
        this.name_ = name;
    }

    /**
     * sex.
     * 
     * @return String sex is String type
     */
    public String getSex()
    {
        return sex_;
    }

    /**
     * sex.
     * 
     * @param sex sex is String type
     */
    public void setSex(final String sex)
    {
        this.sex_ = sex;
    }

    /**
     * headaddress.
     * 
     * @return String headaddress is String type
     */
    public String getHeadaddress()
    {
        return headaddress_;
    }

    /**
     * headaddress.
     * 
     * @param headaddress headaddress is String type
     */
    public void setHeadaddress(final String headaddress)
    {
        this.headaddress_ = headaddress;
    }

    /**
     * mailaddress.
     * 
     * @return String mailaddress is String type
     */
    public String getMailaddress()
    {
        return mailaddress_;
    }

    /**
     * mailaddress.
     * 
     * @param mailaddress mailaddress is String type
     */
    public void setMailaddress(final String mailaddress)
    {
        this.mailaddress_ = mailaddress;
    }

    /**
     * funcid.
     * 
     * @return String funcid is String type
     */
    public String getFuncid()
    {
        return funcid_;
    }

    /**
     * funcid.
     * 
     * @param funcid funcid is String type
     */
    public void setFuncid(final String funcid)
    {
        this.funcid_ = funcid;
    }

    /**
     * imuserver.
     * 
     * @return String imuserver is String type
     */
    public String getImuserver()
    {
        return imuserver_;
    }

    /**
     * imuserver.
     * 
     * @param imuserver imuserver is String type
     */
    public void setImuserver(final String imuserver)
    {
        this.imuserver_ = imuserver;
    }

    /**
     * imuport.
     * 
     * @return String imuport is String type
     */
    public String getImuport()
    {
        return imuport_;
    }

    /**
     * imuport.
     * 
     * @param imuport imuport is String type
     */
    public void setImuport(final String imuport)
    {
        this.imuport_ = imuport;
    }

    /**
     * maxconfnum.
     * 
     * @return short maxconfnum is short type
     */
    public short getMaxconfnum()
    {
        // Stored as a short, so it holds only -32768 to 32767; the codecs box it with
        // Short.valueOf, not Integer.
        return maxconfnum_;
    }

    /**
     * maxconfnum.
     * 
     * @param maxconfnum maxconfnum is short type
     */
    public void setMaxconfnum(final short maxconfnum)
    {
        // The parameter is a short, so an int from a caller must be cast explicitly, and a value
        // above 32767 wraps on that cast, for example (short) 40000 becomes -25536.
        this.maxconfnum_ = maxconfnum;
    }

    /**
     * maxsmsnum.
     * 
     * @return short maxsmsnum is short type
     */
    public short getMaxsmsnum()
    {
        return maxsmsnum_;
    }

    /**
     * maxsmsnum.
     * 
     * @param maxsmsnum maxsmsnum is short type
     */
    public void setMaxsmsnum(final short maxsmsnum)
    {
        this.maxsmsnum_ = maxsmsnum;
    }

    /**
     * voipunm.
     * 
     * @return String voipunm is String type
     */
    public String getVoipunm()
    {
        return voipunm_;
    }

    /**
     * voipunm.
     * 
     * @param voipunm voipunm is String type
     */
    public void setVoipunm(final String voipunm)
    {
        this.voipunm_ = voipunm;
    }

    /**
     * voippin.
     * 
     * @return String voippin is String type
     */
    public String getVoippin()
    {
        return voippin_;
    }

    /**
     * voippin.
     * 
     * @param voippin voippin is String type
     */
    public void setVoippin(final String voippin)
    {
        this.voippin_ = voippin;
    }

    /**
     * serverip.
     * 
     * @return String serverip is String type
     */
    public String getServerip()
    {
        return serverip_;
    }

    /**
     * serverip.
     * 
     * @param serverip serverip is String type
     */
    public void setServerip(final String serverip)
    {
        this.serverip_ = serverip;
    }

    /**
     * serverport.
     * 
     * @return String serverport is String type
     */
    public String getServerport()
    {
        return serverport_;
    }

    /**
     * serverport.
     * 
     * @param serverport serverport is String type
     */
    public void setServerport(final String serverport)
    {
        this.serverport_ = serverport;
    }

    /**
     * countrycode.
     * 
     * @return String countrycode is String type
     */
    public String getCountrycode()
    {
        return countrycode_;
    }

    /**
     * countrycode.
     * 
     * @param countrycode countrycode is String type
     */
    public void setCountrycode(final String countrycode)
    {
        this.countrycode_ = countrycode;
    }

    /**
     * useragent.
     * 
     * @return String useragent is String type
     */
    public String getUseragent()
    {
        return useragent_;
    }

    /**
     * useragent.
     * 
     * @param useragent useragent is String type
     */
    public void setUseragent(final String useragent)
    {
        this.useragent_ = useragent;
    }

    /**
     * serverdomain.
     * 
     * @return String serverdomain is String type
     */
    public String getServerdomain()
    {
        return serverdomain_;
    }

    /**
     * serverdomain.
     * 
     * @param serverdomain serverdomain is String type
     */
    public void setServerdomain(final String serverdomain)
    {
        this.serverdomain_ = serverdomain;
    }

    /**
     * outgoingacccode.
     * 
     * @return String outgoingacccode is String type
     */
    public String getOutgoingacccode()
    {
        return outgoingacccode_;
    }

    /**
     * outgoingacccode.
     * 
     * @param outgoingacccode outgoingacccode is String type
     */
    public void setOutgoingacccode(final String outgoingacccode)
    {
        this.outgoingacccode_ = outgoingacccode;
    }

    /**
     * entvlevel.
     * 
     * @return short entvlevel is short type
     */
    public short getEntvlevel()
    {
        return entvlevel_;
    }

    /**
     * entvlevel.
     * 
     * @param entvlevel entvlevel is short type
     */
    public void setEntvlevel(final short entvlevel)
    {
        this.entvlevel_ = entvlevel;
    }

    /**
     * update.
     * 
     * @return short update is short type
     */
    public short getUpdate()
    {
        // Returns the value that XML carries as isupdate and that JSON and the dump carry as
        // update.
        return update_;
    }

    /**
     * update.
     * 
     * @param update update is short type
     */
    public void setUpdate(final short update)
    {
        this.update_ = update;
    }

    /**
     * ucnum.
     * 
     * @return String ucnum is String type
     */
    public String getUcnum()
    {
        return ucnum_;
    }

    /**
     * ucnum.
     * 
     * @param ucnum ucnum is String type
     */
    public void setUcnum(final String ucnum)
    {
        this.ucnum_ = ucnum;
    }

    /**
     * ucpin.
     * 
     * @return String ucpin is String type
     */
    public String getUcpin()
    {
        return ucpin_;
    }

    /**
     * ucpin.
     * 
     * @param ucpin ucpin is String type
     */
    public void setUcpin(final String ucpin)
    {
        this.ucpin_ = ucpin;
    }

    /**
     * imnum.
     * 
     * @return String imnum is String type
     */
    public String getImnum()
    {
        return imnum_;
    }

    /**
     * imnum.
     * 
     * @param imnum imnum is String type
     */
    public void setImnum(final String imnum)
    {
        this.imnum_ = imnum;
    }

    /**
     * impin.
     * 
     * @return String impin is String type
     */
    public String getImpin()
    {
        return impin_;
    }

    /**
     * impin.
     * 
     * @param impin impin is String type
     */
    public void setImpin(final String impin)
    {
        this.impin_ = impin;
    }

    /**
     * signature.
     * 
     * @return String signature is String type
     */
    public String getSignature()
    {
        return signature_;
    }

    /**
     * signature.
     * 
     * @param signature signature is String type
     */
    public void setSignature(final String signature)
    {
        this.signature_ = signature;
    }

    /**
     * headid.
     * 
     * @return String headid is String type
     */
    public String getHeadid()
    {
        return headid_;
    }

    /**
     * headid.
     * 
     * @param headid headid is String type
     */
    public void setHeadid(final String headid)
    {
        this.headid_ = headid;
    }

    /**
     * confaddr.
     * 
     * @return String confaddr is String type
     */
    public String getConfaddr()
    {
        return confaddr_;
    }

    /**
     * confaddr.
     * 
     * @param confaddr confaddr is String type
     */
    public void setConfaddr(final String confaddr)
    {
        this.confaddr_ = confaddr;
    }

    /**
     * id.
     * 
     * @return String id is String type
     */
    public String getId()
    {
        // id_ is text, unlike the int userID_, and the two are separate attributes with their own
        // tags.
        return id_;
    }

    /**
     * id.
     * 
     * @param id id is String type
     */
    public void setId(final String id)
    {
        this.id_ = id;
    }

    /**
     * eSpaceNumber.
     * 
     * @return String eSpaceNumber is String type
     */
    public String getESpaceNumber()
    {
        return eSpaceNumber_;
    }

    /**
     * eSpaceNumber.
     * 
     * @param eSpaceNumber eSpaceNumber is String type
     */
    public void setESpaceNumber(final String eSpaceNumber)
    {
        this.eSpaceNumber_ = eSpaceNumber;
    }

    /**
     * staffNo.
     * 
     * @return String staffNo is String type
     */
    public String getStaffNo()
    {
        return staffNo_;
    }

    /**
     * staffNo.
     * 
     * @param staffNo staffNo is String type
     */
    public void setStaffNo(final String staffNo)
    {
        this.staffNo_ = staffNo;
    }

    /**
     * phone.
     * 
     * @return String phone is String type
     */
    public String getPhone()
    {
        return phone_;
    }

    /**
     * phone.
     * 
     * @param phone phone is String type
     */
    public void setPhone(final String phone)
    {
        this.phone_ = phone;
    }

    /**
     * fax.
     * 
     * @return String fax is String type
     */
    public String getFax()
    {
        return fax_;
    }

    /**
     * fax.
     * 
     * @param fax fax is String type
     */
    public void setFax(final String fax)
    {
        this.fax_ = fax;
    }

    /**
     * email.
     * 
     * @return String email is String type
     */
    public String getEmail()
    {
        return email_;
    }

    /**
     * email.
     * 
     * @param email email is String type
     */
    public void setEmail(final String email)
    {
        this.email_ = email;
    }

    /**
     * shortPhone.
     * 
     * @return String shortPhone is String type
     */
    public String getShortPhone()
    {
        return shortPhone_;
    }

    /**
     * shortPhone.
     * 
     * @param shortPhone shortPhone is String type
     */
    public void setShortPhone(final String shortPhone)
    {
        this.shortPhone_ = shortPhone;
    }

    /**
     * officePhone.
     * 
     * @return String officePhone is String type
     */
    public String getOfficePhone()
    {
        return officePhone_;
    }

    /**
     * officePhone.
     * 
     * @param officePhone officePhone is String type
     */
    public void setOfficePhone(final String officePhone)
    {
        this.officePhone_ = officePhone;
    }

    /**
     * bindNo.
     * 
     * @return String bindNo is String type
     */
    public String getBindNo()
    {
        return bindNo_;
    }

    /**
     * bindNo.
     * 
     * @param bindNo bindNo is String type
     */
    public void setBindNo(final String bindNo)
    {
        this.bindNo_ = bindNo;
    }

    /**
     * deptName.
     * 
     * @return String deptName is String type
     */
    public String getDeptName()
    {
        return deptName_;
    }

    /**
     * deptName.
     * 
     * @param deptName deptName is String type
     */
    public void setDeptName(final String deptName)
    {
        this.deptName_ = deptName;
    }

    /**
     * address.
     * 
     * @return String address is String type
     */
    public String getAddress()
    {
        return address_;
    }

    /**
     * address.
     * 
     * @param address address is String type
     */
    public void setAddress(final String address)
    {
        this.address_ = address;
    }

    /**
     * backup.
     * 
     * @return Backup backup is Backup type
     */
    public Backup getBackup()
    {
        // Returns the stored Backup reference itself, so changes made through it appear in the
        // next encode. It is null on a new instance until setBackup or a decoder fills it.
        return backup_;
    }

    /**
     * backup.
     * 
     * @param backup backup is Backup type
     */
    public void setBackup(final Backup backup)
    {
        // The Backup object is kept by reference and not copied, so later changes to it show up in
        // the next encode.
        this.backup_ = backup;
    }

    /**
     * msgSize.
     * 
     * @return int msgSize is int type
     */
    public int getMsgSize()
    {
        return msgSize_;
    }

    /**
     * msgSize.
     * 
     * @param msgSize msgSize is int type
     */
    public void setMsgSize(final int msgSize)
    {
        this.msgSize_ = msgSize;
    }

    /**
     * picSize.
     * 
     * @return int picSize is int type
     */
    public int getPicSize()
    {
        return picSize_;
    }

    /**
     * picSize.
     * 
     * @param picSize picSize is int type
     */
    public void setPicSize(final int picSize)
    {
        this.picSize_ = picSize;
    }

    /**
     * confCode.
     * 
     * @return String confCode is String type
     */
    public String getConfCode()
    {
        return confCode_;
    }

    /**
     * confCode.
     * 
     * @param confCode confCode is String type
     */
    public void setConfCode(final String confCode)
    {
        this.confCode_ = confCode;
    }

    /**
     * nativeName.
     * 
     * @return String nativeName is String type
     */
    public String getNativeName()
    {
        return nativeName_;
    }

    /**
     * nativeName.
     * 
     * @param nativeName nativeName is String type
     */
    public void setNativeName(final String nativeName)
    {
        this.nativeName_ = nativeName;
    }

    /**
     * voip.
     * 
     * @return String voip is String type
     */
    public String getVoip()
    {
        return voip_;
    }

    /**
     * voip.
     * 
     * @param voip voip is String type
     */
    public void setVoip(final String voip)
    {
        this.voip_ = voip;
    }

    /**
     * The user's location information.
     * 
     * @return short location is short type
     */
    public short getLocation()
    {
        // One of the nine short-typed attributes, with maxconfnum, maxsmsnum, entvlevel, update,
        // callLimitType, srtpPolicy, tlsPolicy and confUpdate; all nine are boxed with
        // Short.valueOf in both encoders.
        return location_;
    }

    /**
     * The user's location information.
     * 
     * @param location location is short type
     */
    public void setLocation(final short location)
    {
        this.location_ = location;
    }

    /**
     * maaDeployID.
     * 
     * @return String maaDeployID is String type
     */
    public String getMaaDeployID()
    {
        return maaDeployID_;
    }

    /**
     * maaDeployID.
     * 
     * @param maaDeployID maaDeployID is String type
     */
    public void setMaaDeployID(final String maaDeployID)
    {
        this.maaDeployID_ = maaDeployID;
    }

    /**
     * audioCodec.
     * 
     * @return String audioCodec is String type
     */
    public String getAudioCodec()
    {
        return audioCodec_;
    }

    /**
     * audioCodec.
     * 
     * @param audioCodec audioCodec is String type
     */
    public void setAudioCodec(final String audioCodec)
    {
        this.audioCodec_ = audioCodec;
    }

    /**
     * voiceMailAccessCode.
     * 
     * @return String voiceMailAccessCode is String type
     */
    public String getVoiceMailAccessCode()
    {
        return voiceMailAccessCode_;
    }

    /**
     * voiceMailAccessCode.
     * 
     * @param voiceMailAccessCode voiceMailAccessCode is String type
     */
    public void setVoiceMailAccessCode(final String voiceMailAccessCode)
    {
        this.voiceMailAccessCode_ = voiceMailAccessCode;
    }

    /**
     * lastLocation.
     * 
     * @return String lastLocation is String type
     */
    public String getLastLocation()
    {
        return lastLocation_;
    }

    /**
     * lastLocation.
     * 
     * @param lastLocation lastLocation is String type
     */
    public void setLastLocation(final String lastLocation)
    {
        this.lastLocation_ = lastLocation;
    }

    /**
     * The call restriction type.
     * 
     * @return short callLimitType is short type
     */
    public short getCallLimitType()
    {
        // On a new instance this returns -1 from the field initialiser, not 0, until a setter or a
        // decoder replaces it.
        return callLimitType_;
    }

    /**
     * The call restriction type.
     * 
     * @param callLimitType callLimitType is short type
     */
    public void setCallLimitType(final short callLimitType)
    {
        this.callLimitType_ = callLimitType;
    }

    /**
     * mailBoxNum.
     * 
     * @return String mailBoxNum is String type
     */
    public String getMailBoxNum()
    {
        return mailBoxNum_;
    }

    /**
     * mailBoxNum.
     * 
     * @param mailBoxNum mailBoxNum is String type
     */
    public void setMailBoxNum(final String mailBoxNum)
    {
        this.mailBoxNum_ = mailBoxNum;
    }

    /**
     * homepage.
     * 
     * @return String homepage is String type
     */
    public String getHomepage()
    {
        return homepage_;
    }

    /**
     * homepage.
     * 
     * @param homepage homepage is String type
     */
    public void setHomepage(final String homepage)
    {
        this.homepage_ = homepage;
    }

    /**
     * position.
     * 
     * @return String position is String type
     */
    public String getPosition()
    {
        return position_;
    }

    /**
     * position.
     * 
     * @param position position is String type
     */
    public void setPosition(final String position)
    {
        this.position_ = position;
    }

    /**
     * postalcode.
     * 
     * @return String postalcode is String type
     */
    public String getPostalcode()
    {
        return postalcode_;
    }

    /**
     * postalcode.
     * 
     * @param postalcode postalcode is String type
     */
    public void setPostalcode(final String postalcode)
    {
        this.postalcode_ = postalcode;
    }

    /**
     * ANR.
     * 
     * @return int ANR is int type
     */
    public int getANR()
    {
        return ANR_;
    }

    /**
     * ANR.
     * 
     * @param ANR ANR is int type
     */
    public void setANR(final int ANR)
    {
        this.ANR_ = ANR;
    }

    /**
     * audioDSCP.
     * 
     * @return int audioDSCP is int type
     */
    public int getAudioDSCP()
    {
        return audioDSCP_;
    }

    /**
     * audioDSCP.
     * 
     * @param audioDSCP audioDSCP is int type
     */
    public void setAudioDSCP(final int audioDSCP)
    {
        this.audioDSCP_ = audioDSCP;
    }

    /**
     * videoDSCP.
     * 
     * @return int videoDSCP is int type
     */
    public int getVideoDSCP()
    {
        return videoDSCP_;
    }

    /**
     * videoDSCP.
     * 
     * @param videoDSCP videoDSCP is int type
     */
    public void setVideoDSCP(final int videoDSCP)
    {
        this.videoDSCP_ = videoDSCP;
    }

    /**
     * dataDSCP.
     * 
     * @return int dataDSCP is int type
     */
    public int getDataDSCP()
    {
        return dataDSCP_;
    }

    /**
     * dataDSCP.
     * 
     * @param dataDSCP dataDSCP is int type
     */
    public void setDataDSCP(final int dataDSCP)
    {
        this.dataDSCP_ = dataDSCP;
    }

    /**
     * sipDSCP.
     * 
     * @return int sipDSCP is int type
     */
    public int getSipDSCP()
    {
        return sipDSCP_;
    }

    /**
     * sipDSCP.
     * 
     * @param sipDSCP sipDSCP is int type
     */
    public void setSipDSCP(final int sipDSCP)
    {
        this.sipDSCP_ = sipDSCP;
    }

    /**
     * maaDSCP.
     * 
     * @return int maaDSCP is int type
     */
    public int getMaaDSCP()
    {
        return maaDSCP_;
    }

    /**
     * maaDSCP.
     * 
     * @param maaDSCP maaDSCP is int type
     */
    public void setMaaDSCP(final int maaDSCP)
    {
        this.maaDSCP_ = maaDSCP;
    }

    /**
     * controlCFU.
     * 
     * @return int controlCFU is int type
     */
    public int getControlCFU()
    {
        return controlCFU_;
    }

    /**
     * controlCFU.
     * 
     * @param controlCFU controlCFU is int type
     */
    public void setControlCFU(final int controlCFU)
    {
        this.controlCFU_ = controlCFU;
    }

    /**
     * holdDuration.
     * 
     * @return int holdDuration is int type
     */
    public int getHoldDuration()
    {
        return holdDuration_;
    }

    /**
     * holdDuration.
     * 
     * @param holdDuration holdDuration is int type
     */
    public void setHoldDuration(final int holdDuration)
    {
        this.holdDuration_ = holdDuration;
    }

    /**
     * fec.
     * 
     * @return int fec is int type
     */
    public int getFec()
    {
        return fec_;
    }

    /**
     * fec.
     * 
     * @param fec fec is int type
     */
    public void setFec(final int fec)
    {
        this.fec_ = fec;
    }

    /**
     * iLBCMode.
     * 
     * @return int iLBCMode is int type
     */
    public int getILBCMode()
    {
        // Returns 30 on a new instance, from the field initialiser, unlike the other int
        // attributes of this class, which start at 0.
        return iLBCMode_;
    }

    /**
     * iLBCMode.
     * 
     * @param iLBCMode iLBCMode is int type
     */
    public void setILBCMode(final int iLBCMode)
    {
        // Overwrites the initial 30; after this call the encoders send the given value in place of
        // that default.
        this.iLBCMode_ = iLBCMode;
    }

    /**
     * SNRNumber.
     * 
     * @return String SNRNumber is String type
     */
    public String getSNRNumber()
    {
        return SNRNumber_;
    }

    /**
     * SNRNumber.
     * 
     * @param SNRNumber SNRNumber is String type
     */
    public void setSNRNumber(final String SNRNumber)
    {
        this.SNRNumber_ = SNRNumber;
    }

    /**
     * @return the password_
     */
    public String getPassword()
    {
        // The password is kept as plain String text here; it is one of the sixteen attributes the
        // encoders and dumpOne pass with the extra true flag.
        return password_;
    }

    /**
     * @param password the password_ to set
     */
    public void setPassword(final String password)
    {
        this.password_ = password;
    }

    /**
     * @return the passwordCallAccessCode_
     */
    public String getPasswordCallAccessCode()
    {
        return passwordCallAccessCode_;
    }

    /**
     * @param passwordCallAccessCode the passwordCallAccessCode_ to set
     */
    public void setPasswordCallAccessCode(final String passwordCallAccessCode)
    {
        this.passwordCallAccessCode_ = passwordCallAccessCode;
    }

    /**
     * SNRAccessCode.
     * 
     * @return String SNRAccessCode is String type
     */
    public String getSNRAccessCode()
    {
        return SNRAccessCode_;
    }

    /**
     * SNRAccessCode.
     * 
     * @param SNRAccessCode SNRAccessCode is String type
     */
    public void setSNRAccessCode(final String SNRAccessCode)
    {
        this.SNRAccessCode_ = SNRAccessCode;
    }

    /**
     * enterpriseID.
     * 
     * @return String enterpriseID is String type
     */
    public String getEnterpriseID()
    {
        return enterpriseID_;
    }

    /**
     * enterpriseID.
     * 
     * @param enterpriseID enterpriseID is String type
     */
    public void setEnterpriseID(final String enterpriseID)
    {
        this.enterpriseID_ = enterpriseID;
    }

    /**
     * voip2.
     * 
     * @return String voip2 is String type
     */
    public String getVoip2()
    {
        return voip2_;
    }

    /**
     * voip2.
     * 
     * @param voip2 voip2 is String type
     */
    public void setVoip2(final String voip2)
    {
        this.voip2_ = voip2;
    }

    /**
     * emsAddress1.
     * 
     * @return String emsAddress1 is String type
     */
    public String getEmsAddress1()
    {
        return emsAddress1_;
    }

    /**
     * emsAddress1.
     * 
     * @param emsAddress1 emsAddress1 is String type
     */
    public void setEmsAddress1(final String emsAddress1)
    {
        this.emsAddress1_ = emsAddress1;
    }

    /**
     * emsAddress2.
     * 
     * @return String emsAddress2 is String type
     */
    public String getEmsAddress2()
    {
        return emsAddress2_;
    }

    /**
     * emsAddress2.
     * 
     * @param emsAddress2 emsAddress2 is String type
     */
    public void setEmsAddress2(final String emsAddress2)
    {
        this.emsAddress2_ = emsAddress2;
    }

    /**
     * emsAccount.
     * 
     * @return String emsAccount is String type
     */
    public String getEmsAccount()
    {
        return emsAccount_;
    }

    /**
     * emsAccount.
     * 
     * @param emsAccount emsAccount is String type
     */
    public void setEmsAccount(final String emsAccount)
    {
        this.emsAccount_ = emsAccount;
    }

    /**
     * emsPassword.
     * 
     * @return String emsPassword is String type
     */
    public String getEmsPassword()
    {
        return emsPassword_;
    }

    /**
     * emsPassword.
     * 
     * @param emsPassword emsPassword is String type
     */
    public void setEmsPassword(final String emsPassword)
    {
        this.emsPassword_ = emsPassword;
    }

    /**
     * srtpPolicy.
     * 
     * @return short srtpPolicy is short type
     */
    public short getSrtpPolicy()
    {
        return srtpPolicy_;
    }

    /**
     * srtpPolicy.
     * 
     * @param srtpPolicy srtpPolicy is short type
     */
    public void setSrtpPolicy(final short srtpPolicy)
    {
        this.srtpPolicy_ = srtpPolicy;
    }

    /**
     * tlsPolicy.
     * 
     * @return short tlsPolicy is short type
     */
    public short getTlsPolicy()
    {
        return tlsPolicy_;
    }

    /**
     * tlsPolicy.
     * 
     * @param tlsPolicy tlsPolicy is short type
     */
    public void setTlsPolicy(final short tlsPolicy)
    {
        this.tlsPolicy_ = tlsPolicy;
    }

    /**
     * deptDesc.
     * 
     * @return String deptDesc is String type
     */
    public String getDeptDesc()
    {
        return this.deptDesc_;
    }

    /**
     * deptDesc.
     * 
     * @param deptDesc deptDesc is String type
     */
    public void setDeptDesc(final String deptDesc)
    {
        this.deptDesc_ = deptDesc;
    }

    /**
     * @return the userID_
     */
    public int getUserID()
    {
        return this.userID_;
    }

    /**
     * @param userID the userID_ to set
     */
    public void setUserID(final int userID)
    {
        this.userID_ = userID;
    }

    /**
     * @return the otherLoginType_
     */
    public int getOtherLoginType()
    {
        // Returns -1 on a new instance, from the field initialiser, until it is set or decoded.
        return this.otherLoginType_;
    }

    /**
     * @param otherLoginType the otherLoginType_ to set
     */
    public void setOtherLoginType(final int otherLoginType)
    {
        this.otherLoginType_ = otherLoginType;
    }

    /**
     * @return the umServerHttp_
     */
    public String getUmServerHttp()
    {
        return this.umServerHttp_;
    }

    /**
     * @param umServerHttp the umServerHttp_ to set
     */
    public void setUmServerHttp(final String umServerHttp)
    {
        this.umServerHttp_ = umServerHttp;
    }

    /**
     * @return the umServerHttps_
     */
    public String getUmServerHttps()
    {
        return this.umServerHttps_;
    }

    /**
     * @param umServerHttps the umServerHttps_ to set
     */
    public void setUmServerHttps(final String umServerHttps)
    {
        this.umServerHttps_ = umServerHttps;
    }

    /**
     * digitMap is stored as one opaque string and is not parsed or checked here.
     */
    public String getDigitMap()
    {
        return this.digitMap_;
    }

    public void setDigitMap(final String digitMap)
    {
        this.digitMap_ = digitMap;
    }

    public String getHelp()
    {
        return this.help_;
    }

    public void setHelp(final String help)
    {
        this.help_ = help;
    }

    /**
     * A short that the JSON encoder writes under the literal key confUpdate, separate from the XML
     * name isConfUpdate.
     */
    public short getConfUpdate()
    {
        return this.confUpdate_;
    }

    public void setConfUpdate(final short confUpdate)
    {
        this.confUpdate_ = confUpdate;
    }

    public String getNotesMail()
    {
        return notesMail_;
    }

    public void setNotesMail(final String notesMail)
    {
        this.notesMail_ = notesMail;
    }

    public String getFaxList()
    {
        return faxList_;
    }

    public void setFaxList(final String faxList)
    {
        this.faxList_ = faxList;
    }

    public String getOtherInfo()
    {
        return otherInfo_;
    }

    public void setOtherInfo(final String otherInfo)
    {
        this.otherInfo_ = otherInfo;
    }

    public String getContact()
    {
        return contact_;
    }

    public void setContact(final String contact)
    {
        this.contact_ = contact;
    }

    public String getAssistantList()
    {
        return assistantList_;
    }

    public void setAssistantList(final String assistantList)
    {
        this.assistantList_ = assistantList;
    }

    public String getDisplayName()
    {
        return displayName_;
    }

    public void setDisplayName(final String displayName)
    {
        this.displayName_ = displayName;
    }

    public String getForeignName()
    {
        return foreignName_;
    }

    public void setForeignName(final String foreignName)
    {
        this.foreignName_ = foreignName;
    }

    public String getVoipList()
    {
        return voipList_;
    }

    public void setVoipList(final String voipList)
    {
        this.voipList_ = voipList;
    }

    public String getRoom()
    {
        return room_;
    }

    public void setRoom(final String room)
    {
        this.room_ = room;
    }

    public String getInterPhoneList()
    {
        return interPhoneList_;
    }

    public void setInterPhoneList(final String interPhoneList)
    {
        this.interPhoneList_ = interPhoneList;
    }

    public String getDeptDescEnglish()
    {
        return deptDescEnglish_;
    }

    public void setDeptDescEnglish(final String deptDescEnglish)
    {
        this.deptDescEnglish_ = deptDescEnglish;
    }

    public String getMobileList()
    {
        return mobileList_;
    }

    public void setMobileList(final String mobileList)
    {
        this.mobileList_ = mobileList;
    }

    public String getPhoneList()
    {
        return phoneList_;
    }

    public void setPhoneList(final String phoneList)
    {
        this.phoneList_ = phoneList;
    }

    public String getHomePhone()
    {
        return homePhone_;
    }

    public void setHomePhone(final String homePhone)
    {
        this.homePhone_ = homePhone;
    }

    /**
     * Returns the stored reference, which is null on a new instance; callers must check for null
     * before reading frame size, frame rate or data rate through it.
     */
    public VideoCodec getVideoCodec()
    {
        return videoCodec_;
    }

    public void setVideoCodec(final VideoCodec videoCodec)
    {
        this.videoCodec_ = videoCodec;
    }

    /**
     * A plain int with default 0; the value is written as-is and no unit or range is enforced
     * here.
     */
    public int getRegExpires()
    {
        return this.regExpires_;
    }

    public void setRegExpires(final int regExpires)
    {
        this.regExpires_ = regExpires;
    }

    public int getSessionExpires()
    {
        return this.sessionExpires_;
    }

    public void setSessionExpires(final int sessionExpires)
    {
        this.sessionExpires_ = sessionExpires;
    }

    public int getMaxContact()
    {
        return this.maxContact_;
    }

    /**
     * The last setter of the top-level attributes; maxContact is also the last value in every
     * codec and dump method.
     */
    public void setMaxContact(final int maxContact)
    {
        this.maxContact_ = maxContact;
    }

    /**
     * Encode one.
     * 
     * @param stream {@link XmlOutputStream}
     */
    @Override
    public void encodeOne(final XmlOutputStream stream)
    {
        // Parent fields are written first. The attributes then follow in tag order 3 to 106, and
        // decodeOne(XmlInputStream) reads them back in the same sequence, so both methods must
        // change together.
        super.encodeOne(stream);
        // name comes before mobile here even though mobile_ is declared first; the order of these
        // calls, not the declaration order, fixes the sequence on the wire.
        stream.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
        // The trailing true is passed for sixteen attributes: mobile, callno, mailaddress,
        // voippin, ucpin, impin, phone, email, shortPhone, officePhone, bindNo, voip, password,
        // passwordCallAccessCode, voip2 and emsPassword. The JSON encoder and dumpOne pass it for
        // the same set, and no decoder passes it.
        stream.field(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE, true);
        stream.field(ID_CALLNO, NAME_CALLNO, callno_, VARNAME_CALLNO, true);
        stream.field(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
        stream.field(ID_HEADADDRESS, NAME_HEADADDRESS, headaddress_, VARNAME_HEADADDRESS);
        stream.field(ID_MAILADDRESS, NAME_MAILADDRESS, mailaddress_, VARNAME_MAILADDRESS, true);
        stream.field(ID_FUNCID, NAME_FUNCID, funcid_, VARNAME_FUNCID);
        stream.field(ID_IMUSERVER, NAME_IMUSERVER, imuserver_, VARNAME_IMUSERVER);
        stream.field(ID_IMUPORT, NAME_IMUPORT, imuport_, VARNAME_IMUPORT);
        // Short and int fields are boxed with Short.valueOf or Integer.valueOf before the call, so
        // the stream receives an object of the exact width; a maxconfnum of 5 goes out as Short 5,
        // not Integer 5.
        stream.field(ID_MAXCONFNUM, NAME_MAXCONFNUM, Short.valueOf(maxconfnum_), VARNAME_MAXCONFNUM);
        stream.field(ID_MAXSMSNUM, NAME_MAXSMSNUM, Short.valueOf(maxsmsnum_), VARNAME_MAXSMSNUM);
        stream.field(ID_VOIPUNM, NAME_VOIPUNM, voipunm_, VARNAME_VOIPUNM);
        stream.field(ID_VOIPPIN, NAME_VOIPPIN, voippin_, VARNAME_VOIPPIN, true);
        stream.field(ID_SERVERIP, NAME_SERVERIP, serverip_, VARNAME_SERVERIP);
        stream.field(ID_SERVERPORT, NAME_SERVERPORT, serverport_, VARNAME_SERVERPORT);
        stream.field(ID_COUNTRYCODE, NAME_COUNTRYCODE, countrycode_, VARNAME_COUNTRYCODE);
        stream.field(ID_USERAGENT, NAME_USERAGENT, useragent_, VARNAME_USERAGENT);
        stream.field(ID_SERVERDOMAIN, NAME_SERVERDOMAIN, serverdomain_, VARNAME_SERVERDOMAIN);
        stream.field(ID_OUTGOINGACCCODE, NAME_OUTGOINGACCCODE, outgoingacccode_, VARNAME_OUTGOINGACCCODE);
        stream.field(ID_ENTVLEVEL, NAME_ENTVLEVEL, Short.valueOf(entvlevel_), VARNAME_ENTVLEVEL);
        // The XML name here is NAME_UPDATE, isupdate, with tag 23, while the JSON encoder uses the
        // key update for the same value.
        stream.field(ID_UPDATE, NAME_UPDATE, Short.valueOf(update_), VARNAME_UPDATE);
        stream.field(ID_UCNUM, NAME_UCNUM, ucnum_, VARNAME_UCNUM);
        stream.field(ID_UCPIN, NAME_UCPIN, ucpin_, VARNAME_UCPIN, true);
        stream.field(ID_IMNUM, NAME_IMNUM, imnum_, VARNAME_IMNUM);
        stream.field(ID_IMPIN, NAME_IMPIN, impin_, VARNAME_IMPIN, true);
        stream.field(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
        stream.field(ID_HEADID, NAME_HEADID, headid_, VARNAME_HEADID);
        stream.field(ID_CONFADDR, NAME_CONFADDR, confaddr_, VARNAME_CONFADDR);
        stream.field(ID_ID, NAME_ID, id_, VARNAME_ID);
        stream.field(ID_ESPACENUMBER, NAME_ESPACENUMBER, eSpaceNumber_, VARNAME_ESPACENUMBER);
        stream.field(ID_STAFFNO, NAME_STAFFNO, staffNo_, VARNAME_STAFFNO);
        stream.field(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE, true);
        stream.field(ID_FAX, NAME_FAX, fax_, VARNAME_FAX);
        stream.field(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL, true);
        stream.field(ID_SHORTPHONE, NAME_SHORTPHONE, shortPhone_, VARNAME_SHORTPHONE, true);
        stream.field(ID_OFFICEPHONE, NAME_OFFICEPHONE, officePhone_, VARNAME_OFFICEPHONE, true);
        stream.field(ID_BINDNO, NAME_BINDNO, bindNo_, VARNAME_BINDNO, true);
        stream.field(ID_DEPTNAME, NAME_DEPTNAME, deptName_, VARNAME_DEPTNAME);
        stream.field(ID_ADDRESS, NAME_ADDRESS, address_, VARNAME_ADDRESS);
        // The nested Backup goes out with its class literal and tag 42. backup_ is handed over
        // even when it is null, since no null check precedes the call.
        stream.field(ID_BACKUP, NAME_BACKUP, backup_, VARNAME_BACKUP, Backup.class);
        stream.field(ID_MSGSIZE, NAME_MSGSIZE, Integer.valueOf(msgSize_), VARNAME_MSGSIZE);
        stream.field(ID_PICSIZE, NAME_PICSIZE, Integer.valueOf(picSize_), VARNAME_PICSIZE);
        stream.field(ID_CONFCODE, NAME_CONFCODE, confCode_, VARNAME_CONFCODE);
        stream.field(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
        stream.field(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP, true);
        stream.field(ID_LOCATION, NAME_LOCATION, Short.valueOf(location_), VARNAME_LOCATION);
        stream.field(ID_MAADEPLOYID, NAME_MAADEPLOYID, maaDeployID_, VARNAME_MAADEPLOYID);
        stream.field(ID_AUDIOCODEC, NAME_AUDIOCODEC, audioCodec_, VARNAME_AUDIOCODEC);
        stream.field(ID_VOICEMAILACCESSCODE, NAME_VOICEMAILACCESSCODE, voiceMailAccessCode_,
                VARNAME_VOICEMAILACCESSCODE);
        stream.field(ID_LASTLOCATION, NAME_LASTLOCATION, lastLocation_, VARNAME_LASTLOCATION);
        // On a new instance callLimitType_ is -1, so without a setter call this writes Short -1
        // under tag 53.
        stream.field(ID_CALLLIMITTYPE, NAME_CALLLIMITTYPE, Short.valueOf(callLimitType_), VARNAME_CALLLIMITTYPE);
        stream.field(ID_MAILBOXNUM, NAME_MAILBOXNUM, mailBoxNum_, VARNAME_MAILBOXNUM);
        stream.field(ID_HOMEPAGE, NAME_HOMEPAGE, homepage_, VARNAME_HOMEPAGE);
        stream.field(ID_POSITION, NAME_POSITION, position_, VARNAME_POSITION);
        stream.field(ID_POSTALCODE, NAME_POSTALCODE, postalcode_, VARNAME_POSTALCODE);
        stream.field(ID_ANR, NAME_ANR, Integer.valueOf(ANR_), VARNAME_ANR);
        stream.field(ID_AUDIODSCP, NAME_AUDIODSCP, Integer.valueOf(audioDSCP_), VARNAME_AUDIODSCP);
        stream.field(ID_VIDEODSCP, NAME_VIDEODSCP, Integer.valueOf(videoDSCP_), VARNAME_VIDEODSCP);
        stream.field(ID_DATADSCP, NAME_DATADSCP, Integer.valueOf(dataDSCP_), VARNAME_DATADSCP);
        stream.field(ID_SIPDSCP, NAME_SIPDSCP, Integer.valueOf(sipDSCP_), VARNAME_SIPDSCP);
        stream.field(ID_MAADSCP, NAME_MAADSCP, Integer.valueOf(maaDSCP_), VARNAME_MAADSCP);
        stream.field(ID_CONTROLCFU, NAME_CONTROLCFU, Integer.valueOf(controlCFU_), VARNAME_CONTROLCFU);
        stream.field(ID_HOLDDURATION, NAME_HOLDDURATION, Integer.valueOf(holdDuration_), VARNAME_HOLDDURATION);
        stream.field(ID_FEC, NAME_FEC, Integer.valueOf(fec_), VARNAME_FEC);
        // Without a setter call this writes 30 from the field initialiser under tag 67.
        stream.field(ID_ILBCMODE, NAME_ILBCMODE, Integer.valueOf(iLBCMode_), VARNAME_ILBCMODE);
        stream.field(ID_SNRNUMBER, NAME_SNRNUMBER, SNRNumber_, VARNAME_SNRNUMBER);
        // password and passwordCallAccessCode both carry the true flag, as they do in the JSON
        // encoder and in the dump.
        stream.field(ID_PASSWORD, NAME_PASSWORD, password_, VARNAME_PASSWORD, true);
        stream.field(ID_PASSWORDCALLACCESSCODE, NAME_PASSWORDCALLACCESSCODE, passwordCallAccessCode_,
                VARNAME_PASSWORDCALLACCESSCODE, true);
        stream.field(ID_SNRACCESSCODE, NAME_SNRACCESSCODE, SNRAccessCode_, VARNAME_SNRACCESSCODE);
        stream.field(ID_ENTERPRISEID, NAME_ENTERPRISEID, enterpriseID_, VARNAME_ENTERPRISEID);
        stream.field(ID_VOIP2, NAME_VOIP2, voip2_, VARNAME_VOIP2, true);
        stream.field(ID_EMSADDRESS1, NAME_EMSADDRESS1, emsAddress1_, VARNAME_EMSADDRESS1);
        stream.field(ID_EMSADDRESS2, NAME_EMSADDRESS2, emsAddress2_, VARNAME_EMSADDRESS2);
        stream.field(ID_EMSACCOUNT, NAME_EMSACCOUNT, emsAccount_, VARNAME_EMSACCOUNT);
        stream.field(ID_EMSPASSWORD, NAME_EMSPASSWORD, emsPassword_, VARNAME_EMSPASSWORD, true);
        stream.field(ID_SRTPPOLICY, NAME_SRTPPOLICY, Short.valueOf(srtpPolicy_), VARNAME_SRTPPOLICY);
        stream.field(ID_TLSPOLICY, NAME_TLSPOLICY, Short.valueOf(tlsPolicy_), VARNAME_TLSPOLICY);
        stream.field(ID_DEPTDESC, NAME_DEPTDESC, deptDesc_, VARNAME_DEPTDESC);
        stream.field(ID_USERID, NAME_USERID, Integer.valueOf(userID_), VARNAME_USERID);
        // Writes -1 under tag 82 unless setOtherLoginType or a decoder has replaced the initial
        // value.
        stream.field(ID_OTHERLOGINTYPE, NAME_OTHERLOGINTYPE, Integer.valueOf(otherLoginType_), VARNAME_OTHERLOGINTYPE);
        stream.field(ID_UMSERVERHTTP, NAME_UMSERVERHTTP, umServerHttp_, VARNAME_UMSERVERHTTP);
        stream.field(ID_UMSERVERHTTPS, NAME_UMSERVERHTTPS, umServerHttps_, VARNAME_UMSERVERHTTPS);
        stream.field(ID_DIGITMAP, NAME_DIGITMAP, digitMap_, VARNAME_DIGITMAP);
        stream.field(ID_HELP, NAME_HELP, help_, VARNAME_HELP);
        // Written under the XML name isConfUpdate with tag 87, the last tag before the skipped 88.
        stream.field(ID_CONFUPDATE, NAME_CONFUPDATE, Short.valueOf(confUpdate_), VARNAME_CONFUPDATE);
        // notesMail carries tag 89, the first tag after the gap, and the remaining attributes
        // continue from there up to 106.
        stream.field(ID_NOTESMAIL, NAME_NOTESMAIL, notesMail_, VARNAME_NOTESMAIL);
        stream.field(ID_FAXLIST, NAME_FAXLIST, faxList_, VARNAME_FAXLIST);
        stream.field(ID_OTHERINFO, NAME_OTHERINFO, otherInfo_, VARNAME_OTHERINFO);
        stream.field(ID_CONTACT, NAME_CONTACT, contact_, VARNAME_CONTACT);
        stream.field(ID_ASSISTANTLIST, NAME_ASSISTANTLIST, assistantList_, VARNAME_ASSISTANTLIST);
        stream.field(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
        stream.field(ID_FOREIGNNAME, NAME_FOREIGNNAME, foreignName_, VARNAME_FOREIGNNAME);
        stream.field(ID_VOIPLIST, NAME_VOIPLIST, voipList_, VARNAME_VOIPLIST);
        stream.field(ID_ROOM, NAME_ROOM, room_, VARNAME_ROOM);
        stream.field(ID_INTERPHONELIST, NAME_INTERPHONELIST, interPhoneList_, VARNAME_INTERPHONELIST);
        stream.field(ID_DEPTDESCENGLISH, NAME_DEPTDESCENGLISH, deptDescEnglish_, VARNAME_DEPTDESCENGLISH);
        stream.field(ID_MOBILELIST, NAME_MOBILELIST, mobileList_, VARNAME_MOBILELIST);
        stream.field(ID_PHONELIST, NAME_PHONELIST, phoneList_, VARNAME_PHONELIST);
        stream.field(ID_HOMEPHONE, NAME_HOMEPHONE, homePhone_, VARNAME_HOMEPHONE);
        // The second nested object, with VideoCodec.class and tag 103; like backup, it is passed
        // even when null.
        stream.field(ID_VIDEOCODEC, NAME_VIDEOCODEC, videoCodec_, VARNAME_VIDEOCODEC, VideoCodec.class);
        stream.field(ID_REGEXPIRES, NAME_REGEXPIRES, Integer.valueOf(regExpires_), VARNAME_REGEXPIRES);
        stream.field(ID_SESSIONEXPIRES, NAME_SESSIONEXPIRES, Integer.valueOf(sessionExpires_), VARNAME_SESSIONEXPIRES);
        // The final attribute, tag 106; the decoder's last read must be this same attribute, or
        // the XML field order no longer matches.
        stream.field(ID_MAXCONTACT, NAME_MAXCONTACT, Integer.valueOf(maxContact_), VARNAME_MAXCONTACT);
    }

    /**
     * Decode one.
     * 
     * @param stream {@link XmlInputStream}
     * @throws XmlCodecException if exceptions occur
     */
    @Override
    public void decodeOne(final XmlInputStream stream) throws XmlCodecException
    {
        // Parent fields are read first, mirroring encodeOne. Each call takes the tag, the name,
        // the field's current value and the null var name, and its return replaces the field, so
        // the order here must match the XML encoder line for line.
        super.decodeOne(stream);
        // Decode calls never carry the trailing true flag; the sixteen flagged attributes are read
        // with the same four-argument form as every other string.
        name_ = stream.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
        mobile_ = stream.field(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE);
        callno_ = stream.field(ID_CALLNO, NAME_CALLNO, callno_, VARNAME_CALLNO);
        sex_ = stream.field(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
        headaddress_ = stream.field(ID_HEADADDRESS, NAME_HEADADDRESS, headaddress_, VARNAME_HEADADDRESS);
        mailaddress_ = stream.field(ID_MAILADDRESS, NAME_MAILADDRESS, mailaddress_, VARNAME_MAILADDRESS);
        funcid_ = stream.field(ID_FUNCID, NAME_FUNCID, funcid_, VARNAME_FUNCID);
        imuserver_ = stream.field(ID_IMUSERVER, NAME_IMUSERVER, imuserver_, VARNAME_IMUSERVER);
        imuport_ = stream.field(ID_IMUPORT, NAME_IMUPORT, imuport_, VARNAME_IMUPORT);
        // The return is assigned directly to a short. If the stream ever returned a null Short,
        // unboxing it would throw NullPointerException.
        maxconfnum_ = stream.field(ID_MAXCONFNUM, NAME_MAXCONFNUM, Short.valueOf(maxconfnum_), VARNAME_MAXCONFNUM);
        maxsmsnum_ = stream.field(ID_MAXSMSNUM, NAME_MAXSMSNUM, Short.valueOf(maxsmsnum_), VARNAME_MAXSMSNUM);
        voipunm_ = stream.field(ID_VOIPUNM, NAME_VOIPUNM, voipunm_, VARNAME_VOIPUNM);
        voippin_ = stream.field(ID_VOIPPIN, NAME_VOIPPIN, voippin_, VARNAME_VOIPPIN);
        serverip_ = stream.field(ID_SERVERIP, NAME_SERVERIP, serverip_, VARNAME_SERVERIP);
        serverport_ = stream.field(ID_SERVERPORT, NAME_SERVERPORT, serverport_, VARNAME_SERVERPORT);
        countrycode_ = stream.field(ID_COUNTRYCODE, NAME_COUNTRYCODE, countrycode_, VARNAME_COUNTRYCODE);
        useragent_ = stream.field(ID_USERAGENT, NAME_USERAGENT, useragent_, VARNAME_USERAGENT);
        serverdomain_ = stream.field(ID_SERVERDOMAIN, NAME_SERVERDOMAIN, serverdomain_, VARNAME_SERVERDOMAIN);
        outgoingacccode_ = stream.field(ID_OUTGOINGACCCODE, NAME_OUTGOINGACCCODE, outgoingacccode_,
                VARNAME_OUTGOINGACCCODE);
        entvlevel_ = stream.field(ID_ENTVLEVEL, NAME_ENTVLEVEL, Short.valueOf(entvlevel_), VARNAME_ENTVLEVEL);
        // Reads tag 23 under the XML name isupdate, matching the encoder; the JSON decoder reads
        // the same value under update.
        update_ = stream.field(ID_UPDATE, NAME_UPDATE, Short.valueOf(update_), VARNAME_UPDATE);
        ucnum_ = stream.field(ID_UCNUM, NAME_UCNUM, ucnum_, VARNAME_UCNUM);
        ucpin_ = stream.field(ID_UCPIN, NAME_UCPIN, ucpin_, VARNAME_UCPIN);
        imnum_ = stream.field(ID_IMNUM, NAME_IMNUM, imnum_, VARNAME_IMNUM);
        impin_ = stream.field(ID_IMPIN, NAME_IMPIN, impin_, VARNAME_IMPIN);
        signature_ = stream.field(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
        headid_ = stream.field(ID_HEADID, NAME_HEADID, headid_, VARNAME_HEADID);
        confaddr_ = stream.field(ID_CONFADDR, NAME_CONFADDR, confaddr_, VARNAME_CONFADDR);
        id_ = stream.field(ID_ID, NAME_ID, id_, VARNAME_ID);
        eSpaceNumber_ = stream.field(ID_ESPACENUMBER, NAME_ESPACENUMBER, eSpaceNumber_, VARNAME_ESPACENUMBER);
        staffNo_ = stream.field(ID_STAFFNO, NAME_STAFFNO, staffNo_, VARNAME_STAFFNO);
        phone_ = stream.field(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE);
        fax_ = stream.field(ID_FAX, NAME_FAX, fax_, VARNAME_FAX);
        email_ = stream.field(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL);
        shortPhone_ = stream.field(ID_SHORTPHONE, NAME_SHORTPHONE, shortPhone_, VARNAME_SHORTPHONE);
        officePhone_ = stream.field(ID_OFFICEPHONE, NAME_OFFICEPHONE, officePhone_, VARNAME_OFFICEPHONE);
        bindNo_ = stream.field(ID_BINDNO, NAME_BINDNO, bindNo_, VARNAME_BINDNO);
        deptName_ = stream.field(ID_DEPTNAME, NAME_DEPTNAME, deptName_, VARNAME_DEPTNAME);
        address_ = stream.field(ID_ADDRESS, NAME_ADDRESS, address_, VARNAME_ADDRESS);
        // The cast is needed because the XML field overload that takes a class does not return
        // Backup itself; the JSON read for backup needs no cast.
        backup_ = (Backup) stream.field(ID_BACKUP, NAME_BACKUP, backup_, VARNAME_BACKUP, Backup.class);
        msgSize_ = stream.field(ID_MSGSIZE, NAME_MSGSIZE, Integer.valueOf(msgSize_), VARNAME_MSGSIZE);
        picSize_ = stream.field(ID_PICSIZE, NAME_PICSIZE, Integer.valueOf(picSize_), VARNAME_PICSIZE);
        confCode_ = stream.field(ID_CONFCODE, NAME_CONFCODE, confCode_, VARNAME_CONFCODE);
        nativeName_ = stream.field(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
        voip_ = stream.field(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP);
        location_ = stream.field(ID_LOCATION, NAME_LOCATION, Short.valueOf(location_), VARNAME_LOCATION);
        maaDeployID_ = stream.field(ID_MAADEPLOYID, NAME_MAADEPLOYID, maaDeployID_, VARNAME_MAADEPLOYID);
        audioCodec_ = stream.field(ID_AUDIOCODEC, NAME_AUDIOCODEC, audioCodec_, VARNAME_AUDIOCODEC);
        voiceMailAccessCode_ = stream.field(ID_VOICEMAILACCESSCODE, NAME_VOICEMAILACCESSCODE, voiceMailAccessCode_,
                VARNAME_VOICEMAILACCESSCODE);
        lastLocation_ = stream.field(ID_LASTLOCATION, NAME_LASTLOCATION, lastLocation_, VARNAME_LASTLOCATION);
        // On a new instance this passes Short -1 as the current value, since callLimitType_ starts
        // at -1.
        callLimitType_ = stream.field(ID_CALLLIMITTYPE, NAME_CALLLIMITTYPE, Short.valueOf(callLimitType_),
                VARNAME_CALLLIMITTYPE);
        mailBoxNum_ = stream.field(ID_MAILBOXNUM, NAME_MAILBOXNUM, mailBoxNum_, VARNAME_MAILBOXNUM);
        homepage_ = stream.field(ID_HOMEPAGE, NAME_HOMEPAGE, homepage_, VARNAME_HOMEPAGE);
        position_ = stream.field(ID_POSITION, NAME_POSITION, position_, VARNAME_POSITION);
        postalcode_ = stream.field(ID_POSTALCODE, NAME_POSTALCODE, postalcode_, VARNAME_POSTALCODE);
        ANR_ = stream.field(ID_ANR, NAME_ANR, Integer.valueOf(ANR_), VARNAME_ANR);
        audioDSCP_ = stream.field(ID_AUDIODSCP, NAME_AUDIODSCP, Integer.valueOf(audioDSCP_), VARNAME_AUDIODSCP);
        videoDSCP_ = stream.field(ID_VIDEODSCP, NAME_VIDEODSCP, Integer.valueOf(videoDSCP_), VARNAME_VIDEODSCP);
        dataDSCP_ = stream.field(ID_DATADSCP, NAME_DATADSCP, Integer.valueOf(dataDSCP_), VARNAME_DATADSCP);
        sipDSCP_ = stream.field(ID_SIPDSCP, NAME_SIPDSCP, Integer.valueOf(sipDSCP_), VARNAME_SIPDSCP);
        maaDSCP_ = stream.field(ID_MAADSCP, NAME_MAADSCP, Integer.valueOf(maaDSCP_), VARNAME_MAADSCP);
        controlCFU_ = stream.field(ID_CONTROLCFU, NAME_CONTROLCFU, Integer.valueOf(controlCFU_), VARNAME_CONTROLCFU);
        holdDuration_ = stream
                .field(ID_HOLDDURATION, NAME_HOLDDURATION, Integer.valueOf(holdDuration_), VARNAME_HOLDDURATION);
        fec_ = stream.field(ID_FEC, NAME_FEC, Integer.valueOf(fec_), VARNAME_FEC);
        // On a new instance the current value passed in is 30 from the field initialiser, not 0.
        iLBCMode_ = stream.field(ID_ILBCMODE, NAME_ILBCMODE, Integer.valueOf(iLBCMode_), VARNAME_ILBCMODE);
        SNRNumber_ = stream.field(ID_SNRNUMBER, NAME_SNRNUMBER, SNRNumber_, VARNAME_SNRNUMBER);
        password_ = stream.field(ID_PASSWORD, NAME_PASSWORD, password_, VARNAME_PASSWORD);
        passwordCallAccessCode_ = stream.field(ID_PASSWORDCALLACCESSCODE, NAME_PASSWORDCALLACCESSCODE,
                passwordCallAccessCode_, VARNAME_PASSWORDCALLACCESSCODE);
        SNRAccessCode_ = stream.field(ID_SNRACCESSCODE, NAME_SNRACCESSCODE, SNRAccessCode_, VARNAME_SNRACCESSCODE);
        enterpriseID_ = stream.field(ID_ENTERPRISEID, NAME_ENTERPRISEID, enterpriseID_, VARNAME_ENTERPRISEID);
        voip2_ = stream.field(ID_VOIP2, NAME_VOIP2, voip2_, VARNAME_VOIP2);
        emsAddress1_ = stream.field(ID_EMSADDRESS1, NAME_EMSADDRESS1, emsAddress1_, VARNAME_EMSADDRESS1);
        emsAddress2_ = stream.field(ID_EMSADDRESS2, NAME_EMSADDRESS2, emsAddress2_, VARNAME_EMSADDRESS2);
        emsAccount_ = stream.field(ID_EMSACCOUNT, NAME_EMSACCOUNT, emsAccount_, VARNAME_EMSACCOUNT);
        emsPassword_ = stream.field(ID_EMSPASSWORD, NAME_EMSPASSWORD, emsPassword_, VARNAME_EMSPASSWORD);
        srtpPolicy_ = stream.field(ID_SRTPPOLICY, NAME_SRTPPOLICY, Short.valueOf(srtpPolicy_), VARNAME_SRTPPOLICY);
        tlsPolicy_ = stream.field(ID_TLSPOLICY, NAME_TLSPOLICY, Short.valueOf(tlsPolicy_), VARNAME_TLSPOLICY);
        deptDesc_ = stream.field(ID_DEPTDESC, NAME_DEPTDESC, deptDesc_, VARNAME_DEPTDESC);
        userID_ = stream.field(ID_USERID, NAME_USERID, Integer.valueOf(userID_), VARNAME_USERID);
        otherLoginType_ = stream.field(ID_OTHERLOGINTYPE, NAME_OTHERLOGINTYPE, Integer.valueOf(otherLoginType_),
                VARNAME_OTHERLOGINTYPE);
        umServerHttp_ = stream.field(ID_UMSERVERHTTP, NAME_UMSERVERHTTP, umServerHttp_, VARNAME_UMSERVERHTTP);
        umServerHttps_ = stream.field(ID_UMSERVERHTTPS, NAME_UMSERVERHTTPS, umServerHttps_, VARNAME_UMSERVERHTTPS);
        digitMap_ = stream.field(ID_DIGITMAP, NAME_DIGITMAP, digitMap_, VARNAME_DIGITMAP);
        help_ = stream.field(ID_HELP, NAME_HELP, help_, VARNAME_HELP);
        // Reads under isConfUpdate with tag 87, the same pair the XML encoder writes.
        confUpdate_ = stream.field(ID_CONFUPDATE, NAME_CONFUPDATE, Short.valueOf(confUpdate_), VARNAME_CONFUPDATE);
        notesMail_ = stream.field(ID_NOTESMAIL, NAME_NOTESMAIL, notesMail_, VARNAME_NOTESMAIL);
        faxList_ = stream.field(ID_FAXLIST, NAME_FAXLIST, faxList_, VARNAME_FAXLIST);
        otherInfo_ = stream.field(ID_OTHERINFO, NAME_OTHERINFO, otherInfo_, VARNAME_OTHERINFO);
        contact_ = stream.field(ID_CONTACT, NAME_CONTACT, contact_, VARNAME_CONTACT);
        assistantList_ = stream.field(ID_ASSISTANTLIST, NAME_ASSISTANTLIST, assistantList_, VARNAME_ASSISTANTLIST);
        displayName_ = stream.field(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
        foreignName_ = stream.field(ID_FOREIGNNAME, NAME_FOREIGNNAME, foreignName_, VARNAME_FOREIGNNAME);
        voipList_ = stream.field(ID_VOIPLIST, NAME_VOIPLIST, voipList_, VARNAME_VOIPLIST);
        room_ = stream.field(ID_ROOM, NAME_ROOM, room_, VARNAME_ROOM);
        interPhoneList_ = stream.field(ID_INTERPHONELIST, NAME_INTERPHONELIST, interPhoneList_, VARNAME_INTERPHONELIST);
        deptDescEnglish_ = stream.field(ID_DEPTDESCENGLISH, NAME_DEPTDESCENGLISH, deptDescEnglish_,
                VARNAME_DEPTDESCENGLISH);
        mobileList_ = stream.field(ID_MOBILELIST, NAME_MOBILELIST, mobileList_, VARNAME_MOBILELIST);
        phoneList_ = stream.field(ID_PHONELIST, NAME_PHONELIST, phoneList_, VARNAME_PHONELIST);
        homePhone_ = stream.field(ID_HOMEPHONE, NAME_HOMEPHONE, homePhone_, VARNAME_HOMEPHONE);
        // A cast to VideoCodec for the same reason as the Backup read, while the JSON read for
        // videoCodec needs none.
        videoCodec_ = (VideoCodec) stream.field(ID_VIDEOCODEC, NAME_VIDEOCODEC, videoCodec_, VARNAME_VIDEOCODEC,
                VideoCodec.class);
        regExpires_ = stream.field(ID_REGEXPIRES, NAME_REGEXPIRES, Integer.valueOf(regExpires_), VARNAME_REGEXPIRES);
        sessionExpires_ = stream.field(ID_SESSIONEXPIRES, NAME_SESSIONEXPIRES, Integer.valueOf(sessionExpires_),
                VARNAME_SESSIONEXPIRES);
        // The last XML read, tag 106, matching the final call of the XML encoder.
        maxContact_ = stream.field(ID_MAXCONTACT, NAME_MAXCONTACT, Integer.valueOf(maxContact_), VARNAME_MAXCONTACT);
    }

    /**
     * Encode one.
     * 
     * @param stream {@link JsonOutStream}
     */
    @Override
    public void encodeOne(final JsonOutStream stream)
    {
        // The same order as the XML encoder, keyed by name only: no tags and no var names reach
        // the JSON stream, so the ID_ gap and offsets do not matter here.
        super.encodeOne(stream);
        stream.write(NAME_NAME, name_);
        stream.write(NAME_MOBILE, mobile_, true);
        stream.write(NAME_CALLNO, callno_, true);
        stream.write(NAME_SEX, sex_);
        stream.write(NAME_HEADADDRESS, headaddress_);
        stream.write(NAME_MAILADDRESS, mailaddress_, true);
        stream.write(NAME_FUNCID, funcid_);
        stream.write(NAME_IMUSERVER, imuserver_);
        stream.write(NAME_IMUPORT, imuport_);
        // Short attributes are boxed with Short.valueOf and int attributes with Integer.valueOf,
        // the same widths the XML encoder uses.
        stream.write(NAME_MAXCONFNUM, Short.valueOf(maxconfnum_));
        stream.write(NAME_MAXSMSNUM, Short.valueOf(maxsmsnum_));
        stream.write(NAME_VOIPUNM, voipunm_);
        stream.write(NAME_VOIPPIN, voippin_, true);
        stream.write(NAME_SERVERIP, serverip_);
        stream.write(NAME_SERVERPORT, serverport_);
        stream.write(NAME_COUNTRYCODE, countrycode_);
        stream.write(NAME_USERAGENT, useragent_);
        stream.write(NAME_SERVERDOMAIN, serverdomain_);
        stream.write(NAME_OUTGOINGACCCODE, outgoingacccode_);
        stream.write(NAME_ENTVLEVEL, Short.valueOf(entvlevel_));
        // JSON key differs from the XML name "isupdate".
        stream.write("update", Short.valueOf(update_));
        stream.write(NAME_UCNUM, ucnum_);
        stream.write(NAME_UCPIN, ucpin_, true);
        stream.write(NAME_IMNUM, imnum_);
        stream.write(NAME_IMPIN, impin_, true);
        stream.write(NAME_SIGNATURE, signature_);
        stream.write(NAME_HEADID, headid_);
        stream.write(NAME_CONFADDR, confaddr_);
        stream.write(NAME_ID, id_);
        stream.write(NAME_ESPACENUMBER, eSpaceNumber_);
        stream.write(NAME_STAFFNO, staffNo_);
        stream.write(NAME_PHONE, phone_, true);
        stream.write(NAME_FAX, fax_);
        stream.write(NAME_EMAIL, email_, true);
        stream.write(NAME_SHORTPHONE, shortPhone_, true);
        stream.write(NAME_OFFICEPHONE, officePhone_, true);
        stream.write(NAME_BINDNO, bindNo_, true);
        stream.write(NAME_DEPTNAME, deptName_);
        stream.write(NAME_ADDRESS, address_);
        // Backup is written with its class literal, matching the read in decodeOne(JsonInStream),
        // which passes Backup.class as well.
        stream.write(NAME_BACKUP, backup_, Backup.class);
        stream.write(NAME_MSGSIZE, Integer.valueOf(msgSize_));
        stream.write(NAME_PICSIZE, Integer.valueOf(picSize_));
        stream.write(NAME_CONFCODE, confCode_);
        stream.write(NAME_NATIVENAME, nativeName_);
        stream.write(NAME_VOIP, voip_, true);
        // location is a short and is written as Short; the JSON decoder reads it back with
        // Short.valueOf as the current value.
        stream.write(NAME_LOCATION, Short.valueOf(location_));
        stream.write(NAME_MAADEPLOYID, maaDeployID_);
        stream.write(NAME_AUDIOCODEC, audioCodec_);
        stream.write(NAME_VOICEMAILACCESSCODE, voiceMailAccessCode_);
        stream.write(NAME_LASTLOCATION, lastLocation_);
        stream.write(NAME_CALLLIMITTYPE, Short.valueOf(callLimitType_));
        stream.write(NAME_MAILBOXNUM, mailBoxNum_);
        stream.write(NAME_HOMEPAGE, homepage_);
        stream.write(NAME_POSITION, position_);
        stream.write(NAME_POSTALCODE, postalcode_);
        stream.write(NAME_ANR, Integer.valueOf(ANR_));
        stream.write(NAME_AUDIODSCP, Integer.valueOf(audioDSCP_));
        stream.write(NAME_VIDEODSCP, Integer.valueOf(videoDSCP_));
        stream.write(NAME_DATADSCP, Integer.valueOf(dataDSCP_));
        stream.write(NAME_SIPDSCP, Integer.valueOf(sipDSCP_));
        stream.write(NAME_MAADSCP, Integer.valueOf(maaDSCP_));
        stream.write(NAME_CONTROLCFU, Integer.valueOf(controlCFU_));
        stream.write(NAME_HOLDDURATION, Integer.valueOf(holdDuration_));
        stream.write(NAME_FEC, Integer.valueOf(fec_));
        stream.write(NAME_ILBCMODE, Integer.valueOf(iLBCMode_));
        stream.write(NAME_SNRNUMBER, SNRNumber_);
        // The true flag on password here matches the XML encoder and dumpOne, so all three outputs
        // treat the same sixteen attributes alike.
        stream.write(NAME_PASSWORD, password_, true);
        stream.write(NAME_PASSWORDCALLACCESSCODE, passwordCallAccessCode_, true);
        stream.write(NAME_SNRACCESSCODE, SNRAccessCode_);
        stream.write(NAME_ENTERPRISEID, enterpriseID_);
        stream.write(NAME_VOIP2, voip2_, true);
        stream.write(NAME_EMSADDRESS1, emsAddress1_);
        stream.write(NAME_EMSADDRESS2, emsAddress2_);
        stream.write(NAME_EMSACCOUNT, emsAccount_);
        stream.write(NAME_EMSPASSWORD, emsPassword_, true);
        stream.write(NAME_SRTPPOLICY, Short.valueOf(srtpPolicy_));
        stream.write(NAME_TLSPOLICY, Short.valueOf(tlsPolicy_));
        stream.write(NAME_DEPTDESC, deptDesc_);
        stream.write(NAME_USERID, Integer.valueOf(this.userID_));
        stream.write(NAME_OTHERLOGINTYPE, Integer.valueOf(this.otherLoginType_));
        stream.write(NAME_UMSERVERHTTP, this.umServerHttp_);
        stream.write(NAME_UMSERVERHTTPS, this.umServerHttps_);
        stream.write(NAME_DIGITMAP, this.digitMap_);
        stream.write(NAME_HELP, this.help_);
        // As with update, the JSON key is the literal confUpdate rather than NAME_CONFUPDATE's
        // isConfUpdate. decodeOne(JsonInStream) reads the same literal, so the two strings must
        // change together.
        stream.write("confUpdate", Short.valueOf(this.confUpdate_));
        stream.write(NAME_NOTESMAIL, notesMail_);
        stream.write(NAME_FAXLIST, faxList_);
        stream.write(NAME_OTHERINFO, otherInfo_);
        stream.write(NAME_CONTACT, contact_);
        stream.write(NAME_ASSISTANTLIST, assistantList_);
        stream.write(NAME_DISPLAYNAME, displayName_);
        stream.write(NAME_FOREIGNNAME, foreignName_);
        stream.write(NAME_VOIPLIST, voipList_);
        stream.write(NAME_ROOM, room_);
        stream.write(NAME_INTERPHONELIST, interPhoneList_);
        stream.write(NAME_DEPTDESCENGLISH, deptDescEnglish_);
        stream.write(NAME_MOBILELIST, mobileList_);
        stream.write(NAME_PHONELIST, phoneList_);
        stream.write(NAME_HOMEPHONE, homePhone_);
        // videoCodec is written with its class, and VideoCodec's own JSON encoder then writes its
        // three children under frameSize, frameRate and dataRate.
        stream.write(NAME_VIDEOCODEC, videoCodec_, VideoCodec.class);
        stream.write(NAME_REGEXPIRES, Integer.valueOf(regExpires_));
        stream.write(NAME_SESSIONEXPIRES, Integer.valueOf(sessionExpires_));
        // The last JSON key; the decoder below reads it last as well.
        stream.write(NAME_MAXCONTACT, Integer.valueOf(maxContact_));
    }

    /**
     * Decode one.
     * 
     * @param stream {@link JsonInStream}
     * @throws JsonCodecException if exceptions occur
     */
    @Override
    public void decodeOne(final JsonInStream stream) throws JsonCodecException
    {
        // Reads keys in the order the JSON encoder writes them. Each read is handed the field's
        // current value next to the key, and its result is assigned back to the field.
        super.decodeOne(stream);
        name_ = stream.read(NAME_NAME, name_);
        mobile_ = stream.read(NAME_MOBILE, mobile_);
        callno_ = stream.read(NAME_CALLNO, callno_);
        sex_ = stream.read(NAME_SEX, sex_);
        headaddress_ = stream.read(NAME_HEADADDRESS, headaddress_);
        mailaddress_ = stream.read(NAME_MAILADDRESS, mailaddress_);
        funcid_ = stream.read(NAME_FUNCID, funcid_);
        imuserver_ = stream.read(NAME_IMUSERVER, imuserver_);
        imuport_ = stream.read(NAME_IMUPORT, imuport_);
        maxconfnum_ = stream.read(NAME_MAXCONFNUM, Short.valueOf(maxconfnum_));
        maxsmsnum_ = stream.read(NAME_MAXSMSNUM, Short.valueOf(maxsmsnum_));
        voipunm_ = stream.read(NAME_VOIPUNM, voipunm_);
        voippin_ = stream.read(NAME_VOIPPIN, voippin_);
        serverip_ = stream.read(NAME_SERVERIP, serverip_);
        serverport_ = stream.read(NAME_SERVERPORT, serverport_);
        countrycode_ = stream.read(NAME_COUNTRYCODE, countrycode_);
        useragent_ = stream.read(NAME_USERAGENT, useragent_);
        serverdomain_ = stream.read(NAME_SERVERDOMAIN, serverdomain_);
        outgoingacccode_ = stream.read(NAME_OUTGOINGACCCODE, outgoingacccode_);
        entvlevel_ = stream.read(NAME_ENTVLEVEL, Short.valueOf(entvlevel_));
        // The literal key update must equal the one in the JSON encoder; the XML name isupdate is
        // not read here.
        update_ = stream.read("update", Short.valueOf(update_));
        ucnum_ = stream.read(NAME_UCNUM, ucnum_);
        ucpin_ = stream.read(NAME_UCPIN, ucpin_);
        imnum_ = stream.read(NAME_IMNUM, imnum_);
        impin_ = stream.read(NAME_IMPIN, impin_);
        signature_ = stream.read(NAME_SIGNATURE, signature_);
        headid_ = stream.read(NAME_HEADID, headid_);
        confaddr_ = stream.read(NAME_CONFADDR, confaddr_);
        id_ = stream.read(NAME_ID, id_);
        eSpaceNumber_ = stream.read(NAME_ESPACENUMBER, eSpaceNumber_);
        staffNo_ = stream.read(NAME_STAFFNO, staffNo_);
        phone_ = stream.read(NAME_PHONE, phone_);
        fax_ = stream.read(NAME_FAX, fax_);
        email_ = stream.read(NAME_EMAIL, email_);
        shortPhone_ = stream.read(NAME_SHORTPHONE, shortPhone_);
        officePhone_ = stream.read(NAME_OFFICEPHONE, officePhone_);
        bindNo_ = stream.read(NAME_BINDNO, bindNo_);
        deptName_ = stream.read(NAME_DEPTNAME, deptName_);
        address_ = stream.read(NAME_ADDRESS, address_);
        // This read is typed by the class argument, so it returns Backup without a cast, unlike
        // the XML decoder.
        backup_ = stream.read(NAME_BACKUP, backup_, Backup.class);
        msgSize_ = stream.read(NAME_MSGSIZE, Integer.valueOf(msgSize_));
        picSize_ = stream.read(NAME_PICSIZE, Integer.valueOf(picSize_));
        confCode_ = stream.read(NAME_CONFCODE, confCode_);
        nativeName_ = stream.read(NAME_NATIVENAME, nativeName_);
        voip_ = stream.read(NAME_VOIP, voip_);
        location_ = stream.read(NAME_LOCATION, Short.valueOf(location_));
        maaDeployID_ = stream.read(NAME_MAADEPLOYID, maaDeployID_);
        audioCodec_ = stream.read(NAME_AUDIOCODEC, audioCodec_);
        voiceMailAccessCode_ = stream.read(NAME_VOICEMAILACCESSCODE, voiceMailAccessCode_);
        lastLocation_ = stream.read(NAME_LASTLOCATION, lastLocation_);
        // On a new instance this passes Short -1, the initial value of callLimitType_, as the
        // current value.
        callLimitType_ = stream.read(NAME_CALLLIMITTYPE, Short.valueOf(callLimitType_));
        mailBoxNum_ = stream.read(NAME_MAILBOXNUM, mailBoxNum_);
        homepage_ = stream.read(NAME_HOMEPAGE, homepage_);
        position_ = stream.read(NAME_POSITION, position_);
        postalcode_ = stream.read(NAME_POSTALCODE, postalcode_);
        ANR_ = stream.read(NAME_ANR, Integer.valueOf(ANR_));
        audioDSCP_ = stream.read(NAME_AUDIODSCP, Integer.valueOf(audioDSCP_));
        videoDSCP_ = stream.read(NAME_VIDEODSCP, Integer.valueOf(videoDSCP_));
        dataDSCP_ = stream.read(NAME_DATADSCP, Integer.valueOf(dataDSCP_));
        sipDSCP_ = stream.read(NAME_SIPDSCP, Integer.valueOf(sipDSCP_));
        maaDSCP_ = stream.read(NAME_MAADSCP, Integer.valueOf(maaDSCP_));
        controlCFU_ = stream.read(NAME_CONTROLCFU, Integer.valueOf(controlCFU_));
        holdDuration_ = stream.read(NAME_HOLDDURATION, Integer.valueOf(holdDuration_));
        fec_ = stream.read(NAME_FEC, Integer.valueOf(fec_));
        iLBCMode_ = stream.read(NAME_ILBCMODE, Integer.valueOf(iLBCMode_));
        SNRNumber_ = stream.read(NAME_SNRNUMBER, SNRNumber_);
        // password is read with no flag, like every other read, even though the encoders mark it
        // with true.
        password_ = stream.read(NAME_PASSWORD, password_);
        passwordCallAccessCode_ = stream.read(NAME_PASSWORDCALLACCESSCODE, passwordCallAccessCode_);
        SNRAccessCode_ = stream.read(NAME_SNRACCESSCODE, SNRAccessCode_);
        enterpriseID_ = stream.read(NAME_ENTERPRISEID, enterpriseID_);
        voip2_ = stream.read(NAME_VOIP2, voip2_);
        emsAddress1_ = stream.read(NAME_EMSADDRESS1, emsAddress1_);
        emsAddress2_ = stream.read(NAME_EMSADDRESS2, emsAddress2_);
        emsAccount_ = stream.read(NAME_EMSACCOUNT, emsAccount_);
        emsPassword_ = stream.read(NAME_EMSPASSWORD, emsPassword_);
        srtpPolicy_ = stream.read(NAME_SRTPPOLICY, Short.valueOf(srtpPolicy_));
        tlsPolicy_ = stream.read(NAME_TLSPOLICY, Short.valueOf(tlsPolicy_));
        deptDesc_ = stream.read(NAME_DEPTDESC, deptDesc_);
        userID_ = stream.read(NAME_USERID, Integer.valueOf(this.userID_));
        // On a new instance this passes Integer -1, from otherLoginType_'s initialiser, as the
        // current value.
        otherLoginType_ = stream.read(NAME_OTHERLOGINTYPE, Integer.valueOf(this.otherLoginType_));
        umServerHttp_ = stream.read(NAME_UMSERVERHTTP, this.umServerHttp_);
        umServerHttps_ = stream.read(NAME_UMSERVERHTTPS, this.umServerHttps_);
        digitMap_ = stream.read(NAME_DIGITMAP, this.digitMap_);
        help_ = stream.read(NAME_HELP, this.help_);
        // The literal confUpdate must match the JSON encoder's key; NAME_CONFUPDATE is used only
        // by the XML pair.
        confUpdate_ = stream.read("confUpdate", Short.valueOf(this.confUpdate_));
        notesMail_ = stream.read(NAME_NOTESMAIL, notesMail_);
        faxList_ = stream.read(NAME_FAXLIST, faxList_);
        otherInfo_ = stream.read(NAME_OTHERINFO, otherInfo_);
        contact_ = stream.read(NAME_CONTACT, contact_);
        assistantList_ = stream.read(NAME_ASSISTANTLIST, assistantList_);
        displayName_ = stream.read(NAME_DISPLAYNAME, displayName_);
        foreignName_ = stream.read(NAME_FOREIGNNAME, foreignName_);
        voipList_ = stream.read(NAME_VOIPLIST, voipList_);
        room_ = stream.read(NAME_ROOM, room_);
        interPhoneList_ = stream.read(NAME_INTERPHONELIST, interPhoneList_);
        deptDescEnglish_ = stream.read(NAME_DEPTDESCENGLISH, deptDescEnglish_);
        mobileList_ = stream.read(NAME_MOBILELIST, mobileList_);
        phoneList_ = stream.read(NAME_PHONELIST, phoneList_);
        homePhone_ = stream.read(NAME_HOMEPHONE, homePhone_);
        // Typed by VideoCodec.class, so no cast is needed; VideoCodec's own JSON decoder then
        // reads its three children.
        videoCodec_ = stream.read(NAME_VIDEOCODEC, videoCodec_, VideoCodec.class);
        regExpires_ = stream.read(NAME_REGEXPIRES, Integer.valueOf(regExpires_));
        sessionExpires_ = stream.read(NAME_SESSIONEXPIRES, Integer.valueOf(sessionExpires_));
        // The final JSON read, matching the final JSON write.
        maxContact_ = stream.read(NAME_MAXCONTACT, Integer.valueOf(maxContact_));
    }

    /**
     * Dump one.
     * 
     * @param dumper {@link Dumper}
     */
    @Override
    public void dumpOne(final Dumper dumper)
    {
        // Dumps the parent first, then every attribute in the codec order, keyed by the NAME_
        // strings except update and confUpdate, which use the JSON literals.
        super.dumpOne(dumper);
        dumper.write(NAME_NAME, name_);
        dumper.write(NAME_MOBILE, mobile_, true);
        dumper.write(NAME_CALLNO, callno_, true);
        dumper.write(NAME_SEX, sex_);
        dumper.write(NAME_HEADADDRESS, headaddress_);
        dumper.write(NAME_MAILADDRESS, mailaddress_, true);
        dumper.write(NAME_FUNCID, funcid_);
        dumper.write(NAME_IMUSERVER, imuserver_);
        dumper.write(NAME_IMUPORT, imuport_);
        // Primitives go to the dumper unboxed, unlike both encoders, which box every short and int
        // first.
        dumper.write(NAME_MAXCONFNUM, maxconfnum_);
        dumper.write(NAME_MAXSMSNUM, maxsmsnum_);
        dumper.write(NAME_VOIPUNM, voipunm_);
        dumper.write(NAME_VOIPPIN, voippin_, true);
        dumper.write(NAME_SERVERIP, serverip_);
        dumper.write(NAME_SERVERPORT, serverport_);
        dumper.write(NAME_COUNTRYCODE, countrycode_);
        dumper.write(NAME_USERAGENT, useragent_);
        dumper.write(NAME_SERVERDOMAIN, serverdomain_);
        dumper.write(NAME_OUTGOINGACCCODE, outgoingacccode_);
        dumper.write(NAME_ENTVLEVEL, entvlevel_);
        // Uses update, as JSON does, not the XML name isupdate, so a dump matches the JSON keys.
        dumper.write("update", update_);
        dumper.write(NAME_UCNUM, ucnum_);
        dumper.write(NAME_UCPIN, ucpin_, true);
        dumper.write(NAME_IMNUM, imnum_);
        dumper.write(NAME_IMPIN, impin_, true);
        dumper.write(NAME_SIGNATURE, signature_);
        dumper.write(NAME_HEADID, headid_);
        dumper.write(NAME_CONFADDR, confaddr_);
        dumper.write(NAME_ID, id_);
        dumper.write(NAME_ESPACENUMBER, eSpaceNumber_);
        dumper.write(NAME_STAFFNO, staffNo_);
        dumper.write(NAME_PHONE, phone_, true);
        dumper.write(NAME_FAX, fax_);
        dumper.write(NAME_EMAIL, email_, true);
        dumper.write(NAME_SHORTPHONE, shortPhone_, true);
        dumper.write(NAME_OFFICEPHONE, officePhone_, true);
        dumper.write(NAME_BINDNO, bindNo_, true);
        dumper.write(NAME_DEPTNAME, deptName_);
        dumper.write(NAME_ADDRESS, address_);
        // The nested object goes to the dumper without a class literal, unlike the encoders; a
        // null backup_ is passed on as null.
        dumper.write(NAME_BACKUP, backup_);
        dumper.write(NAME_MSGSIZE, msgSize_);
        dumper.write(NAME_PICSIZE, picSize_);
        dumper.write(NAME_CONFCODE, confCode_);
        dumper.write(NAME_NATIVENAME, nativeName_);
        dumper.write(NAME_VOIP, voip_, true);
        dumper.write(NAME_LOCATION, location_);
        dumper.write(NAME_MAADEPLOYID, maaDeployID_);
        dumper.write(NAME_AUDIOCODEC, audioCodec_);
        dumper.write(NAME_VOICEMAILACCESSCODE, voiceMailAccessCode_);
        dumper.write(NAME_LASTLOCATION, lastLocation_);
        dumper.write(NAME_CALLLIMITTYPE, callLimitType_);
        dumper.write(NAME_MAILBOXNUM, mailBoxNum_);
        dumper.write(NAME_HOMEPAGE, homepage_);
        dumper.write(NAME_POSITION, position_);
        dumper.write(NAME_POSTALCODE, postalcode_);
        dumper.write(NAME_ANR, ANR_);
        dumper.write(NAME_AUDIODSCP, audioDSCP_);
        dumper.write(NAME_VIDEODSCP, videoDSCP_);
        dumper.write(NAME_DATADSCP, dataDSCP_);
        dumper.write(NAME_SIPDSCP, sipDSCP_);
        dumper.write(NAME_MAADSCP, maaDSCP_);
        dumper.write(NAME_CONTROLCFU, controlCFU_);
        dumper.write(NAME_HOLDDURATION, holdDuration_);
        dumper.write(NAME_FEC, fec_);
        dumper.write(NAME_ILBCMODE, iLBCMode_);
        dumper.write(NAME_SNRNUMBER, SNRNumber_);
        // The same true flag as in both encoders, on the same sixteen attributes.
        dumper.write(NAME_PASSWORD, password_, true);
        dumper.write(NAME_PASSWORDCALLACCESSCODE, passwordCallAccessCode_, true);
        dumper.write(NAME_SNRACCESSCODE, SNRAccessCode_);
        dumper.write(NAME_ENTERPRISEID, enterpriseID_);
        dumper.write(NAME_VOIP2, voip2_, true);
        dumper.write(NAME_EMSADDRESS1, emsAddress1_);
        dumper.write(NAME_EMSADDRESS2, emsAddress2_);
        dumper.write(NAME_EMSACCOUNT, emsAccount_);
        dumper.write(NAME_EMSPASSWORD, emsPassword_, true);
        dumper.write(NAME_SRTPPOLICY, srtpPolicy_);
        dumper.write(NAME_TLSPOLICY, tlsPolicy_);
        dumper.write(NAME_DEPTDESC, deptDesc_);
        dumper.write(NAME_USERID, userID_);
        dumper.write(NAME_OTHERLOGINTYPE, otherLoginType_);
        dumper.write(NAME_UMSERVERHTTP, umServerHttp_);
        dumper.write(NAME_UMSERVERHTTPS, umServerHttps_);
        dumper.write(NAME_DIGITMAP, digitMap_);
        dumper.write(NAME_HELP, help_);
        // The literal confUpdate keeps the dump key in line with the JSON key for this value.
        dumper.write("confUpdate", confUpdate_);
        dumper.write(NAME_NOTESMAIL, notesMail_);
        dumper.write(NAME_FAXLIST, faxList_);
        dumper.write(NAME_OTHERINFO, otherInfo_);
        dumper.write(NAME_CONTACT, contact_);
        dumper.write(NAME_ASSISTANTLIST, assistantList_);
        dumper.write(NAME_DISPLAYNAME, displayName_);
        dumper.write(NAME_FOREIGNNAME, foreignName_);
        dumper.write(NAME_VOIPLIST, voipList_);
        dumper.write(NAME_ROOM, room_);
        dumper.write(NAME_INTERPHONELIST, interPhoneList_);
        dumper.write(NAME_DEPTDESCENGLISH, deptDescEnglish_);
        dumper.write(NAME_MOBILELIST, mobileList_);
        dumper.write(NAME_PHONELIST, phoneList_);
        dumper.write(NAME_HOMEPHONE, homePhone_);
        // The nested VideoCodec is dumped by reference; its own dumpOne lists frameSize, frameRate
        // and dataRate.
        dumper.write(NAME_VIDEOCODEC, videoCodec_);
        dumper.write(NAME_REGEXPIRES, regExpires_);
        dumper.write(NAME_SESSIONEXPIRES, sessionExpires_);
        // The last entry in the dump, matching the last attribute of both codecs.
        dumper.write(NAME_MAXCONTACT, maxContact_);
    }

    /**
     * Command code of this message.
     */
    @Override
    public CmdCode getCmdCode()
    {
        // Returns the static CMD_CODE, CmdCode.CC_Login, the same value for every instance, which
        // ties this message type to the login command.
        return CMD_CODE;
    }

    /**
     * Root element name.
     */
    @Override
    public String getRootName()
    {
        // The root name is the fixed string root. The nested types each return their own root
        // names: videoCodec, frameSize, frameRate, dataRate and backup.
        return "root";
    }

    /**
     * VideoCodec的属性解释: <br>
     * 1.frameSize: 帧大小 <br>
     * 2.frameRate: 帧率 <br>
     * 3.dataRate: 码流.
     */
    public static class VideoCodec extends BaseObj
    {
        /**
         * Generated serial version UID.
         */
        private static final long serialVersionUID = 1815324910962865111L;

        /**
         * Variable name for java.
         */
        private static final String VARNAME_FRAMESIZE = null;

        /**
         * Null like every var name in this file, and passed only to VideoCodec's XML field calls.
         */
        private static final String VARNAME_FRAMERATE = null;

        private static final String VARNAME_DATARATE = null;

        /**
         * Attribute id.
         */
        private final static int ID_FRAMESIZE = 1;

        /**
         * Nested tags restart at 1, apart from the outer 3 to 106 range: frameSize is 1, frameRate
         * 2 and dataRate 3.
         */
        private final static int ID_FRAMERATE = 2;

        private final static int ID_DATARATE = 3;

        /**
         * Attribute name.
         */
        private static final String NAME_FRAMESIZE = "frameSize";

        /**
         * frameRate is the child key; inside each child the same six keys p2pSoft to mcuHard
         * appear, so the child's name is what tells the three apart.
         */
        private static final String NAME_FRAMERATE = "frameRate";

        private static final String NAME_DATARATE = "dataRate";

        /**
         * Null on a new VideoCodec; all three child references stay null until set or decoded.
         */
        private FrameSize frameSize_;

        private FrameRate frameRate_;

        private DataRate dataRate_;

        /**
         * Returns the stored child reference, so changes made through it appear in the next encode
         * of the enclosing message.
         */
        public FrameSize getFrameSize()
        {
            return frameSize_;
        }

        /**
         * Stores the reference without copying it and without a null check.
         */
        public void setFrameSize(FrameSize frameSize)
        {
            this.frameSize_ = frameSize;
        }

        public FrameRate getFrameRate()
        {
            return frameRate_;
        }

        public void setFrameRate(FrameRate frameRate)
        {
            this.frameRate_ = frameRate;
        }

        public DataRate getDataRate()
        {
            return dataRate_;
        }

        public void setDataRate(DataRate dataRate)
        {
            this.dataRate_ = dataRate;
        }

        /**
         * Encode one.
         */
        @Override
        public void encodeOne(final XmlOutputStream stream)
        {
            // Writes exactly three children as fields, each with its class literal so its own
            // encoder runs. This method begins with its own fields and calls no super method.
            stream.field(ID_FRAMESIZE, NAME_FRAMESIZE, frameSize_, VARNAME_FRAMESIZE, FrameSize.class);
            stream.field(ID_FRAMERATE, NAME_FRAMERATE, frameRate_, VARNAME_FRAMERATE, FrameRate.class);
            stream.field(ID_DATARATE, NAME_DATARATE, dataRate_, VARNAME_DATARATE, DataRate.class);
        }

        /**
         * Decode one.
         * 
         * @throws XmlCodecException if exceptions occur
         */
        @Override
        public void decodeOne(final XmlInputStream stream) throws XmlCodecException
        {
            // Each child read is cast to its own type because this XML overload returns a wider
            // type than the class passed to it.
            frameSize_ = (FrameSize) stream.field(ID_FRAMESIZE, NAME_FRAMESIZE, frameSize_, VARNAME_FRAMESIZE,
                    FrameSize.class);
            // Reads tag 2 under frameRate, in the same order as the XML encoder.
            frameRate_ = (FrameRate) stream.field(ID_FRAMERATE, NAME_FRAMERATE, frameRate_, VARNAME_FRAMERATE,
                    FrameRate.class);
            // Reads tag 3 under dataRate, the last of the three children.
            dataRate_ = (DataRate) stream.field(ID_DATARATE, NAME_DATARATE, dataRate_, VARNAME_DATARATE,
                    DataRate.class);
        }

        /**
         * Encode one.
         */
        @Override
        public void encodeOne(final JsonOutStream stream)
        {
            // The JSON encoder writes the same three children by name and class, with no tags.
            stream.write(NAME_FRAMESIZE, frameSize_, FrameSize.class);
            stream.write(NAME_FRAMERATE, frameRate_, FrameRate.class);
            stream.write(NAME_DATARATE, dataRate_, DataRate.class);
        }

        /**
         * Decode one.
         * 
         * @throws JsonCodecException if exceptions occur
         */
        @Override
        public void decodeOne(final JsonInStream stream) throws JsonCodecException
        {
            // Typed reads that need no cast, in the same order as the JSON encoder.
            frameSize_ = stream.read(NAME_FRAMESIZE, frameSize_, FrameSize.class);
            frameRate_ = stream.read(NAME_FRAMERATE, frameRate_, FrameRate.class);
            dataRate_ = stream.read(NAME_DATARATE, dataRate_, DataRate.class);
        }

        /**
         * Dump one.
         */
        @Override
        public void dumpOne(final Dumper dumper)
        {
            // Dumps the three child references directly; each child's own dumpOne lists its six
            // values.
            dumper.write(NAME_FRAMESIZE, frameSize_);
            dumper.write(NAME_FRAMERATE, frameRate_);
            dumper.write(NAME_DATARATE, dataRate_);
        }

        /**
         * Root element name.
         */
        @Override
        public String getRootName()
        {
            // The root name videoCodec matches the outer NAME_VIDEOCODEC string.
            return "videoCodec";
        }

        /**
         * Holds six int values, all 0 on a new instance. They are written through attr calls in
         * XML, unlike the child fields of VideoCodec and Backup, and as plain keys in JSON and the
         * dump.
         */
        public static class FrameSize extends BaseObj
        {
            /**
             * Generated serial version UID.
             */
            private static final long serialVersionUID = 8672861065284669605L;

            /**
             * Variable name for java.
             */
            private static final String VARNAME_P2PSOFT = null;

            private static final String VARNAME_P2PHARD = null;

            private static final String VARNAME_CONFSOFT = null;

            private static final String VARNAME_CONFHARD = null;

            private static final String VARNAME_MCUSOFT = null;

            private static final String VARNAME_MCUHARD = null;

            /**
             * Attribute id.
             */
            private final static int ID_P2PSOFT = 1;

            /**
             * Attribute tags 1 to 6 are local to this class, and FrameRate and DataRate use the
             * same six numbers.
             */
            private final static int ID_P2PHARD = 2;

            private final static int ID_CONFSOFT = 3;

            private final static int ID_CONFHARD = 4;

            private final static int ID_MCUSOFT = 5;

            private final static int ID_MCUHARD = 6;

            /**
             * Attribute name.
             */
            private static final String NAME_P2PSOFT = "p2pSoft";

            /**
             * FrameRate and DataRate use these same six key strings; only the enclosing element or
             * key keeps the three sets apart.
             */
            private static final String NAME_P2PHARD = "p2pHard";

            private static final String NAME_CONFSOFT = "confSoft";

            private static final String NAME_CONFHARD = "confHard";

            private static final String NAME_MCUSOFT = "mcuSoft";

            private static final String NAME_MCUHARD = "mcuHard";

            /**
             * No initialiser, so every FrameSize value starts at 0, unlike FrameRate's 15 and
             * DataRate's 192.
             */
            private int p2pSoft_;

            private int p2pHard_;

            private int confSoft_;

            private int confHard_;

            private int mcuSoft_;

            private int mcuHard_;

            /**
             * Returns the stored int with no conversion; no unit is applied here.
             */
            public int getP2pSoft()
            {
                return p2pSoft_;
            }

            /**
             * Stores the value as given; no range check is made.
             */
            public void setP2pSoft(final int p2pSoft)
            {
                this.p2pSoft_ = p2pSoft;
            }

            public int getP2pHard()
            {
                return p2pHard_;
            }

            public void setP2pHard(final int p2pHard)
            {
                this.p2pHard_ = p2pHard;
            }

            public int getConfSoft()
            {
                return confSoft_;
            }

            public void setConfSoft(final int confSoft)
            {
                this.confSoft_ = confSoft;
            }

            public int getConfHard()
            {
                return confHard_;
            }

            public void setConfHard(final int confHard)
            {
                this.confHard_ = confHard;
            }

            public int getMcuSoft()
            {
                return mcuSoft_;
            }

            public void setMcuSoft(final int mcuSoft)
            {
                this.mcuSoft_ = mcuSoft;
            }

            public int getMcuHard()
            {
                return mcuHard_;
            }

            public void setMcuHard(final int mcuHard)
            {
                this.mcuHard_ = mcuHard;
            }

            /**
             * Encode one.
             */
            @Override
            public void encodeOne(final XmlOutputStream stream)
            {
                // attr, not field, is used for all six values, matching decodeOne(XmlInputStream),
                // which reads them with attr too.
                stream.attr(ID_P2PSOFT, NAME_P2PSOFT, Integer.valueOf(p2pSoft_), VARNAME_P2PSOFT);
                stream.attr(ID_P2PHARD, NAME_P2PHARD, Integer.valueOf(p2pHard_), VARNAME_P2PHARD);
                stream.attr(ID_CONFSOFT, NAME_CONFSOFT, Integer.valueOf(confSoft_), VARNAME_CONFSOFT);
                stream.attr(ID_CONFHARD, NAME_CONFHARD, Integer.valueOf(confHard_), VARNAME_CONFHARD);
                stream.attr(ID_MCUSOFT, NAME_MCUSOFT, Integer.valueOf(mcuSoft_), VARNAME_MCUSOFT);
                stream.attr(ID_MCUHARD, NAME_MCUHARD, Integer.valueOf(mcuHard_), VARNAME_MCUHARD);
            }

            /**
             * Decode one.
             * 
             * @throws XmlCodecException if exceptions occur
             */
            @Override
            public void decodeOne(final XmlInputStream stream) throws XmlCodecException
            {
                // Reads the six attributes in the order the encoder writes them, each handed its
                // current value, 0 on a new instance.
                p2pSoft_ = stream.attr(ID_P2PSOFT, NAME_P2PSOFT, Integer.valueOf(p2pSoft_), VARNAME_P2PSOFT);
                p2pHard_ = stream.attr(ID_P2PHARD, NAME_P2PHARD, Integer.valueOf(p2pHard_), VARNAME_P2PHARD);
                confSoft_ = stream.attr(ID_CONFSOFT, NAME_CONFSOFT, Integer.valueOf(confSoft_), VARNAME_CONFSOFT);
                confHard_ = stream.attr(ID_CONFHARD, NAME_CONFHARD, Integer.valueOf(confHard_), VARNAME_CONFHARD);
                mcuSoft_ = stream.attr(ID_MCUSOFT, NAME_MCUSOFT, Integer.valueOf(mcuSoft_), VARNAME_MCUSOFT);
                mcuHard_ = stream.attr(ID_MCUHARD, NAME_MCUHARD, Integer.valueOf(mcuHard_), VARNAME_MCUHARD);
            }

            /**
             * Encode one.
             */
            @Override
            public void encodeOne(final JsonOutStream stream)
            {
                // JSON writes the six values as boxed Integers under the same names as the XML
                // attributes.
                stream.write(NAME_P2PSOFT, Integer.valueOf(p2pSoft_));
                stream.write(NAME_P2PHARD, Integer.valueOf(p2pHard_));
                stream.write(NAME_CONFSOFT, Integer.valueOf(confSoft_));
                stream.write(NAME_CONFHARD, Integer.valueOf(confHard_));
                stream.write(NAME_MCUSOFT, Integer.valueOf(mcuSoft_));
                stream.write(NAME_MCUHARD, Integer.valueOf(mcuHard_));
            }

            /**
             * Decode one.
             * 
             * @throws JsonCodecException if exceptions occur
             */
            @Override
            public void decodeOne(final JsonInStream stream) throws JsonCodecException
            {
                // Each read gets Integer.valueOf of the current field, and its result is unboxed
                // straight into the int.
                p2pSoft_ = stream.read(NAME_P2PSOFT, Integer.valueOf(p2pSoft_));
                p2pHard_ = stream.read(NAME_P2PHARD, Integer.valueOf(p2pHard_));
                confSoft_ = stream.read(NAME_CONFSOFT, Integer.valueOf(confSoft_));
                confHard_ = stream.read(NAME_CONFHARD, Integer.valueOf(confHard_));
                mcuSoft_ = stream.read(NAME_MCUSOFT, Integer.valueOf(mcuSoft_));
                mcuHard_ = stream.read(NAME_MCUHARD, Integer.valueOf(mcuHard_));
            }

            /**
             * Dump one.
             */
            @Override
            public void dumpOne(final Dumper dumper)
            {
                // Dumps the six ints unboxed, in tag order.
                dumper.write(NAME_P2PSOFT, p2pSoft_);
                dumper.write(NAME_P2PHARD, p2pHard_);
                dumper.write(NAME_CONFSOFT, confSoft_);
                dumper.write(NAME_CONFHARD, confHard_);
                dumper.write(NAME_MCUSOFT, mcuSoft_);
                dumper.write(NAME_MCUHARD, mcuHard_);
            }

            /**
             * Root element name.
             */
            @Override
            public String getRootName()
            {
                // The root name frameSize matches the key VideoCodec uses for this child.
                return "frameSize";
            }
        }

        /**
         * Has the same six keys, tags and methods as FrameSize. The only differences are the
         * initial values, 15 each, and the root name frameRate.
         */
        public static class FrameRate extends BaseObj
        {
            /**
             * Generated serial version UID.
             */
            private static final long serialVersionUID = 8672861069713461413L;

            /**
             * Variable name for java.
             */
            private static final String VARNAME_P2PSOFT = null;

            private static final String VARNAME_P2PHARD = null;

            private static final String VARNAME_CONFSOFT = null;

            private static final String VARNAME_CONFHARD = null;

            private static final String VARNAME_MCUSOFT = null;

            private static final String VARNAME_MCUHARD = null;

            /**
             * Attribute id.
             */
            private final static int ID_P2PSOFT = 1;

            private final static int ID_P2PHARD = 2;

            private final static int ID_CONFSOFT = 3;

            private final static int ID_CONFHARD = 4;

            private final static int ID_MCUSOFT = 5;

            private final static int ID_MCUHARD = 6;

            /**
             * Attribute name.
             */
            private static final String NAME_P2PSOFT = "p2pSoft";

            private static final String NAME_P2PHARD = "p2pHard";

            private static final String NAME_CONFSOFT = "confSoft";

            private static final String NAME_CONFHARD = "confHard";

            private static final String NAME_MCUSOFT = "mcuSoft";

            private static final String NAME_MCUHARD = "mcuHard";

            /**
             * Every FrameRate field starts at 15, so a new FrameRate encodes 15 for all six keys
             * unless setters change them.
             */
            private int p2pSoft_ = 15;

            private int p2pHard_ = 15;

            private int confSoft_ = 15;

            private int confHard_ = 15;

            private int mcuSoft_ = 15;

            private int mcuHard_ = 15;

            /**
             * Returns 15 on a new instance, from the field initialiser.
             */
            public int getP2pSoft()
            {
                return p2pSoft_;
            }

            /**
             * Overwrites the initial 15 with the given value, with no range check.
             */
            public void setP2pSoft(final int p2pSoft)
            {
                this.p2pSoft_ = p2pSoft;
            }

            public int getP2pHard()
            {
                return p2pHard_;
            }

            public void setP2pHard(final int p2pHard)
            {
                this.p2pHard_ = p2pHard;
            }

            public int getConfSoft()
            {
                return confSoft_;
            }

            public void setConfSoft(final int confSoft)
            {
                this.confSoft_ = confSoft;
            }

            public int getConfHard()
            {
                return confHard_;
            }

            public void setConfHard(final int confHard)
            {
                this.confHard_ = confHard;
            }

            public int getMcuSoft()
            {
                return mcuSoft_;
            }

            public void setMcuSoft(final int mcuSoft)
            {
                this.mcuSoft_ = mcuSoft;
            }

            public int getMcuHard()
            {
                return mcuHard_;
            }

            public void setMcuHard(final int mcuHard)
            {
                this.mcuHard_ = mcuHard;
            }

            /**
             * Encode one.
             */
            @Override
            public void encodeOne(final XmlOutputStream stream)
            {
                // The same attr-based encoding as FrameSize; here each value defaults to 15 rather
                // than 0.
                stream.attr(ID_P2PSOFT, NAME_P2PSOFT, Integer.valueOf(p2pSoft_), VARNAME_P2PSOFT);
                stream.attr(ID_P2PHARD, NAME_P2PHARD, Integer.valueOf(p2pHard_), VARNAME_P2PHARD);
                stream.attr(ID_CONFSOFT, NAME_CONFSOFT, Integer.valueOf(confSoft_), VARNAME_CONFSOFT);
                stream.attr(ID_CONFHARD, NAME_CONFHARD, Integer.valueOf(confHard_), VARNAME_CONFHARD);
                stream.attr(ID_MCUSOFT, NAME_MCUSOFT, Integer.valueOf(mcuSoft_), VARNAME_MCUSOFT);
                stream.attr(ID_MCUHARD, NAME_MCUHARD, Integer.valueOf(mcuHard_), VARNAME_MCUHARD);
            }

            /**
             * Decode one.
             * 
             * @throws XmlCodecException if exceptions occur
             */
            @Override
            public void decodeOne(final XmlInputStream stream) throws XmlCodecException
            {
                // On a new instance each attr call is handed Integer 15 as the current value.
                p2pSoft_ = stream.attr(ID_P2PSOFT, NAME_P2PSOFT, Integer.valueOf(p2pSoft_), VARNAME_P2PSOFT);
                p2pHard_ = stream.attr(ID_P2PHARD, NAME_P2PHARD, Integer.valueOf(p2pHard_), VARNAME_P2PHARD);
                confSoft_ = stream.attr(ID_CONFSOFT, NAME_CONFSOFT, Integer.valueOf(confSoft_), VARNAME_CONFSOFT);
                confHard_ = stream.attr(ID_CONFHARD, NAME_CONFHARD, Integer.valueOf(confHard_), VARNAME_CONFHARD);
                mcuSoft_ = stream.attr(ID_MCUSOFT, NAME_MCUSOFT, Integer.valueOf(mcuSoft_), VARNAME_MCUSOFT);
                mcuHard_ = stream.attr(ID_MCUHARD, NAME_MCUHARD, Integer.valueOf(mcuHard_), VARNAME_MCUHARD);
            }

            /**
             * Encode one.
             */
            @Override
            public void encodeOne(final JsonOutStream stream)
            {
                // The JSON form writes the same six keys as boxed Integers.
                stream.write(NAME_P2PSOFT, Integer.valueOf(p2pSoft_));
                stream.write(NAME_P2PHARD, Integer.valueOf(p2pHard_));
                stream.write(NAME_CONFSOFT, Integer.valueOf(confSoft_));
                stream.write(NAME_CONFHARD, Integer.valueOf(confHard_));
                stream.write(NAME_MCUSOFT, Integer.valueOf(mcuSoft_));
                stream.write(NAME_MCUHARD, Integer.valueOf(mcuHard_));
            }

            /**
             * Decode one.
             * 
             * @throws JsonCodecException if exceptions occur
             */
            @Override
            public void decodeOne(final JsonInStream stream) throws JsonCodecException
            {
                // Each read is passed Integer.valueOf of the current value, 15 on a new instance.
                p2pSoft_ = stream.read(NAME_P2PSOFT, Integer.valueOf(p2pSoft_));
                p2pHard_ = stream.read(NAME_P2PHARD, Integer.valueOf(p2pHard_));
                confSoft_ = stream.read(NAME_CONFSOFT, Integer.valueOf(confSoft_));
                confHard_ = stream.read(NAME_CONFHARD, Integer.valueOf(confHard_));
                mcuSoft_ = stream.read(NAME_MCUSOFT, Integer.valueOf(mcuSoft_));
                mcuHard_ = stream.read(NAME_MCUHARD, Integer.valueOf(mcuHard_));
            }

            /**
             * Dump one.
             */
            @Override
            public void dumpOne(final Dumper dumper)
            {
                // Dumps the six ints unboxed, in the same order as the codecs.
                dumper.write(NAME_P2PSOFT, p2pSoft_);
                dumper.write(NAME_P2PHARD, p2pHard_);
                dumper.write(NAME_CONFSOFT, confSoft_);
                dumper.write(NAME_CONFHARD, confHard_);
                dumper.write(NAME_MCUSOFT, mcuSoft_);
                dumper.write(NAME_MCUHARD, mcuHard_);
            }

            /**
             * Root element name.
             */
            @Override
            public String getRootName()
            {
                // The root name frameRate matches the key VideoCodec uses for this child.
                return "frameRate";
            }
        }

        /**
         * Has the same six keys, tags and methods as FrameSize and FrameRate, with every value
         * starting at 192 and the root name dataRate.
         */
        public static class DataRate extends BaseObj
        {
            /**
             * Generated serial version UID.
             */
            private static final long serialVersionUID = 7876802354929252278L;

            /**
             * Variable name for java.
             */
            private static final String VARNAME_P2PSOFT = null;

            private static final String VARNAME_P2PHARD = null;

            private static final String VARNAME_CONFSOFT = null;

            private static final String VARNAME_CONFHARD = null;

            private static final String VARNAME_MCUSOFT = null;

            private static final String VARNAME_MCUHARD = null;

            /**
             * Attribute id.
             */
            private final static int ID_P2PSOFT = 1;

            private final static int ID_P2PHARD = 2;

            private final static int ID_CONFSOFT = 3;

            private final static int ID_CONFHARD = 4;

            private final static int ID_MCUSOFT = 5;

            private final static int ID_MCUHARD = 6;

            /**
             * Attribute name.
             */
            private static final String NAME_P2PSOFT = "p2pSoft";

            private static final String NAME_P2PHARD = "p2pHard";

            private static final String NAME_CONFSOFT = "confSoft";

            private static final String NAME_CONFHARD = "confHard";

            private static final String NAME_MCUSOFT = "mcuSoft";

            private static final String NAME_MCUHARD = "mcuHard";

            /**
             * Every DataRate field starts at 192, so a new DataRate encodes 192 for all six keys
             * unless setters change them.
             */
            private int p2pSoft_ = 192;

            private int p2pHard_ = 192;

            private int confSoft_ = 192;

            private int confHard_ = 192;

            private int mcuSoft_ = 192;

            private int mcuHard_ = 192;

            /**
             * Returns 192 on a new instance, from the field initialiser.
             */
            public int getP2pSoft()
            {
                return p2pSoft_;
            }

            /**
             * Overwrites the initial 192 with the given value as is.
             */
            public void setP2pSoft(final int p2pSoft)
            {
                this.p2pSoft_ = p2pSoft;
            }

            public int getP2pHard()
            {
                return p2pHard_;
            }

            public void setP2pHard(final int p2pHard)
            {
                this.p2pHard_ = p2pHard;
            }

            public int getConfSoft()
            {
                return confSoft_;
            }

            public void setConfSoft(final int confSoft)
            {
                this.confSoft_ = confSoft;
            }

            public int getConfHard()
            {
                return confHard_;
            }

            public void setConfHard(final int confHard)
            {
                this.confHard_ = confHard;
            }

            public int getMcuSoft()
            {
                return mcuSoft_;
            }

            public void setMcuSoft(final int mcuSoft)
            {
                this.mcuSoft_ = mcuSoft;
            }

            public int getMcuHard()
            {
                return mcuHard_;
            }

            public void setMcuHard(final int mcuHard)
            {
                this.mcuHard_ = mcuHard;
            }

            /**
             * Encode one.
             */
            @Override
            public void encodeOne(final XmlOutputStream stream)
            {
                // attr-based, like the other two children; the defaults written here are 192 each.
                stream.attr(ID_P2PSOFT, NAME_P2PSOFT, Integer.valueOf(p2pSoft_), VARNAME_P2PSOFT);
                stream.attr(ID_P2PHARD, NAME_P2PHARD, Integer.valueOf(p2pHard_), VARNAME_P2PHARD);
                stream.attr(ID_CONFSOFT, NAME_CONFSOFT, Integer.valueOf(confSoft_), VARNAME_CONFSOFT);
                stream.attr(ID_CONFHARD, NAME_CONFHARD, Integer.valueOf(confHard_), VARNAME_CONFHARD);
                stream.attr(ID_MCUSOFT, NAME_MCUSOFT, Integer.valueOf(mcuSoft_), VARNAME_MCUSOFT);
                stream.attr(ID_MCUHARD, NAME_MCUHARD, Integer.valueOf(mcuHard_), VARNAME_MCUHARD);
            }

            /**
             * Decode one.
             * 
             * @throws XmlCodecException if exceptions occur
             */
            @Override
            public void decodeOne(final XmlInputStream stream) throws XmlCodecException
            {
                // On a new instance each attr call receives Integer 192 as the current value.
                p2pSoft_ = stream.attr(ID_P2PSOFT, NAME_P2PSOFT, Integer.valueOf(p2pSoft_), VARNAME_P2PSOFT);
                p2pHard_ = stream.attr(ID_P2PHARD, NAME_P2PHARD, Integer.valueOf(p2pHard_), VARNAME_P2PHARD);
                confSoft_ = stream.attr(ID_CONFSOFT, NAME_CONFSOFT, Integer.valueOf(confSoft_), VARNAME_CONFSOFT);
                confHard_ = stream.attr(ID_CONFHARD, NAME_CONFHARD, Integer.valueOf(confHard_), VARNAME_CONFHARD);
                mcuSoft_ = stream.attr(ID_MCUSOFT, NAME_MCUSOFT, Integer.valueOf(mcuSoft_), VARNAME_MCUSOFT);
                mcuHard_ = stream.attr(ID_MCUHARD, NAME_MCUHARD, Integer.valueOf(mcuHard_), VARNAME_MCUHARD);
            }

            /**
             * Encode one.
             */
            @Override
            public void encodeOne(final JsonOutStream stream)
            {
                // Writes the six values as boxed Integers under the shared key names.
                stream.write(NAME_P2PSOFT, Integer.valueOf(p2pSoft_));
                stream.write(NAME_P2PHARD, Integer.valueOf(p2pHard_));
                stream.write(NAME_CONFSOFT, Integer.valueOf(confSoft_));
                stream.write(NAME_CONFHARD, Integer.valueOf(confHard_));
                stream.write(NAME_MCUSOFT, Integer.valueOf(mcuSoft_));
                stream.write(NAME_MCUHARD, Integer.valueOf(mcuHard_));
            }

            /**
             * Decode one.
             * 
             * @throws JsonCodecException if exceptions occur
             */
            @Override
            public void decodeOne(final JsonInStream stream) throws JsonCodecException
            {
                // Each read passes the current value, 192 on a new instance, and unboxes the
                // result into the int.
                p2pSoft_ = stream.read(NAME_P2PSOFT, Integer.valueOf(p2pSoft_));
                p2pHard_ = stream.read(NAME_P2PHARD, Integer.valueOf(p2pHard_));
                confSoft_ = stream.read(NAME_CONFSOFT, Integer.valueOf(confSoft_));
                confHard_ = stream.read(NAME_CONFHARD, Integer.valueOf(confHard_));
                mcuSoft_ = stream.read(NAME_MCUSOFT, Integer.valueOf(mcuSoft_));
                mcuHard_ = stream.read(NAME_MCUHARD, Integer.valueOf(mcuHard_));
            }

            /**
             * Dump one.
             */
            @Override
            public void dumpOne(final Dumper dumper)
            {
                // Dumps the six ints unboxed, in tag order.
                dumper.write(NAME_P2PSOFT, p2pSoft_);
                dumper.write(NAME_P2PHARD, p2pHard_);
                dumper.write(NAME_CONFSOFT, confSoft_);
                dumper.write(NAME_CONFHARD, confHard_);
                dumper.write(NAME_MCUSOFT, mcuSoft_);
                dumper.write(NAME_MCUHARD, mcuHard_);
            }

            /**
             * Root element name.
             */
            @Override
            public String getRootName()
            {
                // The root name dataRate matches the key VideoCodec uses for this child.
                return "dataRate";
            }
        }
    }

    /**
     * 容灾服务器信息.
     */
    public static class Backup extends BaseObj
    {
        /**
         * Generated serial version UID.
         */
        private static final long serialVersionUID = 8526762187712489956L;

        /**
         * Variable name for java.
         */
        private static final String VARNAME_SERVERIP = null;

        /**
         * Null like every other var name, and used only by Backup's XML field calls.
         */
        private static final String VARNAME_SERVERPORT = null;

        private static final String VARNAME_UMSERVERHTTP = null;

        private static final String VARNAME_UMSERVERHTTPS = null;

        /**
         * Attribute id.
         */
        private final static int ID_SERVERIP = 1;

        /**
         * Tags restart at 1 inside Backup: serverip 1, serverport 2, umServerHttp 3, umServerHttps
         * 4.
         */
        private final static int ID_SERVERPORT = 2;

        private final static int ID_UMSERVERHTTP = 3;

        private final static int ID_UMSERVERHTTPS = 4;

        /**
         * Attribute name.
         */
        private static final String NAME_SERVERIP = "serverip";

        /**
         * These four strings repeat the top-level names serverip, serverport, umServerHttp and
         * umServerHttps. They are written by Backup's own methods, separately from the outer
         * message's calls under the same names.
         */
        private static final String NAME_SERVERPORT = "serverport";

        private static final String NAME_UMSERVERHTTP = "umServerHttp";

        private static final String NAME_UMSERVERHTTPS = "umServerHttps";

        /**
         * Null on a new Backup, like all four fields.
         */
        private String serverip_;

        /**
         * The port is held as a String, as it is at top level, so no numeric range is checked.
         */
        private String serverport_;

        private String umServerHttp_;

        private String umServerHttps_;

        /**
         * Returns the stored string; an empty or null value is passed through unchanged.
         */
        public String getServerip()
        {
            return serverip_;
        }

        public void setServerip(final String serverip)
        {
            this.serverip_ = serverip;
        }

        public String getServerport()
        {
            return serverport_;
        }

        public void setServerport(final String serverport)
        {
            this.serverport_ = serverport;
        }

        /**
         * The same name as the top-level umServerHttp, but stored and encoded independently of it.
         */
        public String getUmServerHttp()
        {
            return this.umServerHttp_;
        }

        public void setUmServerHttp(final String umServerHttp)
        {
            this.umServerHttp_ = umServerHttp;
        }

        public String getUmServerHttps()
        {
            return this.umServerHttps_;
        }

        public void setUmServerHttps(final String umServerHttps)
        {
            this.umServerHttps_ = umServerHttps;
        }

        /**
         * Encode one.
         */
        @Override
        public void encodeOne(final XmlOutputStream stream)
        {
            // Backup's values are written with field calls, as child elements, not with attr calls
            // as the VideoCodec children are.
            stream.field(ID_SERVERIP, NAME_SERVERIP, serverip_, VARNAME_SERVERIP);
            stream.field(ID_SERVERPORT, NAME_SERVERPORT, serverport_, VARNAME_SERVERPORT);
            stream.field(ID_UMSERVERHTTP, NAME_UMSERVERHTTP, umServerHttp_, VARNAME_UMSERVERHTTP);
            stream.field(ID_UMSERVERHTTPS, NAME_UMSERVERHTTPS, umServerHttps_, VARNAME_UMSERVERHTTPS);
        }

        /**
         * Decode one.
         * 
         * @throws XmlCodecException if exceptions occur
         */
        @Override
        public void decodeOne(final XmlInputStream stream) throws XmlCodecException
        {
            // Reads the four fields in encode order, each handed its current value and replaced by
            // the result.
            serverip_ = stream.field(ID_SERVERIP, NAME_SERVERIP, serverip_, VARNAME_SERVERIP);
            serverport_ = stream.field(ID_SERVERPORT, NAME_SERVERPORT, serverport_, VARNAME_SERVERPORT);
            umServerHttp_ = stream.field(ID_UMSERVERHTTP, NAME_UMSERVERHTTP, umServerHttp_, VARNAME_UMSERVERHTTP);
            umServerHttps_ = stream.field(ID_UMSERVERHTTPS, NAME_UMSERVERHTTPS, umServerHttps_, VARNAME_UMSERVERHTTPS);
        }

        /**
         * Encode one.
         */
        @Override
        public void encodeOne(final JsonOutStream stream)
        {
            // The JSON form uses the same four names, with no tags.
            stream.write(NAME_SERVERIP, serverip_);
            stream.write(NAME_SERVERPORT, serverport_);
            stream.write(NAME_UMSERVERHTTP, this.umServerHttp_);
            stream.write(NAME_UMSERVERHTTPS, this.umServerHttps_);
        }

        /**
         * Decode one.
         * 
         * @throws JsonCodecException if exceptions occur
         */
        @Override
        public void decodeOne(final JsonInStream stream) throws JsonCodecException
        {
            // Reads the four keys in the order the JSON encoder writes them.
            serverip_ = stream.read(NAME_SERVERIP, serverip_);
            serverport_ = stream.read(NAME_SERVERPORT, serverport_);
            umServerHttp_ = stream.read(NAME_UMSERVERHTTP, this.umServerHttp_);
            umServerHttps_ = stream.read(NAME_UMSERVERHTTPS, this.umServerHttps_);
        }

        /**
         * Dump one.
         */
        @Override
        public void dumpOne(final Dumper dumper)
        {
            // Dumps the four strings in the same order as the codecs.
            dumper.write(NAME_SERVERIP, serverip_);
            dumper.write(NAME_SERVERPORT, serverport_);
            dumper.write(NAME_UMSERVERHTTP, this.umServerHttp_);
            dumper.write(NAME_UMSERVERHTTPS, this.umServerHttps_);
        }

        /**
         * Root element name.
         */
        @Override
        public String getRootName()
        {
            // The root name backup matches NAME_BACKUP in the outer message.
            return "backup";
        }
    }
}
