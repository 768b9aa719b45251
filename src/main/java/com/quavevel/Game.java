/*
 * Runs the play screen: it sets up the layout, a banner ad and three sound effects, then turns
 * touches on the board view into jumps on the shared engine MyPanel.game. Pressing picks up a
 * selectable peg and has the engine compute and mark that peg's targets. Dragging moves the peg's
 * pixel bounds, and releasing either applies the jump or puts the peg back; both paths clear the
 * marks. After each jump the score label is refreshed and game() recomputes which pegs can move.
 * When play is over, StatusActivity is opened with the final peg count.
 */
package com.quavevel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Game  extends Activity {

    public static GamePegsolitairegame dialog = null;
    public static StatusActivity statusdialog = null;
    /**
     * When false, every soundPool.play call below is skipped.
     */
    static boolean soundactive;
    MyPanel gamearea;
    /**
     * The peg being dragged in the current gesture. It is null between gestures or when the press
     * hit nothing selectable, and then drag and release do nothing.
     */
    volatile Cell selectcell=null;
    AdView adView;
    boolean loaded = false;
    /**
     * Sample IDs returned by soundPool.load, passed back to play.
     */
    int jump,click,tada;
    /**
     * Volume is the music stream's current level as a fraction of its maximum, e.g. 6 of 15 gives
     * 0.4, used for both channels of every effect.
     */
    float actVolume, maxVolume, Volume;
    AudioManager audioManager;
    TextView userscore;
    /**
     * farkx and farky hold the finger's offset from the peg's top-left corner at press time, so
     * the peg does not jump to the finger while being dragged.
     */
    int farkx,farky,cwidth,cheight;
    SoundPool soundPool;

    @Override
    protected void onResume() {
        super.onResume();
        if(adView != null)adView.resume();
    }
    @Override
    protected void onPause() {
        if(adView != null)adView.pause();
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        if(adView != null) adView.destroy();
        // soundPool is always created in onCreate, so it is released without the null check that
        // adView gets.
        soundPool.release();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // onStart follows onCreate and runs again each time the screen comes back, so the label is
        // reread from the engine. MyPanel.game must already exist by then.
        Score score=MyPanel.game.getScore();
        userscore.setText("user : "+score.getuscore());
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView; the flags also hide the
        // status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_game);

        // Ad setup errors are only printed, so the sound and touch setup below still run without
        // an ad.
        try {
            MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);



        }catch(IllegalStateException e) {System.err.println(e.getMessage());
        }catch(Exception e) {System.err.println(e.getMessage());
        }

        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        actVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Volume = actVolume / maxVolume;

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Allows up to 10 effects at once on the music stream, the same stream the volume keys
        // adjust through the call above.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
            }
        });
        click = soundPool.load(this, R.raw.click, 1);
        jump = soundPool.load(this, R.raw.jump, 1);
        tada = soundPool.load(this, R.raw.tada, 1);

        gamearea=findViewById(R.id.gamearea);
        userscore=findViewById(R.id.userscore);

        gamearea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        float xc = motionEvent.getX();
                        float yc = motionEvent.getY();
                        // Row index from the vertical offset, e.g. top 100, scaley 80 and a touch
                        // at 270 give 170/80 = 2.125, truncated to row 2.
                        int y = (int) ((yc - Cell.gameareatop) / Cell.scaley);

                        // horizontal row offset for the shaped boards
                        float oft = Cell.tri ? 2 - y * 0.5f : 0;
                        // Each later flag overrides the earlier ones, so hex decides when several
                        // are set. tri2 shifts row 0 by 3 cells, row 7 by -0.5 and any row between
                        // by 2.5-(y-1)/2, e.g. row 3 by 1.5.
                        oft = Cell.tri2 ? y==0 ? 3 : y == 7 ? -0.5f : 2.5f-(y-1)*0.5f: oft;
                        // trapeze wins over tri and tri2, as in Cell.set(): 1.5-y/2.
                        oft = Cell.trapeze ? 1.5f-y*0.5f : oft;
                        oft = Cell.hex ? y<5 ? 2-y*0.5f :(y-4)*0.5f : oft;

                        // The column is found after removing the row's shift in pixels. With tri,
                        // row 2 has oft 1; left 0, scalex 80 and a touch at 250 give (250-80)/80 =
                        // 2.125, so column 2. Both engines clear every flag, so oft is 0 for them.
                        int x = (int) (( xc - Cell.gamearealeft -(oft*Cell.scalex)) /Cell.scalex);
                        if (!MyPanel.game.gameover)
                        {
                            // get_GridCell returns null off the board, so such touches fall to the
                            // else branch and leave nothing selected.
                            selectcell = MyPanel.game.get_GridCell(x,y);
                            // posible is set by the engine's game() sweep or on landing, so only
                            // pegs with a jump can be lifted.
                            if(selectcell != null && selectcell.get_Player()==Cell.user && selectcell.posible)
                            {
                                if(soundactive)soundPool.play(click, Volume, Volume, 1, 0, 1f);
                                MyPanel.game.selectcell=selectcell;
                                selectcell.select=true;
                                farkx=(int)(xc-selectcell.left);
                                farky=(int)(yc-selectcell.top);
                                // The peg's size in pixels.
                                cwidth=selectcell.right-selectcell.left;
                                cheight=selectcell.bottom-selectcell.top;
                                // isPosibleMove first rebuilds the engine's move list for this
                                // peg, then ValidMove marks those targets; isValidMove checks the
                                // drop against the same list on release.
                                MyPanel.game.isPosibleMove(Cell.user,x,y);
                                MyPanel.game.ValidMove();
                            }else{
                                selectcell=null;
                            }
                        }
                        else
                        {
                            Toast.makeText(Game.this, "Game Over", Toast.LENGTH_LONG).show();
                        }

                        return true;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // The peg's drawn bounds follow the finger with the same size and grab
                        // offset; its grid slot changes only on release.
                        float argx=motionEvent.getX();
                        float argy=motionEvent.getY();
                        if(selectcell!=null)
                        {
                            selectcell.left=(int)(argx-farkx);
                            selectcell.top=(int)(argy-farky);
                            selectcell.right=selectcell.left+cwidth;
                            selectcell.bottom=selectcell.top+cheight;
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_UP:{

                        float xc = motionEvent.getX();
                        float yc = motionEvent.getY();
                        // The drop point is mapped to a cell with the same row and column formulas
                        // as the press.
                        int y = (int) ((yc - Cell.gameareatop) / Cell.scaley);

                        float oft = Cell.tri ? 2 - y * 0.5f : 0;
                        oft = Cell.tri2 ? y==0 ? 3 : y == 7 ? -0.5f : 2.5f-(y-1)*0.5f: oft;
                        oft = Cell.trapeze ? 1.5f-y*0.5f : oft;
                        oft = Cell.hex ? y<5 ? 2-y*0.5f :(y-4)*0.5f : oft;
                        int x = (int) (( xc - Cell.gamearealeft -(oft*Cell.scalex)) /Cell.scalex);
                        if(selectcell!=null)
                        {
                            Cell cell=MyPanel.game.get_GridCell(x,y);
                            // The drop counts only on one of the lifted peg's targets, which also
                            // carry the enemy cell recorded by isPosibleMove.
                            if(cell != null && MyPanel.game.isValidMove(cell))
                            {
                                if(soundactive)soundPool.play(jump, Volume, Volume, 1, 0, 1f);
                                cell.set_Player(Cell.user);
                                cell.posible=true;
                                // The jumped peg and the starting cell both become holes, and draw
                                // does not paint holes.
                                cell.enemy.set_Player(Cell.empty);
                                selectcell.set_Player(Cell.empty);
                                cell.set();
                                // This runs after the landing received its peg, so only the unused
                                // targets turn back into holes.
                                MyPanel.game.updateValidMove();
                                selectcell.select=false;
                                selectcell=null;
                                MyPanel.game.selectcell=null;

                                Score score=MyPanel.game.getScore();
                                userscore.setText("user : "+score.getuscore());

                                // Recomputes posible for every peg and sets gameover when no jump
                                // is left.
                                MyPanel.game.game();
                                if(MyPanel.game.gameover)
                                {
                                    Toast.makeText(Game.this, "Game Over", Toast.LENGTH_LONG).show();
                                    if(soundactive)soundPool.play(tada, Volume, Volume, 1, 0, 1f);
                                    // The final count is stored in a static field before
                                    // StatusActivity is started.
                                    StatusActivity.statusvalue=score.getuscore();
                                    Intent it = new Intent(getApplicationContext(), StatusActivity.class);
                                    // CLEAR_TOP reuses an existing StatusActivity in the task and
                                    // closes the activities above it instead of stacking another
                                    // one.
                                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(it);
                                }

                            }else{
                                // A drop anywhere else returns the peg through set(), clears the
                                // target marks and ends the selection.
                                selectcell.set();
                                MyPanel.game.updateValidMove();
                                selectcell.select=false;
                                selectcell=null;
                                MyPanel.game.selectcell=null;
                                Toast.makeText(Game.this, "Invalid Move", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // A release with no peg picked up changes nothing.
                        return true;
                    }
                    case MotionEvent.ACTION_CANCEL:{
                        // The gesture was taken away: the peg goes back and its targets are unmarked.
                        if(selectcell!=null)
                        {
                            selectcell.set();
                            MyPanel.game.updateValidMove();
                            selectcell.select=false;
                            selectcell=null;
                            MyPanel.game.selectcell=null;
                        }
                        return true;
                    }

                }

                // Returning true for every action keeps the rest of each gesture coming to this
                // listener.
                return true;
            }
        });
    }
}
