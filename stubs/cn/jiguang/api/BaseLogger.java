// Stand-in for the maker's logging base class: writes each entry through android.util.Log
// under getCommonTag(), with the caller's tag and message in the text.
package cn.jiguang.api;

import android.util.Log;

public abstract class BaseLogger {

	public abstract String getCommonTag();

	private String text(String tag, String msg) {
		return "[" + tag + "] " + msg;
	}

	public void v(String tag, String msg) {
		Log.v(getCommonTag(), text(tag, msg));
	}

	public void d(String tag, String msg) {
		Log.d(getCommonTag(), text(tag, msg));
	}

	public void dd(String tag, String msg) {
		Log.d(getCommonTag(), text(tag, msg));
	}

	public void i(String tag, String msg) {
		Log.i(getCommonTag(), text(tag, msg));
	}

	public void w(String tag, String msg) {
		Log.w(getCommonTag(), text(tag, msg));
	}

	public void ww(String tag, String msg) {
		Log.w(getCommonTag(), text(tag, msg));
	}

	public void w(String tag, String msg, Throwable t) {
		Log.w(getCommonTag(), text(tag, msg), t);
	}

	public void e(String tag, String msg) {
		Log.e(getCommonTag(), text(tag, msg));
	}

	public void ee(String tag, String msg) {
		Log.e(getCommonTag(), text(tag, msg));
	}

	public void e(String tag, String msg, Throwable t) {
		Log.e(getCommonTag(), text(tag, msg), t);
	}
}
