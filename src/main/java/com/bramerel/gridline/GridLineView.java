/*
 * Draws a grid of evenly spaced lines over the view, with one vertical line and one horizontal
 * line drawn in a second paint. Each onDraw call recomputes numRows and numColumns from the
 * measured size and a fixed cell size, so values passed to the setters are overwritten at the next
 * draw. The highlighted vertical line sits at the exact middle of the width. The highlighted
 * horizontal line sits a fixed number of rows above the bottom edge. init configures both paints
 * once, and setLineColor and setStrokeWidth change only the ordinary-line paint.
 */
package com.bramerel.gridline;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public class GridLineView extends View {
    private boolean showGrid;
    /**
     * Paint for every line except the two highlighted ones; the public colour and width setters
     * change only this paint.
     */
    private final Paint paint;
    /**
     * Paint for the middle vertical line and the single highlighted horizontal line; nothing after
     * init changes it.
     */
    private final Paint paintCenter;
    private int numRows;
    private int numColumns;

    /**
     * Each constructor sets the same defaults (grid shown, 12 rows, 8 columns) before init; the
     * first draw replaces these counts with size-based ones.
     */
    public GridLineView(Context context) {
        super(context);
        this.showGrid = true;
        this.paint = new Paint();
        this.paintCenter = new Paint();

        this.numRows = 12;
        this.numColumns = 8;

        this.init();
    }

    public GridLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.showGrid = true;
        this.paint = new Paint();
        this.paintCenter = new Paint();

        this.numRows = 12;
        this.numColumns = 8;

        this.init();
    }

    public GridLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.showGrid = true;
        this.paint = new Paint();
        this.paintCenter = new Paint();

        this.numRows = 12;
        this.numColumns = 8;
        this.init();
    }

    /**
     * Ordinary lines are white and the highlighted lines yellow.
     */
    private void init() {
        this.paint.setStrokeWidth(2.0F);
        this.paint.setColor(Color.WHITE);
        this.paintCenter.setStrokeWidth(2.0F);
        this.paintCenter.setColor(Color.YELLOW);
    }

    public void setLineColor(int color) {
        this.paint.setColor(color);
    }

    /**
     * Only ordinary lines take this width; highlighted lines keep the 2.0 set in init.
     */
    public void setStrokeWidth(int width) {
        this.paint.setStrokeWidth(width);
    }

    public int getNumberOfRows() {
        return this.numRows;
    }

    /**
     * Zero is rejected as well as negative counts. The value lasts only until the next onDraw
     * recomputes it from the view height, and no redraw is requested here.
     */
    public void setNumberOfRows(int numberOfRows) {
        if (numberOfRows <= 0) {
            throw new RuntimeException("Cannot have a negative number of rows");
        } else {
            this.numRows = numberOfRows;
        }
    }

    public int getNumberOfColumns() {
        return this.numColumns;
    }

    public void setNumberOfColumns(int numberOfColumns) {
        if (numberOfColumns <= 0) {
            throw new RuntimeException("Cannot have a negative number of columns");
        } else {
            this.numColumns = numberOfColumns;
        }
    }

    protected void onDraw(Canvas canvas) {
        if (this.showGrid) {
            int w = this.getMeasuredWidth();
            int h = this.getMeasuredHeight();
            // The value 30 is scaled as dp by display density: at density 3.0 a cell is 90 px, so
            // a 1080x1920 view gets 12 columns and 21 rows.
            int cellSize = convertPxToDp(getContext(), 30);
            this.numRows = this.getMeasuredHeight() / cellSize;
            this.numColumns = this.getMeasuredWidth() / cellSize;
            // An even column count makes numColumns / 2 fall exactly at half the width; 13 columns
            // become 14. A view narrower than one cell gives 0 columns and draws no vertical
            // lines.
            if (this.numColumns % 2 != 0) {
                this.numColumns++;
            }

            int center = this.numColumns / 2;
            int i;
            Log.d("TAG", "w: " + w + " " + this.numColumns);
            Log.d("TAG", "h: " + h + " " + this.numRows);
            i = 1;

            int y;
            while(i < this.numColumns) {
                if (i == center) {
                    // Multiplying before the integer division keeps rounding to a single step:
                    // w=1080, 12 columns and i=6 give x=540, the centre.
                    y = w * i;
                    canvas.drawLine(y / this.numColumns, 0.0F, y / this.numColumns, h, this.paintCenter);
                } else {
                    y = w * i;
                    canvas.drawLine(y / this.numColumns, 0.0F, y / this.numColumns, h, this.paint);
                }

                ++i;
            }

            // COMPLEX_UNIT_PX applies no density scaling, so dp2 is 130 on every screen.
            int dp2 = convertDpToPx(getContext(), 130);
            Log.d("TAG", "dp2: " + dp2);
            int rowsFromBottom = 0;

            // Counts the 35-unit steps needed to cover dp2; starting from 130 this ends with
            // rowsFromBottom=4.
            while(dp2 > 0) {
                dp2 -= 35;
                rowsFromBottom++;
            }

            // The highlighted horizontal line is rowsFromBottom rows above the bottom edge; when
            // numRows <= rowsFromBottom, no row is highlighted. A view shorter than one cell gives
            // numRows 0 and draws no rows.
            int centerRow = this.numRows - rowsFromBottom;

            for(i = 1; i < this.numRows; ++i) {
                if (i == centerRow) {
                    y = h * i;
                    canvas.drawLine(0.0F, y / this.numRows, w, y / this.numRows, this.paintCenter);
                } else {
                    y = h * i;
                    canvas.drawLine(0.0F, y / this.numRows, w, y / this.numRows, this.paint);
                }
            }

        }
    }

    /**
     * The argument is treated as dp and scaled by display density to rounded pixels; 30 at density
     * 2.625 gives 79.
     */
    public static int convertPxToDp(Context context, int px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, metrics);
        return Math.round(dp);
    }

    /**
     * Scaling by COMPLEX_UNIT_PX returns the value unchanged, so this only rounds the input back
     * to an int.
     */
    public static int convertDpToPx(Context context, int dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, dp, metrics);
        return Math.round(px);
    }
}
