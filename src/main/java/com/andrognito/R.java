package com.andrognito;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int aspectRatio = 2130903103;
        public static final int aspectRatioEnabled = 2130903104;
        public static final int correctStateColor = 2130903395;
        public static final int dotAnimationDuration = 2130903442;
        public static final int dotCount = 2130903443;
        public static final int dotNormalSize = 2130903444;
        public static final int dotSelectedSize = 2130903445;
        public static final int normalStateColor = 2130903924;
        public static final int pathEndAnimationDuration = 2130903955;
        public static final int pathWidth = 2130903957;
        public static final int wrongStateColor = 2130904327;

        private attr() {
        }
    }

    public static final class color {
        public static final int pomegranate = 2131035001;
        public static final int white = 2131035102;

        private color() {
        }
    }

    public static final class dimen {
        public static final int pattern_lock_dot_selected_size = 2131100441;
        public static final int pattern_lock_dot_size = 2131100442;
        public static final int pattern_lock_path_width = 2131100443;

        private dimen() {
        }
    }

    public static final class id {
        public static final int height_bias = 2131231463;
        public static final int square = 2131231982;
        public static final int width_bias = 2131232263;

        private id() {
        }
    }

    public static final class string {
        public static final int lib_name = 2131820635;
        public static final int message_pattern_cleared = 2131820674;
        public static final int message_pattern_detected = 2131820675;
        public static final int message_pattern_dot_added = 2131820676;
        public static final int message_pattern_started = 2131820677;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] PatternLockView;
        public static final int PatternLockView_aspectRatio = 0;
        public static final int PatternLockView_aspectRatioEnabled = 1;
        public static final int PatternLockView_correctStateColor = 2;
        public static final int PatternLockView_dotAnimationDuration = 3;
        public static final int PatternLockView_dotCount = 4;
        public static final int PatternLockView_dotNormalSize = 5;
        public static final int PatternLockView_dotSelectedSize = 6;
        public static final int PatternLockView_normalStateColor = 7;
        public static final int PatternLockView_pathEndAnimationDuration = 8;
        public static final int PatternLockView_pathWidth = 9;
        public static final int PatternLockView_wrongStateColor = 10;

    private styleable() {
    }

    static {
        PatternLockView = new int[]{2130903103, 2130903104, 2130903395, 2130903442, 2130903443, 2130903444, 2130903445, 2130903924, 2130903955, 2130903957, 2130904327};
    }
}
}
