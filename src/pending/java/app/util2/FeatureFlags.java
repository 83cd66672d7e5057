/*
 * Answers whether a feature is on by name. Every Feature in Feature.ALL whose name matches exactly
 * is collected. An unknown name is logged as an error and reads as off; otherwise the result is
 * true if any match is enabled by default or by the server.
 */
package app.util2;

import app.features.Feature;
import app.features.FeatureRegistry;
import app.features.FeatureRegistryHolder;
import logging.Logger2;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public abstract class FeatureFlags {
    public static boolean isFeatureEnabled(String featureName) {
        FeatureRegistry registry = FeatureRegistryHolder.INSTANCE;
        Collection allFeatures = Collections.unmodifiableSet(Feature.ALL);

        // Filter by name
        HashSet<Feature> matchingFeatures = new HashSet<>();
        for (Feature feature : (Collection<Feature>) allFeatures) {
            if (feature.name.equals(featureName)) {
                matchingFeatures.add(feature);
            }
        }

        if (matchingFeatures.isEmpty()) {
            Logger2.error("Unknown feature ".concat(featureName));
            return false;
        }
        for (Feature feature2 : matchingFeatures) {
            if (feature2.isEnabledByDefault() || feature2.isEnabledByServer()) {
                return true;
            }
        }
        return false;
    }

}
