/*
 * Contract a draggable view implements to permit drags and learn drop outcomes.
 */
package telronia.oyun.yarishaq.herfler;

import android.view.View;

public interface DragSource {

	boolean allowDrag();

	void setDragController(DragController dragger);

	void onDropCompleted(View target, boolean success);

}
