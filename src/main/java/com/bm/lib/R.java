package com.bm.lib;

public final class R
{
	public static final class attr
	{
		public static final int BMdrawableSize = 2130771968;
		public static final int BMdrawableTop = 2130771969;
		public static final int BMdrawableBottom = 2130771970;
		public static final int BMdrawableRight = 2130771971;
		public static final int BMdrawableLeft = 2130771972;
		public static final int dp_startYear = 2130771974;
		public static final int dp_endYear = 2130771975;
		public static final int dp_spinnersShown = 2130771976;
		public static final int dp_calendarViewShown = 2130771977;
		public static final int dp_minDate = 2130771978;
		public static final int dp_maxDate = 2130771979;
		public static final int dp_internalLayout = 2130771980;
		public static final int calendarViewStyle = 2130771981;
		public static final int datePickerStyle = 2130771973;
		public static final int cv_firstDayOfWeek = 2130771982;
		public static final int cv_showWeekNumber = 2130771983;
		public static final int cv_minDate = 2130771984;
		public static final int cv_maxDate = 2130771985;
		public static final int cv_shownWeekCount = 2130771986;
		public static final int cv_selectedWeekBackgroundColor = 2130771987;
		public static final int cv_focusedMonthDateColor = 2130771988;
		public static final int cv_unfocusedMonthDateColor = 2130771989;
		public static final int cv_weekNumberColor = 2130771990;
		public static final int cv_weekSeparatorLineColor = 2130771991;
		public static final int cv_selectedDateVerticalBar = 2130771992;
		public static final int cv_weekDayTextAppearance = 2130771993;
		public static final int cv_dateTextAppearance = 2130771994;
		public static final int cv_dividerHorizontal = 2130771995;
		public static final int solidColor = 2130771997;
		public static final int selectionDivider = 2130771998;
		public static final int selectionDividerHeight = 2130771999;
		public static final int selectionDividersDistance = 2130772000;
		public static final int internalMinHeight = 2130772001;
		public static final int internalMaxHeight = 2130772002;
		public static final int internalMinWidth = 2130772003;
		public static final int internalMaxWidth = 2130772004;
		public static final int internalLayout = 2130772005;
		public static final int virtualButtonPressedDrawable = 2130772006;
		public static final int numberPickerStyle = 2130771996;
		public static final int ptrRefreshableViewBackground = 2130772007;
		public static final int ptrHeaderBackground = 2130772008;
		public static final int ptrHeaderTextColor = 2130772009;
		public static final int ptrHeaderSubTextColor = 2130772010;
		public static final int ptrMode = 2130772011;
		public static final int ptrShowIndicator = 2130772012;
		public static final int ptrDrawable = 2130772013;
		public static final int ptrDrawableStart = 2130772014;
		public static final int ptrDrawableEnd = 2130772015;
		public static final int ptrOverScroll = 2130772016;
		public static final int ptrHeaderTextAppearance = 2130772017;
		public static final int ptrSubHeaderTextAppearance = 2130772018;
		public static final int ptrAnimationStyle = 2130772019;
		public static final int ptrScrollingWhileRefreshingEnabled = 2130772020;
		public static final int ptrListViewExtrasEnabled = 2130772021;
		public static final int ptrRotateDrawableWhilePulling = 2130772022;
		public static final int ptrAdapterViewBackground = 2130772023;
		public static final int ptrDrawableTop = 2130772024;
		public static final int ptrDrawableBottom = 2130772025;
		public static final int headerView = 2130772026;
		public static final int contentView = 2130772027;
		public static final int zoomView = 2130772028;
		public static final int isHeaderParallax = 2130772029;
		public static final int metaButtonBarStyle = 2130772030;
		public static final int metaButtonBarButtonStyle = 2130772031;
	}
	
