/*
 * Reads the view-history records from ViewHistoryDao and stores their product model color numbers
 * as the fragment's historyIds. It starts the product loader only when at least one id was read.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.bean.ViewHistory;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.viewhistory.ViewHistoryDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the viewed product ids and loads their products.
 */
class HistoryLoadRunnable implements Runnable {
	final ProductHistoryFragment fragment;

	HistoryLoadRunnable(ProductHistoryFragment phf) {
		fragment = phf;
	}

	@Override
	public void run() {
		try {
			List<ViewHistory> historyList = ViewHistoryDao
					.getViewHistory(fragment.getActivity());

			// A new list replaces the old one on each run, so ids do not pile up across runs.
			fragment.historyIds = new ArrayList<String>();
			for (ViewHistory history : historyList) {
				fragment.logger.debug("history result: "
						+ history.getProductModelColorNo());
				fragment.historyIds.add(history.getProductModelColorNo());
			}

			if (fragment.historyIds.size() > 0) {
				ApiLoaderCallbacks.load(fragment.getActivity(),
						fragment.loaderCallback);
			}
		} catch (Exception e) {
			// Any failure is only logged at debug level; if it happens before the load call, no
			// products are loaded.
			fragment.logger.debug(e.getMessage(), e);
		}
	}
}
