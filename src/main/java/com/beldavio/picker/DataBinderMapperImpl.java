/*
 * Data binding mapper for a module that binds none of its own layouts. layoutIdMap is empty, so
 * both getDataBinder overloads end by returning null, and getLayoutId answers 0 for any tag.
 * convertBrIdToString knows only id 0. collectDependencies hands the binding runtime the mappers
 * of the libraries and modules that hold actual bindings.
 */
package com.beldavio.picker;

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
  private static final SparseIntArray layoutIdMap = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the map is empty, so this is always 0
    // and the tag check below is skipped.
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // A null or empty array returns null before view[0] is read, so no index exception is thrown.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the no-layout value, without touching the HashMap.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = TagIdHolder.tagToId.get(tag);
    // tagToId is empty, so every tag misses and unboxes to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 returns null; for example, 5 gives null.
    final String tmpVal = IdNameHolder.idToName.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 equals the number of mappers added below.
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
    return (List<DataBinderMapper>) (List) result;
  }

  public static class TagIdHolder {
    public static final HashMap<String,Integer> tagToId = new HashMap<String,Integer>(0);

    private TagIdHolder() {
    }
  }
  public static class IdNameHolder {
      public static final SparseArray<String> idToName = new SparseArray<String>(1);
      static {
          // BR id 0 is the data binding id for "_all", meaning every property.
          idToName.put(0,"_all");
      }

      private IdNameHolder() {
      }
  }
}
