/*
 * Maps data-binding layout ids and tags to bindings for this module, and lists ten other modules'
 * mappers as dependencies. Both lookup tables it owns are empty apart from one name entry. As a
 * result, getDataBinder returns null for every input and getLayoutId returns 0. Real bindings
 * therefore come from the mappers that collectDependencies returns.
 */
package com.beldavio.video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Built empty and never filled here, so each get falls back to SparseIntArray's default of 0.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // With the empty table this is 0, so the tag check is skipped and null is returned.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same value an unknown tag gets below.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = TagIdLookup.tagToId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, as "_all"; any other id yields null from SparseArray.get.
        String tmpVal = IdNameLookup.idToName.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 10 matches the ten mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.beldavio.base.DataBinderMapperImpl());
        result.add(new com.beldavio.common.DataBinderMapperImpl());
        result.add(new com.beldavio.digital.DataBinderMapperImpl());
        result.add(new com.beldavio.download.DataBinderMapperImpl());
        result.add(new com.beldavio.lumeng.DataBinderMapperImpl());
        result.add(new com.beldavio.mycommon.DataBinderMapperImpl());
        result.add(new com.beldavio.network.DataBinderMapperImpl());
        result.add(new com.beldavio.servicemanager.DataBinderMapperImpl());
        return result;
    }
    public static class TagIdLookup {
        public static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(0);

        private TagIdLookup() {}
    }
    public static class IdNameLookup {
        public static final SparseArray<String> idToName = new SparseArray<String>(1);
        static {
            idToName.put(0, "_all");
        }

        private IdNameLookup() {}
    }
}
