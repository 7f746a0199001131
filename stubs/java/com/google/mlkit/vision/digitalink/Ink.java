/*
 * Stands in for ML Kit's com.google.mlkit.vision.digitalink.Ink (com.google.mlkit:digital-ink-recognition),
 * which no registry here serves.
 */
package com.google.mlkit.vision.digitalink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Handwriting: strokes of points, in the order they were drawn. */
public final class Ink {
    private final List<Stroke> strokes;

    private Ink(List<Stroke> strokes) {
        this.strokes = Collections.unmodifiableList(new ArrayList<>(strokes));
    }

    public List<Stroke> getStrokes() {
        return strokes;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<Stroke> strokes = new ArrayList<>();

        public Builder addStroke(Stroke stroke) {
            strokes.add(stroke);
            return this;
        }

        public Ink build() {
            return new Ink(strokes);
        }
    }

    /** One pen-down to pen-up line. */
    public static final class Stroke {
        private final List<Point> points;

        private Stroke(List<Point> points) {
            this.points = Collections.unmodifiableList(new ArrayList<>(points));
        }

        public List<Point> getPoints() {
            return points;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private final List<Point> points = new ArrayList<>();

            public Builder addPoint(Point point) {
                points.add(point);
                return this;
            }

            public Stroke build() {
                return new Stroke(points);
            }
        }
    }

    /** A point in view coordinates, with the time it was drawn (milliseconds) when known. */
    public static final class Point {
        private final float x;
        private final float y;
        private final Long timestamp;

        private Point(float x, float y, Long timestamp) {
            this.x = x;
            this.y = y;
            this.timestamp = timestamp;
        }

        public static Point create(float x, float y) {
            return new Point(x, y, null);
        }

        public static Point create(float x, float y, long timestamp) {
            return new Point(x, y, timestamp);
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public Long getTimestamp() {
            return timestamp;
        }
    }
}
