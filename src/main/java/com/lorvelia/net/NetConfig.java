package com.lorvelia.net;

/**
 * 网络模块的配置项，在模块初始化时写入配置值，供其他地方使用。
 * 例如：base-url等。
 */
public class NetConfig {
     /*
     基础Url
     */
    public static String baseUrl;
}
