/*
 * Answers data-binding lookups for the payment module, yet its layout-id table and tag map are
 * both empty, so each getDataBinder call returns null, getLayoutId returns 0, and binding is left
 * to the dependency mappers listed in collectDependencies. Only binding-variable id 0 converts to
 * a name, "_all".
 */
package com.beldavio.payment;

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
   * Has no entries, so get returns the default 0 for any layoutId and the tag checks below are
   * skipped.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A positive id would need a tagged root view; an untagged one throws rather than yielding
      // null.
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
    // Returns early on a null or empty array so views[0] is never read out of bounds.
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
    // A null tag gives 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Unboxes the found Integer, or returns 0 when it is missing; with sKeys empty, every tag
    // yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all"; any other id is not present, so SparseArray.get returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 fits the ten mappers added below; every call creates a new list of new
    // instances.
    List<DataBinderMapper> result = new ArrayList<>(10);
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


  /**
   * Maps binding-variable ids to names; the static block runs once at class load and adds only 0
   * to "_all".
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);
    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  /**
   * Tag-to-layout-id map left empty, so no tag resolves to a layout id.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {}
  }
}
