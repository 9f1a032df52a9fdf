/*
 * Concrete binding for the dialog layout. It finds its views once, then on each rebind sets line
 * limits and one visibility from the isLand boolean resource. The constructor fills a 14-slot
 * array through mapBindings, passes the typed views to the base class, clears their binding tags
 * and marks everything dirty. invalidateAll and executeBindings share mDirtyFlags under the
 * instance lock. invalidateAll sets bit 0 and requests a rebind; executeBindings takes and clears
 * the flags, then applies the values that depend on the resource.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ds.playweb.R;

public class DialogDsCustomyBindingImpl extends DialogDsCustomyBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view that has only an id to its slot in the bindings array. Slots 0 to 5 hold
        // the root and the five views whose tags carry binding expressions, so these start at 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_icon, 6);
        sViewsWithIds.put(R.id.dialog_root, 7);
        sViewsWithIds.put(R.id.dialog_Image, 8);
        sViewsWithIds.put(R.id.dialog_BannerParent, 9);
        sViewsWithIds.put(R.id.dialog_subtitle, 10);
        sViewsWithIds.put(R.id.dialog_progress, 11);
        sViewsWithIds.put(R.id.dialog_spaceButtons, 12);
        sViewsWithIds.put(R.id.dialog_view_color, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogDsCustomyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the number of slots, indices 0 through 13. Every index that the private
        // constructor reads must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private DialogDsCustomyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's argument order, not slot order, so each cast
        // pairs a field with a slot. For example, dialogBotton1 takes slot 4 and
        // dialogViewColorText takes slot 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.view.View) bindings[2]
            );
        // Removes the binding tags that mapBindings used to find these six views, leaving their
        // tag free once they have been located.
        this.dialogBotton1.setTag(null);
        this.dialogBotton2.setTag(null);
        this.dialogDescription.setTag(null);
        this.dialogTextMessage.setTag(null);
        this.dialogViewColorText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root with this binding so DataBindingUtil can later return it when given the
        // view.
        setRootTag(root);
        // Sets bit 0 so the first executeBindings applies the line limits. Until that pass runs,
        // hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use, so it sees a flag
        // set from another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 0 alone means everything is stale, and the branch bits
            // are only recomputed inside executeBindings.
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it at once, so several invalidations before
        // the next frame share one pass.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because the binding registers no observable fields (local field
        // count 0) and has nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them in one locked step. An invalidateAll that arrives while
        // the rest of this method runs sets bit 0 again and gets its own pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dialogBotton2PropertyResourcesGetBooleanIsLa = false;
        boolean dialogTextMessagePropertyResourcesGetBooleanIsLa = false;
        boolean dialogViewColorTextPropertyResourcesGetBooleanIs = false;
        boolean dialogDescriptionPropertyResourcesGetBooleanIsLand = false;
        boolean dialogBotton1PropertyResourcesGetBooleanIsLand = false;

        // Only bit 0 gates any work. Flags start as all ones and invalidateAll sets them to 1, so
        // a fresh or invalidated binding always enters this branch.
        if ((dirtyFlags & 0x1L) != 0) {
            // Each value is read through the resources of the view it will be applied to, so a
            // configuration change picked up by those resources shows on the next rebind.
            dialogBotton2PropertyResourcesGetBooleanIsLa = dialogBotton2.getResources().getBoolean(R.bool.isLand);
            dialogTextMessagePropertyResourcesGetBooleanIsLa = dialogTextMessage.getResources().getBoolean(R.bool.isLand);
            dialogViewColorTextPropertyResourcesGetBooleanIs = dialogViewColorText.getResources().getBoolean(R.bool.isLand);
            dialogDescriptionPropertyResourcesGetBooleanIsLand = dialogDescription.getResources().getBoolean(R.bool.isLand);
            dialogBotton1PropertyResourcesGetBooleanIsLand = dialogBotton1.getResources().getBoolean(R.bool.isLand);
            if((dirtyFlags & 0x1L) != 0) {
                if(dialogBotton2PropertyResourcesGetBooleanIsLa) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x1L) != 0) {
                if(dialogTextMessagePropertyResourcesGetBooleanIsLa) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x1L) != 0) {
                if(dialogViewColorTextPropertyResourcesGetBooleanIs) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x1L) != 0) {
                if(dialogDescriptionPropertyResourcesGetBooleanIsLand) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x1L) != 0) {
                if(dialogBotton1PropertyResourcesGetBooleanIsLand) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Worked example: with isLand true, both buttons and the message get 1 line, the
            // description gets 2 and dialogViewColorText is hidden. With false they get 2, 6 and
            // VISIBLE.
            this.dialogBotton1.setMaxLines(dialogBotton1PropertyResourcesGetBooleanIsLand ? 1 : 2);
            this.dialogBotton2.setMaxLines(dialogBotton2PropertyResourcesGetBooleanIsLa ? 1 : 2);
            this.dialogDescription.setMaxLines(dialogDescriptionPropertyResourcesGetBooleanIsLand ? 2 : 6);
            this.dialogTextMessage.setMaxLines(dialogTextMessagePropertyResourcesGetBooleanIsLa ? 1 : 2);
            // GONE rather than INVISIBLE, so in landscape the view also gives up its space in the
            // layout.
            this.dialogViewColorText.setVisibility((dialogViewColorTextPropertyResourcesGetBooleanIs) ? View.GONE : View.VISIBLE);
        }
    }
    // bit 0 marks everything for rebinding; bits 1-10 record which branch each isLand check took
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
