/*
 * Acts as this module's data-binding mapper: the binding library asks it for bindings, layout ids
 * and binding-id names, and uses collectDependencies to reach further mappers. Both getDataBinder
 * overloads return null for any layout id, getLayoutId returns 0 for any tag including null, and
 * convertBrIdToString names only id 0.
 */
package com.beldavio.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBindingComponent;

/**
 * This module's lookup maps are empty, so its own lookups find nothing. Binding resolves through
 * the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * With no entries, SparseIntArray.get returns its default 0 for every key, so the tag checks
   * below never run.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // For example, layoutId 7 maps to 0, the condition fails and null comes back.
      int localizedLayoutId = layoutIdMap.get(layoutId);
      if(localizedLayoutId > 0) {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      return null;
  }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // A null or empty array returns null early, before views[0] would be read and throw.
      if(views == null || views.length == 0) {
        return null;
      }
      int localizedLayoutId = layoutIdMap.get(layoutId);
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
      if (tag == null) {
        return 0;
      }
      Integer tmpVal = TagLookup.tagToIdMap.get(tag);
      // A miss yields null from the map; the ternary returns 0 instead of unboxing null, which
      // would throw NullPointerException.
      return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
      // A key other than 0 is missing, and SparseArray.get returns null for it; 0 gives "_all".
      String tmpVal = IdNameLookup.idToNameMap.get(localId);
      return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
      // The capacity of 10 matches the ten mappers added.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
      // A call creates ten new mapper objects and a new list each time, so the returned list
      // belongs to the caller.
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
      return (List) result;
    }

    public static class TagLookup {
      /**
       * Starts empty with capacity 0, and nothing here puts entries in it, so every lookup misses.
       */
      public static final HashMap<String, Integer> tagToIdMap = new HashMap<String, Integer>(0);

      private TagLookup() {
      }
    }

    public static class IdNameLookup {
        /**
         * Capacity 1 matches the single entry that the static block adds once, when the class is
         * first used.
         */
        public static final SparseArray<String> idToNameMap = new SparseArray<String>(1);

        static {
            idToNameMap.put(0, "_all");
        }

        private IdNameLookup() {
        }
    }

}
