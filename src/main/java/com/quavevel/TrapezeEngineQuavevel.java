package com.quavevel;

/**
 * Engine for the trapeze board: four rows of 4, 5, 6 and 7 holes on the triangular lattice, the
 * top left hole (0,0) empty.
 */
public class TrapezeEngineQuavevel extends TriangularEngineQuavevel {

    public TrapezeEngineQuavevel() {
        super(0, 0);
        Cell.trapeze = true;
    }

    @Override
    public boolean isGrid(int x, int y) {
        return x >= 0 && y >= 0 && y <= 3 && x <= 3 + y;
    }
}
