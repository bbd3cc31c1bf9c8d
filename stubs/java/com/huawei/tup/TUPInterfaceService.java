// Stand-in for the native login engine (com.huawei.tup.TUPInterfaceService): each JSON command given to CallCMD is answered through the LoginNotifyCallback with a result built from that request; a password change is made on the conference server at the app's server setting (Urls.BASE_URL), no other network.
package com.huawei.tup;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hw.baselibrary.net.Urls;
import com.huawei.tup.login.LoginAuthInfo;
import com.huawei.tup.login.LoginAuthServerInfo;
import com.huawei.tup.login.LoginAuthorize;
import com.huawei.tup.login.LoginAuthorizeParam;
import com.huawei.tup.login.LoginAuthorizeResult;
import com.huawei.tup.login.LoginBuildStgTunnel;
import com.huawei.tup.login.LoginChangePwdParam;
import com.huawei.tup.login.LoginChangeRegisterPassword;
import com.huawei.tup.login.LoginFirewallDetect;
import com.huawei.tup.login.LoginGetMediaXVersion;
import com.huawei.tup.login.LoginGetMediaXVersionResult;
import com.huawei.tup.login.LoginGetSiteInfo;
import com.huawei.tup.login.LoginGetSiteInfoResult;
import com.huawei.tup.login.LoginMultiServerInfo;
import com.huawei.tup.login.LoginNotifyCallback;
import com.huawei.tup.login.LoginOnAuthorizeResult;
import com.huawei.tup.login.LoginOnFirewallDetectResult;
import com.huawei.tup.login.LoginOnGetMediaXVersionResult;
import com.huawei.tup.login.LoginOnGetSiteInfoResult;
import com.huawei.tup.login.LoginOnPasswordChangeResult;
import com.huawei.tup.login.LoginOnSmcAuthorizeResult;
import com.huawei.tup.login.LoginOnStgTunnelBuildResult;
import com.huawei.tup.login.LoginServerType;
import com.huawei.tup.login.LoginSingleServerInfo;
import com.huawei.tup.login.LoginSipInfo;
import com.huawei.tup.login.LoginSmcAuthorizeResult;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TUPInterfaceService {
    /** Result code of an authorisation without user name or password ("account or password error"). */
    private static final int RESULT_ACCOUNT_OR_PASSWORD_ERROR = 11013;
    private static final int RESULT_FAILED = 1;
    /** Result code of a password change refused for a wrong old password. */
    private static final int RESULT_OLD_PASSWORD_ERROR = 20;
    /** Firewall mode of a server that is reached directly (0 STG, 1 SVN, 2 SBC). */
    private static final int FIREWALL_MODE_SBC = 2;
    private static final int SIP_PORT = 5060;

    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoginNotifyCallback callback;

    public int SetAppPath(String path) {
        return 0;
    }

    public void setLoginCallback(LoginNotifyCallback callback) {
        this.callback = callback;
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    private static String result(int code) {
        return "{\"result\":" + code + "}";
    }

    /** Runs one command; the synchronous answer is {"result":n}, an asynchronous one goes to the callback. */
    public String CallCMD(String json) {
        JsonObject cmd;
        try {
            cmd = new JsonParser().parse(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return result(RESULT_FAILED);
        }
        String description = cmd.has("description") ? cmd.get("description").getAsString() : "";
        if ("tup_login_authorize".equals(description)) {
            authorize(gson.fromJson(json, LoginAuthorize.class).param);
        } else if ("tup_login_get_site_info".equals(description)) {
            getSiteInfo(gson.fromJson(json, LoginGetSiteInfo.class));
        } else if ("tup_login_get_mediax_version".equals(description)) {
            getMediaXVersion(gson.fromJson(json, LoginGetMediaXVersion.class));
        } else if ("tup_login_firewall_detect".equals(description)) {
            firewallDetect(gson.fromJson(json, LoginFirewallDetect.class));
        } else if ("tup_login_build_stg_tunnel".equals(description)) {
            buildStgTunnel(gson.fromJson(json, LoginBuildStgTunnel.class));
        } else if ("tup_login_change_register_password".equals(description)) {
            changePassword(gson.fromJson(json, LoginChangeRegisterPassword.class));
        } else if (description.length() == 0) {
            return result(RESULT_FAILED);
        }
        return result(0);
    }

    private void authorize(LoginAuthorizeParam param) {
        LoginAuthInfo auth = param == null ? null : param.getAuthInfo();
        LoginAuthServerInfo server = param == null ? null : param.getAuthServer();
        // Any non-empty user name and password are accepted here, with no check against a server,
        // unlike the real login engine, which verifies the account with the authentication server
        // it is given.
        boolean valid = auth != null && server != null && notEmpty(auth.getUserName()) && notEmpty(auth.getPassword());
        int code = valid ? 0 : RESULT_ACCOUNT_OR_PASSWORD_ERROR;
        int userId = param == null ? 0 : param.getUserId();
        if (server != null && server.getServerType() == LoginServerType.LOGIN_E_SERVER_TYPE_SMC) {
            final LoginOnSmcAuthorizeResult smc = new LoginOnSmcAuthorizeResult();
            smc.param = new LoginOnSmcAuthorizeResult.Param();
            smc.param.result = code;
            smc.param.user_id = userId;
            if (valid) {
                LoginSmcAuthorizeResult r = new LoginSmcAuthorizeResult();
                List<LoginSingleServerInfo> servers = servers(server.getServerUrl(), server.getServerPort());
                r.setStgServers(servers);
                r.setStgNum(servers.size());
                r.setSbcOutServers(servers(server.getServerUrl(), SIP_PORT));
                r.setSbcOutNum(1);
                r.setSmcServers(servers);
                r.setName(auth.getUserName());
                r.setPassword(auth.getPassword());
                smc.param.smc_authorize_result = r;
            }
            post(new Runnable() {
                public void run() {
                    callback.onSmcAuthorizeResult(smc);
                }
            });
            return;
        }
        final LoginOnAuthorizeResult res = new LoginOnAuthorizeResult();
        res.param = new LoginOnAuthorizeResult.Param();
        res.param.result = code;
        res.param.user_id = userId;
        if (valid) {
            LoginAuthorizeResult r = new LoginAuthorizeResult();
            LoginSingleServerInfo serverInfo = servers(server.getServerUrl(), server.getServerPort()).get(0);
            r.setAuthSerinfo(serverInfo);
            // The token is a random UUID made locally on each call, where the real engine uses the
            // token the server issues.
            r.setAuthToken(UUID.randomUUID().toString());
            LoginSipInfo sip = new LoginSipInfo();
            sip.setSipUrl(server.getServerUrl());
            sip.setProxyAddress(server.getServerUrl() + ":" + SIP_PORT);
            sip.setDisplayName(auth.getUserName());
            sip.setAuthInfo(auth);
            r.setSipInfo(sip);
            LoginMultiServerInfo portal = new LoginMultiServerInfo();
            portal.setServerInfo(servers(server.getServerUrl(), server.getServerPort()));
            r.setUportalInfo(portal);
            res.param.authorize_result = r;
        }
        post(new Runnable() {
            public void run() {
                callback.onAuthorizeResult(res);
            }
        });
    }

    private static boolean notEmpty(String s) {
        return s != null && s.length() > 0;
    }

    private static List<LoginSingleServerInfo> servers(String uri, int port) {
        LoginSingleServerInfo info = new LoginSingleServerInfo();
        info.setServerUri(uri);
        info.setServerPort(port);
        List<LoginSingleServerInfo> list = new ArrayList<LoginSingleServerInfo>();
        list.add(info);
        return list;
    }

    /** The site of a police number on an SMC server: its SIP URI and registration address. */
    private void getSiteInfo(LoginGetSiteInfo cmd) {
        final LoginOnGetSiteInfoResult res = new LoginOnGetSiteInfoResult();
        res.param = new LoginOnGetSiteInfoResult.Param();
        boolean valid = cmd.param != null && notEmpty(cmd.param.getPoliceNo()) && notEmpty(cmd.param.getSmcSrvIp());
        res.param.result = valid ? 0 : RESULT_FAILED;
        if (valid) {
            LoginGetSiteInfoResult r = new LoginGetSiteInfoResult();
            r.setErrCode(0);
            r.setUri(cmd.param.getPoliceNo() + "@" + cmd.param.getSmcSrvIp());
            r.setRegIp(cmd.param.getSmcSrvIp());
            r.setRegPwd("");
            res.param.get_site_info_result = r;
        }
        post(new Runnable() {
            public void run() {
                callback.onGetSiteInfoResult(res);
            }
        });
    }

    /** The stand-in server speaks the version the client offers. */
    private void getMediaXVersion(LoginGetMediaXVersion cmd) {
        final LoginOnGetMediaXVersionResult res = new LoginOnGetMediaXVersionResult();
        res.param = new LoginOnGetMediaXVersionResult.Param();
        boolean valid = cmd.param != null && notEmpty(cmd.param.getDefaultVersion());
        res.param.result = valid ? 0 : RESULT_FAILED;
        if (valid) {
            LoginGetMediaXVersionResult r = new LoginGetMediaXVersionResult();
            r.setMediaxVersion(cmd.param.getDefaultVersion());
            res.param.get_mediax_version_result = r;
        }
        post(new Runnable() {
            public void run() {
                callback.onGetMediaXVersionResult(res);
            }
        });
    }

    /** Every server given is reached directly here, so the detected mode is the SBC one. */
    private void firewallDetect(LoginFirewallDetect cmd) {
        final LoginOnFirewallDetectResult res = new LoginOnFirewallDetectResult();
        res.param = new LoginOnFirewallDetectResult.Param();
        res.param.fire_wall_mode = FIREWALL_MODE_SBC;
        post(new Runnable() {
            public void run() {
                callback.onFirewallDetectResult(res);
            }
        });
    }

    private void buildStgTunnel(LoginBuildStgTunnel cmd) {
        final LoginOnStgTunnelBuildResult res = new LoginOnStgTunnelBuildResult();
        res.param = new LoginOnStgTunnelBuildResult.Param();
        // The tunnel is reported as built whenever at least one STG server is given; nothing is
        // opened, unlike the real engine, which connects to those servers first.
        res.param.result = (cmd.param != null && cmd.param.getStgNum() > 0) ? 0 : RESULT_FAILED;
        post(new Runnable() {
            public void run() {
                callback.onStgTunnelBuildResult(res);
            }
        });
    }

    /** The server's password change (the one the app's own settings call); its refusal comes back as the result. */
    private void changePassword(final LoginChangeRegisterPassword cmd) {
        final LoginOnPasswordChangeResult res = new LoginOnPasswordChangeResult();
        res.param = new LoginOnPasswordChangeResult.Param();
        // The engine talks to the server on a thread of its own, not on the caller's.
        new Thread(new Runnable() {
            public void run() {
                res.param.result = cmd.param == null ? RESULT_FAILED : changeOnServer(cmd.param);
                post(new Runnable() {
                    public void run() {
                        callback.onPasswordChangeResult(res);
                    }
                });
            }
        }).start();
    }

    private static int changeOnServer(LoginChangePwdParam param) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(Urls.INSTANCE.getBASE_URL()
                    + "v2/api/ad/updatePassword?userName=" + URLEncoder.encode(param.getAccount(), "UTF-8")
                    + "&nowPwd=" + URLEncoder.encode(param.getOldPassword(), "UTF-8")
                    + "&newPwd=" + URLEncoder.encode(param.getNewPassword(), "UTF-8")).openConnection();
            http.setRequestMethod("POST");
            JsonObject answer = new JsonParser().parse(new InputStreamReader(http.getInputStream(), "UTF-8")).getAsJsonObject();
            if (answer.get("code").getAsInt() == 0) {
                return 0;
            }
            return "原密码错误".equals(answer.get("msg").getAsString()) ? RESULT_OLD_PASSWORD_ERROR : RESULT_FAILED;
        } catch (Exception e) {
            return RESULT_FAILED;
        }
    }
}
