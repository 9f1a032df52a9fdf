/*
 * Lets the data binding library find the generated binding class for this module's four layouts
 * and translate between binding tags, layout ids and BR ids. A layout id is first mapped to a
 * local index from 1 to 4, and the view's tag must then match that layout's "layout/<name>_0"
 * string before a binding is built. Bindings from the base adapters module are reachable through
 * the dependency list, and the lookup tables are static and filled once when each class loads.
 */
package com.ds.playweb;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.DialogDsCustomyBindingImpl;
import binding.ItemNetworkBindingImpl;
import binding.IncludePlayerControllersBindingImpl;
import app.ui.binding.VideoPlayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each R.layout id to a local index starting at 1, because SparseIntArray.get returns 0
     * for a missing key and 0 must mean "not this module's layout".
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(4);

    static {
        layoutIds.put(R.layout.dialog_ds_customy, 1);
        layoutIds.put(R.layout.fragment_player, 2);
        layoutIds.put(R.layout.include_player_controllers, 3);
        layoutIds.put(R.layout.item_network, 4);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The base adapters mapper is listed as a dependency so the library also searches it for
        // bindings this mapper does not know.
        ArrayList<DataBinderMapper> dataMappers = new ArrayList<>(1);
        dataMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl()); // Base adapters
        return dataMappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.item_network gives 4 and is built below, while any layout not put
        // in the static block gives 0 and falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view's tag records which layout variant was inflated, and it is checked
            // against the expected tag before the matching binding is constructed.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/dialog_ds_customy_0".equals(tag)) {
                        return new DialogDsCustomyBindingImpl(component, view);
                    }
                    // A known layout whose tag does not match fails loudly here rather than
                    // returning null, so a stale or mismatched inflated view is reported instead
                    // of silently producing no binding.
                    throw new IllegalArgumentException("The tag for dialog_ds_customy is invalid. Received: " + tag);
                case 2:
                    if ("layout/fragment_player_0".equals(tag)) {
                        return new VideoPlayerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
                case 3:
                    if ("layout/include_player_controllers_0".equals(tag)) {
                        return new IncludePlayerControllersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_player_controllers is invalid. Received: " + tag);
                case 4:
                    if ("layout/item_network_0".equals(tag)) {
                        return new ItemNetworkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_network is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty or null view array yields null before any lookup, so views[0] below is never
        // read out of bounds.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag or a tag not in the table gives 0, the value the library treats as an unknown
        // layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id not registered below, since SparseArray.get returns null for a
        // missing key.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        /**
         * Keys are BR field ids and values are their names, so convertBrIdToString(BR.viewModel)
         * gives "viewModel".
         */
        static final SparseArray<String> sKeys = new SparseArray<>(4);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.suspended, "suspended");
            sKeys.put(BR.updateControlsVisibility, "updateControlsVisibility");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * The inverse of the tag check in getDataBinder: each "layout/<name>_0" tag maps back to
         * its R.layout id.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(4);

        static {
            sKeys.put("layout/dialog_ds_customy_0", R.layout.dialog_ds_customy);
            sKeys.put("layout/fragment_player_0", R.layout.fragment_player);
            sKeys.put("layout/include_player_controllers_0", R.layout.include_player_controllers);
            sKeys.put("layout/item_network_0", R.layout.item_network);
        }
    }
}
