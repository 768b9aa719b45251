package com.quavevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules of the triangular lattice that the board walk in GameTest does not reach, and Cell's
 * public bitmap call.
 */
@RunWith(RobolectricTestRunner.class)
public class EnginesTest {

    /** Empties every hole of engine but the pegs given as x, y pairs. */
    static void only(Engine engine, int... pegs) {
        for (int x = 0; x < Cell.count; x++)
            for (int y = 0; y < Cell.count; y++)
                if (engine.get_GridCell(x, y) != null) engine.get_GridCell(x, y).set_Player(Cell.empty);
        for (int i = 0; i < pegs.length; i += 2)
            engine.get_GridCell(pegs[i], pegs[i + 1]).set_Player(Cell.user);
    }

    /** The cells that ValidMove marks for the peg at (x, y), as "x,y" in grid order. */
    private static String targets(Engine engine, int x, int y) {
        engine.isPosibleMove(Cell.user, x, y);
        engine.ValidMove();
        StringBuilder marked = new StringBuilder();
        for (int i = 0; i < Cell.count; i++)
            for (int j = 0; j < Cell.count; j++)
                if (engine.get_GridCell(i, j) != null && engine.get_GridCell(i, j).get_Player() == Cell.uservalidcoord)
                    marked.append(i).append(',').append(j).append(' ');
        return marked.toString().trim();
    }

    @Test
    public void triangularPegJumpsInItsSixDirectionsOnly() {
        Cell.count = 8;
        Engine engine = new Triangular2EngineQuavevel();
        // neighbours of (3,5) on the six lines, and (2,6), which lies off them
        only(engine, 3, 5, 4, 5, 2, 5, 3, 6, 3, 4, 4, 6, 2, 4, 2, 6);
        assertEquals("1,3 1,5 3,3 3,7 5,5 5,7", targets(engine, 3, 5));
        assertSame(engine.get_GridCell(4, 6), engine.get_GridCell(5, 7).enemy);
    }

    @Test
    public void hexagonalJumpAcrossRowFourStaysOnItsLine() {
        Cell.count = 9;
        Engine engine = new HexagonalEngineQuavevel();
        only(engine, 2, 3, 2, 4, 3, 4);
        assertEquals("1,5 3,5", targets(engine, 2, 3));
        only(engine, 3, 6, 3, 5, 4, 5);
        assertEquals("3,4 5,4", targets(engine, 3, 6));
        assertSame(engine.get_GridCell(4, 5), engine.get_GridCell(5, 4).enemy);
    }

    @Test
    public void transparentCopyClearsOneColour() {
        Bitmap bitmap = Bitmap.createBitmap(new int[] {Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888);
        Bitmap copy = Cell.createTransparentBitmapFromBitmap(bitmap, Color.RED);
        assertEquals(Color.TRANSPARENT, copy.getPixel(0, 0));
        assertEquals(Color.BLUE, copy.getPixel(1, 0));
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
        assertNull(Cell.createTransparentBitmapFromBitmap(null, Color.RED));
    }
}
