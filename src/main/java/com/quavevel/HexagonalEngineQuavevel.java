package com.quavevel;

/**
 * Engine for the hexagonal board on a 9x9 grid: rows of 5 to 9 holes and back to 5 (61 holes) on
 * the triangular lattice, the centre (4,4) empty.
 */
public class HexagonalEngineQuavevel extends TriangularEngineQuavevel {

    public HexagonalEngineQuavevel() {
        super(4, 4);
        Cell.hex = true;
    }

    @Override
    public boolean isGrid(int x, int y) {
        return x >= 0 && y >= 0 && y < Cell.count && x <= (y <= 4 ? 4 + y : 12 - y);
    }

    /**
     * Below row 4 the rows start half a cell further right instead of left (Cell.set), so there
     * the column index is moved by y-4 onto the lattice of the upper half before the step and
     * moved back after it. A jump across row 4 thus stays on its drawn line.
     */
    @Override
    protected Cell step(int x, int y, byte[] d, int steps) {
        int lattice = x + Math.max(0, y - 4) + d[0] * steps;
        int endy = y + d[1] * steps;
        return get_GridCell(lattice - Math.max(0, endy - 4), endy);
    }
}
