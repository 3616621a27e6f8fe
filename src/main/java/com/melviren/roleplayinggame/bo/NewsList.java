/*
 * Wraps a list of NewsInfo so it can be passed as one serializable object. The list is null until
 * set, and the getter returns it directly.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;
import java.util.List;

public class NewsList implements Serializable {
	private static final long serialVersionUID = -55997124047131363L;

	private List<NewsInfo> NewsListArray;

	public List<NewsInfo> getNewsListArray() {
		return NewsListArray;
	}

	public void setNewsListArray(List<NewsInfo> newsListArray) {
		NewsListArray = newsListArray;
	}

}
