package app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Xml;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.encoders.EncodingException;
import shopping.EncoderRegistry;
import math.HttpResponse;
import shopping.LogRequest;
import shopping.Capacity;
import shopping.FallbackEncoder;
import shopping.ArgsHolder;
import shopping.CategoryCandidate;
import shopping.ListBinding;
import app.shopping.DrawableLoader;
import shopping.ClientInfo;
import support.IconRow;
import support.TintSpec;
import collect.DuplicateKey;
import collect.Time;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import styling.FilterBarBinding;
import drawables.DetailItem;
import drawables.DescriptorChangedEvent;
import app.util.SecureKeyPool;
import app.util.SourceListAdapter;
import collections.MapUtils;
import collections.ListUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import app.core.UserDefaults;
import views.KeyModel;
import app.sync.MapTask;
import app.anylist.api.ResponseListener;
import app.anylist.dispatch.DelegatingAdapter;
import calendar.CalendarMonth;
import calendar.CalendarPager;
import photos.AddItemBarBinding;
import gradients.MealPlanAddEntriesBinding;
import maps.CompactMap;
import encoders.BaseEncoder;
import encoders.EntityEncoder;
import tuples.KeyValue;
import app.events.EventBusHolder;
import app.list.display.ExecutorHolder;
import logging.Logger2;
import com.lorribex.anylist.monitors.ApplicationStateMonitor;
import checks.ObjectChecks;
import storage.StorageEntry;
import storage.StorageFactory;
import pools.ObjectPools;
import compat.ColorListInflater;
import compat.TypedArrays;
import coreres.GradientStyleables;
import appres.ImageStyleables;
import tokens.TokenData;
import descriptors.ElementDescriptor;
import descriptors.ElementKinds;
import json.JsonEncoderConfig;
import json.JsonEncoderContext;

/**
 * The kinds of MultiHolder that the decompiler merged in from libraries, moved unchanged: androidx
 * core's complex colour inflation (kind 11), AppCompat's image helper (kind 9), Guava's map builders
 * (kinds 5 and 8 and the descriptor pairs), kotlinx.serialization's JSON path (kind 0), OkHttp's status
 * line (kind 7), the datatransport log encoder (kind 4), a Firebase token builder, an object pool
 * (kind 6), a scroll holder (kind 12) and a calendar library's week pager (kind 10). Nothing in the app
 * creates a MultiHolder of these kinds and the libraries are not served, so it stays out.
 */
public final class LibraryMultiHolder implements CalendarPager {

    public final int kind;

    public Object data;

    public int count;

    public Object extra;

    /**
     * Key/value builder: depth pairs need depth * 2 slots, and count is the number of stored
     * pairs.
     */
    public LibraryMultiHolder(int depth) {
        this.kind = 5;
        this.data = new Object[depth * 2];
        this.count = 0;
    }

    public LibraryMultiHolder(StorageFactory storage) {
        this.kind = 6;
        // The pool holds up to 150 objects and is built by a factory that calls back into this
        // holder.
        DelegatingAdapter factory = new DelegatingAdapter(this, 23);
        this.extra = ObjectPools.synchronizedPool(150, factory);
        this.data = storage;
    }

    public LibraryMultiHolder(AddItemBarBinding binding, int retrySec) {
        this.kind = 4;
        this.extra = new ListBinding();
        this.data = binding;
        EncoderRegistry.ensureLoaded();
        // count holds the retry interval in seconds given by the caller.
        this.count = retrySec;
    }

    public LibraryMultiHolder(RecyclerView rv) {
        this.kind = 12;
        this.data = rv;
        this.count = -1;
    }

    /**
     * Status line: protocol, status code and reason phrase, printed by toString.
     */
    public LibraryMultiHolder(IconRow protocol, int code, String reason) {
        this.kind = 7;
        this.data = protocol;
        this.count = code;
        this.extra = reason;
    }

    public LibraryMultiHolder(ImageView imageView) {
        this.kind = 9;
        this.count = 0;
        this.data = imageView;
    }

    public LibraryMultiHolder(CalendarMonth base, CalendarMonth parent, DayOfWeek firstWeek) {
        // The order matters because weeksBetween reads both extra and data, so they must be set
        // before count.
        this.kind = 10;
        this.extra = firstWeek;
        // Moves base back to the firstWeek day on or before it, so data is always the start of a
        // week.
        CalendarMonth firstDay =
                CalendarMonth.of(base.date.with(WeekFields.of(firstWeek, 1).dayOfWeek(), 1L));
        this.data = firstDay;
        // This count includes both ends. If parent's week starts two weeks after data, count is 3.
        this.count = weeksBetween(parent) + 1;
    }