	public static final class drawable
	{
		public static final int res_shape_datepicker_dialog_bg = 2130837556;
		public static final int res_dp_list_selector_disabled_holo_light = 2130837533;
		public static final int res_dp_list_selector_disabled_holo_dark = 2130837532;
		public static final int res_dp_list_longpressed_holo = 2130837529;
		public static final int res_dp_list_focused_holo = 2130837528;
		public static final int res_dp_list_pressed_holo_light = 2130837531;
		public static final int res_dp_list_pressed_holo_dark = 2130837530;
		public static final int res_dp_day_picker_week_view_dayline_holo = 2130837525;
		public static final int res_dp_list_divider_holo_light = 2130837527;
		public static final int res_dp_list_divider_holo_dark = 2130837526;
		public static final int res_selector_list_background_transition_holo_light = 2130837547;
		public static final int res_selector_list_background_transition_holo_dark = 2130837546;
		public static final int res_selector_item_background_holo_light = 2130837545;
		public static final int res_selector_item_background_holo_dark = 2130837544;
		public static final int res_photo_setting_up_selector = 2130837542;
		public static final int res_photo_setting_up_pressed = 2130837541;
		public static final int res_photo_setting_up_nor = 2130837540;
		public static final int res_photo_setting_one_selector = 2130837539;
		public static final int res_photo_setting_one_pressed = 2130837538;
		public static final int res_photo_setting_one_nor = 2130837537;
		public static final int res_photo_setting_down_selector = 2130837536;
		public static final int res_photo_setting_down_pressed = 2130837535;
		public static final int res_photo_setting_down_nor = 2130837534;
		public static final int res_shap_tabswitchview_glass_rightcorner_unsel = 2130837555;
		public static final int res_shap_tabswitchview_glass_rightcorner_sel = 2130837554;
		public static final int res_shap_tabswitchview_glass_normal_unsel = 2130837553;
		public static final int res_shap_tabswitchview_glass_normal_sel = 2130837552;
		public static final int res_shap_tabswitchview_glass_leftcorner_unsel = 2130837551;
		public static final int res_shap_tabswitchview_glass_leftcorner_sel = 2130837550;
		public static final int res_shap_dlg_edittext_bg = 2130837549;
		public static final int res_shap_circle_red_num = 2130837548;
		public static final int res_qrcode_scanner = 2130837543;
		public static final int pull_indicator_bg_top = 2130837524;
		public static final int pull_indicator_bg_bottom = 2130837523;
		public static final int pull_indicator_arrow = 2130837522;
		public static final int pull_default_ptr_rotate = 2130837521;
		public static final int pull_default_ptr_flip = 2130837520;
	}
	
	public static final class color
	{
		public static final int np_numberpicker_selection_divider = 2131099667;
		public static final int res_line_light_gray = 2131099666;
		public static final int res_line_gray = 2131099665;
		public static final int res_tsv_head_glass_gray = 2131099663;
		public static final int res_tsv_head_glass_white = 2131099662;
		public static final int res_dlg_bottom_text = 2131099664;
		public static final int res_qrcode_scanner_viewfinder_border = 2131099661;
		public static final int res_qrcode_scanner_viewfinder_mask = 2131099659;
		public static final int res_qrcode_scanner_viewfinder_laser = 2131099660;
		public static final int text_black_dark = 2131099658;
		public static final int black_overlay = 2131099657;
		public static final int gray = 2131099656;
		public static final int purple = 2131099655;
		public static final int yellow = 2131099654;
		public static final int blue = 2131099653;
		public static final int green = 2131099652;
		public static final int red = 2131099651;
		public static final int white = 2131099650;
		public static final int black = 2131099649;
		public static final int transparent = 2131099648;
	}
	
	public static final class anim {
		public static final int actionsheet_dialog_in = 2130968576;
		public static final int actionsheet_dialog_out = 2130968577;
		public static final int fade_in_center = 2130968579;
		public static final int fade_out_center = 2130968580;
		public static final int loading_animation = 2130968581;
		public static final int slide_in_bottom = 2130968582;
		public static final int slide_in_from_bottom = 2130968583;
		public static final int slide_in_from_top = 2130968584;
		public static final int slide_in_top = 2130968585;
		public static final int slide_out_bottom = 2130968586;
		public static final int slide_out_to_bottom = 2130968587;
		public static final int slide_out_to_top = 2130968588;
		public static final int slide_out_top = 2130968589;
	}
	
