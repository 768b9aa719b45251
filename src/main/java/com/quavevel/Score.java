package com.quavevel;

/**
 * The pegs left on the board, as an engine's getScore() counts them.
 */
public class Score {

    private int uscore;

    public Score(int uscore) {
        this.uscore = uscore;
    }

    public int getuscore() {
        return uscore;
    }
}
