/*
 * Splits a comma-separated record into six fixed positions read by the getters. Values beyond the
 * sixth are dropped, and missing positions stay null.
 */
package com.huawei.data;

import com.huawei.utils.StringUtil;

public class Assistant {

	private String[] strs;
	private static final int MAX_SIZE = 6;

	public Assistant(String source) {
		if (StringUtil.isStringEmpty(source))
			throw new IllegalArgumentException("source is null!");

		strs = new String[MAX_SIZE];

		String[] ss = source.split(",");
		int limit = ss.length > MAX_SIZE ? MAX_SIZE : ss.length;
		for (int i = 0; i < limit; i++) {
			strs[i] = ss[i];
		}
	}

	/**
	 * Valid only when position 0 (name) and position 2 are both non-empty; the other four may be
	 * null.
	 */
	public boolean isValidate() {
		return StringUtil.isNotEmpty(getName())
				&& StringUtil.isNotEmpty(geteSpaceNumber());
	}

	public String getName() {
		return strs[0];
	}

	public String getNativeName() {
		return strs[1];
	}

	public String geteSpaceNumber() {
		return strs[2];
	}

	public String getStuffNo() {
		return strs[3];
	}

	public String getBindNum() {
		return strs[4];
	}

	public String getSex() {
		return strs[5];
	}
}