	public static final class dimen {
		public static final int res_dlg_content_height = 2131165186;
		public static final int res_red_num_margin = 2131165185;
		public static final int res_red_num_size = 2131165184;
		public static final int res_pull_custom_sub_text_margin_top = 2131165222;
		public static final int res_pull_custom_sub_text_size = 2131165223;
		public static final int res_share_dlg_custom_gridview_margin_top = 2131165190;
		public static final int res_share_dlg_custom_item_img_size = 2131165191;
		public static final int res_share_dlg_custom_item_text_margin_top = 2131165192;
		public static final int res_share_dlg_custom_item_text_size = 2131165193;
		public static final int res_share_dlg_custom_layout_padding = 2131165187;
		public static final int res_share_dlg_custom_title_margin_bottom = 2131165188;
		public static final int res_share_dlg_custom_title_text_size = 2131165189;
		public static final int header_footer_left_right_padding = 2131165218;
		public static final int header_footer_top_bottom_padding = 2131165219;
		public static final int home_bottomview_height = 2131165194;
		public static final int indicator_corner_radius = 2131165216;
		public static final int indicator_internal_padding = 2131165217;
		public static final int indicator_right_padding = 2131165215;
		public static final int default_center_margin = 2131165196;
		public static final int index_bar_view_margin = 2131165199;
		public static final int index_bar_view_text_size = 2131165197;
		public static final int index_bar_view_width = 2131165198;
		public static final int index_content_tuijian_height = 2131165201;
		public static final int index_top_edit = 2131165200;
		public static final int activity_horizontal_margin = 2131165220;
		public static final int activity_vertical_margin = 2131165221;
		public static final int view_top_height = 2131165195;
		public static final int button_height_normal = 2131165213;
		public static final int button_height_short = 2131165214;
		public static final int button_height_tall = 2131165212;
		public static final int font_18dp = 2131165204;
		public static final int font_large = 2131165203;
		public static final int font_larger = 2131165202;
		public static final int font_normal = 2131165205;
		public static final int font_small = 2131165206;
		public static final int spacing_huge = 2131165207;
		public static final int spacing_large = 2131165208;
		public static final int spacing_normal = 2131165209;
		public static final int spacing_small = 2131165210;
		public static final int spacing_tiny = 2131165211;
	}
	
	public static final class style
	{
		public static final int NPWidget_Holo_Light_NumberPicker = 2131361822;
		public static final int NPWidget_Holo_NumberPicker = 2131361821;
		public static final int NPWidget_NumberPicker = 2131361820;
		public static final int NPWidget = 2131361819;
		public static final int Widget_Holo_Light_CalendarView = 2131361812;
		public static final int Widget_Holo_CalendarView = 2131361811;
		public static final int Widget_CalendarView = 2131361810;
		public static final int Widget = 2131361809;
		public static final int Widget_Holo_Light_DatePicker = 2131361808;
		public static final int Widget_Holo_DatePicker = 2131361807;
		public static final int Widget_DatePicker = 2131361806;
		public static final int CalendarSampleTheme_Light = 2131361805;
		public static final int CalendarSampleTheme = 2131361804;
		public static final int Theme_Dialog_Alert = 2131361803;
		public static final int HBResourceLib_AppBaseTheme = 2131361802;
		public static final int TextAppearance_Holo_Light_CalendarViewWeekDayView = 2131361815;
		public static final int TextAppearance_Holo_CalendarViewWeekDayView = 2131361814;
		public static final int TextAppearance_Small_CalendarViewWeekDayView = 2131361813;
		public static final int SampleTheme_Light = 2131361818;
		public static final int SampleTheme = 2131361817;
		public static final int res_Light_NoTitleBar = 2131361816;
		public static final int res_line_h_light_gray_px = 2131361801;
		public static final int res_line_h_light_gray_dp = 2131361800;
		public static final int res_line_h_gray_px = 2131361799;
		public static final int res_line_h_gray_dp = 2131361798;
		public static final int res_line_h_black_px = 2131361797;
		public static final int res_line_h_black_dp = 2131361796;
		public static final int res_line_h_white_px = 2131361795;
		public static final int res_line_h_white_dp = 2131361794;
		public static final int BMProgressDialog = 2131361792;
		public static final int res_dialog_bottom_style = 2131361793;
	}
	
