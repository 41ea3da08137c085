/*
 * Runs one paged load of the account list into the owning fragment. onCreateLoader sets the
 * loading flag and asks for the page after pageIndex. onSuccess stores the page numbers from the
 * response and fills the adapter. onFinished clears the flag and the loading bar.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.Account;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.AccountListFetch;

class AccountListCallback extends ApiLoaderCallbacks<DataSet<Account>> {

	final AccountListFragment fragment;

	AccountListCallback(AccountListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onFinished() {
		fragment.loadingBar.setVisibility(View.GONE);
		fragment.loading = false;
	}

	@Override
	protected void onSuccess(DataSet<Account> data) {
		fragment.totalPages = data.getTotalPage();
		fragment.pageIndex = data.getCurrentPage();
		// A first page (index 1 or less) replaces the list, so the empty view is decided only
		// there. Later pages only append.
		if (fragment.pageIndex <= 1) {
			fragment.adapter.clear();
			if (data.getData().isEmpty()) {
				fragment.emptyView.setVisibility(View.VISIBLE);
			} else {
				fragment.emptyView.setVisibility(View.GONE);
			}
		}
		fragment.adapter.addAll(data.getData());
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public Loader<ApiResult<DataSet<Account>>> onCreateLoader(int id, Bundle args) {
		fragment.loading = true;
		fragment.loadingBar.setVisibility(View.VISIBLE);
		fragment.emptyView.setVisibility(View.GONE);
		// pageIndex holds the last page received, so 0 requests page 1 and 3 requests page 4.
		return new AccountListFetch(fragment.getActivity(), fragment.pageIndex + 1);
	}

}
