// Stand-in for OPPO's game-center SDK (a sign-in service, not rebuilt): a player's role report.
package com.nearme.game.sdk.common.model.biz;

public class ReportUserGameInfoParam {
    private final String roleLevel;
    private final String roleId;
    private final int vipLevel;
    private final String roleName;
    private final String userId;
    private final String serverId;
    private final loginInfo loginInfo;

    public ReportUserGameInfoParam(String roleLevel, String roleId, int vipLevel, String roleName,
                                   String userId, String serverId, loginInfo loginInfo) {
        this.roleLevel = roleLevel;
        this.roleId = roleId;
        this.vipLevel = vipLevel;
        this.roleName = roleName;
        this.userId = userId;
        this.serverId = serverId;
        this.loginInfo = loginInfo;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    /** Login details that a report may carry. */
    public static class loginInfo {
    }
}
