package com.yc.gamebox.helper;

import android.animation.TypeEvaluator;
import android.graphics.Point;
import android.graphics.PointF;

/**
 * 效果： 二阶的贝塞尔曲线
 */
public class BezierEvaluator implements TypeEvaluator<Point> {

    public Point controlPoint;

    public BezierEvaluator(Point p1) {
        super();
        this.controlPoint = p1;
    }

    @Override
    public Point evaluate(float t, Point startValue, Point endValue) {
        float timeLeft = 1.0f - t;
        PointF point = new PointF(); // 结果

        // Quadratic Bezier: (1-t)²·start + 2(1-t)t·control + t²·end. At t=0.5 this is 0.25·start +
        // 0.5·control + 0.25·end.
        point.x = timeLeft * timeLeft * startValue.x + 2 * timeLeft * t * controlPoint.x + t * t * endValue.x;//x方向的坐标
        point.y = timeLeft * timeLeft * startValue.y + 2 * timeLeft * t * controlPoint.y + t * t * endValue.y;//y方向的坐标
        // The int cast truncates toward zero.
        return new Point((int) point.x, (int) point.y);
    }
}
