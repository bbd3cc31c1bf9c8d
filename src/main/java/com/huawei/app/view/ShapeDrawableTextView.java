/*
 * Draws a filled and optionally outlined rectangle, rounded rectangle or oval behind a TextView's
 * text, with separate colors for the normal, pressed and disabled states taken from XML
 * attributes. Construction reads the attributes, builds the fill and stroke paints for the enabled
 * state at that moment, packs the corner radii and sets clickability and focus. Each measure pass
 * rebuilds the inset bounds and the corner path that onDraw paints before the text. Touch events
 * swap the paint and text colors between the pressed and normal sets and redraw.
 */
package com.huawei.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.icbc.esx.R;

public class ShapeDrawableTextView extends TextView {
    private static final int PHONE_MODE = 1;
    private static final int TABLET_MODE = 2;
    private static final int TV_MODE = 3;
    private static final int mode = 1;
    private Paint mSolidBgPaint;
    private Paint mStrokePaint;

    /**
     * A color of 0 means "not set" throughout: it is the attribute default, and initPaint, onDraw,
     * onTouchEvent and drawBackground all skip or fall back on 0, so fully transparent black
     * cannot be used as a real color.
     */
    private int solidBgColor = 0;
    private int solidPressBgColor = 0;
    private int solidDisabledBgColor = 0;
    private int strokeColor = 0;
    private int strokePressColor = 0;
    private int strokeDisabledColor = 0;
    private int textColor = 0;
    private int textPressColor = 0;
    private int textDisabledColor = 0;

    // default shape radius
    private float radius = 0.0f;
    /**
     * Per-corner radii are used only when radius is 0; a nonzero radius rounds all four corners
     * equally.
     */
    private float topLeftRadius = 0.0f;
    private float topRightRadius = 0.0f;
    private float bottomLeftRadius = 0.0f;
    private float bottomRightRadius = 0.0f;

    // default shape stroke line width
    private float shapeStrokeWidth = 0.0f;
    /**
     * Compared with GradientDrawable.RECTANGLE (0) and OVAL (1), so the default 0 draws a
     * rectangle and any other value draws no shape at all.
     */
    private int shapeType = 0;

    private Path mRoundRectPath = new Path();

    // normal action rect path
    private final RectF mNormalRectPath = new RectF();

    // rect radius paramter
    private float[] mRectRadius = new float[8];

    /**
     * Size from the first layout pass, kept for scaling the height.
     */
    private int mSrcWidth = 0;
    private int mSrcHeight = 0;

    public ShapeDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The order matters: initAttrs must fill the fields before initPaint and initRoundRectRadius
     * read them. Calling init again re-reads the attributes but keeps the existing paints, because
     * initPaint only builds paints that are null.
     */
    public void init(Context context, AttributeSet attrs) {
        initAttrs(context, attrs);
        initPaint();
        initRoundRectRadius();
        initStatus();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Style defaults are 0, so values come only from the XML attributes and the theme; the
        // array is recycled once every field is read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ShapeDrawableTextView, 0, 0);
        if (typedArray != null) {

            // Colors are read as raw ARGB ints, and a missing attribute gives 0 (unset).
            solidBgColor = typedArray.getInteger(R.styleable.ShapeDrawableTextView_solidBgColor, 0);
            solidPressBgColor = typedArray.getInteger(R.styleable.ShapeDrawableTextView_solidPressBgColor, 0);
            solidDisabledBgColor = typedArray.getInteger(R.styleable.ShapeDrawableTextView_solidDisabledBgColor, 0);
            strokeColor = typedArray.getInteger(R.styleable.ShapeDrawableTextView_strokeColor, 0);
            strokePressColor = typedArray.getInteger(R.styleable.ShapeDrawableTextView_strokePressColor, 0);
            strokeDisabledColor = typedArray.getInteger(R.styleable.ShapeDrawableTextView_strokeDisabledColor, 0);
            textColor = typedArray.getInteger(R.styleable.ShapeDrawableTextView_textColor, 0);
            textPressColor = typedArray.getInteger(R.styleable.ShapeDrawableTextView_textPressColor, 0);
            textDisabledColor = typedArray.getInteger(R.styleable.ShapeDrawableTextView_textDisabledColor, 0);

            // getDimension converts dp or sp values to pixels as floats.
            radius = typedArray.getDimension(R.styleable.ShapeDrawableTextView_radius,0.0f);
            topLeftRadius = typedArray.getDimension(R.styleable.ShapeDrawableTextView_topLeftRadius, 0.0f);
            topRightRadius = typedArray.getDimension(R.styleable.ShapeDrawableTextView_topRightRadius, 0.0f);
            bottomLeftRadius = typedArray.getDimension(R.styleable.ShapeDrawableTextView_bottomLeftRadius, 0.0f);
            bottomRightRadius = typedArray.getDimension(R.styleable.ShapeDrawableTextView_bottomRightRadius, 0.0f);

            shapeStrokeWidth = typedArray.getDimension(R.styleable.ShapeDrawableTextView_shapeStrokeWidth, 0.0f);
            shapeType = typedArray.getInt(R.styleable.ShapeDrawableTextView_shapeType, 0);
            typedArray.recycle();
        }
    }

