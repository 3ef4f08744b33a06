/*
 * Backs the data binding framework's lookups for the push module with static tables. This mapper
 * registers no layouts of its own, so both getDataBinder overloads return null without reaching
 * the tag check; tag names resolve through a map that starts empty and binding ids through a table
 * that starts with id 0 only. collectDependencies returns ten other mappers: the androidx base
 * adapters, the com.chad.library mapper and eight com.beldavio modules.
 */
package com.beldavio.jpush;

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
   * SparseIntArray.get returns 0 for a missing key, and with no entries every lookup misses.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns before indexing views[0] when there is nothing to inspect.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.nameToId.get(tag);
    // A boxed null becomes 0, so unknown names and a null tag share one result.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for any id without an entry, since SparseArray.get returns null by default.
    String tmpVal = InverseLookup.idToName.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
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
    return result;
  }

  public static class InverseLookup {
    public static final SparseArray<String> idToName = new SparseArray<String>(1);

    static {
      idToName.put(0, "_all");
    }

    private InverseLookup() {
    }
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> nameToId = new HashMap<String, Integer>(0);

    private LayoutIdLookup() {
    }
  }
}