	public static final class integer
	{
		public static final int res_qrcode_scanner_viewfinder_border_length = 2131230722;
		public static final int res_qrcode_scanner_viewfinder_border_width = 2131230721;
		public static final int animation_default_duration = 2131230720;
	}
	
	public static final class layout
	{
		public static final int res_number_picker_with_selector_wheel = 2130903080;
		public static final int res_l_tabswitchview_head_rectangle = 2130903077;
		public static final int res_l_tabswitchview_head_linebottom = 2130903076;
		public static final int res_l_tabswitchview_head_glass = 2130903075;
		public static final int res_l_tabswitchview = 2130903074;
		public static final int res_l_simple_progress_dialog = 2130903072;
		public static final int res_l_qrcode_scanner = 2130903071;
		public static final int res_l_photo_pop_select = 2130903070;
		public static final int res_l_view_slideshow_wrapcontent = 2130903079;
		public static final int res_l_view_slideshow = 2130903078;
		public static final int res_l_tabpagerview = 2130903073;
		public static final int res_l_guide_viewpaper = 2130903069;
		public static final int res_l_dlg_oneshare = 2130903068;
		public static final int res_l_dlg_bottom_textview = 2130903067;
		public static final int res_l_dlg_bottom_radiobtn = 2130903066;
		public static final int res_l_dlg_bottom_listview = 2130903065;
		public static final int res_l_dlg_bottom_edittext = 2130903064;
		public static final int res_l_dlg_bottom_datepicker = 2130903063;
		public static final int res_l_datepicker_holo = 2130903062;
		public static final int res_item_tabsswitchview_head_rectangle = 2130903061;
		public static final int res_item_tabsswitchview_head_linebottom = 2130903060;
		public static final int res_item_tabsswitchview_head_glass = 2130903059;
		public static final int res_item_dlg_oneshare = 2130903058;
		public static final int res_fg_tabswitchview = 2130903057;
		public static final int res_dlg_bottom = 2130903056;
		public static final int res_ac_photo_clipimage_round = 2130903055;
		public static final int res_ac_photo_clipimage_rectangle = 2130903054;
		public static final int res_v_calendar_view = 2130903081;
		public static final int pull_to_refresh_header_vertical = 2130903053;
		public static final int pull_to_refresh_header_horizontal = 2130903052;
	}
	
