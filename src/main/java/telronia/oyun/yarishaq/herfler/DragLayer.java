/*
 * Wires the drag classes into the view tree. Both touch entry points pass every event to the
 * DragController, and the DragListener callbacks add the DragView as a child, find the grid cell
 * under the finger and remove the DragView at the end. All points are in this layer's coordinates.
 * setDragController and setGridView must run before the first touch or drag reaches this layer.
 */
package telronia.oyun.yarishaq.herfler;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

/**
 * The letter board's root. While a drag runs it hands the touch events to the DragController and
 * shows the DragView; the grid's cells are the drop targets.
 */
public class DragLayer extends FrameLayout implements DragController.DragListener {

	private DragController mDragController;
	private GridView mGridView;

	public DragLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragController(DragController controller) {
		mDragController = controller;
	}

	public void setGridView(GridView gridView) {
		mGridView = gridView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While a drag runs this returns true, which takes the gesture from the tiles so that
		// later events come to onTouchEvent. With no drag it returns false, so the tiles get the
		// touch and can start a drag.
		return mDragController.onTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return mDragController.onTouchEvent(ev);
	}

	public void onDragStart(DragView dragView, View source) {
		Rect r = rectOf(source);
		// addView must come before move, because DragView.move reads the layout params that
		// addView sets. The view is sized like the source and centred on the source's centre, so
		// it first appears over the tile.
		addView(dragView, source.getWidth(), source.getHeight());
		dragView.move(r.centerX(), r.centerY());
	}

	public DropTarget findDropTarget(int x, int y) {
		// The first created grid child whose rectangle holds the point wins, and every child is
		// cast to DropTarget. A point outside all cells gives null, which DragController treats as
		// no target.
		for (int i = 0; i < mGridView.getChildCount(); i++) {
			View cell = mGridView.getChildAt(i);
			if (rectOf(cell).contains(x, y))
				return (DropTarget) cell;
		}
		return null;
	}

	public void onDragEnd(DragView dragView) {
		removeView(dragView);
	}

	private Rect rectOf(View descendant) {
		Rect r = new Rect();
		descendant.getDrawingRect(r);
		// The view's own bounds are shifted by each ancestor's offset. For example, a cell at top
		// 96 in a grid placed at top 200 gives a top of 296 here.
		offsetDescendantRectToMyCoords(descendant, r);
		return r;
	}

}
