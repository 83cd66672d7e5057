/*
 * Immutable value holding a feature's title, summary text and image, a key string, a template
 * resource, a help article path and a premium flag. equals, hashCode and toString cover all seven
 * fields plus a fixed false flag that toString reports as isPrereleaseFeatureWithoutHelpContent.
 */
package app.ui.pickers;

import views.SignatureEncoder;

public final class FeatureExplanationData {
    public final String featureTitle;
    public final CharSequence summaryText;
    public final int summaryImageResource;
    public final String shouldHideExplanationCellKey;
    public final int templateResourceId;
    public final String helpArticlePath;
    public final boolean isPremiumUser;

    public FeatureExplanationData(String str, CharSequence charSequence, int n2, String str2, int n3, String str3, boolean z) {
        this.featureTitle = str;
        this.summaryText = charSequence;
        this.summaryImageResource = n2;
        this.shouldHideExplanationCellKey = str2;
        this.templateResourceId = n3;
        this.helpArticlePath = str3;
        this.isPremiumUser = z;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof FeatureExplanationData) {
            FeatureExplanationData other = (FeatureExplanationData)object;
            // Fields are compared in declaration order, with equals for objects and == for the
            // ints and the boolean; the object fields must be non-null or this throws
            // NullPointerException. The trailing !false is the constant flag and is always true.
            return this.featureTitle.equals(other.featureTitle) &&
                    this.summaryText.equals(other.summaryText) &&
                    this.summaryImageResource == other.summaryImageResource &&
                    this.shouldHideExplanationCellKey.equals(other.shouldHideExplanationCellKey) &&
                    this.templateResourceId == other.templateResourceId &&
                    this.helpArticlePath.equals(other.helpArticlePath) &&
                    this.isPremiumUser == other.isPremiumUser &&
                    !false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Chains each field in the same order as equals with multiplier 31, so equal values give
        // equal hashes.
        int i = this.featureTitle.hashCode() * 31;
        int i1 = (this.summaryText.hashCode() + i) * 31;
        int h = SignatureEncoder.mixString(SignatureEncoder.mixInt(this.summaryImageResource, i1, 31), this.shouldHideExplanationCellKey, 31);
        int h1 = SignatureEncoder.mixString(SignatureEncoder.mixInt(this.templateResourceId, h, 31), this.helpArticlePath, 31);
        int i2 = (Boolean.hashCode(this.isPremiumUser) + h1) * 31;
        // Adds the hash of the constant false flag, matching the extra field that toString prints.
        return Boolean.hashCode(false) + i2;
    }

    @Override
    public final String toString() {
        return "FeatureExplanationData(featureTitle=" + this.featureTitle + ", summaryText=" + this.summaryText + ", summaryImageResource=" + this.summaryImageResource + ", shouldHideExplanationCellKey=" + this.shouldHideExplanationCellKey + ", templateResourceID=" + this.templateResourceId + ", helpArticlePath=" + this.helpArticlePath + ", isPremiumUser=" + this.isPremiumUser + ", isPrereleaseFeatureWithoutHelpContent=false)";
    }
}
