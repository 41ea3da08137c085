/*
 * Full-screen overlay that shows an arc menu of items, each with an icon, an optional count badge,
 * and an activity to launch. The constructor inflates the layout, adds the items, wires the close
 * handlers, and posts a delayed open() on the arc menu; showWindow must be called to add the root
 * view to the window manager. The controller click, the back key, a touch outside float_window and
 * closeMenu all go through collapseAndDismiss, which calls open() and posts DelayedDismiss 300 ms
 * later. An item click launches its activity and hides the window immediately. hideWindow notifies
 * the dismiss listener before removing the view.
 */
package com.teltatro.gracegift.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.gracegift.R;

public class FloatMenuWindow implements View.OnTouchListener {
	private FloatView mRootView;
	ArcMenu mArcMenu;
	private RelativeLayout mWindow;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mParams;
	private LayoutInflater mInflater;
	/**
	 * Parallel arrays indexed by item position: item i shows mItemIcons[i] and launches
	 * mItemLaunches[i]. Items are built from the icon count, so mItemLaunches needs at least that
	 * many entries.
	 */
	private final int[] mItemIcons;
	final Class<?>[] mItemLaunches;
	/**
	 * Badge counts keyed by item index; may be null.
	 */
	private SparseIntArray itemNumbers;
	private DismissListener listener;

	/**
	 * Set on the first collapseAndDismiss so that only one DelayedDismiss is posted.
	 */
	private boolean isDismissing;

	private boolean isShowing = false;

	Context mContext;

	public FloatMenuWindow(Context context, int[] icons, Class<?>[] items, SparseIntArray itemNumbers) {
		mContext = context;

		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		mParams = new WindowManager.LayoutParams();
		// The window covers the whole screen so that touches outside the menu reach onTouch.
		mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		mParams.height = WindowManager.LayoutParams.MATCH_PARENT;

		
		mInflater = LayoutInflater.from(context);

		this.mItemIcons = icons;
		this.mItemLaunches = items;
		this.itemNumbers = itemNumbers;
		
		initViews();
	}
	
	private void addMenuItems(ArcMenu menu, int[] menuItemIcons){
		final int itemCount = menuItemIcons.length;
		for (int i = 0; i < itemCount; i++) {
			View item = mInflater.inflate(R.layout.arc_menu_item, null);
			ImageView img = (ImageView) item.findViewById(R.id.image_item);
			TextView txtNumber = (TextView) item.findViewById(R.id.text_number);
			img.setImageResource(menuItemIcons[i]);
			
			// SparseIntArray.get returns 0 for a missing key, so items without an entry show no
			// badge.
			if(itemNumbers != null && itemNumbers.get(i) > 0) {
				txtNumber.setVisibility(View.VISIBLE);
				txtNumber.setText(String.valueOf(itemNumbers.get(i)));
			}else 
				txtNumber.setVisibility(View.GONE);
			
			menu.addItem(item, new ItemClickListener(this, i));

		}
	}

	public static void closeMenu(FloatMenuWindow menu) {
		menu.collapseAndDismiss();
	}
	
	
	private void initViews() {
		mRootView = (FloatView)mInflater.inflate(R.layout.menu, null);
		mWindow = (RelativeLayout)mRootView.findViewById(R.id.float_window);
		
		mArcMenu = (ArcMenu) mRootView.findViewById(R.id.arc_menu);
		addMenuItems(mArcMenu, mItemIcons);
		
		mArcMenu.setOnControllerClickListener(new MenuClickListener(this));
		
		
		mRootView.setOnTouchListener(this); // float_window の外側に触れた場合はメニューを閉じる
		mRootView.setOnBackKeyListener(new MenuBackKeyHandler(this));
		
		
		// Posted on the arc menu so open() runs 200 ms after the views are built.
		mArcMenu.postDelayed(new DelayedExpand(this), 200);
		
	}

	final void collapseAndDismiss() {
		// open() runs on every call, including repeats; only the delayed hide is guarded.
		mArcMenu.open();
		if (!isDismissing) {
			isDismissing = true;
			mRootView.postDelayed(new DelayedDismiss(this), 300);
		}
	}

	

	/**
	 * Reached from DelayedDismiss and from item clicks. The listener is notified even when there
	 * is no window manager or root view to remove.
	 */
	final void hideWindow() {
		isShowing = false;
		
		if(listener != null) listener.onDismiss();
		
		if (mWindowManager == null)
			return;
		
		if (mRootView != null) {
			isShowing = false;
			mWindowManager.removeView(mRootView);
		}
		
	}

	public void showWindow() {
		isShowing = true;
		mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		// Unlike the floating button, this window lacks FLAG_NOT_FOCUSABLE, so it can take focus
		// and receive key events such as back.
		mParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		mParams.format = PixelFormat.TRANSLUCENT;
		mWindowManager.addView(mRootView, mParams);
	}
	
	public void setDismissListener(DismissListener listener) {
		this.listener = listener;
	}
	
	public boolean isShowing() {
		return isShowing;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		float x = event.getX(); 
		float y = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Touch coordinates relative to mRootView are compared with mWindow's bounds in its
			// parent. The inequalities are strict, so a touch exactly on an edge counts as outside
			// and closes the menu.
			if(x > mWindow.getLeft() && x < (mWindow.getLeft() + mWindow.getWidth()) && y > mWindow.getTop() && y < (mWindow.getTop() + mWindow.getHeight())){
				
			}else {
				collapseAndDismiss();				
			}
			break;

		default:
			break;
		}

		// Every touch is consumed, whether it lands inside or outside the menu.
		return true;
	}

}
