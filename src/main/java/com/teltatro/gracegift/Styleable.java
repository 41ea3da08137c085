/*
 * Each attribute group has a set of index constants and an array of attribute ids. The constants
 * are used to read a TypedArray obtained with that array. TypedArray values are read by position,
 * so each index must equal its attribute's place in the matching array.
 */
package com.teltatro.gracegift;

/**
 * Attribute indices and attribute id arrays of the custom styleables.
 */
public final class Styleable {

	public static final int ArcLayout_childSize = 0;
	public static final int ArcLayout_fromDegrees = 1;
	public static final int ArcLayout_toDegrees = 2;
	/**
	 * The order must stay childSize, fromDegrees, toDegrees to match the indices above; for
	 * example, index 2 of a TypedArray built from this array holds toDegrees.
	 */
	public static final int[] ArcLayout = new int[] {
			R.attr.childSize, R.attr.fromDegrees, R.attr.toDegrees
	};
	public static final int ArcMenu_childSize = 0;
	public static final int ArcMenu_fromDegrees = 1;
	public static final int ArcMenu_toDegrees = 2;
	/**
	 * Lists the same three attributes in the same order as ArcLayout, so the indices agree, but it
	 * is a separate array object.
	 */
	public static final int[] ArcMenu = new int[] {
			R.attr.childSize, R.attr.fromDegrees, R.attr.toDegrees
	};
	public static final int LoadingImageView_imageAspectRatioAdjust = 0;
	public static final int LoadingImageView_imageAspectRatio = 1;
	public static final int LoadingImageView_circleCrop = 2;
	/**
	 * These ids are numeric literals rather than R.attr references, so they stay fixed when
	 * resources are rebuilt; the three entries line up with indices 0 to 2.
	 */
	public static final int[] LoadingImageView = new int[] {
			2130771971, 2130771972,
			2130771973
	};
	public static final int SignInButton_buttonSize = 0;
	public static final int SignInButton_colorScheme = 1;
	public static final int SignInButton_scopeUris = 2;
	/**
	 * Three entries, in the same order as the three index constants above.
	 */
	public static final int[] SignInButton = new int[] {
			2130771974, 2130771975, 2130771976
	};
	/**
	 * Indices 0 to 12 address the thirteen entries of the SlidingMenu array, one per constant in
	 * declaration order.
	 */
	public static final int SlidingMenu_mode = 0;
	public static final int SlidingMenu_viewAbove = 1;
	public static final int SlidingMenu_viewBehind = 2;
	public static final int SlidingMenu_behindOffset = 3;
	public static final int SlidingMenu_behindWidth = 4;
	public static final int SlidingMenu_behindScrollScale = 5;
	public static final int SlidingMenu_touchModeAbove = 6;
	public static final int SlidingMenu_shadowDrawable = 7;
	public static final int SlidingMenu_shadowWidth = 8;
	public static final int SlidingMenu_behindFadeEnabled = 9;
	public static final int SlidingMenu_behindFadeDegree = 10;
	public static final int SlidingMenu_selectorEnabled = 11;
	public static final int SlidingMenu_selectorDrawable = 12;
	/**
	 * Thirteen entries; a new attribute would be appended here and given the next index, 13.
	 */
	public static final int[] SlidingMenu = new int[] {
			2130771977, 2130771978, 2130771979,
			2130771980, 2130771981, 2130771982,
			2130771983, 2130771984, 2130771985,
			2130771986, 2130771987,
			2130771988, 2130771989
	};
	public static final int com_facebook_friend_picker_fragment_multi_select = 0;
	/**
	 * A single-entry array, so its only valid index is 0.
	 */
	public static final int[] com_facebook_friend_picker_fragment = new int[] {
			2130771990
	};
	/**
	 * Indices 0 to 4 match the five entries of the like view array.
	 */
	public static final int com_facebook_like_view_foreground_color = 0;
	public static final int com_facebook_like_view_object_id = 1;
	public static final int com_facebook_like_view_style = 2;
	public static final int com_facebook_like_view_auxiliary_view_position = 3;
	public static final int com_facebook_like_view_horizontal_alignment = 4;
	public static final int[] com_facebook_like_view = new int[] {
			2130771991, 2130771992, 2130771993,
			2130771994, 2130771995
	};
	/**
	 * Indices 0 to 3 match the four login view entries.
	 */
	public static final int com_facebook_login_view_confirm_logout = 0;
	public static final int com_facebook_login_view_fetch_user_info = 1;
	public static final int com_facebook_login_view_login_text = 2;
	public static final int com_facebook_login_view_logout_text = 3;
	public static final int[] com_facebook_login_view = new int[] {
			2130771996,
			2130771997, 2130771998, 2130771999
	};
	/**
	 * Indices 0 to 6 match the seven picker fragment entries.
	 */
	public static final int com_facebook_picker_fragment_show_pictures = 0;
	public static final int com_facebook_picker_fragment_extra_fields = 1;
	public static final int com_facebook_picker_fragment_show_title_bar = 2;
	public static final int com_facebook_picker_fragment_title_text = 3;
	public static final int com_facebook_picker_fragment_done_button_text = 4;
	public static final int com_facebook_picker_fragment_title_bar_background = 5;
	public static final int com_facebook_picker_fragment_done_button_background = 6;
	public static final int[] com_facebook_picker_fragment = new int[] {
			2130772000, 2130772001, 2130772002,
			2130772003, 2130772004,
			2130772005, 2130772006
	};
	/**
	 * Indices 0 to 3 match the four place picker entries.
	 */
	public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
	public static final int com_facebook_place_picker_fragment_results_limit = 1;
	public static final int com_facebook_place_picker_fragment_search_text = 2;
	public static final int com_facebook_place_picker_fragment_show_search_box = 3;
	public static final int[] com_facebook_place_picker_fragment = new int[] {
			2130772007, 2130772008, 2130772009,
			2130772010
	};
	/**
	 * Indices 0 and 1 match the two profile picture entries.
	 */
	public static final int com_facebook_profile_picture_view_preset_size = 0;
	public static final int com_facebook_profile_picture_view_is_cropped = 1;
	public static final int[] com_facebook_profile_picture_view = new int[] {
			2130772011,
			2130772012
	};

}
