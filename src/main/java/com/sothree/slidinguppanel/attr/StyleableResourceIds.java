/*
 * Holds attribute id arrays together with index constants for reading attribute values by position
 * within those arrays.
 */
package com.sothree.slidinguppanel.attr;

/**
 * Each array pairs with its prefixed index constants. The constant's value must match the id's
 * position, so reordering or inserting an id means renumbering every later index.
 */
public final class StyleableResourceIds {
  // Attribute id arrays; each index constant below is a position within its array.
  public static final int[] SlidingUpPanelLayout = {
    2130903550, 2130903551, 2130903552, 2130903553,
    2130903554, 2130903555, 2130903556, 2130903557,
    2130903558, 2130903559, 2130903560, 2130903561
  };
  /**
   * The twelve SlidingUpPanelLayout indices run from 0 to 11, in the same order as the array's
   * twelve ids.
   */
  public static final int SlidingUpPanelLayout_umanoAnchorPoint = 0;
  public static final int SlidingUpPanelLayout_umanoClipPanel = 1;
  public static final int SlidingUpPanelLayout_umanoDragView = 2;
  public static final int SlidingUpPanelLayout_umanoFadeColor = 3;
  public static final int SlidingUpPanelLayout_umanoFlingVelocity = 4;
  public static final int SlidingUpPanelLayout_umanoInitialState = 5;
  public static final int SlidingUpPanelLayout_umanoOverlay = 6;
  public static final int SlidingUpPanelLayout_umanoPanelHeight = 7;
  public static final int SlidingUpPanelLayout_umanoParallaxOffset = 8;
  public static final int SlidingUpPanelLayout_umanoScrollInterpolator = 9;
  public static final int SlidingUpPanelLayout_umanoScrollableView = 10;
  public static final int SlidingUpPanelLayout_umanoShadowHeight = 11;
  /**
   * The first two ids in this array lie in a different numeric range from the nine after them.
   * Their indices are 0 and 1.
   */
  public static final int[] RecyclerView = {
    16842948, 16842993, 2130903240, 2130903241,
    2130903242, 2130903243, 2130903244, 2130903291,
    2130903418, 2130903462, 2130903469
  };
  public static final int RecyclerView_android_orientation = 0;
  public static final int RecyclerView_android_descendantFocusability = 1;
  public static final int RecyclerView_fastScrollEnabled = 2;
  public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
  public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
  public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
  public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
  public static final int RecyclerView_layoutManager = 7;
  public static final int RecyclerView_reverseLayout = 8;
  public static final int RecyclerView_spanCount = 9;
  /**
   * Index 10 is the last position of the eleven-entry RecyclerView array.
   */
  public static final int RecyclerView_stackFromEnd = 10;
}
