/*
 * Maps the integer return codes of a server to one client-side enum by linear search over its
 * values. Any code not listed becomes COMMON_ERROR.
 */
package com.huawei.common;

/**
 * 服务器返回码与客户端错误码的对应
 */
public final class ResponseCodeHandler
{
    /**
     * 返回码的来源服务器
     */
    public enum ServerType
    {
        MAA
    }

    /**
     * 客户端统一的错误码；本地错误的取值与ResponseErrorCodeHandler的常量相同
     */
    public enum ResponseCode
    {
        /**
         * Values must stay distinct. getResponseCode returns the first constant in declaration
         * order whose value matches, so a duplicated value would hide the later constant.
         */
        REQUEST_SUCCESS(0),
        COMMON_ERROR(1),
        SESSION_OVERDUE(2),
        SESSION_TIMEOUT(3),
        BE_KICKED_OUT(4),
        DISABLED_ACCOUNT(5),
        TERMINAL_REQUEST_ERROR(6),
        SERVER_INTERFACE_ERROR(7),
        BAD_PAGENUMBER(8),
        INCORRECT_DEVICEID(9),
        NO_QUERY_RESULT(10),
        NO_MSG_SERVER(11),
        NO_NEED_TO_MODIFY(12),
        NO_MOBILE_PERMISSIONS(13),
        SERVER_FORWARD(14),
        CONF_NOT_EXIST(15),
        ATTENDEE_NOT_IN_CONF(16),
        INVITE_ATTENDEE_FAILED(17),
        JOINCONF_FAILED(18),
        NATIVE_REQUEST_FAIL(101),
        CONNECT_ERROR(104),
        WIFI_ONLY_ERROR(105),
        LIMIT_SERVER(106),
        LOGIN_ACCOUNT_ERROR(107),
        NETWORK_INVALID(108),
        LOGIN_ACCOUNTNUM_OVERLIMIT(109),
        CERTIFICATE_ERROR(110),
        LOGIN_CHANGE_PASS(111),
        LOGIN_LOCKED(112),
        CERTIFICATE_UNAVAILABLE(113),
        CERTIFICATE_OVERDUE(114),
        LOGIN_SERVER_BUSY(115),
        LOGIN_ACCOUNT_FORBIDDEN(116),
        LOGIN_ACCOUNT_LOCKED(117),
        LOGIN_FAILED(118),
        LOGIN_ACCOUNT_OR_PSSWORD_ERROR(119),
        DEVICE_CER_UNAVAILABLE(120),
        DEVICE_CER_OVERDUE(121),
        BOTH_OVERDUE(122),
        BOTH_UNAVAILABLE(123),
        ROOT_UNAVA_AND_DEVICE_OVER(124),
        ROOT_OVER_AND_DEVICE_UNAVA(125),
        LOGIN_PWD_EXPIRED_CHANGE_PASS(126),
        LOGIN_SERVER_REGISTER_TIMEOUT(408),
        LOGIN_LOGINED_ON_OTHER_DEVICE(480),
        LOGIN_TCP_CONNECT_SERVER_ERROR(499),
        LOGIN_SIP_TCP_CONNECT_FAILED(834),
        LOGIN_SIP_TLS_CONNECT_FAILED(835);

        private final int value;

        ResponseCode(int value)
        {
            this.value = value;
        }

        /**
         * This is the number that getResponseCode compares against the server code.
         */
        public int value()
        {
            return value;
        }
    }

    private ResponseCodeHandler()
    {
    }

    /**
     * 服务器返回码转为错误码，未知的返回码按通用错误处理
     */
    public static ResponseCode getResponseCode(ServerType type, int code)
    {
        // Scans all 48 constants in declaration order. For example, 480 returns
        // LOGIN_LOGINED_ON_OTHER_DEVICE, while 19 or -1 match nothing and fall through.
        for (ResponseCode responseCode : ResponseCode.values())
        {
            if (responseCode.value() == code)
            {
                return responseCode;
            }
        }
        // A code of 1 also maps here, so the result alone does not tell an unknown code from a
        // real COMMON_ERROR.
        return ResponseCode.COMMON_ERROR;
    }
}
