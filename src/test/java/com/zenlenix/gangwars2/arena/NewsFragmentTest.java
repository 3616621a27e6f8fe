/*
 * Opens news from the top bar with an update count of 3 and checks the whole flow. News is fetched
 * from getNewsUpdates.aspx, stored through DBManager, deleted from the server's list and filtered
 * by tab. shownNews reads each adapter item's detail and returns an empty list while no adapter is
 * set, so showTab can poll until the list matches exactly, order included.
 */
package com.zenlenix.gangwars2.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.NewsInfo;
import com.melviren.roleplaying.dto.DBManager;
import com.zenlenix.gangwars2.common.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** News fetched into SQLite, deleted on the server, and the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest extends ScreenTest {

	/** The details of the news the list shows. */
	private List<String> shownNews() {
		List<String> details = new ArrayList<String>();
		ListAdapter adapter = ((ListView) shown(R.id.news_list)).getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			details.add(((NewsInfo) adapter.getItem(i)).getDetail());
		}
		return details;
	}

	private void showTab(int button, String... details) throws InterruptedException {
		tap(button);
		assertTrue(host.runUntil(() -> shownNews().equals(List.of(details)), 10000));
	}

	@Test
	public void fetchStoreDeleteOnTheServerAndFilter() throws Exception {
		AppUtils.newsUpdateCount = 3;
		tap(R.id.rl_newsBtn);
		assertTrue(host.runUntil(() -> shown(R.id.news_list) != null
				&& shownNews().equals(List.of("A war for Little Italy begins.", "Welcome to the streets.")), 10000));
		// Opening news resets the count to 0 and hides rl_newsLayout.
		assertEquals(0, AppUtils.newsUpdateCount);
		assertEquals(View.INVISIBLE, shown(R.id.rl_newsLayout).getVisibility());
		// Five items are stored while the first tab lists only two, so each tab shows a selection
		// from what is stored.
		assertEquals(5, DBManager.getNews(dashBoard).size());
		// Polled because the server's list may be emptied after the list is already showing.
		assertTrue(host.runUntil(() -> host.server.page("getNewsUpdates.aspx").getAsJsonObject("NewsList")
				.getAsJsonArray("NewsListArray").isEmpty(), 10000));

		showTab(R.id.btnLevel, "You reached level 2.");
		showTab(R.id.btnAction, "You beat Vinnie.", "Two gangsters joined you.");
		showTab(R.id.btnMyWall, "Vinnie wrote on your wall.");
	}
}
