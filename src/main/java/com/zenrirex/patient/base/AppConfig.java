package com.zenrirex.patient.base;

/**
 * 应用配置
 */
public class AppConfig {

    /** 服务协议 */
    public static final String web_url_xieyi = "https://service.example:8080/app/agreement/user.html";

    /** VIP 服务协议 */
    public static final String web_url_vip_xieyi = "https://service.example:8080/app/agreement/vip.html";

    /** 头像图片保存目录，空时用 ImageUtil.FILE_SAVEPATH */
    public static final String pic_path_base = "";
}
