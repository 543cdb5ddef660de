package com.zallavia.paracloud.element;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of mini clouds, handed to the search methods so that their paths can be left out.
 */
public class MiniCloudElementList {

	private List<MiniCloudElement> miniClouds = new ArrayList<MiniCloudElement>();

	public List<MiniCloudElement> getMiniClouds() {
		return miniClouds;
	}

	public void setMiniClouds(List<MiniCloudElement> miniClouds) {
		this.miniClouds = miniClouds;
	}
}
