/*
 * Draws a fixed result card entirely in onDraw. It has a line frame with a hexagon across a
 * horizontal line at 30dp, a centre divider, and a bottom line at 161dp. The probability value
 * sits in the hexagon, with two text columns below. Each of the four setters stores a non-null
 * string and invalidates; a null argument keeps the previous value, which starts as the
 * placeholder text. Paints and the path are rebuilt on every draw, and positions are dp values
 * converted through DensityUtils, so width matters only through the centre and quarter points.
 */
package tv.velbedor.xzs_android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import tv.velbedor.xzs_android.support.api.DensityUtils;

public class UniversityUserResultView extends View {

    private String majorName ="暂无数据";
    private String year="";
    private String score="暂无数据";
    private String probability="暂无数据";

    public UniversityUserResultView(Context context) {
        super(context);
    }

    public UniversityUserResultView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    public void setMajorName(String major) {
        if (major != null) {
            this.majorName = major;
        }
        invalidate();
    }

    public void setYear(String year) {
        if (year != null) {
            this.year = year;
        }
        invalidate();
    }

    public void setScore(String score) {
        if (score != null) {
            this.score = score;
        }
        invalidate();
    }

    public void setProbability(String probability) {
        if (probability != null) {
            this.probability = probability;
        }
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        /*
         * 绘制容器
         */
        //笔画设置
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtils.dpToPx(0.5f,getContext()));    // 画笔宽度
        linePaint.setColor(Color.parseColor("#AFAEAE"));  // 定义画笔的颜色
        //路径绘制
        Path path = new Path();
        // A full-width line at 30dp, broken by a hexagon: its flat top (1dp) and bottom (61dp) run
        // 45dp either side of centre, and its points reach 71dp either side at 30dp. The moveTo
        // calls start new segments, so no joining strokes are drawn.
        path.moveTo(0, DensityUtils.dpToPx(30,getContext()));
        path.lineTo(getWidth() / 2 - DensityUtils.dpToPx(71,getContext()), DensityUtils.dpToPx(30,getContext()));
        path.lineTo(getWidth() / 2 - DensityUtils.dpToPx(45,getContext()), DensityUtils.dpToPx(1,getContext()));
        path.lineTo(getWidth() / 2 + DensityUtils.dpToPx(45,getContext()), DensityUtils.dpToPx(1,getContext()));
        path.lineTo(getWidth() / 2 + DensityUtils.dpToPx(71,getContext()), DensityUtils.dpToPx(30,getContext()));
        path.lineTo(getWidth(), DensityUtils.dpToPx(30,getContext()));
        path.moveTo(getWidth() / 2 - DensityUtils.dpToPx(71,getContext()), DensityUtils.dpToPx(30,getContext()));
        path.lineTo(getWidth() / 2 - DensityUtils.dpToPx(45,getContext()), DensityUtils.dpToPx(61,getContext()));
        path.lineTo(getWidth() / 2 + DensityUtils.dpToPx(45,getContext()), DensityUtils.dpToPx(61,getContext()));
        path.lineTo(getWidth() / 2 + DensityUtils.dpToPx(71,getContext()), DensityUtils.dpToPx(30,getContext()));
        path.moveTo(getWidth() / 2, DensityUtils.dpToPx(61,getContext()));
        path.lineTo(getWidth() / 2, DensityUtils.dpToPx(161,getContext()));
        path.moveTo(0, DensityUtils.dpToPx(161,getContext()));
        path.lineTo(getWidth(), DensityUtils.dpToPx(161,getContext()));
        canvas.drawPath(path,linePaint);
        /*
         * 绘制文字
         */
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //概率
        textPaint.setColor(Color.parseColor("#9A9A9A"));
        textPaint.setTextSize(DensityUtils.spToPx(22,getContext()));
        Paint.FontMetricsInt probabilityMetricsInt = textPaint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centres the glyph box on the 30dp
        // line: with top -20 and bottom 6, the baseline lands 7px below it.
        float probabilityBaseline = DensityUtils.dpToPx(30,getContext())-(((probabilityMetricsInt.bottom+probabilityMetricsInt.top)/2));
        float widthProbability = textPaint.measureText(probability);
        canvas.drawText(probability,getWidth()/2-widthProbability/2,probabilityBaseline,textPaint);
        //专业名
        textPaint.setColor(Color.parseColor("#3B3B3B"));
        textPaint.setTextSize(DensityUtils.spToPx(17,getContext()));
        Paint.FontMetricsInt majorNameMetricsInt = textPaint.getFontMetricsInt();
        float majorNameBaseline = DensityUtils.dpToPx(96,getContext())-(((majorNameMetricsInt.bottom+majorNameMetricsInt.top)/2));
        // Both left-column lines start at the same x: a quarter of the width minus half the fixed
        // label's width, measured at 17sp.
        float widthMajorName = textPaint.measureText("往届录取分最低专业");
        canvas.drawText(majorName,getWidth()/4-widthMajorName/2,majorNameBaseline,textPaint);
        //往届录取分最低专业
        textPaint.setColor(Color.parseColor("#8D8D8D"));
        textPaint.setTextSize(DensityUtils.spToPx(13,getContext()));
        Paint.FontMetricsInt attendedMetricsInt = textPaint.getFontMetricsInt();
        // One full line height (bottom minus top at 13sp) below the major name.
        float attendedBaseline = majorNameBaseline+(attendedMetricsInt.bottom-attendedMetricsInt.top);
        canvas.drawText("往届录取分最低专业",getWidth()/4-widthMajorName/2,attendedBaseline,textPaint);

