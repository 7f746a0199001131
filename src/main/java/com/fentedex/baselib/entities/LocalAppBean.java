/*
 * Holds one installed app's name, package name and install time, all as strings set by the
 * constructor.
 */
package com.fentedex.baselib.entities;

public class LocalAppBean {

    public String appName;//应用名称
    public String packageName;//应用包名
    public String InstallTime;//安装时间

    public LocalAppBean(String appName, String packageName, String installTime) {
        this.appName = appName;
        this.packageName = packageName;
        InstallTime = installTime;
    }
}
