/*
 * Holds the integer IDs of drawable resources as public static int fields, so code can name a
 * drawable by a field instead of a raw number. Most fields are compile-time constants whose values
 * are fixed where they are declared. Four are blank finals that get their values only when the
 * class is initialized, by the static block at the end. No instance is made and no method runs
 * besides that initializer, so the only shared state is these final values, which never change
 * once set. Every value shown is distinct, and all of them begin with 0x7f07.
 */
package com.qmuiteam.qmui.arch;

/**
 * Final, with a private constructor, so it only holds constants and can be neither subclassed nor
 * instantiated from outside. The dollar sign is part of the name as written, so other source must
 * spell it exactly that way.
 */
public final class R$drawable {

    /**
     * Kept empty and private because the class has no instance state, so an object of it would
     * hold nothing; only code inside this class could call it.
     */
    private R$drawable() {
    }

    /**
     * Fields are listed in alphabetical order of name, and their values rise in the same order,
     * from 0x7f070006 here to 0x7f070253 for the last field. Because these are compile-time
     * constants, the Java compiler copies the literal into every class that reads them. Changing a
     * value here therefore has no effect on already compiled callers until they are rebuilt.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_material_anim = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    public static final int abc_ic_voice_search_api_material = 0x7f070027;
    public static final int abc_item_background_holo_dark = 0x7f070028;
    public static final int abc_item_background_holo_light = 0x7f070029;
    public static final int abc_list_divider_material = 0x7f07002a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
    public static final int abc_list_focused_holo = 0x7f07002c;
    public static final int abc_list_longpressed_holo = 0x7f07002d;
    public static final int abc_list_pressed_holo_dark = 0x7f07002e;
    public static final int abc_list_pressed_holo_light = 0x7f07002f;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
    public static final int abc_list_selector_holo_dark = 0x7f070034;
    public static final int abc_list_selector_holo_light = 0x7f070035;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
    public static final int abc_popup_background_mtrl_mult = 0x7f070037;
    public static final int abc_ratingbar_indicator_material = 0x7f070038;
    public static final int abc_ratingbar_material = 0x7f070039;
    public static final int abc_ratingbar_small_material = 0x7f07003a;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
    public static final int abc_seekbar_thumb_material = 0x7f070040;
    public static final int abc_seekbar_tick_mark_material = 0x7f070041;
    public static final int abc_seekbar_track_material = 0x7f070042;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
    public static final int abc_spinner_textfield_background_material = 0x7f070044;
    /**
     * Values are not contiguous. The entry above is 0x7f070044 and this one is 0x7f070047, so no
     * field here holds 0x7f070045 or 0x7f070046. Code must not compute an ID by adding an offset
     * to a neighbouring field.
     */
    public static final int abc_switch_thumb_material = 0x7f070047;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070048;
    public static final int abc_tab_indicator_material = 0x7f070049;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
    public static final int abc_text_cursor_material = 0x7f07004b;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
    public static final int abc_textfield_search_material = 0x7f070053;
    public static final int abc_vector_test = 0x7f070054;
    /**
     * The values jump again, from 0x7f070054 on the line above to 0x7f070058 here. The next jump,
     * from 0x7f070059 to 0x7f070096, is far larger, so the spacing between values follows no fixed
     * step.
     */
    public static final int avd_hide_password = 0x7f070058;
    public static final int avd_show_password = 0x7f070059;
    public static final int btn_checkbox_checked_mtrl = 0x7f070096;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070097;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f070098;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070099;
    public static final int btn_radio_off_mtrl = 0x7f07009e;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07009f;
    public static final int btn_radio_on_mtrl = 0x7f0700a0;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700a1;
    public static final int design_fab_background = 0x7f0700c7;
    public static final int design_ic_visibility = 0x7f0700c8;
    public static final int design_ic_visibility_off = 0x7f0700c9;
    public static final int design_password_eye = 0x7f0700ca;
    public static final int design_snackbar_background = 0x7f0700cb;
    public static final int ic_mtrl_checked_circle = 0x7f070156;
    public static final int ic_mtrl_chip_checked_black = 0x7f070157;
    public static final int ic_mtrl_chip_checked_circle = 0x7f070158;
    public static final int ic_mtrl_chip_close_circle = 0x7f070159;
    public static final int mtrl_dialog_background = 0x7f0701d9;
    public static final int mtrl_dropdown_arrow = 0x7f0701da;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0701db;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0701dc;
    public static final int mtrl_ic_cancel = 0x7f0701dd;
    public static final int mtrl_ic_error = 0x7f0701de;
    public static final int mtrl_popupmenu_background = 0x7f0701e0;
    public static final int mtrl_popupmenu_background_dark = 0x7f0701e1;
    public static final int mtrl_tabs_default_indicator = 0x7f0701e2;
    public static final int navigation_empty_icon = 0x7f0701e5;
    public static final int notification_action_background = 0x7f0701e8;
    public static final int notification_bg = 0x7f0701e9;
    public static final int notification_bg_low = 0x7f0701ea;
    public static final int notification_bg_low_normal = 0x7f0701eb;
    public static final int notification_bg_low_pressed = 0x7f0701ec;
    public static final int notification_bg_normal = 0x7f0701ed;
    public static final int notification_bg_normal_pressed = 0x7f0701ee;
    public static final int notification_icon_background = 0x7f0701ef;
    public static final int notification_template_icon_bg = 0x7f0701f0;
    public static final int notification_template_icon_low_bg = 0x7f0701f1;
    public static final int notification_tile_bg = 0x7f0701f2;
    public static final int notify_panel_notification_icon_bg = 0x7f0701f3;
    /**
     * Entries with this prefix run from 0x7f0701f9 to 0x7f070219 without a gap: 33 IDs for 33
     * fields. Within this group, each name's value is exactly one above the one before it.
     */
    public static final int qmui_divider = 0x7f0701f9;
    public static final int qmui_divider_bottom_bitmap = 0x7f0701fa;
    public static final int qmui_divider_top_bitmap = 0x7f0701fb;
    public static final int qmui_icon_checkbox_checked = 0x7f0701fc;
    public static final int qmui_icon_checkbox_normal = 0x7f0701fd;
    public static final int qmui_icon_checkmark = 0x7f0701fe;
    public static final int qmui_icon_chevron = 0x7f0701ff;
    public static final int qmui_icon_notify_done = 0x7f070200;
    public static final int qmui_icon_notify_error = 0x7f070201;
    public static final int qmui_icon_notify_info = 0x7f070202;
    public static final int qmui_icon_popup_close = 0x7f070203;
    public static final int qmui_icon_popup_close_with_bg = 0x7f070204;
    public static final int qmui_icon_pull_down = 0x7f070205;
    public static final int qmui_icon_quick_action_more_arrow_left = 0x7f070206;
    public static final int qmui_icon_quick_action_more_arrow_right = 0x7f070207;
    public static final int qmui_icon_scroll_bar = 0x7f070208;
    public static final int qmui_icon_switch_checked = 0x7f070209;
    public static final int qmui_icon_switch_normal = 0x7f07020a;
    public static final int qmui_icon_tip_new = 0x7f07020b;
    public static final int qmui_icon_topbar_back = 0x7f07020c;
    public static final int qmui_popup_arrow_down = 0x7f07020d;
    public static final int qmui_popup_bg = 0x7f07020e;
    public static final int qmui_s_checkbox = 0x7f07020f;
    public static final int qmui_s_icon_switch = 0x7f070210;
    public static final int qmui_s_list_item_bg_1 = 0x7f070211;
    public static final int qmui_s_list_item_bg_2 = 0x7f070212;
    public static final int qmui_s_switch_thumb = 0x7f070213;
    public static final int qmui_s_switch_track = 0x7f070214;
    public static final int qmui_switch_thumb = 0x7f070215;
    public static final int qmui_switch_thumb_checked = 0x7f070216;
    public static final int qmui_switch_track = 0x7f070217;
    public static final int qmui_switch_track_checked = 0x7f070218;
    public static final int qmui_tips_point = 0x7f070219;
    /**
     * These four are blank finals, declared without an initializer and assigned once in the static
     * block below. Unlike the other fields they are not compile-time constants. They cannot appear
     * as case labels in a switch and are not inlined into other classes. Each read from outside
     * goes through this class at run time, which initializes the class first if it has not been
     * initialized yet.
     */
    public static final int shadow_bottom;
    public static final int shadow_left;
    public static final int shadow_right;
    public static final int shadow_top;
    /**
     * The shadow fields are declared without values, yet the values they receive, 0x7f070225 to
     * 0x7f070228, keep the rising order. They sit between qmui_tips_point at 0x7f070219 and this
     * field at 0x7f07024b.
     */
    public static final int test_custom_background = 0x7f07024b;
    public static final int tooltip_frame_dark = 0x7f070252;
    /**
     * Closes the list with the highest value, 0x7f070253, one above tooltip_frame_dark, so the two
     * tooltip frames form an adjacent pair.
     */
    public static final int tooltip_frame_light = 0x7f070253;

    static {
        // Runs once, when the class is initialized. The Java compiler requires each of the four
        // blank finals to be assigned exactly once here, and rejects the class if one is left
        // unassigned or assigned twice. The four values are consecutive, from shadow_bottom at
        // 0x7f070225 to shadow_top at 0x7f070228, in the same alphabetical order as their names.
        shadow_bottom = 0x7f070225;
        shadow_left = 0x7f070226;
        shadow_right = 0x7f070227;
        shadow_top = 0x7f070228;
    }
}