        /*
         * 绘制文字2
         */
        Typeface typeface = textPaint.getTypeface();
        // A bold variant of the paint's current typeface; the original is set back before the
        // smaller right-column texts.
        Typeface boldTypeface = Typeface.create(typeface, Typeface.BOLD);
        //分数
        textPaint.setColor(Color.parseColor("#3B3B3B"));
        textPaint.setTypeface(boldTypeface);
        textPaint.setTextSize(DensityUtils.spToPx(22,getContext()));
        Paint.FontMetricsInt scoreMetricsInt = textPaint.getFontMetricsInt();
        // Unlike the probability, the whole sum of top and bottom is subtracted here, not half of
        // it.
        float scoreBaseline = DensityUtils.dpToPx(68,getContext())-(((scoreMetricsInt.bottom+scoreMetricsInt.top)));
        float widthScore = textPaint.measureText(score);
        canvas.drawText(score,getWidth()/2+getWidth()/4-widthScore/2,scoreBaseline,textPaint);
        //专业名
        textPaint.setColor(Color.parseColor("#8D8D8D"));
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(DensityUtils.spToPx(13,getContext()));
        Paint.FontMetricsInt yearMetricsInt = textPaint.getFontMetricsInt();
        float yearBaseline = DensityUtils.dpToPx(98,getContext())-(((yearMetricsInt.bottom+yearMetricsInt.top)));
        // Measured from a fixed four-digit template, so the right column's left edge stays put
        // whatever year is set.
        float widthYear = textPaint.measureText("0000年录取分");
        canvas.drawText(majorName,getWidth()/2+getWidth()/4-widthYear/2,yearBaseline,textPaint);
        //XXXX年录取分
        textPaint.setColor(Color.parseColor("#8D8D8D"));
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(DensityUtils.spToPx(13,getContext()));
        Paint.FontMetricsInt yearMajorNameMetricsInt = textPaint.getFontMetricsInt();
        // One line height below the text at yearBaseline.
        float yearMajorNameBaseline = yearMajorNameMetricsInt.bottom-yearMajorNameMetricsInt.top+yearBaseline;
        canvas.drawText(year+"年录取分",getWidth()/2+getWidth()/4-widthYear/2,yearMajorNameBaseline,textPaint);
        invalidate();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width=getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // getDefaultSize uses 163dp only when the height spec is UNSPECIFIED; AT_MOST and EXACTLY
        // take the spec's size, while the frame itself reaches down to 161dp.
        int height=getDefaultSize((int) DensityUtils.dpToPx(163,getContext()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
