package app.analytics;

/** The delivery vendors under the name the vendor API reads them by: the same as SdkHolder. */
public final class DateHeaderItem extends SdkHolder {
    private DateHeaderItem() {
    }
}
