/*
 * Circular menu that splits its area into equal pie sectors, one per added MenuItem, with an
 * optional filled centre circle. onDraw computes the centre, inner radius and sector offset;
 * onTouchEvent reuses those values on ACTION_DOWN to map a touch to a sector index, -1 for the
 * centre or -2 for none, so the view must be drawn before touches hit-test correctly. ACTION_UP
 * fires the matching click listener if the press lasted under 300 ms. Only the pressed sector is
 * painted in its color.
 */
package com.common.recording.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RoundMenuView extends View {
    /**
     * Created by the first addItem call; null until then.
     */
    public List<MenuItem> items;

    public int centerX;
    public int centerY;
    public int innerRadius;
    public Bitmap centerImage;
    public int selectedColor; // 选中的颜色
    public int normalColor;
    public boolean centerVisible = false;
    public int strokeWidth; // 线条宽度
    public int strokeColor;
    public int selectedIndex = -2/*-2:未拖动到区域；-1:拖动到中心区域；>=0:拖动到菜单项*/;
    public long touchDownTime;
    public OnClickListener centerClickListener;
    public float angleOffset;
    /**
     * Inner circle radius as a fraction of half the width; at the default 0.0 the centre circle
     * has radius 0.
     */
    public double radiusRatio;

    public RoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addItem(MenuItem item) {
        if (items == null) {
            items = new ArrayList<>();
        }

        items.add(item);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // Example: width 400 and radiusRatio 0.3 give innerRadius (int)(200 * 0.3) = 60.
        innerRadius = (int) (getWidth() / 2 * radiusRatio);
        RectF arcBounds = new RectF(0, 0, getWidth(), getHeight());

        if (items != null && items.size() > 0) {
            // Whole degrees per sector: 3 items give 120, while 7 give 51, which leaves 3 degrees
            // of the circle uncovered.
            int sweepAngle = 360 / items.size();
            // Sectors start half a sector clockwise past 3 o'clock, the 0-degree line of drawArc;
            // touch mapping subtracts the same offset.
            angleOffset = sweepAngle / 2f;
            for (int i = 0; i < items.size(); i++) {
                MenuItem item = items.get(i);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                if (this.selectedIndex == i) {
                    paint.setColor(item.color);
                } else {
                    paint.setColor(android.graphics.Color.TRANSPARENT);
                }

                canvas.drawArc(arcBounds, sweepAngle * i + angleOffset, sweepAngle, true, paint);
                Matrix matrix = new Matrix();
                // The icon starts at 63% of the half-width right of centre, then the rotation by
                // i+1 sectors about the centre puts it mid-sector: with 4 items sector 0 spans 45
                // to 135 degrees and its icon lands at 90.
                float posX = (float) (getWidth() / 2 * 0.63 + centerX - item.icon.getWidth() / 2);
                float posY = centerY - item.icon.getHeight() / 2;
                matrix.postTranslate(posX, posY);
                matrix.postRotate(sweepAngle * (i + 1), centerX, centerY);
                canvas.drawBitmap(item.icon, matrix, null);
            }
        }

        if (centerVisible) {
            //绘制弧形内环（实心）
            RectF arcBounds2 = new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
            Paint paint2 = new Paint();
            paint2.setAntiAlias(true);
            paint2.setStrokeWidth(strokeWidth);
            // The fill uses selectedColor only while the centre is pressed (index -1).
            paint2.setColor(this.selectedIndex == -1 ? selectedColor : normalColor);
            canvas.drawArc(arcBounds2, 0, 360, true, paint2);

            arcBounds2 = new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
            paint2 = new Paint();
            paint2.setAntiAlias(true);
            paint2.setStrokeWidth(strokeWidth);
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(strokeColor);
            canvas.drawArc(arcBounds2, 0, 360, true, paint2);

            if (centerImage != null) {
                canvas.drawBitmap(centerImage, centerX - centerImage.getWidth() / 2, centerY - centerImage.getHeight() / 2, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Press length since ACTION_DOWN; 300 ms or more fires nothing but still resets
                // the selection.
                long interval = new Date().getTime() - touchDownTime;
                if (interval < 300) {
                    OnClickListener listener = null;
                    // An index of 0 or more is set only when items was non-empty on ACTION_DOWN,
                    // so the size check below runs on a non-null list.
                    if (this.selectedIndex == -1) { // 如果松手位置在内环中，则触发内环点击事件
                        listener = centerClickListener;
                    } else if (this.selectedIndex >= 0 && this.selectedIndex < items.size()) {
                        listener = items.get(this.selectedIndex).clickListener;
                    }

                    if (listener != null) {
                        listener.onClick(this);
                    }
                }

                this.selectedIndex = -2;
                break;
            case MotionEvent.ACTION_DOWN:
                touchDownTime = new Date().getTime();
                // 计算触摸位置相对于中心点的角度
                float centerX2 = centerX;
                float centerY2 = centerY;
                float touchX = event.getX();
                float touchY = event.getY();
                //2. 计算触摸位置到圆心之间的距离
                int distance = (int) Math.sqrt(((centerX2 > touchX) ? centerX2 - touchX : touchX - centerX2) * ((centerX2 > touchX) ? centerX2 - touchX : touchX - centerX2)
                        + (touchY - centerY2) * (touchY - centerY2));
                //3. 判断触摸位置是不是在内圆上
                if (distance <= innerRadius) {
                    // distance is the Euclidean distance truncated to int; the conditionals take
                    // the absolute x difference, which squares to the same value.
                    this.selectedIndex = -1;
                    //4. 判断触摸位置是不是在大圆外，或者没有菜单项
                } else if (distance > getWidth() / 2 || items == null || items.isEmpty()) {
                    // Beyond half the width, or with no items, the touch selects nothing.
                    this.selectedIndex = -2;
                } else {
                    // The sector size is the same whole-degree quotient as in onDraw. The final
                    // index turns the clockwise-from-up angle into drawArc's frame by subtracting
                    // 90, removes angleOffset and divides by the sector size: with 4 items, a
                    // touch straight down (180) gives (360 + 180 - 90 - 45) % 360 = 405 % 360 =
                    // 45, and 45 / 90 = 0, sector 0.
                    float sweepAngle = 360 / items.size();
                    // 由两条直线斜率求出夹角（atan结果换算成度数）
                    double angle = Math.atan(Math.abs((double) (centerY2 - centerY2) / (2 * centerX2 - centerX2) - (double) (touchY - centerY2) / (touchX - centerX2))
                            / (1 + (double) (centerY2 - centerY2) / (2 * centerX2 - centerX2) * ((double) (touchY - centerY2) / (touchX - centerX2))))
                            / Math.PI * 180;
                    // Because the first slope is always 0, the atan expression reduces to
                    // atan(|dy/dx|) in degrees, the acute angle to the horizontal; these quadrant
                    // tests turn it into a clockwise angle from straight up.
                    if (touchX > centerX2 && touchY < centerY2) {
                        // 中心点的右上方
                        angle = 90 - angle;
                    } else if (touchX > centerX2 && touchY > centerY2) {
                        //中心点右下方
                        angle = 90 + angle;
                    } else if (touchX < centerX2 && touchY > centerY2) {
                        //中心点左下方
                        angle = 270 - angle;
                    } else if (touchX < centerX2 && touchY < centerY2) {
                        //右心点的左上方
                        angle = 270 + angle;
                    } else if (touchX == centerX2 && touchY > centerY2) {
                        //中心点的正下方
                        angle = 180;
                    } else {
                        //其余落在坐标轴上的位置按0度处理
                        angle = 0;
                    }

                    // 计算出此时角度对应的菜单项索引位置
                    this.selectedIndex = (int) (((360 + (int) angle - 90 - (int) angleOffset) % 360) / sweepAngle);
                }

                break;
            default:
                // Moves and other actions are consumed without a redraw, so dragging does not
                // change the selection.
                return true;
        }
        invalidate();
        return true;
    }

    /**
     * 菜单项类
     */
    public static class MenuItem {
        /**
         * Must be set before the view draws, because onDraw reads its width and height without a
         * null check.
         */
        public Bitmap icon;
        /**
         * Shown only while this item's sector is pressed.
         */
        public int color = android.graphics.Color.TRANSPARENT;
        public OnClickListener clickListener;
    }
}
