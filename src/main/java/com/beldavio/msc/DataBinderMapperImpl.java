/*
 * Data-binding mapper for a module that declares no layouts of its own. Both getDataBinder
 * overloads only check for a tag and then return null. getLayoutId resolves no tag, and
 * convertBrIdToString knows only id 0. collectDependencies returns the mappers of the libraries
 * and modules this one builds on, so the data-binding runtime can consult those for their layouts.
 */
package com.beldavio.msc;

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
   * Empty map: SparseIntArray.get returns 0 for any absent key, so every layoutRes lookup here
   * yields 0.
   */
  private static final SparseIntArray localizedLayoutIds = new SparseIntArray(0);
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutRes) {
    int localizedLayoutId = localizedLayoutIds.get(layoutRes);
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
      int layoutRes) {
    // A null or empty array returns null before views[0] is read, which avoids an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = localizedLayoutIds.get(layoutRes);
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
    // A null tag and an unknown tag both yield 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagIdMap.tagToId.get(tag);
    // The null check keeps a missing key from being unboxed, which would throw
    // NullPointerException; with the empty map this always returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for absent keys, so only id 0 resolves (to "_all") and, for
    // example, id 5 gives null.
    String tmpVal = IdNameMap.idToName.get(localId);
    return tmpVal;
  }
  public static class TagIdMap {
    public static final HashMap<String, Integer> tagToId;
    private TagIdMap(){}
    static {
      tagToId = new HashMap<String, Integer>(0);
    }
  }

  public static class IdNameMap {
    public static final SparseArray<String> idToName;
    private IdNameMap() {}
    static {
      idToName = new SparseArray<String>(1);
      idToName.put(0, "_all");
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 10 matches the ten mappers added below.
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
    return (List<DataBinderMapper>)(List) result;
  }
}
