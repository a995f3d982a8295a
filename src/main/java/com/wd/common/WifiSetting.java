package com.wd.common;

/**
 * 无线网络配置
 *
 */
public class WifiSetting {
}
