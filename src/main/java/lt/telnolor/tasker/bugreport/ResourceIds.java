/*
 * Re-exports ids from the bug report library's generated R class, grouped by resource type, so
 * module code can refer to resources through one holder. Every holder class is final and has a
 * private constructor, so it only holds constants.
 */
package lt.telnolor.tasker.bugreport;

/**
 * Resource ids used by the bug report module.
 * 
 *
 */

public final class ResourceIds {
	
	// Prevent instantiation
	private ResourceIds() {}
	
	/**
	 * Dimension resource ids.
	 */
	public final static class DimenIds {
		public final static int slide_height = lt.telnolor.common.bugreport.R.dimen.slide_height;

		private DimenIds() {}
	}
	
	/**
	 * Attribute ids that match the SlidingLayer styleable entries below. Values here are attribute
	 * resource ids, not indexes.
	 */
	public final static class AttrIds {
		public final static int changeStateOnTap = lt.telnolor.common.bugreport.R.attr.changeStateOnTap;
		public final static int offsetDistance = lt.telnolor.common.bugreport.R.attr.offsetDistance;
		public final static int previewOffsetDistance = lt.telnolor.common.bugreport.R.attr.previewOffsetDistance;
		public final static int shadowDrawable = lt.telnolor.common.bugreport.R.attr.shadowDrawable;
		public final static int shadowSize = lt.telnolor.common.bugreport.R.attr.shadowSize;
		public final static int stickTo = lt.telnolor.common.bugreport.R.attr.stickTo;
		
		private AttrIds() {}
	}
	
	/**
	 * Drawable resource ids, named exactly as the drawable resources they alias.
	 */
	public static final class DrawableIds {
		public final static int btn_blue_border_white = lt.telnolor.common.bugreport.R.drawable.btn_blue_border_white;
		public final static int btn_green_border_white = lt.telnolor.common.bugreport.R.drawable.btn_green_border_white;
		public final static int ic_action_back_item = lt.telnolor.common.bugreport.R.drawable.ic_action_back_item;
		public final static int input = lt.telnolor.common.bugreport.R.drawable.input;
		public final static int input_active = lt.telnolor.common.bugreport.R.drawable.input_active;
		public final static int mandatory_input = lt.telnolor.common.bugreport.R.drawable.mandatory_input;
		public final static int mandatory_input_active = lt.telnolor.common.bugreport.R.drawable.mandatory_input_active;
		public final static int selector_edit_not_required = lt.telnolor.common.bugreport.R.drawable.selector_edit_not_required;
		public final static int selector_edit_required = lt.telnolor.common.bugreport.R.drawable.selector_edit_required;

		private DrawableIds() {}
	}

	/**
	 * Layout ids for the feedback activity and its two container layouts.
	 */
	public static final class LayoutIds {
		public static final int activity_feedback = lt.telnolor.common.bugreport.R.layout.activity_feedback;
		public static final int activity_feedback_description_container = lt.telnolor.common.bugreport.R.layout.activity_feedback_description_container;
		public static final int activity_feedback_image_container = lt.telnolor.common.bugreport.R.layout.activity_feedback_image_container;

		private LayoutIds() {}
	}
	
	/**
	 * View ids found in the bug report layouts; each constant copies the id of the same name from
	 * R.id.
	 */
	public final static class ViewIds {

		public static final int description_tabbar_container = lt.telnolor.common.bugreport.R.id.description_tabbar_container;
		/**
		 * left, right, top and bottom are copied from R.id as they stand.
		 */
		public static final int left = lt.telnolor.common.bugreport.R.id.left;
		public static final int right = lt.telnolor.common.bugreport.R.id.right;
		public static final int top = lt.telnolor.common.bugreport.R.id.top;
		public static final int bottom = lt.telnolor.common.bugreport.R.id.bottom;
		public static final int button_back = lt.telnolor.common.bugreport.R.id.button_back;
		public static final int button_confirm = lt.telnolor.common.bugreport.R.id.button_confirm;
		public static final int buttonCancel = lt.telnolor.common.bugreport.R.id.buttonCancel;
		public static final int buttonClean = lt.telnolor.common.bugreport.R.id.buttonClean;
		public static final int buttonDescription = lt.telnolor.common.bugreport.R.id.buttonDescription;
		public static final int buttonOk = lt.telnolor.common.bugreport.R.id.buttonOk;
		public static final int description = lt.telnolor.common.bugreport.R.id.description;
		public static final int screenImageView = lt.telnolor.common.bugreport.R.id.screenImageView;
		public static final int slidingLayer1 = lt.telnolor.common.bugreport.R.id.slidingLayer1;
		public static final int slidingLayer2 = lt.telnolor.common.bugreport.R.id.slidingLayer2;
		public static final int telephone_input = lt.telnolor.common.bugreport.R.id.telephone_input;
		public static final int textViewTitle = lt.telnolor.common.bugreport.R.id.textViewTitle;
		public static final int viewSwitcher = lt.telnolor.common.bugreport.R.id.viewSwitcher;

