package com.quavevel;

/**
 * Engine for the rhombus board on a 5x5 grid: the holes within two rows and columns of the centre
 * (rows of 1, 3, 5, 3 and 1), jumps along rows and columns, the centre (2,2) empty.
 */
public class RhombusEngineQuavevel extends SquareEngineQuavevel {

    public RhombusEngineQuavevel() {
        super(2, 2);
        Cell.rhombus = true;
    }

    @Override
    public boolean isGrid(int x, int y) {
        return super.isGrid(x, y) && Math.abs(x - 2) + Math.abs(y - 2) <= 2;
    }
}
