/*
 * Supplies a data binding mapper whose lookup tables hold no layouts, so every binding request
 * here returns null and every tag maps to 0. It affects binding only through collectDependencies,
 * which hands the base adapters mapper to the caller. convertBrIdToString resolves only id 0.
 */
package com.beldavio.lumeng;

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
 * This mapper has no layouts of its own. layoutIdMap and tagToId are empty, and collectDependencies
 * adds only the base adapters mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIdMap = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // layoutIdMap is empty, so get yields its default 0 and the tag check below is skipped; the
    // method falls through to null.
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
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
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
    // Because the tagToId map is empty, any non-null tag misses and the method returns 0.
    Integer tmpVal = TagLookup.tagToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
      // Returns "_all" for 0; any other id is absent from the SparseArray, whose get returns null.
      String tmpVal = LayoutNames.idToName.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    ((List) result).add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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
