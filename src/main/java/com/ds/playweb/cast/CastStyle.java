/*
 * Serializable holder for three colour ints: seek bar progress, seek bar thumb and status text.
 * Only its Builder can create one, and the builder writes straight into a single instance that
 * build() hands back.
 */
package com.ds.playweb.cast;

import java.io.Serializable;

public class CastStyle implements Serializable {

    /**
     * Each colour defaults to 0 when its setter is not called, and ExpandedControlsActivity treats
     * 0 as "leave the default colour".
     */
    private int progressColor;
    private int thumbColor;
    private int textColor;

    private CastStyle() {
        // Private constructor to prevent direct instantiation
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getThumbColor() {
        return thumbColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public static class Builder {
        /**
         * build() returns this same object rather than a copy, so a setter called after build()
         * also changes the style already returned.
         */
        private CastStyle castStyle;

        public Builder() {
            castStyle = new CastStyle();
        }

        public CastStyle build() {
            return castStyle;
        }

        public Builder setProgressColor(int progressColor) {
            castStyle.progressColor = progressColor;
            return this;
        }

        public Builder setThumbColor(int thumbColor) {
            castStyle.thumbColor = thumbColor;
            return this;
        }

        public Builder setTextColor(int textColor) {
            castStyle.textColor = textColor;
            return this;
        }
    }
}
