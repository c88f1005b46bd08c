package com.zalrolin.android;

/**
 * Attribute id arrays of styleable declarations.
 */
public final class StyleableAttrIds {

    /**
     * Every array lists its ids in ascending order. When an array is passed to
     * obtainStyledAttributes, a TypedArray index is a position in that array. Reordering or
     * inserting ids therefore changes which attribute each index reads.
     */
    public static final int[] switchAttrs = {
            2130969513
    };
    public static final int[] toolbarAttrs = {
            2130968970,
            2130968972,
            2130969267,
            2130969515
    };
    public static final int[] chipAttrs = {
            2130969559,
            2130969560,
            2130969561,
            2130969562,
            2130969563,
            2130969564,
            2130969565,
            2130969566
    };
    public static final int[] sliderAttrs = {
            2130968759,
            2130968760
    };
    public static final int[] themeAttrs = {
            16843033,
            16843038,
            16843233,
            2130968657,
            2130969126
    };
    public static final int[] buttonAttrs = {
            2130968637,
            2130969516
    };
    public static final int[] cardAttrs = {
            2130968955,
            2130968956
    };
    /**
     * Thirteen entries, so valid TypedArray indices for this array run from 0 to 12.
     */
    public static final int[] textInputAttrs = {
            2130968724,
            2130968732,
            2130968999,
            2130969095,
            2130969101,
            2130969270,
            2130969485,
            2130969500,
            2130969509,
            2130969511,
            2130969665,
            2130969666,
            2130969667
    };
    public static final int[] navigationAttrs = {
            2130969299,
            2130969317,
            2130969506,
            2130969592,
            2130969766
    };
    public static final int[] badgeAttrs = {
            2130968951
    };
    public static final int[] dividerAttrs = {
            2130969379
    };
    /**
     * Seven entries, so valid indices run from 0 to 6.
     */
    public static final int[] progressAttrs = {
            2130968922,
            2130968923,
            2130968924,
            2130968925,
            2130969091,
            2130969092,
            2130969756
    };
    public static final int[] tabAttrs = {
            2130969572,
            2130969573,
            2130969574,
            2130969575
    };
    public static final int[] fabAttrs = {
            2130969783
    };
    public static final int[] menuAttrs = {
            2130968735,
            2130969588
    };
    public static final int[] sheetAttrs = {
            2130969445
    };
}
