/*
 * Provides the data binding mapper for this module without layouts of its own: lookups by layout
 * id or tag find nothing, and binding requests return null. collectDependencies gives the caller a
 * fixed-order list of ten mappers from the libraries and modules this one builds on, so bindings
 * for their layouts are found through them.
 */
package com.beldavio.main;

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
 * This mapper has no layouts of its own. All real bindings come from the mappers that
 * collectDependencies returns.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIdMap = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The empty layoutIdMap makes get return 0 for every id, so no tag check runs and the result
    // is always null.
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
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards views[0] below: a null or zero-length array ends the call with null.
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
    // tagToId is created empty, so every non-null tag gives 0, the same value returned for a null
    // tag.
    Integer tmpVal = TagLookup.tagToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
      // Only id 0 is registered, as "_all"; for example, convertBrIdToString(3) returns null.
      String tmpVal = LayoutNames.idToName.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 matches the ten adds below, and the list holds exactly those ten mappers, with
    // base adapters first. The raw List casts leave the stored objects unchanged.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    ((List) result).add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    ((List) result).add(new com.chad.library.DataBinderMapperImpl());
    ((List) result).add(new com.beldavio.base.DataBinderMapperImpl());
    ((List) result).add(new com.beldavio.common.DataBinderMapperImpl());
    ((List) result).add(new com.beldavio.digital.DataBinderMapperImpl());
    ((List) result).add(new com.beldavio.download.DataBinderMapperImpl());
    ((List) result).add(new com.beldavio.lumeng.DataBinderMapperImpl());
    ((List) result).add(new com.beldavio.mycommon.DataBinderMapperImpl());
    ((List) result).add(new com.beldavio.network.DataBinderMapperImpl());
    ((List) result).add(new com.beldavio.servicemanager.DataBinderMapperImpl());
    return (List<DataBinderMapper>) (List) result;
  }

  public static class TagLookup {
    public static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(0);

    private TagLookup() {}
  }

  public static class LayoutNames {
    public static final SparseArray<String> idToName = new SparseArray<String>(1);

    static {
      idToName.put(0, "_all");
    }

    private LayoutNames() {}
  }
}
