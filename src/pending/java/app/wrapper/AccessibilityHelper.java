/*
 * Accessibility delegate whose kind selects what it reports and handles for the wrapped target. It
 * reports checked state for toggle-group buttons and checkable image buttons, exposes paging for a
 * ViewPager, and adds a dismiss action for dismissable views and editor dialogs. All three
 * overrides switch on the same kind and cast target to the type that kind expects. Kind 0 expects
 * a toggle group, 1 a CheckableImageButton, 2 a ViewPager and 3 a DismissListener. Kind 4, along
 * with any unlisted value during node-info setup, expects an EditorDialog. Event and node-info
 * setup always run the base or platform handling first, and then add the kind-specific fields on
 * top.
 */
package app.wrapper;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;

import app.inject.InstanceProvider;

import pager.PagerAdapter;

import dismiss.DismissListener;

import viewcompat.AccessibilityDelegateCompat;

import accessibility.AccessibilityNodeInfoCompat;

import dialogs.EditorDialog;

public final class AccessibilityHelper extends AccessibilityDelegateCompat {

    /**
     * Chooses the branch in each override; in the event and action methods, unlisted kinds only
     * get the base behaviour.
     */
    public final int kind;
    public final Object target;

    public AccessibilityHelper(Object obj,int i){
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view,AccessibilityEvent paramAccessibilityEvent){
        int i = this.kind;
        switch (i){
            case 1:
            super.onInitializeAccessibilityEvent(view,paramAccessibilityEvent);
            CheckableImageButton checkableButton = (CheckableImageButton)this.target;
            // Copies the button's checked field onto the event after the base class has filled in
            // everything else.
            paramAccessibilityEvent.setChecked(checkableButton.checked);
            break;
            case 2:
        java.lang.Object localObject = (androidx.viewpager.widget.ViewPager)this.target;
            super.onInitializeAccessibilityEvent(view,paramAccessibilityEvent);
            paramAccessibilityEvent.setClassName(ViewPager.class.getName());
            PagerAdapter adapter = ((androidx.viewpager.widget.ViewPager)localObject).mAdapter;
            // A pager counts as scrollable only when it has an adapter with more than one page; a
            // null adapter or a single page reports not scrollable.
            boolean bool = adapter != null && adapter.getCount() > 1 ? true : false;
            paramAccessibilityEvent.setScrollable(bool);
            // 4096 is the view-scrolled event type; for such events the page count is set, and the
            // current page becomes both the from index and the to index.
            if(paramAccessibilityEvent.getEventType() == 4096){
                adapter = ((androidx.viewpager.widget.ViewPager)localObject).mAdapter;
                if(adapter != null){
                    paramAccessibilityEvent.setItemCount(adapter.getCount());
                    i = ((androidx.viewpager.widget.ViewPager)localObject).mCurItem;
                    paramAccessibilityEvent.setFromIndex(i);
                    paramAccessibilityEvent.setToIndex(i);
                }
            }
            break;
            default:
                super.onInitializeAccessibilityEvent(view, paramAccessibilityEvent);
            }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view,AccessibilityNodeInfoCompat infoCompat){
        int kind = this.kind;
        // Stays -1 when the view is not a MaterialButton or is not found among the group's
        // children.
        int index = -1;
        AccessibilityNodeInfo localAccessibilityNodeInfo = infoCompat.info;
        // The View.AccessibilityDelegate held by the base class; every branch has it fill in the
        // default node info before adding its own fields.
        View.AccessibilityDelegate accessibilityDelegate = delegate;
        boolean pageSelectable = false;
        Object targetObject = this.target;
        switch (kind){
            case 0:
        accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, infoCompat.info);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup)this.target;
                int toggleGroupValue = MaterialButtonToggleGroup.v0;
                if(view instanceof MaterialButton){
                    // position among the visible buttons of the group
                    int i = 0;
                    int j = 0;
                    while(j < materialButtonToggleGroup.getChildCount()){
                        if(materialButtonToggleGroup.getChildAt(j) == view){
                            index = i;
                            break;
                        }
                        // Only visible MaterialButton children that come before the view are
                        // counted. For example, children ordered as visible A, hidden B, then the
                        // view give an index of 1.
                        if((materialButtonToggleGroup.getChildAt(j) instanceof MaterialButton) && materialButtonToggleGroup.isChildVisible(j)){
                            ++i;
                        }

                        j = j + 1;
                    }
                }
                // The button's checked flag and the computed index are passed into the collection
                // item info, and the remaining arguments are fixed.
                infoCompat.setCollectionItemInfo(InstanceProvider.collectionItem(((MaterialButton)view).checked,0,1,index,1));
            break;
            case 1:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, localAccessibilityNodeInfo);
                CheckableImageButton checkableButton = (CheckableImageButton)targetObject;
                localAccessibilityNodeInfo.setCheckable(checkableButton.checkable);
                localAccessibilityNodeInfo.setChecked(checkableButton.checked);
                return;
            case 2:
        accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, infoCompat.info);
                infoCompat.setClassName(ViewPager.class.getName());
                ViewPager viewPager = (ViewPager)this.target;
                PagerAdapter adapter = viewPager.mAdapter;
                // Uses the same scrollable rule as the event path.
                if(adapter != null && adapter.getCount() > 1){
                    pageSelectable = true;
                }
                infoCompat.setScrollable(pageSelectable);
                // Direction 1 means toward later pages and -1 toward earlier ones. Each scroll
                // action (4096 forward, 8192 backward) is advertised only when that move is
                // currently possible.
                if(viewPager.canScrollHorizontally(1)){
                    infoCompat.addAction(4096);
                }

                if(viewPager.canScrollHorizontally(-1)){
                    infoCompat.addAction(8192);
                }
            break;
            case 3:
            accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, localAccessibilityNodeInfo);
                // 1048576 (0x100000) is the dismiss action; views of this kind are always reported
                // as dismissable.
                infoCompat.addAction(1048576);
                localAccessibilityNodeInfo.setDismissable(true);
            break;
            default:
            accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, localAccessibilityNodeInfo);
            // Dismiss is offered only while the dialog is cancelable, and dismissable is
            // explicitly cleared otherwise.
            if(((EditorDialog)targetObject).cancelable){
                infoCompat.addAction(1048576);
                localAccessibilityNodeInfo.setDismissable(true);
            }
            else{
                localAccessibilityNodeInfo.setDismissable(false);
            }

        }
    }

    @Override
    public boolean performAccessibilityAction(View view,int paramInt,Bundle paramBundle){
        int i = this.kind;
        switch (i){
            case 3:
                // Only the dismiss action is handled here; any other action is passed to the base
                // delegate.
                if(paramInt == 0x100000){
                    ((DismissListener)this.target).dismiss();
                    return true;
                }
                return super.performAccessibilityAction(view,paramInt,paramBundle);
            case 4:
               if(paramInt == 0x100000){
                    EditorDialog localEditorDialog = (EditorDialog)this.target;
                    // A dialog that is not cancelable ignores dismiss and falls through to the
                    // base delegate.
                    if(localEditorDialog.cancelable){
                        localEditorDialog.cancel();
                        return true;
                    }
                }
               return super.performAccessibilityAction(view,paramInt,paramBundle);
            default:
                        return super.performAccessibilityAction(view,paramInt,paramBundle);
            case 2:
                ViewPager localViewPager = (ViewPager)this.target;
                // The base delegate gets the first chance, and paging only runs when it reports
                // the action as unhandled.
                if(super.performAccessibilityAction(view, paramInt, paramBundle)){
                    return true;
                }
                // Any action other than scroll forward (4096) or scroll backward (8192) returns
                // false without further handling.
                if(paramInt != 4096){
                    i = 8192;
                    if(paramInt != i){
                    return false;
                    }
                    if(localViewPager.canScrollHorizontally(-1)){
                        // Steps back one page from the current item, or returns false when the
                        // pager cannot scroll that way.
                        localViewPager.setCurrentItem(localViewPager.mCurItem - 1);
                        return true;
                    }

                    return false;
                }

                if(localViewPager.canScrollHorizontally(1)){
                    // Mirrors the backward case by moving to the next page.
                    localViewPager.setCurrentItem(localViewPager.mCurItem + 1);
                    return true;
                }

                return false;
        }
    }
}
