/*
 * Holds two static int tables of attribute ids, shared by every caller. The primary table has two
 * entries and the secondary table has eighteen consecutive values.
 */
package app.events;

public abstract class ThemeAttrIds {
    public static final int[] primaryAttrIds = {2130969183, 2130969737};
    public static final int[] secondaryAttrIds = {2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426};
}
