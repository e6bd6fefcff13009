package telronia.oyun.yarishaq.herfler;

import android.content.Context;
import android.widget.ImageView;

/**
 * Follows the finger during a drag, showing the dragged tile's image and carrying its tag.
 */
public class DragView extends ImageView {

	public DragView(Context context, ImageView source) {
		super(context);
		setImageDrawable(source.getDrawable().getConstantState().newDrawable());
		setTag(source.getTag());
	}

	/**
	 * Centres this view on (x, y) of the DragLayer.
	 */
	public void move(int x, int y) {
		setTranslationX(x - getLayoutParams().width / 2);
		setTranslationY(y - getLayoutParams().height / 2);
	}

}