	public static final class id
	{
		public static final int cv_divider = 2131034228;
		public static final int cv_day_names = 2131034227;
		public static final int cv_month_name = 2131034226;
		public static final int np__numberpicker_input = 2131034225;
		public static final int tv_bottom_text = 2131034224;
		public static final int ll_dot_Layout = 2131034223;
		public static final int rl_bottom_Layout = 2131034222;
		public static final int ll_viewPager = 2131034221;
		public static final int rl_viewPager = 2131034220;
		public static final int dist_gv_tsv_head_rectangle = 2131034219;
		public static final int res_fl_tsv_head_right = 2131034218;
		public static final int res_gv_tsv_head_linebottom = 2131034217;
		public static final int dist_gv_tsv_head_glass = 2131034216;
		public static final int res_vp_switchview = 2131034215;
		public static final int res_fl_switchview_fragments = 2131034214;
		public static final int res_vp_switchview_viewpager = 2131034213;
		public static final int res_fl_switchview_headLabel = 2131034212;
		public static final int message = 2131034211;
		public static final int progressbar = 2131034210;
		public static final int res_rl_qrcode_scan_window = 2131034209;
		public static final int cancel = 2131034208;
		public static final int albums = 2131034207;
		public static final int line = 2131034206;
		public static final int photograph = 2131034205;
		public static final int iv_btn_enter = 2131034204;
		public static final int vp_welcome_viewpager = 2131034203;
		public static final int gv_share_item = 2131034202;
		public static final int res_tv_msg = 2131034201;
		public static final int res_rb_woman = 2131034200;
		public static final int res_rb_man = 2131034199;
		public static final int res_dlg_rg = 2131034198;
		public static final int res_dlg_lv = 2131034197;
		public static final int res_et_text = 2131034196;
		public static final int res_et_text_title = 2131034195;
		public static final int rl_botom = 2131034173;
		public static final int res_dlg_datepicker = 2131034194;
		public static final int calendar_view = 2131034193;
		public static final int year = 2131034192;
		public static final int day = 2131034191;
		public static final int month = 2131034190;
		public static final int pickers = 2131034189;
		public static final int dist_tv_tabswitch_head_item_name = 2131034188;
		public static final int res_tv_tabswitch_head_item_red_num = 2131034187;
		public static final int res_fl_tabswitch_head_item = 2131034186;
		public static final int res_tv_tabswitch_head_item_name = 2131034185;
		public static final int res_tv_tabswitch_head_item_icon = 2131034184;
		public static final int tv_text = 2131034183;
		public static final int iv_logo = 2131034182;
		public static final int dist_ll_tsv_single = 2131034181;
		public static final int dist_ptr_tsv_gridView = 2131034180;
		public static final int dist_fl_tsv_fragment = 2131034179;
		public static final int res_ll_content = 2131034178;
		public static final int res_tv_ok = 2131034177;
		public static final int res_tv_cancel = 2131034176;
		public static final int res_ll_btn = 2131034175;
		public static final int id_action_clip = 2131034174;
		public static final int tv_title = 2131034171;
		public static final int title_bar = 2131034170;
		public static final int fl_inner_custom = 2131034169;
		public static final int pull_to_refresh_sub_text = 2131034168;
		public static final int pull_to_refresh_bg_gif = 2131034167;
		public static final int pull_to_refresh_bg_image = 2131034166;
		public static final int pull_to_refresh_text = 2131034165;
		public static final int ll_inner_middle = 2131034164;
		public static final int fl_inner_left = 2131034163;
		public static final int pull_to_refresh_progress = 2131034162;
		public static final int pull_to_refresh_image = 2131034161;
		public static final int fl_inner = 2131034160;
		public static final int id_clipImageLayout = 2131034172;
		public static final int scrollview = 2131034125;
		public static final int webview = 2131034124;
		public static final int gridview = 2131034123;
		public static final int np__decrement = 2131034122;
		public static final int np__increment = 2131034121;
		public static final int rotate = 2131034119;
		public static final int flip = 2131034120;
		public static final int pullUpFromBottom = 2131034118;
		public static final int pullDownFromTop = 2131034117;
		public static final int manualOnly = 2131034116;
		public static final int both = 2131034115;
		public static final int pullFromEnd = 2131034114;
		public static final int pullFromStart = 2131034113;
		public static final int disabled = 2131034112;
	}
	
	public static final class string
	{
		public static final int pull_to_refresh_end = 2131296285;
		public static final int pull_to_refresh_refreshing = 2131296286;
		public static final int pull_to_refresh_start = 2131296284;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 2131296283;
		public static final int pull_to_refresh_from_bottom_release_label = 2131296282;
		public static final int pull_to_refresh_from_bottom_pull_label = 2131296281;
		public static final int pull_to_refresh_refreshing_label = 2131296280;
		public static final int pull_to_refresh_release_label = 2131296279;
		public static final int pull_to_refresh_pull_label = 2131296278;
		public static final int res_share_sharesdk_tip = 2131296277;
		public static final int res_qrcodee_scanner_prompt = 2131296276;
		public static final int com_woman = 2131296275;
		public static final int com_man = 2131296274;
		public static final int com_exit_twice_back = 2131296273;
		public static final int com_digits_number = 2131296272;
		public static final int com_digits_number_character = 2131296271;
		public static final int com_msg_net_error = 2131296270;
		public static final int com_msg_tip = 2131296269;
		public static final int com_msg_failure = 2131296268;
		public static final int com_msg_success = 2131296267;
		public static final int com_money_chinese = 2131296266;
		public static final int com_exit = 2131296265;
		public static final int com_no = 2131296264;
		public static final int com_yes = 2131296263;
		public static final int com_cancel = 2131296262;
		public static final int com_ok = 2131296261;
		public static final int com_step_previous = 2131296260;
		public static final int com_complete = 2131296259;
		public static final int com_step_next = 2131296258;
		public static final int com_arrow = 2131296257;
		public static final int com_image = 2131296256;
	}

