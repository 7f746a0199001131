/*
 * Arranges children left to right in rows, starting a new row when the next child plus its
 * horizontal margins would pass the width inside the padding. onMeasure measures each child and
 * adds up row widths and heights to size the view when its spec is not EXACTLY. onLayout then
 * repeats the same row split from the measured sizes and stores each row's views, height and width
 * in the public lists. It places each row by gravity: -1 left, 0 centred, 1 right. Both passes
 * skip GONE children and cast layout params to MarginLayoutParams. Under a right-to-left default
 * locale the left and right gravity values are swapped when the view is constructed.
 */
package com.fentedex.baselib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;

import com.fentedex.baselib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlowLayout extends ViewGroup {

    /*** 从左往右 */
    private static final int LEFT = -1;
    /*** 从右往左 */
    private static final int RIGHT = 1;
    /*** 布局方向 */
    public int gravity;

    /**
     * The row being filled while onLayout splits children. It is replaced by a new list at every
     * break, so after onLayout it refers to the last row.
     */
    public List<View> currentLine = new ArrayList<>();
    /*** 二维集合：存放每一行的 View */
    public ArrayList rows = new ArrayList();
    /*** 存放每一行的高度 */
    public ArrayList lineHeights = new ArrayList();
    /*** 存放每一行的宽度 */
    public ArrayList lineWidths = new ArrayList();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        /*获得自定义属性*/
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
                /*默认方向是从左往右*/
        gravity = typedArray.getInt(R.styleable.TagFlowLayout_tag_gravity, LEFT);

        // Only the two side values are mirrored; 0 (centre) and any other value pass through
        // unchanged, so a layout asking for left gets right in an RTL locale and the other way
        // round.
        if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())== View.LAYOUT_DIRECTION_RTL){
            gravity =(gravity==LEFT? RIGHT:(gravity==RIGHT? LEFT:gravity));
        }
        typedArray.recycle();
    }

    /**
     * Children added without params get MarginLayoutParams with wrap_content in both directions,
     * and children inflated from XML get them from their attributes; both layout passes depend on
     * this for their casts.
     */
    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public final LayoutParams generateLayoutParams(LayoutParams p) {
        // Only width and height are carried over from the given params, so margins start at zero.
        return new MarginLayoutParams(p);
    }

    /*onLayout 测量完之后，开始布局，父容器需要把内存布局的规则算出来就行，子 view 的边距是在 margin 中所以要额外处理，因此
     * onLayout 方法的 l，t，r，b 不需要考虑 margin ,如果计算出来不考虑 margin，那么默认的 margin 就为 0，控件在父布局中默认靠左（到时候我们会根据 margin 来进行一定的偏离）*/
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int i;

        //把行容器，记录行高和行宽的集合以及当前行容器都清空
        rows.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        //获得 ViewGroup 的宽度 :表示布局的约束宽度，
        int width = getWidth();

        //上面已经对宽度进行了一次处理了，所以子 View 来多少无所谓，我们在这里把每行的 View 先进行分类，
        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = this.getChildCount();
        // Uses the same split rule as onMeasure but against the laid-out width, and skips GONE
        // children, so rows hold only shown views.
        for (i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);

            //判断隐藏状态
            if (child.getVisibility() == GONE) {
                continue;
            }
            //获得子 View 的 MarginLayoutParams
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            //获得该 View 测量时的宽高（即真实大小）
            int childWidth = child.getMeasuredWidth();
            // Edge case for the wrap test below: if the first child alone is wider than the space,
            // lineWidth is still 0 yet the test passes. An empty row of width 0 and height 0 is
            // then stored before that child starts its own row, and it adds nothing to top later.
            int childHeight = child.getMeasuredHeight();

            //如果 lineWidth 超过约束宽度，则说明要换行了
            if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin > width - this.getPaddingLeft() - this.getPaddingRight()) {//换行
                //存储当前的行高
                lineHeights.add(lineHeight);
                //存储当前的行容器
                rows.add(currentLine);
                //存储当前 View 的行宽
                lineWidths.add(lineWidth);
                //重置行最大高度
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                //重置宽度
                lineWidth = 0;
                //实例化一个新的容器
                currentLine = new  ArrayList();
            }
            //以累加的形式叠加加入这一行的各个 View 测量时的宽度
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            //计算该行中所有 View 测量时的高度最大的那个值
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            //添加一个 View 进这一行的容器
            currentLine.add(child);

        }
        //循环结束最后一行行高和行宽存储
        lineHeights.add(lineHeight);
        // The row in progress is never stored inside the loop, so it is added here; with no
        // visible children this leaves one empty row.
        lineWidths.add(lineWidth);
        //循环结束最后一行容器存储
        rows.add(currentLine);

        // 处理 gravity ;进行左右布局方向的处理
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowCount = rows.size();
        for (i = 0; i < rowCount; i++) {
            //根据需要布局的行容器，调用每行的所有的子 View
            currentLine = (List) rows.get(i);
            //获得该行容器的行高
            lineHeight = (int) lineHeights.get(i);
            //获得该行容器的行宽
            lineWidth = (int) lineWidths.get(i);
            switch (gravity) {
                case LEFT: // 左
                    left = getPaddingLeft();
                    break;
                case 0://中
                    // For example, width 400, row width 300 and padding 10 on each side give left = 50.
                    left = (width - getPaddingLeft() - getPaddingRight() - lineWidth) / 2 + getPaddingLeft();
                    break;
                case RIGHT://右
                    // Right-aligns the row inside the padding: width 400, row width 300 and
                    // padding 10 on each side give left = 400 - 310 - 10 = 80, so the row ends at
                    // 380. Reversing makes the first child the rightmost; it changes the stored
                    // row list, which the next onLayout rebuilds.
                    left = width - (lineWidth + getPaddingLeft()) - getPaddingRight();
                    // 需要反转方向
                    Collections.reverse(currentLine);
                    break;
            }
            int j = 0;
            for (int currentLineSize = currentLine.size(); j < currentLineSize; j++) {
                View child = (View) currentLine.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child sits at the running left plus its own left margin and at the row top
                // plus its top margin, so children shorter than the row are top-aligned.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);

                //更新 left 为下一个 View 布局时的左值
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Rows stack by their tallest child including vertical margins, with no extra spacing
            // between rows.
            top += lineHeight;
        }


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                /*获得它的父容器为它设置的测量模式和大小*/
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
                /*如果是 warp_content 设置我们计算的值 注意这里谈的是具体的宽和高 与 wrap_content 和 match_content 没有关系噢*/
        int width = 0;
        int height = 0;
                /*记录每一行的宽度和高度*/
        int lineWidth = 0;
        int lineHeight = 0;
                /*获得子 View 的个数*/
        int cCount = this.getChildCount();
        /*遍历每个子 View*/
        for (int i = 0; i < cCount; i++) {
            // measureChild hands each child this view's own specs less padding, so margins are
            // added separately below when summing row space.
            View child = this.getChildAt(i);
                        /*判断子 View 的状态*/
            if (child.getVisibility() == GONE) {
                // The final row is added to the totals only when the last child is reached, so a
                // GONE last child must close the row here or that row's width and height would be
                // lost.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
                        /*在这个方法内部会调用子 View 的 measure 方法*/
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
                        /*获得子 View 的 MarginLayoutParams*/
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                        /*获得子 View 占据的宽度*/
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            /*获得子 View 占据的高度*/
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

                        /*通过与父容器设置的大小对比，当累加的宽度大于容器本身的宽度的时候就需要换行*/
            if (lineWidth + childWidth > sizeWidth - this.getPaddingLeft() - this.getPaddingRight()) {
                /*完成一行累加的宽度的对比*/
                width = Math.max(width, lineWidth);
                /*重新设置*/
                lineWidth = childWidth;
                /*叠加行高*/
                height += lineHeight;
                // A child that does not fit starts the next row with its own width and height, and
                // the finished row's width only joins the maximum at this point.
                lineHeight = childHeight;
            } else {
                /*否则累加值 lineWidth，累加值 lineHeight 取最大高度*/
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
                        /*如果是最后一个则将当前记录的最大宽度和当前 lineWidth 做比较*/
            if (i == cCount - 1) {
                // Example: rows 120 and 200 wide give width 200, and with padding 8 on each side
                // and a non-EXACTLY spec the view measures 216 wide.
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }

        }

                /*实现当设置布局大小为 warp_content 时，实现以度量大小设置控件*/
        sizeWidth = modeWidth==MeasureSpec.EXACTLY?sizeWidth: width + this.getPaddingLeft() + this.getPaddingRight();
        // EXACTLY keeps the parent's size, while AT_MOST and UNSPECIFIED both use the content size
        // plus padding.
        sizeHeight = modeHeight==MeasureSpec.EXACTLY?sizeHeight:height + this.getPaddingTop() + this.getPaddingBottom();

                /*设置它的大小*/
        this.setMeasuredDimension(sizeWidth, sizeHeight);
    }
}
