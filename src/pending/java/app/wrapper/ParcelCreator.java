/*
 * Parcelable creator shared by many saved-state and parcelable types, where kind picks which type
 * gets built. Both createFromParcel overloads and newArray switch on the same table of kinds, 0
 * through 13, plus a default that builds DialogSavedState. A kind therefore has to mean the same
 * type in all three switches. The overload without a ClassLoader passes null through to each
 * constructor. Most kinds simply call the target type's (Parcel, ClassLoader) constructor, which
 * reads that type's own fields, while kinds 1 and 10 do part of the reading here.
 */
package app.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import app.animation.EditorActionListener;

import savedstate.AbsSavedState;
import savedstate.BaseSavedState;

import lists.ListSavedState;

import search.SearchSavedState;

import controls.ChipSavedState;
import controls.SliderSavedState;

import category.CategoryFeatures;

import adapters.SourceListAdapter;

import pager.PagerSavedState;

import logging.Logger2;

import transitions.NoOpAnimation;

import progress.ProgressSavedState;

import tabs.TabSavedState;

import navigation.NavigationObserver;

import dialogs.DialogSavedState;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator{
    public ParcelCreator(int i){
        this.kind = i;
    }

    /**
     * Adding a kind requires a matching case in all three switches, or the creator will build one
     * type and size arrays of another.
     */
    public final int kind;

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader){
        int i = this.kind;
        switch (i){
            case 0:
                return new CheckableSavedState(parcel,classLoader);
            case 1: {
                AbsSavedState savedState;
                // The parcel must hold a null super state; in that case the shared
                // BaseSavedState.EMPTY_STATE is returned instead of a new object.
                if (parcel.readParcelable(classLoader) == null) {
                    savedState = BaseSavedState.EMPTY_STATE;
                } else {
                    // A non-null super state is reported through Logger2.fail, and if that call
                    // returns, the result is null.
                    Logger2.fail("superState must be null");
                    savedState = null;
                }
                return savedState;
            }
            case 2:
                return new ListSavedState(parcel,classLoader);
            case 3:
                return new SearchSavedState(parcel,classLoader);
            case 4:
                return new SliderSavedState(parcel,classLoader);
            case 5:
                return new ChipSavedState(parcel,classLoader);
            case 6:
                return new CategoryFeatures(parcel,classLoader);
            case 7:
                return new EditorActionListener(parcel,classLoader);
            case 8:
                return new SourceListAdapter(parcel,classLoader);
            case 9:
                return new PagerSavedState(parcel,classLoader);
            case 10:
                NoOpAnimation obj = new NoOpAnimation(parcel,classLoader);
                // The constructor reads its own part first; width, height and payload are then
                // read here in a fixed order that must match the order they were written.
                obj.width = parcel.readInt();
                obj.height = parcel.readInt();
                obj.payload = parcel.readParcelable(classLoader);
                return obj;
            case 11:
                return new ProgressSavedState(parcel,classLoader);
                case 12:return new TabSavedState(parcel,classLoader);
        case 13:return new NavigationObserver(parcel,classLoader);
            // Any kind outside 0 through 13 builds DialogSavedState.
            default:
                return new DialogSavedState(parcel,classLoader);
        }
    }

    @Override
    public Object createFromParcel(Parcel parcel){
        int i = this.kind;
        switch (i){
            case 0:
                // Uses the same kind table as the overload above, with a null ClassLoader.
                return new CheckableSavedState(parcel,null);
            case 1: {
                AbsSavedState savedState;
                if (parcel.readParcelable(null) == null) {
                    savedState = BaseSavedState.EMPTY_STATE;
                } else {
                    Logger2.fail("superState must be null");
                    savedState = null;
                }
                return savedState;
            }
            case 2:
                return new ListSavedState(parcel,null);
            case 3:
                return new SearchSavedState(parcel,null);
            case 4:
                return new SliderSavedState(parcel,null);
            case 5:
                return new ChipSavedState(parcel,null);
            case 6:
                return new CategoryFeatures(parcel,null);
            case 7:
                return new EditorActionListener(parcel,null);
            case 8:
                return new SourceListAdapter(parcel,null);
            case 9:
                return new PagerSavedState(parcel,null);
            case 10:
                NoOpAnimation obj = new NoOpAnimation(parcel,null);
                obj.width = parcel.readInt();
                obj.height = parcel.readInt();
                obj.payload = parcel.readParcelable(null);
                return obj;
            case 11:
                return new ProgressSavedState(parcel,null);
            case 12:return new TabSavedState(parcel,null);
            case 13:return new NavigationObserver(parcel,null);
            default:
                return new DialogSavedState(parcel,null);
        }
    }

    @Override
    public Object[] newArray(int i){
        switch (this.kind){
            case 0:
                return new CheckableSavedState[i];
            case 1:
                // Kind 1 yields a BaseSavedState array even though its create path only ever
                // returns the shared empty state or null.
                return new BaseSavedState[i];
            case 2:
                return new ListSavedState[i];
            case 3:
                return new SearchSavedState[i];
            case 4:
                return new SliderSavedState[i];
            case 5:
                return new ChipSavedState[i];
            case 6:
                return new CategoryFeatures[i];
            case 7:
                return new EditorActionListener[i];
            case 8:
                return new SourceListAdapter[i];
            case 9:
                return new PagerSavedState[i];
            case 10:
                return new NoOpAnimation[i];
            case 11:
                return new ProgressSavedState[i];
            case 12:
                return new TabSavedState[i];
            case 13:
                return new NavigationObserver[i];
            default:
                return new DialogSavedState[i];
        }
    }
}
