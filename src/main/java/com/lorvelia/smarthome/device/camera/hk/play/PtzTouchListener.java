/*
 * Turns swipes on the video surface into pan-tilt commands. A press records the start point and a
 * threshold of one fifth of the surface's size on each axis. Moves measure the offset from that
 * point, pick the dominant axis, and send a START for one direction with its arrows shown once the
 * threshold is passed. A release or cancel sends the matching STOP and resets the state. The
 * activity's isControlling flag is shared with this listener, so at most one direction runs at a
 * time.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import android.view.MotionEvent;
import android.view.View;

import com.videogo.openapi.EZConstants;

class PtzTouchListener implements View.OnTouchListener
{
	/**
	 * Minimum swipe distance in pixels on each axis; it is recomputed on every press.
	 */
	float thresholdX;
	float thresholdY;
	/**
	 * Press position. Offsets are measured from here, not from the previous move, so they add up
	 * over the whole swipe.
	 */
	float startX;
	float startY;
	float currentX;
	float currentY;
    /**
     * Holds the activity's up, down, left or right code for the movement started in this gesture,
     * or -1 while none has started. The release uses it to pick which movement to stop.
     */
    int pressedDirection;
    final PlayActivity activity;

    PtzTouchListener(PlayActivity activity1)
    {
        activity = activity1;
        startX = 0.0F;
        startY = 0.0F;
        currentX = 0.0F;
        currentY = 0.0F;
        pressedDirection = -1;
    }
    
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            	// A swipe must cover a fifth of the view to start moving the camera
    			thresholdX = activity.mSurfaceView.getWidth() / 5;
    			// getWidth and getHeight return ints, so the division truncates before widening to
    			// float: a surface 1083 pixels wide gives a threshold of 216.
    			thresholdY = activity.mSurfaceView.getHeight() / 5;
    			startX = event.getX();
    			startY = event.getY();
                break;
            // Cancel is treated like a release, so a started movement still gets its STOP when the
            // gesture is taken away.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            	// Only the direction started during this gesture is stopped and has its arrows
            	// hidden; with none started, pressedDirection is still -1 from the last reset or
            	// the constructor.
            	if (pressedDirection == activity.up)
    			{
    				activity.imagePonitUp.setVisibility(View.GONE);
    				activity.imageLandscapePonitUp.setVisibility(View.GONE);
    				activity.ptzOption(com.videogo.openapi.EZConstants.EZPTZCommand.EZPTZCommandUp,
    						com.videogo.openapi.EZConstants.EZPTZAction.EZPTZActionSTOP);
    				
    				// Clearing the shared flag lets the next swipe start a movement.
    				activity.isControlling = false;
    			}
            	else if (pressedDirection == activity.down)
    			{
            		activity.imagePonitDown.setVisibility(View.GONE);
            		activity.imageLandscapePonitDown.setVisibility(View.GONE);
            		activity.ptzOption(com.videogo.openapi.EZConstants.EZPTZCommand.EZPTZCommandDown,
            				com.videogo.openapi.EZConstants.EZPTZAction.EZPTZActionSTOP);
            		
            		activity.isControlling = false;
    			}
            	else if (pressedDirection == activity.left)
    			{
            		activity.imagePonitLeft.setVisibility(View.GONE);
            		activity.imageLandscapePonitLeft.setVisibility(View.GONE);
            		activity.ptzOption(com.videogo.openapi.EZConstants.EZPTZCommand.EZPTZCommandLeft,
            				com.videogo.openapi.EZConstants.EZPTZAction.EZPTZActionSTOP);
            		
            		activity.isControlling = false;
    			}
            	else if (pressedDirection == activity.right)
    			{
            		activity.imagePonitRight.setVisibility(View.GONE);
            		activity.imageLandscapePonitRight.setVisibility(View.GONE);
            		activity.ptzOption(com.videogo.openapi.EZConstants.EZPTZCommand.EZPTZCommandRight,
            				com.videogo.openapi.EZConstants.EZPTZAction.EZPTZActionSTOP);
            		
            		activity.isControlling = false;
    			}
            	
	            // Clearing the start point and direction means the next gesture does not inherit
	            // this one's state.
	            startX = 0.0F;
	            startY = 0.0F;
	            currentX = 0.0F;
	            currentY = 0.0F;
	            pressedDirection = -1;
                break;
            case MotionEvent.ACTION_MOVE:
            	currentX = event.getX();
                currentY = event.getY();
                float diffX = currentX - startX;
                float diffY = currentY - startY;
                
                // Vertical wins only when its offset is strictly larger; equal offsets fall
                // through to the horizontal branch.
                if (Math.abs(diffX) < Math.abs(diffY))
                {
                	// Example: a 1920-pixel-high surface gives a threshold of 384. A press at y
                	// 500 moved to y 900 with x shifted by 50 gives diffY 400 against diffX 50, so
                	// the move is vertical and past the threshold.
                	if ((diffY > thresholdY) || (diffY < -thresholdY))
                    {
                		// Screen y grows downward, so a positive offset means the finger moved
                		// down and the camera is sent down.
                		if (diffY > 0)
                        {
                			// The flag blocks repeated STARTs on later moves. Once a direction has
                			// started, reversing the finger does nothing until release.
                			if (!activity.isControlling)
                        	{
	                        	pressedDirection = activity.down;
	                            activity.imagePonitDown.setVisibility(View.VISIBLE);
	                            activity.imageLandscapePonitDown.setVisibility(View.VISIBLE);
	                            activity.ptzOption(com.videogo.openapi.EZConstants.EZPTZCommand.EZPTZCommandDown,
	                            		com.videogo.openapi.EZConstants.EZPTZAction.EZPTZActionSTART);
	                            
	                            activity.isControlling = true;
                        	}
                        }
                		else if (!activity.isControlling)
                    	{
                			pressedDirection = activity.up;
                            activity.imagePonitUp.setVisibility(View.VISIBLE);
                            activity.imageLandscapePonitUp.setVisibility(View.VISIBLE);
                            activity.ptzOption(com.videogo.openapi.EZConstants.EZPTZCommand.EZPTZCommandUp,
                            		com.videogo.openapi.EZConstants.EZPTZAction.EZPTZActionSTART);
                            
                            activity.isControlling = true;
                    	}
                    }
                }
                else if ((diffX > thresholdX) || (diffX < -thresholdX))
                {
                	if (diffX > 0)
                    {
                		if (!activity.isControlling)
                    	{
                			pressedDirection = activity.right;
                			activity.imagePonitRight.setVisibility(View.VISIBLE);
                			activity.imageLandscapePonitRight.setVisibility(View.VISIBLE);
                			activity.ptzOption(com.videogo.openapi.EZConstants.EZPTZCommand.EZPTZCommandRight,
                					com.videogo.openapi.EZConstants.EZPTZAction.EZPTZActionSTART);
                    		
                			activity.isControlling = true;
                    	}
                    }
                	else if (diffX <= 0 && !activity.isControlling)
                	{
                		pressedDirection = activity.left;
	        			activity.imagePonitLeft.setVisibility(View.VISIBLE);
	        			activity.imageLandscapePonitLeft.setVisibility(View.VISIBLE);
	        			activity.ptzOption(com.videogo.openapi.EZConstants.EZPTZCommand.EZPTZCommandLeft,
	        					com.videogo.openapi.EZConstants.EZPTZAction.EZPTZActionSTART);
	            		
	        			activity.isControlling = true;
                	}
                }
                break;
        }
		
		// Returning true for every event, including the press, keeps the following move and
		// release events coming to this listener.
		return true;
	}
	
}