    public LibraryMultiHolder(int k, byte ignored) {
        this.kind = k;
        // Kind 8 wraps an empty map for shared access. Every other kind starts an 8-slot array.
        switch (k) {
            case 8:
                Map<Object, Object> inner = new CompactMap(0);
                this.data = Collections.synchronizedMap(inner);
                this.count = 0;
                break;
            default:
                this.data = new Object[8];
                this.count = 0;
                break;
        }
    }

    /**
     * Inflates a <gradient> or <selector> color resource into a kind 11 holder. Any other root tag
     * throws.
     */
    public static MultiHolder inflateColor(
            Resources res, int id, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        XmlPullParser parser = res.getXml(id);
        AttributeSet attributeSet = Xml.asAttributeSet(parser);
        int type;
        float startX;
        float startY;
        float endX;
        float endY;
        float centerX;
        float centerY;
        int gradientType;
        int startColor;
        boolean hasCenterColor;
        int centerColor;
        int endColor;
        int tileMode;
        float radius;
        // Skips everything up to the first START_TAG (2) or END_DOCUMENT (1). Reaching the end
        // first means the file has no root tag.
        do {
            type = parser.next();
        } while (type != 2 && type != 1);
        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = parser.getName();
        Shader shader;
        switch (name) {
            case "gradient":
                name = parser.getName();
                if (!name.equals("gradient")) {
                    throw new XmlPullParserException(
                            parser.getPositionDescription()
                                    + ": invalid gradient color tag "
                                    + name);
                }
                TypedArray attrs =
                        TypedArrays.obtainAttributes(
                                res,
                                theme,
                                attributeSet,
                                GradientStyleables.gradientColor);
                // Each attribute is read only when present in the android namespace. If absent it
                // stays 0, so a missing radius is caught below.
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "startX") != null) {
                    startX = attrs.getFloat(8, 0.0F);
                } else {
                    startX = 0.0F;
                }
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "startY") != null) {
                    startY = attrs.getFloat(9, 0.0F);
                } else {
                    startY = 0.0F;
                }
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "endX") != null) {
                    endX = attrs.getFloat(10, 0.0F);
                } else {
                    endX = 0.0F;
                }
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "endY") != null) {
                    endY = attrs.getFloat(11, 0.0F);
                } else {
                    endY = 0.0F;
                }
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "centerX") != null) {
                    centerX = attrs.getFloat(3, 0.0F);
                } else {
                    centerX = 0.0F;
                }
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "centerY") != null) {
                    centerY = attrs.getFloat(4, 0.0F);
                } else {
                    centerY = 0.0F;
                }
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "type") != null) {
                    gradientType = attrs.getInt(2, 0);
                } else {
                    gradientType = 0;
                }
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "startColor") != null) {
                    startColor = attrs.getColor(0, 0);
                } else {
                    startColor = 0;
                }
                // This only picks a three-stop or two-stop fallback. It has no effect once any
                // item child is present.
                hasCenterColor = parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "centerColor") != null;
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "centerColor") != null) {
                    centerColor = attrs.getColor(7, 0);
                } else {
                    centerColor = 0;
                }
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "endColor") != null) {
                    endColor = attrs.getColor(1, 0);
                } else {
                    endColor = 0;
                }
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "tileMode") != null) {
                    tileMode = attrs.getInt(6, 0);
                } else {
                    tileMode = 0;
                }
                if (parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "gradientRadius") != null) {
                    radius = attrs.getFloat(5, 0.0F);
                } else {
                    radius = 0.0F;
                }
                attrs.recycle();
                int innerDepth = parser.getDepth();
                int itemDepth = innerDepth + 1;
                ArrayList<Float> positions = new ArrayList<>(20);
                ArrayList<Integer> colors = new ArrayList<>(20);
                while (true) {
                    int event = parser.next();
                    if (event == 1) {
                        break;
                    }
                    int depth = parser.getDepth();
                    // An END_TAG (3) shallower than the item depth closes the gradient element and
                    // ends the scan.
                    if (depth < itemDepth && event == 3) {
                        break;
                    }
                    if (event != 2) {
                        continue;
                    }
                    // Only direct children are considered. Deeper tags and children with other
                    // names are ignored.
                    if (depth > itemDepth) {
                        continue;
                    }
                    if (parser.getName().equals("item")) {
                        TypedArray itemAttrs =
                                TypedArrays.obtainAttributes(res, theme, attributeSet, GradientStyleables.gradientColorItem);
                        boolean hasColor = itemAttrs.hasValue(0);
                        boolean hasOffset = itemAttrs.hasValue(1);
                        // Each item needs both a color and an offset. One without the other aborts
                        // the whole inflation.
                        if (hasColor && hasOffset) {
                            int color = itemAttrs.getColor(0, 0);
                            float offset = itemAttrs.getFloat(1, 0.0F);
                            itemAttrs.recycle();
                            colors.add(color);
                            positions.add(offset);
                        } else {
                            throw new XmlPullParserException(
                                    parser.getPositionDescription()
                                            + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                        }
                    }
                }
                // Any item children replace startColor/centerColor/endColor entirely.
                MealPlanAddEntriesBinding colorStops =
                        colors.size() > 0 ? new MealPlanAddEntriesBinding(colors, positions) : null;
                if (colorStops == null) {
                    if (hasCenterColor) {
                        colorStops =
                                new MealPlanAddEntriesBinding(
                                        startColor, centerColor, endColor);
                    } else {
                        colorStops =
                                new MealPlanAddEntriesBinding(
                                        startColor, endColor);
                    }
                }
                int[] color = (int[]) colorStops.colors;
                float[] offset = (float[]) colorStops.offsets;
                // Type 2 is sweep and 1 is radial, which needs a positive radius. Any other value
                // is linear.
                switch (gradientType) {
                    case 2:
                        shader = new SweepGradient(centerX, centerY, color, offset);
                        break;
                    case 1:
                        if (radius > 0.0F) {
                            shader = new RadialGradient(
                                    centerX, centerY, radius, color, offset,
                                    tileMode != 1
                                            ? (tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR)
                                            : Shader.TileMode.REPEAT);
                        } else {
                            throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                        }
                        break;
                    default:
                        shader =
                                new LinearGradient(
                                        startX, startY, endX, endY, color, offset,
                                        tileMode != 1
                                                ? (tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR)
                                                : Shader.TileMode.REPEAT);
                }
                break;
            case "selector":
                ColorStateList stateList = ColorListInflater.inflate(res, parser, attributeSet, theme);
                // For a selector, data is null, count carries the default color and extra holds
                // the list. hasStatefulTint relies on the null data.
                return new MultiHolder(null, stateList.getDefaultColor(), 11, stateList);
            default:
                throw new XmlPullParserException(
                        parser.getPositionDescription() + ": unsupported complex color tag " + name);
        }
        // For a gradient, data holds the shader and extra is null.
        return new MultiHolder(shader, 0, 11, null);
    }

    @Override
    public int weeksBetween(CalendarMonth month) {
        WeekFields fields = WeekFields.of((DayOfWeek) this.extra, 1);
        LocalDate weekStart = month.date.with(fields.dayOfWeek(), 1L);
        // Both dates fall on the same weekday, so the result is an exact number of whole weeks.
        return (int) ChronoUnit.WEEKS.between(((CalendarMonth) this.data).date, weekStart);
    }

    public void applyTint() {
        // Tint from extra is applied with the view's current drawable state. It does nothing
        // without a drawable or tint.
        ImageView self = (ImageView) this.data;
        Drawable icon = self.getDrawable();
        if (icon != null) {
            DetailItem.prepare(icon);
        }
        if (icon != null) {
            TintSpec tint = (TintSpec) this.extra;
            if (tint != null) {
                DescriptorChangedEvent.tint(icon, tint, self.getDrawableState());
            }
        }
    }

    public TokenData build() {
        String missing = "";
        if (missing.isEmpty()) {
            // data must be a String and extra a Long, or the casts throw.
            return new TokenData((String) this.data, (Long) this.extra, this.count);
        }
        Logger2.illegalState("Missing required properties:".concat(missing));
        return null;
    }

    public Time buildResult() {
        DuplicateKey error = (DuplicateKey) this.extra;
        if (error != null) {
            throw error.toException();
        } else {
            // Time.create receives this holder, so extra is read again afterwards to see whether
            // it recorded a duplicate.
            Time result = Time.create(this.count, (Object[]) this.data, (MultiHolder) this);
            error = (DuplicateKey) this.extra;
            if (error != null) {
                throw error.toException();
            } else {
                return result;
            }
        }
    }

    public String buildPath() {
        StringBuilder sb = new StringBuilder();
        sb.append("$");

        // count is the index of the deepest element, not a size, so the loop includes it. Output
        // looks like $.items[3]['id'].
        for (int i = 0; i <= this.count; ++i) {
            Object step = ((Object[]) this.data)[i];
            if (step instanceof ElementDescriptor) {
                ElementDescriptor selector = (ElementDescriptor) step;
                if (ObjectChecks
                        .areEqual(selector.getKind(), ElementKinds.LIST)) {
                    // A list index of -1 means no element is selected yet, so no bracket is
                    // written.
                    if (((int[]) this.extra)[i] != -1) {
                        sb.append("[");
                        sb.append(((int[]) this.extra)[i]);
                        sb.append("]");
                    }
                } else {

                    // A negative index means no member is selected, so nothing is appended for
                    // this level.
                    int idx = ((int[]) this.extra)[i];
                    if (idx >= 0) {
                        sb.append(".");
                        sb.append(selector.elementName(idx));
                    }
                }
            } else {
                Object marker = CalendarEventViewHolder.marker;
                // Any other step is a map key and is quoted. The marker object stands for an unset
                // key and is skipped.
                if (step != marker) {
                    sb.append("['");
                    sb.append(step);
                    sb.append("']");
                }
            }
        }

        return sb.toString();
    }

    public boolean hasStatefulTint() {
        Shader gradient = (Shader) this.data;
        // True only for a selector result whose color list changes with state.
        if (gradient == null) {
            ColorStateList tint = (ColorStateList) this.extra;
            if (tint != null && tint.isStateful()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return this.count;
    }


    @Override
    public CalendarMonth getItem(int pos) {
        // Page pos is the week starting pos weeks after the first week start.
        LocalDate startDate = ((CalendarMonth) this.data).date.plusWeeks(pos);
        return CalendarMonth.of(startDate);
    }

    public void loadImageAttributes(AttributeSet set, int defStyle) {
        ImageView self = (ImageView) this.data;
        Context context = self.getContext();

        int[] styleable = ImageStyleables.imageView;
        FilterBarBinding attributes = FilterBarBinding.obtain(context, set, styleable, defStyle);
        TypedArray array = (TypedArray) attributes.typedArray;
        KeyModel.saveAttributeData(self, self.getContext(), styleable, set, array, defStyle, 0);

        try {
            Drawable src = self.getDrawable();
            // The src attribute (index 1) is loaded only when the view has no drawable yet.
            if (src == null) {
                int resId = array.getResourceId(1, -1);
                if (resId != -1) {
                    Drawable loaded = DrawableLoader.load(self.getContext(), resId);
                    if (loaded != null) {
                        self.setImageDrawable(loaded);
                    }
                    src = loaded;
                }
            }

            if (src != null) {
                DetailItem.prepare(src);
            }

            // Index 2 is the tint list and index 3 the tint mode. Each is applied only when set.
            if (array.hasValue(2)) {
                self.setImageTintList(attributes.colorStateList(2));
            }

            int i = -1;

            if (array.hasValue(3)) {
                self.setImageTintMode(
                        DetailItem.tintModeOf(array.getInt(3, i), null)
                );
            }
        } finally {
            // Recycled in finally so the typed array is released even if loading throws.
            attributes.recycle();
        }
    }

    public void putEntry(Object source, Object destination) {
        // Slots hold keys and values interleaved. The pair at index n is at 2n and 2n + 1.
        int needed = (this.count + 1) * 2;
        int currentSize = ((Object[]) this.data).length;
        Object[] obj = (Object[]) this.data;
        // The array may already have grown when a null key or value is then rejected. count
        // advances only on a stored pair.
        if (needed > obj.length) {
            obj = Arrays.copyOf((Object[]) this.data, Capacity.expanded(currentSize, needed));
        }
        this.data = obj;
        int idx = this.count * 2;
        if (source == null) {
            String valueText = String.valueOf(destination);
            throw new NullPointerException("null key in entry: null=" + valueText);
        } else if (destination == null) {
            String keyText = String.valueOf(source);
            throw new NullPointerException("null value in entry: " + keyText + "=null");
        } else {
            obj[idx] = source;
            obj[idx + 1] = destination;
            this.count++;
        }
    }

    public void putAll(Collection collection) {
        if (collection != null) {
            // Presizes once for the whole collection so the per-entry puts do not copy repeatedly.
            int needed = (collection.size() + this.count) * 2;
            Object[] obj = (Object[]) this.data;
            if (needed > obj.length) {
                this.data = Arrays.copyOf(obj, Capacity.expanded(obj.length, needed));
            }
        }
        for (Map.Entry entry : (Collection<Map.Entry>) collection) {
            putEntry(entry.getKey(), entry.getValue());
        }
    }

    public void setImageResource(int resId) {
        ImageView self = (ImageView) this.data;
        // Resource id 0 clears the image.
        if (resId != 0) {
            Drawable drawable = DrawableLoader.load(self.getContext(), resId);
            if (drawable != null) {
                DetailItem.prepare(drawable);
            }
            self.setImageDrawable(drawable);
        } else {
            self.setImageDrawable(null);
        }
        // Tint is reapplied because the new drawable carries none.
        applyTint();
    }

    public void putDescriptor(String key, StorageEntry entry) {
        int needed = this.count + 1;
        Object[] obj = (Object[]) this.data;
        int length = obj.length;
        int required = needed + needed;
        // Growth is 1.5 times plus one, or the next power of two at or above the required slots if
        // that is still short. For example, length 8 with 10 pairs stored needs 22 slots; 13 is
        // too few, so 22 - 1 = 21 gives highest bit 16, and the new capacity is 32.
        if (required > length) {
            // A negative value means doubling count + 1 overflowed int, so nothing is stored and
            // count stays unchanged.
            if (required < 0) {
                Logger2.assertionFailed("cannot store more than MAX_VALUE elements");
                return;
            }
            int newCapacity = length + (length >> 1) + 1;
            if (newCapacity < required) {
                required--;
                int highestOneBit = Integer.highestOneBit(required);
                newCapacity = highestOneBit + highestOneBit;
            }
            // A negative capacity means the doubling overflowed, so the size is clamped to
            // Integer.MAX_VALUE.
            this.data = Arrays.copyOf(obj, newCapacity < 0 ? Integer.MAX_VALUE : newCapacity);
        }
        Object[] entries = (Object[]) this.data;
        int index = this.count;
        int offset = index + index;
        entries[offset] = key;
        entries[offset + 1] = entry;
        this.count = index + 1;
    }

    // Format 0 writes JSON text; any other value uses the stream encoders.
    public byte[] encode(int format) {
        AddItemBarBinding binding = (AddItemBarBinding) this.data;
        ((ListBinding) this.extra).jsonEncoding = 1 == (format ^ 1);
        ListBinding config = (ListBinding) this.extra;
        config.debugMode = Boolean.FALSE;
        binding.payload = new ClientInfo(config);
        EncoderRegistry.ensureLoaded();
        EncoderRegistry registry = EncoderRegistry.INSTANCE;
        if (format == 0) {
            LogRequest request = new LogRequest(binding);
            JsonEncoderConfig jsonConfig = new JsonEncoderConfig();
            registry.configure(jsonConfig);
            jsonConfig.ignoreNullValues = true;
            StringWriter writer = new StringWriter();
            try {
                JsonEncoderContext context = new JsonEncoderContext(writer, jsonConfig.objectEncoders,
                        jsonConfig.valueEncoders, jsonConfig.fallbackEncoder, jsonConfig.ignoreNullValues);
                context.encodeRoot(request);
                context.close();
                context.jsonWriter.flush();
            } catch (IOException ignored) {
            }
            try {
                // UTF-8 is always available on the Java platform, so this catch is not expected to
                // run.
                return writer.toString().getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
            }
        }
        LogRequest request = new LogRequest(binding);
        CategoryCandidate builder = new CategoryCandidate(0);
        registry.configure(builder);
        // Copies the registry's encoder maps so the context works on its own maps.
        HashMap objectEncoders = new HashMap<>((HashMap) builder.objectEncoders);
        HashMap valueEncoders = new HashMap<>((HashMap) builder.valueEncoders);
        FallbackEncoder fallback = (FallbackEncoder) builder.fallbackEncoder;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            ArgsHolder context = new ArgsHolder(stream, objectEncoders, valueEncoders, fallback);
            BaseEncoder encoder = (EntityEncoder) objectEncoders.get(LogRequest.class);
            if (encoder == null) {
                throw new EncodingException("No encoder for ".concat(String.valueOf(LogRequest.class)));
            }
            encoder.encode(request, context);
        } catch (IOException ignored) {
        }
        // If an IOException occurs, whatever bytes were written so far are returned.
        return stream.toByteArray();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return this.buildPath();
            case 7:
                StringBuilder sb = new StringBuilder();
                if ((IconRow) this.data == IconRow.HTTP_1_0) {
                    sb.append("HTTP/1.0");
                } else {
                    sb.append("HTTP/1.1");
                }
                // Output looks like "HTTP/1.1 404 Not Found". Every protocol other than HTTP_1_0
                // prints as 1.1.
                sb.append(' ').append(this.count).append(' ').append((String) this.extra);
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
