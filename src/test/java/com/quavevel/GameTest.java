/*
 * Each test builds the board-selection activity, taps a board tile and a colour panel, builds Game
 * from the intent that tap asked for, and then feeds touches straight to Game's game area. Checks
 * read engine cell states, the score label, toasts, sounds played and pixels actually drawn. The
 * helpers read statics (MyPanel.game, MyPanel.board, Cell.count, Cell.usercolor and
 * StatusActivity's fields), so each start replaces what they see. Screen positions come from
 * Launch.at, so they follow Cell.set's layout for the current board.
 */
package com.quavevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.quavevel.EnginesTest.only;
import static com.quavevel.Launch.at;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens as a user drives them: the board-selection screen, then Game through its own touch
 * handler, then StatusActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * The eleven board tiles; the first two tests check that exactly one of them is red at a time.
     */
    private static final int[] TILES = {R.id.EnglishLinearlayout, R.id.FrenchLinearlayout, R.id.GermanLinearlayout,
            R.id.AsymmetricLinearlayout, R.id.DiamondLinearlayout, R.id.TriangularLinearlayout, R.id.SquareLinearlayout,
            R.id.RhombusLinearlayout, R.id.HexagonalLinearlayout, R.id.TrapezeLinearlayout, R.id.Triangular2Linearlayout};

    private GamePegsolitairegame menu = Robolectric.buildActivity(GamePegsolitairegame.class).setup().get();

    /**
     * The tile is tapped first so that its kind is recorded, and the sound box is set before the
     * panel tap that asks for Game. Game is then built from that same intent, so it gets whatever
     * the menu put into it.
     */
    private Game start(int tile, int panel, boolean sound) {
        menu.findViewById(tile).performClick();
        menu.sound.setChecked(sound);
        menu.findViewById(panel).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Game.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Game.class, intent).setup().get();
    }

    /**
     * Goes straight to the game area rather than through the window, so xy is in the area's own
     * coordinates, as Launch.at returns them.
     */
    private static void touch(Game game, int action, float[] xy) {
        game.gamearea.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[0], xy[1], 0));
    }

    /**
     * The drop point is where ACTION_UP lands; the MOVE before it drags the picked peg there
     * first, as a finger would.
     */
    private static void drag(Game game, int fromx, int fromy, int tox, int toy) {
        float[] to = at(tox, toy);
        touch(game, MotionEvent.ACTION_DOWN, at(fromx, fromy));
        touch(game, MotionEvent.ACTION_MOVE, to);
        touch(game, MotionEvent.ACTION_UP, to);
    }

    /**
     * Always reads the engine of the most recently started Game, because start replaces
     * MyPanel.game.
     */
    private static int state(int x, int y) {
        return MyPanel.game.get_GridCell(x, y).get_Player();
    }

    /**
     * Renders the whole view into a fresh bitmap and samples one point, so it checks what onDraw
     * paints rather than the engine's state; xy is truncated to whole pixels.
     */
    private static int pixel(View view, float[] xy) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) xy[0], (int) xy[1]);
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void startShowsTilesEnglishRedAndBothColourPanels() {
        for (int tile : TILES)
            assertEquals(tile == R.id.EnglishLinearlayout ? Color.RED : Color.GRAY, background(menu.findViewById(tile)));
        assertFalse(menu.sound.isChecked());
        View white = menu.findViewById(R.id.selectcolorpanel1);
        View black = menu.findViewById(R.id.selectcolorpanel2);
        assertEquals(Color.WHITE, pixel(white, new float[] {white.getWidth() / 2, white.getHeight() / 2}));
        assertEquals(Color.BLACK, pixel(black, new float[] {black.getWidth() / 2, black.getHeight() / 2}));
        // (1,1) lies inside the 6-pixel grey frame that SelectColorPanel draws around its colour.
        assertEquals(Color.GRAY, pixel(black, new float[] {1, 1}));
    }

    @Test
    public void tapOnTilePaintsOnlyItRedAndRecordsItsKind() {
        menu.findViewById(R.id.Triangular2Linearlayout).performClick();
        for (int tile : TILES)
            assertEquals(tile == R.id.Triangular2Linearlayout ? Color.RED : Color.GRAY, background(menu.findViewById(tile)));
        assertEquals("triangular-2", menu.kind);
    }

    @Test
    public void whitePanelStartsTheChosenBoardWithTheLeftHalfOfThePawnImage() {
        Game game = start(R.id.SquareLinearlayout, R.id.selectcolorpanel1, false);
        assertTrue(MyPanel.game instanceof SquareEngineQuavevel);
        // The square board is expected to set a 7x7 grid; at(3,2) is a peg next to the empty
        // centre.
        assertEquals(7, Cell.count);
        assertEquals(0, Cell.usercolor);
        assertEquals(Color.WHITE, pixel(game.gamearea, at(3, 2)));
    }

    @Test
    public void blackPanelUsesTheRightHalfOfThePawnImage() {
        Game game = start(R.id.EnglishLinearlayout, R.id.selectcolorpanel2, false);
        // The black peg image starts halfway across playerbitmap, so usercolor is that x offset.
        assertEquals(Cell.playerbitmap.getWidth() / 2, Cell.usercolor);
        assertEquals(Color.BLACK, pixel(game.gamearea, at(3, 2)));
    }

    @Test
    public void gameScreenShowsBoardPegsAndCount() {
        Game game = start(R.id.EnglishLinearlayout, R.id.selectcolorpanel1, false);
        // 33 English holes minus the empty centre give 32.
        assertEquals("user : 32", game.userscore.getText().toString());
        int board = MyPanel.board.getPixel(0, 0);
        // The empty centre and the corner (0,0), which is not a hole on this board, are both
        // expected to show the board picture's top-left colour.
        assertEquals(board, pixel(game.gamearea, at(3, 3)));
        assertEquals(Color.WHITE, pixel(game.gamearea, at(3, 6)));
        assertEquals(board, pixel(game.gamearea, at(0, 0)));
    }

    @Test
    public void soundBoxOffPlaysNothing() {
        Game game = start(R.id.EnglishLinearlayout, R.id.selectcolorpanel1, false);
        drag(game, 3, 1, 3, 3);
        assertEquals("user : 31", game.userscore.getText().toString());
        assertFalse(shadowOf(game.soundPool).wasResourcePlayed(R.raw.click));
        assertFalse(shadowOf(game.soundPool).wasResourcePlayed(R.raw.jump));
    }

    @Test
    public void touchDownPicksUpOnlyAPegThatCanJump() {
        Game game = start(R.id.EnglishLinearlayout, R.id.selectcolorpanel1, true);
        // At the start (3,0) cannot jump: the hole two below it, (3,2), holds a peg, and the holes
        // two to its left and right are off the board. So nothing is picked up and no click
        // sounds.
        touch(game, MotionEvent.ACTION_DOWN, at(3, 0));
        assertEquals(null, MyPanel.game.selectcell);
        assertFalse(shadowOf(game.soundPool).wasResourcePlayed(R.raw.click));

        // (3,1) can jump over (3,2) into the empty centre, so it is selected and (3,3) is marked
        // 3.
        touch(game, MotionEvent.ACTION_DOWN, at(3, 1));
        assertTrue(MyPanel.game.get_GridCell(3, 1).select);
        assertEquals(Cell.uservalidcoord, state(3, 3));
        assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.click));
    }

    @Test
    public void pickedPegFollowsTheFinger() {
        Game game = start(R.id.EnglishLinearlayout, R.id.selectcolorpanel1, false);
        Cell peg = MyPanel.game.get_GridCell(3, 1);
        int left = peg.left, top = peg.top;
        float[] xy = at(3, 1);
        touch(game, MotionEvent.ACTION_DOWN, xy);
        // The peg moves by the finger's own offset, here 10 across and 25 down.
        touch(game, MotionEvent.ACTION_MOVE, new float[] {xy[0] + 10, xy[1] + 25});
        assertEquals(left + 10, peg.left);
        assertEquals(top + 25, peg.top);
    }

    @Test
    public void dropOnAMarkedHoleJumps() {
        Game game = start(R.id.EnglishLinearlayout, R.id.selectcolorpanel1, true);
        drag(game, 3, 1, 3, 3);
        assertEquals(Cell.user, state(3, 3));
        assertEquals(Cell.empty, state(3, 2));
        assertEquals(Cell.empty, state(3, 1));
        assertEquals("user : 31", game.userscore.getText().toString());
        assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.jump));
        // After the jump (1,2) can jump over (2,2) into the newly empty (3,2). (1,3) cannot: (3,3)
        // now holds a peg, and its other jumps run off the board.
        assertTrue(MyPanel.game.get_GridCell(1, 2).posible);
        assertFalse(MyPanel.game.get_GridCell(1, 3).posible);
    }

    @Test
    public void dropElsewhereIsRefusedAndThePegGoesBack() {
        Game game = start(R.id.EnglishLinearlayout, R.id.selectcolorpanel1, false);
        Cell peg = MyPanel.game.get_GridCell(3, 1);
        int left = peg.left;
        // (4,4) is not a marked landing cell. The peg returns to where it was drawn and is
        // deselected, the mark on (3,3) goes back to empty, and the count stays the same.
        drag(game, 3, 1, 4, 4);
        assertEquals("Invalid Move", ShadowToast.getTextOfLatestToast());
        assertEquals(Cell.user, state(3, 1));
        assertEquals(left, peg.left);
        assertFalse(peg.select);
        assertEquals(Cell.empty, state(3, 3));
        assertEquals("user : 32", game.userscore.getText().toString());
    }

    @Test
    public void lastJumpEndsTheGameAndShowsTheResult() {
        Game game = start(R.id.EnglishLinearlayout, R.id.selectcolorpanel1, true);
        // left: (3,1) over (3,2), and (0,3), which nothing can reach
        only(MyPanel.game, 3, 1, 3, 2, 0, 3);
        // only() changes cells without touching the posible flags or gameover, so game() must run
        // before the drag can pick up (3,1).
        MyPanel.game.game();
        drag(game, 3, 1, 3, 3);
        assertEquals("Game Over", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.tada));
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(StatusActivity.class.getName(), intent.getComponent().getClassName());
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class, intent).setup().get();
        // The jump leaves (3,3) and (0,3), two pegs with no jump between them, so the result shows
        // 2 and the unsolved image.
        assertEquals("user : 2", ((TextView) status.findViewById(R.id.statusvalue)).getText().toString());
        ImageView image = status.findViewById(R.id.statusimage);
        assertSame(StatusActivity.nostatusBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());

        // Cleared so that the next assertion can only see a toast shown by this touch on the
        // finished board.
        ShadowToast.reset();
        touch(game, MotionEvent.ACTION_DOWN, at(3, 3));
        assertEquals("Game Over", ShadowToast.getTextOfLatestToast());

        // StatusActivity reads the static statusvalue in onCreate, so setting it to 1 and building
        // without an intent is enough to get the solved image.
        StatusActivity.statusvalue = 1;
        image = Robolectric.buildActivity(StatusActivity.class).setup().get().findViewById(R.id.statusimage);
        assertSame(StatusActivity.statusBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void englishAfterTriangular2IsDrawnUnshifted() {
        start(R.id.Triangular2Linearlayout, R.id.selectcolorpanel1, false);
        // Triangular-2 shifts its rows and sets Cell.count to 8. English must draw (3,0) at 3
        // cells plus 2 pixels from the area's left edge, so nothing from the previous board may
        // carry over.
        start(R.id.EnglishLinearlayout, R.id.selectcolorpanel1, false);
        Cell peg = MyPanel.game.get_GridCell(3, 0);
        assertEquals((int) (3 * Cell.scalex + 2 + Cell.gamearealeft), peg.left);
    }

    /**
     * Every board through its tile: holes per row, pegs, starting hole, the pegs that can jump
     * first (each picked up by a touch on where it is drawn, then dropped back), a legal first
     * jump, and game over with one peg left.
     */
    @Test
    public void eachBoardPlaysByItsRules() {
        // Holes per row has one digit per row y, counting the cells for which get_GridCell is not
        // null. Trapeze's three trailing zeros are grid rows with no holes. Pegs are holes minus
        // one, for example 61 hexagon holes give 60.
        Object[][] boards = {
                // tile, holes per row, pegs, starting hole, pegs that can jump, a first jump
                {R.id.EnglishLinearlayout, "3377733", 32, new int[] {3, 3}, 4, new int[] {3, 1, 3, 3}},
                {R.id.FrenchLinearlayout, "3577753", 36, new int[] {3, 2}, 4, new int[] {3, 0, 3, 2}},
                {R.id.GermanLinearlayout, "333999333", 44, new int[] {4, 4}, 4, new int[] {4, 2, 4, 4}},
                {R.id.AsymmetricLinearlayout, "33388833", 38, new int[] {3, 4}, 4, new int[] {1, 4, 3, 4}},
                {R.id.DiamondLinearlayout, "135797531", 40, new int[] {4, 4}, 4, new int[] {4, 6, 4, 4}},
                {R.id.TriangularLinearlayout, "12345", 14, new int[] {0, 0}, 2, new int[] {0, 2, 0, 0}},
                {R.id.SquareLinearlayout, "7777777", 48, new int[] {3, 3}, 4, new int[] {5, 3, 3, 3}},
                {R.id.RhombusLinearlayout, "13531", 12, new int[] {2, 2}, 4, new int[] {2, 0, 2, 2}},
                {R.id.HexagonalLinearlayout, "567898765", 60, new int[] {4, 4}, 6, new int[] {2, 4, 4, 4}},
                {R.id.TrapezeLinearlayout, "4567000", 21, new int[] {0, 0}, 3, new int[] {2, 2, 0, 0}},
                {R.id.Triangular2Linearlayout, "12345678", 35, new int[] {0, 0}, 2, new int[] {2, 2, 0, 0}},
        };
        // Every board goes through start again, which replaces the engine and Cell.count, so the
        // loop also checks that each board starts from the statics it sets itself.
        for (Object[] board : boards) {
            Game game = start((Integer) board[0], R.id.selectcolorpanel1, false);
            String name = MyPanel.game.getClass().getSimpleName();
            assertEquals(name, "user : " + board[2], game.userscore.getText().toString());
            int[] hole = (int[]) board[3];
            assertEquals(name, Cell.empty, state(hole[0], hole[1]));
            StringBuilder rows = new StringBuilder();
            int posible = 0;
            for (int y = 0; y < Cell.count; y++) {
                int holes = 0;
                for (int x = 0; x < Cell.count; x++) {
                    Cell cell = MyPanel.game.get_GridCell(x, y);
                    if (cell == null) continue;
                    holes++;
                    // Shifted rows must still fit inside the game area, which is why MyPanel
                    // leaves half a cell spare on each side.
                    assertTrue(name, cell.left >= 0 && cell.right <= game.gamearea.getWidth());
                    if (!cell.posible) continue;
                    posible++;
                    // Picking up a posible peg and letting go on the same spot is not a landing
                    // cell, so the peg goes back and the board is unchanged for the next check.
                    touch(game, MotionEvent.ACTION_DOWN, at(x, y));
                    assertSame(name, cell, MyPanel.game.selectcell);
                    touch(game, MotionEvent.ACTION_UP, at(x, y));
                    assertEquals(name, "Invalid Move", ShadowToast.getTextOfLatestToast());
                }
                rows.append(holes);
            }
            assertEquals(name, board[1], rows.toString());
            assertEquals(name, board[4], posible);

            int[] jump = (int[]) board[5];
            drag(game, jump[0], jump[1], jump[2], jump[3]);
            assertEquals(name, "user : " + ((Integer) board[2] - 1), game.userscore.getText().toString());

            // Only the landing peg is left. gameover stays false until game() re-evaluates the
            // board, and with a single peg no jump is possible.
            only(MyPanel.game, jump[2], jump[3]);
            assertFalse(name, MyPanel.game.gameover);
            MyPanel.game.game();
            assertTrue(name, MyPanel.game.gameover);
        }
    }
}
