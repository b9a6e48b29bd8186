/*
 * Lists log levels with matching ids and labels, and resolves a level from its constant name or
 * ordinal, defaulting to USDK_LOG_NONE.
 */
package com.galdarix.uhome.usdk.api;

public enum uSDKLogLevelConst {
	USDK_LOG_DEBUG(0, "DEBUG"), 
	USDK_LOG_INFO(1, "INFO"), 
	USDK_LOG_WARN(2, "WARNING"), 
	USDK_LOG_ERROR(3 , "ERROR"), 
	USDK_LOG_NONE(4, "NONE");

	private final int levelId;	
	private final String content;

	private uSDKLogLevelConst(int levelId, String str) {
		this.levelId = levelId;	
		this.content = str;
	}

	public String getValue() {
		return this.content;		
	}
	
	public int getLevelId(){
		return this.levelId;		
	}

	public static uSDKLogLevelConst getInstance(String name) {
		uSDKLogLevelConst level;
		try {
			level = uSDKLogLevelConst.valueOf(name);
		} catch (Exception e) {
			level = USDK_LOG_NONE;
		}
		return level;
	}
	
	public static uSDKLogLevelConst getInstance(int level){
		uSDKLogLevelConst logLevel;
		try{
			// levelId equals the ordinal for every constant, so 2 gives USDK_LOG_WARN; anything
			// outside 0 to 4 gives USDK_LOG_NONE.
			logLevel = uSDKLogLevelConst.values()[level];
		}catch(Exception ex){
			logLevel = USDK_LOG_NONE;
		}
		return logLevel;
	}
}
