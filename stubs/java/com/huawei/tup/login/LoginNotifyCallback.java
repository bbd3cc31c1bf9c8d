// Stand-in for the login engine's API type LoginNotifyCallback (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public interface LoginNotifyCallback {

    void onActiveResult(LoginOnActiveResult p0);

    void onApplyLicenseResult(LoginOnApplyLicenseResult p0);

    void onAuthorizeResult(LoginOnAuthorizeResult p0);

    void onConfigQueryResult(LoginOnConfigQueryResult p0);

    void onFirewallDetectResult(LoginOnFirewallDetectResult p0);

    void onGetLicenseTypeResult(LoginOnGetLicenseTypeResult p0);

    void onGetMediaXVersionResult(LoginOnGetMediaXVersionResult p0);

    void onGetNonceResult(LoginOnGetNonceResult p0);

    void onGetSiteInfoResult(LoginOnGetSiteInfoResult p0);

    void onGetTempuserResult(LoginOnGetTempuserResult p0);

    void onMainSiteIsValid(LoginOnMainSiteIsValid p0);

    void onPasswordChangeResult(LoginOnPasswordChangeResult p0);

    void onRefreshLicenseFailed(LoginOnRefreshLicenseFailed p0);

    void onRefreshTokenResult(LoginOnRefreshTokenResult p0);

    void onReleaseLicenseResult(LoginOnReleaseLicenseResult p0);

    void onSearchServerResult(LoginOnSearchServerResult p0);

    void onSmcAuthorizeResult(LoginOnSmcAuthorizeResult p0);

    void onStgDestoryTunnelResult(LoginOnStgDestoryTunnelResult p0);

    void onStgStunnelDisconnected(LoginOnStgStunnelDisconnected p0);

    void onStgTunnelBuildResult(LoginOnStgTunnelBuildResult p0);

    void onUportalAuthorizeResult(LoginOnUportalAuthorizeResult p0);
}
