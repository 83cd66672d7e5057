// Stands for com.bumptech.glide.request.BaseRequestOptions (shortened name): the options of a request, set on the real Glide request builder.
package y4;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class a_2 {
    /** The real builder that the options go to. */
    public RequestBuilder builder;

    protected a_2(RequestBuilder builder) {
        this.builder = builder;
    }

    /** Scales by the strategy and applies the transformation, required or only where it applies. */
    public a_2 m(DownsampleStrategy strategy, Transformation<Bitmap> transformation, boolean required) {
        builder = (RequestBuilder) builder.downsample(strategy);
        builder = (RequestBuilder) (required ? builder.transform(transformation) : builder.optionalTransform(transformation));
        return this;
    }

    /** Scales by the strategy and applies the transformation. */
    public a_2 u(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        return m(strategy, transformation, true);
    }

    /** override: the size to load at. */
    public a_2 h(int width, int height) {
        builder = (RequestBuilder) builder.override(width, height);
        return this;
    }

    /** dontAnimate: the result is shown without a transition (the caller fades the view itself). */
    public a_2 i() {
        builder = (RequestBuilder) builder.dontAnimate();
        return this;
    }
}
