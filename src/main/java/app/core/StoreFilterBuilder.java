/*
 * Holds an editable store filter builder, seeded from an existing filter when one is given and
 * empty otherwise. Callers change the builder in place, and snapshot turns its current state into
 * a FilterSpec. build and toSpec make the same call, and toByteArray defers to the inherited
 * toBytes.
 */
package app.core;

import com.google.protobuf.MessageLite;

import pcov.proto.Model;

public final class StoreFilterBuilder extends CategoryData
{
    public final Model.PBStoreFilter.Builder builder;
    /** The same builder under the name the filter editor reads it by. */
    public final Model.PBStoreFilter.Builder pb;

    public StoreFilterBuilder(Model.PBStoreFilter prev)
    {
        boolean flag;
        Model.PBStoreFilter.Builder prevbuilder;
        // A null prev yields a fresh builder; otherwise toBuilder gives a separate builder, so
        // edits here leave prev unchanged.
        if (prev != null)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        if (flag)
        {
            prevbuilder = prev.toBuilder();
        } else
        {
            prevbuilder = null;
        }
        if (prevbuilder == null)
        {
            prevbuilder = Model.PBStoreFilter.newBuilder();
        }
        builder = prevbuilder;
        pb = prevbuilder;
    }

    @Override
    public final MessageLite.Builder newBuilder()
    {
        // Returns the live builder rather than a new one, so anything the base class writes into
        // it lands in this filter.
        return builder;
    }

    public final String getListId()
    {
        return builder.getListId();
    }

    public final void setIncludesUnassignedItems(boolean value)
    {
        builder.setIncludesUnassignedItems(value);
    }

    public final FilterSpec snapshot()
    {
        // Building from a clone leaves this builder open to further edits after each snapshot.
        Object obj2 = builder.clone();
        Object obj1 = ((Model.PBStoreFilter.Builder)obj2).build();
        return new FilterSpec((Model.PBStoreFilter)obj1);
    }

    public final FilterSpec build()
    {
        return snapshot();
    }

    // The filter editor's names for toBytes, snapshot and the filter's name.
    public final byte[] toByteArray()
    {
        return toBytes();
    }

    public final FilterSpec toSpec()
    {
        return snapshot();
    }

    public final String getName()
    {
        return builder.getName();
    }
}
