/*
 * Adapter hooks that a drag grid calls to remove, reorder and hide items and to reject invalid
 * positions.
 */
package com.lorvelia.smarthome.room.channel;

public interface DragCallback {

	public void removeItem(int position);

	public void reorderItems(int originalPosition, int newPosition);

	public void setHideItem(int hidePosition);

	public boolean isInvalidPosition(int position);
}