		private ViewIds() {}
	}
	
	/**
	 * Color resource ids used by the bug report screens.
	 */
	public final static class ColorIds {
		public final static int activity_bug_report_blue_color = lt.telnolor.common.bugreport.R.color.activity_bug_report_blue_color;
		public final static int activity_bug_report_green_color = lt.telnolor.common.bugreport.R.color.activity_bug_report_green_color;
		
		private ColorIds() {}
	}
	
	/**
	 * String resource ids for labels, button texts, hints, progress messages and error messages of
	 * the bug report flow.
	 */
	public final static class StringIds {
		public static final int lbl_shake_bug_description_hint = lt.telnolor.common.bugreport.R.string.lbl_shake_bug_description_hint;
		public static final int lbl_shake_bug_actionbar_title = lt.telnolor.common.bugreport.R.string.lbl_shake_bug_actionbar_title;
		public static final int msg_saving_please_wait = lt.telnolor.common.bugreport.R.string.msg_saving_please_wait;
		public static final int btn_cancel = lt.telnolor.common.bugreport.R.string.btn_cancel;
		public static final int btn_ok = lt.telnolor.common.bugreport.R.string.btn_ok;
		public static final int btn_confirm = lt.telnolor.common.bugreport.R.string.btn_confirm;
		public static final int hnt_phone = lt.telnolor.common.bugreport.R.string.hnt_phone;
		public static final int err_bug_report_screenshot_failed = lt.telnolor.common.bugreport.R.string.err_bug_report_screenshot_failed;
		public static final int msg_bug_report_uploaded = lt.telnolor.common.bugreport.R.string.msg_bug_report_uploaded;
		public static final int btn_add_description = lt.telnolor.common.bugreport.R.string.btn_add_description;
		public static final int msg_uploading_please_wait = lt.telnolor.common.bugreport.R.string.msg_uploading_please_wait;
		public static final int err_bug_report_upload_failed = lt.telnolor.common.bugreport.R.string.err_bug_report_upload_failed;
		public static final int err_no_description = lt.telnolor.common.bugreport.R.string.err_no_description;
		public static final int btn_clean = lt.telnolor.common.bugreport.R.string.btn_clean;

		private StringIds() {}
	}
	
	/**
	 * Styleable data for SlidingLayer, in the usual Android layout: SlidingLayer is the array of
	 * attribute ids passed to obtainStyledAttributes, and each SlidingLayer_x value is the index
	 * of attribute x in the returned TypedArray. For example, SlidingLayer_stickTo reads the value
	 * of the stickTo attribute listed in AttrIds.
	 */
	public final static class StyleableIds {
		/**
		 * A public final array reference; this holder does not copy it.
		 */
		public final static int[] SlidingLayer = lt.telnolor.common.bugreport.R.styleable.SlidingLayer;
		public static final int SlidingLayer_changeStateOnTap = lt.telnolor.common.bugreport.R.styleable.SlidingLayer_changeStateOnTap;
		public static final int SlidingLayer_offsetDistance = lt.telnolor.common.bugreport.R.styleable.SlidingLayer_offsetDistance;
		public static final int SlidingLayer_previewOffsetDistance = lt.telnolor.common.bugreport.R.styleable.SlidingLayer_previewOffsetDistance;
		public static final int SlidingLayer_shadowDrawable = lt.telnolor.common.bugreport.R.styleable.SlidingLayer_shadowDrawable;
		public static final int SlidingLayer_shadowSize = lt.telnolor.common.bugreport.R.styleable.SlidingLayer_shadowSize;
		public static final int SlidingLayer_stickTo = lt.telnolor.common.bugreport.R.styleable.SlidingLayer_stickTo;	
		
		private StyleableIds() {}
	}
}
