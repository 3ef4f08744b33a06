/*
 * Data binding mapper for this module. It registers no layouts, so its own lookups yield null or
 * 0, and binding relies on the mappers returned by collectDependencies. layoutIds and
 * IdLookup.tagToId are empty, and LayoutNameLookup holds only id 0.
 */
package com.beldavio.web;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns SparseIntArray's default of 0 for every layout id.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // With layoutIds empty this is always 0, so the tag check is skipped and null is returned.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before any lookup; otherwise only the first view's tag
        // is checked.
        if(views != null && views.length != 0) {
            int localizedLayoutId = layoutIds.get(layoutId);
            if(localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, and any other tag also gives 0 while tagToId is empty.
        if(tag == null) {
            return 0;
        } else {
            Integer tmpVal = DataBinderMapperImpl.IdLookup.tagToId.get(tag);
            return tmpVal != null?tmpVal.intValue():0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name, "_all"; every other id gives null.
        String tmpVal = DataBinderMapperImpl.LayoutNameLookup.idToName.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Gathers the mappers of the libraries and modules this one depends on. The double cast is
        // needed because an ArrayList<DataBinderMapper> cannot be cast straight to List<DataBinderMapper>.
        ArrayList<DataBinderMapper> result = new ArrayList<>(10);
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
        return (List<DataBinderMapper>) (List) result;
    }

    public static class IdLookup {
        public static final HashMap<String, Integer> tagToId;

        private IdLookup() {
        }

        static {
            tagToId = new HashMap<>(0);
        }
    }

    public static class LayoutNameLookup {
        public static final SparseArray<String> idToName;

        private LayoutNameLookup() {
        }

        static {
            idToName = new SparseArray<>(1);
            idToName.put(0, "_all");
        }
    }
}
