/*
 * Maps a stored vipType code from "0" to "8" to the Chinese membership label shown to the user;
 * any other code gives the "membership not opened" label, and a null code makes the string switch
 * throw.
 */
package com.galtano.manufacture.account;

public class VipTypes {
    public static String getLabel(String str) {
        switch (str) {
            case "0":
                return "永久会员";
            case "1":
                return "月度会员";
            case "2":
                return "季度会员";
            case "3":
                return "6个月会员";
            case "4":
                return "年度会员";
            case "5":
                return "2年会员";
            case "6":
                return "3年会员";
            case "7":
                return "次卡";
            case "8":
                return "天卡";
            default:
                return "未开通会员";
        }
    }
}
