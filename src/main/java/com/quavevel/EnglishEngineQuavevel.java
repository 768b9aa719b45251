/*
 * Holds a cross-shaped peg-solitaire board for one player: a square Cell array whose four 2×2
 * corner blocks isGrid rules off the board. isPosibleMove checks one peg's four orthogonal
 * neighbours and rebuilds the shared moves list with the cells it could land on, storing on each
 * the peg it would jump over. ValidMove, isValidMove and updateValidMove all work on that same
 * list, so they must follow an isPosibleMove call for the peg being moved. After each jump, game()
 * recomputes which pegs can move and sets gameover once none can.
 */
package com.quavevel;

import android.graphics.Canvas;

import java.util.ArrayList;

public class EnglishEngineQuavevel  extends Engine {

    /**
     * Indexed as grid[x][y]. Off-board corner cells are still allocated but stay Cell.empty, so
     * draw never paints them.
     */
    private volatile Cell[][] grid;
    /**
     * The four orthogonal unit steps as (dx, dy). There are no diagonals, so a jump always runs
     * along a row or a column.
     */
    private final byte[][] direction = {{0, +1}, {+1, 0}, {0, -1}, {-1, 0}};

    /**
     * Targets of the peg most recently checked by isPosibleMove. It is null until that method
     * first runs, so the methods that read it need such a call first.
     */
    private ArrayList<Cell> moves;

    /**
     * Rejects the fixed 2×2 corner blocks before the bounds check, so (1,0) and (6,5) are off the
     * board while (2,0) is on it.
     */
    public boolean isGrid(int x, int y){

        if (x >= 0 && y >= 0 && x <= 1 && y <= 1){
            return false;
        }
        if (x >= 5 && y >= 0 && x <= 6 && y <= 1){
            return false;
        }
        if (x >= 0 && y >= 5 && x <= 1 && y <= 6){
            return false;
        }
        if (x >= 5 && y >= 5 && x <= 6 && y <= 6){
            return false;
        }
        if (x >= 0 && x < Cell.count && y >= 0 && y < Cell.count){
            return  true;
        }else {
            return false;
        }

    }
    public EnglishEngineQuavevel() {

        // Clearing every shape flag in Cell gives plain square rows, so Game's touch mapping
        // applies no row offset for this board.
        Cell.tri = false;
        Cell.rhombus = false;
        Cell.trapeze = false;
        Cell.hex = false;
        Cell.tri2 = false;



        grid = new Cell[Cell.count][Cell.count];

        // INITIALISATION DE LA GRILLE: REMPLISSAGE
        for (int x = 0; x < Cell.count; x++)
            for (int y = 0; y < Cell.count; y++)
                grid[x][y] = new Cell(x, y, Cell.empty);

        // grid[y][x] with x in 2–4 fills the band whose second index is 2–4. The next loop fills
        // the band whose first index is 2–4, and the shared centre square is simply set twice.
        for (int x = 2; x < 5; x++) {
            for (int y = 0; y < Cell.count; y++) {
                grid[y][x].set_Player(Cell.user);
            }
        }
        for (int x = 0; x < Cell.count; x++) {
            for (int y = 2; y < 5; y++) {
                grid[y][x].set_Player(Cell.user);
            }
        }
        // The single starting hole is the centre, so the four opening jumps all land on (3,3),
        // e.g. from (3,5) over (3,4).
        grid[3][3].set_Player(Cell.empty);
    }

    @Override
    public Score getScore() {
        // Counts the pegs left, which is one less than the number of on-board cells on a fresh
        // board.
        int user = 0;
        for (int x = 0; x < Cell.count; x++)
            for (int y = 0; y < Cell.count; y++) {
                if (grid[x][y].get_Player() == Cell.user)
                    user++;
            }
        return new Score(user);
    }

    public ArrayList<Cell> getPosibleMoves(int playerIndex) {
        // Collects every peg that has at least one jump. Each isPosibleMove call replaces
        // this.moves, so afterwards that field holds only the targets of the last peg scanned.
        ArrayList<Cell> moves = new ArrayList<Cell>();
        for (int x = 0; x < Cell.count; x++)
            for (int y = 0; y < Cell.count; y++) {
                Cell cell = grid[x][y];
                if (cell.get_Player() == playerIndex && isPosibleMove(playerIndex, x, y))
                    moves.add(cell);
            }
        return moves;
    }

    @Override
    public void ValidMove() {
        // Marks every target of the current peg as uservalidcoord. isPosibleMove and isValid
        // accept that mark as a free landing, just like an empty hole.
        if (!this.moves.isEmpty()) {
            for (int i = 0; i < this.moves.size(); i++) {
                this.moves.get(i).set_Player(Cell.uservalidcoord);//valid
            }
        }
    }

