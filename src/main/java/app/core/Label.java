/*
 * Wraps a PBCalendarLabel message as a stored item, exposing its name, hex color and id. It also
 * builds the name as text tinted with the label's color. DEFAULT_COLORS holds the six hex colors,
 * without a leading #, that new labels draw from.
 */
package app.core;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import collections.CollectionUtils;
import com.google.protobuf.MessageLite;

import java.util.List;

import pcov.proto.Model;

public final class Label extends BaseItem {

  public static final List DEFAULT_COLORS =
          CollectionUtils.asList(new String[] {"00CC52", "FF9335", "E5352C", "FFC532", "187EF2", "5C5CCC"});

  /** The same colors, under the names the label editors read them (parallel to the color names). */
  public static final List colorIds = DEFAULT_COLORS, allLabels = DEFAULT_COLORS;
  /** Read by a caller before it builds a label; nothing depends on it. */
  public static final Object Companion = new Object();

  public final Model.PBCalendarLabel proto;

  public Label(final Model.PBCalendarLabel proto_item) {
    super(proto_item);
    this.proto = proto_item;
  }

  public final String getHexColor() {
    return this.proto.getHexColor();
  }

  public final String getLabelName() {
    return getName();
  }

  public final String getName() {
    return this.proto.getName();
  }

  public final SpannableStringBuilder buildNameSpan() {
    // The hex color gets a # prefix for Color.parseColor, which throws IllegalArgumentException on
    // a string it cannot parse, so a malformed stored color fails here.
    SpannableStringBuilder span = new SpannableStringBuilder(this.getName());
    span.setSpan(
            new ForegroundColorSpan(Color.parseColor("#".concat(this.getHexColor()))),
            0,
            span.length(),
            18);
    return span;
  }

   @Override
   public final String getIdentifier() {
      return this.proto.getIdentifier();
   }

   @Override
   public final MessageLite getProto() {
      return this.proto;
   }
  public final String getText() {
    return getName();
  }
}
