package telronia.oyun.yarishaq.herfler;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Runs a drag: follows the finger through the touch events that DragLayer hands on, and drops
 * the dragged view on the DropTarget under the finger.
 */
public class DragController {

	public static final int DRAG_ACTION_MOVE = 0;

	/**
	 * Shows the drag and finds the drop targets. DragLayer is the one.
	 */
	public interface DragListener {

		void onDragStart(DragView dragView, View source);

		DropTarget findDropTarget(int x, int y);

		void onDragEnd(DragView dragView);

	}

	private final Context mContext;
	private DragListener mListener;
	private DragSource mDragSource;
	private Object mDragInfo;
	private DragView mDragView;
	private DropTarget mLastDropTarget;
	private int mOffsetX, mOffsetY;

	public DragController(Context context, String soz) {
		mContext = context;
	}

	public void setDragListener(DragListener listener) {
		mListener = listener;
	}

	public void startDrag(View v, DragSource source, Object dragInfo, int dragAction) {
		if (!source.allowDrag())
			return;
		mDragSource = source;
		mDragInfo = dragInfo;
		mOffsetX = v.getWidth() / 2;
		mOffsetY = v.getHeight() / 2;
		mDragView = new DragView(mContext, (ImageView) v);
		mListener.onDragStart(mDragView, v);
	}

	/**
	 * Moves the drag with the finger and drops it when the finger lifts. Returns false when no
	 * drag runs.
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		if (mDragView == null)
			return false;
		int x = (int) ev.getX(), y = (int) ev.getY();
		mDragView.move(x, y);
		DropTarget target = mListener.findDropTarget(x, y);
		if (target != mLastDropTarget) {
			if (mLastDropTarget != null)
				mLastDropTarget.onDragExit(mDragSource, x, y, mOffsetX, mOffsetY, mDragView, mDragInfo);
			if (target != null)
				target.onDragEnter(mDragSource, x, y, mOffsetX, mOffsetY, mDragView, mDragInfo);
		} else if (target != null) {
			target.onDragOver(mDragSource, x, y, mOffsetX, mOffsetY, mDragView, mDragInfo);
		}
		mLastDropTarget = target;

		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			boolean success = action == MotionEvent.ACTION_UP && target != null
					&& target.acceptDrop(mDragSource, x, y, mOffsetX, mOffsetY, mDragView, mDragInfo);
			if (success)
				target.onDrop(mDragSource, x, y, mOffsetX, mOffsetY, mDragView, mDragInfo);
			mListener.onDragEnd(mDragView);
			mDragView = null;
			mLastDropTarget = null;
			mDragSource.onDropCompleted((View) target, success);
		}
		return true;
	}

}
