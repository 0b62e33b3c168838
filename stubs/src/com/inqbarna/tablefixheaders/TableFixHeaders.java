// Stand-in for TableFixHeaders (com.inqbarna.tablefixheaders): a table whose header row (row -1) and
// header column (column -1) stay in place while the body cells scroll in both directions by drag.
// Every cell is made once when the adapter is set (the app's tables are small), in the sizes the
// adapter gives.
package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

public class TableFixHeaders extends ViewGroup {

    private final int touchSlop;
    private BaseTableAdapter adapter;
    private View[][] cells = new View[0][0];
    private int offsetX;
    private int offsetY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public TableFixHeaders(Context context) {
        this(context, null);
    }

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BaseTableAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        offsetX = 0;
        offsetY = 0;
        int rows = adapter.getRowCount() + 1;
        int columns = adapter.getColumnCount() + 1;
        cells = new View[rows][columns];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                cells[r][c] = adapter.getView(r - 1, c - 1, null, this);
            }
        }
        // Drawing order: body, then the header row and column over it, the corner last.
        for (int r = 1; r < rows; r++) {
            for (int c = 1; c < columns; c++) {
                addView(cells[r][c]);
            }
        }
        for (int c = 1; c < columns; c++) {
            addView(cells[0][c]);
        }
        for (int r = 1; r < rows; r++) {
            addView(cells[r][0]);
        }
        addView(cells[0][0]);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int r = 0; r < cells.length; r++) {
            for (int c = 0; c < cells[r].length; c++) {
                cells[r][c].measure(
                        MeasureSpec.makeMeasureSpec(adapter.getWidth(c - 1), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(adapter.getHeight(r - 1), MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(resolveSize(totalWidth(), widthMeasureSpec), resolveSize(totalHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        clampOffsets();
        int top = 0;
        for (int row = 0; row < cells.length; row++) {
            int height = adapter.getHeight(row - 1);
            int left = 0;
            for (int column = 0; column < cells[row].length; column++) {
                int width = adapter.getWidth(column - 1);
                int x = column == 0 ? left : left - offsetX;
                int y = row == 0 ? top : top - offsetY;
                cells[row][column].layout(x, y, x + width, y + height);
                left += width;
            }
            top += height;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetX += Math.round(lastX - event.getX());
                offsetY += Math.round(lastY - event.getY());
                lastX = event.getX();
                lastY = event.getY();
                requestLayout();
                return true;
            // Lifting the finger stops the table where it is, with no fling. The TableFixHeaders
            // library keeps the table moving at the finger's speed and then slows it down.
            default:
                dragging = false;
                return true;
        }
    }

    private void clampOffsets() {
        offsetX = Math.max(0, Math.min(offsetX, totalWidth() - getWidth()));
        offsetY = Math.max(0, Math.min(offsetY, totalHeight() - getHeight()));
    }

    private int totalWidth() {
        int sum = 0;
        if (adapter != null) {
            for (int c = -1; c < adapter.getColumnCount(); c++) {
                sum += adapter.getWidth(c);
            }
        }
        return sum;
    }

    private int totalHeight() {
        int sum = 0;
        if (adapter != null) {
            for (int r = -1; r < adapter.getRowCount(); r++) {
                sum += adapter.getHeight(r);
            }
        }
        return sum;
    }
}
