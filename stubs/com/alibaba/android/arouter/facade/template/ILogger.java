/*
 * Stand-in for ARouter's logger interface, with the members the app's logger implements. The
 * replacement router logs through android.util.Log and takes no logger.
 */
package com.alibaba.android.arouter.facade.template;

public interface ILogger {
    void showLog(boolean isShowLog);

    void showStackTrace(boolean isShowStackTrace);

    void debug(String tag, String message);

    void info(String tag, String message);

    void warning(String tag, String message);

    void error(String tag, String message);

    void error(String tag, String message, Throwable e);

    void monitor(String message);

    boolean isMonitorMode();

    String getDefaultTag();
}
