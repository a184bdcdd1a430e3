/*
 * Maps the app's layout resources to their generated binding classes, and maps view tags and
 * property ids back to resource ids and names. getDataBinder translates an R.layout id into a
 * small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag
 * equals that layout's "layout/<name>_0" string and constructs the matching binding. getLayoutId
 * does the reverse, from tag string to R.layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns ids from BR into property names. All lookup tables are filled once, in
 * static initializers, and are only read afterwards; collectDependencies adds two more mappers
 * from the base adapters and brv libraries.
 */
package com.weltevex.mitan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltevex.mitan.databinding.ActivityAboutUsBindingImpl;
import com.weltevex.mitan.databinding.ActivityAudioSelectBindingImpl;
import com.weltevex.mitan.databinding.ActivityContactBindingImpl;
import com.weltevex.mitan.databinding.ActivityFanqieBindingImpl;
import com.weltevex.mitan.databinding.ActivityMainBindingImpl;
import com.weltevex.mitan.databinding.ActivityMyPermissBindingImpl;
import com.weltevex.mitan.databinding.ActivityPictureSelectBindingImpl;
import com.weltevex.mitan.databinding.ActivitySelectPicBindingImpl;
import com.weltevex.mitan.databinding.ActivitySplashAdBindingImpl;
import com.weltevex.mitan.databinding.ActivitySplashBindingImpl;
import com.weltevex.mitan.databinding.ActivityTodoBindingImpl;
import com.weltevex.mitan.databinding.ActivityUpgradeBindingImpl;
import com.weltevex.mitan.databinding.ActivityVideoSelectBindingImpl;
import com.weltevex.mitan.databinding.ActivityWeatherBindingImpl;
import com.weltevex.mitan.databinding.ActivityWebviewBindingImpl;
import com.weltevex.mitan.databinding.ActivityWidgetBindingImpl;
import com.weltevex.mitan.databinding.FragmentClassBindingImpl;
import com.weltevex.mitan.databinding.FragmentHomepageBindingImpl;
import com.weltevex.mitan.databinding.FragmentItemHomeBindingImpl;
import com.weltevex.mitan.databinding.FragmentMineBindingImpl;
import com.weltevex.mitan.databinding.FragmentToolBindingImpl;
import com.weltevex.mitan.databinding.ItemHomeFragmentBindingImpl;
import com.weltevex.mitan.databinding.LayoutEngineToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout constants run from 1 to 23 and never use 0, because SparseIntArray.get
   * returns 0 for a missing key; getDataBinder relies on 0 meaning "not one of this module's
   * layouts".
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYAUDIOSELECT = 2;

  private static final int LAYOUT_ACTIVITYCONTACT = 3;

  private static final int LAYOUT_ACTIVITYFANQIE = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYMYPERMISS = 6;

  private static final int LAYOUT_ACTIVITYPICTURESELECT = 7;

  private static final int LAYOUT_ACTIVITYSELECTPIC = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_ACTIVITYSPLASHAD = 10;

  private static final int LAYOUT_ACTIVITYTODO = 11;

  private static final int LAYOUT_ACTIVITYUPGRADE = 12;

  private static final int LAYOUT_ACTIVITYVIDEOSELECT = 13;

  private static final int LAYOUT_ACTIVITYWEATHER = 14;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 15;

  private static final int LAYOUT_ACTIVITYWIDGET = 16;

  private static final int LAYOUT_FRAGMENTCLASS = 17;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 18;

  private static final int LAYOUT_FRAGMENTITEMHOME = 19;

  private static final int LAYOUT_FRAGMENTMINE = 20;

  private static final int LAYOUT_FRAGMENTTOOL = 21;

  private static final int LAYOUT_ITEMHOMEFRAGMENT = 22;

  private static final int LAYOUT_LAYOUTENGINETOOLBAR = 23;

  /**
   * Initial capacity 23 equals the number of entries put below, so the array does not need to grow
   * during the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each R.layout id entered here needs three matching pieces: a case in the switch of
    // getDataBinder, a tag string in that case, and the same tag in InnerLayoutIdLookup. Adding a
    // layout to only some of these places makes its lookup return null or 0, or throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.activity_audio_select, LAYOUT_ACTIVITYAUDIOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.activity_fanqie, LAYOUT_ACTIVITYFANQIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.activity_my_permiss, LAYOUT_ACTIVITYMYPERMISS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.activity_picture_select, LAYOUT_ACTIVITYPICTURESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.activity_select_pic, LAYOUT_ACTIVITYSELECTPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.activity_splash_ad, LAYOUT_ACTIVITYSPLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.activity_todo, LAYOUT_ACTIVITYTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.activity_video_select, LAYOUT_ACTIVITYVIDEOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.activity_weather, LAYOUT_ACTIVITYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.activity_widget, LAYOUT_ACTIVITYWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.fragment_class, LAYOUT_FRAGMENTCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.fragment_homepage, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.fragment_item_home, LAYOUT_FRAGMENTITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.fragment_tool, LAYOUT_FRAGMENTTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.item_home_fragment, LAYOUT_ITEMHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltevex.mitan.R.layout.layout_engine_toolbar, LAYOUT_LAYOUTENGINETOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource ids not present in the table come back as 0. For example, an R.layout id from
    // another library yields 0, while R.layout.activity_main yields 5 (LAYOUT_ACTIVITYMAIN).
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts known to this mapper are inspected further; every other id skips straight to
    // the null return at the end.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag is treated as an error and throws, instead
      // of falling through to the null return used for unknown layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern. The tag must equal the exact string for that layout,
      // and a mismatch throws IllegalArgumentException with the received tag in the message.
      // Because every case either returns or throws, a known layout never reaches the final
      // return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // The literal is the receiver of equals, so a tag that is not a String simply fails the
          // comparison and leads to the exception below. The "_0" suffix must match the keys used
          // in InnerLayoutIdLookup.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOSELECT: {
          if ("layout/activity_audio_select_0".equals(tag)) {
            return new ActivityAudioSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACT: {
          if ("layout/activity_contact_0".equals(tag)) {
            return new ActivityContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANQIE: {
          if ("layout/activity_fanqie_0".equals(tag)) {
            return new ActivityFanqieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fanqie is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPERMISS: {
          if ("layout/activity_my_permiss_0".equals(tag)) {
            return new ActivityMyPermissBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_permiss is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICTURESELECT: {
          if ("layout/activity_picture_select_0".equals(tag)) {
            return new ActivityPictureSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPIC: {
          if ("layout/activity_select_pic_0".equals(tag)) {
            return new ActivitySelectPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHAD: {
          if ("layout/activity_splash_ad_0".equals(tag)) {
            return new ActivitySplashAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTODO: {
          if ("layout/activity_todo_0".equals(tag)) {
            return new ActivityTodoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_todo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADE: {
          if ("layout/activity_upgrade_0".equals(tag)) {
            return new ActivityUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOSELECT: {
          if ("layout/activity_video_select_0".equals(tag)) {
            return new ActivityVideoSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEATHER: {
          if ("layout/activity_weather_0".equals(tag)) {
            return new ActivityWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIDGET: {
          if ("layout/activity_widget_0".equals(tag)) {
            return new ActivityWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASS: {
          if ("layout/fragment_class_0".equals(tag)) {
            return new FragmentClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGE: {
          if ("layout/fragment_homepage_0".equals(tag)) {
            return new FragmentHomepageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homepage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTITEMHOME: {
          if ("layout/fragment_item_home_0".equals(tag)) {
            return new FragmentItemHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOL: {
          if ("layout/fragment_tool_0".equals(tag)) {
            return new FragmentToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFRAGMENT: {
          if ("layout/item_home_fragment_0".equals(tag)) {
            return new ItemHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTENGINETOOLBAR: {
          if ("layout/layout_engine_toolbar_0".equals(tag)) {
            return new LayoutEngineToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_engine_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource-to-local translation is used as in the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws. Otherwise the method
      // returns null for every layout id, whether known or not, because no layout in this table
      // has a multi-view binding constructed here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0 before the HashMap is consulted.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_mine_0" yields R.layout.fragment_mine. An unknown tag yields a
    // null Integer, which is turned into 0 instead of being unboxed, which would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids it does not hold. So 0 gives "_all", 1 gives "m", and
    // any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added. Each call builds fresh instances rather than
    // reusing cached ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder class is initialized by the JVM only on its first use, in
   * convertBrIdToString, so its table costs nothing until a property name is requested. Its ids
   * and names must stay in step with the constants in BR.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two BR ids registered below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "m");
    }
  }

  /**
   * Reverse table from tag string to R.layout id, read only by getLayoutId and initialized on
   * first use. Its keys must be character-for-character the same as the tag literals compared in
   * getDataBinder; a key that differs by one character makes getLayoutId return 0 for that layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 23 matches the number of layouts. HashMap resizes at its default load factor, so
     * the table may still grow once while the 23 entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      sKeys.put("layout/activity_about_us_0", com.weltevex.mitan.R.layout.activity_about_us);
      sKeys.put("layout/activity_audio_select_0", com.weltevex.mitan.R.layout.activity_audio_select);
      sKeys.put("layout/activity_contact_0", com.weltevex.mitan.R.layout.activity_contact);
      sKeys.put("layout/activity_fanqie_0", com.weltevex.mitan.R.layout.activity_fanqie);
      sKeys.put("layout/activity_main_0", com.weltevex.mitan.R.layout.activity_main);
      sKeys.put("layout/activity_my_permiss_0", com.weltevex.mitan.R.layout.activity_my_permiss);
      sKeys.put("layout/activity_picture_select_0", com.weltevex.mitan.R.layout.activity_picture_select);
      sKeys.put("layout/activity_select_pic_0", com.weltevex.mitan.R.layout.activity_select_pic);
      sKeys.put("layout/activity_splash_0", com.weltevex.mitan.R.layout.activity_splash);
      sKeys.put("layout/activity_splash_ad_0", com.weltevex.mitan.R.layout.activity_splash_ad);
      sKeys.put("layout/activity_todo_0", com.weltevex.mitan.R.layout.activity_todo);
      sKeys.put("layout/activity_upgrade_0", com.weltevex.mitan.R.layout.activity_upgrade);
      sKeys.put("layout/activity_video_select_0", com.weltevex.mitan.R.layout.activity_video_select);
      sKeys.put("layout/activity_weather_0", com.weltevex.mitan.R.layout.activity_weather);
      sKeys.put("layout/activity_webview_0", com.weltevex.mitan.R.layout.activity_webview);
      sKeys.put("layout/activity_widget_0", com.weltevex.mitan.R.layout.activity_widget);
      sKeys.put("layout/fragment_class_0", com.weltevex.mitan.R.layout.fragment_class);
      sKeys.put("layout/fragment_homepage_0", com.weltevex.mitan.R.layout.fragment_homepage);
      sKeys.put("layout/fragment_item_home_0", com.weltevex.mitan.R.layout.fragment_item_home);
      sKeys.put("layout/fragment_mine_0", com.weltevex.mitan.R.layout.fragment_mine);
      sKeys.put("layout/fragment_tool_0", com.weltevex.mitan.R.layout.fragment_tool);
      sKeys.put("layout/item_home_fragment_0", com.weltevex.mitan.R.layout.item_home_fragment);
      sKeys.put("layout/layout_engine_toolbar_0", com.weltevex.mitan.R.layout.layout_engine_toolbar);
    }
  }
}
