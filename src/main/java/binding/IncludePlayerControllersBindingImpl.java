/*
 * Extends ViewDataBinding for a layout that has nothing to bind, so every hook reports no work. It
 * has no pending bindings, accepts no variable, watches no field, and its executeBindings is
 * empty. The public constructor maps the layout's tagged views into an array whose only entry is
 * the root, and the private constructor keeps that entry.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the include_player_controllers layout. The layout declares no variables and no expressions, so
 * binding only holds the root.
 */
public class IncludePlayerControllersBindingImpl extends ViewDataBinding {
    @NonNull
    private final View mboundView0;

    public IncludePlayerControllersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with 1 slot and no include or view-id tables puts the root in index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private IncludePlayerControllersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observable fields this binding watches.
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        // Clears the layout tag on the root. setRootTag then stores this binding on the root, so
        // the binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
