// Stand-in for the Facebook SDK's Response (see README: stubs/).
package com.facebook;

import com.facebook.model.GraphObject;

public final class Response {

	private final GraphObject graphObject;

	Response(GraphObject graphObject) {
		this.graphObject = graphObject;
	}

	/** Null when the request had no open session or asked for an unknown path. */
	public GraphObject getGraphObject() {
		return graphObject;
	}

}
