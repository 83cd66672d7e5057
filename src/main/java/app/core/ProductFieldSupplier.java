/*
 * Computes one value derived from a ListItem, chosen by caseIndex. Case 0 gives the item's
 * category assignments keyed by category group id. Case 1 gives group 1 of quantityPattern found
 * in the raw quantity. Case 2 gives a display form of the deprecated quantity. Any other index
 * gives that quantity after pattern.replace with an empty string, trimmed. The pattern and the raw
 * quantity come from the item's lazy values.
 */
package app.core;

import collections.CollectionUtils2;
import collections.MapUtils;
import app.inject.Supplier;
import lazy.LazyValue;
import regex.MatchGroupList;
import regex.Pattern2;
import regex.RegexMatchResult;
import regex.StringReplacer;
import regex.StringUtils;
import app.search.ResourceStrings;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import pcov.proto.Model;

public final class ProductFieldSupplier implements Supplier {
    public final ListItem source;
    public final int caseIndex;

    public ProductFieldSupplier(ListItem source, int caseIndex) {
        super();

        this.caseIndex = caseIndex;
        this.source = source;
    }

    @Override
    public final Object compute() {
        // Only the default branch assigns ret; each numbered case returns directly.
        Object ret = null;

        switch (this.caseIndex) {
            case 2: {
                String originalQuantity = this.source.item.getDeprecatedQuantity();
                originalQuantity.getClass();
                String quantityText = originalQuantity;
                // An empty quantity skips matching and leaves the text empty.
                if (originalQuantity.length() > 0) {
                    Pattern2 pattern = (Pattern2) this.source.quantityPattern.getValue();
                    pattern.getClass();
                    Matcher matcher = pattern.pattern.matcher(originalQuantity);
                    matcher.getClass();
                    RegexMatchResult match = matcher.matches() ? (new RegexMatchResult(matcher, (CharSequence) originalQuantity)) : null;
                    // When the whole quantity matches quantityPattern, the display text becomes
                    // empty. A partial match, or no match, leaves the text unchanged.
                    if (match != null) {
                        quantityText = "";
                    } else {
                        quantityText = originalQuantity;
                    }
                }

                // No-break spaces keep the quantity from wrapping at its spaces. Example: "1.5
                // cups", not a full match, with separator "," gives "1,5", a no-break space, then
                // "cups".
                quantityText = quantityText.replace(' ', '\u00a0');
                if (quantityText.length() > 0) {
                    LazyValue separatorCache = ResourceStrings.cache;
                    String separator = ResourceStrings.decimalSeparator();
                    if (!".".equals(separator)) {
                        // The returned text uses the locale decimal separator instead of '.'.
                        quantityText = StringReplacer.replace(quantityText, ".", separator);
                    }
                }
                return quantityText;
            }
            case 1: {
                String deprecatedQuantity = (String) this.source.rawQuantity.getValue();
                // Returns null for an empty raw quantity or when find locates no match; otherwise
                // returns group 1 of the first match.
                if (deprecatedQuantity.length() != 0) {
                    RegexMatchResult match = (RegexMatchResult) Pattern2.find((Pattern2) this.source.quantityPattern.getValue(), deprecatedQuantity);
                    if (match == null) {
                        return null;
                    }
                    return (String) ((MatchGroupList) match.groupValues()).get(1);
                }

                return null;
            }
            case 0: {
                Iterable assignmentList = this.source.item.getCategoryAssignmentsList();
                assignmentList.getClass();
                // Sizes the map from the assignment count, using 10 when sizeOrDefault falls back,
                // with 16 as the floor.
                int capacity = MapUtils.capacityFor(CollectionUtils2.sizeOrDefault(assignmentList, 10));
                if (capacity < 16) {
                    capacity = 16;
                }

                // LinkedHashMap keeps the assignment order. When two assignments share a group id,
                // the later category id replaces the earlier one.
                Map<String, String> result = new LinkedHashMap(capacity);
                for (Model.PBListItemCategoryAssignment assignment : (Iterable<Model.PBListItemCategoryAssignment>) assignmentList) {
                    result.put(assignment.getCategoryGroupId(), assignment.getCategoryId());
                }
                return result;
            }
            default:
                Pattern2 pattern = (Pattern2) this.source.quantityPattern.getValue();
                String input = this.source.item.getDeprecatedQuantity();
                input.getClass();

                // Trimming removes whitespace left at either end after the pattern text is
                // replaced with an empty string.
                ret = StringUtils.trim(pattern.replace(input, "")).toString();
        }

        return ret;
    }
}
