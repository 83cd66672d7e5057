package app.shopping;

public final class PredictedArea {
    public final float yMax;
    public final float xMin;
    public final float xMax;
    public final float yMin;

    public PredictedArea(float xMin, float yMin, float xMax, float yMax) {
        this.xMin = xMin;
        this.yMin = yMin;
        this.xMax = xMax;
        this.yMax = yMax;
    }

    public final float area() {
        // Invalid boxes count as zero area. For example, (0.1, 0.2, 0.5, 0.6) gives 0.4 * 0.4 =
        // 0.16.
        return isValid() ? (this.xMax - this.xMin) * (this.yMax - this.yMin) : 0.0F;
    }

    // Valid when both ranges are non-empty and lie within the unit square.
    public final boolean isValid() {
        float min = xMin;
        if (min >= 0.0f) {
            float max = xMax;
            if (min < max && max <= 1.0f) {
                float min2 = yMin;
                if (min2 >= 0.0f) {
                    float max2 = yMax;
                    return min2 < max2 && max2 <= 1.0f;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PredictedArea) {
            PredictedArea other = (PredictedArea) o;
            // Bit comparison makes NaN equal to NaN and 0.0 unequal to -0.0, matching hashCode.
            // The last term always holds.
            return Float.floatToIntBits(this.xMin) == Float.floatToIntBits(other.xMin) && Float.floatToIntBits(this.yMin) == Float.floatToIntBits(other.yMin) && Float.floatToIntBits(this.xMax) == Float.floatToIntBits(other.xMax) && Float.floatToIntBits(this.yMax) == Float.floatToIntBits(other.yMax) && Float.floatToIntBits(0.0F) == Float.floatToIntBits(0.0F);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the four coordinates with the constant 1000003. The final constant term is the
        // same for every instance.
        return (((((((Float.floatToIntBits(this.xMin) ^ 1000003) * 1000003) ^ Float.floatToIntBits(this.yMin)) * 1000003) ^ Float.floatToIntBits(this.xMax)) * 1000003) ^ Float.floatToIntBits(this.yMax)) * 1000003 ^ Float.floatToIntBits(0.0F);
    }

    @Override
    public final String toString() {
        float xMin2 = this.xMin;
        float yMin2 = this.yMin;
        float xMax2 = this.xMax;
        float yMax2 = this.yMax;
        // The confidence score is always reported as 0.0.
        float confidenceScore = 0.0F;
        StringBuilder sb = new StringBuilder(122);
        sb.append("PredictedArea{xMin=");
        sb.append(xMin2);
        sb.append(", yMin=");
        sb.append(yMin2);
        sb.append(", xMax=");
        sb.append(xMax2);
        sb.append(", yMax=");
        sb.append(yMax2);
        sb.append(", confidenceScore=");
        sb.append(confidenceScore);
        sb.append("}");
        return sb.toString();
    }
}
