/*
 * Maps data binding layout ids, view tags and binding ids for this module, and lists the mappers
 * of the modules it depends on. All lookups read static tables. layoutIds is empty and tagToId is
 * empty, so both getDataBinder overloads return null and getLayoutId returns 0 for every tag.
 * idToName holds one entry.
 */
package com.beldavio.mine;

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
     * Created with capacity 0 and never filled, so every get returns SparseIntArray's default of
     * 0.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only a positive internal id reaches the tag check. With the table empty this branch is
        // skipped and null is returned.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // A null or empty array returns null before views[0] is read, so no index error can occur.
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
        if(tag == null) {
            return 0;
        }
        // A missing key yields null, which the next line maps to 0 instead of unboxing it.
        Integer tmpVal = TagIdLookup.tagToId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
          // SparseArray.get returns null for unknown ids; id 0 maps to "_all", the only entry.
          String tmpVal = IdNameLookup.idToName.get(localId);
          return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Holds one mapper per dependency module, ten in all, which matches the initial capacity.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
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
        // The cast through the raw List type changes only the static type; the same list object is
        // returned.
        return (List<DataBinderMapper>)(List)result;
    }
    public static class TagIdLookup {
        /**
         * Read by getLayoutId; created empty with no entries added.
         */
        public static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(0);

        private TagIdLookup() {
        }
    }
    public static class IdNameLookup {
        /**
         * The static block below fills it with its single entry, 0 mapped to "_all".
         */
        public static final SparseArray<String> idToName = new SparseArray<String>(1);
    static {
        idToName.put(0, "_all");
    }

        private IdNameLookup() {
        }
}
}
