package com.icbc.esx;

/** 
 * Manifest class. 
 * <p>The class contains all global resource identifiers defined in the tup androidManifest.</p>
 */

public final class Manifest {
	/**
	 * Permission names for the manifest; they must match the declarations in the app manifest
	 * exactly.
	 */
	public static final class permission {
		public static final String C2D_MESSAGE = "com.yantai.esx.permission.C2D_MESSAGE";

		//监听push消息
		public static final String MESSAGE = "com.yantai.esx.push.permission.MESSAGE";

		public static final String MIPUSH_RECEIVE = "com.yantai.esx.permission.MIPUSH_RECEIVE";
	}
}
