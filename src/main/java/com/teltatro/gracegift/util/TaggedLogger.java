/*
 * Wraps android.util.Log with a tag for each logger and one shared switch: each method writes only
 * when the static enabled flag is true, and while it stays false every call does nothing.
 */
package com.teltatro.gracegift.util;

import android.util.Log;

public class TaggedLogger {
	
	/**
	 * Shared by all instances; nothing in this class sets it.
	 */
	private static boolean enabled = false;

	private String tag;

	private TaggedLogger(final String tag_) {
		super();
		this.tag = tag_;
	}

	public static synchronized TaggedLogger forClass(final Class<?> loggingClass) {
		// The fully qualified class name becomes the tag, and each call returns a new logger.
		final String tag = loggingClass.getName();
		return new TaggedLogger(tag);
	}

	public String getTag() {
		return this.tag;
	}

	public void verbose(final String msg) {
		if (TaggedLogger.enabled) {
			Log.v(this.tag, msg);
		}
	}

	public void debug(final String msg) {
		if (TaggedLogger.enabled) {
			Log.d(this.tag, msg);
		}
	}

	public void debug(final String msg, final Throwable t) {
		if (TaggedLogger.enabled) {
			Log.d(this.tag, msg, t);
		}
	}

	public void logError(final String msg) {
		if (TaggedLogger.enabled) {
			Log.e(this.tag, msg);
		}
	}
	
	public void error(final String msg, final Throwable t) {
		if (TaggedLogger.enabled) {
			Log.e(this.tag, msg, t);
		}
	}
	
	
	public void warn(final String msg, final Throwable t) {
		if (TaggedLogger.enabled) {
			Log.w(this.tag, msg, t);
		}
	}
	


}
