/*
 * Starts LovheActivity, draws one stroke on its Board through three touch events, and checks that
 * the path covers exactly those points; then back must lead on to esas.
 */
package telronia.oyun.yarishaq.lovhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telronia.oyun.yarishaq.App;
import telronia.oyun.yarishaq.login.esas;

@RunWith(RobolectricTestRunner.class)
public class LovheActivityTest {

	@Test
	public void aStrokeStaysOnTheBoardAndBackOpensTheMenu() throws Exception {
		LovheActivity lovhe = Robolectric.buildActivity(LovheActivity.class).setup().get();
		ViewGroup content = lovhe.findViewById(android.R.id.content);
		// The board must be the first child of the content frame, that is, the view the activity
		// set as its content.
		LovheActivity.Board board = (LovheActivity.Board) content.getChildAt(0);
		assertTrue(board.path.isEmpty());
		App.touch(board, MotionEvent.ACTION_DOWN, 20, 30);
		App.touch(board, MotionEvent.ACTION_MOVE, 90, 60);
		App.touch(board, MotionEvent.ACTION_UP, 150, 40);
		RectF drawn = new RectF();
		board.path.computeBounds(drawn, true);
		// Exact bounds of (20,30), (90,60) and (150,40): x runs 20 to 150, and y runs 30 to 60.
		assertEquals(new RectF(20, 30, 150, 60), drawn);
		App.back(lovhe);
		assertEquals(esas.class.getName(), App.next(lovhe));
	}

}
