/*
 * Maps this module's data binding layout ids, layout tags and binding-variable ids, and hands the
 * data binding runtime a list of further mappers. Both getDataBinder overloads look the layout up
 * in localizedLayoutIds. Nothing here fills that table, so the tag check never runs and each call
 * returns null. getLayoutId and convertBrIdToString read the static tables in LayoutIdMap and
 * IdNameMap.
 */
package com.beldavio.plaza;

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
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so with the empty table every layoutId gives
    // 0 and the branch is skipped.
    int localizedLayoutId = localizedLayoutIds.get(layoutId);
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
    // A null or empty array returns null before views[0] is touched, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = localizedLayoutIds.get(layoutId);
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
    // A tag missing from the map returns 0 rather than null, the same result as a null tag.
    final Integer tmpVal = LayoutIdMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapping to "_all"; any other id returns null from SparseArray.get.
    final String tmpVal = IdNameMap.localIdToName.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, and the capacity of 10 equals the number of mappers added
    // below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    ((ArrayList) result).add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    ((ArrayList) result).add(new com.chad.library.DataBinderMapperImpl());
    ((ArrayList) result).add(new com.beldavio.base.DataBinderMapperImpl());
    ((ArrayList) result).add(new com.beldavio.common.DataBinderMapperImpl());
    ((ArrayList) result).add(new com.beldavio.digital.DataBinderMapperImpl());
    ((ArrayList) result).add(new com.beldavio.download.DataBinderMapperImpl());
    ((ArrayList) result).add(new com.beldavio.lumeng.DataBinderMapperImpl());
    ((ArrayList) result).add(new com.beldavio.mycommon.DataBinderMapperImpl());
    ((ArrayList) result).add(new com.beldavio.network.DataBinderMapperImpl());
    ((ArrayList) result).add(new com.beldavio.servicemanager.DataBinderMapperImpl());
    return (List<DataBinderMapper>) (List) result;
  }
  public static class LayoutIdMap {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(0);
    private LayoutIdMap() {}
  }

  private static final SparseIntArray localizedLayoutIds = new SparseIntArray(0);

  public static class IdNameMap {

    public static final SparseArray<String> localIdToName;

    static {
      localIdToName = new SparseArray<String>(1);
      localIdToName.put(0, "_all");
    }


    private  IdNameMap() {}
  }
}
