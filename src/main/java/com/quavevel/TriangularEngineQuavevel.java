package com.quavevel;

/**
 * Engine for the triangular board: row y holds the holes x = 0..y, each row drawn half a cell
 * further left than the one above (Cell.set), so a hole's neighbours on the drawn lines are the
 * two in its row, (x, y-1) and (x-1, y-1) above, and (x, y+1) and (x+1, y+1) below. (0,0), the
 * top, starts empty.
 */
public class TriangularEngineQuavevel extends SquareEngineQuavevel {

    public TriangularEngineQuavevel() {
        this(0, 0);
        Cell.tri = true;
    }

    protected TriangularEngineQuavevel(int emptyx, int emptyy) {
        super(emptyx, emptyy);
        direction = new byte[][] {{+1, 0}, {-1, 0}, {0, +1}, {0, -1}, {+1, +1}, {-1, -1}};
    }

    @Override
    public boolean isGrid(int x, int y) {
        return super.isGrid(x, y) && x <= y;
    }
}