    public static final class styleable
    {

        public static final int BMRadioButton_BMdrawableBottom = 2;
        public static final int BMRadioButton_BMdrawableLeft = 4;
        public static final int BMRadioButton_BMdrawableRight = 3;
        public static final int BMRadioButton_BMdrawableSize = 0;
        public static final int BMRadioButton_BMdrawableTop = 1;
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 1;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0;
        public static final int CalendarView_cv_dateTextAppearance = 12;
        public static final int CalendarView_cv_dividerHorizontal = 13;
        public static final int CalendarView_cv_firstDayOfWeek = 0;
        public static final int CalendarView_cv_focusedMonthDateColor = 6;
        public static final int CalendarView_cv_maxDate = 3;
        public static final int CalendarView_cv_minDate = 2;
        public static final int CalendarView_cv_selectedDateVerticalBar = 10;
        public static final int CalendarView_cv_selectedWeekBackgroundColor = 5;
        public static final int CalendarView_cv_showWeekNumber = 1;
        public static final int CalendarView_cv_shownWeekCount = 4;
        public static final int CalendarView_cv_unfocusedMonthDateColor = 7;
        public static final int CalendarView_cv_weekDayTextAppearance = 11;
        public static final int CalendarView_cv_weekNumberColor = 8;
        public static final int CalendarView_cv_weekSeparatorLineColor = 9;
        public static final int DatePicker_dp_calendarViewShown = 3;
        public static final int DatePicker_dp_endYear = 1;
        public static final int DatePicker_dp_internalLayout = 6;
        public static final int DatePicker_dp_maxDate = 5;
        public static final int DatePicker_dp_minDate = 4;
        public static final int DatePicker_dp_spinnersShown = 2;
        public static final int DatePicker_dp_startYear = 0;
        public static final int NumberPicker_internalLayout = 8;
        public static final int NumberPicker_internalMaxHeight = 5;
        public static final int NumberPicker_internalMaxWidth = 7;
        public static final int NumberPicker_internalMinHeight = 4;
        public static final int NumberPicker_internalMinWidth = 6;
        public static final int NumberPicker_selectionDivider = 1;
        public static final int NumberPicker_selectionDividerHeight = 2;
        public static final int NumberPicker_selectionDividersDistance = 3;
        public static final int NumberPicker_solidColor = 0;
        public static final int NumberPicker_virtualButtonPressedDrawable = 9;
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int PullToZoomView_contentView = 1;
        public static final int PullToZoomView_headerView = 0;
        public static final int PullToZoomView_isHeaderParallax = 3;
        public static final int PullToZoomView_zoomView = 2;
        public static final int TextAppearanceCompatStyleable_android_textSize = 0;

        public static final int BMRadioButton[] = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004};
        public static final int ButtonBarContainerTheme[] = {0x7f01003e, 0x7f01003f};
        public static final int CalendarView[] = {0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b};
        public static final int DatePicker[] = {0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c};
        public static final int NumberPicker[] = {0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026};
        public static final int PullToRefresh[] = {
            0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
            0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039
        };
        public static final int PullToZoomView[] = {0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d};
        public static final int TextAppearanceCompatStyleable[] = {0x1010095};
    }

	
}
