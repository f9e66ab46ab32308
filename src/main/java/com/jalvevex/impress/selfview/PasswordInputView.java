/*
 * EditText limited to six numeric password characters that paints its own look: a rounded border
 * split into six equal cells, with a filled dot in each cell that holds a character. The cursor is
 * hidden and super.onDraw is never called, so the typed characters themselves never appear on
 * screen.
 */
package com.jalvevex.impress.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6 位数字支付密码输入框：画出 6 个格子，已输入的位显示为圆点
 */
public class PasswordInputView extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private Paint borderPaint;
    private Paint dotPaint;
    private RectF rect = new RectF();
    private float density;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));

        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the text at six characters; the dot loop below is bounded by the same length.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The border stroke is one dp wide and centred on its path, so insetting by half of it
        // keeps it inside the view.
        float half = density / 2;
        rect.set(half, half, width - half, height - half);
        canvas.drawRoundRect(rect, 4 * density, 4 * density, borderPaint);

        // E.g. width 600 gives cells of 100, with dividers at 100, 200, 300, 400 and 500.
        float cell = (float) width / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, height, borderPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        // Dot radius is a sixth of the cell's shorter side, e.g. cell 100 and height 90 give 15.
        float radius = Math.min(cell, height) / 6;
        for (int i = 0; i < length && i < PASSWORD_LENGTH; i++) {
            canvas.drawCircle(cell * i + cell / 2, height / 2f, radius, dotPaint);
        }
    }
}
