package app.util2;

import app.camera.FormatGroup;
import app.camera.FormatSpec;
import app.camera.ImageFormat;
import app.camera.ImageSource;
import app.camera.SizeOption;
import app.shopping.FormatPairFactory;

import java.util.ArrayList;

/**
 * Always returns exactly two groups in this order: PRIV with JPEG, then PRIV with JPEG_R. PRIV
 * specs always use p1Out and the second spec uses p2Out, all with the default size option.
 */
public abstract class FormatPairBuilder {

    /**
     * Build the list of format pairs.
     *
     * @param p1Out source for the PRIV outputs.
     * @param p2Out source for the JPEG and JPEG_R outputs.
     * @return list of format pairs.
     */
    public static ArrayList<FormatGroup> buildFormatPairs(
            ImageSource p1Out,
            ImageSource p2Out
    ) {
        ArrayList<FormatGroup> groups = new ArrayList<>();
        SizeOption defaultOption = FormatSpec.defaultOption;

        // PRIV + JPEG
        FormatSpec s1 = FormatPairFactory.create(ImageFormat.PRIV, p1Out, defaultOption);
        FormatSpec s2 = FormatPairFactory.create(ImageFormat.JPEG, p2Out, defaultOption);
        groups.add(new FormatGroup(new FormatSpec[] {s1, s2}));

        // PRIV + JPEG_R
        FormatSpec sr2 = FormatPairFactory.create(ImageFormat.PRIV, p1Out, defaultOption);
        FormatSpec jr2 = FormatPairFactory.create(ImageFormat.JPEG_R, p2Out, defaultOption);
        groups.add(new FormatGroup(new FormatSpec[] {sr2, jr2}));

        return groups;
    }
}