    private void initPaint() {

        // The null guard keeps paints that already exist when init runs again.
        if (mSolidBgPaint == null) {
            mSolidBgPaint = new Paint();
            mSolidBgPaint.setStyle(Paint.Style.FILL);
            mSolidBgPaint.setAntiAlias(true);
            // The color is chosen from the enabled state at the time of this call.
            if (isEnabled()) {
                mSolidBgPaint.setColor(solidBgColor);
            } else {
                // A disabled view with no disabled fill color falls back to the system dark gray
                // with white text. The text color changes only in this fill branch, so a disabled
                // stroke color alone leaves the text as it is.
                if (solidDisabledBgColor == 0) {
                    mSolidBgPaint.setColor(this.getResources().getColor(android.R.color.darker_gray));
                    setTextColor(this.getResources().getColor(android.R.color.white));
                } else {
                    mSolidBgPaint.setColor(solidDisabledBgColor);
                    setTextColor(textDisabledColor);
                }
            }
        }

        if (mStrokePaint == null) {
            mStrokePaint = new Paint();
            mStrokePaint.setStyle(Paint.Style.STROKE);
            // A width of 0 is a one-pixel hairline for Paint; the rectangle branch of onDraw skips
            // it, but the oval branch draws it.
            mStrokePaint.setStrokeWidth(shapeStrokeWidth);
            mStrokePaint.setAntiAlias(true);
            if (isEnabled()) {
                mStrokePaint.setColor(strokeColor);
            } else {
                if (strokeDisabledColor == 0) {
                    mStrokePaint.setColor(this.getResources().getColor(android.R.color.black));
                } else {
                    mStrokePaint.setColor(strokeDisabledColor);
                }
            }
        }
    }

    private void initRoundRectRadius() {
        // For example, topLeftRadius 8 sets indices 0 and 1 to 8.
        mRectRadius[0] = mRectRadius[1] = topLeftRadius;
        mRectRadius[2] = mRectRadius[3] = topRightRadius;
        mRectRadius[4] = mRectRadius[5] = bottomRightRadius;
        mRectRadius[6] = mRectRadius[7] = bottomLeftRadius;
    }

