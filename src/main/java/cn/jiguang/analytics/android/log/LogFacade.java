/*
 * Gives static logging calls that forward each tag and message unchanged to one shared
 * CommonTagLogger, so callers never create a logger themselves. The Dev variants map to the
 * logger's dd, ww and ee methods, and the Throwable variants map to its three-argument w and e.
 */
package cn.jiguang.analytics.android.log;

import cn.jiguang.api.BaseLogger;

public final class LogFacade {

	/**
	 * Created once when the class loads and shared by every call; nothing here replaces it.
	 */
	private static BaseLogger logger = new CommonTagLogger();

	public static void verbose(String logTag, String message) {
		logger.v(logTag, message);
	}
	
	public static void debug(String logTag, String message) {
		logger.d(logTag, message);
	}
	
	public static void debugDev(String logTag, String message) {
		logger.dd(logTag, message);
	}
	
	public static void info(String logTag, String message) {
		logger.i(logTag, message);
	}
	
	public static void warn(String logTag, String message) {
		logger.w(logTag, message);
	}
	
	public static void warnDev(String logTag, String message) {
		logger.ww(logTag, message);
	}
	
	public static void error(String logTag, String message) {
		logger.e(logTag, message);
	}
	
	public static void errorDev(String logTag, String message) {
		logger.ee(logTag, message);
	}
	
	public static void warnThrowable(String logTag, String message, Throwable throwable) {
		logger.w(logTag, message, throwable);
	}
	
	public static void errorThrowable(String logTag, String message, Throwable throwable) {
		logger.e(logTag, message, throwable);
	}
}
