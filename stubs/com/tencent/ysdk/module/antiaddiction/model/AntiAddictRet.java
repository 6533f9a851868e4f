// Stand-in for Tencent YSDK (sign-in, Midas billing and anti-addiction service): one anti-addiction instruction.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public int ret;
    public String msg;
    public String ruleFamily;
    /** 2: alert, 3: web page. */
    public int type;
    /** 1: the game must quit once the alert is read. */
    public int modal;
    public String title;
    public String content;
    public String url;
}
