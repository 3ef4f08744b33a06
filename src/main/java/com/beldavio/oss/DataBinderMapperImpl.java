/*
 * Data-binding mapper for a module with no binding layouts of its own. Its lookup tables are empty
 * apart from one name entry, so each lookup here returns null or 0. The binding lookups are
 * expected to be served by the mappers that collectDependencies lists.
 */
package com.beldavio.oss;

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
   * This table is created empty and nothing fills it, so get returns the default 0 for every id
   * and neither tag check below is reached.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // A null result means this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns early, before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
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
    // A null tag gives 0, the same result as any tag missing from the empty TagIdMap.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagIdMap.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int layoutId) {
    String tmpVal = LayoutNameMap.names.get(layoutId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // There are ten mappers, one per module or library whose layouts may be bound, and the initial
    // capacity matches that count.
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
    return (List) result;
  }

  /**
   * This is the tag-to-layout-id table that getLayoutId reads; nothing here adds entries, so every
   * lookup misses.
   */
  public static class TagIdMap {
    public static final HashMap<String, Integer> ids = new HashMap<>(0);

    /**
     * The private constructors leave both maps as static-only holders.
     */
    private  TagIdMap() {
    }
  }

  public static class LayoutNameMap {
    public static final SparseArray<String> names = new SparseArray<>(1);

    static {
      // Id 0 is the only entry, so any other id returns null from convertBrIdToString.
      names.put(0, "_all");
    }

    private  LayoutNameMap() {
    }
  }
}
