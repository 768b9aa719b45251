package com.quavevel;

/**
 * Engine for the larger triangular board, eight rows: the triangular rules on Cell.count 8, drawn
 * with triangular-2's row shifts.
 */
public class Triangular2EngineQuavevel extends TriangularEngineQuavevel {

    public Triangular2EngineQuavevel() {
        super(0, 0);
        Cell.tri2 = true;
    }
}
