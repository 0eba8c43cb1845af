/*
 * Resolves data binding objects for this module's layouts, and resolves tag strings back to layout
 * resource ids. getDataBinder turns a layout resource id into a small internal index through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the view's tag string and constructs the matching binding
 * class. getLayoutId goes the other way, from a tag string to a resource id, through
 * LAYOUT_ID_BY_TAG. Both tables are filled once in static initializers and only read afterwards,
 * so they must stay in step. Three layouts carry a second, layout-land tag that selects a
 * different binding class.
 */
package com.pelvavio.safieviewer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.primeapp.cloudcamera.R;

import app.ui.binding.AddressFormBinding;
import app.ui.binding.ButtonGroupBinding;
import app.ui.binding.ButtonTextBindingImpl;
import app.ui.binding.CalendarBinding;
import app.ui.binding.CameraControlBinding;
import app.ui.binding.CameraFooterBinding;
import app.ui.binding.CameraPlaybackBinding;
import app.ui.binding.CameraPlaybackBinding2;
import app.ui.binding.CameraSettingsBinding;
import app.ui.binding.CarsNumberBinding;
import app.ui.binding.CaptureBinding;
import app.ui.binding.ClipListItemBinding;
import app.ui.binding.ContainerBinding;
import app.ui.binding.ContainerBinding2;
import app.ui.binding.DayListBinding;
import app.ui.binding.DeleteButtonBindingImpl;
import app.ui.binding.DetailBindingImpl;
import app.ui.binding.DeviceInfoBinding;
import app.ui.binding.DeviceInfoBinding2;
import app.ui.binding.DeviceInquiryBindingImpl;
import app.ui.binding.DeviceItemBinding;
import app.ui.binding.DeviceListBinding2;
import app.ui.binding.DeviceSearchBinding;
import app.ui.binding.CalendarControllerBindingImpl;
import app.ui.binding.DewarpOptionsBindingImpl;
import app.ui.binding.DualTextBinding;
import app.ui.binding.EventListBinding;
import app.ui.binding.EventThumbnailBindingImpl;
import app.ui.binding.FragmentCameraDiagnosisBinding;
import app.ui.binding.FragmentPasswordResettingBinding;
import app.ui.binding.HistoryTableBinding;
import app.ui.binding.InquiryFormBindingImpl;
import app.ui.binding.ItemCreditCardStatementBinding;
import app.ui.binding.ItemIconToggleBinding;
import app.ui.binding.ItemPreferenceIconSwitchBinding;
import app.ui.binding.ListBinding2;
import app.ui.binding.LoginAltBindingImpl;
import app.ui.binding.LoginBindingImpl;
import app.ui.binding.MovieClipItemBinding;
import app.ui.binding.NetworkSettingsBinding;
import app.ui.binding.NotificationSettingsBinding;
import app.ui.binding.NotificationScheduleBinding;
import app.ui.binding.PasswordForgottenBindingImpl;
import app.ui.binding.PlayerControlsBindingImpl;
import app.ui.binding.PreferenceTextBinding2;
import app.ui.binding.PreferenceTextBindingImpl;
import app.ui.binding.PresetNameBinding;
import app.ui.binding.PtzPresetBinding;
import app.ui.binding.PtzTabBinding;
import app.ui.binding.RecordListBinding;
import app.ui.binding.RecyclerBindingImpl;
import app.ui.binding.RegisterBinding;
import app.ui.binding.ScheduleDayBinding;
import app.ui.binding.ScheduleDialogBinding;
import app.ui.binding.ScheduleItemBinding;
import app.ui.binding.ScheduleSettingBinding;
import app.ui.binding.ScheduleSettingsBinding;
import app.ui.binding.SearchBinding;
import app.ui.binding.SearchCameraBinding;
import app.ui.binding.SelectableItemBinding;
import app.ui.binding.SeekBarBinding2;
import app.ui.binding.ShareSettingsBinding;
import app.ui.binding.ShareSetupBinding;
import app.ui.binding.SingleLayoutBindingImpl;
import app.ui.binding.SingleLineBindingImpl;
import app.ui.binding.SingleTextBindingImpl;
import app.ui.binding.StatusThumbnailBindingImpl;
import app.ui.binding.SupportSettingsBinding;
import app.ui.binding.SwitchItemBinding2;
import app.ui.binding.TagListBinding;
import app.ui.binding.TalkbackBinding;
import app.ui.binding.TextItemBinding;
import app.ui.binding.TextPairBinding;
import app.ui.binding.ThreeLineItemBinding;
import app.ui.binding.ThreeTextBindingImpl;
import app.ui.binding.TimePickerBinding;
import app.ui.binding.TimelapseSettingsBinding;
import app.ui.binding.TimerScheduleBinding;
import app.ui.binding.TitleTextBinding;
import app.ui.binding.ToggleGroupBinding;
import app.ui.binding.ToggleGroupBinding2;
import app.ui.binding.ToggleGroupBinding3;
import app.ui.binding.TwoLineItemBinding;
import app.ui.binding.TwoTextButtonBindingImpl;
import app.ui.binding.VoiceCallToolbarBinding;
import app.ui.binding.WelcomeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance fields. All state lives in the two static tables, which are written only
 * inside the static initializers while the class loads, so every instance reads the same data. The
 * LAYOUT_* constants are internal indices, not resource ids; the resource ids come from R.layout
 * and differ from these small numbers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal indices run from 1 to 83 with no gaps and no repeats. They must stay above zero,
   * because getDataBinder treats the 0 that SparseIntArray.get returns for a missing key as "not
   * one of this module's layouts"; a layout given index 0 would become unreachable. Each index
   * appears exactly once as a switch case and once as a value in the lookup block.
   */
  private static final int LAYOUT_ACTIVITYCAMERAFILTER = 1;

  /**
   * The first four indices cover the single activity layout and the three dialog layouts; their
   * tags follow the same layout/<name>_0 pattern as the fragment layouts that come next.
   */
  private static final int LAYOUT_DIALOGMOVIECLIPINFO = 2;

  private static final int LAYOUT_DIALOGPTZHOMEPOSITION = 3;

  private static final int LAYOUT_DIALOGPTZREGISTER = 4;

  /**
   * fragment_camera has one index but two accepted tags, a portrait one and a layout-land one, so
   * a single resource id can lead to two different binding classes depending on the tag.
   */
  private static final int LAYOUT_FRAGMENTCAMERA = 5;

  private static final int LAYOUT_FRAGMENTCAMERACALENDAR = 6;

  private static final int LAYOUT_FRAGMENTCAMERACAPTURE = 7;

  /**
   * Like LAYOUT_FRAGMENTCAMERA, this index stands for two tag variants in getDataBinder, each with
   * its own binding class.
   */
  private static final int LAYOUT_FRAGMENTCAMERACONTROLLER = 8;

  private static final int LAYOUT_FRAGMENTCAMERADIAGNOSIS = 9;

  private static final int LAYOUT_FRAGMENTCAMERAEVENTLIST = 10;

  private static final int LAYOUT_FRAGMENTCAMERAFILTER = 11;

  private static final int LAYOUT_FRAGMENTCAMERALIST = 12;

  private static final int LAYOUT_FRAGMENTCAMERAPTZ = 13;

  private static final int LAYOUT_FRAGMENTCAMERASETUPCONNECTION = 14;

  private static final int LAYOUT_FRAGMENTCREDITCARDSTATEMENT = 15;

  private static final int LAYOUT_FRAGMENTCREDITCARDSTATEMENTDETAILED = 16;

  private static final int LAYOUT_FRAGMENTDEALERINFO = 17;

  private static final int LAYOUT_FRAGMENTDEVICEINFO = 18;

  private static final int LAYOUT_FRAGMENTDEVICESETTINGS = 19;

  private static final int LAYOUT_FRAGMENTDEVICESETTINGSCAMERA = 20;

  private static final int LAYOUT_FRAGMENTDEVICESETTINGSCAMERADEWARP = 21;

  private static final int LAYOUT_FRAGMENTDEVICESETTINGSCONTRACTPLAN = 22;

  private static final int LAYOUT_FRAGMENTDEVICESETTINGSNOTIFICATION = 23;

  private static final int LAYOUT_FRAGMENTDEVICESETTINGSNOTIFICATIONADDSCHEDULE = 24;

  private static final int LAYOUT_FRAGMENTDEVICESETTINGSSHARE = 25;

  private static final int LAYOUT_FRAGMENTDEVICESETTINGSSHAREADD = 26;

  private static final int LAYOUT_FRAGMENTDEVICESETTINGSSHAREMOVIEVISIBILITY = 27;

  private static final int LAYOUT_FRAGMENTDEVICESETTINGSTAGLIST = 28;

  private static final int LAYOUT_FRAGMENTDEVICESETTINGSTIMER = 29;

  private static final int LAYOUT_FRAGMENTDEVICESETTINGSTIMERADDSCHEDULE = 30;

  private static final int LAYOUT_FRAGMENTDURATIONPICKER = 31;

  private static final int LAYOUT_FRAGMENTINQUIRY = 32;

  /**
   * This is the third and last index with a layout-land variant; the other 80 indices each accept
   * a single tag.
   */
  private static final int LAYOUT_FRAGMENTLOGIN = 33;

  private static final int LAYOUT_FRAGMENTPASSWORDFORGOTTEN = 34;

  private static final int LAYOUT_FRAGMENTPASSWORDRESETTING = 35;

  private static final int LAYOUT_FRAGMENTPTZCONTROL = 36;

  private static final int LAYOUT_FRAGMENTPTZPRESET = 37;

  private static final int LAYOUT_FRAGMENTSEARCHCAMERA = 38;

  private static final int LAYOUT_FRAGMENTSIGNUP = 39;

  private static final int LAYOUT_FRAGMENTTALKBACK = 40;

  private static final int LAYOUT_FRAGMENTTHREENUMPICKER = 41;

  private static final int LAYOUT_FRAGMENTTOP = 42;

  private static final int LAYOUT_FRAGMENTUNDERCONSTRUCTION = 43;

  private static final int LAYOUT_FRAGMENTVISITORSSETTINGS = 44;

  private static final int LAYOUT_FRAGMENTVOICECALL = 45;

  /**
   * Indices 46 through 81 cover the item_* layouts. They resolve through the same tag check as the
   * fragment and dialog layouts above, and the table keeps no separate group for them.
   */
  private static final int LAYOUT_ITEMCAMERAEVENTLIST = 46;

  private static final int LAYOUT_ITEMCONTRACTPLAN = 47;

  private static final int LAYOUT_ITEMCREDITCARDSTATEMENT = 48;

  private static final int LAYOUT_ITEMCREDITCARDSTATEMENTDETAILED = 49;

  private static final int LAYOUT_ITEMDEVICEINFO = 50;

  private static final int LAYOUT_ITEMHISTORY = 51;

  private static final int LAYOUT_ITEMHISTORYLIST = 52;

  private static final int LAYOUT_ITEMMOVIECLIP = 53;

  private static final int LAYOUT_ITEMMOVIECLIPDEVICE = 54;

  private static final int LAYOUT_ITEMNOTIFICATIONSCHEDULE = 55;

  private static final int LAYOUT_ITEMPREFERENCEBUTTON = 56;

  private static final int LAYOUT_ITEMPREFERENCECATEGORY = 57;

  private static final int LAYOUT_ITEMPREFERENCECREDITCARDSTATEMENTDAY = 58;

  private static final int LAYOUT_ITEMPREFERENCECREDITCARDSTATEMENTPLAN = 59;

  private static final int LAYOUT_ITEMPREFERENCEFIRMWAREUPDATE = 60;

  private static final int LAYOUT_ITEMPREFERENCEICONSWITCH = 61;

  private static final int LAYOUT_ITEMPREFERENCEICONTEXT = 62;

  private static final int LAYOUT_ITEMPREFERENCEMULTILINETEXT = 63;

  private static final int LAYOUT_ITEMPREFERENCEOWNERTAG = 64;

  private static final int LAYOUT_ITEMPREFERENCESEEKBAR = 65;

  private static final int LAYOUT_ITEMPREFERENCESHAREMAILADDRESS = 66;

  private static final int LAYOUT_ITEMPREFERENCESWITCH = 67;

  private static final int LAYOUT_ITEMPREFERENCESWITCHTEXT = 68;

  private static final int LAYOUT_ITEMPREFERENCETEXT = 69;

  private static final int LAYOUT_ITEMPREFERENCETEXTBUTTON = 70;

  private static final int LAYOUT_ITEMPREFERENCETEXTBUTTONGREEN = 71;

  private static final int LAYOUT_ITEMPREFERENCETEXTDELETEBUTTON = 72;

  private static final int LAYOUT_ITEMPREFERENCETEXTDETAIL = 73;

  private static final int LAYOUT_ITEMPREFERENCETEXTDETAILCLICKABLE = 74;

  private static final int LAYOUT_ITEMPREFERENCETEXTLARGE = 75;

  private static final int LAYOUT_ITEMPREFERENCETOGGLEGROUP = 76;

  /**
   * The 2item and 4item toggle-group layouts get their own indices, 77 and 78, and later their own
   * binding classes. Sharing a name prefix does not mean sharing a case.
   */
  private static final int LAYOUT_ITEMPREFERENCETOGGLEGROUP2ITEM = 77;

  private static final int LAYOUT_ITEMPREFERENCETOGGLEGROUP4ITEM = 78;

  private static final int LAYOUT_ITEMPTZPRESET = 79;

  private static final int LAYOUT_ITEMTIMERSCHEDULE = 80;

  private static final int LAYOUT_ITEMWIFIAP = 81;

  /**
   * The two layout_* indices close the range. A new layout would take 84 and needs a lookup entry,
   * a switch case and a tag-map entry.
   */
  private static final int LAYOUT_LAYOUTCAMERALISTCOLUMN = 82;

  /**
   * 83 is both the highest index and the number of layouts, which is why the lookup below is
   * created with capacity 83.
   */
  private static final int LAYOUT_LAYOUTCAMERALISTVERTICAL = 83;

  // Maps layout resource ids to the internal layout indices above.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(83);

  static {
    // Runs once when the class is first loaded, before any method can read the table. Keys are
    // R.layout resource ids and values are the indices above. Putting the same resource id twice
    // would silently overwrite the first index. A layout with no entry here makes getDataBinder
    // return null for it rather than throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_filter, LAYOUT_ACTIVITYCAMERAFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_movie_clip_info, LAYOUT_DIALOGMOVIECLIPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ptz_home_position, LAYOUT_DIALOGPTZHOMEPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ptz_register, LAYOUT_DIALOGPTZREGISTER);
    // One entry is enough for fragment_camera even though two directories provide it. The portrait
    // and layout-land files share the single resource id R.layout.fragment_camera, and the tag
    // decides between them later.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_calendar, LAYOUT_FRAGMENTCAMERACALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_capture, LAYOUT_FRAGMENTCAMERACAPTURE);
    // The same single-entry rule applies to fragment_camera_controller, whose two variants share
    // one resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_controller, LAYOUT_FRAGMENTCAMERACONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_diagnosis, LAYOUT_FRAGMENTCAMERADIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_event_list, LAYOUT_FRAGMENTCAMERAEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_filter, LAYOUT_FRAGMENTCAMERAFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_list, LAYOUT_FRAGMENTCAMERALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_ptz, LAYOUT_FRAGMENTCAMERAPTZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_setup_connection, LAYOUT_FRAGMENTCAMERASETUPCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_card_statement, LAYOUT_FRAGMENTCREDITCARDSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_card_statement_detailed, LAYOUT_FRAGMENTCREDITCARDSTATEMENTDETAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dealer_info, LAYOUT_FRAGMENTDEALERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_info, LAYOUT_FRAGMENTDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_settings, LAYOUT_FRAGMENTDEVICESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_settings_camera, LAYOUT_FRAGMENTDEVICESETTINGSCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_settings_camera_dewarp, LAYOUT_FRAGMENTDEVICESETTINGSCAMERADEWARP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_settings_contract_plan, LAYOUT_FRAGMENTDEVICESETTINGSCONTRACTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_settings_notification, LAYOUT_FRAGMENTDEVICESETTINGSNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_settings_notification_add_schedule, LAYOUT_FRAGMENTDEVICESETTINGSNOTIFICATIONADDSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_settings_share, LAYOUT_FRAGMENTDEVICESETTINGSSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_settings_share_add, LAYOUT_FRAGMENTDEVICESETTINGSSHAREADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_settings_share_movie_visibility, LAYOUT_FRAGMENTDEVICESETTINGSSHAREMOVIEVISIBILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_settings_tag_list, LAYOUT_FRAGMENTDEVICESETTINGSTAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_settings_timer, LAYOUT_FRAGMENTDEVICESETTINGSTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_settings_timer_add_schedule, LAYOUT_FRAGMENTDEVICESETTINGSTIMERADDSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_duration_picker, LAYOUT_FRAGMENTDURATIONPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inquiry, LAYOUT_FRAGMENTINQUIRY);
    // fragment_login is the third layout whose two variants share this one entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_forgotten, LAYOUT_FRAGMENTPASSWORDFORGOTTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_resetting, LAYOUT_FRAGMENTPASSWORDRESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ptz_control, LAYOUT_FRAGMENTPTZCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ptz_preset, LAYOUT_FRAGMENTPTZPRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_camera, LAYOUT_FRAGMENTSEARCHCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_talkback, LAYOUT_FRAGMENTTALKBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_three_num_picker, LAYOUT_FRAGMENTTHREENUMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top, LAYOUT_FRAGMENTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_under_construction, LAYOUT_FRAGMENTUNDERCONSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visitors_settings, LAYOUT_FRAGMENTVISITORSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voicecall, LAYOUT_FRAGMENTVOICECALL);
    // Item layouts go into the same table as fragments and dialogs, so getDataBinder cannot tell
    // them apart except by index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_event_list, LAYOUT_ITEMCAMERAEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contract_plan, LAYOUT_ITEMCONTRACTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_card_statement, LAYOUT_ITEMCREDITCARDSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_card_statement_detailed, LAYOUT_ITEMCREDITCARDSTATEMENTDETAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_info, LAYOUT_ITEMDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_list, LAYOUT_ITEMHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_movie_clip, LAYOUT_ITEMMOVIECLIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_movie_clip_device, LAYOUT_ITEMMOVIECLIPDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification_schedule, LAYOUT_ITEMNOTIFICATIONSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_button, LAYOUT_ITEMPREFERENCEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_category, LAYOUT_ITEMPREFERENCECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_credit_card_statement_day, LAYOUT_ITEMPREFERENCECREDITCARDSTATEMENTDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_credit_card_statement_plan, LAYOUT_ITEMPREFERENCECREDITCARDSTATEMENTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_firmware_update, LAYOUT_ITEMPREFERENCEFIRMWAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_icon_switch, LAYOUT_ITEMPREFERENCEICONSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_icon_text, LAYOUT_ITEMPREFERENCEICONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_multi_line_text, LAYOUT_ITEMPREFERENCEMULTILINETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_owner_tag, LAYOUT_ITEMPREFERENCEOWNERTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_seekbar, LAYOUT_ITEMPREFERENCESEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_share_mailaddress, LAYOUT_ITEMPREFERENCESHAREMAILADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_switch, LAYOUT_ITEMPREFERENCESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_switch_text, LAYOUT_ITEMPREFERENCESWITCHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_text, LAYOUT_ITEMPREFERENCETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_text_button, LAYOUT_ITEMPREFERENCETEXTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_text_button_green, LAYOUT_ITEMPREFERENCETEXTBUTTONGREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_text_delete_button, LAYOUT_ITEMPREFERENCETEXTDELETEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_text_detail, LAYOUT_ITEMPREFERENCETEXTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_text_detail_clickable, LAYOUT_ITEMPREFERENCETEXTDETAILCLICKABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_text_large, LAYOUT_ITEMPREFERENCETEXTLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_toggle_group, LAYOUT_ITEMPREFERENCETOGGLEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_toggle_group_2item, LAYOUT_ITEMPREFERENCETOGGLEGROUP2ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_toggle_group_4item, LAYOUT_ITEMPREFERENCETOGGLEGROUP4ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ptz_preset, LAYOUT_ITEMPTZPRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timer_schedule, LAYOUT_ITEMTIMERSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi_ap, LAYOUT_ITEMWIFIAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_camera_list_column, LAYOUT_LAYOUTCAMERALISTCOLUMN);
    // After this last put the table holds 83 keys, the same number as its initial capacity, so the
    // array does not need to grow during initialization.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_camera_list_vertical, LAYOUT_LAYOUTCAMERALISTVERTICAL);
  }

  /**
   * Builds the binding for a single root view. The resource id maps to an internal index, the
   * index selects a switch case, and the view's tag selects one concrete binding class. For
   * example, R.layout.fragment_login gives index 33; the tag "layout-land/fragment_login_0" then
   * yields LoginAltBindingImpl, while "layout/fragment_login_0" yields LoginBindingImpl. Layouts
   * missing from the lookup return null before the view is touched, so a null view fails only for
   * a known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so any resource id outside this
    // module's 83 layouts arrives here as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero fails this test and drops through to the final return null. Every registered index is
    // at least 1 and enters the switch.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's. It is what
      // tells a portrait root apart from a layout-land root that shares the same resource id.
      final Object tag = view.getTag();
      // A view with no tag cannot be matched to any variant. It is rejected with a
      // RuntimeException before any case runs, instead of falling back to null as an unknown
      // layout would.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case tries its accepted tag strings in turn and either returns a new binding or
      // throws; no case falls through to another. The indices 1 to 83 all have a case, so a
      // positive index always reaches one.
      switch(localizedLayoutId) {
        // Every case has this shape. The accepted tag is the directory name, a slash, the layout
        // file name and the suffix _0. Any other tag for this layout is an error, not a null
        // result.
        case  LAYOUT_ACTIVITYCAMERAFILTER: {
          // The literal sits on the left of equals, so a tag that is not a String, such as an
          // Integer, compares false without a cast. It then reaches the throw below instead of
          // causing a ClassCastException.
          if ("layout/activity_camera_filter_0".equals(tag)) {
            // A new binding object is built on every call and nothing is cached here, so two calls
            // for the same view produce two separate instances.
            return new ContainerBinding(component, view);
          }
          // The message appends the received tag by string concatenation, so a non-String tag
          // shows its toString value. That makes it easier to spot a view inflated from some other
          // layout.
          throw new IllegalArgumentException("The tag for activity_camera_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOVIECLIPINFO: {
          if ("layout/dialog_movie_clip_info_0".equals(tag)) {
            // Binding class names do not follow the layout names, as this pairing shows. The
            // switch is the only place that records which class a layout yields, and renaming a
            // class means editing the matching line here.
            return new SearchCameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_movie_clip_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPTZHOMEPOSITION: {
          if ("layout/dialog_ptz_home_position_0".equals(tag)) {
            return new ScheduleSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ptz_home_position is invalid. Received: " + tag);
        }
        // Like every single-tag case, this one throws for a layout-land tag, because no landscape
        // string is listed for this layout.
        case  LAYOUT_DIALOGPTZREGISTER: {
          if ("layout/dialog_ptz_register_0".equals(tag)) {
            return new PresetNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ptz_register is invalid. Received: " + tag);
        }
        // This is the first of the three cases that accept two tags.
        case  LAYOUT_FRAGMENTCAMERA: {
          // The layout-land tag is tested first. The two strings differ, so the order does not
          // change the result, only which comparison runs first; a landscape root gets
          // CameraPlaybackBinding2.
          if ("layout-land/fragment_camera_0".equals(tag)) {
            return new CameraPlaybackBinding2(component, view);
          }
          // The portrait tag maps to CameraPlaybackBinding. Code that receives the result can
          // therefore get either class, depending on which variant of fragment_camera was
          // inflated.
          if ("layout/fragment_camera_0".equals(tag)) {
            return new CameraPlaybackBinding(component, view);
          }
          // Only the two strings above pass. A tag naming another layout still throws here, even
          // though the resource id matched.
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERACALENDAR: {
          if ("layout/fragment_camera_calendar_0".equals(tag)) {
            return new CalendarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERACAPTURE: {
          if ("layout/fragment_camera_capture_0".equals(tag)) {
            return new CaptureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_capture is invalid. Received: " + tag);
        }
        // In this second two-tag case, a landscape root yields PlayerControlsBindingImpl and a
        // portrait root yields CalendarControllerBindingImpl: two differently named classes for
        // one resource id.
        case  LAYOUT_FRAGMENTCAMERACONTROLLER: {
          if ("layout-land/fragment_camera_controller_0".equals(tag)) {
            return new PlayerControlsBindingImpl(component, view);
          }
          if ("layout/fragment_camera_controller_0".equals(tag)) {
            return new CalendarControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERADIAGNOSIS: {
          if ("layout/fragment_camera_diagnosis_0".equals(tag)) {
            return new FragmentCameraDiagnosisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_diagnosis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAEVENTLIST: {
          if ("layout/fragment_camera_event_list_0".equals(tag)) {
            return new EventListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAFILTER: {
          if ("layout/fragment_camera_filter_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERALIST: {
          if ("layout/fragment_camera_list_0".equals(tag)) {
            return new DeviceListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAPTZ: {
          if ("layout/fragment_camera_ptz_0".equals(tag)) {
            return new PtzTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_ptz is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERASETUPCONNECTION: {
          if ("layout/fragment_camera_setup_connection_0".equals(tag)) {
            return new NetworkSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_setup_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREDITCARDSTATEMENT: {
          if ("layout/fragment_credit_card_statement_0".equals(tag)) {
            return new RecordListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_card_statement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREDITCARDSTATEMENTDETAILED: {
          if ("layout/fragment_credit_card_statement_detailed_0".equals(tag)) {
            return new ListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_card_statement_detailed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEALERINFO: {
          if ("layout/fragment_dealer_info_0".equals(tag)) {
            return new SupportSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dealer_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEINFO: {
          if ("layout/fragment_device_info_0".equals(tag)) {
            return new DeviceInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_info is invalid. Received: " + tag);
        }
        // The neighbouring layouts fragment_device_info and fragment_device_settings produce
        // DeviceInfoBinding and DeviceInfoBinding2. The switch, not the similar class names,
        // records which class goes with which layout.
        case  LAYOUT_FRAGMENTDEVICESETTINGS: {
          if ("layout/fragment_device_settings_0".equals(tag)) {
            return new DeviceInfoBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESETTINGSCAMERA: {
          if ("layout/fragment_device_settings_camera_0".equals(tag)) {
            return new CameraSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_settings_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESETTINGSCAMERADEWARP: {
          if ("layout/fragment_device_settings_camera_dewarp_0".equals(tag)) {
            return new DewarpOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_settings_camera_dewarp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESETTINGSCONTRACTPLAN: {
          if ("layout/fragment_device_settings_contract_plan_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_settings_contract_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESETTINGSNOTIFICATION: {
          if ("layout/fragment_device_settings_notification_0".equals(tag)) {
            return new NotificationScheduleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_settings_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESETTINGSNOTIFICATIONADDSCHEDULE: {
          if ("layout/fragment_device_settings_notification_add_schedule_0".equals(tag)) {
            return new ScheduleSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_settings_notification_add_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESETTINGSSHARE: {
          if ("layout/fragment_device_settings_share_0".equals(tag)) {
            return new ShareSetupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_settings_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESETTINGSSHAREADD: {
          if ("layout/fragment_device_settings_share_add_0".equals(tag)) {
            return new ShareSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_settings_share_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESETTINGSSHAREMOVIEVISIBILITY: {
          if ("layout/fragment_device_settings_share_movie_visibility_0".equals(tag)) {
            return new CameraFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_settings_share_movie_visibility is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESETTINGSTAGLIST: {
          if ("layout/fragment_device_settings_tag_list_0".equals(tag)) {
            return new TagListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_settings_tag_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESETTINGSTIMER: {
          if ("layout/fragment_device_settings_timer_0".equals(tag)) {
            return new TimerScheduleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_settings_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESETTINGSTIMERADDSCHEDULE: {
          if ("layout/fragment_device_settings_timer_add_schedule_0".equals(tag)) {
            return new ScheduleDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_settings_timer_add_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDURATIONPICKER: {
          if ("layout/fragment_duration_picker_0".equals(tag)) {
            return new TimelapseSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_duration_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINQUIRY: {
          if ("layout/fragment_inquiry_0".equals(tag)) {
            return new DeviceInquiryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inquiry is invalid. Received: " + tag);
        }
        // The third two-tag case checks the portrait tag before the layout-land one, the reverse
        // of the two camera cases. Because the strings are distinct, either order gives the same
        // outcome.
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          // A landscape login root gets LoginAltBindingImpl, a different class from the portrait
          // LoginBindingImpl above, even though both come from R.layout.fragment_login.
          if ("layout-land/fragment_login_0".equals(tag)) {
            return new LoginAltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDFORGOTTEN: {
          if ("layout/fragment_password_forgotten_0".equals(tag)) {
            return new PasswordForgottenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_forgotten is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDRESETTING: {
          if ("layout/fragment_password_resetting_0".equals(tag)) {
            return new FragmentPasswordResettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_resetting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPTZCONTROL: {
          if ("layout/fragment_ptz_control_0".equals(tag)) {
            return new CameraControlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ptz_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPTZPRESET: {
          if ("layout/fragment_ptz_preset_0".equals(tag)) {
            return new PtzPresetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ptz_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHCAMERA: {
          if ("layout/fragment_search_camera_0".equals(tag)) {
            return new DeviceSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_signup_0".equals(tag)) {
            return new RegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTALKBACK: {
          if ("layout/fragment_talkback_0".equals(tag)) {
            return new TalkbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talkback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHREENUMPICKER: {
          if ("layout/fragment_three_num_picker_0".equals(tag)) {
            return new TimePickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_three_num_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOP: {
          if ("layout/fragment_top_0".equals(tag)) {
            return new WelcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_top is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNDERCONSTRUCTION: {
          if ("layout/fragment_under_construction_0".equals(tag)) {
            return new SingleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_under_construction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVISITORSSETTINGS: {
          if ("layout/fragment_visitors_settings_0".equals(tag)) {
            return new NotificationSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_visitors_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICECALL: {
          if ("layout/fragment_voicecall_0".equals(tag)) {
            return new VoiceCallToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voicecall is invalid. Received: " + tag);
        }
        // From this case on, the indices belong to item_* layouts. They use the same single-tag
        // check, so an item view with a mismatched tag throws just as a fragment view would.
        case  LAYOUT_ITEMCAMERAEVENTLIST: {
          if ("layout/item_camera_event_list_0".equals(tag)) {
            return new EventThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_camera_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTRACTPLAN: {
          if ("layout/item_contract_plan_0".equals(tag)) {
            return new SingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contract_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREDITCARDSTATEMENT: {
          if ("layout/item_credit_card_statement_0".equals(tag)) {
            return new ItemCreditCardStatementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_credit_card_statement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREDITCARDSTATEMENTDETAILED: {
          if ("layout/item_credit_card_statement_detailed_0".equals(tag)) {
            return new DayListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_credit_card_statement_detailed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEINFO: {
          if ("layout/item_device_info_0".equals(tag)) {
            return new CarsNumberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORY: {
          if ("layout/item_history_0".equals(tag)) {
            return new TextPairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYLIST: {
          if ("layout/item_history_list_0".equals(tag)) {
            return new HistoryTableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOVIECLIP: {
          if ("layout/item_movie_clip_0".equals(tag)) {
            return new MovieClipItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_movie_clip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOVIECLIPDEVICE: {
          if ("layout/item_movie_clip_device_0".equals(tag)) {
            return new ClipListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_movie_clip_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATIONSCHEDULE: {
          if ("layout/item_notification_schedule_0".equals(tag)) {
            return new ScheduleDayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCEBUTTON: {
          if ("layout/item_preference_button_0".equals(tag)) {
            return new ButtonTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCECATEGORY: {
          if ("layout/item_preference_category_0".equals(tag)) {
            return new TitleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCECREDITCARDSTATEMENTDAY: {
          if ("layout/item_preference_credit_card_statement_day_0".equals(tag)) {
            return new InquiryFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_credit_card_statement_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCECREDITCARDSTATEMENTPLAN: {
          if ("layout/item_preference_credit_card_statement_plan_0".equals(tag)) {
            return new DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_credit_card_statement_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCEFIRMWAREUPDATE: {
          if ("layout/item_preference_firmware_update_0".equals(tag)) {
            return new TwoTextButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_firmware_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCEICONSWITCH: {
          if ("layout/item_preference_icon_switch_0".equals(tag)) {
            return new ItemPreferenceIconSwitchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_icon_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCEICONTEXT: {
          if ("layout/item_preference_icon_text_0".equals(tag)) {
            return new ThreeLineItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_icon_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCEMULTILINETEXT: {
          if ("layout/item_preference_multi_line_text_0".equals(tag)) {
            return new DualTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_multi_line_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCEOWNERTAG: {
          if ("layout/item_preference_owner_tag_0".equals(tag)) {
            return new ItemIconToggleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_owner_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCESEEKBAR: {
          if ("layout/item_preference_seekbar_0".equals(tag)) {
            return new SeekBarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_seekbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCESHAREMAILADDRESS: {
          if ("layout/item_preference_share_mailaddress_0".equals(tag)) {
            return new AddressFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_share_mailaddress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCESWITCH: {
          if ("layout/item_preference_switch_0".equals(tag)) {
            return new SwitchItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCESWITCHTEXT: {
          if ("layout/item_preference_switch_text_0".equals(tag)) {
            return new ToggleGroupBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_switch_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCETEXT: {
          if ("layout/item_preference_text_0".equals(tag)) {
            return new PreferenceTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCETEXTBUTTON: {
          if ("layout/item_preference_text_button_0".equals(tag)) {
            return new ContainerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_text_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCETEXTBUTTONGREEN: {
          if ("layout/item_preference_text_button_green_0".equals(tag)) {
            return new SingleLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_text_button_green is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCETEXTDELETEBUTTON: {
          if ("layout/item_preference_text_delete_button_0".equals(tag)) {
            return new DeleteButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_text_delete_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCETEXTDETAIL: {
          if ("layout/item_preference_text_detail_0".equals(tag)) {
            return new ThreeTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_text_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCETEXTDETAILCLICKABLE: {
          if ("layout/item_preference_text_detail_clickable_0".equals(tag)) {
            return new PreferenceTextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_text_detail_clickable is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCETEXTLARGE: {
          if ("layout/item_preference_text_large_0".equals(tag)) {
            return new TwoLineItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_text_large is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCETOGGLEGROUP: {
          if ("layout/item_preference_toggle_group_0".equals(tag)) {
            return new ToggleGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_toggle_group is invalid. Received: " + tag);
        }
        // Index 77 accepts only the 2item tag. A view inflated from the 4item layout carries a
        // different tag and a different resource id, so it never reaches this case.
        case  LAYOUT_ITEMPREFERENCETOGGLEGROUP2ITEM: {
          if ("layout/item_preference_toggle_group_2item_0".equals(tag)) {
            return new ToggleGroupBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_toggle_group_2item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCETOGGLEGROUP4ITEM: {
          if ("layout/item_preference_toggle_group_4item_0".equals(tag)) {
            return new ButtonGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_toggle_group_4item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPTZPRESET: {
          if ("layout/item_ptz_preset_0".equals(tag)) {
            return new SelectableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ptz_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMERSCHEDULE: {
          if ("layout/item_timer_schedule_0".equals(tag)) {
            return new ScheduleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_timer_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIFIAP: {
          if ("layout/item_wifi_ap_0".equals(tag)) {
            return new TextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi_ap is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAMERALISTCOLUMN: {
          if ("layout/layout_camera_list_column_0".equals(tag)) {
            return new StatusThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_camera_list_column is invalid. Received: " + tag);
        }
        // This is the last case, index 83. A layout given a lookup entry but no case would match
        // nothing in the switch, skip it silently and reach return null rather than throw.
        case  LAYOUT_LAYOUTCAMERALISTVERTICAL: {
          if ("layout/layout_camera_list_vertical_0".equals(tag)) {
            return new DeviceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_camera_list_vertical is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the resource id was not in the lookup, and also when an index has no case,
    // which cannot happen with the present 83 cases. The caller gets null, not an exception.
    return null;
  }

  /**
   * This variant takes several root views. It shares the lookup and the missing-tag rule with the
   * single-view method, but it never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the lookup so that views[0] below is never read from an empty array. A null
    // or empty array returns null even for a known layout.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and same 0-for-unknown rule as in the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and later elements are never inspected. A null first
      // element would throw NullPointerException at this call.
      final Object tag = views[0].getTag();
      // As in the single-view path, a missing tag on a known layout is an error, not a null
      // result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so any known layout with a tag falls through to return null. None
      // of the 83 layouts is resolved from a view array.
      switch(localizedLayoutId) {
      }
    }
    // Returned for an unknown layout, and also for every known layout that passed the tag check.
    return null;
  }

  /**
   * Lists further mappers for the caller to consult. The list is rebuilt on each call and holds
   * exactly one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper from the androidx data binding library is named by its full package
    // path. It shares the simple name DataBinderMapperImpl with this class, so importing it would
    // clash with the declaring class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A new ArrayList is returned on each call, so a caller that adds to its copy does not change
    // what later callers receive.
    return result;
  }

  /**
   * The layout id for a root tag such as "layout/fragment_login_0", for DataBindingUtil.bind(View);
   * 0 for a tag this module does not know.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first, so a missing tag gives 0 without consulting the map.
    if(tag == null) {
      return 0;
    }
    // The lookup is by exact string. "layout/fragment_login_0" and "layout-land/fragment_login_0"
    // both find R.layout.fragment_login, while a tag with a different suffix, such as _1, finds
    // nothing.
    Integer layoutId = LAYOUT_ID_BY_TAG.get(tag);
    // Unboxing happens only for a non-null Integer, so an unknown tag returns 0 instead of
    // throwing NullPointerException. 0 is never a valid resource id, which mirrors the 0 that the
    // lookup table reports for an unknown layout.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * This module keeps no table of its variable names, so a BR id is not turned into a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The argument is ignored, so every id, including 0 and negative values, maps to null.
    return null;
  }

  /**
   * Works in the reverse direction of INTERNAL_LAYOUT_ID_LOOKUP, from tag string to resource id.
   * It is declared after the methods that read it, yet it and its static block are filled while
   * the class loads, before any of those methods can run. It holds 86 entries, 83 portrait tags
   * plus three layout-land ones, and 86 is passed as its initial capacity.
   */
  private static final Map<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>(86);

  static {
    // Each key must equal, character for character, the string getDataBinder accepts for that
    // layout. A typo on either side would make getLayoutId and getDataBinder disagree about the
    // same view.
    LAYOUT_ID_BY_TAG.put("layout/activity_camera_filter_0", R.layout.activity_camera_filter);
    LAYOUT_ID_BY_TAG.put("layout/dialog_movie_clip_info_0", R.layout.dialog_movie_clip_info);
    LAYOUT_ID_BY_TAG.put("layout/dialog_ptz_home_position_0", R.layout.dialog_ptz_home_position);
    LAYOUT_ID_BY_TAG.put("layout/dialog_ptz_register_0", R.layout.dialog_ptz_register);
    LAYOUT_ID_BY_TAG.put("layout/fragment_camera_0", R.layout.fragment_camera);
    LAYOUT_ID_BY_TAG.put("layout/fragment_camera_calendar_0", R.layout.fragment_camera_calendar);
    LAYOUT_ID_BY_TAG.put("layout/fragment_camera_capture_0", R.layout.fragment_camera_capture);
    LAYOUT_ID_BY_TAG.put("layout/fragment_camera_controller_0", R.layout.fragment_camera_controller);
    LAYOUT_ID_BY_TAG.put("layout/fragment_camera_diagnosis_0", R.layout.fragment_camera_diagnosis);
    LAYOUT_ID_BY_TAG.put("layout/fragment_camera_event_list_0", R.layout.fragment_camera_event_list);
    LAYOUT_ID_BY_TAG.put("layout/fragment_camera_filter_0", R.layout.fragment_camera_filter);
    LAYOUT_ID_BY_TAG.put("layout/fragment_camera_list_0", R.layout.fragment_camera_list);
    LAYOUT_ID_BY_TAG.put("layout/fragment_camera_ptz_0", R.layout.fragment_camera_ptz);
    LAYOUT_ID_BY_TAG.put("layout/fragment_camera_setup_connection_0", R.layout.fragment_camera_setup_connection);
    LAYOUT_ID_BY_TAG.put("layout/fragment_credit_card_statement_0", R.layout.fragment_credit_card_statement);
    LAYOUT_ID_BY_TAG.put("layout/fragment_credit_card_statement_detailed_0", R.layout.fragment_credit_card_statement_detailed);
    LAYOUT_ID_BY_TAG.put("layout/fragment_dealer_info_0", R.layout.fragment_dealer_info);
    LAYOUT_ID_BY_TAG.put("layout/fragment_device_info_0", R.layout.fragment_device_info);
    LAYOUT_ID_BY_TAG.put("layout/fragment_device_settings_0", R.layout.fragment_device_settings);
    LAYOUT_ID_BY_TAG.put("layout/fragment_device_settings_camera_0", R.layout.fragment_device_settings_camera);
    LAYOUT_ID_BY_TAG.put("layout/fragment_device_settings_camera_dewarp_0", R.layout.fragment_device_settings_camera_dewarp);
    LAYOUT_ID_BY_TAG.put("layout/fragment_device_settings_contract_plan_0", R.layout.fragment_device_settings_contract_plan);
    LAYOUT_ID_BY_TAG.put("layout/fragment_device_settings_notification_0", R.layout.fragment_device_settings_notification);
    LAYOUT_ID_BY_TAG.put("layout/fragment_device_settings_notification_add_schedule_0", R.layout.fragment_device_settings_notification_add_schedule);
    LAYOUT_ID_BY_TAG.put("layout/fragment_device_settings_share_0", R.layout.fragment_device_settings_share);
    LAYOUT_ID_BY_TAG.put("layout/fragment_device_settings_share_add_0", R.layout.fragment_device_settings_share_add);
    LAYOUT_ID_BY_TAG.put("layout/fragment_device_settings_share_movie_visibility_0", R.layout.fragment_device_settings_share_movie_visibility);
    LAYOUT_ID_BY_TAG.put("layout/fragment_device_settings_tag_list_0", R.layout.fragment_device_settings_tag_list);
    LAYOUT_ID_BY_TAG.put("layout/fragment_device_settings_timer_0", R.layout.fragment_device_settings_timer);
    LAYOUT_ID_BY_TAG.put("layout/fragment_device_settings_timer_add_schedule_0", R.layout.fragment_device_settings_timer_add_schedule);
    LAYOUT_ID_BY_TAG.put("layout/fragment_duration_picker_0", R.layout.fragment_duration_picker);
    LAYOUT_ID_BY_TAG.put("layout/fragment_inquiry_0", R.layout.fragment_inquiry);
    LAYOUT_ID_BY_TAG.put("layout/fragment_login_0", R.layout.fragment_login);
    LAYOUT_ID_BY_TAG.put("layout/fragment_password_forgotten_0", R.layout.fragment_password_forgotten);
    LAYOUT_ID_BY_TAG.put("layout/fragment_password_resetting_0", R.layout.fragment_password_resetting);
    LAYOUT_ID_BY_TAG.put("layout/fragment_ptz_control_0", R.layout.fragment_ptz_control);
    LAYOUT_ID_BY_TAG.put("layout/fragment_ptz_preset_0", R.layout.fragment_ptz_preset);
    LAYOUT_ID_BY_TAG.put("layout/fragment_search_camera_0", R.layout.fragment_search_camera);
    LAYOUT_ID_BY_TAG.put("layout/fragment_signup_0", R.layout.fragment_signup);
    LAYOUT_ID_BY_TAG.put("layout/fragment_talkback_0", R.layout.fragment_talkback);
    LAYOUT_ID_BY_TAG.put("layout/fragment_three_num_picker_0", R.layout.fragment_three_num_picker);
    LAYOUT_ID_BY_TAG.put("layout/fragment_top_0", R.layout.fragment_top);
    LAYOUT_ID_BY_TAG.put("layout/fragment_under_construction_0", R.layout.fragment_under_construction);
    LAYOUT_ID_BY_TAG.put("layout/fragment_visitors_settings_0", R.layout.fragment_visitors_settings);
    LAYOUT_ID_BY_TAG.put("layout/fragment_voicecall_0", R.layout.fragment_voicecall);
    LAYOUT_ID_BY_TAG.put("layout/item_camera_event_list_0", R.layout.item_camera_event_list);
    LAYOUT_ID_BY_TAG.put("layout/item_contract_plan_0", R.layout.item_contract_plan);
    LAYOUT_ID_BY_TAG.put("layout/item_credit_card_statement_0", R.layout.item_credit_card_statement);
    LAYOUT_ID_BY_TAG.put("layout/item_credit_card_statement_detailed_0", R.layout.item_credit_card_statement_detailed);
    LAYOUT_ID_BY_TAG.put("layout/item_device_info_0", R.layout.item_device_info);
    LAYOUT_ID_BY_TAG.put("layout/item_history_0", R.layout.item_history);
    LAYOUT_ID_BY_TAG.put("layout/item_history_list_0", R.layout.item_history_list);
    LAYOUT_ID_BY_TAG.put("layout/item_movie_clip_0", R.layout.item_movie_clip);
    LAYOUT_ID_BY_TAG.put("layout/item_movie_clip_device_0", R.layout.item_movie_clip_device);
    LAYOUT_ID_BY_TAG.put("layout/item_notification_schedule_0", R.layout.item_notification_schedule);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_button_0", R.layout.item_preference_button);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_category_0", R.layout.item_preference_category);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_credit_card_statement_day_0", R.layout.item_preference_credit_card_statement_day);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_credit_card_statement_plan_0", R.layout.item_preference_credit_card_statement_plan);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_firmware_update_0", R.layout.item_preference_firmware_update);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_icon_switch_0", R.layout.item_preference_icon_switch);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_icon_text_0", R.layout.item_preference_icon_text);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_multi_line_text_0", R.layout.item_preference_multi_line_text);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_owner_tag_0", R.layout.item_preference_owner_tag);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_seekbar_0", R.layout.item_preference_seekbar);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_share_mailaddress_0", R.layout.item_preference_share_mailaddress);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_switch_0", R.layout.item_preference_switch);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_switch_text_0", R.layout.item_preference_switch_text);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_text_0", R.layout.item_preference_text);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_text_button_0", R.layout.item_preference_text_button);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_text_button_green_0", R.layout.item_preference_text_button_green);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_text_delete_button_0", R.layout.item_preference_text_delete_button);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_text_detail_0", R.layout.item_preference_text_detail);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_text_detail_clickable_0", R.layout.item_preference_text_detail_clickable);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_text_large_0", R.layout.item_preference_text_large);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_toggle_group_0", R.layout.item_preference_toggle_group);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_toggle_group_2item_0", R.layout.item_preference_toggle_group_2item);
    LAYOUT_ID_BY_TAG.put("layout/item_preference_toggle_group_4item_0", R.layout.item_preference_toggle_group_4item);
    LAYOUT_ID_BY_TAG.put("layout/item_ptz_preset_0", R.layout.item_ptz_preset);
    LAYOUT_ID_BY_TAG.put("layout/item_timer_schedule_0", R.layout.item_timer_schedule);
    LAYOUT_ID_BY_TAG.put("layout/item_wifi_ap_0", R.layout.item_wifi_ap);
    LAYOUT_ID_BY_TAG.put("layout/layout_camera_list_column_0", R.layout.layout_camera_list_column);
    // This is the last portrait entry; up to here there is one tag per layout, 83 in all.
    LAYOUT_ID_BY_TAG.put("layout/layout_camera_list_vertical_0", R.layout.layout_camera_list_vertical);
    // The layout-land entries are grouped at the end. Each points at the same resource id as its
    // portrait twin, so the map has 86 keys but only 83 distinct values.
    LAYOUT_ID_BY_TAG.put("layout-land/fragment_camera_0", R.layout.fragment_camera);
    // This tag maps to the controller's shared resource id, and getDataBinder then picks
    // PlayerControlsBindingImpl for it.
    LAYOUT_ID_BY_TAG.put("layout-land/fragment_camera_controller_0", R.layout.fragment_camera_controller);
    // This completes the three layout-land tags, which are exactly the three layouts that have two
    // string checks in getDataBinder. Adding a landscape variant for another layout needs both an
    // entry here and a check there.
    LAYOUT_ID_BY_TAG.put("layout-land/fragment_login_0", R.layout.fragment_login);
  }
}
