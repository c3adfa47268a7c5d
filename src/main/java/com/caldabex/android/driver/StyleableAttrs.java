/*
 * Holds int arrays of attribute ids under hex-suffixed names and then exposes most of them again
 * under descriptive alias names.
 */
package com.caldabex.android.driver;

public final class StyleableAttrs {
    /**
     * The class only carries static arrays, so the private constructor stops it from being
     * instantiated.
     */
    private StyleableAttrs() { }

    /**
     * Each element's position is its index within the array, so reordering ids inside an array
     * changes which attribute any index-based read gets.
     */
    public static final int[] attrIds7f040040 = {
        2130968640
    };

    public static final int[] attrIds7f040162 = {
        2130968930, 2130968931
    };

    public static final int[] attrIds7f04024d = {
        2130969165, 2130969166
    };

    public static final int[] attrIds7f0402b7 = {
        2130969271, 2130969272
    };

    public static final int[] attrIds7f040317 = {
        2130969367
    };

    public static final int[] attrIds7f040338 = {
        2130969400, 2130969401, 2130969402, 2130969403, 2130969404
    };

    public static final int[] attrIds7f04041b = {
        2130969627, 2130969628, 2130969629, 2130969630
    };

    public static final int[] attrIds7f040434 = {
        2130969652, 2130969653
    };

    public static final int[] attrIds7f0401be = {
        2130969022
    };

    public static final int[] attrIds7f04036a = {
        2130969450, 2130969454
    };

    /**
     * The same arrays under the names that the views read them by; res/values/attrs.xml declares
     * each of them as a styleable with these ids.
     */
    public static final int[] CtkBlockedAccountButton = attrIds7f040040;
    /**
     * These aliases must stay below the arrays they name, because Java rejects a static
     * initializer that reads a later-declared field by simple name. Each alias refers to the same
     * array object, not a copy.
     */
    public static final int[] CtkDivisionsStepView = attrIds7f040162;
    public static final int[] header = attrIds7f04024d;
    public static final int[] CtkLoadingButton = attrIds7f0402b7;
    public static final int[] searchButtonAttrs = attrIds7f040317;
    public static final int[] seekBarAttrs = attrIds7f040338;
    public static final int[] CtkToggleView = attrIds7f04041b;
    public static final int[] pathViewAttrs = attrIds7f040434;
    public static final int[] CtkProgressCountView = attrIds7f04036a;
}
