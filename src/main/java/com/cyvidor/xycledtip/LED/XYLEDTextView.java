/*
 * The grid is cached in mCells and rebuilt only after the text, size, radius or space changes;
 * those setters also request a new layout, since the view's size is the grid's size. Colour, type
 * and drawable only repaint. onMeasure ignores the parent's specs and sets exactly columns × cell
 * by rows × cell.
 */
package com.cyvidor.xycledtip.LED;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws its text as a dot matrix: the text is rendered at the LED text size into a mask, the mask
 * is sampled at the centre of each cell (dot diameter plus space), and each lit cell gets a dot:
 * a circle (type "1"), a square ("2") or the light drawable ("3").
 */
public class XYLEDTextView extends View {
    private String mText = "";
    private int mRadius = 3;
    private int mSpace = 2;
    private int mTextSize = 120;
    private String mType = "1";
    private Drawable mLightDrawable;
    /**
     * Dot colour, red until setLedColor; circles and squares both use it.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null whenever a setter made it stale; cells() rebuilds it on demand.
     */
    private boolean[][] mCells;

    public XYLEDTextView(Context context) {
        this(context, null);
    }

    public XYLEDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        refresh();
    }

    public void setLedRadius(int radius) {
        mRadius = radius;
        refresh();
    }

    public void setLedSpace(int space) {
        mSpace = space;
        refresh();
    }

    public void setLedTextSize(int size) {
        mTextSize = size;
        refresh();
    }

    public void setLedColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setLedType(String type) {
        mType = type;
        invalidate();
    }

    public void setLedLightDrawable(Drawable drawable) {
        mLightDrawable = drawable;
        invalidate();
    }

    private void refresh() {
        // Dropping the cache makes the next measure or draw resample the mask.
        mCells = null;
        requestLayout();
        invalidate();
    }

    private int cellSize() {
        // Radius 3 and space 2 give an 8 px cell; with radius 0 and space 0 the floor of 1 keeps
        // the divisions below from dividing by zero.
        return Math.max(1, mRadius * 2 + mSpace);
    }

    //文字渲染成遮罩，按格子取样：[列][行]，true 为亮
    private boolean[][] cells() {
        if (mCells == null) {
            Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setTextSize(Math.max(1, mTextSize));
            Paint.FontMetricsInt fm = maskPaint.getFontMetricsInt();
            // Even empty text yields a mask at least 1 px wide and high, so the grid always has at
            // least one column and one row.
            int w = Math.max(1, (int) Math.ceil(maskPaint.measureText(mText)));
            int h = Math.max(1, fm.descent - fm.ascent);
            Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // Drawing at -ascent puts the baseline so that the tallest glyphs start at row 0.
            new Canvas(mask).drawText(mText, 0, -fm.ascent, maskPaint);
            int cell = cellSize();
            // Rounded up: a 100 × 140 mask with 8 px cells gives 13 columns and 18 rows.
            mCells = new boolean[(w + cell - 1) / cell][(h + cell - 1) / cell];
            for (int i = 0; i < mCells.length; i++) {
                for (int j = 0; j < mCells[i].length; j++) {
                    // Samples each cell's centre, clamped inside the mask: column 12 would hit x
                    // 100 in that 100-wide mask, so x 99 is read.
                    int x = Math.min(w - 1, i * cell + cell / 2);
                    int y = Math.min(h - 1, j * cell + cell / 2);
                    // Anti-aliased edge pixels count as lit only above half opacity.
                    mCells[i][j] = Color.alpha(mask.getPixel(x, y)) > 127;
                }
            }
            // The mask is released at once; only the boolean grid is kept.
            mask.recycle();
        }
        return mCells;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean[][] cells = cells();
        int cell = cellSize();
        // The 13 × 18 grid above measures 104 × 144 px, whatever the parent offers.
        setMeasuredDimension(cells.length * cell, cells.length == 0 ? 0 : cells[0].length * cell);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean[][] cells = cells();
        int cell = cellSize();
        int d = mRadius * 2;
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                if (!cells[i][j]) {
                    continue;
                }
                // Each dot is inset by half the space: space 2 and radius 3 put dots at 1, 9, 17,
                // leaving 2 px between them.
                int left = i * cell + mSpace / 2;
                int top = j * cell + mSpace / 2;
                if ("2".equals(mType)) {
                    canvas.drawRect(left, top, left + d, top + d, mPaint);
                } else if ("3".equals(mType) && mLightDrawable != null) {
                    mLightDrawable.setBounds(left, top, left + d, top + d);
                    mLightDrawable.draw(canvas);
                } else {
                    // Type "1", any unknown type, and type "3" without a drawable all draw
                    // circles.
                    canvas.drawCircle(left + mRadius, top + mRadius, mRadius, mPaint);
                }
            }
        }
    }
}
