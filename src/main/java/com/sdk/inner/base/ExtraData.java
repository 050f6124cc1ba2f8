package com.sdk.inner.base;

/**
 * Role data the game submits, all as text.
 */
public class ExtraData {

    public String dataType;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String vip;
    public String extension;
}
