/*
 * Maps layout resource ids and root-view tags to the generated binding classes for seven layouts.
 * A static SparseIntArray turns each layout id into a local constant from 1 to 7. getDataBinder
 * switches on that constant, checks the root view's tag and constructs the matching binding.
 * getLayoutId goes the other way, from tag to layout id, through a lazily loaded HashMap.
 * collectDependencies hands back the base-adapters mapper from the data binding library.
 */
package com.belvito.christianiataxidriver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvito.christianiataxidriver.databinding.ActivityHomeNewBindingImpl;
import com.belvito.christianiataxidriver.databinding.FragmentMainLeftMenuBindingImpl;
import com.belvito.christianiataxidriver.databinding.FragmentSendMessageBindingImpl;
import com.belvito.christianiataxidriver.databinding.FragmentSpotPickTourBindingImpl;
import com.belvito.christianiataxidriver.databinding.ItemAddressPointBindingImpl;
import com.belvito.christianiataxidriver.databinding.LayoutActionBarBindingImpl;
import com.belvito.christianiataxidriver.databinding.LayoutSubmenuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for absent keys, so 0 must
   * mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYHOMENEW = 1;

  private static final int LAYOUT_FRAGMENTMAINLEFTMENU = 2;

  private static final int LAYOUT_FRAGMENTSENDMESSAGE = 3;

  private static final int LAYOUT_FRAGMENTSPOTPICKTOUR = 4;

  private static final int LAYOUT_ITEMADDRESSPOINT = 5;

  private static final int LAYOUT_LAYOUTACTIONBAR = 6;

  private static final int LAYOUT_LAYOUTSUBMENU = 7;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_new, LAYOUT_ACTIVITYHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_left_menu, LAYOUT_FRAGMENTMAINLEFTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_message, LAYOUT_FRAGMENTSENDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spot_pick_tour, LAYOUT_FRAGMENTSPOTPICKTOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_point, LAYOUT_ITEMADDRESSPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_action_bar, LAYOUT_LAYOUTACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_submenu, LAYOUT_LAYOUTSUBMENU);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 and falls through to return null, telling the caller this
    // mapper has no binding for it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so it throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag: layout id activity_home_new maps to 1, and a root
      // tagged layout/activity_home_new_0 builds ActivityHomeNewBindingImpl, while any other tag
      // throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOMENEW: {
          if ("layout/activity_home_new_0".equals(tag)) {
            return new ActivityHomeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINLEFTMENU: {
          if ("layout/fragment_main_left_menu_0".equals(tag)) {
            return new FragmentMainLeftMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_left_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDMESSAGE: {
          if ("layout/fragment_send_message_0".equals(tag)) {
            return new FragmentSendMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPOTPICKTOUR: {
          if ("layout/fragment_spot_pick_tour_0".equals(tag)) {
            return new FragmentSpotPickTourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spot_pick_tour is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSPOINT: {
          if ("layout/item_address_point_0".equals(tag)) {
            return new ItemAddressPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address_point is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTIONBAR: {
          if ("layout/layout_action_bar_0".equals(tag)) {
            return new LayoutActionBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_action_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBMENU: {
          if ("layout/layout_submenu_0".equals(tag)) {
            return new LayoutSubmenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_submenu is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on null or empty input keeps views[0] below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known layout with a tagged first view reaches the null
      // return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same value used above for no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the table's only entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Java initializes this holder, and so fills its table, only on first access to sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys must stay in step with the tags compared in getDataBinder and with
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_home_new_0", R.layout.activity_home_new);
      sKeys.put("layout/fragment_main_left_menu_0", R.layout.fragment_main_left_menu);
      sKeys.put("layout/fragment_send_message_0", R.layout.fragment_send_message);
      sKeys.put("layout/fragment_spot_pick_tour_0", R.layout.fragment_spot_pick_tour);
      sKeys.put("layout/item_address_point_0", R.layout.item_address_point);
      sKeys.put("layout/layout_action_bar_0", R.layout.layout_action_bar);
      sKeys.put("layout/layout_submenu_0", R.layout.layout_submenu);
    }
  }
}
