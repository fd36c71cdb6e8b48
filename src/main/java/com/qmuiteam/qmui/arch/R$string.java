/*
 * Maps a fixed set of names to int identifiers, one per field, for use wherever code needs to
 * refer to an entry by a compile-time name instead of a raw number. The class holds only static
 * final int fields and a private constructor, so it has no instances and no state beyond these
 * constants. Each field is a compile-time constant, so Java inlines its value into any class that
 * reads it. Changing a number here therefore takes effect in that class only once it is recompiled
 * as well.
 */
package com.qmuiteam.qmui.arch;

/**
 * The class is final and has only static members, so it acts purely as a namespace for the
 * constants. The '$' is part of the class name as declared, and code must reference it as
 * R$string.
 */
public final class R$string {
  /**
   * The values are all distinct and rise in the same order as the declarations, which are
   * alphabetical by name. Keeping a new entry in that position keeps both orders in step.
   */
  public static final int abc_action_bar_home_description = 0x7f100004;

  public static final int abc_action_bar_up_description = 0x7f100005;

  public static final int abc_action_menu_overflow_description = 0x7f100006;

  public static final int abc_action_mode_done = 0x7f100007;

  public static final int abc_activity_chooser_view_see_all = 0x7f100008;

  public static final int abc_activitychooserview_choose_application = 0x7f100009;

  public static final int abc_capital_off = 0x7f10000a;

  public static final int abc_capital_on = 0x7f10000b;

  public static final int abc_menu_alt_shortcut_label = 0x7f10000c;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f10000d;

  public static final int abc_menu_delete_shortcut_label = 0x7f10000e;

  public static final int abc_menu_enter_shortcut_label = 0x7f10000f;

  public static final int abc_menu_function_shortcut_label = 0x7f100010;

  public static final int abc_menu_meta_shortcut_label = 0x7f100011;

  public static final int abc_menu_shift_shortcut_label = 0x7f100012;

  public static final int abc_menu_space_shortcut_label = 0x7f100013;

  public static final int abc_menu_sym_shortcut_label = 0x7f100014;

  public static final int abc_prepend_shortcut_label = 0x7f100015;

  public static final int abc_search_hint = 0x7f100016;

  public static final int abc_searchview_description_clear = 0x7f100017;

  public static final int abc_searchview_description_query = 0x7f100018;

  public static final int abc_searchview_description_search = 0x7f100019;

  public static final int abc_searchview_description_submit = 0x7f10001a;

  public static final int abc_searchview_description_voice = 0x7f10001b;

  public static final int abc_shareactionprovider_share_with = 0x7f10001c;

  public static final int abc_shareactionprovider_share_with_application = 0x7f10001d;

  public static final int abc_toolbar_collapse_description = 0x7f10001e;

  /**
   * The value jumps here from 0x7f10001e on the line above to 0x7f10005b, so the identifiers are
   * not contiguous. Code must look each one up by name and never derive one identifier from
   * another by adding an offset.
   */
  public static final int app_name = 0x7f10005b;

  public static final int appbar_scrolling_view_behavior = 0x7f10005c;

  public static final int bottom_sheet_behavior = 0x7f10005e;

  public static final int character_counter_content_description = 0x7f100079;

  public static final int character_counter_overflowed_content_description = 0x7f10007a;

  public static final int character_counter_pattern = 0x7f10007b;

  public static final int chip_text = 0x7f10007d;

  public static final int clear_text_end_icon_content_description = 0x7f10007e;

  public static final int error_icon_content_description = 0x7f100096;

  public static final int exposed_dropdown_menu_content_description = 0x7f100097;

  public static final int fab_transformation_scrim_behavior = 0x7f100098;

  public static final int fab_transformation_sheet_behavior = 0x7f100099;

  /**
   * Another gap falls here, from 0x7f100099 to 0x7f1000c5. A loop that steps from the first
   * constant to the last would hit many numbers that no field in this class declares.
   */
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1000c5;

  public static final int icon_content_description = 0x7f1000cd;

  /**
   * The mtrl_ run starts at 0x7f1000f5 and then rises by exactly one per entry, except for a skip
   * from 0x7f1000f6 to 0x7f1000f8 at the next two fields. Even within a run, adjacency of names
   * does not promise adjacent values.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f1000f5;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1000f6;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1000f8;

  public static final int mtrl_picker_a11y_next_month = 0x7f1000f9;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1000fa;

  public static final int mtrl_picker_announce_current_selection = 0x7f1000fb;

  public static final int mtrl_picker_cancel = 0x7f1000fc;

  public static final int mtrl_picker_confirm = 0x7f1000fd;

  public static final int mtrl_picker_date_header_selected = 0x7f1000fe;

  public static final int mtrl_picker_date_header_title = 0x7f1000ff;

  public static final int mtrl_picker_date_header_unselected = 0x7f100100;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f100101;

  public static final int mtrl_picker_invalid_format = 0x7f100102;

  public static final int mtrl_picker_invalid_format_example = 0x7f100103;

  public static final int mtrl_picker_invalid_format_use = 0x7f100104;

  public static final int mtrl_picker_invalid_range = 0x7f100105;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f100106;

  public static final int mtrl_picker_out_of_range = 0x7f100107;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f100108;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f100109;

  public static final int mtrl_picker_range_header_selected = 0x7f10010a;

  public static final int mtrl_picker_range_header_title = 0x7f10010b;

  public static final int mtrl_picker_range_header_unselected = 0x7f10010c;

  public static final int mtrl_picker_save = 0x7f10010d;

  public static final int mtrl_picker_text_input_date_hint = 0x7f10010e;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f10010f;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f100110;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f100111;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f100112;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f100113;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f100114;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f100115;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f100116;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f100117;

  public static final int password_toggle_content_description = 0x7f10011d;

  public static final int path_password_eye = 0x7f10011e;

  public static final int path_password_eye_mask_strike_through = 0x7f10011f;

  public static final int path_password_eye_mask_visible = 0x7f100120;

  public static final int path_password_strike_through = 0x7f100121;

  /**
   * These two qmui_ entries take consecutive values, 0x7f100122 and 0x7f100123, and sit between
   * path_ and search_ entries only because of alphabetical order.
   */
  public static final int qmui_cancel = 0x7f100122;

  public static final int qmui_tool_fixellipsize = 0x7f100123;

  public static final int search_menu_title = 0x7f100126;

  /**
   * This is the largest value in the class. Any check that treats the constants as a range must
   * use it as the upper bound, and 0x7f100004 as the lower bound.
   */
  public static final int status_bar_notification_info_overflow = 0x7f100127;

  /**
   * The private constructor stops other code from creating instances, so every field is read
   * through the class name.
   */
  private R$string() {
  }
}
