package com.quavevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: plays the host's part under Robolectric. It starts GamePegsolitairegame as
 * the launcher does, taps the board tile and colour panel given, drags the pegs given by grid
 * cells, follows the activities the app starts, prints the score label and every toast, and
 * writes a PNG of each screen under target/screens. Run only when named:
 * mvn -q test -Dtest=Launch -Dboard=english -Dcolour=white -Dmoves="3,1-3,3 5,2-3,2"
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    private int shots;
    private int toasts;

    @Test
    public void start() throws Exception {
        Activity menu = Robolectric.buildActivity(GamePegsolitairegame.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        String board = System.getProperty("board");
        if (board != null) {
            String tile = Character.toUpperCase(board.charAt(0)) + board.substring(1).replace("-", "") + "Linearlayout";
            tap(menu, menu.findViewById(menu.getResources().getIdentifier(tile, "id", menu.getPackageName())));
        }
        show(menu, "menu");
        String colour = System.getProperty("colour");
        if (colour == null) return;
        tap(menu, menu.findViewById("black".equals(colour) ? R.id.selectcolorpanel2 : R.id.selectcolorpanel1));
        Activity game = follow(menu);
        TextView label = game.findViewById(R.id.userscore);
        System.out.println(label.getText());
        show(game, "game");
        View area = game.findViewById(R.id.gamearea);
        for (String move : System.getProperty("moves", "").trim().split("\\s+")) {
            if (move.isEmpty()) continue;
            String[] cells = move.split("-");
            float[] from = centre(area, cells[0]);
            float[] to = centre(area, cells[1]);
            touch(game, MotionEvent.ACTION_DOWN, from);
            touch(game, MotionEvent.ACTION_MOVE, to);
            touch(game, MotionEvent.ACTION_UP, to);
            System.out.println(move + ": " + label.getText());
            show(game, "move");
            follow(game);
        }
    }

    /** The window position of the centre of grid cell "x,y" as Cell.set() draws it in area. */
    private float[] centre(View area, String xy) {
        String[] c = xy.split(",");
        float[] cell = at(Integer.parseInt(c[0].trim()), Integer.parseInt(c[1].trim()));
        int[] at = new int[2];
        area.getLocationInWindow(at);
        return new float[] {at[0] + cell[0], at[1] + cell[1]};
    }

    /** Where Cell.set() draws the centre of cell (x, y) in the game area. */
    static float[] at(int x, int y) {
        Cell cell = new Cell(x, y, 0);
        cell.set();
        return new float[] {(cell.left + cell.right) / 2f, (cell.top + cell.bottom) / 2f};
    }

    private void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float[] xy = {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
        touch(activity, MotionEvent.ACTION_DOWN, xy);
        touch(activity, MotionEvent.ACTION_UP, xy);
    }

    /** A touch as the window delivers it, then prints any toast that it showed. */
    private void touch(Activity activity, int action, float[] xy) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, xy[0], xy[1], 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Starts the activity that from asked for, if any, as the system would, and shows it. */
    @SuppressWarnings("unchecked")
    private Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(type, next).setup().get();
        if (started instanceof StatusActivity) {
            System.out.println("status: " + ((TextView) started.findViewById(R.id.statusvalue)).getText());
            show(started, "status");
        }
        return started;
    }

    private void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
