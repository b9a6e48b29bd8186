/*
 * Holds a user id, a name, a destination id and an ismaster value through plain accessors, and
 * supports Java serialization since every field is an int or a String.
 */
package com.lorvelia.smarthome.net.entity.share;

import java.io.Serializable;

public class TShareDeleteInfo implements Serializable{
	
	private int uid;
	private String name;
	/**
	 * ismaster is an int rather than a boolean, and nothing here limits it to 0 or 1.
	 */
	private int ismaster;
	
	private int destid;
	
	public void setIsmaster(int ismaster){
		this.ismaster = ismaster;
	}
	
	public int getIsmaster(){
		return ismaster;
	}

	public void setDestid(int destid){
	 this.destid = destid;
	}
	
	public void setUid(int uid){
	 this.uid = uid;
	}
	public void setName(String name){
	 this.name = name;
	}
	public int getDestid(){
	return destid;
	}
	public int getUid(){
	return uid;
	}
	public String getName(){
	return name;
	}
	

}
