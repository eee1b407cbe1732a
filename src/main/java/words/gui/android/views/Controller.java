/*
 * Contract between the board view and its input logic: touch-phase callbacks, a per-cell selection
 * query, the selected path and the board being shown.
 */
package words.gui.android.views;

import android.view.MotionEvent;

import java.util.List;

import words.data.Board;

public interface Controller
{
    public void onTouchDown(MotionEvent event);
    
    public void onTouchMove(MotionEvent event);

    public boolean isCellSet(int x, int y);

    public void onTouchUp(MotionEvent event);

    public List getPath();

    public Board getBoard();
}
