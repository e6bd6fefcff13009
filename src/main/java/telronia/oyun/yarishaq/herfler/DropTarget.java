/*
 * Callbacks that DragController makes on the cell under the finger. onDragEnter comes when the
 * finger arrives, onDragOver while it stays, and onDragExit when it leaves. When the finger lifts,
 * acceptDrop runs, then onDrop only if acceptDrop returned true.
 */
package telronia.oyun.yarishaq.herfler;

import android.graphics.Rect;

/**
 * Implemented by views a drag can end on, such as the grid's ImageCells.
 */
public interface DropTarget {

	/**
	 * x and y are the finger in DragLayer coordinates. The offsets are half the dragged view's
	 * width and height.
	 */
	boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo);

	Rect estimateDropLocation(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo, Rect recycle);

	void onDrop(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo);

	void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo);

	void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo);

	void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo);

}