    private void initStatus() {

        // A disabled view is neither clickable nor focusable, so the requestFocus below has no
        // effect on it.
        if (isEnabled()) {
            setClickable(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
        } else {
            setClickable(false);
            setFocusable(false);
            setFocusableInTouchMode(false);
        }
        requestFocus();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == View.VISIBLE) {
            requestFocus();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Insets every side by the stroke width, which keeps the centered stroke inside the view.
        // For example, a 200x80 view with a 4px stroke gives (4, 4, 196, 76).
        mNormalRectPath.set(shapeStrokeWidth, shapeStrokeWidth, getMeasuredWidth()
                - shapeStrokeWidth, getMeasuredHeight() - shapeStrokeWidth);

        if (mRoundRectPath != null) {
            // rewind empties the path but keeps its storage, so the shape follows each new
            // measured size.
            mRoundRectPath.rewind();
            mRoundRectPath.addRoundRect(mNormalRectPath, mRectRadius, Path.Direction.CW);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Records the first layout where both fields are still 0; if that layout is 0x0, a later
        // one records the size instead.
        if (mSrcWidth == 0 && mSrcHeight == 0) {
            mSrcWidth = getMeasuredWidth();
            mSrcHeight = getMeasuredHeight();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rectangle operation
        if (shapeType == GradientDrawable.RECTANGLE) {
            if (radius != 0.0f) {
                canvas.drawRoundRect(mNormalRectPath, radius, radius, mSolidBgPaint);
                // The stroke is drawn after the fill so that it sits on top. It is skipped when no
                // stroke color is set or the width is not positive.
                if (mStrokePaint != null && strokeColor != 0 && shapeStrokeWidth > 0) {
                    canvas.drawRoundRect(mNormalRectPath, radius, radius, mStrokePaint);
                }
            } else {
                canvas.drawPath(mRoundRectPath, mSolidBgPaint);
                if (mStrokePaint != null && strokeColor != 0 && shapeStrokeWidth > 0) {
                    canvas.drawPath(mRoundRectPath, mStrokePaint);
                }
            }
        }
        // Oval operation
        if (shapeType == GradientDrawable.OVAL) {
            canvas.drawOval(mNormalRectPath, mSolidBgPaint);
            if (mStrokePaint != null) {
                canvas.drawOval(mNormalRectPath, mStrokePaint);
            }
        }
        // The text is drawn last, over the shape.
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && event != null) {
            int action = event.getAction();
            // DOWN and MOVE show the pressed colors; UP, CANCEL and any other action value restore
            // the normal colors and take focus.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                // When no pressed color is configured, this skips the repaint.
                if (solidPressBgColor != 0 || strokePressColor != 0 || textPressColor != 0) {
                    drawBackground(true);
                }
            } else {
                if (solidPressBgColor != 0 || strokePressColor != 0 || textPressColor != 0) {
                    drawBackground(false);
                }
                requestFocus();
            }
        }
        // TextView still handles clicks and long presses.
        return super.onTouchEvent(event);
    }

    private void onFocusAnimationUpdateRaised(ValueAnimator animation) {
        if (mSrcHeight > 0) {
            float value = ((Float) animation.getAnimatedValue()).floatValue();
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = (int) (mSrcHeight * value);
            setLayoutParams(layoutParams);
            postInvalidate();
            setZ(100.0f);
        }
    }

    private void onFocusAnimationUpdateFlat(ValueAnimator animation) {
        if (mSrcHeight > 0) {
            float value = ((Float) animation.getAnimatedValue()).floatValue();
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = (int) (mSrcHeight * value);
            setLayoutParams(layoutParams);
            postInvalidate();
            setZ(0.0f);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

    }

    /**
     * true applies the pressed colors and false the normal ones. Each color is set only when it is
     * nonzero, so a zero color leaves its paint or text with whatever color it last had.
     */
    private void drawBackground(boolean stateFlag) {
        if (stateFlag) {
            if (solidPressBgColor != 0) {
                mSolidBgPaint.setColor(solidPressBgColor);
            }
            if (mStrokePaint != null && strokePressColor != 0) {
                mStrokePaint.setColor(strokePressColor);
            }
            if (textPressColor != 0) {
                setTextColor(textPressColor);
            }
        } else {
            if (solidBgColor != 0) {
                mSolidBgPaint.setColor(solidBgColor);
            }
            if (mStrokePaint != null && strokeColor != 0) {
                mStrokePaint.setColor(strokeColor);
            }
            if (textColor != 0) {
                setTextColor(textColor);
            }
        }
        // setTextColor repaints the text, but the shape paints need this invalidate to show their
        // new colors.
        invalidate();
    }
}
