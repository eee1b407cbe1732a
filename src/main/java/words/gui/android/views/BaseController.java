package words.gui.android.views;

import android.view.MotionEvent;

import java.util.List;

import words.data.Board;
import words.data.CellUsage;

/**
 * A vezérlő alapértelmezett megvalósítása: az érintéseket figyelmen kívül
 * hagyja, a táblát és a játékállapotot tárolja.
 */
public class BaseController implements Controller
{
    protected CellUsage selection;
    
    protected Board board;
    
    public BaseController(Board board)
    {
        this.board = board;
    }

    public CellUsage getSelection()
    {
        return selection;
    }

    @Override
    public void onTouchDown(MotionEvent event)
    {
    }

    public void setSelection(CellUsage selection)
    {
        this.selection = selection;
    }

    @Override
    public void onTouchMove(MotionEvent event)
    {
    }

    @Override
    public boolean isCellSet(int x, int y)
    {
        // Without a selection, no cell is set and the path is null. The touch handlers do nothing.
        return selection == null ? false : selection.contains(x, y);
    }

    @Override
    public void onTouchUp(MotionEvent event)
    {
    }

    @Override
    public List getPath()
    {
        return selection == null ? null : selection.toList();
    }

    @Override
    public Board getBoard()
    {
        return this.board;
    }
}
