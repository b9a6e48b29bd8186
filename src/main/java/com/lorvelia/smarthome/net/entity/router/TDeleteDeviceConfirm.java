/*
 * Holds a message, a type, a device id and three lists of scene ids and scene names, each set and
 * read through a plain accessor with no checks or copying.
 */
package com.lorvelia.smarthome.net.entity.router;

import java.util.ArrayList;

public class TDeleteDeviceConfirm {
	private String message;
	private String type;
	/**
	 * dev_id is an int, so it reads 0 until setDev_id is called.
	 */
	private int dev_id;
	private ArrayList<Integer> actionSceneId;
	private ArrayList<String> sceneNameList;
	private ArrayList<Integer> triggerSceneId;
	
	
	
	
	 
	public void setMessage(String message){
	 this.message=message;
	}
	public void setType(String type){
	 this.type=type;
	}
	public void setDev_id(int dev_id){
	 this.dev_id=dev_id;
	}
	/**
	 * Each list setter stores the caller's list reference itself, so later changes to that list
	 * show through the matching getter.
	 */
	public void setActionSceneId(ArrayList<Integer> actionSceneId){
	 this.actionSceneId=actionSceneId;
	}
	public void setSceneNameList(ArrayList<String> sceneNameList){
	 this.sceneNameList=sceneNameList;
	}
	public void setTriggerSceneId(ArrayList<Integer> triggerSceneId){
	 this.triggerSceneId=triggerSceneId;
	}
	 public String getMessage(){
	return this.message;
	}
	public String getType(){
	return this.type;
	}
	public int getDev_id(){
	return this.dev_id;
	}
	public ArrayList<Integer> getActionSceneId(){
	return this.actionSceneId;
	}
	public ArrayList<String> getSceneNameList(){
	return this.sceneNameList;
	}
	public ArrayList<Integer> getTriggerSceneId(){
	return this.triggerSceneId;
	}
}
