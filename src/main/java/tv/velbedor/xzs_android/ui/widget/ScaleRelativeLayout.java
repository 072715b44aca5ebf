/*
 * Sizes a RelativeLayout to an aspect ratio (width divided by height) taken from the EtionScale
 * attributes or set in code. One side comes from the parent's measure spec and the other is
 * derived from it, and both go to the normal RelativeLayout measure as EXACTLY specs. A ratio of
 * zero or less leaves measuring unchanged.
 */
package tv.velbedor.xzs_android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import tv.velbedor.xzs_android.R;

/**
 * RelativeLayout 根据比例自动缩放
 */
public class ScaleRelativeLayout extends RelativeLayout {

    private float aspectRatio = 0;
    private int aspectRatioBase = 0;
    public static final int BASE_WIDTH = 0;
    public static final int BASE_HEIGHT = 1;

    /**
     * Reads no attributes, so the ratio stays 0 and the layout measures like a plain
     * RelativeLayout until setAspectRatio is called.
     */
    public ScaleRelativeLayout(Context context) {
        super(context);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // 获取自定义属性值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EtionScale);
        // 0 默认值
        aspectRatio = array.getFloat(0, 0);
        aspectRatioBase = array.getInteger(1, 0);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 判断
        if (aspectRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 测量当前的父控件
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSpec;
        int childHeightSpec;
        // Any base other than BASE_HEIGHT, unknown values included, derives height from width:
        // width 1080 with ratio 1.5 gives height 720. Height-based, a height of 600 gives width
        // 900.
        if (aspectRatioBase != BASE_HEIGHT) {
            int maxWidth = getMeasuredWidth();
            // 修改宽测量规则
            childWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
            // 高度是宽度按照一定比例缩放
            childHeightSpec = MeasureSpec.makeMeasureSpec((int) (maxWidth / aspectRatio), MeasureSpec.EXACTLY);
        } else {
            int maxHeight = getMeasuredHeight();
            // 宽度是高度按照一定比例缩放
            childWidthSpec = MeasureSpec.makeMeasureSpec((int) (maxHeight * aspectRatio), MeasureSpec.EXACTLY);
            // 修改高测量规则
            childHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(childWidthSpec, childHeightSpec);
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // A new ratio applies on the measure pass this asks for.
        requestLayout();
    }

    public int getAspectRatioBase() {
        return aspectRatioBase;
    }

    public void setAspectRatioBase(int aspectRatioBase) {
        this.aspectRatioBase = aspectRatioBase;
        requestLayout();
    }
}
