/*
 * Robolectric tests of HerflerActivity against the GameServer that App.newRun starts, with a fresh
 * Umumi per test whose usern and level are set before the activity is built. Helpers find the 18
 * source tiles by frame id, grid cells by index, and a free tile showing a letter by matching its
 * tag against herfShekli. Drags go through App.drag on the drag layer, so they pass through
 * DragLayer and DragController. The tests cover the tiles, finishing soz, wrong and removed
 * letters, a reply with no usable word, a failed request and back navigation.
 */
package telronia.oyun.yarishaq.herfler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

import telronia.oyun.yarishaq.App;
import telronia.oyun.yarishaq.login.PreferenceConnector;
import telronia.oyun.yarishaq.login.esas;
import telronia.oyun.yarishaq.lovhe.LovheActivity;

@RunWith(RobolectricTestRunner.class)
public class HerflerTest {

	/**
	 * The values board.soz may take with level "001"; the first test checks it.
	 */
	private static final List<String> LEVEL3 = Arrays.asList("kitab", "maşın", "çörək");

	private HerflerActivity board;

	@Before
	public void newRun() throws Exception {
		App.newRun();
		Umumi.getInstance().usern = "aysel";
		Umumi.getInstance().level = "001";
	}

	private HerflerActivity open() {
		return board = Robolectric.buildActivity(HerflerActivity.class).setup().get();
	}

	private ImageCell tile(int i) {
		// Relies on the ids from image_source_frame1 onward being consecutive, so frame i is the
		// base id plus i. Each frame holds its tile as child 0.
		return (ImageCell) ((FrameLayout) board.findViewById(R.id.image_source_frame1 + i)).getChildAt(0);
	}

	private View cell(int n) {
		return ((GridView) board.findViewById(R.id.image_grid_view)).getChildAt(n);
	}

	/** A tile, not yet taken, that shows the letter ch. */
	private ImageCell tileOf(char ch, List<ImageCell> taken) {
		// Tiles already in taken are skipped, so a letter that repeats in soz gets a different
		// tile each time.
		for (int i = 0; i < 18; i++)
			if (Integer.valueOf(Umumi.getInstance().herfShekli(ch)).equals(tile(i).getTag())
					&& !taken.contains(tile(i))) {
				taken.add(tile(i));
				return tile(i);
			}
		throw new AssertionError("no tile for " + ch);
	}

	/** The grid cell of the word's letter k: the word is centred on cell 4. */
	private View slot(int k) {
		// For example, a five-letter soz uses cells 4 - 2 + 0 = 2 through 6. By integer division a
		// four-letter one also starts at cell 2.
		return cell(4 - board.soz.length() / 2 + k);
	}

	private void drag(View from, View to) {
		App.drag(board.findViewById(R.id.drag_layer), from, to);
	}

	@Test
	public void theBoardShowsTheServersWordItsPictureAndTilesForEveryLetter() throws Exception {
		open();
		assertTrue(board.soz, LEVEL3.contains(board.soz));
		ImageView picture = board.findViewById(R.id.ImageView01);
		// The picture may arrive after setup, so the main looper is run for up to 5 s until it
		// does.
		App.waitFor(() -> picture.getDrawable() != null);
		assertNotNull(picture.getDrawable());
		List<ImageCell> taken = new ArrayList<>();
		// Every tile has a tag before any drag. The loop below then shows that each letter of soz
		// has its own tile.
		for (int i = 0; i < 18; i++)
			assertNotNull(tile(i).getTag());
		for (char ch : board.soz.toCharArray())
			tileOf(ch, taken);
	}

	@Test
	public void draggingTheWordIntoItsCellsRaisesTheScoreAndOpensTebrik() throws Exception {
		open();
		List<ImageCell> taken = new ArrayList<>();
		for (int k = 0; k < board.soz.length(); k++)
			drag(tileOf(board.soz.charAt(k), taken), slot(k));
		// bal starts unset and reads as 0, so 3 is what this one finished word adds.
		assertEquals(3, PreferenceConnector.readInteger(board, "bal", 0));
		assertTrue(board.isFinishing());
		assertEquals(Tebrik.class.getName(), App.next(board));
	}

	@Test
	public void aWrongLetterDoesNotCompleteAndAPlacedLetterDraggedOutClearsItsMark() throws Exception {
		open();
		List<ImageCell> taken = new ArrayList<>();
		ImageCell first = tileOf(board.soz.charAt(0), taken);
		drag(first, slot(0));
		// One mark per position, ten in all: '1' for a right letter and '.' for an empty one. A
		// placed tile loses its tag.
		assertEquals("1.........", Umumi.getInstance().getSlotMarks());
		assertNull(first.getTag());
		// Dragging the placed letter out to cell 8 turns its mark to '0'.
		drag(slot(0), cell(8));
		assertEquals("0.........", Umumi.getInstance().getSlotMarks());

		for (int k = 1; k < board.soz.length(); k++)
			drag(tileOf(board.soz.charAt(k), taken), slot(k));
		Integer right = Umumi.getInstance().herfShekli(board.soz.charAt(0));
		int wrong = 0;
		// Skips tiles already used and tiles showing soz's first letter, so the drop below is a
		// wrong letter.
		while (tile(wrong).getTag() == null || right.equals(tile(wrong).getTag()))
			wrong++;
		drag(tile(wrong), slot(0));
		assertEquals('0', Umumi.getInstance().getSlotMarks().charAt(0));
		// With slot 0 wrong, the word is not complete: nothing starts and bal stays 0.
		assertNull(App.next(board));
		assertEquals(0, PreferenceConnector.readInteger(board, "bal", 0));
	}

	@Test
	public void aReplyWithNoUsableWordKeepsTheEarlierWordEvenOfTenLetters() throws Exception {
		// With level "000" the reply has no usable word, so the soz already in Umumi stays.
		Umumi.getInstance().level = "000";
		Umumi.getInstance().soz = "kitabxanam";
		assertEquals("kitabxanam", open().soz);
		// 'i' is letter 1, and slot(1) is 4 - 10/2 + 1 = 0, so cell 0 marks position 1.
		drag(tileOf('i', new ArrayList<>()), cell(0));
		assertEquals(".1........", Umumi.getInstance().getSlotMarks());
	}

	@Test
	public void aFailedRequestShowsItsExceptionAndKeepsTheEarlierWord() throws Exception {
		// With the server stopped the request fails, and open() must still give the soz a fresh
		// Umumi holds.
		App.server.stop();
		try {
			assertEquals("ad", open().soz);
			assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Exception"));
		} finally {
			// The restarted server goes into App.server so that later tests reach it.
			App.server = GameServer.start();
		}
	}

	@Test
	public void backOnTheBoardReturnsToTheMenu() throws Exception {
		App.back(open());
		assertTrue(board.isFinishing());
		assertEquals(esas.class.getName(), App.next(board));
	}

	@Test
	public void tebrikContinuesToTheDrawingBoardAndBackReturnsToTheMenu() throws Exception {
		Tebrik tebrik = Robolectric.buildActivity(Tebrik.class).setup().get();
		// davam leads to LovheActivity. A second Tebrik is built for the back check.
		tebrik.findViewById(R.id.davam).performClick();
		assertEquals(LovheActivity.class.getName(), App.next(tebrik));
		tebrik = Robolectric.buildActivity(Tebrik.class).setup().get();
		App.back(tebrik);
		assertEquals(esas.class.getName(), App.next(tebrik));
	}

}
