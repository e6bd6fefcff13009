/*
 * Shows the lovhe layout and defines Board, a view that gathers every touch into one Path and
 * redraws it. Back does not go down the task stack: it starts esas and finishes this activity.
 */
package telronia.oyun.yarishaq.lovhe;

import telronia.oyun.yarishaq.herfler.R;
import telronia.oyun.yarishaq.login.esas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Board that the player draws on with a finger.
 */
public class LovheActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lovhe);
	}

	// back button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the back key is handled here. Returning true skips the default back handling, and
		// finish removes this screen from under esas.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			startActivity(new Intent(LovheActivity.this, esas.class));
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Keeps every stroke drawn, each following the finger.
	 */
	public static class Board extends View {

		/**
		 * One Path holds all strokes and is never reset, so earlier strokes stay until the view is
		 * recreated.
		 */
		public final Path path = new Path();
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		public Board(Context context, AttributeSet attrs) {
			super(context, attrs);
			paint.setColor(Color.BLUE);
			paint.setStyle(Paint.Style.STROKE);
			// The width is 8 pixels and is not scaled by screen density.
			paint.setStrokeWidth(8);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// ACTION_DOWN starts a new sub-path. Every other action extends the current sub-path
			// with a straight segment, so DOWN at (10,10) then MOVE to (20,15) draws one segment.
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				path.moveTo(event.getX(), event.getY());
			else
				path.lineTo(event.getX(), event.getY());
			invalidate();
			// Returning true claims the gesture, so the later MOVE and UP events keep coming here.
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawPath(path, paint);
		}
	}

}
