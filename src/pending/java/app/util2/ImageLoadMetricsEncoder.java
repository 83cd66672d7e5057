/*
 * Writes the seven fields of an image load event into a value encoder context. Each field has a
 * FieldDescriptor naming it and holding a marker numbered 1 to 7. The shared INSTANCE encodes any
 * number of events, because the encoder keeps no state of its own.
 */
package app.util2;

import app.concurrent.StringJoiner;
import app.grocery.ui.GroceryHelpers;
import encoding.FieldDescriptor;
import encoding.ThrowingCallback;
import encoding.ValueEncoderContext;
import java.io.IOException;

// Singleton encoder that writes the image load metrics fields into the encoder context.
public final class ImageLoadMetricsEncoder implements ThrowingCallback {
    public static final ImageLoadMetricsEncoder INSTANCE = new ImageLoadMetricsEncoder();

    /**
     * Each descriptor pairs the field name with an unmodifiable marker map keyed by Errors.class.
     * Tag numbers run from 1 for durationMs to 7 for rotationDegrees.
     */
    public static final FieldDescriptor durationMs = new FieldDescriptor("durationMs", GroceryHelpers.unmodifiableCopy(StringJoiner.markerMap(Errors.class, new Marker(1))));
    public static final FieldDescriptor imageSource = new FieldDescriptor("imageSource", GroceryHelpers.unmodifiableCopy(StringJoiner.markerMap(Errors.class, new Marker(2))));
    public static final FieldDescriptor imageFormat = new FieldDescriptor("imageFormat", GroceryHelpers.unmodifiableCopy(StringJoiner.markerMap(Errors.class, new Marker(3))));
    public static final FieldDescriptor imageByteSize = new FieldDescriptor("imageByteSize", GroceryHelpers.unmodifiableCopy(StringJoiner.markerMap(Errors.class, new Marker(4))));
    public static final FieldDescriptor imageWidth = new FieldDescriptor("imageWidth", GroceryHelpers.unmodifiableCopy(StringJoiner.markerMap(Errors.class, new Marker(5))));
    public static final FieldDescriptor imageHeight = new FieldDescriptor("imageHeight", GroceryHelpers.unmodifiableCopy(StringJoiner.markerMap(Errors.class, new Marker(6))));
    public static final FieldDescriptor rotationDegrees = new FieldDescriptor("rotationDegrees", GroceryHelpers.unmodifiableCopy(StringJoiner.markerMap(Errors.class, new Marker(7))));

    @Override
    public void encode(Object o, Object o2) throws IOException {
        // The casts throw ClassCastException if the arguments are not an ImageLoadEvent and a
        // ValueEncoderContext.
        ImageLoadEvent e = (ImageLoadEvent) o;
        ValueEncoderContext ctx = (ValueEncoderContext) o2;
        // Fields are added in tag order, from 1 to 7.
        ctx.add(durationMs, e.durationMs);
        ctx.add(imageSource, e.imageSource);
        ctx.add(imageFormat, e.imageFormat);
        ctx.add(imageByteSize, e.imageByteSize);
        ctx.add(imageWidth, e.imageWidth);
        ctx.add(imageHeight, e.imageHeight);
        ctx.add(rotationDegrees, e.rotationDegrees);
    }
}