    @Override
    public boolean isValidMove(Cell cell) {
        // Compares each target with Cell.equal and keeps scanning after a hit; an empty list gives
        // false.
        boolean valid = false;
        if (!this.moves.isEmpty()) {
            for (int i = 0; i < this.moves.size(); i++) {
                if (this.moves.get(i).equal(cell))
                    valid = true;
            }
        }
        return valid;
    }

    @Override
    public void updateValidMove() {
        // Turns the marks back into holes. Only cells still marked are touched, so a target that
        // Game has already given a peg keeps it.
        if (!this.moves.isEmpty()) {
            for (int i = 0; i < this.moves.size(); i++) {
                if (this.moves.get(i).get_Player() == Cell.uservalidcoord)
                    this.moves.get(i).set_Player(Cell.empty); //nopossible
            }
        }
    }

    public Cell isValid(int player, int x, int y) {
        // Returns the on-board cell when it is a marked target or a user peg that can jump,
        // otherwise null. Testing the peg case also rebuilds this.moves.
        if (this.isGrid(x, y)) {
            Cell cell = this.get_GridCell(x, y);
            if (cell.get_Player() == Cell.uservalidcoord || isPosibleMove(Cell.user, x, y)) {
                return cell;
            }
        }
        return null;
    }

    @Override
    public boolean isPosibleMove(int playerIndex, int x, int y) {
        if (!this.isGrid(x, y)) return false;
        if (grid[x][y].get_Player() != playerIndex) return false;
        // The list is reset before the scan, so a peg with no jumps leaves an empty list. The
        // early returns above leave the previous list untouched.
        this.moves = new ArrayList<Cell>();
        for (int d = 0; d < direction.length; d++) {
            byte dx = direction[d][0];
            byte dy = direction[d][1];

            int endx = x + dx;
            int endy = y + dy;
            if (isGrid(endx, endy)) {

                // The neighbour must be one of the player's own pegs, namely the one jumped over,
                // and the cell two steps out must be free. Example: peg (3,5), step (0,-1): (3,4)
                // holds a peg and (3,3) is empty, so (3,3) is added.
                if (grid[endx][endy].get_Player() == playerIndex) {
                    Cell en = grid[endx][endy];
                    endx += dx;
                    endy += dy;
                    if (isGrid(endx, endy)) {
                        if (grid[endx][endy].get_Player() == Cell.empty || grid[endx][endy].get_Player() == Cell.uservalidcoord){
                            // Game reads enemy on the landing cell at drop time to remove the
                            // jumped peg.
                            grid[endx][endy].enemy = en;
                            this.moves.add(grid[endx][endy]);
                        }
                    }
                }


            }
        }
        return !this.moves.isEmpty();
    }


    @Override
    public Cell get_GridCell(int x, int y)
    {
        if(isGrid(x,y))
        {
            return this.grid[x][y];
        }
        return null;
    }

    @Override
    public void set(){
        // Runs Cell.set() on every cell, including the off-board ones.
        for (int x = 0; x < Cell.count; x++)
            for (int y = 0; y < Cell.count; y++)
                grid[x][y].set();
    }

    @Override
    public void asingmentmove() {
        // Flags each peg that can jump as posible; Game lets only such pegs be picked up. As a
        // side effect, this.moves is left holding the last scanned peg's targets.
        ArrayList<Cell> moves = this.getPosibleMoves(Cell.user);
        for (int i = 0; i < moves.size(); i++) {
            moves.get(i).posible = true;
        }
    }

    public void asingmentnormal() {
        // Clears posible everywhere, so pegs that lost their jumps can no longer be selected.
        for (int x = 0; x < Cell.count; x++)
            for (int y = 0; y < Cell.count; y++) {
                this.grid[x][y].posible=false;
            }
    }

    @Override
    public void game(){
        // Flags are cleared first, gameover is set if no peg can jump, and then the movable pegs
        // are flagged again. Once gameover is true, later calls change nothing.
        if(!this.gameover) {
            asingmentnormal();
            if (this.getPosibleMoves(Cell.user).isEmpty()) {
                this.gameover = true;
            }
            asingmentmove();
        }
    }

    @Override
    public void draw(Canvas canvas){
        for(int x=0; x<Cell.count;x++)
            for(int y=0; y<Cell.count;y++)
            {
                // Only cells that are not Cell.empty are painted, each through its own Cell.draw.
                if(grid[x][y].get_Player() !=Cell.empty)
                    grid[x][y].draw(canvas);
            }

    }
}
