/*
 * Wraps a categorization rule protobuf message as a BaseItem, handing out the message itself as
 * its proto and the message's identifier string as its identifier.
 */
package app.core;

import com.google.protobuf.MessageLite;

import pcov.proto.Model;

public final class CategorizationRuleItem extends BaseItem {
    public final Model.PBListCategorizationRule rule;

    public CategorizationRuleItem(Model.PBListCategorizationRule pBListCategorizationRule) {
        super(pBListCategorizationRule);
        this.rule = pBListCategorizationRule;
    }

    @Override
    public final String getIdentifier() {
        String identifier = this.rule.getIdentifier();
        // Calling getClass throws NullPointerException on a null identifier, so callers never
        // receive null.
        identifier.getClass();
        return identifier;
    }

    @Override
    public final MessageLite getProto() {
        return this.rule;
    }
}
