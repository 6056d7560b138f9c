/*
 * Holds integer resource ids for the boarding module's custom view attributes, dimensions and one
 * string, grouped into nested holder classes that cannot be instantiated. The Styleable arrays
 * list attribute ids in a fixed order, and each Styleable index constant is a position in its
 * array: FramedVideoView_videoPaddingBottom is 0 because the array's first entry equals
 * Attr.videoPaddingBottom.
 */
package app.boarding;

/**
 * Resource ids of the boarding module.
 */
public final class Resources2 {
  private Resources2() {}

  public static final class Attr {
    private Attr() {}

    public static final int activeItemColor = 0x7f040023;

    public static final int defaultItemColor = 0x7f040116;

    public static final int itemCount = 0x7f0401d7;

    public static final int itemSize = 0x7f0401ea;

    public static final int itemSpacing = 0x7f0401eb;

    public static final int itemStrokeWidth = 0x7f0401ed;

    public static final int videoPaddingBottom = 0x7f0403e2;

    public static final int videoPaddingLeft = 0x7f0403e3;

    public static final int videoPaddingRight = 0x7f0403e4;

    public static final int videoPaddingTop = 0x7f0403e5;
  }

  public static final class Dimen {
    private Dimen() {}

    public static final int indicator_default_item_size = 0x7f0700d2;

    public static final int indicator_default_item_spacing = 0x7f0700d3;

    public static final int indicator_default_stroke_width = 0x7f0700d4;
  }

  public static final class Strings2 {
    private Strings2() {}

    public static final int boarding_app_name = 0x7f120074;
  }

  public static final class Styleable {
    private Styleable() {}

    public static final int FramedVideoView_videoPaddingBottom = 0;
    public static final int FramedVideoView_videoPaddingLeft = 1;
    public static final int FramedVideoView_videoPaddingRight = 2;
    public static final int FramedVideoView_videoPaddingTop = 3;
    public static final int IndicatorBarView_activeItemColor = 0;
    public static final int IndicatorBarView_defaultItemColor = 1;
    public static final int IndicatorBarView_itemCount = 2;
    public static final int IndicatorBarView_itemSize = 3;
    public static final int IndicatorBarView_itemSpacing = 4;
    public static final int IndicatorBarView_itemStrokeWidth = 5;

    /**
     * Entry order must match the FramedVideoView_* index constants above; reordering would make a
     * lookup at index 2 read some attribute other than videoPaddingRight.
     */
    public static final int[] FramedVideoView = {
      0x7f0403e2, 0x7f0403e3, 0x7f0403e4, 0x7f0403e5
    };
    /**
     * Same rule here: six entries equal to the Attr ids, in the order of index constants 0 to 5.
     */
    public static final int[] IndicatorBarView = {
      0x7f040023, 0x7f040116, 0x7f0401d7, 0x7f0401ea, 0x7f0401eb, 0x7f0401ed
    };
  }
}
