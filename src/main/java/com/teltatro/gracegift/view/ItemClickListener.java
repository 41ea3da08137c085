/*
 * Click handler for one arc menu item. It starts the activity class at its position in the owner's
 * launch array, then hides the owner window at once, skipping the delayed collapse.
 */
package com.teltatro.gracegift.view;

import android.content.Intent;
import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final FloatMenuWindow owner;
	final int position;

	ItemClickListener(FloatMenuWindow owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	/**
	 * メニューの項目をクリックした時の処理
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.mContext, owner.mItemLaunches[position]);
		// Android requires NEW_TASK when starting an activity from a context that is not an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    owner.mContext.startActivity(intent);
		owner.hideWindow();
	}

}
